/*
 * Screen where the user types a redemption code and submits it to the injected presenter. The
 * presenter reports back through deliverResult with a two-entry list of result type and message,
 * and the type decides which dialog appears. A coupon result shows a close-only dialog, and a
 * ticket result offers to jump to the order tab. An error result shows the failure message. The
 * alertDialog field holds the dialog shown last. The lastClick field throttles repeated submits.
 */
package com.minevex.view.viewimpl.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.module.presenter.CkdPresenter;
import com.minevex.util.DeviceUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.ICkdView;
import com.minevex.view.manager.DialogManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;
import com.umeng.message.PushAgent;

import framework.global.Global;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * @desc 优惠券兑换类
 */

public class CkdActivity extends BaseActivity implements ICkdView {

    /**
     * These views are set by ButterKnife.bind in onSubCreate and are null before that call.
     */
    @Bind(R.id.ll_ckd_back)
    LinearLayout llCkdBack;
    @Bind(R.id.tv_ckd_title)
    TextView tvCkdTitle;
    @Bind(R.id.ll_venue_list_top)
    LinearLayout llVenueListTop;
    @Bind(R.id.input_phonenum)
    LoginInputView inputPhonenum;
    @Bind(R.id.tv_ckd_complete)
    TextView tvCkdComplete;

    /**
     * These are the dialog titles, button labels and no-network text, read from resources at bind
     * time. tipNoNetwork is passed to the presenter with every exchange.
     */
    @BindString(R.string.def_no_network)
    String tipNoNetwork;
    @BindString(R.string.tip_ckd_success)
    String tipCkdSuccess;
    @BindString(R.string.tip_ckd_failure)
    String tipCkdFail;
    @BindString(R.string.tip_ckd_confirm)
    String tipCkdConfirm;
    @BindString(R.string.tip_ckd_cancel)
    String tipCkdCancel;

