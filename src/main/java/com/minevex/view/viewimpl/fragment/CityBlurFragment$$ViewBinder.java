/*
 * Fills CityBlurFragment's view fields by looking up each required view in source by id and
 * casting it, and reads the no-network message from string resources.
 */
package com.minevex.view.viewimpl.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class CityBlurFragment$$ViewBinder<T extends CityBlurFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_city_select, "field 'lvCitySelect'");
        // findRequiredView fails with the quoted field name when the id is absent from source.
        target.lvCitySelect = finder.castView(view, R.id.lv_city_select, "field 'lvCitySelect'");
        view = finder.findRequiredView(source, R.id.ll_city_select_cancel, "field 'llCitySelectCancel'");
        target.llCitySelectCancel = finder.castView(view, R.id.ll_city_select_cancel, "field 'llCitySelectCancel'");
        target.str_nonetwork = finder.getContext(source).getResources().getString(R.string.def_no_network);
    }

    @Override
    public void unbind(T target) {
        // Unbind releases only the two views; str_nonetwork keeps its string.
        target.lvCitySelect = null;
        target.llCitySelectCancel = null;
    }
}
