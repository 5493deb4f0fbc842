/*
 * Queues one OkHttp GET per download call. OkHttp runs its callback off the main thread, so every
 * listener call is posted through a main-looper Handler. On success the body is streamed to
 * saveDir in 2 KB chunks, with percentage progress posted when the length is known. HTTP errors, a
 * missing body and I/O failures all end in onDownloadFailed.
 */
package com.an.anble.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with OkHttp into a directory, keeping the url's last path segment as the name.
 * The listener is called on the main thread.
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // Replies with a non-2xx status count as failures too. Their body is closed so the
                // connection is released.
                if (!response.isSuccessful() || body == null) {
                    if (body != null) {
                        body.close();
                    }
                    handler.post(listener::onDownloadFailed);
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The name is the text after the last slash with any query dropped; for example
                // ".../fw/app.bin?v=2" saves as "app.bin". An existing file with that name is
                // overwritten.
                String name = url.substring(url.lastIndexOf("/") + 1);
                int query = name.indexOf('?');
                if (query >= 0) {
                    name = name.substring(0, query);
                }
                final File file = new File(dir, name);
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length, and in that case no
                    // progress is posted at all.
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // The multiplication is done in long before dividing, so large files
                            // do not overflow. For example, 1536 of 3072 bytes gives 50.
                            final int progress = (int) (sum * 100 / total);
                            handler.post(() -> listener.onDownloading(progress));
                        }
                    }
                    fos.flush();
                    // Posted after the copy loop ends and the stream is flushed, so it is queued
                    // behind every progress post from this download.
                    handler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
