/*
 * Holds only a nested listener interface, whose two methods report success with a response string
 * or failure with an error message.
 */
package com.flutterwave.raveandroid.data;

public class Callbacks {

    public interface OnLogEventComplete {
        void onSuccess(String response);

        void onError(String errorMessage);
    }
}
