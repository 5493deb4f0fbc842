package com.evlaVan.appmodule.ui.utils;

import android.app.Activity;

import com.evlaVan.appmodule.ui.bean.WeChatData;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * App payment hand-off. WeChat Pay goes through the WeChat OpenSDK; the Alipay SDK is not part of
 * this build, so an Alipay payment always reports failure.
 */
public class MyUtil {

    public interface BaseCallback {
        void onSuccess(String msg);

        void onFail(String msg);
    }

    public static void aliPay(final Activity activity, String orderInfo, final BaseCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFail("支付宝支付不可用");
                }
            }
        });
    }

    /**
     * payJson is the WeChat pay order (appid, partnerid, prepayid, noncestr, timestamp, package,
     * sign) as the server returns it.
     */
    public static void mmPay(Activity activity, String appId, String payJson) {
        WeChatData data = new Gson().fromJson(payJson, WeChatData.class);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();
        api.sendReq(req);
    }
}