    /**
     * Set by activityComponent.inject in onSubCreate; init and the submit handler both use it, so
     * injection has to happen before either runs.
     */
    @Inject
    CkdPresenter presenter;
    /**
     * Holds the dialog shown most recently; the dialog button handlers read this field when
     * clicked, so they act on whichever dialog it holds at that moment.
     */
    private AlertDialog alertDialog;
    /**
     * Time in milliseconds of the last accepted submit. Starting at 0 lets the first click
     * through, because the current time is far above 3000.
     */
    public long lastClick = 0L;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_ckd);
        ButterKnife.bind(this);
        CornApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        activityComponent.inject(this);
    }

    @Override
    public void init() {
        // The presenter receives this view and the lifecycle transformer here, before any exchange
        // can be requested.
        presenter.init(this, getEndpoint());

        inputPhonenum.setBackgroundResource(R.drawable.register_input_bg);
        // Left padding of 8 dp is converted to pixels for the device density.
        inputPhonenum.setPadding(DeviceUtils.dp2px(this, 8.0F), 0, 0, 0);
        inputPhonenum.setIcon(R.drawable.mail_icon);
        inputPhonenum.setInputHint(R.string.account_input_tip_enter_ckd);
        inputPhonenum.setInputType(InputType.TYPE_CLASS_TEXT);

        //保证主页面所有的控件失去焦点
        tvCkdTitle.setEnabled(false);
        // The title is disabled but made focusable so that it takes the focus on open, leaving the
        // code input unfocused.
        tvCkdTitle.setFocusable(true);
        tvCkdTitle.setFocusableInTouchMode(true);
        tvCkdTitle.requestFocus();
        tvCkdTitle.requestFocusFromTouch();
    }

    @Override
    public void bind() {
        //edittext监听
        inputPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 按钮的颜色样式交互
                if (s.toString().length() > 0) {
                    tvCkdComplete.setEnabled(true);
                    tvCkdComplete.setBackgroundResource(R.drawable.login_btn_style);
                } else {
                    tvCkdComplete.setEnabled(false);
                    tvCkdComplete.setBackgroundResource(R.drawable.login_btn_style_gray);
                }
            }
        });

        //兑换优惠券，3秒内不重复提交
        tvCkdComplete.setOnClickListener(v -> {

            long currentTime = System.currentTimeMillis();
            // For example, an accepted click at 10000 ms sets lastClick. A click at 12500 (gap
            // 2500) is dropped, while one at 13001 (gap 3001) goes through. Dropped clicks leave
            // lastClick unchanged, so the window counts from the last accepted click.
            if (currentTime - lastClick > 3000) {
                lastClick = currentTime;
                // The code is sent with its surrounding spaces trimmed, together with the
                // no-network tip text.
                String code = inputPhonenum.getText().trim().toString();
                presenter.exchange(this, this, code, tipNoNetwork);
            }


        });

        //返回
        llCkdBack.setOnClickListener(v -> CkdActivity.this.finish());
    }


    @Override
    public void deliverResult(List<String> list) {
        // Entry 0 is the result type and entry 1 the message. When StringUtils.isEmpty reports the
        // type empty, nothing more is read and no dialog appears. A non-empty type needs at least
        // two entries, and any type other than COUPON, ORDER or ERROR is ignored.
        String type = list.get(0);
        if (!StringUtils.isEmpty(type)) {
            String message = list.get(1);
            switch (type) {
                case "COUPON":
                    exchangeCouponSuccess(message);
                    break;
                case "ORDER":
                    exchangeTicketSuccess(message);
                    break;
                case "ERROR":
                    exchangeCkdFail(message);
                    break;
            }
        }
    }

    /**
     * 优惠券兑换场馆成功
     */
    private void exchangeTicketSuccess(String message) {
        // Confirm leads to ecchangeTicketSuccess; cancel only dismisses the dialog held in
        // alertDialog.
        DialogManager dialogManager = new DialogManager();
        alertDialog = dialogManager.showDialog(this, tipCkdSuccess, message, tipCkdConfirm, tipCkdCancel, (dialog, which) ->
                ecchangeTicketSuccess(), (dialog, which) -> alertDialog.dismiss());
    }

    private void ecchangeTicketSuccess() {
        // 关闭之前的弹层
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // 跳转至我的门票界面，清空所有相关界面
        UIHelper.mainPagerAndOrderTab(this);
        // After the main pager opens on its order tab, every activity registered with
        // CornApplication is finished. This includes this one, which registered itself in
        // onSubCreate.
        CornApplication.getInstance().finishAllActivity();
    }


    /**
     * 优惠券兑换成功
     */
    private void exchangeCouponSuccess(String message) {
        DialogManager dialogManager = new DialogManager();
        // The confirm label and handler are passed as null; the cancel handler dismisses the
        // dialog held in alertDialog.
        alertDialog = dialogManager.showDialog(this, tipCkdSuccess, message, null, tipCkdCancel, null, (dialog, which) -> {
            alertDialog.dismiss();
        });
    }

    /**
     * 兑换失败
     */
    private void exchangeCkdFail(String message) {
        // A message that StringUtils.isEmpty reports empty is replaced by a single space, so the
        // dialog always receives a non-empty message string.
        if (StringUtils.isEmpty(message)) {
            message = " ";
        }

        DialogManager dialogManager = new DialogManager();
        alertDialog = dialogManager.showDialog(this, tipCkdFail, message, null, tipCkdCancel, null, (dialog, which) -> {
            alertDialog.dismiss();
        });
    }

    @Override
    public Context getViewContext() {
        // The activity itself is the context handed out to the presenter.
        return this;
    }

    public Observable.Transformer<List<String>, List<String>> getEndpoint() {
        // A new transformer is built on each call from bindUntilEvent with Global.END_POINT; init
        // passes it to the presenter.
        return bindUntilEvent(Global.END_POINT);
    }
}
