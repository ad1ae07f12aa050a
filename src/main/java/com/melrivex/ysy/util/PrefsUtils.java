/*
 * Typed read and write helpers over one private SharedPreferences file named YSY_PREF. The file is
 * opened from the application instance on every call, so callers need no Context. Writes use
 * commit, which saves synchronously and reports success. The short getters fix defaults of empty
 * string, -1 and false.
 */
package com.melrivex.ysy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrivex.ysy._Application;

public class PrefsUtils{
	/**
	 * Get String from SharePrefrence with default value = ""
	 * @param key
	 * @return
	 */
	public static String getString2(String key) {
		return getStringWithDefault(key, "");
	}
	
	/**
	 * This removes every key in the file, not just keys written through these helpers.
	 */
	public static void clearAll(){
		SharedPreferences.Editor edit =  _Application.getInstance()
                  .getSharedPreferences("YSY_PREF",
                  Context.MODE_PRIVATE).edit();
		edit.clear();
		// commit blocks until the data is written, and its result is discarded here.
		edit.commit();
	}
	
	/**
	 * 存入int型的数据
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putInt(String key, int value) {
		SharedPreferences.Editor edit =  _Application.getInstance()
                  .getSharedPreferences("YSY_PREF",
                  Context.MODE_PRIVATE).edit();
		edit.putInt(key, value);
		// Returns false if writing to storage failed.
		return edit.commit();
	}
	
	/**
	 * 存入long类的数据
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putLong(String key, long value) {
		SharedPreferences.Editor edit =  _Application.getInstance()
                  .getSharedPreferences("YSY_PREF",
                  Context.MODE_PRIVATE).edit();
		edit.putLong(key, value);
		return edit.commit();
	}
	
	
	/**
	 * 存放字符串类的数据
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putString(String key, String value){
		SharedPreferences.Editor edit =  _Application.getInstance()
                  .getSharedPreferences("YSY_PREF",
                  Context.MODE_PRIVATE).edit();
		// A null value removes the key, so later reads return the caller's default.
		edit.putString(key, value);
		return edit.commit();
	}
	
	/**
	 * 存放Boolean类的数据
	 * @param key
	 * @param value
	 * @return
	 */
	public static boolean putBoolean(String key, boolean value) {
		SharedPreferences.Editor edit =  _Application.getInstance()
                  .getSharedPreferences("YSY_PREF",
                  Context.MODE_PRIVATE).edit();
		edit.putBoolean(key, value);
		return edit.commit();
	}
	
	/**
	 * 获取整型的数据
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static int getIntWithDefault(String key, int defaultValue) {
		SharedPreferences preferences = _Application.getInstance()
                .getSharedPreferences("YSY_PREF",
                        Context.MODE_PRIVATE);
        // A key stored with a different type makes SharedPreferences throw ClassCastException
        // rather than return the default.
        return preferences.getInt(key, defaultValue);
	}

	/**
	 * 获取Long 的数据 默认是-1
	 * @param key
	 * @return
	 */
	public static long getLong2(String key) {
		// -1 stands for a missing key, so a stored -1 cannot be told apart from an absent one.
		return getLongWithDefault(key, -1L);
	}
	
	/**
	 * 获取Long带默认值
	 * @param key
	 * @return
	 */
	public static long getLongWithDefault(String key, long defValue) {
		SharedPreferences preferences = _Application.getInstance()
                .getSharedPreferences("YSY_PREF",
                        Context.MODE_PRIVATE);
        return preferences.getLong(key, defValue);
	}
	
	/**
	 * 获取String类数据
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static String getStringWithDefault(String key, String defaultValue){
		SharedPreferences preferences = _Application.getInstance()
                .getSharedPreferences("YSY_PREF",
                        Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
	}
	
	/**
	 * 获取Boolen类数据
	 * @param key
	 * @return
	 */
	public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
		SharedPreferences preferences = _Application.getInstance()
                .getSharedPreferences("YSY_PREF",
                        Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultValue);
	}

	public static boolean getBoolean2(String key){
		// false also stands for a missing key, so an absent key and a stored false read the same.
		return getBooleanWithDefault(key,false);
	}
	
}
