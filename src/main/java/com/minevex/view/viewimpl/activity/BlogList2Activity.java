package com.minevex.view.viewimpl.activity;

import android.os.Bundle;

import com.minevex.gloable.CornApplication;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;

/**
 * Only registers with the application and sets its layout, which holds the video list
 * (VideoFragment). No views are bound here.
 */
public class BlogList2Activity extends BaseActivity {
    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        CornApplication.getInstance().addActivity(this);

        setContentView(R.layout.activity_blog_list2);
    }
}
