package com.an.anble.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates an instance of the i-th type argument of an object's generic superclass.
 */
public class TUtil {

    /**
     * Null when the superclass is raw, the argument is not a class, or it cannot be created with
     * a no-argument constructor.
     */
    public static <T> T getNewInstance(Object o, int i) {
        if (o == null) return null;
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return null;
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (i < 0 || i >= args.length || !(args[i] instanceof Class)) return null;
        try {
            return (T) ((Class<?>) args[i]).newInstance();
        } catch (InstantiationException | IllegalAccessException | ClassCastException e) {
            return null;
        }
    }
}
