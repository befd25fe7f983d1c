/*
 * Shows a journal cover page: a cover image loaded from the URL given to setData, a title, and a
 * line built from the browse and favorite counts, with a blurred copy of the cover in a second
 * image view. When the image load ends, successfully or not, a global layout listener is
 * registered; the next layout pass then calls showBlur, which downsamples the cover's drawing
 * cache, blurs it and shows the result. setData has to run before onActivityCreated, because
 * initView reads the stored values only once. Tapping the root layout finishes the host activity,
 * and the blur bitmap is recycled in onDestroy.
 */
package com.mitanor.coolplay.main.journal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minevex.widget.FastBlur;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.base.image.core.listener.ImageLoadingListener;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;

public class FragmentCover extends Fragment implements
ViewTreeObserver.OnGlobalLayoutListener {
	private ImageView coverView;
	private ImageView mBlurView;
	/**
	 * Created by showBlur and owned by this fragment; onDestroy recycles it once and nulls it.
	 */
	private Bitmap mBlurBitmap;
	private android.widget.RelativeLayout mRe;
	private android.widget.TextView mTvTitle;
	private android.widget.TextView mTvBrowse;
	/**
	 * These four fields are filled by setData and read only in initView. If setData was never
	 * called, the counts show as 0 and the title as null.
	 */
	private int BrowseTimes;
	private int FavoriteTimes;
	private String Title;
	private String URL;
	private DisplayImageOptions mImageOptions;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.journal_fragment_cover, container, false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mBlurBitmap != null&&!mBlurBitmap.isRecycled()) {
			mBlurBitmap.recycle();
			mBlurBitmap = null;
		}
	}
	
	private void initView() {
		View mainView = getView();
		coverView = (ImageView) mainView.findViewById(R.id.cover);
        ImageLoader imageLoader = ImageLoader.getGlobalInstance();
        mImageOptions = imageLoader.createDefDisplayOptions();
        imageLoader.displayImage(URL, coverView, mImageOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String uri, View view) {
			}

			@Override
			public void onLoadingFailed(String uri, View view, FailReason failReason) {
				// A failed load still triggers the blur, which then works from whatever the cover
				// view currently draws.
				onLoadingComplete(uri, view, null);
			}

			@Override
			public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
				// Blurring needs the cover's image and its real width and height, so the work
				// waits for the first global layout pass after the load ends.
				coverView.getViewTreeObserver().addOnGlobalLayoutListener(FragmentCover.this);
				coverView.requestLayout();
			}

			@Override
			public void onLoadingCancelled(String uri, View view) {
			}
		});
        mRe = (RelativeLayout) mainView.findViewById(R.id.re_main);
        mRe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		mBlurView = (ImageView) mainView.findViewById(R.id.blur_view);
		
		mTvTitle = (TextView) mainView.findViewById(R.id.tv_name);
		mTvBrowse = (TextView) mainView.findViewById(R.id.tv_info);
		
		mTvTitle.setText(Title);
		// With BrowseTimes 12 and FavoriteTimes 3, the line reads 12, the browse suffix, then 3
		// and the favorite suffix.
		mTvBrowse.setText(BrowseTimes
				+ "人浏览 · "
				+ FavoriteTimes + "人收藏");

	}

	/**
	 * Draws the cover's drawing cache into a bitmap one sixteenth the size of the cover and blurs
	 * it with radius 4. For example, a 1080x720 cover gives a 67x45 overlay, because 1080/16 =
	 * 67.5 is truncated and 720/16 = 45. Blurring that small bitmap costs far less than blurring
	 * the full-size one.
	 */
	private void showBlur() {
		float inSampleSize = 16.0F;
		int radius = 4;
		try {
			coverView.buildDrawingCache();
			Bitmap bmp = coverView.getDrawingCache();
			// A cover narrower or shorter than 16 px gives a zero dimension here, and createBitmap
			// then throws. That exception ends in the catch block below.
			Bitmap overlay = Bitmap.createBitmap(
					(int) (coverView.getWidth() / inSampleSize),
					(int) (coverView.getHeight() / inSampleSize),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(overlay);
			// The translate and scale map the cover's position and size onto the small overlay, so
			// the whole cover fits into it.
			canvas.translate(-coverView.getLeft()
					/ inSampleSize, -coverView.getTop()
					/ inSampleSize);
			canvas.scale(1 / inSampleSize,
					1 / inSampleSize);
			Paint paint = new Paint();
			// Bitmap filtering smooths the downscale, so the blur starts from an averaged image
			// rather than from sampled pixels.
			paint.setFlags(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(bmp, 0, 0, paint);
			mBlurBitmap = FastBlur.doBlur(overlay, radius, true);
			bmp.recycle();
			mBlurView.setImageBitmap(mBlurBitmap);
		} catch (Exception e) {
			Toast.makeText(getActivity(), "请检查您的网络~~~~", Toast.LENGTH_SHORT).show();
			Log.e("hehe",
					e.toString());
			e.printStackTrace();
		}
	}
	
	@Override
	public void onGlobalLayout() {
		showBlur();
		// Removing the listener after one blur keeps later layout passes from rebuilding the blur
		// bitmap.
		mBlurView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
	
	public void setData(String title,int browse,int favorite,String url) {
		Title = title;
		BrowseTimes = browse;
		FavoriteTimes = favorite;
		URL = url;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
	
}
