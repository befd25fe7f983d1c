/*
 * Copies seven views from an inflated news row into the matching fields of a
 * NewsAdapter.ViewHolder, and clears them again on unbind. ButterKnife calls bind when the holder
 * is built and unbind when the holder is released. Each view is looked up by its resource id and
 * then cast to the field's declared type.
 */
package com.minevex.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class NewsAdapter$ViewHolder$$ViewBinder<T extends NewsAdapter.ViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs one lookup and one cast for each of the seven ids, in a fixed order. The quoted field
	 * description is the text ButterKnife puts in its error if a required view is missing from the
	 * layout.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.iv_news_img,
				"field 'ivNewsImg'");
		target.ivNewsImg = finder.castView(view, R.id.iv_news_img,
				"field 'ivNewsImg'");
		view = (View) finder.findRequiredView(source,
				R.id.tv_news_like_content, "field 'tvNewsLikeContent'");
		target.tvNewsLikeContent = finder.castView(view,
				R.id.tv_news_like_content, "field 'tvNewsLikeContent'");
		view = (View) finder.findRequiredView(source,
				R.id.tv_news_lastupdate, "field 'tvNewsLastupdate'");
		target.tvNewsLastupdate = finder.castView(view,
				R.id.tv_news_lastupdate, "field 'tvNewsLastupdate'");
		view = (View) finder.findRequiredView(source, R.id.rl_news_profile,
				"field 'rlNewsProfile'");
		target.rlNewsProfile = finder.castView(view,
				R.id.rl_news_profile, "field 'rlNewsProfile'");

		view = (View) finder.findRequiredView(source,
				R.id.tv_news_orginal_content, "field 'tvNewsOrginalContent'");
		target.tvNewsOrginalContent = finder.castView(view,
				R.id.tv_news_orginal_content, "field 'tvNewsOrginalContent'");
		view = (View) finder.findRequiredView(source,
				R.id.tv_news_old_content,
				"field 'tvNewsOldContent'");
		target.tvNewsOldContent = finder.castView(view,
				R.id.tv_news_old_content, "field 'tvNewsOldContent'");
		view = (View) finder.findRequiredView(source,
				R.id.rl_news_orginal_content, "field 'rlNewsOrginalContent'");
		target.rlNewsOrginalContent = finder.castView(view,
				R.id.rl_news_orginal_content, "field 'rlNewsOrginalContent'");

	}

	/**
	 * Sets all seven fields that bind filled back to null, so the holder stops referring to views
	 * from the row layout.
	 */
	@Override
	public void unbind(T target) {
		target.ivNewsImg = null;
		target.tvNewsLikeContent = null;
		target.tvNewsLastupdate = null;
		target.rlNewsProfile = null;
		target.tvNewsOrginalContent = null;
		target.tvNewsOldContent = null;
		target.rlNewsOrginalContent = null;
	}
}
