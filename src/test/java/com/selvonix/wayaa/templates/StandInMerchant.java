/*
 * Signs up a new merchant on BackendServer over HTTP and writes the returned credentials to
 * PermissionPrefs under the keys a log-in uses. It then uploads the given customers and reads them
 * back with the customer_id the server assigned. Those customers go into the app's list and into
 * customerIds, so tests can select customers by phone and query backEnd.messages with userid.
 */
package com.selvonix.wayaa.templates;

import android.util.Base64;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import model.Customer;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.server.BackendServer;

/**
 * A merchant signed up on the back-end stand-in and logged in on this device (the prefs the log-in stores),
 * with customers in the stand-in's customer list and in the app's list (as the dashboard loads them).
 */
final class StandInMerchant {
    /**
     * username and password are the ones sent to register and then reused as Basic credentials;
     * userid is assigned by the server.
     */
    final String userid, username, password;
    final PermissionPrefs prefs;
    /** customer_id by phone number, as the stand-in's customer list gives them */
    final Map<String, String> customerIds = new LinkedHashMap<>();

    private StandInMerchant(String userid, String username, String password, PermissionPrefs prefs) {
        this.userid = userid;
        this.username = username;
        this.password = password;
        this.prefs = prefs;
    }

    /** customers: name, phone, name, phone, ... */
    static StandInMerchant signUp(BackendServer backEnd, SelvonixApp app, String... customers) throws Exception {
        // one prefs instance for the app's own reads and for the code that asks PermissionPrefs directly
        AppTestSupport.forgetPrefsOfEarlierTests();
        PermissionPrefs prefs = PermissionPrefs.getInstance(app);
        // The app keeps its own reference in the private field permissionPrefs. Setting that field
        // by reflection makes the app and PermissionPrefs.getInstance share one instance, and this
        // breaks if the field is renamed.
        java.lang.reflect.Field field = SelvonixApp.class.getDeclaredField("permissionPrefs");
        field.setAccessible(true);
        field.set(app, prefs);

        // nanoTime keeps each username new, since the server lives for the whole test class.
        String username = "shop" + System.nanoTime(), password = "secret123";
        // Register is called without credentials, and its DATA object holds the userid plus the
        // api_username and api_password stored below. The phone is 2547 followed by eight
        // zero-padded digits from a random draw; for example, a draw of 0.00000042 gives 42 and so
        // 254700000042.
        JSONObject session = call(backEnd, "POST", "/v1/account/register", null, null, new JSONObject()
                .put("username", username).put("password", password).put("business_name", "Corner Shop")
                .put("phone_number", String.format("2547%08d", (long) (Math.random() * 1e8))).put("currency", "KES"))
                .getJSONObject("DATA");
        StandInMerchant m = new StandInMerchant(session.getString("userid"), username, password, prefs);
        prefs.putString("userid", m.userid);
        prefs.putString("wwapi_username", username);
        prefs.putString("wwapi_password", password);
        prefs.putString("api_username", session.getString("api_username"));
        prefs.putString("api_password", session.getString("api_password"));

        JSONArray contacts = new JSONArray();
        // Reads customers in pairs; an odd count throws ArrayIndexOutOfBoundsException on the last
        // name.
        for (int i = 0; i < customers.length; i += 2)
            contacts.put(new JSONObject().put("full_name", customers[i]).put("phone_number", customers[i + 1]));
        call(backEnd, "POST", "/v1/store/uploadcustomerjson", username, password, new JSONObject().put("data", contacts));
        // Read back rather than built from the arguments, because only the server's list carries
        // customer_id; it returns full_names where the upload sent full_name.
        JSONArray list = call(backEnd, "GET", "/v1/store/customerlist", username, password, null).getJSONArray("DATA");
        ArrayList<Customer> appCustomers = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject c = list.getJSONObject(i);
            // Keyed by phone in the server's order; a phone listed twice keeps only the later id.
            m.customerIds.put(c.getString("phone_number"), c.getString("customer_id"));
            Customer customer = new Customer();
            customer.setFullNames(c.getString("full_names"));
            customer.setPhoneNumber(c.getString("phone_number"));
            customer.setCustomerId(c.getString("customer_id"));
            appCustomers.add(customer);
        }
        app.setCustomers(appCustomers);
        return m;
    }

    private static JSONObject call(BackendServer backEnd, String method, String path, String user, String pass, JSONObject body)
            throws Exception {
        // Throws on an HTTP error status, because getInputStream fails for those; a failed call
        // therefore stops the sign-up instead of returning a body.
        HttpURLConnection c = (HttpURLConnection) new URL(backEnd.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (user != null)
            c.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((user + ":" + pass).getBytes(), Base64.NO_WRAP));
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
