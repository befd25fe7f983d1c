/*
 * Keeps one lazily created HttpManager holding a single RequestQueue; addRequest logs each URL,
 * sets a retry policy on the request, then queues it.
 */
package com.mitanor.coolplay.base.http;

import android.util.Log;

import com.minevex.gloable.Constant;
import com.mitanor.base.network.http.DefaultRetryPolicy;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.RequestQueue;
import com.mitanor.base.network.http.toolbox.HttpHelper;

public class HttpManager {

    private static final String USER_AGENT = "volley/0";

    private static HttpManager sGlobalInstance;

    private RequestQueue mRequestQueue;

    private HttpManager() {
        init();
    }

    public static HttpManager getGlobalInstance() {
        if (sGlobalInstance == null) {
            sGlobalInstance = new HttpManager();
        }

        return sGlobalInstance;
    }

    private void init() {
        // Built once, in the private constructor, and shared by every addRequest call.
        mRequestQueue = HttpHelper.newRequestQueue(null, null);
    }

    public <T> Request<T> addRequest(Request<T> request) {
        Log.d("jdoe", "url : " + request.getUrl());
        // Set on every request before queuing, replacing any policy the caller attached.
        request.setRetryPolicy(new DefaultRetryPolicy(Constant.DEF_EXPIRED, 1, 1.0f));
        return mRequestQueue.add(request);
    }


}
