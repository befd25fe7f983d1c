package com.minevex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.minevex.gloable.CornApplication;
import com.minevex.util.FileUtils;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        server = new Server(0);
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
    }

    /** Runs the main looper, where the app's replies arrive, until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Logs in by password as the log-in screen does, through HttpManager, and keeps the reply in
     * userinfo.txt and the user in user.txt; returns the reply.
     */
    protected String signIn(String mobile, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("signature", new JSONObject().put("session_token", "").toString());
        params.put("request", new JSONObject().put("mobile", mobile).put("password", password).toString());
        String[] reply = new String[1];
        HttpManager.getGlobalInstance().addRequest(new CornStringRequest(1, UrlUtil.UserLogin(), params,
                response -> reply[0] = response, error -> reply[0] = "error"));
        await(() -> reply[0] != null);
        JSONObject json = new JSONObject(reply[0]);
        if ("SUCCESS".equals(json.getString("status"))) {
            FileUtils.writeInternalFile(CornApplication.getInstance(), "userinfo.txt", reply[0]);
            FileUtils.writeInternalFile(CornApplication.getInstance(), "user.txt", json.getJSONObject("data").getString("user"));
        }
        return reply[0];
    }
}
