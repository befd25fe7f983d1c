/*
 * Connects a LoginWithCodeActivity to its inflated layout. bind looks up thirteen views by
 * resource id, casts each one to the type of its matching field and stores it, then fills seven
 * string fields from resources. unbind clears the view fields again. bind must run after the
 * layout is in place, because every lookup here is required.
 */
package com.minevex.view.viewimpl.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class LoginWithCodeActivity$$ViewBinder<T extends LoginWithCodeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each view, findRequiredView fails with the quoted field description if source has no
     * view with that id, so a layout missing any of these ids stops binding at that view. castView
     * then converts the view to the declared type of the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.input_phonenum, "field 'inputPhonenum'");
        target.inputPhonenum = finder.castView(view, R.id.input_phonenum, "field 'inputPhonenum'");
        view = finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
        target.inputPassword = finder.castView(view, R.id.input_password, "field 'inputPassword'");
        view = finder.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw'");
        target.tvForgetPsw = finder.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.ll_bottom_tip, "field 'llBottomTip'");
        target.llBottomTip = finder.castView(view, R.id.ll_bottom_tip, "field 'llBottomTip'");
        view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist'");
        target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
        view = finder.findRequiredView(source, R.id.tv_weixin_login, "field 'tvWeixinLogin'");
        target.tvWeixinLogin = finder.castView(view, R.id.tv_weixin_login, "field 'tvWeixinLogin'");
        view = finder.findRequiredView(source, R.id.rl_wechat_login, "field 'rlWechatLogin'");
        target.rlWechatLogin = finder.castView(view, R.id.rl_wechat_login, "field 'rlWechatLogin'");
        view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'llBottomContainer'");
        target.llBottomContainer = finder.castView(view, R.id.ll_bottom_container, "field 'llBottomContainer'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        view = finder.findRequiredView(source, R.id.fl_loading_container, "field 'flLoadingContainer'");
        target.flLoadingContainer = finder.castView(view, R.id.fl_loading_container, "field 'flLoadingContainer'");
        view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
        target.btnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
        // The strings are read from the resources of the context that owns source, so they follow
        // that context's current configuration. They are set once per bind.
        Resources res = finder.getContext(source).getResources();
        target.defNoNetwork = res.getString(R.string.def_no_network);
        target.title = res.getString(R.string.tip_login_title);
        target.tipSendMsg = res.getString(R.string.tip_login_sendmsg);
        target.tipoLoginPsw = res.getString(R.string.tip_login_withpsw);
        target.tipInstallWechat = res.getString(R.string.sys_error_install_wechat);
        target.tipEmptyPhoneNum = res.getString(R.string.tip_empty_phonenum);
        target.tipEmptyCode = res.getString(R.string.tip_empty_code);
    }

    /**
     * Only the view fields are nulled, which drops the references to the layout. The resource
     * strings stay on the target. Any later code that touches a cleared view field, such as the
     * null checks on inputPassword in the activity, sees null.
     */
    @Override public void unbind(T target) {
        target.header = null;
        target.inputPhonenum = null;
        target.inputPassword = null;
        target.tvForgetPsw = null;
        target.btnLogin = null;
        target.llBottomTip = null;
        target.tvRegist = null;
        target.tvWeixinLogin = null;
        target.rlWechatLogin = null;
        target.llBottomContainer = null;
        target.ivLoading = null;
        target.flLoadingContainer = null;
        target.btnForgetPwd = null;
    }
}
