/*
 * Background task that creates a MessageAlertPresenter, initialises it with null arguments, asks
 * it for message alerts using the context, and then records the current time under date_lastalert.
 */
package com.minevex.module.engine;

import android.content.Context;
import android.os.AsyncTask;

import com.minevex.module.presenter.MessageAlertPresenter;
import com.minevex.util.DateUtil;
import com.minevex.util.PFUtils;

public class MessageAlertTask extends AsyncTask<Void, Void, Void> {
    private Context context;

    public MessageAlertTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A missing timestamp reads as 0.
        long lastUpdateDate = PFUtils.getPrefLong(context, "date_lastalert", 0);
        long currentTime = System.currentTimeMillis();
        DateUtil.calcIntervalTime(currentTime, lastUpdateDate);
        checkAlert();
        return null;
    }

    /**
     * 检查messagealert信息
     */
    private void checkAlert() {
        MessageAlertPresenter presenter = new MessageAlertPresenter();
        presenter.init(null, null);
        presenter.getMessageAlert(context);
        // The timestamp is written once getMessageAlert returns normally, whatever alerts it
        // found.
        updateTimeTag();
    }

    //更新时间标签
    public void updateTimeTag() {
        PFUtils.setPrefLong(context, "date_lastalert", System.currentTimeMillis());
    }
}
