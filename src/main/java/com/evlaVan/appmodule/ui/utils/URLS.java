// Part of the backend stand-in set-up: the app's server address, pointing at the stand-in server
// (stubs/backend) on this machine. Override with -Dcloudcharge.base.url=http://host:port/
package com.evlaVan.appmodule.ui.utils;

public class URLS {
    public static String BASE_URL = baseUrl();
    public static String WX_APPID = "wx0000000000000000";
    public static String[] urlList = {BASE_URL.substring(0, BASE_URL.length() - 1)};

    private static String baseUrl() {
        String url = System.getProperty("cloudcharge.base.url", "http://127.0.0.1:18080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
