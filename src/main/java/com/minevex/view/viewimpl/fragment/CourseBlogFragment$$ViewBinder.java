/*
 * Binds CourseBlogFragment's multi-column list, pull-to-refresh frame and loading bar by id, and
 * findRequiredView throws if any of them is absent. It also loads the no-network string from the
 * source's resources. unbind nulls the three view fields but leaves defNoNetwork set.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;
import com.huewu.pla.lib.MultiColumnListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class CourseBlogFragment$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.CourseBlogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.list fills the listView field; the quoted description names that field in any error
    // message.
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (MultiColumnListView) finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    target.materialStylePtrFrame = (PtrFrameLayout) finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
    view = finder.findRequiredView(source, R.id.ll_blog_loading, "field 'llBlogLoading'");
    target.llBlogLoading = (LinearLayout) finder.castView(view, R.id.ll_blog_loading, "field 'llBlogLoading'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.defNoNetwork = res.getString(R.string.def_no_network);
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.materialStylePtrFrame = null;
    target.llBlogLoading = null;
  }
}
