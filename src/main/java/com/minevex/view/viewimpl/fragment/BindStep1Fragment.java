/*
 * Reads the phone number on the first binding page and checks that it is non-empty and passes
 * StringUtils.isMobileNO. On success it hands the number to the hosting BindActivity and asks for
 * step 2. Each failure only shows a toast and leaves the page as it is.
 */
package com.minevex.view.viewimpl.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minevex.util.DeviceUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.view.viewimpl.activity.BindActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

/**
 * Binding, step 1: the phone number to bind. A valid number goes to BindActivity, which opens
 * step 2.
 */
public class BindStep1Fragment extends BaseFragment {

    private LoginInputView inputPhonenum;
    private View btnNext;

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_step_1, container, false);
        inputPhonenum = (LoginInputView) view.findViewById(R.id.input_phonenum);
        btnNext = view.findViewById(R.id.btn_complete_1);
        return view;
    }

    @Override
    public void init() {
        inputPhonenum.setBackgroundResource(R.drawable.register_input_bg);
        // 8 dp of left padding, converted to pixels for the device.
        inputPhonenum.setPadding(DeviceUtils.dp2px(getActivity(), 8), 0, 0, 0);
        inputPhonenum.setIcon(R.drawable.phone_number);
        inputPhonenum.setInputHint(R.string.account_input_tip_enter_phonenum);
        // The field is capped at 11 characters; the click handler still runs isMobileNO on
        // whatever was typed.
        inputPhonenum.setInputMaxLength(11);
        inputPhonenum.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    public void bind() {
        btnNext.setOnClickListener(v -> {
            // Trimmed first, so a number of only spaces counts as empty.
            String number = inputPhonenum.getText().trim();
            if (StringUtils.isEmpty(number)) {
                ToastUtil.buildToast(getActivity(), getString(R.string.tip_empty_phonenum));
            } else if (!StringUtils.isMobileNO(number)) {
                ToastUtil.buildToast(getActivity(), getString(R.string.tip_forget_error));
            } else {
                // The host must be BindActivity, or this cast throws ClassCastException. The
                // number is stored before loadStep2 is called.
                BindActivity activity = (BindActivity) getActivity();
                activity.setPhoneNum(number);
                activity.loadStep2();
            }
        });
    }
}
