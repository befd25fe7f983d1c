package com.minevex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minevex.gloable.CornApplication;
import com.minevex.util.FileUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.RequestHelper;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/**
 * Runs the app's code against the server replacement, started on a free loopback port, which the
 * setting app.server points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    protected Server server;
    protected Activity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports.
        server = new Server(0);
        server.start();
        // Set before the activity is built, so the URLs the app forms point at this server.
        System.setProperty("app.server", "http://127.0.0.1:" + server.getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so a later test does not inherit an address whose server is stopped.
        System.clearProperty("app.server");
    }

    /**
     * Runs the main looper, where the app's replies arrive, until done holds: at most 100 due tasks,
     * then 16 ms more of its clock, a round. Time has to pass: the pull-to-refresh header moves by
     * posting itself again until its time is up, so a looper idled at one instant never ends.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The 10 s limit is real time, apart from the looper's clock, which moves only 16 ms a
        // round.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // A task that keeps posting itself cannot hold up a round for more than 100 runs. The
            // clock step below lets delayed tasks fall due.
            for (int i = 0; i < 100 && !main.isIdle(); i++) {
                main.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            // The short real sleep gives the network threads time to post their replies to the
            // looper.
            Thread.sleep(5);
        }
    }

    /**
     * Logs in by password as the log-in screen does, through HttpManager, and keeps the reply in
     * userinfo.txt and the user in user.txt, marking the app signed in (is_login); returns the reply.
     */
    protected String signIn(String mobile, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        // The session_token is empty because there is no session before logging in.
        params.put("signature", new JSONObject().put("session_token", "").toString());
        params.put("request", new JSONObject().put("mobile", mobile).put("password", password).toString());
        // An array, so the lambdas can set it. The reply "error" is not JSON, so parsing it below
        // throws and fails the test.
        String[] reply = new String[1];
        HttpManager.getGlobalInstance().addRequest(new CornStringRequest(1, UrlUtil.UserLogin(), params,
                response -> reply[0] = response, error -> reply[0] = "error"));
        await(() -> reply[0] != null);
        JSONObject json = new JSONObject(reply[0]);
        // The sign-in is stored only on SUCCESS; any other reply is returned for the test to
        // inspect.
        if ("SUCCESS".equals(json.getString("status"))) {
            FileUtils.writeInternalFile(CornApplication.getInstance(), "userinfo.txt", reply[0]);
            FileUtils.writeInternalFile(CornApplication.getInstance(), "user.txt", json.getJSONObject("data").getString("user"));
            PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);
        }
        return reply[0];
    }

    /** The data of the server's answer to path with the given request, signed as the signed-in user. */
    protected static JSONObject serverData(String path, String request) {
        // Calls the server directly over HTTP, outside the app, with signature and request
        // URL-encoded as query parameters.
        try (InputStream in = new URL(UrlUtil.getAddress() + path + "?signature="
                + URLEncoder.encode(RequestHelper.getSignature(), "UTF-8")
                + "&request=" + URLEncoder.encode(request, "UTF-8")).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), UTF_8)).getJSONObject("data");
        } catch (Exception e) {
            // Any failure, including a reply without data, fails the test.
            throw new AssertionError(e);
        }
    }

    /** Builds the screen that from last started, with the intent it was given. */
    protected static Activity start(Activity from) {
        // Takes the next started intent off the queue, so each started screen is built once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the screen that from last started, which has to be screen. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) {
        // peek, not get, so start() can still take the same intent.
        assertEquals(screen.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return screen.cast(start(from));
    }

    /** The latest toast's text, from the app's toast view where it has one; null without a toast. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a view is read from that view's tv_toast; a plain toast has no view, so its
        // text comes from the shadow.
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView(), R.id.tv_toast);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
