/*
 * Keeps a URL, and optionally a Context, that the caller supplies before the view is created. On
 * view creation it inflates item_image into an ImageView and hands the URL to the shared
 * ImageLoader with the application's display options. The URL is also saved in the instance state,
 * so a fragment the system rebuilds without a fresh setUrl call can still load its image.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minevex.gloable.CornApplication;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of the image pager: shows the image at the URL given by setUrl, which must be called
 * before the view is created.
 */
public final class ImageFragment extends Fragment {

    /**
     * Bundle key under which onSaveInstanceState stores the URL and onCreateView reads it back.
     */
    private static final String KEY_URL = "url";

    private Context context;
    private String url;

    /**
     * Must run before onCreateView; otherwise the URL can only come from saved state.
     */
    public void setUrl(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the system recreates the fragment, setUrl has not run again, so the URL is taken
        // from the saved state; a URL already set is never overwritten.
        if (url == null && savedInstanceState != null) {
            url = savedInstanceState.getString(KEY_URL);
        }
        // Falls back to the inflater's context when setUrl was never called, for example after
        // recreation.
        ImageView imageView = (ImageView) View.inflate(context != null ? context : inflater.getContext(), R.layout.item_image, null);
        ImageLoader.getInstance().displayImage(url, imageView, CornApplication.options);
        return imageView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written on every save, so a later recreation can read it back in onCreateView.
        outState.putString(KEY_URL, url);
    }
}
