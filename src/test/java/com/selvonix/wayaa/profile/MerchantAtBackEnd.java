/*
 * Registers a merchant at the BackendServer and writes the same prefs keys the log-in keeps, so
 * app screens send authenticated requests as that merchant. post is the single HTTP helper: it
 * sends a JSON body, adds Basic auth when given a user and password, and returns the parsed reply
 * with the HTTP status added. postAs and logIn both build on it.
 */
package com.selvonix.wayaa.profile;

import app.data.PermissionPrefs;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import stubs.server.BackendServer;

/**
 * A merchant registered at the back-end stand-in and logged in on the app (its prefs as the log-in keeps them).
 * The prefs are written through PermissionPrefs' kept instance, the one this test's SelvonixApp took at start
 * (so the tests do not forget it).
 */
final class MerchantAtBackEnd {
    final String userid;
    final String username;
    /**
     * Always the registration password. It is not updated when a test changes the password, so
     * postAs keeps sending the original one.
     */
    final String password;

    private MerchantAtBackEnd(String userid, String username, String password) {
        this.userid = userid;
        this.username = username;
        this.password = password;
    }

    /**
     * Pre-incremented, so the first merchant gets phone 254712340001 and username shop0001.
     * Because usernames use only the last four digits, they repeat every 10000 registrations.
     */
    private static int registered;

    static MerchantAtBackEnd register(BackendServer backEnd) throws Exception {
        String phone = String.valueOf(254712340000L + ++registered);
        String username = "shop" + phone.substring(phone.length() - 4);
        JSONObject answer = post(backEnd, "/v1/account/register", new JSONObject()
                .put("username", username).put("password", "secret1").put("business_name", "Mama Shop")
                .put("phone_number", phone).put("currency", "KES").put("first_name", "Amina").put("last_name", "Otieno")
                .put("email_address", username + "@mail.example").put("pin", "1234"));
        JSONObject data = answer.getJSONObject("DATA");
        // getInstance is given the running application, so the keys land in the instance the app
        // reads.
        PermissionPrefs prefs = PermissionPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("userid", data.getString("userid"));
        // api_username and api_password come from the reply, while wwapi_username and
        // wwapi_password are the merchant's own log-in.
        prefs.putString("api_username", data.getString("api_username"));
        prefs.putString("api_password", data.getString("api_password"));
        prefs.putString("wwapi_username", username);
        prefs.putString("wwapi_password", "secret1");
        prefs.putString("phonenum", data.getString("phone_number"));
        prefs.putString("businessname", data.getString("business_name"));
        return new MerchantAtBackEnd(data.getString("userid"), username, "secret1");
    }

    /** POSTs JSON (with Basic auth if user and password are given) and answers the reply; the HTTP status goes into "http". */
    static JSONObject post(BackendServer backEnd, String path, JSONObject body, String... basic) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backEnd.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        // Auth is added only for exactly two values; with none, or any other number, the request
        // goes out without it.
        if (basic.length == 2) {
            String credentials = basic[0] + ":" + basic[1];
            http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the status sends the request; statuses of 400 or more are read from the error
        // stream so refusals still parse.
        int status = http.getResponseCode();
        InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // An empty body becomes {}, so a bare 401 answers {"http":401}; an "http" key already
            // in the reply is overwritten by the status.
            return new JSONObject(s.hasNext() ? s.next() : "{}").put("http", status);
        }
    }

    /** The same call as an app screen makes, with this merchant's password. */
    JSONObject postAs(BackendServer backEnd, String path, JSONObject body) throws Exception {
        return post(backEnd, path, body, username, password);
    }

    int logIn(BackendServer backEnd, String withPassword) throws Exception {
        // Sent without Basic auth, and only the status is returned.
        return post(backEnd, "/v1/account/login", new JSONObject().put("username", username).put("password", withPassword)).getInt("http");
    }
}
