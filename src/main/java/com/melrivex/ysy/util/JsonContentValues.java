/*
 * Copies the properties of a Gson or org.json object into ContentValues, keyed by property name.
 * Null values are dropped. Chosen date properties are parsed by DateUtil.parseAnyDate and
 * rewritten with formatFullMillis, and the filtered variants drop excluded keys or keep only
 * included ones. Any exception during the copy is rethrown wrapped in a RuntimeException with the
 * same message.
 */
package com.melrivex.ysy.util;

import android.content.ContentValues;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonContentValues {

    public static ContentValues gsonToContentValues(JsonObject object) {
        ContentValues values = new ContentValues();

        try {

            for (Map.Entry<String, JsonElement> item : object.entrySet()) {
                JsonElement e = item.getValue();
                // Gson nulls are dropped; every other value is stored as its string form, so a
                // nested object value makes getAsString throw and the whole copy fails.
                if (e == null || e instanceof JsonNull)
                    continue;
                values.put(item.getKey(), e.getAsString());
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return values;
    }


    public static ContentValues gsonToContentValuesFiltered(JsonObject object, String[] excludeProperties, String[] dateProperties) {
        ContentValues values = new ContentValues();

        // dateProperties must not be null, since Arrays.asList needs an array; a null
        // excludeProperties means no key is excluded.
        List<String> listDate = Arrays.asList(dateProperties);
        List<String> listExcludeProperties;

        if (excludeProperties == null)
            listExcludeProperties = new ArrayList<>();
        else
            listExcludeProperties = Arrays.asList(excludeProperties);

        try {

            for (Map.Entry<String, JsonElement> item : object.entrySet()) {
                JsonElement e = item.getValue();
                if (e == null || e instanceof JsonNull)
                    continue;

                String columnName = item.getKey();

                // Exclusion is checked before the date rule, so a key in both lists is left out.
                if (!(StringListUtils.isListEmpty(listExcludeProperties)) && listExcludeProperties.contains(columnName)) {
                    continue;
                }

                if (!(StringListUtils.isListEmpty(listDate)) && listDate.contains(columnName)) {
                    // Date values are read as text, parsed and reformatted before being stored.
                    putValue(columnName, DateUtil.formatFullMillis(DateUtil.parseAnyDate(e.getAsString())), values);
                } else {
                    putValue(columnName, e.getAsString(), values);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return values;
    }

    public static ContentValues jsonToContentValues(JSONObject object) {
        ContentValues values = new ContentValues();

        try {
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Values keep their Java type through putValue; a JSON null arrives as
                // JSONObject.NULL rather than null, so it is stored as the text null.
                putValue(key, object.get(key), values);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return values;
    }

    public static ContentValues jsonToContentValuesExcluding(JSONObject object, String[] dateProperties) {

        // Passes null as the exclude list, so no key is left out and only the date rewrite
        // applies.
        return jsonToContentValuesFilteredEx(object, null, dateProperties);
    }

    public static ContentValues jsonToContentValuesFilteredEx(JSONObject object, String[] excludeProperties, String[] dateProperties) {
        ContentValues values = new ContentValues();

        List<String> listDate = Arrays.asList(dateProperties);
        List<String> listExcludeProperties;
        if (excludeProperties == null)
            listExcludeProperties = new ArrayList<>();
        else
            listExcludeProperties = Arrays.asList(excludeProperties);

        try {
            Iterator iterator = object.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                if (!(StringListUtils.isListEmpty(listExcludeProperties)) && listExcludeProperties.contains(key)) {
                    continue;
                }

                if (!(StringListUtils.isListEmpty(listDate)) && listDate.contains(key)) {
                    putValue(key, DateUtil.formatFullMillis(DateUtil.parseAnyDate(object.get(key).toString())), values);
                } else {
                    putValue(key, object.get(key), values);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return values;
    }

    /**
     * Stores value under key by the first matching type: String, Integer, Float and Long keep
     * their type, and Date is formatted by formatFullMillis. Anything else, such as a Double 2.5
     * or a Boolean true, is stored as the text 2.5 or true. A null value leaves values untouched.
     */
    public static void putValue(String key, Object value, ContentValues values) {
        if (value == null)
            return;

        if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Date) {
            values.put(key, DateUtil.formatFullMillis((Date) value));
        } else {
            values.put(key, value.toString());
        }
    }

    public static ContentValues jsonToContentValuesStrict(JSONObject object, String[] includeProperties, String[] dateProperties) {
        ContentValues values = new ContentValues();

        List<String> listDate = Arrays.asList(dateProperties);
        List<String> listIncludeProperties = Arrays.asList(includeProperties);

        try {
            if (null != object) {
                Iterator iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Only keys in includeProperties are copied, but an empty include array copies
                    // every key; neither array may be null.
                    if (!(StringListUtils.isListEmpty(listIncludeProperties)) && !listIncludeProperties.contains(key)) {
                        continue;
                    }
                    if (!(StringListUtils.isListEmpty(listDate)) && listDate.contains(key)) {
                        putValue(key, DateUtil.formatFullMillis(DateUtil.parseAnyDate(object.get(key).toString())), values);
                    } else {
                        putValue(key, object.get(key), values);
                    }
                }
            } else {
                // A null object yields null rather than an empty ContentValues, so callers must
                // check the result.
                values = null;
            }

        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return values;
    }
}
