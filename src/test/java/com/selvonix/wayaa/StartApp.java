/*
 * Runs the app as a device would, for a manual look rather than as an assertion test. A
 * class-level hook starts a BackendServer on a free port and points the BackendSetting property at
 * it. The single test launches signupactivity and drains the main looper. It then walks the view
 * tree printing every visible text or hint, and renders the decor view into an ARGB PNG. NATIVE
 * graphics mode is what makes draw produce real pixels.
 */
package com.selvonix.wayaa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selvonix.wayaa.ui.main.application.BackendSetting;
import com.selvonix.wayaa.ui.main.signupactivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import stubs.server.BackendServer;

/**
 * The start command (README): starts the back-end stand-in, then launches the launcher activity as a phone does (SelvonixApp.onCreate runs first),
 * prints the texts it shows on the screen and writes a PNG of it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The stand-in back end runs first; the app's setting points every request at it. */
    @BeforeClass
    public static void startBackEnd() throws Exception {
        // Set here, before any activity is built, so the app's first requests already go to this
        // server.
        BackendServer backEnd = new BackendServer(0, Collections.singletonMap("android", "<API_PASSWORD>")).start();
        System.setProperty(BackendSetting.PROPERTY, backEnd.baseUrl());
        System.out.println("== back-end stand-in at " + backEnd.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(signupactivity.class).setup().get();
        // Runs the tasks queued on the main looper so layout and pending callbacks settle before
        // texts and pixels are captured.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // The bitmap is sized from the laid-out decor view; 32-bit ARGB keeps transparency in the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order, so texts print in layout nesting order; an
     * invisible or gone view prunes its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false for a view with no part on screen, such as a pager page
        // not showing, so only texts actually visible print.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint(); // an empty field shows its hint
            // When a view has neither text nor hint, nothing is printed, so no blank lines appear.
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
