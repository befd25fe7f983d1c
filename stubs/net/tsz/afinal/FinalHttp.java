// Small working replacement: HTTP with callbacks; HttpURLConnection on a background thread,
// callbacks on the main looper.
package net.tsz.afinal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

public class FinalHttp {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "FinalHttp");
        thread.setDaemon(true);
        return thread;
    });

    /** Time between two progress reports, in milliseconds. */
    private static final long PROGRESS_RATE = 1000;

    private final Handler mMain = new Handler(Looper.getMainLooper());

    /** Saves the body of a GET of url to the file target, then hands the file to the callback. */
    public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
        // onStart is never called here, unlike afinal, which calls it as the download begins.
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        fail(callBack, new IOException("HTTP " + code), code,
                                connection.getResponseMessage());
                        return;
                    }
                    File file = new File(target);
                    save(connection, file, callBack);
                    success(callBack, file);
                } catch (IOException e) {
                    fail(callBack, e, 0, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void save(HttpURLConnection connection, File file, AjaxCallBack<File> callBack)
            throws IOException {
        final long count = connection.getContentLengthLong();
        long current = 0;
        long reported = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - reported >= PROGRESS_RATE) {
                    reported = now;
                    progress(callBack, count, current);
                }
            }
        }
        progress(callBack, count, current);
    }

    private void progress(final AjaxCallBack<File> callBack, final long count, final long current) {
        if (count > 0) {
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(count, current);
                }
            });
        }
    }

    private void success(final AjaxCallBack<File> callBack, final File file) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(file);
            }
        });
    }

    private void fail(final AjaxCallBack<File> callBack, final Throwable t, final int errorNo,
            final String message) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, message);
            }
        });
    }
}
