/*
 * Builds an AlertDialog with a title, a message and up to two buttons, shows it, and returns it so
 * the caller can dismiss it later.
 */
package com.minevex.view.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message dialog; a null button text leaves that button out.
 */
public class DialogManager {

    public AlertDialog showDialog(Context context, String title, String message,
                                  String positiveText, String negativeText,
                                  DialogInterface.OnClickListener onPositive,
                                  DialogInterface.OnClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message);
        if (positiveText != null) {
            // A null listener with non-null text still gives a button, and that button only
            // dismisses the dialog.
            builder.setPositiveButton(positiveText, onPositive);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, onNegative);
        }
        AlertDialog dialog = builder.create();
        // The dialog is shown before it is returned, so the context must be able to host a window,
        // such as a running Activity.
        dialog.show();
        return dialog;
    }
}
