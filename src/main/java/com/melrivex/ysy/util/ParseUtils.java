/*
 * Lenient number parsing: each method returns the parsed value, or 0 when the input is null, blank
 * or unparseable. A real zero and a failure therefore look the same.
 */
package com.melrivex.ysy.util;

public class ParseUtils {
    public static long parseLong(String str) {
        long result = 0;
        try {
            if (!StringUtil.isBlankOrNull(str)) {
                result = Long.parseLong(str);
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static double parseDouble(String str) {
        double result = 0;
        try {
            if (!StringUtil.isBlankOrNull(str)) {
                result = Double.parseDouble(str);
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static float parseFloat(String str) {
        float result = 0;
        try {
            if (!StringUtil.isBlankOrNull(str)) {
                result = Float.parseFloat(str);
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static int parseInt(String str) {
        int result = 0;
        try {
            if (!StringUtil.isBlankOrNull(str)) {
                // Integer parsing rejects a decimal point or out-of-range text, so "12.5" or
                // "3000000000" gives 0.
                result = Integer.parseInt(str);
            }
        } catch (Exception e) {

        }
        return result;
    }
}
