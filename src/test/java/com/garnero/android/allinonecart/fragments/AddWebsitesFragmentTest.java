/*
 * Hosts AddWebsitesFragment in a bare FragmentActivity, ticks three site checkboxes and clicks
 * save, then reads the names SavedTabs reports; a second save with nothing ticked must show a
 * toast and keep the earlier list.
 */
package com.garnero.android.allinonecart.fragments;

import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.SavedTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AddWebsitesFragmentTest {

    @Test
    public void saveKeepsTheTickedSitesInItsOrderAndNoneLeavesThemAlone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddWebsitesFragment fragment = new AddWebsitesFragment();
        // commitNow runs the transaction at once, so the fragment's views are already in the
        // activity when the checkboxes are looked up below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        int[] ticked = {R.id.ajio_chk, R.id.paytm_chk, R.id.amazon_chk};
        for (int id : ticked)
            ((CheckBox) activity.findViewById(id)).setChecked(true);

        activity.findViewById(R.id.save_btn).performClick();
        // The sites were ticked Ajio, Paytm, Amazon but come back Amazon, Paytmmall, Ajio, so the
        // saved order does not follow the ticking order.
        assertEquals("[Amazon, Paytmmall, Ajio]", SavedTabs.names(activity));

        for (int id : ticked)
            ((CheckBox) activity.findViewById(id)).setChecked(false);
        activity.findViewById(R.id.save_btn).performClick();
        assertEquals("Select At Least 1 Site", ShadowToast.getTextOfLatestToast());
        assertEquals("[Amazon, Paytmmall, Ajio]", SavedTabs.names(activity));
    }
}
