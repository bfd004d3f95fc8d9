/*
 * Tests phone verification with the code the BackendServer issues after the phone code request
 * made in setUp. smsReceived builds an SMS_RECEIVED broadcast whose single PDU carries that code,
 * so the app's receiver can fill the code field. The tests then submit a code and check either the
 * toast, the next screen and the back-end profile, or the refusal dialog.
 */
package com.selvonix.wayaa.profile;

import static com.selvonix.wayaa.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.EditText;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyphone;
import com.selvonix.wayaa.ui.main.ui.accountsetup.verifyphonemanual;
import com.selvonix.wayaa.usersetup.accountprofile;
import java.io.ByteArrayOutputStream;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.BackendServer;

/** Phone verification with the code the stand-in "sent" by SMS (verifyphone, verifyphonemanual, OTP_Receiver). */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeTest {
    private static BackendServer backEnd;
    private MerchantAtBackEnd merchant;

    @Before
    public void setUp() throws Exception {
        merchant = MerchantAtBackEnd.register(backEnd);
        // Requested with the merchant's credentials, so each test starts with a pending phone
        // code; the reply is not checked.
        merchant.postAs(backEnd, "/v1/account/verify/requestphone", new JSONObject());
    }

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = AppTestSupport.startBackEnd(); // before the app starts: its setting is read at start
    }

    @AfterClass
    public static void stopBackEnd() {
        AppTestSupport.stopBackEnd(backEnd);
    }

    /** An SMS_RECEIVED broadcast carrying one GSM SMS-DELIVER PDU (7-bit text) from the given number. */
    static Intent smsReceived(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER
        // The address length counts digits, not bytes: 12 for a 12-digit number.
        pdu.write(from.length());
        pdu.write(0x91); // international number
        // An odd digit count is padded with F, so every byte holds two digits.
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            // Digits go in swapped pairs, low nibble first, so 25 is written as 0x52.
            pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x00); // GSM 7-bit alphabet
        pdu.write(new byte[]{0x42, 0x10, 0x21, 0x31, 0x22, 0x00, 0x00}, 0, 7); // time stamp
        // With the 7-bit alphabet, the length counts characters (septets), not bytes.
        pdu.write(text.length());
        int bits = 0, buffer = 0;
        for (char c : text.toCharArray()) {
            // Each character adds seven bits above those still buffered. For "Yo", Y (0x59) sits
            // in bits 0 to 6 and o (0x6f) in bits 7 to 13, giving a buffer of 0x37D9.
            buffer |= (c & 0x7f) << bits;
            bits += 7;
            // Every full byte is written low byte first: 0xD9 goes out, leaving 0x37 with six bits
            // pending.
            while (bits >= 8) {
                pdu.write(buffer & 0xff);
                buffer >>>= 8;
                bits -= 8;
            }
        }
        // The last partial byte carries the leftover bits, padded with zeros.
        if (bits > 0) pdu.write(buffer & 0xff);
        // pdus and format are the extras that Telephony.Sms.Intents.getMessagesFromIntent reads.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }

    @Test
    public void anIncomingSmsFillsTheCodeWhichVerifiesThePhone() throws Exception {
        verifyphone screen = Robolectric.buildActivity(verifyphone.class).setup().get();
        // Read before the broadcast, so the message carries the current code.
        String code = backEnd.otp(merchant.userid, "phone");
        RuntimeEnvironment.getApplication().sendBroadcast(smsReceived("254700000001", "Your verification code is " + code + ". It expires in 10 minutes"));
        // Runs the queued broadcast delivery on the main looper, so the receiver has filled the
        // field before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        EditText codeInput = screen.findViewById(R.id.verificationcodeinput);
        assertEquals(code, codeInput.getText().toString());

        screen.findViewById(R.id.verifycodebutton).performClick();
        assertTrue(idleUntil(() -> "Phone number verified".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(accountprofile.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Checked at the back end, not only on screen, so the verification must have been stored.
        JSONObject profile = merchant.postAs(backEnd, "/v1/account/accountinformation", new JSONObject()).getJSONObject("profile");
        assertEquals("VERIFIED", profile.getString("phone_verification"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        verifyphonemanual screen = Robolectric.buildActivity(verifyphonemanual.class).setup().get();
        ((EditText) screen.findViewById(R.id.verificationcodeinput)).setText("99999");
        // Submits a fixed code that the test expects the back end to refuse.
        screen.findViewById(R.id.verifycodebutton).performClick();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Verification Failed", shadowOf(dialog).getTitle().toString());
        assertEquals("The code is wrong or has expired", shadowOf(dialog).getMessage().toString());
        // A refused code starts no further screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
