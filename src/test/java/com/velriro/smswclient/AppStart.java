/*
 * Runs after the base has started the ApiServer and set api.url. It builds the launcher activity
 * and lets the paused main looper run through the splash delay. It follows the first activity the
 * splash started by building it from that same intent, then walks the window's views depth-first
 * to print visible texts. Finally it draws the decor view into an ARGB bitmap and writes it as
 * PNG.
 */
package com.velriro.smswclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (not a test; run it with -Dtest=AppStart): the host's part of running the app. With
 * the API stand-in running and api.url pointing at it, it starts AppStarActivity, runs the main
 * looper past the 3 s splash, opens the screen the app asked for, prints the texts on the screen
 * and saves target/screen.png.
 */
public class AppStart extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        System.out.println("API stand-in at " + System.getProperty("api.url"));
        Activity screen = Robolectric.buildActivity(AppStarActivity.class).setup().get();
        // 3500 ms covers the 3 s splash delay with some margin, since the main looper only
        // advances when told to.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        // Only the first started intent is followed; if none was started, the splash screen itself
        // is printed and saved.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // The class is looked up by the name in the intent, so whichever screen the splash
            // chose can be built. setup runs create, start and resume.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Gives work posted by the new screen half a second of looper time before it is read.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        if (printTexts(root) == 0) {
            System.out.println("  (no text on this screen)");
        }
        // createBitmap rejects a zero width or height, so the decor view must have been laid out
        // by now.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
    }

    /** Prints each visible TextView's text and returns how many it printed. */
    private static int printTexts(View view) {
        int printed = 0;
        // A view that is not visible hides its whole subtree: its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return printed;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
            printed++;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printed += printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
        return printed;
    }
}
