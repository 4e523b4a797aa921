/*
 * Each test seeds the shared preferences and the tab database through the application context,
 * then builds MainActivity or IntroActivity with Robolectric. It checks what that activity shows,
 * loads or starts next. startMain sets the first-start flag to false and saves the given site
 * names, so onCreate takes the normal tab path. The other tests leave the flag unset or pass a
 * SEND intent to reach the intro or forwarding paths.
 */
package com.garnero.android.allinonecart.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebResourceRequest;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.SavedTabs;
import com.garnero.android.allinonecart.database.TabDatabaseHelper;
import com.garnero.android.allinonecart.fragments.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Expected in front of some sites' addresses; the search test shows another site's address
     * loaded without it.
     */
    private static final String REDIRECT = "https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=";

    /**
     * The same application the activities read, so preferences and database rows written here are
     * the ones they see.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity startMain(String... sites) {
        // commit writes synchronously, so onCreate already finds false; without it the activity
        // would open the intro.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("firstStart", false).commit();
        // saveTabs replaces any earlier tabs, so each test sees exactly these sites in this order.
        new TabDatabaseHelper(context).saveTabs(Arrays.asList(sites));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String lastUrl(WebViewFragment fragment) {
        // Works for tabs not in view too, since the pager keeps every tab's view alive.
        return shadowOf((android.webkit.WebView) fragment.getView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void firstStartOpensTheIntro() {
        // Nothing is seeded, so firstStart falls back to true.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(IntroActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void introDoneSavesTheTickedSitesAndOpensTheMainScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.getPager().setCurrentItem(3);
        // Idling lets the pager attach the page holding the check boxes before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) intro.findViewById(R.id.ebay_chk)).setChecked(true);
        ((CheckBox) intro.findViewById(R.id.flipkart_chk)).setChecked(true);

        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();

        // The saved order is not the tick order: the box ticked second is stored first.
        assertEquals("[Flipkart, Ebay]", SavedTabs.names(context));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstStart", true));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartShowsTheSavedTabsInOrderEachLoadingItsSite() {
        MainActivity main = startMain("Ebay", "Amazon");

        assertEquals(2, main.tabLayout.getTabCount());
        assertEquals("Ebay", main.tabLayout.getTabAt(0).getText());
        assertEquals("Amazon", main.tabLayout.getTabAt(1).getText());
        // Each tab loads its own site during setup, before any search.
        assertEquals(REDIRECT + "https://www.ebay.in", lastUrl(main.fragments.get(0)));
        assertEquals(REDIRECT + "https://www.amazon.in", lastUrl(main.fragments.get(1)));
    }

    @Test
    public void oneSearchReachesEveryTabWithItsOwnEncoding() {
        MainActivity main = startMain("Amazon", "Flipkart", "Ebay");
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();

        // Passing true submits, which calls onQueryTextSubmit and so reaches all three fragments.
        search.setQuery("red shoes", true);

        // The first tab's search address turns the space into "+" and is then percent-encoded as a
        // whole behind the prefix; the third tab's uses "%20" and has no prefix.
        assertEquals(REDIRECT + Uri.encode("https://www.amazon.in/s?k=red+shoes"), lastUrl(main.fragments.get(0)));
        assertEquals("https://www.ebay.in/sch/i.html?_nkw=red%20shoes", lastUrl(main.fragments.get(2)));
    }

    @Test
    public void offlineAFailedLoadShowsTheErrorPage() {
        MainActivity main = startMain("Amazon");
        // Clearing the active network is how this test goes offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        android.webkit.WebView webView = main.fragments.get(0).getView().findViewById(R.id.webview);

        WebResourceRequest subresource = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://www.amazon.in/logo.png"); }
            // A failure on an image, not on the main frame, is enough to swap in the error page
            // while offline.
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };

        shadowOf(webView).getWebViewClient().onReceivedError(webView, subresource, null);

        assertEquals("file:///android_asset/error.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void shareSendsTheCurrentTabsAddress() {
        MainActivity main = startMain("Amazon", "Flipkart");
        // Page 1 is the second tab, which share reads through getCurrentItem.
        main.viewPager.setCurrentItem(1);

        shadowOf(main).clickMenuItem(R.id.action_share);

        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(REDIRECT + "https://www.flipkart.com", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuOpensDealsAndManageTabsAndSharesTheApp() {
        MainActivity main = startMain("Amazon");

        shadowOf(main).clickMenuItem(R.id.action_deals);
        // getNextStartedActivity removes the intent it returns, so each check sees only what its
        // own click started.
        Intent deals = shadowOf(main).getNextStartedActivity();
        assertEquals(DealsPageActivity.class.getName(), deals.getComponent().getClassName());
        assertEquals("deals", deals.getStringExtra("type"));

        shadowOf(main).clickMenuItem(R.id.action_modify_tabs);
        assertEquals(ModifyTabsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_share_app);
        // The app share goes out through a chooser rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void sharedTextOpensItsStorePage() {
        // No tabs are saved; the shared-text path leaves onCreate before reading them.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("firstStart", false).commit();
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.amazon.in/dp/1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shared).setup().get();

        Intent deals = shadowOf(main).getNextStartedActivity();
        assertEquals(DealsPageActivity.class.getName(), deals.getComponent().getClassName());
        assertEquals("url", deals.getStringExtra("type"));
        assertEquals("https://www.amazon.in/dp/1", deals.getStringExtra("url"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theTenthStartShowsTheRatePromptAndTheNinthDoesNot() {
        // Each normal start adds one: the first startMain raises 8 to 9 and shows nothing, and the
        // second reaches 10 and shows the prompt.
        context.getSharedPreferences("appratingprefs", Context.MODE_PRIVATE).edit().putLong("launch_count", 8).commit();

        startMain("Amazon");
        assertNull(ShadowDialog.getLatestDialog());

        startMain("Amazon");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Reads the title view inside the support library's alert dialog layout.
        assertEquals("Rate App", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
    }
}
