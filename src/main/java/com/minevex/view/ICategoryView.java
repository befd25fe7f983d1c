/*
 * Callback through which a view receives a list of Category entries.
 */
package com.minevex.view;

import com.minevex.module.domain.Category;

import framework.view.IView;

import java.util.List;

public interface ICategoryView extends IView {

    public void showCategory(List<Category> data);
}
