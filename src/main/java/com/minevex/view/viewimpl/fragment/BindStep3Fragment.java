/*
 * Lets the user set a password after binding a phone. The complete button checks the network and a
 * non-empty entry, then posts the password. A ret of 0 stores "is_psw_set" as true, which step 2
 * reads to skip this page. It then broadcasts CAST_UPDATE and finishes the activity.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minevex.gloable.Cast;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.DeviceUtils;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetworkUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;
import com.mitanor.base.network.http.Request;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binding, step 3: sets the log-in password of the signed-in account. Success marks the
 * password as set ("is_psw_set") and closes BindActivity.
 */
public class BindStep3Fragment extends BaseFragment {

    private LoginInputView inputPassword;
    private View btnComplete;

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the step 1 layout, so the password field and button carry the phone-number ids.
        View view = inflater.inflate(R.layout.forget_step_1, container, false);
        inputPassword = (LoginInputView) view.findViewById(R.id.input_phonenum);
        btnComplete = view.findViewById(R.id.btn_complete_1);
        return view;
    }

    @Override
    public void init() {
        inputPassword.setBackgroundResource(R.drawable.register_input_bg);
        inputPassword.setPadding(DeviceUtils.dp2px(getActivity(), 8), 0, 0, 0);
        inputPassword.setIcon(R.drawable.password);
        inputPassword.setInputHint(R.string.account_input_tip_enter_set_password);
        // The password variation masks the typed characters, and 16 is the length cap.
        inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inputPassword.setInputMaxLength(16);
    }

    @Override
    public void bind() {
        btnComplete.setOnClickListener(v -> {
            // Not trimmed, unlike the other steps, so the text is sent exactly as typed.
            String password = inputPassword.getText();
            if (!NetworkUtils.isAvailable(getActivity())) {
                ToastUtil.buildToast(getActivity(), getString(R.string.def_no_network));
            } else if (StringUtils.isEmpty(password)) {
                ToastUtil.buildToastNoIcon(getActivity(), getString(R.string.account_input_tip_enter_set_password));
            } else {
                setPassword(password);
            }
        });
    }

    private void setPassword(String password) {
        JSONObject request = new JSONObject();
        try {
            request.put("password", password);
        } catch (JSONException e) {
            // Only logged; the request still goes out.
            e.printStackTrace();
        }
        // The JSON carrying the password is passed to UrlUtil.getPswSetting to build the URL.
        HttpManager.getGlobalInstance().addRequest(new CornStringRequest(Request.Method.POST, UrlUtil.getPswSetting(request),
                new HashMap<String, String>(), response -> {
            // A reply that arrives after detach is dropped.
            if (getActivity() == null) {
                return;
            }
            ResultObject result = GsonBuilder.buildObject(response);
            // Failure means a null parse result or a ret other than 0. The server message is
            // preferred over the generic failure text.
            if (result == null || result.ret != 0) {
                ToastUtil.buildToastNoIcon(getActivity(),
                        result != null && result.message != null ? result.message : getString(R.string.account_psw_set_fail));
                return;
            }
            // Recorded before finishing, so a later bind goes straight from step 2 to closing the
            // activity.
            PFUtils.setPrefBoolean(getActivity(), "is_psw_set", true);
            ToastUtil.buildToastNoIcon(getActivity(), getString(R.string.account_psw_set_success));
            getActivity().sendBroadcast(new Intent(Cast.CAST_UPDATE));
            getActivity().finish();
        }, error -> {
            if (getActivity() != null) {
                ToastUtil.buildToast(getActivity(), getString(R.string.def_no_network));
            }
        }));
    }
}
