/*
 * Holds the chosen task types, name to id in insertion order, in one shared instance for the
 * screen that reads them. The getter returns the stored map itself, and clear replaces it with a
 * new empty map.
 */
package com.melrivex.ysy.main.fishLog;

import java.util.LinkedHashMap;

public class TaskTypeSelection {
	private static TaskTypeSelection instance;
	private LinkedHashMap<String, String> selectedTypes = new LinkedHashMap<String, String>();

	private TaskTypeSelection() {
	}

	public static TaskTypeSelection getInstance() {
		synchronized (TaskTypeSelection.class) {
			if (instance == null)
				instance = new TaskTypeSelection();
			return instance;
		}
	}

	public void setSelectedTypes(LinkedHashMap<String, String> selectedTypes) {
		this.selectedTypes = selectedTypes;
	}

	public LinkedHashMap<String, String> getSelectedTypes() {
		return selectedTypes;
	}

	public void clear() {
		selectedTypes = new LinkedHashMap<String, String>();
	}
}
