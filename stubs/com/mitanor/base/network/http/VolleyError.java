// Small working replacement: a request's failure, Volley's error with the app's type.
package com.mitanor.base.network.http;

import com.android.volley.NetworkResponse;

public class VolleyError extends com.android.volley.VolleyError {

    private VolleyError(NetworkResponse response) {
        super(response);
    }

    /** The app's error for one that Volley reported, keeping its response and its cause. */
    static VolleyError of(com.android.volley.VolleyError error) {
        if (error instanceof VolleyError) {
            return (VolleyError) error;
        }
        VolleyError wrapped = new VolleyError(error.networkResponse);
        wrapped.initCause(error);
        return wrapped;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return message == null && getCause() != null ? getCause().toString() : message;
    }
}
