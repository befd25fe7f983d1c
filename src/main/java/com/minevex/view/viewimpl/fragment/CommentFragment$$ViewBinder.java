/*
 * Binds the comment screen's views and one string resource onto a CommentFragment using
 * ButterKnife. bind looks up each view by its id in the given source, casts it to the field's type
 * and stores it, then reads the no-network message from the source's resources. unbind drops the
 * view references again. bind must run before the fragment touches any of these fields, and after
 * unbind they stay null until the next bind.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each pair of lines finds a view and
        // then casts it, so a missing id or a view of the wrong widget type stops binding at that
        // field with ButterKnife's error, whose text names the field given in the quoted
        // description.
        View view;
        view = finder.findRequiredView(source, R.id.list_container, "field 'listContainer'");
        target.listContainer = finder.castView(view, R.id.list_container, "field 'listContainer'");
        view = finder.findRequiredView(source, R.id.ll_blog_loading, "field 'llBlogLoading'");
        target.llBlogLoading = finder.castView(view, R.id.ll_blog_loading, "field 'llBlogLoading'");
        view = finder.findRequiredView(source, R.id.iv_order_logo, "field 'ivOrderLogo'");
        target.ivOrderLogo = finder.castView(view, R.id.iv_order_logo, "field 'ivOrderLogo'");
        view = finder.findRequiredView(source, R.id.empty_tips, "field 'emptyTips'");
        target.emptyTips = finder.castView(view, R.id.empty_tips, "field 'emptyTips'");
        view = finder.findRequiredView(source, R.id.rl_order_empty, "field 'rlOrderEmpty'");
        target.rlOrderEmpty = finder.castView(view, R.id.rl_order_empty, "field 'rlOrderEmpty'");
        view = finder.findRequiredView(source, R.id.ll_editor_menu_container, "field 'll_editor_menu_container'");
        target.ll_editor_menu_container = finder.castView(view, R.id.ll_editor_menu_container, "field 'll_editor_menu_container'");
        view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        target.materialStylePtrFrame = finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        view = finder.findRequiredView(source, R.id.tv_comment_editor_reply, "field 'tvReply'");
        target.tvReply = finder.castView(view, R.id.tv_comment_editor_reply, "field 'tvReply'");
        view = finder.findRequiredView(source, R.id.tv_comment_editor_report, "field 'tvReport'");
        target.tvReport = finder.castView(view, R.id.tv_comment_editor_report, "field 'tvReport'");
        view = finder.findRequiredView(source, R.id.tv_comment_editor_float_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_comment_editor_float_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.ll_comment_editor, "field 'll_comment_editor'");
        target.ll_comment_editor = finder.castView(view, R.id.ll_comment_editor, "field 'll_comment_editor'");

        // The context comes from the same source the views were found in, so the string resolves
        // against that screen's resources.
        Context context = finder.getContext(source);
        target.defErrorMessage = context.getResources().getString(R.string.def_no_network);
    }

    @Override
    public void unbind(T target) {
        // Only view fields are cleared here; defErrorMessage keeps its text because it holds no
        // view.
        target.listContainer = null;
        target.llBlogLoading = null;
        target.ivOrderLogo = null;
        target.emptyTips = null;
        target.rlOrderEmpty = null;
        target.ll_editor_menu_container = null;
        target.materialStylePtrFrame = null;

        target.tvReply = null;
        target.tvReport = null;
        target.tvCancel = null;
        target.ll_comment_editor = null;
    }
}
