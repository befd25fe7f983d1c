/*
 * Wires a ContentActivity to its layout. bind looks up the list, the pull-to-refresh frame and the
 * header by id in the source, casts each one to its field's type and stores it on the target, then
 * reads the no-network text from the source's resources. unbind sets the three view fields back to
 * null.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.huewu.pla.lib.MultiColumnListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ContentActivity$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.ContentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = (MultiColumnListView) finder.castView(view, R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        target.materialStylePtrFrame = (PtrFrameLayout) finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = (CommonActivityHeaderView) finder.castView(view, R.id.header, "field 'header'");
        // The string comes from resources rather than from a view, so unbind leaves defNoNetwork
        // as it is.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.defNoNetwork = res.getString(R.string.def_no_network);
    }

    @Override
    public void unbind(T target) {

        target.listView = null;
        target.materialStylePtrFrame = null;
        target.header = null;
    }
}
