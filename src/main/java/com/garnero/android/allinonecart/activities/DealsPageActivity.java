/*
 * Shows a web page in a WebView under a toolbar, choosing what to load from the launching intent's
 * "type" and "url" extras. onCreate finds the views, configures the WebView settings, client and
 * key listener, then calls loadContent. loadContent picks one of three cases: a store URL themed
 * with that store's color and named in the title, a fixed deals page, or any other page with a
 * generic title. The dealsMode flag set there is shared by the page-finished handler, which strips
 * page parts only in deals mode, and by the back and up handlers, which relaunch MainActivity as a
 * new task only outside deals mode. The swipe layout's spinner doubles as a loading indicator: it
 * is turned on for each navigation and turned off when a page finishes.
 */
package com.garnero.android.allinonecart.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.utils.ShopHelper;

public class DealsPageActivity extends AppCompatActivity {

    /**
     * Used both for pull-to-refresh and as the loading spinner: set refreshing in onCreate and on
     * every navigation, cleared in onPageFinished.
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * Both are read from the launching intent in onCreate; type selects the loadContent branch and
     * url is the page opened by the non-deals branches.
     */
    String url, type;
    WebView webView;
    Toolbar toolbar;
    /**
     * True only after loadContent took the "deals" branch; it decides whether the header-stripping
     * script runs and whether leaving relaunches MainActivity.
     */
    boolean dealsMode;
    /**
     * Built by a field initializer, so it gets the activity as its context before onCreate runs.
     */
    ShopHelper shopHelper = new ShopHelper(DealsPageActivity.this);


    /**
     * Needs webView, the toolbar and the action bar to exist, so onCreate calls it last, after the
     * client is attached, so the first page's events reach that client. type must be non-null,
     * because a switch on a null String throws a NullPointerException.
     */
    public void loadContent() {
        switch (type) {
            case "url":
                webView.loadUrl(url);
                // The store name derived from url drives both the toolbar and status bar color and
                // the title.
                applyThemeColor(shopHelper.getStoreName(url));
                dealsMode = false;
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle(shopHelper.getStoreName(url));
                break;
            // The deals branch ignores the url extra, loads a fixed page and applies no store
            // color.
            case "deals":
                dealsMode = true;
                webView.loadUrl("http://lootwala.com/deals");
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle("Deals for you");
                break;
            // Any other type value loads url unchanged under the title "Tab" and keeps the default
            // toolbar color.
            default:
                webView.loadUrl(url);
                dealsMode = false;
                if (getSupportActionBar() != null)
                    getSupportActionBar().setTitle("Tab");
                break;

        }
    }

    /**
     * The status bar is tinted only on Lollipop or newer, where setStatusBarColor exists, and only
     * for a non-null name. The toolbar background is set in every case, even when storename is
     * null.
     */
    public void applyThemeColor(String storename) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && storename != null) {
            Window window = getWindow();

            // The status bar color only shows once the window draws the system bar backgrounds, so
            // this flag is added before setting it.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(shopHelper.getStoreColor(storename));
        }
        toolbar.setBackgroundColor(shopHelper.getStoreColor(storename));
    }


    /**
     * Runs when the WebView's key listener does not consume the back key. Outside deals mode it
     * starts MainActivity, clearing the existing task. In both modes this activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (!dealsMode) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        finish();

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals_page);


        // The toolbar must become the support action bar before the null-checked action bar calls
        // below and in loadContent.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.deals_webview);
        refreshLayout = findViewById(R.id.swiperefreshid);
        // The spinner shows and the WebView stays hidden until the first onPageFinished makes it
        // visible.
        refreshLayout.setRefreshing(true);
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        webView.setVisibility(View.GONE);


        //WebSetting start
        WebSettings webSettings = webView.getSettings();
        // Cache, database and DOM storage are enabled so that pages relying on web storage work
        // inside the WebView.
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The wide viewport honors the page's viewport meta width, and together with overview mode
        // the page is zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        // Zoom out if the content width is greater than the width of the viewport
        webSettings.setLoadWithOverviewMode(true);

        // Allow plugins
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Enable JavaScript
        webSettings.setJavaScriptEnabled(true);

//setiings end

        webView.setWebViewClient(new WebViewClient() {

                                     // The url parameter shadows the field and holds the page that
                                     // just finished. In deals mode, for the deals host, a script
                                     // removes the first header and footer and hides a widget.
                                     // Otherwise the theme is reapplied from the finished URL, so
                                     // moving to another store's page recolors the bars.
                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         if (dealsMode && url.contains("lootwala.com")) {

                                             // strip the page header, footer and social widget
                                             webView.loadUrl("javascript:(function() { var head = document.getElementsByTagName('header')[0];head.parentNode.removeChild(head);var foot = document.getElementsByTagName('footer')[0];foot.parentNode.removeChild(foot);document.getElementById('rehub_facebook_widget-3').style.display = 'none';})()");

                                             webView.setVisibility(View.VISIBLE);
                                         } else {
                                             applyThemeColor(shopHelper.getStoreName(url));
                                         }

                                         // Both branches end here, so the spinner stops and a
                                         // WebView hidden during navigation becomes visible again.
                                         refreshLayout.setRefreshing(false);
                                         webView.setVisibility(View.VISIBLE);
                                     }

                                     // A bundled error page replaces the content only when the
                                     // helper reports no network; other load errors leave the page
                                     // as it is.
                                     @Override
                                     public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                         super.onReceivedError(view, request, error);

                                         if (!shopHelper.isNetworkAvailable()) {
                                             webView.loadUrl("file:///android_asset/error.html");

                                         }
                                     }

                                     // The request-based overload is used on newer platform
                                     // versions and the String overload below on older ones; both
                                     // behave the same way.
                                     @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


                                         refreshLayout.setRefreshing(true);

                                         // Pages on the deals host stay hidden from here until
                                         // onPageFinished has run the stripping script and shown
                                         // the WebView again.
                                         if (request.getUrl().toString().contains("lootwala.com")) {
                                             webView.setVisibility(View.GONE);
                                         }

                                         // Returning the superclass result lets the WebView load
                                         // the link itself instead of handing it to another app.
                                         return super.shouldOverrideUrlLoading(view, request);
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                         refreshLayout.setRefreshing(true);

                                         if (url.contains("lootwala.com")) {
                                             webView.setVisibility(View.GONE);
                                         }

                                         return super.shouldOverrideUrlLoading(view, url);
                                     }


                                 }

        );


        // Navigate back inside the WebView history on the back key

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // The back key is consumed only on key release and only while WebView history
                // exists. Returning false passes the key on, so with no history the activity's
                // back handling runs.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && webView.canGoBack()) {

                    if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {

                        webView.goBack();

                        return true;

                    }

                }

                return false;

            }

        });


        webSettings.setSupportZoom(true);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setUseWideViewPort(true);


        // Loading starts only now that the settings, client and key listener are all in place.
        loadContent();


        //refershlayout start

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The spinner that the swipe turned on is cleared by onPageFinished when the
                // reload completes.
                webView.reload();

            }
        });


    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass teardown so that its native resources are
        // released with the activity.
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The toolbar up arrow repeats the back behavior: it relaunches MainActivity outside deals
     * mode and finishes. It returns true to mark the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (!dealsMode) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                finish();

                return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
