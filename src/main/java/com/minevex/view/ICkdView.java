/*
 * Callback through which a view receives a list of strings by way of deliverResult.
 */
package com.minevex.view;

import framework.view.IView;

import java.util.List;

public interface ICkdView extends IView {

    public void deliverResult(List<String> data);
}
