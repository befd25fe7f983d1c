/*
 * ButterKnife view binder that fills BlogH5Activity's layout fields and its no-network message
 * string. bind finds each view id in source through the finder, casts it to the declared field
 * type and assigns it, then reads the string from the context's resources. unbind sets the same
 * view fields back to null, so bind has to run on a layout that holds every one of these ids.
 */
package com.minevex.view.viewimpl.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class BlogH5Activity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.BlogH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, which fails with an error naming the quoted field when
    // the id is absent from source, so a layout missing any id stops binding at that field.
    // castView then casts to the field's own type, which is why ll_blogh5_like and
    // ll_blogh5_comment come back as FrameLayout although their ids start with "ll".
    View view;
    view = finder.findRequiredView(source, R.id.wv_blogh5, "field 'wvBlogh5'");
    target.wvBlogh5 = finder.castView(view, R.id.wv_blogh5, "field 'wvBlogh5'");
    view = finder.findRequiredView(source, R.id.ll_blogh5_back, "field 'llBlogh5Back'");
    target.llBlogh5Back = finder.castView(view, R.id.ll_blogh5_back, "field 'llBlogh5Back'");
    view = finder.findRequiredView(source, R.id.ll_blogh5_share, "field 'llBlogh5Share'");
    target.llBlogh5Share = finder.castView(view, R.id.ll_blogh5_share, "field 'llBlogh5Share'");
    view = finder.findRequiredView(source, R.id.iv_share_weixin_room, "field 'ivShareWeixinRoom'");
    target.ivShareWeixinRoom = finder.castView(view, R.id.iv_share_weixin_room, "field 'ivShareWeixinRoom'");
    view = finder.findRequiredView(source, R.id.iv_share_weixin_chat, "field 'ivShareWeixinChat'");
    target.ivShareWeixinChat = finder.castView(view, R.id.iv_share_weixin_chat, "field 'ivShareWeixinChat'");
    view = finder.findRequiredView(source, R.id.iv_share_weibo, "field 'ivShareWeibo'");
    target.ivShareWeibo = finder.castView(view, R.id.iv_share_weibo, "field 'ivShareWeibo'");
    view = finder.findRequiredView(source, R.id.iv_share_cancel, "field 'ivShareCancel'");
    target.ivShareCancel = finder.castView(view, R.id.iv_share_cancel, "field 'ivShareCancel'");
    view = finder.findRequiredView(source, R.id.fl_share_container, "field 'flShareContainer'");
    target.flShareContainer = finder.castView(view, R.id.fl_share_container, "field 'flShareContainer'");
    view = finder.findRequiredView(source, R.id.tv_blog_h5_like, "field 'tvLike'");
    target.tvLike = finder.castView(view, R.id.tv_blog_h5_like, "field 'tvLike'");
    view = finder.findRequiredView(source, R.id.tv_blog_h5_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_blog_h5_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.ll_blogh5_like, "field 'llBlogh5Like'");
    target.llBlogh5Like = finder.castView(view, R.id.ll_blogh5_like, "field 'llBlogh5Like'");
    view = finder.findRequiredView(source, R.id.ll_blogh5_comment, "field 'llBlogh5Comment'");
    target.llBlogh5Comment = finder.castView(view, R.id.ll_blogh5_comment, "field 'llBlogh5Comment'");
    view = finder.findRequiredView(source, R.id.ll_blogh5_collect, "field 'llBlogh5Collect'");
    target.llBlogh5Collect = finder.castView(view, R.id.ll_blogh5_collect, "field 'llBlogh5Collect'");
    view = finder.findRequiredView(source, R.id.iv_blog_h5_like, "field 'ivBLogLike'");
    target.ivBLogLike = finder.castView(view, R.id.iv_blog_h5_like, "field 'ivBLogLike'");
    view = finder.findRequiredView(source, R.id.iv_blog_h5_collect, "field 'ivBlogH5Collect'");
    target.ivBlogH5Collect = finder.castView(view, R.id.iv_blog_h5_collect, "field 'ivBlogH5Collect'");
    // The string is not a view, so it is read through the Resources of the finder's context for
    // source rather than by id lookup; defError is set on every bind.
    Resources res = finder.getContext(source).getResources();
    target.defError = res.getString(R.string.def_no_network);
  }

  /**
   * Only the view fields are cleared here, so the activity holds no references to the old view
   * tree; defError is left with its string after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.wvBlogh5 = null;
    target.llBlogh5Back = null;
    target.llBlogh5Share = null;
    target.ivShareWeixinRoom = null;
    target.ivShareWeixinChat = null;
    target.ivShareWeibo = null;
    target.ivShareCancel = null;
    target.flShareContainer = null;
    target.tvLike = null;
    target.tvComment = null;
    target.llBlogh5Like = null;
    target.llBlogh5Comment = null;
    target.llBlogh5Collect = null;
    target.ivBLogLike = null;
    target.ivBlogH5Collect = null;
  }
}
