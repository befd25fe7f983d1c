/*
 * Looks up six views of a BlogListActivity by resource id and stores each in the matching field,
 * then reads two string resources into its string fields. unbind nulls the six view fields again
 * and leaves the two strings as they are.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

/**
 * Writes straight into BlogListActivity's fields, which have no access modifier, so this class
 * only compiles while it sits in the same package as that activity.
 */
public class BlogListActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.BlogListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The context comes from the source object and is used only to reach the string resources
        // at the end of bind.
        Context context = finder.getContext(source);
        // Each lookup passes a description naming the target field, so a view that is missing or
        // of the wrong type is reported by that field name.
        view = finder.findRequiredView(source, R.id.ll_blog_list_back, "field 'llBlogListBack'");
        target.llBlogListBack = finder.castView(view, R.id.ll_blog_list_back, "field 'llBlogListBack'");
        view = finder.findRequiredView(source, R.id.tv_video_share, "field 'tvVideoShare'");
        target.tvVideoShare = finder.castView(view, R.id.tv_video_share, "field 'tvVideoShare'");
        view = finder.findRequiredView(source, R.id.ll_blog_loading, "field 'llBlogLoading'");
        target.llBlogLoading = finder.castView(view, R.id.ll_blog_loading, "field 'llBlogLoading'");
        view = finder.findRequiredView(source, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        target.materialStylePtrFrame = finder.castView(view, R.id.material_style_ptr_frame, "field 'materialStylePtrFrame'");
        view = finder.findRequiredView(source, R.id.list, "field 'listView'");
        target.listView = finder.castView(view, R.id.list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_category_detail_title, "field 'tvCategoryDetailTitle'");
        target.tvCategoryDetailTitle = finder.castView(view, R.id.tv_category_detail_title, "field 'tvCategoryDetailTitle'");
        // The strings are read once at bind time and are not updated if the resources change
        // later.
        Resources res = context.getResources();
        target.tipNoNetwork = res.getString(R.string.def_no_network);
        target.titleBlog = res.getString(R.string.title_blog);
    }

    @Override
    public void unbind(T target) {
        // Only view references are cleared; tipNoNetwork and titleBlog keep their text after
        // unbind.
        target.llBlogListBack = null;
        target.tvVideoShare = null;
        target.llBlogLoading = null;
        target.materialStylePtrFrame = null;
        target.listView = null;
        target.tvCategoryDetailTitle = null;
    }
}
