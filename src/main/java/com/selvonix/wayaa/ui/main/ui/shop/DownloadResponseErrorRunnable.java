/*
 * Runs on the UI thread when the report file request returns an unsuccessful HTTP response. It
 * restores the download button and shows the response's status message in a cancelable dialog.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.app.AlertDialog;

import okhttp3.Response;

class DownloadResponseErrorRunnable implements Runnable {
    final DownloadCallback this$0;
    final Response val$response;

    DownloadResponseErrorRunnable(final DownloadCallback this$0, final Response val$response) {
        this.this$0 = this$0;
        this.val$response = val$response;
    }

    @Override
    public void run() {
        this$0.activity.downloadButton.setEnabled(true);
        this$0.activity.downloadButton.setText("Next");

        // Only the HTTP status message goes into the text; the response body is not read here, so
        // the dialog shows just the reason phrase.
        final String message = "Failed to download file: " + val$response.message();
        AlertDialog alertDialog = new AlertDialog.Builder(this$0.activity).create();
        alertDialog.setCancelable(true);
        // Setting Dialog Title
        alertDialog.setTitle("Download Failed");

        // Setting Dialog Message
        alertDialog.setMessage(message);


        // Setting OK Button
        alertDialog.setButton("Okay", new DownloadResponseErrorDismissListener(this));
        alertDialog.show();
    }
}
