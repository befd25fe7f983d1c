/*
 * Shows one promotional item as a tappable image. The host calls setUrl with the item and
 * setContext with the hosting AdsActivity before the view is built. onCreateView loads the item's
 * image and wires a tap that logs an analytics event, opens AdsDetailActivity with the item's
 * fields as extras, and then finishes the hosting activity.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Act;
import com.minevex.view.viewimpl.activity.AdsActivity;
import com.minevex.view.viewimpl.activity.AdsDetailActivity;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public final class ActFragment extends Fragment {
	private Act act;
	public void setUrl(Act act) {
		this.act = act;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private AdsActivity activity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.item_ads, null);
		
		ImageView iv_image_container = (ImageView)view.findViewById(R.id. iv_image_container);
		// When no item has been set, the inflated layout is returned with no image loaded and no
		// click handler.
		if(act==null){
		}else{
			
			ImageLoader.getInstance().displayImage(act.imgUrl, iv_image_container, CornApplication.options);
			
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					MobclickAgent.onEvent(getActivity(), UMtag.act_page_detail);
					Intent intent=new Intent(getActivity(),AdsDetailActivity.class);
					// The activity is started through the application context, which is not an
					// activity, so the new-task flag is needed for the launch to work.
					intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("url", act.contentUrl);
					intent.putExtra("name", act.name);
					intent.putExtra("image", act.imgApp);
					intent.putExtra("desc", act.descrp);
					intent.putExtra("shrurl", act.shareUrl);
					getActivity().getApplicationContext().startActivity(intent);
					// Uses the activity given to setContext and closes it after the detail screen
					// has been started.
					activity.finish();
				}
			});
		}
				
		return view;
	}

	public void setContext(AdsActivity activity) {
		this.activity=activity;
	}

	

}
