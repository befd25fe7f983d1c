/*
 * Lays out a two-column grid of VideoDetail items in a row-based adapter: each row shows the video
 * at index position*2 on the left and position*2+1 on the right. Videos accumulate in a LinkedList
 * through addItemLast and are dropped by clear. Each slot shows a rounded cover, a title and a
 * play count. Tapping a slot logs an analytics event and opens the video detail pager through
 * UIHelper, and the isCollect flag, fixed at construction, picks which event the left slot logs.
 */
package com.minevex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

	/**
	 * 精彩视频列表
	 *
	 */
	public class VideoListAdapter extends BaseAdapter {
		private ViewHoder hoder;
		private LinkedList<VideoDetail> mInfos ;
		Activity context;
		private boolean isCollect; //用来区分我的收藏
	
		private VideoDetail video1,video2;
	
		/**
		 * Set by every getView call to say whether the row being bound lacks a right-hand video,
		 * so it describes only the last row bound.
		 */
		public boolean isHideLast;
	
		public VideoListAdapter(Context context,boolean isCollect) {
			super();
			this.context = (Activity) context;
			this.isCollect =isCollect;
			mInfos = new LinkedList<VideoDetail>();
		}
	
		@Override
		public int getCount() {
			// The row count is the number of videos divided by two, rounded up; for example, 5
			// videos give 2 full rows plus 1 half row, so 3.
			return mInfos.size() == 0 ? 0 : (mInfos.size() % 2 == 0 ? mInfos.size() / 2 : mInfos.size() / 2 + 1);
		}
	
		@Override
		public Object getItem(int position) {
			return mInfos.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return 0;
		}
	
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Traced for 5 videos: row 2 gives tempPosition 4, and since 4 + 1 >= 5, the right
			// slot is hidden and video2 is left unchanged.
			final int tempPosition = position * 2;
			video1 = mInfos.get(tempPosition);
			if(tempPosition + 1 >= mInfos.size()){
				isHideLast = true;
			}else{
				isHideLast = false;
				video2 = mInfos.get(tempPosition + 1);
			}
			hoder = null;
			if (convertView == null) {
				hoder = new ViewHoder();
				convertView = View.inflate(context, R.layout.item_discovery_video, null);
				hoder.ll_video_list_item1 = (LinearLayout) convertView.findViewById(R.id.ll_video_list_item1);
				hoder.iv_cover = (RoundedImageView) convertView.findViewById(R.id.iv_discovery_video_cover);
				hoder.tv_title = (TextView) convertView.findViewById(R.id.tv_discovery_video_title);
				hoder.tv_discovery_video_count = (TextView) convertView.findViewById(R.id.tv_discovery_video_count);
	
				hoder.ll_video_list_item2 = (LinearLayout) convertView.findViewById(R.id.ll_video_list_item2);
				hoder.iv_cover2 = (RoundedImageView) convertView.findViewById(R.id.iv_discovery_video_cover2);
				hoder.tv_title2 = (TextView) convertView.findViewById(R.id.tv_discovery_video_title2);
				hoder.tv_discovery_video_count2 = (TextView) convertView.findViewById(R.id.tv_discovery_video_count2);
	
				if (!isHideLast) {
					hoder.ll_video_list_item2.setVisibility(LinearLayout.VISIBLE);
				}else {
					hoder.ll_video_list_item2.setVisibility(LinearLayout.INVISIBLE);
				}
	
	
				convertView.setTag(hoder);
			}else {
				hoder = (ViewHoder) convertView.getTag();
			}
	
			// Visibility is reapplied after recycling, because a convertView taken from a full row
			// may now show an odd last row. INVISIBLE rather than GONE keeps the hidden slot's
			// space in the layout.
			if (!isHideLast) {
				hoder.ll_video_list_item2.setVisibility(LinearLayout.VISIBLE);
			}else {
				hoder.ll_video_list_item2.setVisibility(LinearLayout.INVISIBLE);
			}
	
			ImageLoader.getInstance().displayImage(video1.listImage, hoder.iv_cover, CornApplication.options);
			hoder.iv_cover.setOval(false);
			hoder.iv_cover.setCornerRadius(12f);
			hoder.iv_cover.setBorderWidth(0f);
			hoder.tv_title.setText(video1.name);
			hoder.tv_discovery_video_count.setText(video1.browseTimes+"次播放");
			hoder.ll_video_list_item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isCollect) {
						MobclickAgent.onEvent(context, UMtag.collect_video);
					}else{
						MobclickAgent.onEvent(context, UMtag.video_page_play);
					}
					// The index is recomputed from the captured position at click time, so it
					// points at this row's left video rather than the shared video1 field.
					int tempPos = position * 2;
					VideoDetail tempvideo = mInfos.get(tempPos);
					UIHelper.videoDetailPager(context, -1, tempvideo.id,false,"");
				}
			});
	
	
			// The right slot is bound only when this row has a second video, since otherwise
			// video2 may still hold an earlier row's item.
			if (!isHideLast&&hoder.iv_cover2!=null) {
				ImageLoader.getInstance().displayImage(video2.listImage, hoder.iv_cover2, CornApplication.options);
				hoder.iv_cover2.setOval(false);
				hoder.iv_cover2.setCornerRadius(12f);
				hoder.iv_cover2.setBorderWidth(0f);
				hoder.tv_title2.setText(video2.name);
				hoder.tv_discovery_video_count2.setText(video2.browseTimes + "次播放");
				hoder.ll_video_list_item2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MobclickAgent.onEvent(context,UMtag.video_page_play);
						// Same scheme as the left slot, offset by one to reach the row's
						// right-hand video; this slot logs video_page_play whatever the isCollect
						// flag.
						int tempPos = position * 2 + 1;
						VideoDetail tempvideo = mInfos.get(tempPos);
						UIHelper.videoDetailPager(context, -1, tempvideo.id,false,"");
	
					}
				});
			}
	
			return convertView;
		}
	
		public void addItemLast(List<VideoDetail> datas) {
			mInfos.addAll(datas);
		}
	
	
		public void clear(){
			mInfos.clear();
		}
	
	
		class ViewHoder {
			public RoundedImageView iv_cover;
			public RoundedImageView iv_cover2;
			public LinearLayout ll_video_list_item1,ll_video_list_item2;
			public TextView tv_title,tv_discovery_video_count,tv_discovery_video_count2,tv_title2;
		}
}
