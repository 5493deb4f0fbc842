/*
 * Holds status codes as strings, so callers compare text; the values run "1" to "4", then "10".
 */
package com.an.anble.base;

public class StateConstants {
    public static final String STATE_NET_WORK = "1";
    public static final String STATE_ERROR = "2";
    //加载中
    public static final String STATE_LOADING = "3";
    //完成中
    public static final String STATE_SUCCESS = "4";
    public static final String STATE_FINISH = "10";



}
