/*
 * Runs one blocking HTTP exchange per call through request. It opens the connection, sets both
 * timeouts, writes a UTF-8 body when one is given, then reads the whole UTF-8 reply only on status
 * 200. The connection is disconnected in every case.
 */
package com.minevex.util;

import framework.utils.ConvertUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP for the background tasks; any failure gives "", which callers treat as no network.
 */
public class NetUtil {

    /**
     * Milliseconds, set separately as the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 10000;

    public static String getFromServer(String url) {
        return request("GET", url, null);
    }

    /**
     * Posts body (its parameters usually ride in url already) and returns the reply.
     */
    public static String postFromServer(String body, String url) {
        return request("POST", url, body);
    }

    private static String request(String method, String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // GET passes a null body, so only POST turns on output and sends bytes.
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            // Any status other than 200, such as 404 or 500, returns "" without reading the error
            // body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            String reply = ConvertUtil.coverttStringFromStreamReader(
                    new InputStreamReader(conn.getInputStream(), "UTF-8"));
            return reply == null ? "" : reply;
        } catch (IOException | RuntimeException e) {
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
