/*
 * Generated ButterKnife binder for RegisterStep2Fragment. bind looks up three required views in
 * the source by id, casts them onto the fragment's package-visible fields, and then loads five
 * strings from the resources into its String fields. unbind clears only the three view fields and
 * leaves the strings in place.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

public class RegisterStep2Fragment$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.RegisterStep2Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // This is the required lookup, so the layout bound by the fragment must contain tv_hint,
        // input_phonenum and btn_complete_2; the quoted field name is used to describe a missing
        // view.
        view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");

        view = (View) finder.findRequiredView(source, R.id.input_phonenum, "field 'inputPhonenum'");
        target.inputPhonenum = (LoginInputView) finder.castView(view, R.id.input_phonenum, "field 'inputPhonenum'");

        view = (View) finder.findRequiredView(source, R.id.btn_complete_2, "field 'btnComplete2'");
        target.btnComplete2 = (TextView) finder.castView(view, R.id.btn_complete_2, "field 'btnComplete2'");

        // Strings come from the resources of the context the finder gets from source, so they
        // reflect the configuration in force at bind time.
        Resources res = finder.getContext(source).getResources();

        target.hintIdentifyCode = res.getString(R.string.hint_identify_code);
        target.tipSendIdentifyCode = res.getString(R.string.tip_send_identify_code);
        target.tipErrorCode = res.getString(R.string.tip_error_code);
        target.tipRegistSuccess = res.getString(R.string.tip_regist_success);
        target.tipRegistFail = res.getString(R.string.tip_regist_fail);
    }

    @Override
    public void unbind(T target) {
        // Only view references are dropped; the string fields keep their values after unbind.
        target.tvHint = null;
        target.inputPhonenum = null;
        target.btnComplete2 = null;
    }
}
