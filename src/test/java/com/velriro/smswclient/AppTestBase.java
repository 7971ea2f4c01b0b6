/*
 * Base for the Robolectric tests. Before each test it starts a new ApiServer and publishes the URL
 * that start() returns as the api.url system property. After each test it cancels and drains the
 * OkHttp calls, then stops the server. waitFor, toast and next are shared helpers for the
 * subclasses.
 */
package com.velriro.smswclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.velriro.smswclient.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

/**
 * The host's part for every test: the API stand-in on this machine with api.url pointing at it,
 * and media the toasts' sound can play.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startHost() throws Exception {
        // Every data source gets an empty MediaInfo, so MediaPlayer use in the app finds media
        // info for any source.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo());
        server = new ApiServer();
        // Set anew before every test, so each test talks to its own fresh server.
        System.setProperty("api.url", server.start());
    }

    /**
     * Requests still under way are cancelled and waited for, so that no reply of this test reaches
     * the next one.
     */
    @After
    public void stopHost() throws Exception {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        dispatcher.cancelAll();
        // Waits at most 500 × 10 ms, which is 5 s, for running calls to end, then stops the server
        // regardless.
        for (int i = 0; i < 500 && dispatcher.runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        // Polls every 10 ms for up to 20 s, idling the main looper each time so that callbacks
        // posted from OkHttp threads run. The final assertion checks again, so a condition met
        // right at the deadline still passes.
        while (System.currentTimeMillis() < deadline && !condition.call()) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.call());
    }

    /** The text of the latest toast the app showed. */
    protected static String toast() {
        // The toasts use a custom view, so this reads its message TextView. It throws if no toast
        // has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.new_data_toast_message)).getText().toString();
    }

    /** The screen this one started next, checked to be the expected one. */
    protected static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // If nothing was started, this fails with a NullPointerException rather than an assertion
        // message.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
