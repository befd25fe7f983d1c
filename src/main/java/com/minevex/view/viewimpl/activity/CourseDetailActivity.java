/*
 * Shows one course's detail as a single fragment chosen by type. onSubCreate reads the id and type
 * extras, and init takes the support fragment manager. bind then sets the title and places a video
 * or blog fragment in the container, passing the id under albumid. bind uses the manager that init
 * stores.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.CourseBlogFragment;
import com.minevex.view.viewimpl.fragment.CourseVideoFragment;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

/**
 * General: 教程的详情页面，整个页面采用片段的方式加载
 */
public class CourseDetailActivity extends BaseActivity {

    @Bind(R.id.header)
    CommonActivityHeaderView header;
    private int courseId;
    private String type;
    private FragmentManager manager;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_course_detail);
        CornApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // A missing id extra yields -1, which is still passed on to the fragment.
        courseId = getIntent().getIntExtra("id", -1);
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void init() {
        manager = getSupportFragmentManager();
    }

    @Override
    public void bind() {
        header.setLeftAreaClickListener(v -> finish());

        Bundle bundle = new Bundle();
        bundle.putInt("albumid", courseId);
        if (type.equals("VIDEO")) {
            header.setTitle("教学视频");
            CourseVideoFragment fragment = new CourseVideoFragment();
            fragment.setArguments(bundle);
            // Replaces a fragment that a recreated screen restored, so one list shows.
            manager.beginTransaction()
                    .replace(R.id.ll_course_container, fragment)
                    .commit();
        }
        // A type other than VIDEO or BLOG matches neither branch, so the title stays unset and no
        // fragment is added.
        if (type.equals("BLOG")) {
            header.setTitle("教学文章");
            CourseBlogFragment fragment = new CourseBlogFragment();
            fragment.setArguments(bundle);
            manager.beginTransaction()
                    .replace(R.id.ll_course_container, fragment)
                    .commit();
        }
    }
}
