/*
 * Shared static request code, page size and key strings; none is final, so any code may reassign
 * them at runtime.
 */
package com.android.library.constant;

public class Constant {
    public static int REQUEST_CODE = 10000;
    public static String ID = "ID";
    public static String KEY = "KEY";
    public static int PAGE_SIZE = 15;
    public static String DATA = "DATA";
}
