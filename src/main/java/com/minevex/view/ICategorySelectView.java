/*
 * Callback through which a view is handed the Category passed to selectCategory.
 */
package com.minevex.view;

import com.minevex.module.domain.Category;

import framework.view.IView;

public interface ICategorySelectView extends IView{

    public void  selectCategory(Category big);
}
