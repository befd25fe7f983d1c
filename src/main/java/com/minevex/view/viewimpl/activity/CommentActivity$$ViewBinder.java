/*
 * Looks up the header and comment container views of a CommentActivity by id, casts each to the
 * type of its field, and nulls both fields on unbind.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.header, "field 'header'");
		target.header = finder.castView(view, R.id.header, "field 'header'");
		view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
		target.llCommentContainer = finder.castView(view, R.id.ll_comment_container, "field 'llCommentContainer'");
	}

	@Override
	public void unbind(T target) {
		target.header = null;
		target.llCommentContainer = null;
	}
}
