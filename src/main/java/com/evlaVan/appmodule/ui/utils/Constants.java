/*
 * Shared string keys and integer codes for passing data, messaging between screens, and album or
 * camera requests.
 */
package com.evlaVan.appmodule.ui.utils;

/**
 * 类说明  Constants
 */
public class Constants {
    public static final String KEY = "KEY";
    public static final String ID = "ID";
    public static final String DATA = "DATA";

    public static final int CLOSE_MAIN = 1;
    public static final int REFRESH_MINE = 2;

    public static final int CODE_REQUEST = 10001;
    public static final int CODE_ALBUM = 20001;
    public static final int CODE_PHOTOGRAPH = 20002;

}
