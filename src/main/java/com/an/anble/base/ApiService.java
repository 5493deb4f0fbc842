package com.an.anble.base;

public class ApiService {

    /**
     * The endpoint strings below are built from this once, when the class loads. Reassigning it
     * later leaves them unchanged.
     */
    private static String baseUrl = "https://mini.charger.example/";

    public static String getSms = baseUrl + "mini/sendSMS";
    public static String codeLogin = baseUrl + "mini/verifyLoginSMS";
    public static String login = baseUrl + "wechatApi/loginApp";

    public  static String updatepwd = baseUrl + "mini/forgetPwd";//修改密码

    /**
     * On the monitor host, which the app's base URL setting (URLS.BASE_URL) names; not built from baseUrl.
     */
    public static String upgrade = com.evlaVan.appmodule.ui.utils.URLS.BASE_URL + "monitor/upgrade/selectAllForLayUI";


}
