/*
 * Fetches a report file asynchronously, writes the response bytes to report.xlsx in the shared
 * downloads directory, and passes each outcome to the activity's UI thread. There are four
 * outcomes: a saved file, a write error, a non-success HTTP status and a transport failure. Each
 * posts its own Runnable, which re-enables the download button and shows a dialog.
 */
package com.selvonix.wayaa.ui.main.ui.shop;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

class DownloadCallback implements Callback {
    /**
     * Activity whose runOnUiThread and download button every posted Runnable uses, reached from
     * them through this callback.
     */
    final order_listactivity activity;

    DownloadCallback(order_listactivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            try {
                // Save the file to the downloads directory
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.xlsx");
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(response.body().bytes());
                fos.close();

                // Log success message
                Log.i("DownloadSuccess", "File downloaded successfully: " + file.getAbsolutePath());

                activity.runOnUiThread(new FileSavedRunnable(this, file));
            } catch (IOException e) {
                // Log file write error
                Log.e("FileWriteError", "Failed to write file: " + e.getMessage());


                activity.runOnUiThread(new FileWriteFailedRunnable(this, e));

            }
        } else {
            // Log response error
            Log.e("ResponseError", "Failed to download file: " + response.message());


            activity.runOnUiThread(new DownloadResponseErrorRunnable(this, response));
        }
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // Log download error
        Log.e("DownloadError", "Failed to download file: " + e.getMessage());


        activity.runOnUiThread( new DownloadFailedRunnable(this, e) );
    }
}
