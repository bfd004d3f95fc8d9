/*
 * Registers a new merchant account with the BackendServer over plain HTTP, stores its session in
 * the app, and then lets tests make authenticated calls as that merchant. signedUp must come
 * first. It points the running app at a PermissionPrefs instance, registers with no credentials
 * and saves the reply. Every later call authenticates with Basic auth built from the username and
 * the fixed password field. The static counter keeps usernames and phone numbers distinct between
 * sign-ups in one run.
 */
package com.selvonix.wayaa.payments;

import android.content.Context;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.useronboarding.LoginFragment;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/** A merchant signed up at the back-end stand-in, its session saved by the app's own log-in code. */
final class PaymentsMerchant {
    /**
     * Shared by all sign-ups and read twice per sign-up: once for the username before its
     * increment, and once for the phone number after it.
     */
    private static int count;
    final BackendServer backEnd;
    final String userid;
    final String username;
    final String password = "secret77";

    private PaymentsMerchant(BackendServer backEnd, String userid, String username) {
        this.backEnd = backEnd;
        this.userid = userid;
        this.username = username;
    }

    static PaymentsMerchant signedUp(BackendServer backEnd) throws Exception {
        // PermissionPrefs keeps its first instance statically: this test's app and the test use a fresh one.
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.forgetPrefsOfEarlierTests();
        // Reflection sets the app's private permissionPrefs field, which only works when
        // getApplication returns a SelvonixApp. It runs after forgetPrefsOfEarlierTests, so the
        // app and this test share the instance getInstance hands out at this point.
        Field field = SelvonixApp.class.getDeclaredField("permissionPrefs");
        field.setAccessible(true);
        field.set(app, PermissionPrefs.getInstance(app));

        // Post-increment: the first sign-up gets username payshop0 and, with count now 1, phone
        // 2547 followed by 10000001, which gives 254710000001.
        String username = "payshop" + count++;
        // Registration sends no credentials, and getJSONObject throws if the reply carries no DATA
        // object, so a refused registration fails the sign-up here.
        JSONObject data = call(backEnd, "/v1/account/register", null, new JSONObject().put("username", username)
                .put("password", "secret77").put("business_name", "Soko Bora").put("currency", "KES")
                .put("phone_number", String.format("2547%08d", 10000000 + count))).getJSONObject("DATA");
        // Given the same password the account was registered with, so the credentials the app
        // stores match the back end.
        LoginFragment.saveSession(app, data, "secret77");
        return new PaymentsMerchant(backEnd, data.getString("userid"), username);
    }

    /** A call of the merchant's own, as another screen or channel makes it (setting up data). */
    JSONObject call(String path, JSONObject body) throws Exception {
        return call(backEnd, path, username + ":" + password, body);
    }

    /** The merchant's payment accounts at the back end. */
    int accountCount() throws Exception {
        // No request method is set, so this is a GET; a status of 400 or more makes getInputStream
        // throw rather than return a count.
        HttpURLConnection http = (HttpURLConnection) new URL(backEnd.baseUrl() + "/v1/setup/account/listadmin").openConnection();
        String credentials = username + ":" + password;
        http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        try (Scanner s = new Scanner(http.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole body one token, and the count is the length of its
            // DATA array.
            return new JSONObject(s.useDelimiter("\\A").next()).getJSONArray("DATA").length();
        }
    }

    /** A settlement account and a verified identity: what payment requests need at the back end. */
    PaymentsMerchant readyToRequestPayments() throws Exception {
        call("/v1/setup/account/addadmin", new JSONObject().put("accounttype", "MPESA").put("accountcategory", "SETTLEMENT")
                .put("accountfirstname", "Amina").put("accountlastname", "Otieno")
                .put("accountpayload", new JSONObject().put("accountnumber", "254700111222")));
        // The account is added under the merchant's own credentials before the back end marks the
        // identity verified; the reply to the add is not checked.
        backEnd.verifyIdentity(userid);
        return this;
    }

    private static JSONObject call(BackendServer backEnd, String path, String credentials, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backEnd.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // Null only for registration, when there is no account yet to authenticate as.
        if (credentials != null) {
            http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Statuses of 400 or more are read from the error stream, so refusals come back as parsed
        // JSON instead of an exception.
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }
}
