/*
 * Collects feedback text and an optional contact string, then hands both to the injected
 * presenter, which reports back through showResult. onSubCreate binds the views and injects the
 * presenter, and init and bind depend on both being done, so onSubCreate has to run first. A text
 * watcher keeps the content field and the length counter in step with the edit box. A click on the
 * header sends the feedback when the box is not empty.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.module.presenter.FeedBackPresenter;
import com.minevex.util.ToastUtil;
import com.minevex.view.IFeedBackView;
import com.minevex.view.manager.KeyboardManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import framework.global.Global;

import javax.inject.Inject;

import rx.Observable;

public class FeedBackActivity extends BaseActivity implements IFeedBackView {
    @Inject
    FeedBackPresenter presenter;

    @Bind(R.id.header)
    CommonActivityHeaderView header;
    @Bind(R.id.ll_rootview)
    LinearLayout llRootview;
    @Bind(R.id.et_text)
    EditText etText;
    @Bind(R.id.tv_textlength)
    TextView tvTextlength;
    @Bind(R.id.et_access)
    EditText etAccess;

    @BindString(R.string.tip_feedback_empty)
    String tipEmpty;
    @BindString(R.string.tip_feedback_thks)
    String tipThks;
    @BindString(R.string.def_no_network)
    String tipNoNetwork;

    private String content;
    private String contact;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        CornApplication.getInstance().addActivity(this);
        // Fills the @Bind and @BindString fields, which init and bind use right away.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // The presenter is null until this injection, so presenter.init in init depends on it.
        activityComponent.inject(this);
    }

    @Override
    public void init() {
        presenter.init(this, getEndpoint());
        header.setTitle(R.string.feed_back);
        header.setRightText(R.string.send);
    }

    @Override
    public void bind() {
        // Tapping anywhere on the root layout hides the soft keyboard.
        llRootview.setOnClickListener(v -> KeyboardManager.hideKeyboard(FeedBackActivity.this, v));
        etText.addTextChangedListener(etTextChangerListener);
        // The listener is on the whole header view. The emptiness check reads the edit box itself,
        // content comes from the watcher's last update, and contact is read at click time, so it
        // may be empty.
        header.setOnClickListener(v -> {
            if (etText.getText().toString().length() != 0) {
                contact = etAccess.getText().toString();
                feedback(content, contact);
            } else {
                ToastUtil.buildToastNoIcon(FeedBackActivity.this, tipEmpty);
            }
        });
    }

    /**
     * Only afterTextChanged does any work. It copies the text into content and shows its length,
     * e.g. 37 characters displays as "37/200". The 200 is only displayed here and is not enforced.
     */
    private TextWatcher etTextChangerListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            content = s.toString();
            tvTextlength.setText(content.length() + "/200");
        }
    };

    private void feedback(String content, String contact) {
        // tipNoNetwork is passed along so the presenter can report a missing network through this
        // view.
        presenter.feekback(this, content, contact, tipNoNetwork);
    }

    @Override
    public void showResult(String message) {
        ToastUtil.buildToastNoIcon(this, message);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Lets the presenter's observables stop once the activity reaches the lifecycle event
     * Global.END_POINT.
     */
    public Observable.Transformer<String, String> getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }
}
