/*
 * Fills a CkdActivity's view fields and its five tip strings from the layout and resources, and
 * clears the view fields again on unbind. Each view is looked up by id as required and cast to the
 * type of its field. The strings come from the resources of the context that finder derives from
 * source.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

public class CkdActivity$$ViewBinder<T extends CkdActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the target field, so a lookup or cast failure can report
		// which field could not be filled.
		view = finder.findRequiredView(source, R.id.ll_ckd_back, "field 'llCkdBack'");
		target.llCkdBack = finder.castView(view, R.id.ll_ckd_back, "field 'llCkdBack'");
		view = finder.findRequiredView(source, R.id.tv_ckd_title, "field 'tvCkdTitle'");
		target.tvCkdTitle = finder.castView(view, R.id.tv_ckd_title, "field 'tvCkdTitle'");
		view = finder.findRequiredView(source, R.id.ll_venue_list_top, "field 'llVenueListTop'");
		target.llVenueListTop = finder.castView(view, R.id.ll_venue_list_top, "field 'llVenueListTop'");
		view = finder.findRequiredView(source, R.id.input_phonenum, "field 'inputPhonenum'");
		target.inputPhonenum = finder.castView(view, R.id.input_phonenum, "field 'inputPhonenum'");
		view = finder.findRequiredView(source, R.id.tv_ckd_complete, "field 'tvCkdComplete'");
		target.tvCkdComplete = finder.castView(view, R.id.tv_ckd_complete, "field 'tvCkdComplete'");
		// The strings are plain values read once per bind; they do not depend on any of the views
		// above.
		Context context = finder.getContext(source);
		Resources res = context.getResources();
		target.tipNoNetwork = res.getString(R.string.def_no_network);
		target.tipCkdSuccess = res.getString(R.string.tip_ckd_success);
		target.tipCkdFail = res.getString(R.string.tip_ckd_failure);
		target.tipCkdConfirm = res.getString(R.string.tip_ckd_confirm);
		target.tipCkdCancel = res.getString(R.string.tip_ckd_cancel);
	}

	@Override
	public void unbind(T target) {
		// Only the five view references are cleared here, so the tip strings keep their values
		// after unbind.
		target.llCkdBack = null;
		target.tvCkdTitle = null;
		target.llVenueListTop = null;
		target.inputPhonenum = null;
		target.tvCkdComplete = null;
	}
}
