/*
 * Callback through which a view receives a single Result object.
 */
package com.minevex.view;

import com.minevex.module.domain.Result;

import framework.view.IView;

public interface ICollectView extends IView {
    public void showResult(Result result);
}
