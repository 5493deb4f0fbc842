/*
 * Fixed preference key names for user identity, login, location, rule and card values.
 */
package com.android.library.constant;

public class PreferenceConstant {

    public final static String USERID = "USERID";
    public final static String USERNAME = "USERNAME";
    public final static String PWD = "PWD";//登陆密码
    public final static String TEL = "TEL";
    public final static String TOKEN = "TOKEN";
    public final static String LOCATION_CODE = "LOCATION_CODE";
    public final static String LOCATION_NAME = "LOCATION_NAME";
    public static final String RULE = "RULE";
    /**
     * Keys are case-sensitive, so this lowercase value must be used exactly as written wherever
     * the entry is read or written.
     */
    public static final String CARD_NO = "card_no";
}
