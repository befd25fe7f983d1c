/*
 * Binds BindActivity's header view, cast to CommonActivityHeaderView, and loads its title string
 * from the source's resources; unbind clears only the header and leaves the title set. The header
 * id must exist in the layout set before binding, or findRequiredView throws.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

public class BindActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.BindActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = (CommonActivityHeaderView) finder.castView(view, R.id.header, "field 'header'");
        android.content.res.Resources res = finder.getContext(source).getResources();
        target.title =res.getString(R.string.title_bind);
    }

    @Override
    public void unbind(T target) {
        target.header = null;
    }
}
