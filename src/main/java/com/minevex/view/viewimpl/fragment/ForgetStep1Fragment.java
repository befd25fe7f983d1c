/*
 * First step of a password reset: checks the entered phone number and hands it to the host
 * ForgetPasswordActivity, which then loads step 2. init styles the input, bind adds the debounced
 * next-button handler, and onResume and onPause bracket analytics page timing.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.Constant;
import com.minevex.gloable.UMtag;
import com.minevex.util.DeviceUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.view.viewimpl.activity.ForgetPasswordActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

public class ForgetStep1Fragment extends BaseFragment {
    /**
     * Host activity set in onAttach; attaching this fragment to any other activity type makes the
     * cast throw.
     */
    ForgetPasswordActivity context;

    @Bind(R.id.btn_complete_1)
    TextView btnComplete1;
    @Bind(R.id.input_phonenum)
    LoginInputView inputPhonenum;

    @BindString(R.string.tip_forget_error)
    String tipForgetError;
    @BindString(R.string.tip_forget_phone)
    String tipForgetPhone;

    /**
     * Time in milliseconds of the last accepted tap. Starting at zero lets the first tap through.
     */
    long lastComplete1=0l;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = (ForgetPasswordActivity) activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_step_1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void init() {
        inputPhonenum.setBackgroundResource(R.drawable.register_input_bg);
        inputPhonenum.setPadding(DeviceUtils.dp2px(getActivity(), 8), 0, 0, 0);
        inputPhonenum.setIcon(R.drawable.phone_number);
        inputPhonenum.setInputHint(R.string.account_input_tip_forget_enter_phonenum);
        // Caps input at 11 characters and asks for a phone keypad.
        inputPhonenum.setInputMaxLength(11);
        inputPhonenum.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void bind() {
        btnComplete1.setOnClickListener(v -> {
            String mNumber = inputPhonenum.getText();
            long now = System.currentTimeMillis();
            // Taps that come within Constant.def_duration of the last accepted one are ignored.
            // The time is recorded before validation, so a tap with bad input also starts a new
            // wait, and the event below is logged for every accepted tap whatever the input.
            if ((now - lastComplete1) >= Constant.def_duration) {
                lastComplete1 = now;
                MobclickAgent.onEvent(context, UMtag.forget_psw_pgaet_next);//忘记密码页-下一步
                // Empty input shows tipForgetPhone; non-empty input that fails isMobileNO shows
                // tipForgetError.
                if (!StringUtils.isEmpty(mNumber)) {
                    if (StringUtils.isMobileNO(mNumber)) {
                        // The number is stored on the activity before loadStep2 runs, so it is
                        // already set when the next step loads.
                        context.setmNumber(mNumber);
                        context.loadStep2();
                    } else {
                        ToastUtil.buildToast(context, tipForgetError);
                    }
                } else {
                    ToastUtil.buildToast(context, tipForgetPhone);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts a page visit and opens page timing each time the fragment resumes; onPause closes
        // the timing with onPageEnd.
        MobclickAgent.onEvent(context, UMtag.forget_psw_page);//忘记密码页
        MobclickAgent.onPageStart(UMtag.forget_psw_page);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.forget_psw_page);
    }
}
