/*
 * Runs on the UI thread once the report has been written. It restores the download button and
 * shows the saved path, and its Okay button passes the file to OpenFileClickListener for the open
 * or share choice.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;

import java.io.File;

class FileSavedRunnable implements Runnable {
    final DownloadCallback this$0;
    final File val$file;

    FileSavedRunnable(final DownloadCallback this$0, final File val$file) {
        this.this$0 = this$0;
        this.val$file = val$file;
    }


    @Override
    public void run() {
        this$0.activity.downloadButton.setEnabled(true);
        this$0.activity.downloadButton.setText("Next");

        // The absolute path is shown so the user can find report.xlsx even if they never open it
        // from the dialog.
        final String message = "Report downloaded successfully, press okay to open the file saved in the location : " + val$file.getAbsolutePath();
        AlertDialog alertDialog = new AlertDialog.Builder(this$0.activity).create();
        alertDialog.setCancelable(true);
        // Setting Dialog Title
        alertDialog.setTitle("File downloaded");

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting OK Button
        alertDialog.setButton("Okay", new OpenFileClickListener(this));
        alertDialog.show();
    }
}
