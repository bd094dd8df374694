/*
 * Sends one POST per call on a new, named thread and hands the outcome back through the main
 * looper. send wraps the URL and body in an HttpRequest, post performs the blocking exchange, and
 * the worker then posts either onResponse or onFailure to the main thread.
 */
package com.sdk.pay.billing.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON body off the calling thread and answers the callback on the main thread.
 */
public class HttpClient {
    /**
     * Every request thread carries this name, so code that scans the running threads by name can
     * tell whether requests are under way.
     */
    public static final String THREAD_NAME = "HttpClient";

    public static void send(final String url, final String body, final HttpCallback callback) {
        final HttpRequest request = new HttpRequest(url, body);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable answer;
                try {
                    final HttpResponse response = post(request);
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                        }
                    };
                } catch (final IOException e) {
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(request, e);
                        }
                    };
                }
                // A Handler on the main looper runs the chosen callback there, after the worker
                // has already read the whole body.
                new Handler(Looper.getMainLooper()).post(answer);
            }
        }, THREAD_NAME).start();
    }

    /**
     * Returns the status and body for any HTTP status, so a 500 still reaches onResponse; only
     * connection and stream errors throw.
     */
    private static HttpResponse post(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // The 15-second limits on connecting and on each read bound how long a worker can
            // hang.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Writes the body as UTF-8 to match the declared charset. Closing the stream completes
            // the request before the status is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above carry their body on the error stream. getErrorStream can
            // return null, which leaves the body empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            return new HttpResponse(status, bytes.toByteArray());
        } finally {
            // disconnect runs in finally, so the connection is released both on success and when
            // an exception is thrown.
            connection.disconnect();
        }
    }
}
