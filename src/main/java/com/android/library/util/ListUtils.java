package com.android.library.util;

import java.util.List;

public class ListUtils {

    /**
     * True for a null or empty list.
     */
    public static boolean listIsNull(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return listIsNull(list);
    }
}
