/*
 * Converts between delimited strings and key-value data. It zips parallel key and value lists into
 * "key:value" pairs, joins a map's keys with commas, and parses "key:value" lists back into a
 * HashMap. Parsing inserts through putIfValid, which drops entries whose key is empty.
 */
package com.melrivex.ysy.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    public static String zipKeysValues(String str1, String str2) {
        return zipKeysValuesWithSeparator(str1, str2, ",");
    }

    public static String zipKeysValuesWithSeparator(String str1, String str2, String separator) {
        // A null or blank value in any of the three arguments gives null rather than an empty
        // string.
        if (StringUtil.isBlankOrNull(str1)
                || StringUtil.isBlankOrNull(str2)
                || StringUtil.isBlankOrNull(separator))
            return null;
        // Both inputs are split using separator as a regular expression, but it is appended
        // literally between pairs. For example, "a,b" and "1,2" give "a:1,b:2".
        String[] keys = str1.split(separator);
        String[] vals =str2.split(separator);
        // Counts must match one to one, so "a,b" with "1" gives null. "," splits into no keys at
        // all, which also gives null.
        if (keys.length <= 0 || keys.length != vals.length)
            return null;
        StringBuilder result = new StringBuilder();
        for (int i=0; i<keys.length; i++) {
            result.append(keys[i]).append(":").append(vals[i]).append(separator);
        }
        // This drops the one trailing character after the last pair, which is the whole separator
        // when it is a comma.
        return result.toString().substring(0,result.length() - 1);
    }
    /**
     * Join the keys of the map with commas
     *
     * @param map
     * @return
     */
    public static <K, V> String joinKeys(HashMap<K, V> map) {
        // Key order follows HashMap iteration and is not stable. An empty or null map gives an
        // empty string.
        if (MapUtils.isMapEmpty(map)) return "";
        StringBuffer result = new StringBuffer();
        for (K key : map.keySet()) {
           result.append(key).append(",");
        }
        String tmp = result.toString().trim();
        // After trimming, the trailing comma is still the last character, so cutting one character
        // removes it: keys a and b give "a,b" or "b,a".
        return tmp.substring(0, tmp.length() - 1);
    }

    /**
     * Parse the str to map
     *
     * @param str
     * @return
     */
    public static Map<String, String> parseMap(String str) {
        return parseMapWith(str, ":", ",", true);
    }

    /**
     * Parse the str to the map
     *
     * @param str
     * @param separator1
     * @param separator2
     * @param trim
     * @return
     */
    public static Map<String, String> parseMapWith(String str, String separator1, String separator2, boolean trim) {
        // Empty or null input gives null, not an empty map, so callers must check for null.
        if (StringUtil.isEmptyOrNull(str))
            return null;
        if (StringUtil.isEmptyOrNull(separator1)) {
            separator1 = ":";
        }
        if (StringUtil.isEmptyOrNull(separator2)) {
            separator2 = ",";
        }
        HashMap<String, String> result = new HashMap<String, String>();
        String key = "";
        String value = "";
        // separator2 is a regular expression for split, while separator1 is matched literally with
        // indexOf at its first occurrence.
        String[] strs = str.split(separator2);
        int index = -1;
        if (strs != null) {
            for (String s : strs) {
                if (StringUtil.isEmptyOrNull(s)) {
                    continue;
                }
                // Splitting at the first separator keeps later ones in the value. With defaults
                // and trim, "a: 1, b:2:3" gives a=1 and b=2:3. A piece with no separator is
                // skipped, and a repeated key keeps its last value.
                index = s.indexOf(separator1);
                if (index != -1) {
                    if (trim) {
                        key = s.substring(0, index).trim();
                        value = s.substring(index + 1).trim();
                        putIfValid(result, key, value);
                    } else {
                        key = s.substring(0, index);
                        value = s.substring(index + 1);
                        putIfValid(result, key, value);
                    }

                }
            }
        }
        return result;
    }

    /**
     * Whether the map is empty or not
     *
     * @param map
     * @return
     */
    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        if (map == null || map.size() == 0)
            return true;
        else
            return false;
    }

    /**
     * Put the key value to the maps
     *
     * @param model
     * @param key
     * @param value
     * @return
     */
    public static boolean putIfValid(Map<String, String> model, String key,
                                     String value) {
        // The value is stored as given, even if null or empty; only the key is checked.
        if (model == null || StringUtil.isEmptyOrNull(key)) {
            return false;
        }
        model.put(key, value);
        return true;
    }
}
