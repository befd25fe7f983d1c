/*
 * Connects six view fields of an OrderFragment, among them the refresh frame, the coupon tip views
 * and the paging loading row, to the views found by resource id, and releases them again. bind has
 * to run on the inflated layout before any of these fields is used, and unbind nulls the same six.
 */
package com.minevex.view.viewimpl.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OrderFragment$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.OrderFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.materialStylePtrFrame = ((PtrFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'"), R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'"));
    target.rlCouponTip = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_coupon_tip, "field 'rlCouponTip'"), R.id.rl_coupon_tip, "field 'rlCouponTip'"));
    target.llBlogLoading = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_blog_loading, "field 'llBlogLoading'"), R.id.ll_blog_loading, "field 'llBlogLoading'"));
    target.rlOrderEmpty = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_order_empty, "field 'rlOrderEmpty'"), R.id.rl_order_empty, "field 'rlOrderEmpty'"));
    // Required lookup: a view that is absent or of another type fails with the field name in the
    // message rather than leaving the field null.
    target.listContainer = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.list_container, "field 'listContainer'"), R.id.list_container, "field 'listContainer'"));
    target.tvCouponTip = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_coupon_tip, "field 'tvCouponTip'"), R.id.tv_coupon_tip, "field 'tvCouponTip'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Mirrors bind field for field; after this, callers must null-check the fields, as scrollTop
    // does.
    target.materialStylePtrFrame = null;
    target.rlCouponTip = null;
    target.llBlogLoading = null;
    target.rlOrderEmpty = null;
    target.listContainer = null;
    target.tvCouponTip = null;
  }
}
