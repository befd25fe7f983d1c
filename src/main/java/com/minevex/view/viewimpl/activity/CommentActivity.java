/*
 * Hosts a CommentFragment under a common header and passes it the type and id taken from the
 * launching intent. onSubCreate packs those extras into bundle. init fetches the fragment manager
 * and sets up the header. bind then adds the fragment to the container, using state from both
 * earlier steps.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.CommentFragment;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

/**
 * @desc 评论界面
 */
public class CommentActivity extends BaseActivity {

    @Bind(R.id.header)
    CommonActivityHeaderView header;
    @Bind(R.id.ll_comment_container)
    LinearLayout llCommentContainer;
    private Bundle bundle;
    private FragmentManager manager;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        CornApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        //接收intent里面的值
        String type = getIntent().getStringExtra("type");

        // An intent without an id extra yields -1, which is passed on to the fragment unchanged.
        int id = getIntent().getIntExtra("id", -1);
        bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("id", id);
    }

    @Override
    public void init() {
        manager = getSupportFragmentManager();
        header.setTitle(R.string.title_comment);
        // Back in the header logs a comment_back analytics event before closing the screen.
        header.setLeftAreaClickListener(view -> {
            MobclickAgent.onEvent(this, UMtag.comment_back);
            finish();
        });
    }

    @Override
    public void bind() {
        CommentFragment commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);
        // commit schedules the add on the fragment manager rather than running it at once.
        manager.beginTransaction().add(R.id.ll_comment_container, commentFragment).commit();
    }
}
