/*
 * Callback through which a view receives a list of ICON entries.
 */
package com.minevex.view;

import com.minevex.module.domain.ICON;

import framework.view.IView;

import java.util.List;

public interface IIconUpdate extends IView {

    public void updateIcon(List<ICON> data);
}
