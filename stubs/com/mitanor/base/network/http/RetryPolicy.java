// Small working replacement: the retry policy type that requests take (Volley's).
package com.mitanor.base.network.http;

public interface RetryPolicy extends com.android.volley.RetryPolicy {
}
