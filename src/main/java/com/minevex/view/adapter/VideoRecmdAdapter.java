/*
 * Lists recommended VideoDetail items one per row from item_recmd_video, each with a rounded
 * cover, a title and a play count, recycling rows through a tagged ViewHoder. Tapping a row logs
 * UMtag.recmd_video_play and opens the video detail pager with the course id, the isEdu flag and
 * the course name given at construction. Items are appended with addItemLast, prepended with
 * addItemTop and removed with clear.
 */
package com.minevex.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

/**为你推荐		 
 *
 */
public class VideoRecmdAdapter extends BaseAdapter {
	private ViewHoder hoder;
	private LinkedList<VideoDetail> mInfos;
	Activity context;
	
	float density;
	
	boolean isEdu;
	
	String courseName;
	
	int courseId;
	
	public VideoRecmdAdapter(Context context,int courseId,boolean isEdu,String courseName) {
		super();
		// The context must be an Activity, or this cast and the one for the window manager below
		// throw ClassCastException.
		this.context = (Activity) context;
		this.isEdu = isEdu;
		this.courseName = courseName;
		this.courseId = courseId;
		mInfos = new LinkedList<VideoDetail>();
		
		 DisplayMetrics metric = new DisplayMetrics();
       
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        // The screen density is read once, from the default display's metrics, at construction.
        density = metric.density;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoDetail video = mInfos.get(position);
		hoder = null;
		if (convertView == null) {
			hoder = new ViewHoder();
			convertView = View.inflate(context, R.layout.item_recmd_video, null);
			
			hoder.iv_cover = (RoundedImageView) convertView.findViewById(R.id.iv_discovery_video_cover);
			hoder.tv_title = (TextView) convertView.findViewById(R.id.tv_discovery_video_title);
			hoder.tv_discovery_video_author = (TextView) convertView.findViewById(R.id.tv_discovery_video_author);
			convertView.setTag(hoder);
		}else {
			hoder = (ViewHoder) convertView.getTag();
		}
		
		
		ImageLoader.getInstance().displayImage(video.listImage, hoder.iv_cover, CornApplication.options);
		hoder.iv_cover.setOval(false);
		hoder.iv_cover.setCornerRadius(12f);
		hoder.iv_cover.setBorderWidth(0f);
		hoder.tv_title.setText(video.name);
		hoder.tv_discovery_video_author.setText(video.browseTimes+"次播放");

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, UMtag.recmd_video_play);
				// The clicked video is fetched by the captured position when the click happens,
				// from the list as it stands at that moment.
				VideoDetail video = mInfos.get(position);
				
				
				UIHelper.videoDetailPager(context, courseId, video.id, isEdu, courseName);
			}
		});
		
		return convertView;
	}

	public void addItemLast(List<VideoDetail> datas) {
		mInfos.addAll(datas);
	}

	public void addItemTop(List<VideoDetail> datas) {
		// Each item is pushed to the front in turn, so the batch lands in reverse order; for
		// example, adding [a, b] to [x] gives [b, a, x].
		for (VideoDetail info : datas) {
			mInfos.addFirst(info);
		}
	}
	
	public void clear(){
		mInfos.clear();
	}

	class ViewHoder {
		public RoundedImageView iv_cover;
		public TextView tv_title,tv_discovery_video_author;
	}
}
