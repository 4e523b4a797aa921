/*
 * Checks ShopHelper against the Robolectric application: which store name a link maps to, and the
 * colour and logo given for a link it does not recognise.
 */
package com.garnero.android.allinonecart.utils;

import android.content.Context;

import com.garnero.android.allinonecart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShopHelper shopHelper = new ShopHelper(context);

    @Test
    public void theFirstMatchingHostNamesTheStore() {
        // The host is amazon.in but the query holds flipkart.com, and Flipkart is expected, so
        // matching is not limited to the host.
        assertEquals("Flipkart", shopHelper.getStoreName("https://www.amazon.in/gp?ref=flipkart.com"));
        assertEquals("Paytmmall", shopHelper.getStoreName("https://paytmmall.com/shop"));
    }

    @Test
    public void anUnknownLinkGivesBlackAndTheCartIcon() {
        String store = shopHelper.getStoreName("https://example.com/item");

        assertEquals(context.getColor(R.color.black), shopHelper.getStoreColor(store));
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the logo is
        // compared by its source resource.
        assertEquals(R.drawable.ic_shopping_cart_white_24dp, shadowOf(shopHelper.getStoreLogo(store)).getCreatedFromResId());
    }
}
