/*
 * Shows one journal picture page: an image loaded from the URL and a text below it. Tapping the
 * root layout finishes the host activity. All binding happens in onCreateView, so setData must run
 * before the view is created.
 */
package com.mitanor.coolplay.main.journal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class FragmentPicture extends Fragment {
    private View view;
    private ImageView mShow;
    private LinearLayout mRe;
    private TextView mCOntent;
    private String Url;
    private String Content;
    private DisplayImageOptions mImageOptions;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.journal_fragment_picture, container,false);
        mShow = (ImageView) view.findViewById(R.id.iv_show);
        mCOntent = (TextView) view.findViewById(R.id.tv_info);
        mRe = (LinearLayout) view.findViewById(R.id.re_main);
        mRe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
        // The display options are created fresh for each view creation and kept in a field.
        ImageLoader imageLoader = ImageLoader.getGlobalInstance();
        mImageOptions = imageLoader.createDefDisplayOptions();
        imageLoader.displayImage(
                Url, mShow,
                mImageOptions, null);
        mCOntent.setText(Content);
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    /**
     * Values are only read in onCreateView, so calling this once the view exists does not update
     * the image or the text.
     */
    public void setData(String content,String url){
        Content = content;
        Url = url;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
