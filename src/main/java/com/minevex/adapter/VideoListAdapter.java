/*
 * Fills list rows from a linked list of VideoDetail items. Each row shows a cover, an author
 * avatar, a title and an author name, and a tap logs an analytics event and opens the detail page
 * for that item's id. Rows are recycled through a holder kept in the row's tag. The cover bitmap
 * is applied only if its view is still tagged with the same video. The list changes only through
 * addItemLast, addItemTop and clear.
 */
package com.minevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.constant.UMtag;
import com.minevex.domain.VideoDetail;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

	float density;
	Activity context;

	private ViewHoder hoder;

	public VideoListAdapter(Context context) {
		// The cast requires an Activity, because the window manager is needed to read the display
		// metrics; any other Context throws ClassCastException here.
		this.context = (Activity) context;
		DisplayMetrics metric = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		density = metric.density;
	}

	/**
	 * Items in display order; the position given to getView, getItem and the click handler indexes
	 * this list directly.
	 */
	private LinkedList<VideoDetail> mInfos = new LinkedList<VideoDetail>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final VideoDetail video = mInfos.get(position);

		View convertview = convertView;

		hoder = null;
		// With no row to recycle, a new row is inflated, and its child views are looked up once
		// and kept in a holder stored as the row's tag; recycled rows get that holder back from
		// the tag.
		if (convertView == null) {
			hoder = new ViewHoder();

			convertview = View.inflate(context, R.layout.item_discovery_video, null);

			hoder.iv_cover = (RoundedImageView) convertview
					.findViewById(R.id.iv_discovery_video_cover);
			hoder.iv_author = (ImageView) convertview
					.findViewById(R.id.iv_discovery_video_icon);
			hoder.tv_title = (TextView) convertview
					.findViewById(R.id.tv_discovery_video_title);

			hoder.tv_author_name = (TextView) convertview
					.findViewById(R.id.tv_discovery_video_author);

			convertview.setTag(hoder);
		} else {
			hoder = (ViewHoder) convertview.getTag();
		}

		// the cover is loaded asynchronously, so keep the holder of this row
		final ViewHoder holder = hoder;

		// The cover is fetched with loadImage, not displayImage, so the loader does not tie the
		// request to the view. The cover view is tagged with its current video, and a late load
		// for a recycled row is ignored.
		holder.iv_cover.setTag(video);
		ImageLoader.getInstance().loadImage(video.listImage,
				CornApplication.options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {

					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,
							FailReason arg2) {

					}

					@Override
					public void onLoadingComplete(String arg0, View arg1,
							Bitmap arg2) {
						// Compares references, not contents, so two equal-looking VideoDetail
						// objects still count as different rows.
						if (holder.iv_cover.getTag() != video) {
							return;
						}
						holder.iv_cover.setOval(false);
						holder.iv_cover.setImageBitmap(arg2);
						holder.iv_cover.setCornerRadius(12);
						holder.iv_cover.setBorderWidth(0);

					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {

					}
				});

		// The avatar uses displayImage, which binds the request to iv_author itself, so no tag
		// check is done for it.
		ImageLoader.getInstance().displayImage(video.authorAvatar,
				hoder.iv_author, CornApplication.options);
		hoder.tv_title.setText(video.name);
		hoder.tv_author_name.setText(video.authorName);
		
		convertview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, UMtag.video_page_play);
				// Reads the list at click time with the position captured when the row was bound,
				// so if the list changed since then, the tap opens whatever item is now at that
				// index.
				VideoDetail detail = mInfos.get(position);
				UIHelper.videoDetailPager(context,detail.id);
			}
		});

		return convertview;
	}

	class ViewHoder {
		public RoundedImageView iv_cover;
		public ImageView iv_author;
		public TextView tv_title;
		public TextView tv_author_name;
	}

	@Override
	public int getCount() {
		return mInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * Appends in the given order and does not notify the list; call notifyDataSetChanged
	 * afterwards for new rows to appear.
	 */
	public void addItemLast(List<VideoDetail> datas) {
		mInfos.addAll(datas);
	}

	public void addItemTop(List<VideoDetail> datas) {
		// Each item is pushed to the front in turn, so the batch ends up reversed: adding [a, b]
		// to [x] gives [b, a, x].
		for (VideoDetail info : datas) {
			mInfos.addFirst(info);
		}
	}

	/**
	 * Like the add methods, this leaves notifying the list view to the caller.
	 */
	public void clear() {
		mInfos.clear();
	}
}
