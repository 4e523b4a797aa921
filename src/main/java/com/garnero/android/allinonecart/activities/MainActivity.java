/*
 * onCreate takes one of three exits. A first start hands over to IntroActivity, and a shared text
 * is forwarded to DealsPageActivity with type "url". Only otherwise is the tabbed screen built,
 * turning each saved tab from TabDatabaseHelper into a WebViewFragment. The pager, its titles and
 * the menu actions all index the same `fragments` list by page position. A submitted search goes
 * to every fragment at once, while share acts only on the page in view. Since the pager may hand
 * back restored fragments, instantiateItem writes them into that list so later calls reach the
 * attached ones.
 */
package com.garnero.android.allinonecart.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.database.TabDatabaseHelper;
import com.garnero.android.allinonecart.fragments.WebViewFragment;
import com.garnero.android.allinonecart.models.NonSwipableViewPager;
import com.garnero.android.allinonecart.models.ProductInfo;
import com.garnero.android.allinonecart.utils.ShopHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the intro on a first start, shared text to DealsPageActivity, else one tab for each
 * saved site.
 */
public class MainActivity extends AppCompatActivity {

    NonSwipableViewPager viewPager;
    TabLayout tabLayout;
    ShopHelper shopHelper;
    /**
     * One fragment per saved tab in the database's order, so index i is page i and tabs.get(i);
     * instantiateItem may replace an entry with the fragment the pager attached.
     */
    List<WebViewFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key defaults to true, so a missing value counts as a first start; the intro's done
        // step stores false, as MainActivityTest shows.
        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        if (wmbPreference.getBoolean("firstStart", true)) {
            startActivity(new Intent(MainActivity.this, IntroActivity.class));
            finish();
            return;
        }

        String sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        // Both checks are needed: a SEND without text, or any other action, falls through to the
        // normal tab screen.
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) && sharedText != null) {
            Intent intent = new Intent(MainActivity.this, DealsPageActivity.class);
            intent.putExtra("type", "url");
            intent.putExtra("url", sharedText);
            startActivity(intent);
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        shopHelper = new ShopHelper(MainActivity.this);
        // Counted only on this path, not for the intro or a forwarded share; MainActivityTest
        // shows the tenth counted start raising the rate prompt.
        shopHelper.incrementLaunchCount();

        final List<ProductInfo> tabs = new TabDatabaseHelper(this).getAllTabs();
        for (ProductInfo tab : tabs)
            fragments.add(WebViewFragment.newInstance(tab.getName(), tab.getTabUrl(), tab.getTabSearchUrl()));

        viewPager = findViewById(R.id.viewpager);
        // Every page stays alive, so one search reaches every tab.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the pager hands back the restored fragment, not the new one.
                Object fragment = super.instantiateItem(container, position);
                // Without this write-back, search and share would reach new fragments that were
                // never attached.
                fragments.set(position, (WebViewFragment) fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from the tab list rather than the fragment, which works because both
                // lists share one order.
                return tabs.get(position).getName();
            }
        });

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Offscreen tabs get the query too; they still have views because the offscreen
                // limit covers every tab.
                for (WebViewFragment fragment : fragments)
                    fragment.search(query);
                searchView.clearFocus();
                // Returning true marks the submit as handled, so the SearchView does not run its
                // own default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_share:
                // Picks the fragment at the visible page's index, which relies on `fragments`
                // following page order.
                fragments.get(viewPager.getCurrentItem()).share();
                return true;
            case R.id.action_deals:
                Intent intent = new Intent(MainActivity.this, DealsPageActivity.class);
                // "deals" here, against "url" for shared text, chooses DealsPageActivity's mode;
                // in this mode back simply closes it, per DealsPageActivityTest.
                intent.putExtra("type", "deals");
                startActivity(intent);
                return true;
            case R.id.action_modify_tabs:
                startActivity(new Intent(MainActivity.this, ModifyTabsActivity.class));
                return true;
            case R.id.action_share_app:
                shopHelper.shareApp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
