// Small working replacement: the listeners that the app's Volley-style requests report to.
package com.mitanor.base.network.http;

public final class Response {

    private Response() {
    }

    /** Hears the parsed result of a request, on the main thread. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Hears the failure of a request, on the main thread. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
