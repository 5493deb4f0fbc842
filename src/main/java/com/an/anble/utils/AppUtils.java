/*
 * Static helpers that read system state: the display width, the first non-loopback IPv4 address,
 * whether the active network is Wi-Fi, and the connected SSID. The three network helpers return
 * false or "" when a service or value is missing instead of failing.
 */
package com.an.anble.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Screen width for dialog sizes, and the device's IPv4 address and Wi-Fi state for the charger's
 * network setup.
 */
public class AppUtils {

    /**
     * Reads the system resources, so this is the full display width in pixels, not the width of a
     * particular window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * First non-loopback IPv4 address of the device, or "" when there is none.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interface is found, hence the null
            // check before iterating.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // IPv6 and loopback addresses are skipped. When several addresses qualify,
                    // interface order decides which one is returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Gives false both when not connected and when connected over a non-Wi-Fi network such as
        // mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * SSID of the connected Wi-Fi without the surrounding quotes, or "" when unknown.
     */
    public static String getConnectWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "";
        WifiInfo info = wifiManager.getConnectionInfo();
        // The system reports "<unknown ssid>" when the name cannot be read, and that case is
        // treated the same as no SSID.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) return "";
        // SSIDs arrive wrapped in double quotes, so "\"Home\"" becomes "Home". Every quote is
        // removed, including any inside the name.
        return info.getSSID().replace("\"", "");
    }
}
