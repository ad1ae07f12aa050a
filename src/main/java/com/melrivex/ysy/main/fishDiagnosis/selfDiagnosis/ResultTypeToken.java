/*
 * Subclasses TypeToken so that Gson keeps the generic ArrayList of JsonObject type that
 * JsonUtil.fromJson needs to build the result list.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

//类型解析器
class ResultTypeToken extends
		TypeToken<ArrayList<JsonObject>> {
	final ResultResponseCallback outer;

	ResultTypeToken(ResultResponseCallback _outer) {
		this.outer = _outer;
	}
}
