/*
 * Static helpers that find the neighbour of a value in an array: getLast returns the element
 * before the first match and getNext the one after. With isRecycle the search wraps around the
 * ends; without it, an edge match returns the default, as do an empty or null array and a missing
 * value. The long and int overloads box the array through ObjectUtils and pass it to the generic
 * versions, but throw on an empty array instead of returning the default.
 */
package com.android.library.util;

public class ArrayUtils {

    private ArrayUtils() {
        // Throwing even from the private constructor stops instances being made, including through
        // reflection.
        throw new AssertionError();
    }

    /**
     * 判断数组是否为空
     *
     * @param array 数组
     * @return {@code true}: 是<br>{@code false}: 否
     */
    public static <V> boolean isEmpty(final V[] array) {
        return array == null || array.length == 0;
    }


    public static <V> V getLast(V[] source, V value, V defaultValue, boolean isRecycle) {
        if (isEmpty(source)) {
            return defaultValue;
        }
        // -1 means no match. The loop stops at the first equal element, so with duplicates the
        // neighbours of the first one are used.
        int index = -1;
        for (int i = 0, len = source.length; i < len; i++) {
            if (ObjectUtils.isEquals(value, source[i])) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return defaultValue;
        }
        if (index == 0) {
            // Example: source {a, b, c} and value a gives c with isRecycle and the default without
            // it.
            return isRecycle ? source[source.length - 1] : defaultValue;
        }
        return source[index - 1];
    }


    public static <V> V getNext(V[] source, V value, V defaultValue, boolean isRecycle) {
        if (isEmpty(source)) {
            return defaultValue;
        }
        int index = -1;
        for (int i = 0, len = source.length; i < len; i++) {
            if (ObjectUtils.isEquals(value, source[i])) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return defaultValue;
        }
        if (index == source.length - 1) {
            // Example: source {a, b, c} and value c gives a with isRecycle and the default without
            // it.
            return isRecycle ? source[0] : defaultValue;
        }
        return source[index + 1];
    }


    public static <V> V getLast(V[] source, V value, boolean isRecycle) {
        // The default is null, so a null result can't tell "no neighbour" apart from a null
        // element.
        return getLast(source, value, null, isRecycle);
    }


    public static <V> V getNext(V[] source, V value, boolean isRecycle) {
        return getNext(source, value, null, isRecycle);
    }


    public static long getLast(long[] source, long value, long defaultValue, boolean isRecycle) {
        // Reading length here throws NullPointerException for a null array, where the generic
        // version returns the default. Example: getLast({5, 6, 7}, 5, -1, false) returns -1.
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getLast(ObjectUtils.transformLongArray(source), value, defaultValue, isRecycle);
    }

    public static long getNext(long[] source, long value, long defaultValue, boolean isRecycle) {
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getNext(ObjectUtils.transformLongArray(source), value, defaultValue, isRecycle);
    }




    public static int getLast(int[] source, int value, int defaultValue, boolean isRecycle) {
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getLast(ObjectUtils.transformIntArray(source), value, defaultValue, isRecycle);
    }



    public static int getNext(int[] source, int value, int defaultValue, boolean isRecycle) {
        if (source.length == 0)
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        return getNext(ObjectUtils.transformIntArray(source), value, defaultValue, isRecycle);
    }
}
