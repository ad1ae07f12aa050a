/*
 * Null-safe emptiness check: a null or zero-length array counts as empty.
 */
package com.melrivex.ysy.util;

public class ArrayUtils {

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

}
