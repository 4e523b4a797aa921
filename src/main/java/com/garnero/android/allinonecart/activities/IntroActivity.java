/*
 * Runs a first-launch introduction made of three image slides followed by a site-selection slide,
 * with no skip button. When Done is pressed, it saves the sites chosen on the last slide, stores
 * firstStart as false in the default shared preferences, starts MainActivity and finishes. The
 * site fragment is kept in a field so that the Done handler works on the same instance the user
 * interacted with.
 */
package com.garnero.android.allinonecart.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.fragments.AddWebsitesFragment;
import com.garnero.android.allinonecart.utils.ShopHelper;

public class IntroActivity extends AppIntro2 {

    /**
     * Created in onCreate and added as the final slide; onDonePressed relies on it being non-null.
     */
    AddWebsitesFragment addWebsitesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        ShopHelper shopHelper = new ShopHelper(this);

        addWebsitesFragment = new AddWebsitesFragment();

        // Slides appear in the order they are added, each with a title, a description, an image
        // and a background color resolved through getColorCompat.
        addSlide(AppIntroFragment.newInstance("Welcome to OneCart", "The Only Cart You Need", R.drawable.onecart_banner, shopHelper.getColorCompat(R.color.intro_bg1)));
        addSlide(AppIntroFragment.newInstance("Multiple Tabs", "Manage Multiple Shopping Tabs According to your need", R.drawable.multi_tabs, shopHelper.getColorCompat(R.color.intro_bg2)));
        addSlide(AppIntroFragment.newInstance("Super Search", "Search in All Sites in a Single Click", R.drawable.super_search, shopHelper.getColorCompat(R.color.intro_bg3)));
        addSlide(addWebsitesFragment);

        // The skip button is hidden and the progress button is enabled, so the intro's own buttons
        // lead only forward to Done.
        showStatusBar(false);
        showSkipButton(false);
        setProgressButtonEnabled(true);

    }

    /**
     * The selection is saved and the preference is written before MainActivity starts; apply()
     * commits the preference asynchronously.
     */
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        SharedPreferences wmbPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        //save selected sites
        addWebsitesFragment.saveSelectedSites();

        SharedPreferences.Editor editor = wmbPreference.edit();
        editor.putBoolean("firstStart", false);
        editor.apply();

        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        finish();
    }

    /**
     * Only delegates to the library, since the skip button is hidden in onCreate.
     */
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
   }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }
}
