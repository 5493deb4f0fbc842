/*
 * Obtains a pile code, either from a camera scan or from typed input, and returns it to the
 * calling activity through setResult. A CaptureFragment placed in the rim container passes decoded
 * text to analyzeCallback. The lin_1 row switches between the scanner and the input panel, and
 * lin_light toggles the camera torch. Both paths accept only a 15-character code containing "AN_"
 * and return result_type 1 with the code. A failed analysis returns result_type 2 with an empty
 * string.
 */
package com.an.anble.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.an.anble.R;
import com.android.library.mvvm.BleBaseActivity;
import com.android.library.util.MToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;

public class CustomizedViewActivity2 extends BleBaseActivity implements View.OnClickListener{

    /**
     * True while the scanner view is shown and false while the manual input panel is shown.
     */
    private boolean scan = true;
    FrameLayout rim;
    ImageView iv_c1;
    TextView tv_t1;
    LinearLayout lin_input,lin_1;
    AppCompatEditText edt_code;
    private AppCompatButton btn_commit;
    RelativeLayout re_fm;
    private LinearLayout lin_light;
    /**
     * Local record of the torch state. It is not read back from the camera.
     */
    private boolean light = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scan_n;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        rim = findViewById(R.id.rim);
        iv_c1 = findViewById(R.id.iv_c1);
        tv_t1 = findViewById(R.id.tv_t1);
        lin_input = findViewById(R.id.lin_input);
        edt_code = findViewById(R.id.edt_code);
        re_fm = findViewById(R.id.re_fm);
        lin_1 = findViewById(R.id.lin_1);
        btn_commit = findViewById(R.id.btn_commit);
        lin_light = findViewById(R.id.lin_light);

        lin_1.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        lin_light.setOnClickListener(this);

        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // The fragment fills the rim container and reports results to analyzeCallback.
        getSupportFragmentManager().beginTransaction().replace(R.id.rim, captureFragment).commit();

    }

    @Override
    public int setImmersionBarColor() {
        return R.color.black;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_1:
                // Switching to input only hides rim, and the capture fragment stays attached. The
                // icon and label then offer the way back to scanning. The branch below reverses
                // each change and clears the background with resource 0.
                if (scan){
                    //输入
                    lin_input.setVisibility(View.VISIBLE);

                    rim.setVisibility(View.GONE);

                    re_fm.setBackgroundResource(R.color.black);

                    iv_c1.setBackgroundResource(R.mipmap.scan);

                    tv_t1.setText(getString(R.string.change));

                    scan = false;

                }else {
                    //扫描
                    lin_input.setVisibility(View.GONE);

                    rim.setVisibility(View.VISIBLE);

                    re_fm.setBackgroundResource(0);

                    iv_c1.setBackgroundResource(R.mipmap.edit);

                    tv_t1.setText(getString(R.string.manual_input));

                    scan = true;

                }
                break;
            case R.id.btn_commit:
                if (TextUtils.isEmpty(getText(edt_code))){
                    MToastUtils.ShortToast(getString(R.string.not_empty));
                    return;
                }
                // "AN_" may appear anywhere in the text. Example: "AN_" followed by a 12-character
                // pile number is exactly 15 characters, the same form ConsoleActivity gives a
                // renamed device.
                if (getText(edt_code).contains("AN_") && getText(edt_code).length() == 15) {
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", getText(edt_code));
                    resultIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                } else {
                    MToastUtils.ShortToast(getString(R.string.pile_code_error));
                }
                break;
            case R.id.lin_light:
                // Uses the camera opened by the scanning library. Turning the torch on also calls
                // startPreview again after the parameters change.
                Camera camera = CameraManager.get().getCamera();
                Camera.Parameters parameters = camera.getParameters();
                if (light){
                    light = false;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }else {
                    light = true;
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                }
                break;
            default:
                break;
        }
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // A rejected code replaces the fragment with a fresh one wired to the same callback,
            // which restarts scanning.
            if (result.contains("AN_") && result.length() == 15){
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", 1);
                bundle.putString("result_string", result);
                resultIntent.putExtras(bundle);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }else {
                MToastUtils.ShortToast(getString(R.string.pile_code_error));
                CaptureFragment fragment = new CaptureFragment();
                fragment.setAnalyzeCallback(analyzeCallback);
                getSupportFragmentManager().beginTransaction().replace(R.id.rim, fragment).commit();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            // The failure case also reports RESULT_OK, so callers tell the outcomes apart by
            // result_type, not by the result code.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    };

}
