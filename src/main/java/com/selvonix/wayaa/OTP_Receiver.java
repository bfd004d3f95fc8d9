/*
 * Pulls a one-time code out of incoming SMS broadcasts and writes it into an EditText registered
 * beforehand through setEditText. Every message in the broadcast is scanned, so when several
 * contain a code, the last one wins.
 */
package com.selvonix.wayaa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.EditText;

import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyphone;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OTP_Receiver extends BroadcastReceiver
{

    /**
     * Static, so one field is shared by every receiver instance. It is null until setEditText
     * runs, and a code arriving before then would fail on setText.
     */
    private static EditText editText;
    private verifyphone verifyPhone=null;

    public void setEditText(EditText editText)
    {
        OTP_Receiver.editText = editText;
    }

    public void setVerifyPhone(verifyphone verifyPhone)
    {
        this.verifyPhone = verifyPhone;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message1;
        SmsMessage[] smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        for(SmsMessage sms: smsMessages){
            message1 = sms.getMessageBody();
            // Pick the first four-digit code out of the message
            Pattern p = Pattern.compile("(|^)\\d{4}");
            Matcher m = p.matcher(message1);
            if(m.find()){
                String code =m.group(0);
                editText.setText(code);
            }
        }
    }
}
