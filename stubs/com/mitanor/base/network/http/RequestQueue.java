// Small working replacement: the queue that sends the app's requests, a running Volley queue.
package com.mitanor.base.network.http;

public class RequestQueue {

    private final com.android.volley.RequestQueue mQueue;

    public RequestQueue(com.android.volley.RequestQueue queue) {
        mQueue = queue;
    }

    public <T> Request<T> add(Request<T> request) {
        mQueue.add(request);
        return request;
    }
}
