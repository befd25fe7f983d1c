/*
 * Callback through which a view receives a single SettingInfo object.
 */
package com.minevex.view;

import com.minevex.module.domain.SettingInfo;

import framework.view.IView;

public interface ISettingView extends IView  {
    public void showSetting(SettingInfo info);
}
