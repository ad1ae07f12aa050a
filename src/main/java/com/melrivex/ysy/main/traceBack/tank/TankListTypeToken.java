/*
 * Captures the generic type ArrayList<TankInfoEntity> by subclassing TypeToken, so Gson can parse
 * a JSON array into tank entities.
 */
package com.melrivex.ysy.main.traceBack.tank;

import com.google.gson.reflect.TypeToken;
import com.melrivex.ysy.bean.TankInfoEntity;

import java.util.ArrayList;

/**
 * 用以解析罐体档案List的类
 */
class TankListTypeToken extends TypeToken<ArrayList<TankInfoEntity>> {

	final TankListHistoryActivity activity;
	
	TankListTypeToken(TankListHistoryActivity activity) {
		super();
		this.activity = activity;
	}
	
	
	
}
