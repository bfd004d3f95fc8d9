/*
 * Runs on the UI thread when the download succeeded but writing report.xlsx threw an IOException.
 * It restores the download button and shows the exception message under a Save Failed title.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;

import java.io.IOException;

class FileWriteFailedRunnable implements Runnable {
    final DownloadCallback this$0;
    final IOException val$e;

    FileWriteFailedRunnable(final DownloadCallback this$0, final IOException val$e) {
        this.this$0 = this$0;
        this.val$e = val$e;
    }

    public void run() {
        // In DownloadCallback the write-failure catch posts only this Runnable, so this is where
        // the button comes back for that case.
        this$0.activity.downloadButton.setEnabled(true);
        this$0.activity.downloadButton.setText("Next");

        final String message = "Failed to write file: " + val$e.getMessage();
        AlertDialog alertDialog = new AlertDialog.Builder(this$0.activity).create();
        alertDialog.setCancelable(true);
        // Setting Dialog Title
        alertDialog.setTitle("Save Failed");

        // Setting Dialog Message
        alertDialog.setMessage(message);


        // Setting OK Button
        alertDialog.setButton("Okay", new FileWriteFailedDismissListener(this));
        alertDialog.show();
    }
}
