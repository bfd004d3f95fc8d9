/*
 * Sets up and inspects the chat tests' world. Merchant registers with the server and calls it over
 * HTTP with Basic credentials, and logIn registers one and writes its log-in into the app's prefs.
 * open and closeAll track the activities a test starts, while layOut and rows turn a
 * RecyclerView's laid-out rows into text. Contacts answers contact, phone and email queries from
 * the static PEOPLE list. logIn must come first, since it clears earlier prefs and post sends
 * credentials only once userid is set.
 */
package com.selvonix.wayaa.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.data.PermissionPrefs;
import com.selvonix.wayaa.AppTestSupport;
import com.selvonix.wayaa.ui.main.application.SelvonixApp;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubs.server.BackendServer;

/** What the chat/customer/order tests share: a merchant signed up on the stand-in and logged in on the app. */
final class ChatTestSupport {
    /**
     * No instances; only static helpers and nested types.
     */
    private ChatTestSupport() {
    }

    /** A merchant signed up on the back-end stand-in (POST /v1/account/register). */
    static final class Merchant {
        final BackendServer backEnd;
        final String username;
        /**
         * Fixed password, sent at registration and in every later Basic header.
         */
        final String password = "secret123";
        /**
         * Null until registration answers; post sends no credentials while it is null, so the
         * register call goes out without them.
         */
        String userid;

        Merchant(BackendServer backEnd, String username) {
            this.backEnd = backEnd;
            this.username = username;
        }

        /** POSTs a JSON body with the merchant's Basic credentials (when signed up) and answers the reply. */
        JSONObject post(String path, JSONObject body) throws Exception {
            // Each call opens a fresh connection to the server's base URL plus the path.
            HttpURLConnection c = (HttpURLConnection) new URL(backEnd.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (userid != null) {
                // NO_WRAP keeps the encoded credentials on one line, as a header value needs.
                c.setRequestProperty("Authorization", "Basic "
                        + Base64.encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
            // Closing the stream finishes the request body before the response code is read.
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Codes of 400 and above are read from the error stream, so refusals come back as
            // parsed JSON rather than an exception. A reply that is not JSON makes the JSONObject
            // constructor throw.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        /** Adds a product customers can order through the bot. */
        void addProduct(String name, String price) throws Exception {
            // No userid goes in the body; the Basic header identifies the merchant.
            post("/v0/janjaui/addproduct", new JSONObject().put("item_name", name).put("item_price", price));
        }

        /** Adds a customer as the back office would. */
        void addCustomer(String name, String phone) throws Exception {
            // Sends a one-item customer array.
            post("/v1/store/uploadcustomerjson", new JSONObject().put("userid", username)
                    .put("data", new org.json.JSONArray().put(new JSONObject().put("full_name", name).put("phone_number", phone))));
        }
    }

    /**
     * Signs a merchant up on the stand-in and stores its log-in in the app's prefs (as the log-in screen does),
     * with the app and every PermissionPrefs caller on this test's prefs.
     */
    static Merchant logIn(BackendServer backEnd, SelvonixApp app, String username) throws Exception {
        // Clears prefs left by earlier tests before the instance below is taken.
        AppTestSupport.forgetPrefsOfEarlierTests();
        PermissionPrefs prefs = PermissionPrefs.getInstance(app);
        // Reflection puts this instance into the app's private field, so the app and the writes
        // below share one prefs object.
        Field appPrefs = SelvonixApp.class.getDeclaredField("permissionPrefs");
        appPrefs.setAccessible(true);
        appPrefs.set(app, prefs);

        Merchant merchant = new Merchant(backEnd, username);
        // Registration goes out without credentials, as userid is still null. The phone number is
        // "2547" plus 8 digits: the hash remainder by 89999999 has a magnitude of at most
        // 89999998, so after abs and adding 10000000 it lies between 10000000 and 99999998. For
        // example, a remainder of -5 gives 254710000005.
        JSONObject reply = merchant.post("/v1/account/register", new JSONObject().put("username", username)
                .put("password", merchant.password).put("business_name", "Corner Shop").put("currency", "KES")
                .put("phone_number", "2547" + (10000000 + Math.abs(username.hashCode() % 89999999)))
                .put("first_name", "Wanjiru").put("last_name", "Kamau"));
        // Throws if the reply has no DATA, which stops the test at the failed registration.
        merchant.userid = reply.getJSONObject("DATA").getString("userid");
        // The currency written here matches the one sent at registration.
        prefs.putString("wwapi_username", username);
        prefs.putString("wwapi_password", merchant.password);
        prefs.putString("userid", merchant.userid);
        prefs.putString("loginuser_currency", "KES");
        return merchant;
    }

    /**
     * Static and shared by all tests; closeAll empties it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Starts the activity as the app does (created, started, resumed); closeAll() ends it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so closeAll can end it.
        OPEN.add(controller);
        return controller.get();
    }

    /**
     * Pauses and destroys the activities a test opened, so the receivers they registered with the (process-wide)
     * LocalBroadcastManager don't outlive the test.
     */
    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            // close() takes the activity through pause, stop and destroy.
            controller.close();
        }
        // Cleared so the next test does not close the same controllers again.
        OPEN.clear();
    }

    /** Lays the view out on a phone-sized screen, so a RecyclerView binds its rows. */
    static void layOut(View view) {
        // EXACTLY forces 1080 by 1920 pixels whatever size the view asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Runs work posted to the main looper during layout, such as binding rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views in each row of the list, one string per row. */
    static List<String> rows(RecyclerView list) {
        // Lays out first, so the child rows match the adapter's current data.
        layOut(list.getRootView());
        List<String> rows = new ArrayList<>();
        // Only laid-out children count, so rows beyond the 1920-pixel height are missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder text = new StringBuilder();
            texts(list.getChildAt(i), text);
            // Each text is followed by " | ", and trim removes only the last space, so a row with
            // a name and a message reads "name | message |".
            rows.add(text.toString().trim());
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is collected as well.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, so the texts come out in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The phone's contacts, as the contacts provider answers ContactsContract queries about them. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * Email may be null, and then email queries for that id return no row. Static, so entries
         * persist between tests unless a test clears them.
         */
        static final List<String[]> PEOPLE = new ArrayList<>(); // id, name, phone, email

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has exactly the requested columns; an unrecognised URI gets it back
            // empty.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] person : PEOPLE) {
                // A contact URI whose last segment is an id gives that contact's id and display
                // name.
                if (uri.getPath().startsWith("/contacts/") && uri.getLastPathSegment().equals(person[0])) {
                    cursor.addRow(column(projection, ContactsContract.Contacts._ID, person[0], ContactsContract.Contacts.DISPLAY_NAME, person[1]));
                } else if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI) && args[0].equals(person[0])) {
                    cursor.addRow(column(projection, ContactsContract.CommonDataKinds.Phone.NUMBER, person[2], null, null));
                } else if (uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI) && args[0].equals(person[0]) && person[3] != null) {
                    cursor.addRow(column(projection, ContactsContract.CommonDataKinds.Email.ADDRESS, person[3], null, null));
                }
            }
            return cursor;
        }

        /**
         * Fills only the columns named k1 and k2 and leaves the rest null; with k2 null only k1 is
         * set. For example, projection {NUMBER, TYPE} with k1 NUMBER gives {phone, null}.
         */
        private static Object[] column(String[] projection, String k1, String v1, String k2, String v2) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(k1) ? v1 : projection[i].equals(k2) ? v2 : null;
            }
            return row;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type for any URI.
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // Read-only: inserts, deletes and updates all throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
