package com.android.library.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The i-th type argument of an object's generic superclass.
 */
public class TUtil {

    /**
     * The class of the i-th type argument, or null when the superclass is raw or the argument is
     * no class (e.g. a type variable).
     */
    public static Object getInstance(Object o, int i) {
        if (o == null) {
            return null;
        }
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (i < 0 || i >= args.length || !(args[i] instanceof Class)) {
            return null;
        }
        return args[i];
    }

    /**
     * A new instance of that class through its no-argument constructor, or null.
     */
    public static <T> T getNewInstance(Object o, int i) {
        Class<?> clazz = (Class<?>) getInstance(o, i);
        if (clazz == null) {
            return null;
        }
        try {
            return (T) clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            return null;
        }
    }
}
