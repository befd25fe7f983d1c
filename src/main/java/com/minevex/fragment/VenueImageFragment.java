/*
 * Shows one venue image, loaded by URL into an inflated ImageView, and on a tap logs an analytics
 * event and opens the venue gallery with every image URL. The caller sets url and urlArray through
 * the setters before the fragment is shown.
 */
package com.minevex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minevex.constant.UMtag;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.main.venue.VenueDetailImagesActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Fields are set through public setters and kept in the saved instance state, so a recreated
 * fragment shows the same image.
 */
public final class VenueImageFragment extends Fragment{
	public String url;
	public String[] urlArray;
	public void setUrl(String url) {
		this.url=url;
	}
	
	public void setUrlArray(String[] urlArray) {
		this.urlArray= urlArray;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the bundle is null and the values from the setters stay; on recreation
		// the saved values replace them.
		if (savedInstanceState != null) {
			url = savedInstanceState.getString("url");
			urlArray = savedInstanceState.getStringArray("urlArray");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", url);
		outState.putStringArray("urlArray", urlArray);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root of the venue_image layout is itself the ImageView, so the inflated view is cast
		// directly and returned as the fragment's view.
		ImageView iv= (ImageView) View.inflate(getActivity(), R.layout.venue_image, null);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), UMtag.venue_detail_page_images);
				// With a null or empty array a tap only records the analytics event and opens
				// nothing.
				if(urlArray!=null && urlArray.length>0){
					Bundle bundle = new Bundle();
					// The gallery gets the whole array under the key "url", not "urlArray".
					bundle.putStringArray("url", urlArray);
					Logger.d("URLArray:"+urlArray);
					Intent inten = new Intent(getActivity(), VenueDetailImagesActivity.class);
					inten.putExtras(bundle);
					getActivity().startActivity(inten);
				}
				
			}
		});

		// Loads asynchronously with the app-wide display options from CornApplication.
		ImageLoader.getInstance().displayImage(url, iv,
			CornApplication.options);
		return iv;
	}
}
