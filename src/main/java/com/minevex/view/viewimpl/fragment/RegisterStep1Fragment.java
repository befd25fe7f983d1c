/*
 * First registration step: takes a phone number and asks the server whether it is already
 * registered. The layout is inflated and bound in onSubCreateView, and init and bind then
 * configure the bound views, so binding must happen first. A press on the complete button is
 * throttled, checks the network and empty input, then calls validatePhoneNum. Its response either
 * passes the number to the host RegisteActivity and loads step 2, or shows an "already registered"
 * alert.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.Constant;
import com.minevex.gloable.UMtag;
import com.minevex.util.DeviceUtils;
import com.minevex.util.NetworkUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.view.manager.DialogManager;
import com.minevex.view.manager.KeyboardManager;
import com.minevex.view.viewimpl.activity.RegisteActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.HttpManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 * 输入手机号
 * 第一步
 */

public class RegisterStep1Fragment extends BaseFragment {

    @Bind(R.id.input_phonenum)
    LoginInputView inputPhonenum;

    @Bind(R.id.btn_complete_1)
    TextView btnComplete1;

    @Bind(R.id.tv_content)
    TextView tvContent;


    @Bind(R.id.ll_regist_service)
    LinearLayout llRegistService;

    @BindString(com.huewu.pla.R.string.app_name)
    String appName;
    @BindString(R.string.tip_confirm)
    String tipConfirm;

    @BindString(R.string.tip_empty_phonenum)
    String tipEmptyPhoneNum;
    @BindString(R.string.tip_already_regist)
    String tipAlreadyRegist;


    RegisteActivity context;

    String phoneNum;

    public RegisterStep1Fragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a RegisteActivity or this cast throws; this reference is used for
        // toasts, analytics, the step handoff and dialogs.
        context = (RegisteActivity) activity;
    }


    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_step_1, container, false);
        // Fills the @Bind and @BindString fields; onDestroyView undoes the view bindings.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void init() {
        showKeyBoard();

        inputPhonenum.setBackgroundResource(R.drawable.register_input_bg);
        inputPhonenum.setPadding(DeviceUtils.dp2px(getActivity(), 8), 0, 0, 0);
        inputPhonenum.setIcon(R.drawable.phone_number);
        inputPhonenum.setInputHint(R.string.account_input_tip_enter_phonenum);
        // Caps input at 11 characters.
        inputPhonenum.setInputMaxLength(11);
        inputPhonenum.setInputType(InputType.TYPE_CLASS_PHONE);


        llRegistService.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind() {
        tvContent.setOnClickListener(v -> UIHelper.serviceAgreenment(getActivity()));
        tvContent.setFocusable(true);
        tvContent.setFocusableInTouchMode(true);
        tvContent.requestFocus();
        tvContent.requestFocusFromTouch();

        //完成
        btnComplete1.setOnClickListener(v -> {

            long l = System.currentTimeMillis();
            // Presses within Constant.def_duration ms of the last accepted one are ignored.
            // lastComplete1 starts at 0, so the first press passes. The timestamp is updated
            // before the network and empty checks, so a rejected attempt still starts a new
            // window.
            if(l-lastComplete1>= Constant.def_duration){
                lastComplete1 = l;

                //友盟统计
                MobclickAgent.onEvent(context, UMtag.regist_page_done);

                //判断网络是否正常
                if (!NetworkUtils.isAvailable(context)) {
                    ToastUtil.buildToast(context, getResources().getString(R.string.def_no_network));
                    return;
                }

                // Trimming makes input of only spaces count as empty.
                phoneNum = inputPhonenum.getText().toString().trim();
                //判断手机号是否为空
                if (StringUtils.isEmpty(phoneNum)) {
                    ToastUtil.buildToast(context, tipEmptyPhoneNum);
                } else {
                    //判断手机号是否被注册
                    validatePhoneNum(phoneNum);
                }

            }
        });
    }

    long lastComplete1 = 0;

    String status;
    String message;
    /**
     * The return value is always false; the real outcome arrives later through the response
     * listener.
     */
    public boolean validatePhoneNum(final String phoneNums) {
        String url = UrlUtil.VerifyMobileNumber(phoneNums);
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    // status and message are fields, so a response lacking these keys leaves the
                    // values from the previous request in place.
                    status = arg0.getString("status");
                    message = arg0.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only "SUCCESS" advances; "ERROR" and any other status show the same alert.
                if (status.equals("ERROR")) {// "手机号重复"
                    showNumRegistAlert();
                } else if (status.equals("SUCCESS")) {// "手机号未被注册"
                    // After onDestroyView unbinds the views this field is null, so a response that
                    // arrives late does nothing.
                    if (inputPhonenum == null) {
                        return;
                    }
                    // Hands over the input's current text rather than the trimmed phoneNums that
                    // was sent.
                    context.setPhoneNum(inputPhonenum.getText());
                    context.loadStep2();
                } else {
                    showNumRegistAlert();
                }
            }
        }, new Response.ErrorListener() {
            // Request failures are ignored, so the user sees no feedback.
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }
        });
        // Queued on the shared HttpManager instance, and the response is delivered asynchronously.
        HttpManager.getGlobalInstance().addRequest(request);
        return false;
    }


    /**
     * Holds the most recent alert so its confirm button can dismiss it.
     */
    AlertDialog alertDialog;

    private void showNumRegistAlert() {
        DialogManager dialogManager = new DialogManager();
        alertDialog = dialogManager.showDialog(context, appName,
                tipAlreadyRegist, null, tipConfirm, null,
                (dialog, which) -> {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                });
    }


    /**
     * 展示键盘
     */
    private void showKeyBoard() {
        inputPhonenum.requestFocus();
        KeyboardManager
                .showKeyboard(context, inputPhonenum);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Logs a visit on every resume and starts page timing, which onPause ends, so the two
        // calls must stay paired.
        MobclickAgent.onEvent(getActivity(), UMtag.regist_page);//友盟统计
        MobclickAgent.onPageStart(UMtag.regist_page);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.regist_page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null check in the pending response relies on.
        ButterKnife.unbind(this);
    }
}
