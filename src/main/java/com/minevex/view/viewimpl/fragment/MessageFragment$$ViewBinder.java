/*
 * Connects six view fields of a MessageFragment to the views with matching resource ids, and later
 * drops them. bind must run on the inflated layout before the fragment touches those fields, and
 * unbind clears the same six so the fragment stops holding the views.
 */
package com.minevex.view.viewimpl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageFragment$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.MessageFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each lookup is required: the finder gets the field name, so a view that is missing or of
    // another type fails with that name instead of leaving the field null.
    target.listContainer = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.list_container, "field 'listContainer'"), R.id.list_container, "field 'listContainer'"));
    target.ivOrderLogo = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_order_logo, "field 'ivOrderLogo'"), R.id.iv_order_logo, "field 'ivOrderLogo'"));
    target.emptyTips = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.empty_tips, "field 'emptyTips'"), R.id.empty_tips, "field 'emptyTips'"));
    target.rlOrderEmpty = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_order_empty, "field 'rlOrderEmpty'"), R.id.rl_order_empty, "field 'rlOrderEmpty'"));
    target.materialStylePtrFrame = ((PtrFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'"), R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'"));
    target.header = ((CommonActivityHeaderView)finder.castView((View)finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Every field set in bind is reset here, so a field added to one method must be added to the
    // other too.
    target.listContainer = null;
    target.ivOrderLogo = null;
    target.emptyTips = null;
    target.rlOrderEmpty = null;
    target.materialStylePtrFrame = null;
    target.header = null;
  }
}
