/*
 * Seeds the tab database, opens ModifyTabsActivity and drives its add button, each row's edit and
 * delete buttons and the site dialog. After every step shown() reads the names off the
 * RecyclerView rows and also asserts they equal the database's, so each check covers both. pick()
 * chooses from the dialog by a site's position among the available sites.
 */
package com.garnero.android.allinonecart.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.SavedTabs;
import com.garnero.android.allinonecart.database.TabDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyTabsActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private ModifyTabsActivity start(String... sites) {
        new TabDatabaseHelper(context).saveTabs(Arrays.asList(sites));
        return Robolectric.buildActivity(ModifyTabsActivity.class).setup().get();
    }

    private static RecyclerView list(ModifyTabsActivity activity) {
        // Idling runs pending layout and adapter updates, so the rows read next are current.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.websites_rv);
        return list;
    }

    /** The names that the list shows, and that the database holds, in order. */
    private static String shown(ModifyTabsActivity activity) {
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        // Counts only rows laid out on screen, which covers these short lists.
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.website_name_tv)).getText().toString());
        assertEquals(SavedTabs.names(activity), names.toString());
        return names.toString();
    }

    /** Picks the site at this position of the available sites (tabsdata's order). */
    private static void pick(int position) {
        ListView sites = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The null view is allowed; the position reaches the dialog's click listener as `which`.
        sites.performItemClick(null, position, position);
    }

    @Test
    public void listShowsEachSavedTabsNameUrlAndLogo() {
        ModifyTabsActivity activity = start("Ebay", "Amazon");
        RecyclerView list = list(activity);

        assertEquals("[Ebay, Amazon]", shown(activity));
        assertEquals("https://www.amazon.in", ((TextView) list.getChildAt(1).findViewById(R.id.website_url)).getText().toString());
        ImageView logo = list.getChildAt(1).findViewById(R.id.website_logo_iv);
        // Checks that the logo was set from that drawable resource.
        assertEquals(R.drawable.amazon_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addAppendsASiteAndRefusesOneAlreadyThere() {
        ModifyTabsActivity activity = start("Amazon");

        activity.findViewById(R.id.add_fab).performClick();
        // Position 1 is not yet saved, so it is appended after the existing tab.
        pick(1);
        assertEquals("[Amazon, Flipkart]", shown(activity));

        activity.findViewById(R.id.add_fab).performClick();
        // Position 0 is the site already saved; the database refuses it, so only a toast appears.
        pick(0);
        assertEquals("Tab Already Present for Amazon", ShadowToast.getTextOfLatestToast());
        assertEquals("[Amazon, Flipkart]", shown(activity));
    }

    @Test
    public void editReplacesATabsSiteAndRefusesOneAlreadyThere() {
        ModifyTabsActivity activity = start("Amazon", "Ebay");

        list(activity).getChildAt(0).findViewById(R.id.edit_fab).performClick();
        // Replacing the first row keeps its place: the picked site takes position 0 and the second
        // tab is untouched.
        pick(2);
        assertEquals("[Snapdeal, Ebay]", shown(activity));

        list(activity).getChildAt(0).findViewById(R.id.edit_fab).performClick();
        // Position 4 is the site already in the second row, so the replacement is refused and the
        // toast names it.
        pick(4);
        assertEquals("Tab Already Present for Ebay", ShadowToast.getTextOfLatestToast());
        assertEquals("[Snapdeal, Ebay]", shown(activity));
    }

    @Test
    public void deleteRemovesATabAndRefusesTheLast() {
        ModifyTabsActivity activity = start("Amazon", "Ebay");

        list(activity).getChildAt(0).findViewById(R.id.delete_fab).performClick();
        assertEquals("[Ebay]", shown(activity));

        list(activity).getChildAt(0).findViewById(R.id.delete_fab).performClick();
        // The last remaining tab cannot be deleted, and its row stays.
        assertEquals("Cannot Delete All Tabs", ShadowToast.getTextOfLatestToast());
        assertEquals("[Ebay]", shown(activity));
    }

    @Test
    public void backOpensAFreshMainScreen() {
        ModifyTabsActivity activity = start("Amazon");

        activity.onBackPressed();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Flags are compared whole, as for back on DealsPageActivity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }
}
