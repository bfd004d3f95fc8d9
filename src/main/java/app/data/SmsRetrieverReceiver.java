/*
 * Receives the SMS Retriever broadcast and passes its outcome to one listener. On success it hands
 * over the consent Intent carried in the extras, on timeout it calls onTimeout, and other status
 * codes are dropped.
 */
package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsRetrieverReceiver extends BroadcastReceiver {

    public interface SmsListener {
        void onConsentIntent(Intent consentIntent);
        void onTimeout();
    }

    /**
     * Must be assigned before a broadcast arrives, because both branches call it without a null
     * check.
     */
    public SmsListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            // The Status read from EXTRA_STATUS decides which listener method runs.
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    listener.onConsentIntent(consentIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    listener.onTimeout();
                    break;
            }
        }
    }
}
