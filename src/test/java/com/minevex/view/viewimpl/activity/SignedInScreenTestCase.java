package com.minevex.view.viewimpl.activity;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.view.View;
import android.widget.TextView;

import com.minevex.ServerTestCase;
import com.minevex.gloable.CornApplication;
import com.minevex.util.PFUtils;
import com.minevex.util.RequestHelper;
import com.minevex.util.UrlUtil;
import com.mitanor.coolplay.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

/** Screens used by a signed-in user, and what the server holds for that user. */
public abstract class SignedInScreenTestCase extends ServerTestCase {

    /** Signs in as the log-in screen does, which also marks the app signed in. */
    protected void signedIn(String mobile) throws Exception {
        signIn(mobile, "123456");
        PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);
    }

    /** The data of the server's answer to path with the given request, signed as the signed-in user. */
    protected static JSONObject serverData(String path, String request) {
        try (InputStream in = new URL(UrlUtil.getAddress() + path + "?signature="
                + URLEncoder.encode(RequestHelper.getSignature(), "UTF-8")
                + "&request=" + URLEncoder.encode(request, "UTF-8")).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), UTF_8)).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The latest toast's text, from the app's toast view where it has one. */
    protected static String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.tv_toast)).getText().toString();
    }
}
