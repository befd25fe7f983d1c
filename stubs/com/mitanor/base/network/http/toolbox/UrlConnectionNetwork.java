// Small working replacement: sends a Volley request over HttpURLConnection (Volley's own network
// needs the Apache HTTP classes that Android no longer has), retrying timeouts by the request's
// retry policy. Answers carry no cache entry, so nothing is cached.
package com.mitanor.base.network.http.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

class UrlConnectionNetwork implements Network {

    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            try {
                return attempt(request);
            } catch (SocketTimeoutException e) {
                // Throws the error once the policy has no attempt left.
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (IOException e) {
                throw new NoConnectionError(e);
            }
        }
    }

    private NetworkResponse attempt(Request<?> request) throws IOException, VolleyError {
        long start = SystemClock.elapsedRealtime();
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getMethod() == Request.Method.GET ? null : request.getBody();
            int method = request.getMethod() == Request.Method.DEPRECATED_GET_OR_POST
                    ? (body == null ? Request.Method.GET : Request.Method.POST) : request.getMethod();
            connection.setRequestMethod(METHODS[method]);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            NetworkResponse response = new NetworkResponse(code, read(code < 400
                    ? connection.getInputStream() : connection.getErrorStream()), headers, false,
                    SystemClock.elapsedRealtime() - start);
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
                // A 401 or 403 is thrown at once as AuthFailureError, and the retry policy is
                // never asked. Volley's BasicNetwork instead hands such an answer to the policy
                // and tries again while attempts remain.
                throw new AuthFailureError(response);
            }
            if (code < 200 || code > 299) {
                throw new ServerError(response);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
