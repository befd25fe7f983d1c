/*
 * Shows one venue image loaded from url, and a tap on it opens the full gallery at this image's
 * index. The caller sets url, position and urlArray before the fragment is shown. These values are
 * written to the saved state and read back in onCreate, so a recreated fragment keeps them.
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
import com.minevex.view.viewimpl.activity.VenueDetailImagesActivity;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

public final class VenueImageFragment extends Fragment{

    public String url;

    public int position;

    public String[] urlArray;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUrlArray(String[] urlArray) {
        this.urlArray = urlArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a fresh one keeps the values set through the
        // setters.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            position = savedInstanceState.getInt("position");
            urlArray = savedInstanceState.getStringArray("urlArray");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putInt("position", position);
        outState.putStringArray("urlArray", urlArray);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ImageView imageView = (ImageView) View.inflate(getActivity(), R.layout.venue_image, null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getActivity(), UMtag.venue_detail_page_images);

                // With a null or empty array, the tap only records the analytics event.
                if (urlArray != null && urlArray.length > 0) {
                    Bundle bundle = new Bundle();
                    // Here the key url holds the whole array, unlike the saved state, where url is
                    // the single image and urlArray is the array. position tells the gallery which
                    // image to open at.
                    bundle.putStringArray("url", urlArray);
                    bundle.putInt("position", position);
                    Logger.d("URLArray:" + urlArray);
                    Intent inten = new Intent(getActivity(), VenueDetailImagesActivity.class);
                    inten.putExtras(bundle);
                    getActivity().startActivity(inten);
                }

            }
        });

        // The image load starts after the click handler is attached, and the view is returned
        // without waiting for it.
        ImageLoader.getInstance().displayImage(url, imageView, CornApplication.options);

        return imageView;
    }
}
