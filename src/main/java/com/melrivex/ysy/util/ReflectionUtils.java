/*
 * Reads bean-style properties by field name. getProperty passes a Gson JsonObject to
 * JsonUtil.getValue, and otherwise finds a getter named from the field and invokes it. The find
 * methods build names as get or set plus the field name with its first letter upper-cased. They
 * return null when no such method exists.
 */
package com.melrivex.ysy.util;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

    public static <T> Object getProperty(T object, String field){
        Object result;
        if ( StringUtil.isBlankOrNull(field) ) return null;
        if ( object instanceof JsonObject ){
                return JsonUtil.getValue((JsonObject)object,field,(Object)null);
        } else {
            try {
                // object must be non-null on this path, since its class is taken directly.
                Method getter = ReflectionUtils.findGetter(object.getClass(),field);
                if ( getter == null ) return null;
                result = getter.invoke(object);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
                return null;
            }
        }
        return result;
    }

    /**
     * Find the getter of a field
     * @param clazz
     * @param field
     * @return
     */
    public static Method findGetter(Class<?> clazz, String field){
        Method m = null;
        if ( StringUtil.isBlankOrNull(field) ) return null;
        // For field "name" the getter sought is getName. Only the get prefix is tried, so a
        // boolean accessor starting with is is not found.
        String getterName = "get" + field.substring(0, 1).toUpperCase() + field.substring(1);
        try {
            // getDeclaredMethod sees only methods declared on clazz itself, so a getter inherited
            // from a superclass is not found and null is returned.
            m = clazz.getDeclaredMethod(getterName);
        } catch (NoSuchMethodException e) {
        }
        return m;
    }

    /**
     * Find the getter of a field
     * @param field
     * @return
     */
    public static Method findGetterForField(Class<?> clazz, Field field){
        Method m = null;
        String fieldname = field.getName();
        String getterName = "get" + fieldname.substring(0, 1).toUpperCase() + fieldname.substring(1);
        try {
            m = clazz.getDeclaredMethod(getterName);
        } catch (NoSuchMethodException e) {
        }
        return m;
    }

    /**
     * Find the setter of a field
     * @param clazz
     * @param field
     * @return
     */
    public static Method findSetterForField(Class<?> clazz, Field field){
        Method m = null;
        String fieldname = field.getName();
        String setName = "set" + fieldname.substring(0, 1).toUpperCase() + fieldname.substring(1);
        try {
            // The setter's parameter type must equal the field's type exactly; a setter taking a
            // wider type is not matched.
            m = clazz.getDeclaredMethod(setName,field.getType());
        } catch (NoSuchMethodException e) {
        }
        return m;
    }
}
