/*
 * Runs on the UI thread after the report file request fails before any response arrives. It
 * restores the download button and shows a cancelable dialog with the exception message.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;

import java.io.IOException;

class DownloadFailedRunnable implements Runnable {
    final DownloadCallback this$0;
    final IOException val$e;

    DownloadFailedRunnable(DownloadCallback this$0, IOException val$e) {
        this.this$0 = this$0;
        this.val$e = val$e;
    }

    @Override
    public void run() {
        // downloadReport disabled the button with a progress label before the request, so
        // re-enabling it here lets the user try again.
        this$0.activity.downloadButton.setEnabled(true);
        this$0.activity.downloadButton.setText("Next");
        final String message = "Failed to download file: "+val$e.getMessage();
        AlertDialog alertDialog = new AlertDialog.Builder(this$0.activity).create();
        alertDialog.setCancelable(true);
        // Setting Dialog Title
        alertDialog.setTitle("Download Failed");

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting OK Button
        alertDialog.setButton("Okay", new DownloadFailedDismissListener(this));
        alertDialog.show();
    }
}
