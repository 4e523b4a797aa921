/*
 * Checks two TabDatabaseHelper rules: saveTabs replaces every stored tab, and an unknown name
 * gives an empty ProductInfo rather than null.
 */
package com.garnero.android.allinonecart.database;

import com.garnero.android.allinonecart.models.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TabDatabaseHelperTest {

    private final TabDatabaseHelper database = new TabDatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void saveTabsReplacesTheWholeSequenceAndStoresARepeatedNameOnce() {
        database.saveTabs(Arrays.asList("Amazon", "Ebay"));
        // The earlier two tabs are gone, and the repeated name is kept once at its first place, so
        // three names give two rows.
        database.saveTabs(Arrays.asList("Koovs", "Flipkart", "Koovs"));

        List<ProductInfo> tabs = database.getAllTabs();
        assertEquals(2, tabs.size());
        assertEquals("Koovs", tabs.get(0).getName());
        // Only names are saved; the address and search address come from the site's own entry.
        assertEquals("https://www.koovs.com", tabs.get(0).getTabUrl());
        assertEquals("https://www.koovs.com/search?q=", tabs.get(0).getTabSearchUrl());
        assertEquals("Flipkart", tabs.get(1).getName());
    }

    @Test
    public void anUnknownNameGivesAnEmptyProductInfo() {
        ProductInfo info = database.getTabByName("Nowhere");

        // Callers get an object either way and must check its fields for null.
        assertNull(info.getName());
        assertNull(info.getTabUrl());
        assertNull(info.getTabSearchUrl());
    }
}
