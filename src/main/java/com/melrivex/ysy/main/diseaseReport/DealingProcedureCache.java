/*
 * Process-wide holder for the last confirmed dealing procedure selection, mapping each label to
 * its code id. The stored map is handed out and replaced by reference, so callers that edit it
 * should copy it first.
 */
package com.melrivex.ysy.main.diseaseReport;

import java.util.LinkedHashMap;

public class DealingProcedureCache {

    private static DealingProcedureCache instance;
    private LinkedHashMap<String, String> selection = new LinkedHashMap<>();

    private DealingProcedureCache() {
    }

    public static DealingProcedureCache getInstance() {
        // Locking on the class makes lazy creation yield a single instance even when several
        // threads call this at once.
        synchronized (DealingProcedureCache.class) {
            if (instance == null) {
                instance = new DealingProcedureCache();
            }
            return instance;
        }
    }

    public void setSelection(LinkedHashMap<String, String> selection) {
        // The passed map is kept as is, so later changes to it also show up in the cache.
        this.selection = selection;
    }

    public LinkedHashMap<String, String> getSelection() {
        return selection;
    }
}
