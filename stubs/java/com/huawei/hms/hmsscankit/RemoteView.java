// Stand-in for HMS Scan Kit's RemoteView: a FrameLayout "camera" with no camera. Its frame is the image file named by the
// system property "scan.image" or, if unset, <filesDir>/scan_image.png; it is decoded on a background thread at onStart/onResume
// and a found code goes to the OnResultCallback on the main thread.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.File;

public class RemoteView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnResultCallback onResultCallback;
    private volatile boolean running;

    private RemoteView(Context context) {
        super(context);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        onResultCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        startScan();
    }

    public void onResume() {
        startScan();
    }

    public void onPause() {
        running = false;
    }

    public void onStop() {
        running = false;
    }

    public void onDestroy() {
        running = false;
        onResultCallback = null;
    }

    /**
     * Decodes the image once per start: running stays true after the thread ends, so onStart
     * followed by onResume gives one decode, and a new decode needs onPause or onStop first; a
     * real RemoteView keeps scanning camera frames.
     */
    private void startScan() {
        if (running) {
            return;
        }
        running = true;
        final File image = imageFile(getContext());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = image.isFile() ? BitmapFactory.decodeFile(image.getAbsolutePath()) : null;
                final HmsScan[] result = bitmap == null ? new HmsScan[0]
                        : ScanUtil.decodeWithBitmap(getContext(), bitmap, new HmsScanAnalyzerOptions.Creator().create());
                if (result.length == 0) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (running && onResultCallback != null) {
                            onResultCallback.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    static File imageFile(Context context) {
        String path = System.getProperty("scan.image");
        if (path != null && !path.isEmpty()) {
            return new File(path);
        }
        return new File(context.getFilesDir(), "scan_image.png");
    }

    public static class Builder {

        private Activity context;
        private int[] formats;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /**
         * The formats never reach decoding, so any format ZXing finds is reported.
         */
        public Builder setFormat(int format, int... formats) {
            this.formats = formats;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
