/*
 * Drives the SMS-code page of phone binding. The number comes from the "phoneNum" argument or from
 * setPhoneNumber. bind sends a code at once and starts a 60-second countdown that locks the send
 * button. The complete button posts the number and code. A ret of 0 saves the returned user,
 * cancels the countdown and broadcasts updates, then either closes the activity or moves to step
 * 3, depending on the "is_psw_set" preference.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.DeviceUtils;
import com.minevex.util.FileUtils;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetworkUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.view.viewimpl.activity.BindActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;
import com.mitanor.base.network.http.Request;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binding, step 2: sends an SMS code to the number of step 1 ("phoneNum" argument, or
 * setPhoneNumber) and binds that number to the signed-in account with the code entered. The
 * account saved in user.txt is replaced by the one the server returns; then step 3 (setting a
 * password) follows unless a password is set already.
 */
public class BindStep2Fragment extends BaseFragment {

    /**
     * userinfo.txt receives the whole server reply; user.txt receives only its data.user object.
     */
    private static final String FILE_USER_INFO = "userinfo.txt";
    private static final String FILE_USER = "user.txt";

    private TextView tvHint;
    private LoginInputView inputCode;
    private TextView btnSend;
    private View btnComplete;
    /**
     * Null when no "phoneNum" argument was given and setPhoneNumber has not been called yet.
     */
    private String mNumber;
    /**
     * Kept so that a successful bind and onDestroyView can stop the countdown; each sendCode
     * replaces it.
     */
    private CountDownTimer countDown;

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_step_2, container, false);
        tvHint = (TextView) view.findViewById(R.id.tv_hint);
        inputCode = (LoginInputView) view.findViewById(R.id.input_phonenum);
        btnComplete = view.findViewById(R.id.btn_complete_2);
        // getArguments is null when the fragment was created without a Bundle, so the number then
        // waits for setPhoneNumber.
        mNumber = getArguments() != null ? getArguments().getString("phoneNum") : null;
        return view;
    }

    @Override
    public void init() {
        inputCode.setBackgroundResource(R.drawable.register_input_bg);
        inputCode.setPadding(DeviceUtils.dp2px(getActivity(), 8), 0, 0, 0);
        inputCode.setIcon(R.drawable.mail_icon);
        inputCode.setInputHint(R.string.account_input_tip_enter_verify);
        inputCode.setInputMaxLength(6);
        inputCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The send button sits inside the input widget. It is looked up here in init so that bind
        // can attach its listener.
        btnSend = (TextView) inputCode.findViewById(R.id.btn_right);
        btnSend.setVisibility(View.VISIBLE);
        btnSend.setText(R.string.hint_identify_code);
        // Shows the number the code is sent to.
        tvHint.setText(mNumber);
    }

    @Override
    public void bind() {
        btnSend.setOnClickListener(v -> sendCode());
        btnComplete.setOnClickListener(v -> {
            String code = inputCode.getText().trim();
            if (!NetworkUtils.isAvailable(getActivity())) {
                ToastUtil.buildToast(getActivity(), getString(R.string.def_no_network));
            } else if (StringUtils.isEmpty(code)) {
                ToastUtil.buildToastNoIcon(getActivity(), getString(R.string.tip_empty_code));
            } else {
                bindPhone(code);
            }
        });
        // A code is requested as soon as the page is built, without a tap.
        sendCode();
    }

    public void setPhoneNumber(String number) {
        mNumber = number;
        // tvHint is null before onSubCreateView. In that case only the field is set, and init
        // shows it later.
        if (tvHint != null) {
            tvHint.setText(number);
        }
    }

    private void sendCode() {
        // With no network nothing is sent and the button stays enabled.
        if (!NetworkUtils.isAvailable(getActivity())) {
            ToastUtil.buildToast(getActivity(), getString(R.string.def_no_network));
            return;
        }
        ToastUtil.buildToastNoIcon(getActivity(), getString(R.string.tip_send_identify_code));
        // The reply of this call is not read here; the countdown starts whatever the outcome.
        CommonHttpManger.getInstance().GetRegisterCode(mNumber, UrlUtil.GetSignature());
        btnSend.setEnabled(false);
        // Counts down 60 s with a tick each second. onTick shows whole seconds: 42,300 ms left
        // shows 42, because integer division drops the rest. onFinish restores the label and
        // allows resending.
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnSend.setText(getString(R.string.account_wait_seconds, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnSend.setText(R.string.hint_identify_code);
                btnSend.setEnabled(true);
            }
        }.start();
    }

    private void bindPhone(String code) {
        JSONObject request = new JSONObject();
        try {
            request.put("mobile", mNumber);
            request.put("smsCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON with mobile and smsCode is passed to UrlUtil.getBindPhone to build the URL, and
        // the header map is empty.
        HttpManager.getGlobalInstance().addRequest(new CornStringRequest(Request.Method.POST, UrlUtil.getBindPhone(request),
                new HashMap<String, String>(), response -> {
            // The reply may arrive after the fragment is detached. getActivity is then null, and
            // nothing is shown.
            if (getActivity() == null) {
                return;
            }
            ResultObject result = GsonBuilder.buildObject(response);
            // A null parse result or any ret other than 0 counts as failure. The server's message
            // is shown when present, and the wrong-code text otherwise.
            if (result == null || result.ret != 0) {
                ToastUtil.buildToastNoIcon(getActivity(),
                        result != null && result.message != null ? result.message : getString(R.string.tip_error_code));
                return;
            }
            // Both files are rewritten only when the reply carries a user object; otherwise the
            // stored account stays as it was.
            if (result.data != null && result.data.has("user")) {
                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, response);
                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, result.data.get("user").toString());
            }
            if (countDown != null) {
                countDown.cancel();
            }
            ToastUtil.buildToastNoIcon(getActivity(), getString(R.string.account_bind_success));
            getActivity().sendBroadcast(new Intent(Cast.CAST_UPDATE));
            getActivity().sendBroadcast(new Intent(Cast.CAST_USER_INFO_UPDATE));
            // The preference is written by step 3. If a password is already set, the activity
            // closes; otherwise the host, which must be BindActivity, loads step 3.
            if (PFUtils.getPrefBoolean(getActivity(), "is_psw_set", false)) {
                getActivity().finish();
            } else {
                ((BindActivity) getActivity()).loadStep3();
            }
        }, error -> {
            if (getActivity() != null) {
                ToastUtil.buildToast(getActivity(), getString(R.string.def_no_network));
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so that onTick cannot write to the button of a destroyed view.
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
