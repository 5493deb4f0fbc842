// Stand-in for lib_zxing's CodeUtils: only the AnalyzeCallback that CaptureFragment reports to.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {

    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
