/*
 * Callback through which a view receives a list of Comment entries.
 */
package com.minevex.view;

import com.minevex.module.domain.Comment;

import framework.view.IView;

import java.util.List;

public interface ICommentLeastView extends IView {

    public void showLeast(List<Comment> comments);
}
