/*
 * Process-wide holder for the chosen breeding types, a map from name to code. Screens hand
 * selections to each other through it instead of through intents.
 */
package com.melrivex.ysy.main.traceBack.companyInfo;

import java.util.LinkedHashMap;

public class SelectedBreedingTypes
{
    private static SelectedBreedingTypes instance;
    private LinkedHashMap<String, String> selectedTypes;

    private SelectedBreedingTypes()
    {
        selectedTypes = new LinkedHashMap<>();
    }

    public static SelectedBreedingTypes getInstance()
    {
        // Creation happens under the class lock, so concurrent first calls still get one instance.
        synchronized (SelectedBreedingTypes.class)
        {
            if (instance == null)
            {
                instance = new SelectedBreedingTypes();
            }
            return instance;
        }
    }

    public void setSelectedTypes(LinkedHashMap<String, String> map)
    {
        selectedTypes = map;
    }

    public LinkedHashMap<String, String> getSelectedTypes()
    {
        return selectedTypes;
    }
}
