// Small working replacement: a request whose body and answer are JSON objects, sent by Volley
// (answers are not cached).
package com.mitanor.base.network.http.toolbox;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.Response;

public class JsonObjectRequest extends Request<JSONObject> {

    private static final String CHARSET = "utf-8";

    private final Response.Listener<JSONObject> mListener;

    private final JSONObject mBody;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mBody = jsonRequest;
    }

    /** A GET without a body, a POST with one. */
    public JsonObjectRequest(String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener,
                errorListener);
    }

    @Override
    protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The cache entry is null, so Volley stores nothing for these answers, unlike Volley's
            // own JsonObjectRequest, which passes the entry parsed from the response headers.
            return com.android.volley.Response.success(new JSONObject(StringRequest.text(response)), null);
        } catch (JSONException e) {
            return com.android.volley.Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() {
        try {
            return mBody == null ? null : mBody.toString().getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
