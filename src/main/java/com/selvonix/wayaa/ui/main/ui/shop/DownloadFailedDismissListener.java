/*
 * Closes the transport-failure dialog shown by DownloadFailedRunnable when its Okay button is
 * pressed, with no further action.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.DialogInterface;

class DownloadFailedDismissListener implements DialogInterface.OnClickListener {
    final DownloadFailedRunnable this$0;

    DownloadFailedDismissListener(DownloadFailedRunnable this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
