package com.mitanor.coolplay.base.http;

import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.toolbox.StringRequest;

import java.util.Map;

/**
 * A request whose answer is text, posting its parameters as a form (such as "signature").
 */
public class CornStringRequest extends StringRequest {

    private final Map<String, String> mParams;

    public CornStringRequest(int method, String url, Map<String, String> params,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mParams = params;
    }

    /**
     * Returns the caller's map as stored, not a copy; the GET requests pass null here.
     */
    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }
}
