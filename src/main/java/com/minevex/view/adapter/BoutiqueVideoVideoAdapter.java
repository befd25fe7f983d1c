/*
 * Supplies the cells of the video grid nested in each venue row. Each cell shows a rounded cover
 * image, the video title, and the author's name and circular avatar. A tap logs an analytics event
 * and opens the video's detail page. Views are found once per inflated cell through a ViewHolder
 * whose fields ButterKnife binds.
 */
package com.minevex.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.UIHelper;
import com.minevex.view.widget.CircleImageView;
import com.mitanor.coolplay.R;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BoutiqueVideoVideoAdapter extends BaseAdapter {

	private Set<Integer> positionSet = new HashSet<>();
	private Context context;
	private List<VideoDetail> list;
	/**
	 * Holds the holder of the cell bound most recently; getView overwrites it on every call.
	 */
	private ViewHolder hoder;

	public BoutiqueVideoVideoAdapter(Context context, List<VideoDetail> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converview, ViewGroup parent) {
		final VideoDetail video = list.get(position);
		hoder = null;
		View view;
		// A recycled cell already carries its holder in its tag, so only new cells are inflated
		// and bound.
		if (converview == null) {
			view = View.inflate(context, R.layout.item_boutique_video_video,
					null);
			hoder = new ViewHolder(view);

			view.setTag(hoder);
		} else {
			view = converview;
			hoder = (ViewHolder) view.getTag();
		}

		ImageLoader.getInstance().displayImage(video.listImage,
				hoder.ivDiscoveryVideoCover,CornApplication.options);
		// Corner settings are applied on every bind: not oval, a corner radius of 12 and no
		// border.
		hoder.ivDiscoveryVideoCover.setOval(false);
		hoder.ivDiscoveryVideoCover.setCornerRadius(12f);
		hoder.ivDiscoveryVideoCover.setBorderWidth(0f);
		hoder.tvDiscoveryVideoAuthor.setText(video.authorName);
		ImageLoader.getInstance().displayImage(video.authorAvatar,
				hoder.ivDiscoveryVideoIcon,CornApplication.options);
		hoder.tvDiscoveryVideoTitle.setText(video.name);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			    MobclickAgent.onEvent(context, UMtag.boutique_venue_video);
				// The video is looked up again by the captured position at tap time, and its id is
				// passed to the detail page.
				VideoDetail video = list.get(position);
				UIHelper.videoDetailPager(context, -1, video.id,false,"");
				
				
			}
		});

		return view;
	}

	static class ViewHolder {
		@Bind(R.id.iv_discovery_video_cover)
		RoundedImageView ivDiscoveryVideoCover;
		@Bind(R.id.tv_discovery_video_title)
		TextView tvDiscoveryVideoTitle;
		@Bind(R.id.tv_discovery_video_author)
		TextView tvDiscoveryVideoAuthor;
		@Bind(R.id.iv_discovery_video_icon)
		CircleImageView ivDiscoveryVideoIcon;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
