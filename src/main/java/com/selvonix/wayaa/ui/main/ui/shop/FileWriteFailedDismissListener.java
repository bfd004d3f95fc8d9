/*
 * Dismisses the Save Failed dialog when its Okay button is pressed; no retry or further action
 * follows.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.DialogInterface;

class FileWriteFailedDismissListener implements DialogInterface.OnClickListener {
    final FileWriteFailedRunnable this$0;

    FileWriteFailedDismissListener(FileWriteFailedRunnable this$1) {
        this$0 = this$1;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
