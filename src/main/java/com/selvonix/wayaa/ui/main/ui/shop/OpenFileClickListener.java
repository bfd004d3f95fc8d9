/*
 * Handles Okay on the download-complete dialog by dismissing it, then reaching the activity
 * through the Runnable and its callback to offer open or share.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.DialogInterface;

class OpenFileClickListener implements DialogInterface.OnClickListener {
    final FileSavedRunnable this$1;

    OpenFileClickListener(FileSavedRunnable this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        DownloadCallback outerCallback = this$1.this$0;
        outerCallback.activity.showFileOptions(this$1.val$file);
    }
}
