/*
 * Connects VenueCollectFragment to its inflated layout. bind looks up four required views in the
 * source by id and casts each into the matching target field, and it also reads the no-network
 * string from resources. unbind clears only the four view fields.
 */
package com.minevex.view.viewimpl.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class VenueCollectFragment$$ViewBinder<T extends VenueCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_container, "field 'listContainer'");
    target.listContainer = finder.castView(view, R.id.list_container, "field 'listContainer'");
    view = finder.findRequiredView(source, R.id.rl_collect_empty, "field 'rlCollectEmpty'");
    target.rlCollectEmpty = finder.castView(view, R.id.rl_collect_empty, "field 'rlCollectEmpty'");
    view = finder.findRequiredView(source, R.id.empty_tips, "field 'emptyTips'");
    target.emptyTips = finder.castView(view, R.id.empty_tips, "field 'emptyTips'");
    view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    target.materialStylePtrFrame = finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    // The string is read through the source's context rather than from a view, and unbind never
    // resets it, so the text stays set after unbinding.
    target.tipNoNetwork = finder.getContext(source).getResources().getString(R.string.def_no_network);
  }

  @Override public void unbind(T target) {
    target.listContainer = null;
    target.rlCollectEmpty = null;
    target.emptyTips = null;
    target.materialStylePtrFrame = null;
  }
}
