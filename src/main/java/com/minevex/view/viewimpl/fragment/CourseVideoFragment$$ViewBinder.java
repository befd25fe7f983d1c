/*
 * Binds a CourseVideoFragment's views and string resource. bind finds the list and the
 * pull-to-refresh frame by id in the source, casts them into the target's fields, and reads the
 * no-network text from the context's resources. unbind clears only the two view fields and leaves
 * the string in place.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;
import com.huewu.pla.lib.MultiColumnListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CourseVideoFragment$$ViewBinder<T extends CourseVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    target.materialStylePtrFrame = finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    Resources res = finder.getContext(source).getResources();
    target.defNoNetwork = res.getString(R.string.def_no_network);
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.materialStylePtrFrame = null;
  }
}
