package com.an.anble.utils;

/**
 * Empty checks for text, and the password rule shared with com.android.library.util.StringUtils.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean pwdCheck(CharSequence pwd) {
        return pwd != null && com.android.library.util.StringUtils.pwdCheck(pwd.toString());
    }
}
