/*
 * Gson adapter for String values: serializing turns a null string into an empty JSON string, and
 * deserializing reads any JSON primitive as text.
 */
package com.melrivex.ysy.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JsonStringAdapter implements JsonDeserializer<String>, JsonSerializer<String> {
	public JsonElement toJsonElement(String src, Type typeOfSrc, JsonSerializationContext context) {
		return src==null ? new JsonPrimitive("") : new JsonPrimitive(src);
	}

	/**
	 * getAsJsonPrimitive throws IllegalStateException for objects and arrays; numbers and booleans
	 * come back as text, e.g. 12 becomes "12" and true becomes "true".
	 */
	public String fromJsonElement(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return json.getAsJsonPrimitive().getAsString();
	}

	/**
	 * The Gson interface methods only delegate, so toJsonElement and fromJsonElement can also be
	 * called directly.
	 */
	@Override
	public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return fromJsonElement(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
		return toJsonElement(src, typeOfSrc, context);
	}
}
