/*
 * Callback through which a view receives a result as a plain string.
 */
package com.minevex.view;

import framework.view.IView;

public interface IFeedBackView extends IView{

   public void showResult(String data);
}
