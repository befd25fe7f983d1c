/*
 * Callback through which a view receives a list of BlogItem entries.
 */
package com.minevex.view;

import com.minevex.module.domain.BlogItem;

import framework.view.IView;

import java.util.List;

public interface IBlogCategoryView extends IView {

    public void showBlog(List<BlogItem> blogs);
}
