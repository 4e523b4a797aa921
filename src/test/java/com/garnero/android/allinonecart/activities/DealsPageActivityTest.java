/*
 * Opens DealsPageActivity in each of its two modes, chosen by the "type" extra, and checks the
 * toolbar, the page the WebView loaded and where back leads.
 */
package com.garnero.android.allinonecart.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;

import com.garnero.android.allinonecart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DealsPageActivityTest {

    private static DealsPageActivity open(String type, String url) {
        // Deals mode passes a null url; the key is still put, just without a value.
        Intent intent = new Intent().putExtra("type", type).putExtra("url", url);
        return Robolectric.buildActivity(DealsPageActivity.class, intent).setup().get();
    }

    @Test
    public void aSharedLinkShowsItsStoreAndBackOpensAFreshMainScreen() {
        DealsPageActivity deals = open("url", "https://www.amazon.in/dp/B01");

        assertEquals("Amazon", deals.getSupportActionBar().getTitle());
        // The cast assumes the toolbar background is a plain ColorDrawable; its color must match
        // the store's color resource.
        assertEquals(ContextCompat.getColor(deals, R.color.amazon), ((ColorDrawable) deals.toolbar.getBackground()).getColor());
        // The shared address is loaded exactly as given, with no prefix.
        assertEquals("https://www.amazon.in/dp/B01", shadowOf(deals.webView).getLastLoadedUrl());

        deals.onBackPressed();
        Intent main = shadowOf(deals).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Flags are compared whole, so any extra flag on the intent fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void dealsModeLoadsTheDealsPageAndBackJustCloses() {
        DealsPageActivity deals = open("deals", null);

        assertEquals("Deals for you", deals.getSupportActionBar().getTitle());
        assertEquals("http://lootwala.com/deals", shadowOf(deals.webView).getLastLoadedUrl());

        deals.onBackPressed();
        // Null means back started nothing and only closed the page.
        assertNull(shadowOf(deals).getNextStartedActivity());
    }
}
