// Small working replacement: hears a FinalHttp transfer's progress, result or failure on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /** count: total bytes (greater than 0); current: bytes so far. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo: the HTTP status for an answer that is not 2xx, else 0. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
