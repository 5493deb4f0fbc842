// Stand-in for lib_zxing's CameraManager: there is no camera device here, so getCamera() returns null.
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;

public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private CameraManager() {
    }

    public static CameraManager get() {
        return INSTANCE;
    }

    public Camera getCamera() {
        return null;
    }
}
