/*
 * Defines the callbacks a news screen gets: a list of comments to display, and whether adding a
 * comment succeeded.
 */
package com.minevex.view.viewimpl;

import com.minevex.module.domain.Comment;

import framework.view.IView;

import java.util.List;

public interface INewsView extends IView {
    void showNews(List<Comment> list);

    void addCommentFinish(boolean isSucess);
}
