/*
 * Keeps one process-wide, insertion-ordered map of tank record key-value strings, created lazily
 * on the first getInstance call.
 */
package com.melrivex.ysy.main.traceBack.tank;

import java.util.LinkedHashMap;

/**
 * 罐体档案信息数据缓存单例类
 */
public class TankDataCache {

	private static TankDataCache instance;
	
	private TankDataCache() {
		entries = new LinkedHashMap<String, String>();
	}
	
	/**
	 * 用以获取罐体档案数据缓存类实例的方法
	 */
	public static TankDataCache getInstance() {
		// Locking on the class object makes the null check and the creation one atomic step, so
		// two threads calling at once still get the same instance.
		synchronized (TankDataCache.class) {
			if (instance == null) {
				instance = new TankDataCache();
			}
			return instance;
		}
	}
	
	/**
	 * 罐体档案信息
	 * <p>以key-value的形式保存
	 */
	private LinkedHashMap<String, String> entries;
	
	/**
	 * 赋值
	 */
	public void setEntries(LinkedHashMap<String, String> map) {
		// The map is stored by reference, so later edits made by the caller show up here.
		entries = map;
	}
	
	/**
	 * 获得map内容
	 */
	public LinkedHashMap<String, String> getEntries() {
		return entries;
	}
	
	
	
}
