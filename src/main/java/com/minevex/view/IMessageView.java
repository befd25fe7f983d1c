/*
 * Callback through which a view receives a list of Message entries.
 */
package com.minevex.view;

import com.minevex.module.domain.Message;

import framework.view.IView;

import java.util.List;

public interface IMessageView  extends IView  {
    public void showMessage(List<Message> msgs);
}
