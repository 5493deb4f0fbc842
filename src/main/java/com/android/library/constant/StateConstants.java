/*
 * State codes kept as strings, so callers compare them with equals; the finish code 10 breaks the
 * 1 to 4 sequence.
 */
package com.android.library.constant;

public class StateConstants {
    public static final String STATE_NET_WORK = "1";
    public static final String STATE_ERROR = "2";
    public static final String STATE_LOADING = "3";
    public static final String STATE_SUCCESS = "4";
    public static final String STATE_FINISH = "10";
}
