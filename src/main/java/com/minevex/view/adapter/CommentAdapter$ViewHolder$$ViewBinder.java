/*
 * Wires each view field of a comment row holder to its child view, found by resource id, and
 * clears those references again on unbind. ButterKnife calls bind with a Finder that searches the
 * source view. findRequiredView fails with the quoted field name when the layout lacks an id, and
 * castView converts the view to the field's declared type. unbind sets each field back to null so
 * a released holder keeps no views.
 */
package com.minevex.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Ids are looked up and cast one after another in field order. A missing view throws at that
   * field, and every later field stays unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_news_img, "field 'ivNewsImg'");
    target.ivNewsImg = finder.castView(view, R.id.iv_news_img, "field 'ivNewsImg'");
    view = finder.findRequiredView(source, R.id.tv_comment_author, "field 'tvCommentAuthor'");
    target.tvCommentAuthor = finder.castView(view, R.id.tv_comment_author, "field 'tvCommentAuthor'");
    view = finder.findRequiredView(source, R.id.tv_comment_update_date, "field 'tvCommentUpdateDate'");
    target.tvCommentUpdateDate = finder.castView(view, R.id.tv_comment_update_date, "field 'tvCommentUpdateDate'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.iv_comment_like, "field 'ivCommentLike'");
    target.ivCommentLike = finder.castView(view, R.id.iv_comment_like, "field 'ivCommentLike'");
    view = finder.findRequiredView(source, R.id.rl_news_profile, "field 'rlNewsProfile'");
    target.rlNewsProfile = finder.castView(view, R.id.rl_news_profile, "field 'rlNewsProfile'");
    view = finder.findRequiredView(source, R.id.tv_news_orginal_content, "field 'tvNewsOrginalContent'");
    target.tvNewsOrginalContent = finder.castView(view, R.id.tv_news_orginal_content, "field 'tvNewsOrginalContent'");
    view = finder.findRequiredView(source, R.id.tv_news_old_content, "field 'tvNewsOldContent'");
    target.tvNewsOldContent = finder.castView(view, R.id.tv_news_old_content, "field 'tvNewsOldContent'");
    view = finder.findRequiredView(source, R.id.rl_news_orginal_content, "field 'rlNewsOrginalContent'");
    target.rlNewsOrginalContent = finder.castView(view, R.id.rl_news_orginal_content, "field 'rlNewsOrginalContent'");
    view = finder.findRequiredView(source, R.id.ll_like_container, "field 'llLikeContainer'");
    target.llLikeContainer = finder.castView(view, R.id.ll_like_container, "field 'llLikeContainer'");
  }

  /**
   * Nulls the same ten fields that bind assigned, so the holder no longer points into the inflated
   * row.
   */
  @Override public void unbind(T target) {
    target.ivNewsImg = null;
    target.tvCommentAuthor = null;
    target.tvCommentUpdateDate = null;
    target.tvCommentCount = null;
    target.ivCommentLike = null;
    target.rlNewsProfile = null;
    target.tvNewsOrginalContent = null;
    target.tvNewsOldContent = null;
    target.rlNewsOrginalContent = null;
    target.llLikeContainer = null;
  }
}
