/*
 * Builds the comparison string from the database with List.toString, so two tabs give "[first,
 * second]" and no tabs give "[]".
 */
package com.garnero.android.allinonecart;

import android.content.Context;

import com.garnero.android.allinonecart.database.TabDatabaseHelper;
import com.garnero.android.allinonecart.models.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The names of the saved tabs, in order, as the tests compare them.
 */
public final class SavedTabs {

    public static String names(Context context) {
        List<String> names = new ArrayList<>();
        for (ProductInfo tab : new TabDatabaseHelper(context).getAllTabs())
            names.add(tab.getName());
        return names.toString();
    }
}
