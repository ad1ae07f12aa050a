/*
 * Converts between Gson and org.json by passing values through JSON text. A single shared Gson
 * handles conversions that have no date format. When a caller supplies a fixed date format, a new
 * Gson is built for that call instead. The getters read a Gson JsonObject and return the default
 * when the object is null or the key is absent or JSON null.
 */
package com.melrivex.ysy.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Date;

/**
 * Gson 与 org.json 之间的转换，以及 Gson JsonObject 的取值
 */
public class JsonUtil {
	/**
	 * Built once with lenient date reading, and used by every call that passes no date format.
	 */
	private static final Gson gson = newGson(null);

	/**
	 * dateFormat 为空时日期按服务器的几种格式解析，写出为 yyyy-MM-dd HH:mm:ss.SSS
	 */
	private static Gson newGson(final String dateFormat) {
		GsonBuilder builder = new GsonBuilder().registerTypeAdapter(String.class, new JsonStringAdapter())
				.setDateFormat(dateFormat == null ? DateUtil.FULL_MILLIS : dateFormat);
		// The lenient reader is installed only when no format is given; with a format, Dates are
		// read and written in that format alone.
		if (dateFormat == null) {
			builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
				@Override
				public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
					return DateUtil.parseAnyDate(json.getAsString());
				}
			});
		}
		return builder.create();
	}

	public static <T> T fromJson(String json, TypeToken<T> token) {
		return gson.fromJson(json, token.getType());
	}

	/**
	 * Builds a new Gson on every call, so each call with a custom format pays for a fresh builder.
	 */
	public static <T> T fromJson2(String json, TypeToken<T> token, String dateFormat) {
		return newGson(dateFormat).fromJson(json, token.getType());
	}

	public static <T> T fromJsonObject(JSONObject json, Class<T> clazz) {
		return json == null ? null : gson.fromJson(json.toString(), clazz);
	}

	public static <T> T fromJsonObject(JSONObject json, Class<T> clazz, String dateFormat) {
		return json == null ? null : newGson(dateFormat).fromJson(json.toString(), clazz);
	}

	public static String toJson2(Object object) {
		return gson.toJson(object);
	}

	/**
	 * Serializes to text, then reparses it; a parse failure comes out as an unchecked
	 * IllegalArgumentException.
	 */
	public static JSONObject toJsonObject(Object object) {
		try {
			return new JSONObject(gson.toJson(object));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static JSONArray toJsonArray(Collection<?> collection) {
		try {
			return new JSONArray(gson.toJson(collection));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * A null object, an absent key and a JSON null all become null here, so callers handle one
	 * empty case.
	 */
	private static JsonElement get(JsonObject object, String key) {
		JsonElement element = object == null ? null : object.get(key);
		return element == null || element.isJsonNull() ? null : element;
	}

	public static Object getValue(JsonObject object, String key, Object defValue) {
		JsonElement element = get(object, key);
		if (element == null) {
			return defValue;
		}
		// Primitives come back as their string form, so 5 and "5" both give "5"; objects and
		// arrays are returned as the JsonElement itself.
		return element.isJsonPrimitive() ? element.getAsString() : element;
	}

	public static String getString(JsonObject object, String key) {
		return getString(object, key, "");
	}

	public static String getString(JsonObject object, String key, String defValue) {
		JsonElement element = get(object, key);
		return element == null ? defValue : element.getAsString();
	}

	public static long getLong(JsonObject object, String key) {
		return getLong(object, key, 0L);
	}

	public static long getLong(JsonObject object, String key, long defValue) {
		JsonElement element = get(object, key);
		// The default covers only missing or null keys; a present string that is not numeric makes
		// getAsLong throw NumberFormatException.
		return element == null ? defValue : element.getAsLong();
	}

	public static int getInt(JsonObject object, String key) {
		return getInt(object, key, 0);
	}

	public static int getInt(JsonObject object, String key, int defValue) {
		JsonElement element = get(object, key);
		return element == null ? defValue : element.getAsInt();
	}

	public static double getDouble(JsonObject object, String key, double defValue) {
		JsonElement element = get(object, key);
		return element == null ? defValue : element.getAsDouble();
	}

	public static JsonArray getJsonArray(JsonObject object, String key) {
		JsonElement element = get(object, key);
		// A present value that is not an array gives null rather than an exception.
		return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
	}
}
