/*
 * Renders one featured banner, which setInfo must supply before onCreateView runs. onCreateView
 * picks a layout by banner type, fills in the title, author name and images, and attaches a tap
 * handler. Blog banners open a blog page, and every other type opens the video detail screen for
 * the banner's resource id. Each tap logs an analytics event before navigating.
 */
package com.minevex.view.viewimpl.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Banner;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class BannerFragment extends Fragment {
	private Banner banner;
	public void setInfo(Banner banner) {
		this.banner=banner;
	}
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Stays null when no banner has been set, so the fragment then supplies no view at all.
		View view=null;
		if(banner==null){
			
		}else{
			// every banner type other than a blog is shown as a video
			if(!"BLOG".equals(banner.bannerType)){
				// Inflated with a null parent, so the root's layout parameters from the XML are
				// not applied here; the fragment's container attaches the view later.
				view=inflater.inflate(R.layout.view_venuetop_video, null);
			TextView tv_banner_name=(TextView)view.findViewById(R.id.tv_banner_name);
			TextView tv_banner_autor_name=(TextView)view.findViewById(R.id.tv_banner_autor_name);
			ImageView iv_banner_video_cover=(ImageView)view.findViewById(R.id.iv_banner_video_cover);
			ImageView iv_banner_author_icon=(ImageView)view.findViewById(R.id.iv_banner_author_icon);
			
			tv_banner_name.setText(banner.name);
			tv_banner_autor_name.setText(banner.authorName);
			ImageLoader.getInstance().displayImage(banner.imgUrl, iv_banner_video_cover,CornApplication.options);
			ImageLoader.getInstance().displayImage(banner.authorAvatar, iv_banner_author_icon, CornApplication.options);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_video);
				final int resourceId=banner.resourceId;
				// Only the resource id comes from the banner; the -1, false and empty-string
				// arguments are fixed for every video banner.
				UIHelper.videoDetailPager(getActivity(), -1, resourceId, false, "");
				}

				
			});
			}else{
				// The blog layout also shows the banner description, which the video layout does
				// not display.
				view=inflater.inflate(R.layout.view_venuetop_pic, null);
				TextView tv_banner_title=(TextView)view.findViewById(R.id.tv_banner_title);
				TextView tv_banner_author=(TextView)view.findViewById(R.id.tv_banner_author);
				TextView tv_banner_desc=(TextView)view.findViewById(R.id.tv_banner_desc);
				ImageView iv_banner_author_icon=(ImageView)view.findViewById(R.id.iv_banner_author_icon);
				ImageView iv_banner_cover=(ImageView)view.findViewById(R.id.iv_banner_cover);

				tv_banner_title.setText(banner.name);
				tv_banner_author.setText(banner.authorName);
				tv_banner_desc.setText(banner.desc);
				ImageLoader.getInstance().displayImage(banner.imgUrl, iv_banner_cover,CornApplication.options);
				
				ImageLoader.getInstance().displayImage(banner.authorAvatar, iv_banner_author_icon, CornApplication.options);
				
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_blog);
						// Passes the banner's id, name, description and cover URL, with two fixed
						// zero arguments, so the blog page receives the same data the banner
						// shows.
						UIHelper.blogH5(getActivity(), banner.resourceId, banner.name, banner.desc, banner.imgUrl, 0, 0);
					}

				});
			}
		}
		return view;
	}


	/**
	 * This override and setUserVisibleHint below only delegate to the superclass and add no
	 * behavior of their own.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

}
