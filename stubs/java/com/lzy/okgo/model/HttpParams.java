// Stand-in for OkGo's HttpParams: ordered request parameters (a key may hold several values unless replaced).
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds text values only; OkGo's HttpParams also carries file parameters for multipart uploads.
 */
public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
