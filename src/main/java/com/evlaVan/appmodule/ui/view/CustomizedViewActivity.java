/*
 * Shows a live camera scanner inside the rim container and hands the first code it reads back to
 * the calling screen. initView builds the RemoteView, registers the result callback, forwards
 * onCreate and attaches the view. Each later lifecycle method then forwards the matching call to
 * remoteView. onActivityResult is a second route that decodes a picked image when the request code
 * is REQUEST_CODE_PHOTO. Both routes return the HmsScan under SCAN_RESULT with RESULT_OK and
 * finish; a result with no readable value leaves the screen open.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.android.library.mvvm.BaseActivity;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.mview.ViewfinderView;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

import java.io.IOException;

public class CustomizedViewActivity extends BaseActivity {

    private int mScreenWidth;
    private int mScreenHeight;
    private boolean scan = true;
    private boolean light = false;
    private RemoteView remoteView;
    final int SCAN_FRAME_SIZE = 240;
    /**
     * Intent extra key under which the decoded HmsScan object is returned to the caller.
     */
    public static final String SCAN_RESULT = "scanResult";
    /**
     * Request code that onActivityResult matches to treat the returned data as a picked image.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;
    @BindView(R.id.rim)
    FrameLayout rim;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinder_view;
    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle forwarder dereferences remoteView, so initView must already have built
        // it.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onStop() {
        super.onStop();
        remoteView.onStop();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The view is built here because it needs the activity as its context.
        remoteView = new RemoteView.Builder().setContext(this).setFormat(0).build();
        // Subscribe to the scanning result callback event.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Check the result.
                if (result != null&&result.length > 0&&result[0]!=null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    // Only result[0] is returned; any further codes in the same frame are dropped.
                    intent.putExtra(SCAN_RESULT, result[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Passes the saved state on so the scan view follows the activity through creation before
        // the onStart and onResume forwarders run.
        remoteView.onCreate(savedInstanceState);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT on both axes makes the camera view fill the rim container.
        rim.addView(remoteView, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so data is only read when the result is
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTO) {
            try {
                // Loading the image can throw IOException, which is caught below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                        this.getContentResolver(), data.getData());
                // Photo mode decodes a still bitmap rather than camera frames.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
                // Obtain the decoding result hmsScans[] array and return the first code found.
                if(hmsScans != null && hmsScans.length > 0&&hmsScans[0]!=null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())){
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, hmsScans[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } catch (IOException e) {
                // On a load failure only the stack trace is printed; no result is set and the
                // screen stays open.
                e.printStackTrace();
            }
        }
    }
}
