package com.melrivex.ysy.util;

public class ObjectUtils {

    /**
     * Whether 2 objects are equal or not
     * @param a
     * @param b
     * @return
     */
    public static boolean equalsSafe(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
