/*
 * Callback through which a view learns, as a boolean, whether a like succeeded.
 */
package com.minevex.view;

import framework.view.IView;

public interface ILikeView extends IView {

    public void showLikeResult(boolean success);
}
