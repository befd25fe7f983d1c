/*
 * Callbacks that give a view a list of City entries, or a getcitiesError notice with no argument.
 */
package com.minevex.view;

import com.minevex.module.domain.City;

import framework.view.IView;

import java.util.List;

public interface ICitySelectView extends IView {

    public void showCities(List<City> cities);

    public void getcitiesError();
}
