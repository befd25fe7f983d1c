/*
 * Fills CollectVideoFragment's list and pull-to-refresh frame fields by looking up each required
 * view in source by id and casting it, and reads the no-network message from resources.
 */
package com.minevex.view.viewimpl.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class CollectVideoFragment$$ViewBinder<T extends CollectVideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        // A missing id fails with the quoted field name.
        target.listView = finder.castView(view, R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        target.materialStylePtrFrame = finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        target.defNoNetwork = finder.getContext(source).getResources().getString(R.string.def_no_network);
    }

    @Override
    public void unbind(T target) {
        // Unbind releases only the views; defNoNetwork keeps its string.
        target.listView = null;
        target.materialStylePtrFrame = null;
    }
}
