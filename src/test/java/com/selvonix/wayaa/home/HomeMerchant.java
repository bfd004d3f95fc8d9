/*
 * Registers a merchant by posting to /v1/account/register without credentials. It then writes the
 * returned account fields into PermissionPrefs as the session the app reads, and keeps what later
 * authenticated POSTs need. signedIn must come first: it clears preferences from earlier tests,
 * points the app at the running server, and is the only way to build an instance. post then sends
 * requests as that merchant with Basic authentication, using the fixed password given at
 * registration.
 */
package com.selvonix.wayaa.home;

import android.content.Context;
import android.util.Base64;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.ui.main.application.BackendSetting;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import org.json.JSONObject;
import stubs.server.BackendServer;

/** A merchant registered with the stand-in, the session keys the log-in screen saves for it, and its own calls to set up data. */
final class HomeMerchant {
    private final BackendServer backEnd;
    final String userid;
    final String username;

    private HomeMerchant(BackendServer backEnd, String userid, String username) {
        this.backEnd = backEnd;
        this.userid = userid;
        this.username = username;
    }

    /**
     * Forgets the preferences written by earlier tests before returning the store, so no session
     * or setting carries over.
     */
    static PermissionPrefs freshPrefs(Context app) throws Exception {
        AppTestSupport.forgetPrefsOfEarlierTests();
        return PermissionPrefs.getInstance(app);
    }

    static HomeMerchant signedIn(BackendServer backEnd, Context app, String username, String phone) throws Exception {
        freshPrefs(app);
        BackendSetting.install(); // the app's onCreate ran before this test started the stand-in
        // Registration sends no Authorization header. The account fields are read from the reply's
        // DATA object, and a missing DATA object or field throws JSONException, which fails the
        // setup.
        JSONObject data = call(backEnd, "/v1/account/register", null, new JSONObject().put("username", username).put("password", "secret99")
                .put("business_name", "Mama Mboga").put("phone_number", phone).put("currency", "KES")).getJSONObject("DATA");
        PermissionPrefs prefs = PermissionPrefs.getInstance(app);
        prefs.putString("userid", data.getString("userid"));
        prefs.putString("wwapi_username", data.getString("username"));
        // The password is not taken from the reply; the same literal sent at registration is
        // stored.
        prefs.putString("wwapi_password", "secret99");
        prefs.putString("api_username", data.getString("api_username"));
        prefs.putString("api_password", data.getString("api_password"));
        prefs.putString("businessname", data.getString("business_name"));
        prefs.putString("phonenum", data.getString("phone_number"));
        prefs.putString("loginuser_country", data.getString("country"));
        prefs.putString("loginuser_currency", data.getString("currency"));
        return new HomeMerchant(backEnd, data.getString("userid"), username);
    }

    /** A request of the merchant's own (Basic auth), as another screen or channel would make it. */
    JSONObject post(String path, JSONObject body) throws Exception {
        // Sends username:secret99 as the credentials; for username mboga that is mboga:secret99.
        return call(backEnd, path, username + ":secret99", body);
    }

    private static JSONObject call(BackendServer backEnd, String path, String credentials, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backEnd.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (credentials != null) {
            // Base64 of the UTF-8 user:password pair. NO_WRAP keeps the header on one line, with
            // no trailing newline.
            http.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        // Closing the output stream finishes the request body before the response is read.
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so a refused call fails the
        // test. The \A delimiter makes next() return the whole body as a single token.
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
