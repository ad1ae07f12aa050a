/*
 * Gives Gson the concrete generic type ArrayList of ConsumableInfoEntity, so a JSON array can be
 * parsed into that list. Subclassing keeps the type argument available at runtime.
 */
package com.melrivex.ysy.main.traceBack.consumableOrigin;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.ConsumableInfoEntity;

import java.util.ArrayList;

class ConsumableInfoListTypeToken extends TypeToken<ArrayList<ConsumableInfoEntity>>
{
	final ConsumableOriginHistoryActivity activity;
	
	ConsumableInfoListTypeToken(ConsumableOriginHistoryActivity activity)
	{
		super();
		this.activity = activity;
	}
	
}
