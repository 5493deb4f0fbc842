/*
 * Stores HTTP cookies by request host in an in-memory map of per-host maps and mirrors them into
 * SharedPreferences. The constructor rebuilds memory from preferences: each host key holds a
 * comma-joined list of cookie names, and each name points to its own entry with the cookie text.
 * add updates both copies and drops expired cookies; get returns only unexpired cookies that match
 * the URL.
 */
package com.evlaVan.appmodule.ui.httputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in memory and in SharedPreferences so they survive a restart. Each
 * cookie is stored as its Set-Cookie text and parsed back with Cookie.parse.
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "Cookies_Prefs";
    private static final String HOST_PREFIX = "host_";

    /**
     * Outer map is a plain HashMap used from the constructor and the synchronized methods; inner
     * maps are keyed by name@domain.
     */
    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new HashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            String key = entry.getKey();
            // Skips entries that are not host lists, including the per-cookie entries kept in the
            // same preferences file.
            if (!key.startsWith(HOST_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = key.substring(HOST_PREFIX.length());
            // A synthetic http URL for the host lets Cookie.parse fill in the default domain; if
            // it does not parse, every cookie of that host is skipped.
            HttpUrl url = HttpUrl.parse("http://" + host + "/");
            // TextUtils.split on an empty string yields an empty array, so a host whose list is
            // empty restores nothing.
            String[] names = TextUtils.split((String) entry.getValue(), ",");
            for (String name : names) {
                String encoded = cookiePrefs.getString(cookieKey(host, name), null);
                if (encoded == null || url == null) {
                    continue;
                }
                Cookie cookie = Cookie.parse(url, encoded);
                if (cookie != null) {
                    hostCookies(host).put(name, cookie);
                }
            }
        }
    }

    private ConcurrentHashMap<String, Cookie> hostCookies(String host) {
        ConcurrentHashMap<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String cookieKey(String host, String name) {
        // Example: host h and name sid@h give the key cookie_h_sid@h.
        return "cookie_" + host + "_" + name;
    }

    private static String cookieName(Cookie cookie) {
        // Name plus domain keeps two same-named cookies from different domains apart for one host;
        // a later cookie with equal name and domain replaces the earlier one.
        return cookie.name() + "@" + cookie.domain();
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        String name = cookieName(cookie);
        SharedPreferences.Editor editor = cookiePrefs.edit();
        // A cookie whose expiry is already past removes the stored one of the same name instead of
        // being kept.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies(host).remove(name);
            editor.remove(cookieKey(host, name));
        } else {
            hostCookies(host).put(name, cookie);
            editor.putString(cookieKey(host, name), cookie.toString());
        }
        // The host's name list is rewritten after every change so it matches the in-memory keys
        // the constructor will read back.
        editor.putString(HOST_PREFIX + host, TextUtils.join(",", hostCookies(host).keySet()));
        // apply writes to disk asynchronously; the in-memory map is already updated.
        editor.apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        ConcurrentHashMap<String, Cookie> map = cookies.get(url.host());
        if (map != null) {
            long now = System.currentTimeMillis();
            for (Cookie cookie : map.values()) {
                // Expiry is checked again on read because stored cookies can lapse after being
                // added; matches checks domain, path and the secure flag against the URL.
                if (cookie.expiresAt() >= now && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
