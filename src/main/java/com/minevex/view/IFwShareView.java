/*
 * Callbacks that give a view a ShareInfo object, or an updateAppShareFail notice with no argument.
 */
package com.minevex.view;

import com.minevex.module.domain.ShareInfo;

import framework.view.IView;

public interface IFwShareView extends IView {
	void updateAppShareinfo(ShareInfo appInfo);
	void updateAppShareFail();
}
