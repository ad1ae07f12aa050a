/*
 * Process-wide holder for the fish name selection, made lazily under a class lock. The map is
 * stored and returned by reference, so changes made through either side are shared.
 */
package com.melrivex.ysy.main.diseaseReport;

import java.util.LinkedHashMap;

public class FishNameCache {

    private static FishNameCache instance;
    private LinkedHashMap<String, String> selection = new LinkedHashMap<>();

    private FishNameCache() {
    }

    public static FishNameCache getInstance() {
        synchronized (FishNameCache.class) {
            if (instance == null) {
                instance = new FishNameCache();
            }
            return instance;
        }
    }

    /**
     * The passed map is kept as is, not copied.
     */
    public void setSelection(LinkedHashMap<String, String> selection) {
        this.selection = selection;
    }

    public LinkedHashMap<String, String> getSelection() {
        return selection;
    }
}
