/*
 * Wires UserLoginActivity's annotated fields to its inflated layout and string resources, and
 * releases the view references afterwards. bind looks up each required view by id in the source,
 * casts it to the field's declared type and assigns it, then reads five strings from the resources
 * of the source's context. unbind nulls only the view fields.
 */
package com.minevex.view.viewimpl.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails binding
   * rather than leaving a null field; the quoted description names the field in that failure.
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
    view = finder.findRequiredView(source, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
    target.btnForgetPwd = finder.castView(view, R.id.btn_forget_pwd, "field 'btnForgetPwd'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'");
    view = finder.findRequiredView(source, R.id.tv_weixin_login, "field 'tvWeixinLogin'");
    target.tvWeixinLogin = finder.castView(view, R.id.tv_weixin_login, "field 'tvWeixinLogin'");
    view = finder.findRequiredView(source, R.id.rl_wechat_login, "field 'rlWechatLogin'");
    target.rlWechatLogin = finder.castView(view, R.id.rl_wechat_login, "field 'rlWechatLogin'");
    view = finder.findRequiredView(source, R.id.fl_loading_container, "field 'flLoadingContainer'");
    target.flLoadingContainer = finder.castView(view, R.id.fl_loading_container, "field 'flLoadingContainer'");
    // Resources come from the context the finder derives from source, so the strings follow that
    // context's current locale and configuration.
    Resources res = finder.getContext(source).getResources();
    target.titleLoginWithPhone = res.getString(R.string.title_login_with_phone);
    target.defNoNetwork = res.getString(R.string.def_no_network);
    target.tipInstallWechat = res.getString(R.string.sys_error_install_wechat);
    target.tipEmptyPhoneNum = res.getString(R.string.tip_empty_phonenum);
    target.tipEmptyCode = res.getString(R.string.tip_empty_code);
  }

  /**
   * Clears the ten view fields so the target no longer holds its views; the five resource strings
   * are left in place because they hold no view references.
   */
  @Override public void unbind(final T target) {
    target.header = null;
    target.inputPhonenum = null;
    target.inputPassword = null;
    target.tvForgetPsw = null;
    target.btnLogin = null;
    target.btnForgetPwd = null;
    target.tvRegist = null;
    target.tvWeixinLogin = null;
    target.rlWechatLogin = null;
    target.flLoadingContainer = null;
  }
}
