/*
 * Looks up five views of a BoutiqueVideoActivity by resource id and stores each in the matching
 * field, then loads the no-network string into defError. unbind nulls the five view fields and
 * leaves defError set.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

/**
 * Assigns the activity's package-private fields directly, so it must stay in
 * BoutiqueVideoActivity's package.
 */
public class BoutiqueVideoActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.BoutiqueVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This context is only used to read the string resource at the end of bind.
        Context context = finder.getContext(source);
        // A missing or mistyped view is reported using the quoted field description.
        view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        target.materialStylePtrFrame = finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        view = finder.findRequiredView(source, R.id.ll_blog_loading, "field 'llBlogLoading'");
        target.llBlogLoading = finder.castView(view, R.id.ll_blog_loading, "field 'llBlogLoading'");
        view = finder.findRequiredView(source, R.id.rl_order_empty, "field 'rlOrderEmpty'");
        target.rlOrderEmpty = finder.castView(view, R.id.rl_order_empty, "field 'rlOrderEmpty'");
        view = finder.findRequiredView(source, R.id.list_container, "field 'listContainer'");
        target.listContainer = finder.castView(view, R.id.list_container, "field 'listContainer'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        Resources res = context.getResources();
        target.defError = res.getString(R.string.def_no_network);
    }

    @Override
    public void unbind(T target) {
        // defError is a plain string and is not cleared here.
        target.materialStylePtrFrame = null;
        target.llBlogLoading = null;
        target.rlOrderEmpty = null;
        target.listContainer = null;
        target.header = null;
    }
}
