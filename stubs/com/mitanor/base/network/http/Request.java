// Small working replacement: a Volley request whose failure reaches the app's ErrorListener.
package com.mitanor.base.network.http;

public abstract class Request<T> extends com.android.volley.Request<T> {

    /** The HTTP methods that requests are made with. */
    public interface Method {
        int GET = com.android.volley.Request.Method.GET;
        int POST = com.android.volley.Request.Method.POST;
    }

    public Request(int method, String url, final Response.ErrorListener listener) {
        super(method, url, listener == null ? null : new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                listener.onErrorResponse(VolleyError.of(error));
            }
        });
    }
}
