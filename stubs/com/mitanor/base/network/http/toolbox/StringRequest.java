// Small working replacement: a request whose answer is text, sent by Volley (answers are not
// cached); the base of the app's form-posting request (com.mitanor.coolplay.base.http.CornStringRequest).
package com.mitanor.base.network.http.toolbox;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import com.android.volley.NetworkResponse;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.Response;

public class StringRequest extends Request<String> {

    private final Response.Listener<String> mListener;

    public StringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        return com.android.volley.Response.success(text(response), null);
    }

    /** The body as text, in the charset that its Content-Type names, else UTF-8. */
    static String text(NetworkResponse response) {
        // UTF-8 is the default here; Volley's HttpHeaderParser takes ISO-8859-1 when Content-Type
        // names no charset.
        String charset = "utf-8";
        String type = response.headers == null ? null : response.headers.get("Content-Type");
        if (type != null) {
            for (String param : type.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    charset = pair[1].trim();
                }
            }
        }
        try {
            return new String(response.data, charset);
        } catch (UnsupportedEncodingException e) {
            return new String(response.data, StandardCharsets.UTF_8);
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
