/*
 * Builds a signed-in merchant for the bot tests without driving the sign-up screens. It registers
 * a unique user directly over HTTP, writes the returned credentials and setup flags into a fresh
 * PermissionPrefs, and sets that object into SelvonixApp so the app and the tests use the same
 * store. An instance then makes authenticated JSON calls to the server, as the screens do, and
 * reads back product, FAQ and menu names. Static helpers open the drawer on a named page and find
 * the fragment it shows.
 */
package com.selvonix.wayaa.bot;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.R;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import com.selvonix.wayaa.ui.main.selvonixDrawerActivity;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.server.BackendServer;

/** A merchant signed up at the back-end stand-in and logged in on the app, with the bot set up. */
final class BotMerchant {
    final BackendServer backEnd;
    /**
     * The password is fixed, while the username gets a nanoTime suffix, so repeated sign-ups on
     * one shared server never collide.
     */
    final String username, password = "secret123";
    final PermissionPrefs prefs;

    private BotMerchant(BackendServer backEnd, String username, PermissionPrefs prefs) {
        this.backEnd = backEnd;
        this.username = username;
        this.prefs = prefs;
    }

    /** Signs up, then stores the session as the log-in does; the first-run setup and template are done. */
    static BotMerchant signedIn(BackendServer backEnd) throws Exception {
        AppTestSupport.forgetPrefsOfEarlierTests();
        SelvonixApp app = (SelvonixApp) RuntimeEnvironment.getApplication();
        PermissionPrefs prefs = PermissionPrefs.getInstance(app);
        // Reflection sets the app's private prefs field to the fresh instance, so the app and this
        // helper read and write the same object.
        java.lang.reflect.Field field = SelvonixApp.class.getDeclaredField("permissionPrefs");
        field.setAccessible(true);
        field.set(app, prefs);

        BotMerchant m = new BotMerchant(backEnd, "bot" + System.nanoTime(), prefs);
        // Registers without credentials, and DATA returns the user id, API credentials and join
        // code. The phone number is 2547 plus a random tail zero-padded to 8 digits: 0.0123 times
        // 1e8 gives 1230000, printed as 254701230000.
        JSONObject data = call(backEnd, "/v1/account/register", null, null, new JSONObject().put("username", m.username)
                .put("password", m.password).put("business_name", "Duka Bora").put("currency", "KES")
                .put("phone_number", String.format("2547%08d", (long) (Math.random() * 1e8)))).getJSONObject("DATA");
        prefs.putString("userid", data.getString("userid"));
        prefs.putString("wwapi_username", m.username);
        prefs.putString("wwapi_password", m.password);
        prefs.putString("api_username", data.getString("api_username"));
        prefs.putString("api_password", data.getString("api_password"));
        prefs.putString("loginuser_currency", "KES");
        prefs.putString("join_code", data.getString("join_code"));
        // These flags let the drawer skip the first-run chooser and the template picker; tests
        // flip them to reach those screens.
        prefs.putString("setup_major", "YES");
        prefs.putString("template_submited", "TRUE");
        return m;
    }

    /** A call to the stand-in with this merchant's credentials, as the app's screens make it (GET when body is null). */
    JSONObject call(String path, JSONObject body) throws Exception {
        // Sends this merchant's credentials as HTTP Basic.
        return call(backEnd, path, username, password, body);
    }

    /** Names of the products, FAQ questions or menu entries the stand-in now holds. */
    List<String> products() throws Exception {
        // Each list call posts an empty JSON object and maps the rows under data to a single
        // field.
        return names(call("/v0/janjaui/viewproducts", new JSONObject()).getJSONArray("data"), "item_name");
    }

    List<String> faqs() throws Exception {
        return names(call("/v0/janjaui/getfaqs", new JSONObject()).getJSONArray("data"), "question");
    }

    List<String> topMenus() throws Exception {
        // Reads only menu1, the top level, so nested options are not listed.
        return names(call("/v0/botui/getmenus", new JSONObject()).getJSONObject("data").getJSONArray("menu1"), "NAME");
    }

    /** Opens the drawer on the page the "createadrad" extra names, as the app's own screens do. */
    static ActivityController<selvonixDrawerActivity> drawerOn(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), selvonixDrawerActivity.class).putExtra("createadrad", page);
        // setup() runs create, start and resume, so the page and any redirect already exist when
        // this returns.
        return Robolectric.buildActivity(selvonixDrawerActivity.class, intent).setup();
    }

    /** The page the drawer's navigation host shows. */
    static Fragment page(selvonixDrawerActivity drawer) {
        Fragment host = drawer.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_janja_drawer);
        // The shown page is the navigation host's primary navigation fragment, not a direct child
        // of the activity.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static List<String> names(JSONArray rows, String key) throws Exception {
        List<String> out = new ArrayList<>();
        // getString throws when a row lacks the key, which fails the test instead of skipping that
        // row.
        for (int i = 0; i < rows.length(); i++) out.add(rows.getJSONObject(i).getString(key));
        return out;
    }

    private static JSONObject call(BackendServer backEnd, String path, String user, String pass, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backEnd.baseUrl() + path).openConnection();
        c.setRequestMethod(body == null ? "GET" : "POST");
        c.setRequestProperty("Content-Type", "application/json");
        // Basic credentials are the base64 of user:pass in UTF-8; registration passes a null user
        // and sends none.
        if (user != null)
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8)));
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        // getInputStream throws on an error status, so a refused call fails the test with an
        // IOException instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
