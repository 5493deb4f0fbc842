// Stand-in for lib_zxing's CaptureFragment: an androidx Fragment "camera" with no camera. Its frame is the image file named
// by the system property "scan.image" or, if unset, <filesDir>/scan_image.png; on resume it is decoded with ZXing core on a
// background thread and the AnalyzeCallback hears the result on the main thread (onAnalyzeFailed if the image holds no code;
// nothing if there is no image, as a camera that sees nothing).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private boolean scanned;

    public CaptureFragment() {
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scanned) {
            return;
        }
        scanned = true;
        String path = System.getProperty("scan.image");
        final File image = path != null && !path.isEmpty() ? new File(path)
                : new File(requireContext().getFilesDir(), "scan_image.png");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = image.isFile() ? BitmapFactory.decodeFile(image.getAbsolutePath()) : null;
                if (bitmap == null) {
                    return;
                }
                final String text = decode(bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (analyzeCallback == null || !isResumed()) {
                            return;
                        }
                        if (text != null) {
                            analyzeCallback.onAnalyzeSuccess(bitmap, text);
                        } else {
                            analyzeCallback.onAnalyzeFailed();
                        }
                    }
                });
            }
        }).start();
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
