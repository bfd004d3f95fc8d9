// Stand-in for com.google.android.gms.auth.api.phone.SmsRetriever (Play services auth-api-phone), written from the callers.
package com.google.android.gms.auth.api.phone;

/** The names of the broadcast that Play services sends when a verification SMS arrives. */
public final class SmsRetriever {

    /** Action of the broadcast. */
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    /** Extra holding the com.google.android.gms.common.api.Status of the retrieval. */
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    /** Extra holding the Intent that asks the user to share the message. */
    public static final String EXTRA_CONSENT_INTENT = "com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT";

    private SmsRetriever() {
    }
}
