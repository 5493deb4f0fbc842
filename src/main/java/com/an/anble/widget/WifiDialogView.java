/*
 * Collects a Wi-Fi name and password in a dialog built from the wifi_dialog layout, at 90% of the
 * screen width. While the dialog is built, a background thread reads the connected SSID and posts
 * it to the main looper to prefill the name field, so the name can appear after the dialog opens.
 * Callers attach listeners to the buttons from getSureClick and getCancleClick and read the fields
 * through getName and getPwd.
 */
package com.an.anble.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.an.anble.R;
import com.an.anble.utils.AppUtils;

public class WifiDialogView extends Dialog {


    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.wifi_dialog, null);
        edt_wifi_name = (AppCompatEditText) mView.findViewById(R.id.edt_wifi_name);
        edt_wifi_pwd = (AppCompatEditText) mView.findViewById(R.id.edt_wifi_pwd);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);
        btn_cancle = (TextView) mView.findViewById(R.id.btn_cancle);
        btn_sure = (TextView) mView.findViewById(R.id.btn_sure);

        // Only setText goes back to the main looper, since views must be touched there. The result
        // overwrites whatever is in the field at that moment, including text the user has typed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String ssid = AppUtils.getConnectWifiSsid(getContext());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        edt_wifi_name.setText(ssid);
                    }
                });
            }
        }).start();


        super.setContentView(mView);
    }

    private AppCompatEditText edt_wifi_name;
    private AppCompatEditText edt_wifi_pwd;
    private TextView btn_cancle;
    private TextView btn_sure;

    public WifiDialogView(Context context) {
        super(context, R.style.Dialog_Dim);
        setCustomDialog();
        getWindow().setLayout((int) (AppUtils.getScreenWidth() * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setContentView(View view) {


    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {

    }

    @Override
    public void setContentView(int layoutResID) {


    }

    public void setcancle(String name) {
        btn_cancle.setText(name);
    }

    public void setsure(String name) {
        btn_sure.setText(name);
    }


    /**
     * Trimmed, so a name of only spaces comes back empty; getPwd trims the same way, which also
     * strips spaces at either end of a password.
     */
    public String getName() {
        String name= edt_wifi_name.getText().toString().trim();
        return name;
    }

    public String getPwd() {
        String pwd= edt_wifi_pwd.getText().toString().trim();
        return pwd;
    }

    public TextView getSureClick() {
        return btn_sure;
    }

    public TextView getCancleClick() {
        return btn_cancle;
    }
}
