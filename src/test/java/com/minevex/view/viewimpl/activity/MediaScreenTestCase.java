package com.minevex.view.viewimpl.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minevex.ServerTestCase;
import com.minevex.util.UserInfoUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** ServerTestCase for the video, course and blog screens. */
abstract class MediaScreenTestCase extends ServerTestCase {

    /** Builds the screen that {@code from} last started, with the intent it was given. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The data of the server's reply to a GET of path (under /bn-api), as the signed-in user. */
    JsonObject serverData(String path) {
        String token = UserInfoUtil.getInstance().GetUserToken();
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/bn-api" + path + "?session_token=" + token).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject().getAsJsonObject("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * await while time moves on: the pull-to-refresh lists start their first refresh 100 ms after
     * setup and move their header by re-posting a step until time has passed, which a looper idled
     * at one instant never ends; here the clock moves 10 ms at a time, with a bounded run of tasks.
     */
    static void awaitInTime(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            for (int i = 0; i < 100 && !main.isIdle(); i++) {
                main.runOneTask();
            }
            Thread.sleep(5);
        }
    }
}
