/*
 * Dismisses the dialog raised when the report file server answers with a non-success HTTP status;
 * pressing Okay only closes it.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.content.DialogInterface;

class DownloadResponseErrorDismissListener implements DialogInterface.OnClickListener {
    final DownloadResponseErrorRunnable this$0;

    DownloadResponseErrorDismissListener(DownloadResponseErrorRunnable this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
