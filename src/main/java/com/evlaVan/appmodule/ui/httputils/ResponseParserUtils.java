/*
 * Turns a raw JSON response string into a BaseResponse and, through handleResponse, passes it to a
 * listener or shows an error toast. Success depends only on the error field. An absent or empty
 * value gives code 0000000 and keeps the whole string as data, a non-empty value becomes the
 * message, and an unparseable body gets code -1. BaseSubscriber uses parseResponse directly.
 */
package com.evlaVan.appmodule.ui.httputils;

import android.text.TextUtils;

import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.ui.base.BaseResponse;

import org.json.JSONObject;

public class ResponseParserUtils {

    /**
     * parseResponse reads only the field named by KEY_RESPONSE_DATA.
     */
    private static final String KEY_RESPONSE_CODE = "respCode";//code字段
    private static final String KEY_RESPONSE_DATA = "error";//error字段
    private static final String KEY_RESPONSE_MSG = "respContent";//msg字段
    /**
     * An empty message is replaced by a generic poor-network text, so the toast is never blank.
     */
    private static void toastResponseMessage(String message) {
        if (TextUtils.isEmpty(message))
            MToastUtils.ShortToast("网络不给力");
        else
            MToastUtils.ShortToast(message);
    }

    public interface OnResponseListener {
        void onError();

        void onResponse(BaseResponse baseResponse);
    }

    /**
     * Parses, then dispatches on the calling thread. Exactly one of onResponse or onError runs per
     * call.
     */
    public static void handleResponse(String data, Class clazz, boolean isArray, OnResponseListener listener) {
        BaseResponse baseResponse = parseResponse(data, clazz, isArray);
        handleResponse(baseResponse, listener);
    }

    private static void handleResponse(BaseResponse baseResponse, OnResponseListener listener) {
        String responseCode = baseResponse.getCode();
        String responseMsg = baseResponse.getMessage();

        if (!responseCode.equals("0000000")){
            toastResponseMessage(responseMsg);
            // Exceptions from the listener are caught and logged, so a failing callback never
            // reaches the caller.
            try {
                listener.onError();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // This branch is reached only with code 0000000, so the first case runs.
            switch (responseCode) {
                case "0000000":
                    try {
                        listener.onResponse(baseResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "0000001":
                default:
                    toastResponseMessage(responseMsg);
                    try {
                        listener.onError();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }

    /**
     * 解析响应，error字段为空即视为成功
     */
    static BaseResponse parseResponse(String data, Class clazz, boolean isArray) {
        BaseResponse baseResponse = new BaseResponse();
        try {
            JSONObject object = new JSONObject(data);
            // Example: the body {"id":5} gives an empty error, so the code is 0000000 and data is
            // the whole body. The body {"error":"bad"} sets the message to "bad" and leaves the
            // code unset here.
            String error = object.optString(KEY_RESPONSE_DATA,"");
            if (TextUtils.isEmpty(error)){
                baseResponse.setCode("0000000");
                baseResponse.setData(data);
            }else {
                baseResponse.setMessage(error);
            }
        } catch (Exception e) {
            // Any parse failure, including a null body or one that is not a JSON object, ends here
            // with code -1 and no message set.
            baseResponse.setCode("-1");
            e.printStackTrace();
        }
        return baseResponse;
    }

}
