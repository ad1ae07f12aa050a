/*
 * Holds the chosen breeding types, name to id in insertion order, in one shared instance so they
 * can be passed between screens. setSelectedTypes keeps the caller's map itself, so later changes
 * to that map show through getSelectedTypes. clear swaps in a new empty map instead of emptying
 * the old one.
 */
package com.melrivex.ysy.main.fishLog;

import java.util.LinkedHashMap;

/**
 * 养殖类型选中类
 * 单例模式传递选中类型
 */
public class BreedingTypeSelection {
	/** 单例实例 */
	private static BreedingTypeSelection instance;
	/** 存放已选中的养殖类型map */
	private LinkedHashMap<String, String> selectedTypes = new LinkedHashMap<String, String>();

	/** 私有构造器 */
	private BreedingTypeSelection() {}

	/**
	 * 获取实例（多线程时使用同步锁，保证返回同一个实例）
	 */
	public static BreedingTypeSelection getInstance() {
		synchronized (BreedingTypeSelection.class) {
			if (instance == null)
				instance = new BreedingTypeSelection();
			return instance;
		}
	}

	/** 设置养殖类型选中集合 */
	public void setSelectedTypes(LinkedHashMap<String, String> selectedTypes) {
		this.selectedTypes = selectedTypes;
	}

	/** 获取养殖类型选中集合 */
	public LinkedHashMap<String, String> getSelectedTypes() {
		return selectedTypes;
	}

	/** 清空选中集合 */
	public void clear() {
		selectedTypes = new LinkedHashMap<String, String>();
	}
}
