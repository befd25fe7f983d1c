/*
 * Connects CourseActivity's view and string fields to its layout. bind looks up each required view
 * by resource id in source, casts it to the field's type and assigns it, then reads the no-network
 * string into defMessage. unbind clears the five view fields again.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

public class CourseActivity$$ViewBinder<T extends CourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so every id bound
    // here has to exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.ll_course_category_container, "field 'llCourseCategoryContainer'");
    target.llCourseCategoryContainer = (LinearLayout) finder.castView(view, R.id.ll_course_category_container, "field 'llCourseCategoryContainer'");
    view = finder.findRequiredView(source, R.id.view_course_cover, "field 'viewCover'");
    target.viewCover = view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (CommonActivityHeaderView) finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.iv_album_banner_cover, "field 'ivAlbumBannerCover'");
    target.ivAlbumBannerCover = (ImageView) finder.castView(view, R.id.iv_album_banner_cover, "field 'ivAlbumBannerCover'");
    view = finder.findRequiredView(source, R.id.tv_album_banner_title, "field 'tvAlbumBannerTitle'");
    target.tvAlbumBannerTitle = (TextView) finder.castView(view, R.id.tv_album_banner_title, "field 'tvAlbumBannerTitle'");
    target.defMessage = finder.getContext(source).getResources().getString(R.string.def_no_network);
  }

  @Override
  public void unbind(T target) {
    // defMessage is not cleared, since it holds a string rather than a view.
    target.llCourseCategoryContainer = null;
    target.viewCover = null;
    target.header = null;
    target.ivAlbumBannerCover = null;
    target.tvAlbumBannerTitle = null;
  }
}
