/*
 * Feeds a staggered list of blog items, each card showing a cover image, author avatar, title,
 * author name, category and view count. Items live in a linked list that callers fill from either
 * end with addItemLast and addItemTop, or empty with clear. Each card's image height follows the
 * picture's own proportions scaled to half the screen width, so cards differ in height. A fixed
 * height is used when no picture size is known. Tapping a card logs an analytics event and opens
 * the blog page.
 */
package com.minevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.constant.UMtag;
import com.minevex.domain.BlogItem;
import com.minevex.util.CalcUtil;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class StaggeredAdapter extends BaseAdapter {

	private LinkedList<BlogItem> mInfos;
	Activity context;
	private DisplayMetrics metric;
	private int tempW;
	float density;
	private ViewHolder holder;
	private float scale;

	/**
	 * The context must be an Activity because the screen metrics are read from its window manager
	 * here; getView takes the half-screen width from these metrics.
	 */
	public StaggeredAdapter(Context context) {
		mInfos = new LinkedList<BlogItem>();
		this.context = (Activity) context;
		metric = new DisplayMetrics();
		this.context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		density = metric.density;
	}

	public BlogItem getPosition(int position) {
		return mInfos != null ? mInfos.get(position) : null;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BlogItem blog = mInfos.get(position);
		// Rows are recycled: only a newly inflated row gets a ViewHolder as its tag, and each
		// later call on a recycled row reads the holder back from that tag below.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_blog_list, null);
			holder = new ViewHolder();
			holder.fl_blog_item_root = (FrameLayout) convertView
					.findViewById(R.id.fl_blog_item_root);
			holder.iv_blog_item = (ImageView) convertView.findViewById(R.id.iv_blog_item);
			holder.iv_blog_item_bg = (ImageView) convertView.findViewById(R.id.iv_blog_item_bg);
			holder.iv_blog_author=(ImageView) convertView.findViewById(R.id.iv_blog_author);
			holder.tv_blog_item_desc = (TextView) convertView.findViewById(R.id.tv_blog_item_desc);
			holder.tv_blog_item_author_name = (TextView) convertView.findViewById(R.id.tv_blog_item_author_name);
			holder.tv_blog_item_category = (TextView) convertView
					.findViewById(R.id.tv_blog_item_category);
			holder.tv_blog_browse_number = (TextView) convertView
					.findViewById(R.id.tv_blog_browse_number);
			
		
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		float[] picWH = CalcUtil.getPicWH(blog.listImage);
		if (null != picWH) {
			float picW = picWH[0];
			float picH = picWH[1];
			// 按半屏宽度缩放图片高度
			if (metric != null) {
				// Worked example: a 1080-pixel-wide screen gives temp 540, and a 600x800 picture
				// gives scale 600/540 = 1.111, which divided by 1.107 is about 1.004, so showH is
				// about 797 pixels.
				int temp = metric.widthPixels / 2;
				scale = picW / temp;
				scale = scale / 1.107f;
			} else {
				scale = picW / 488;
			}
			float showH = picH / scale;
			Logger.d("showH" + showH);
			holder.iv_blog_item.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, (int) showH));
			holder.iv_blog_item_bg.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, (int) showH));
			
			
		} else {
			// With no picture size the height is 163 density-independent pixels times 1.47; at
			// density 2 that is 326 * 1.47 = 479 pixels after truncation.
			float showH = 163 * density;
			showH = showH * 1.47f;
			holder.iv_blog_item.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, (int) showH));
			holder.iv_blog_item_bg.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, (int) showH));
		}
		
		holder.fl_blog_item_root.post(new Runnable(){
			@Override
			public void run() {
				int H = holder.fl_blog_item_root.getHeight();
				int W = holder.fl_blog_item_root.getWidth();
				Log.d("TRT", "H:" + H);
				Log.d("TRT", "W:" + W);
			}});
		
		ImageLoader.getInstance().displayImage(blog.listImage, holder.iv_blog_item,
				CornApplication.options);
		ImageLoader.getInstance().displayImage(blog.authorAvatar, holder.iv_blog_author,
				CornApplication.options);
		holder.tv_blog_item_desc.setText(blog.title);
		holder.tv_blog_item_author_name.setText(blog.authorName);
		holder.tv_blog_item_category.setText(blog.categoryName);
		holder.tv_blog_browse_number.setText(blog.browseTimes + "人浏览");

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Looks the item up by position at click time, and skips opening the page when the
				// stored entry is null.
				BlogItem blogItem = mInfos.get(position);
				MobclickAgent.onEvent(context, UMtag.blog_list_page_detail);
				if (blogItem != null)
					UIHelper.blogH5(context, blogItem.blogId, blogItem.title,
							blogItem.introduction, blogItem.listImage);

			}
		});
		return convertView;
	}

	class ViewHolder {
		FrameLayout fl_blog_item_root;
		ImageView iv_blog_cover;
		ImageView iv_blog_item;
		ImageView iv_blog_item_bg;
		ImageView iv_blog_author;
		TextView tv_blog_item_desc;
		TextView tv_blog_item_author_name;
		TextView tv_blog_item_category;
		TextView tv_blog_browse_number;
	}

	@Override
	public int getCount() {
		return mInfos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mInfos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so item ids do not tell rows apart.
		return 0;
	}

	/**
	 * Neither add method notifies observers, so the list widget shows the change only after the
	 * caller calls notifyDataSetChanged.
	 */
	public void addItemLast(List<BlogItem> datas) {
		mInfos.addAll(datas);
	}

	public void addItemTop(List<BlogItem> datas) {
		// Each item is pushed to the front in turn, so the batch ends up reversed: adding [a, b,
		// c] to a list holding [x] gives [c, b, a, x].
		for (BlogItem info : datas) {
			mInfos.addFirst(info);
		}
	}

	public void clear() {
		mInfos.clear();
	}

	
}
