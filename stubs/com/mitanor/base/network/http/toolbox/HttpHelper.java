// Small working replacement: makes a started Volley request queue.
package com.mitanor.base.network.http.toolbox;

import android.content.Context;

import com.android.volley.Network;
import com.android.volley.toolbox.NoCache;
import com.mitanor.base.network.http.RequestQueue;

public final class HttpHelper {

    private HttpHelper() {
    }

    /**
     * A started queue that sends requests through network, or HttpURLConnection where it is
     * null. Answers are not cached, so the context is not needed.
     */
    public static RequestQueue newRequestQueue(Context context, Network network) {
        // Volley's newRequestQueue caches on disk; this never does.
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(new NoCache(),
                network == null ? new UrlConnectionNetwork() : network);
        queue.start();
        return new RequestQueue(queue);
    }
}
