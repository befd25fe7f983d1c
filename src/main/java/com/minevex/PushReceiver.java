/*
 * Opens the main frame activity from a received broadcast, choosing the tab by the extras' "type"
 * string: "notice" sets the isOrderTab extra and "coupon" sets isSettingTab, while any other or
 * missing type starts nothing.
 */
package com.minevex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minevex.view.viewimpl.activity.FrameWorkActivity;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getExtras() may return null, in which case there is no "type" and nothing is opened.
        Bundle bundle = intent.getExtras();
        String type = bundle != null ? bundle.getString("type") : null;
        Intent newIntent = new Intent(context, FrameWorkActivity.class);
        if ("notice".equals(type)) {
            // A receiver's context is not an activity, so startActivity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("isOrderTab", true);
            context.startActivity(newIntent);

        } else if ("coupon".equals(type)) {
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtra("isSettingTab", true);
            context.startActivity(newIntent);
        }
    }

}
