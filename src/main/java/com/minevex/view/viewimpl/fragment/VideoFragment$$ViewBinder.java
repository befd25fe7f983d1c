/*
 * Generated ButterKnife binder for VideoFragment. bind finds three required views in source by id,
 * casts each into the target's field, then reads defNoNetwork from the string resources of the
 * finder's context. unbind clears only the three view fields and leaves the string.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_video_container, "field 'llVideoContainer'");
    target.llVideoContainer = finder.castView(view, R.id.ll_video_container, "field 'llVideoContainer'");
    view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    target.materialStylePtrFrame = finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    // The context comes from the same source the views were found in, so the string is read from
    // that context's resources.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.defNoNetwork = res.getString(R.string.def_no_network);
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.llVideoContainer = null;
    target.materialStylePtrFrame = null;
  }
}
