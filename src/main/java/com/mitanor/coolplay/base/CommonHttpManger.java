package com.mitanor.coolplay.base;

import android.content.Context;

import com.minevex.util.RequestHelper;
import com.minevex.util.UrlUtil;
import com.mitanor.base.network.http.Request;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests that several screens send and whose answers they don't wait for: collecting and
 * uncollecting a venue, and asking for an SMS code.
 */
public class CommonHttpManger {

    private static final CommonHttpManger sInstance = new CommonHttpManger();

    public static CommonHttpManger getInstance() {
        return sInstance;
    }

    /**
     * No listeners are passed, so the caller never learns whether the change reached the server.
     */
    public void AddUserFavorite(Context context, int shopId) {
        post(UrlUtil.AddFavorite(shopId));
    }

    public void RemoveUserFavorite(Context context, int shopId) {
        post(UrlUtil.DeleteAFavorite(shopId));
    }

    public void GetRegisterCode(String mobile) {
        get(UrlUtil.GetRegisterCode(mobile));
    }

    public void GetRegisterCode(String mobile, JSONObject data) {
        get(UrlUtil.GetRegisterCode(mobile, data));
    }

    /** Posts the signed-in user's signature as the form field "signature". */
    private void post(String url) {
        // The server knows the user only by the signature field; the venue travels in the URL.
        Map<String, String> params = new HashMap<>();
        params.put("signature", RequestHelper.getSignature());
        HttpManager.getGlobalInstance().addRequest(new CornStringRequest(Request.Method.POST, url, params, null, null));
    }

    /**
     * The form is null, so mobile and data reach the server only through the URL UrlUtil builds
     * from them.
     */
    private void get(String url) {
        HttpManager.getGlobalInstance().addRequest(new CornStringRequest(Request.Method.GET, url, null, null, null));
    }
}
