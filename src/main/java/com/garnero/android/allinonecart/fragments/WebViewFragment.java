/*
 * Shows one shopping site in a WebView inside a pull-to-refresh layout, with the site name, home
 * URL and search URL passed in as arguments by newInstance. onCreateView configures the WebView,
 * loads the home page through loadSite and wires the clients, so the refresh spinner starts when a
 * link is followed and stops when a page finishes. search builds a query URL from the stored
 * search URL, share sends the current address to other apps, and loadUrl opens any given address.
 * When a resource fails to load and no network is connected, an error page from the app's assets
 * replaces the content.
 */
package com.garnero.android.allinonecart.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garnero.android.allinonecart.R;
import com.garnero.android.allinonecart.models.NestedWebView;

/**
 * A simple {@link Fragment} subclass.
 */
public class WebViewFragment extends Fragment {

    /**
     * Assigned in onCreateView; search, share and loadUrl use it, so they need the view to exist.
     */
    NestedWebView webView;
    SwipeRefreshLayout swipeRefresh;

    /**
     * loadSite and search read these keys back, so the key strings must stay the same in both
     * places.
     */
    public static WebViewFragment newInstance(String site_name, String site_url, String search_url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("com.creativeminds.sitename", site_name);
        args.putString("com.creativeminds.siteurl", site_url);
        args.putString("com.creativeminds.searchurl", search_url);
        fragment.setArguments(args);
        return fragment;
    }

    public void loadSite() {
        // Expects the argument bundle written by newInstance.
        String tabName = this.getArguments().getString("com.creativeminds.sitename");
        String tabUrl = this.getArguments().getString("com.creativeminds.siteurl");


        // The home URL is appended without encoding as the url parameter of the fixed redirect
        // address; nothing loads if either argument is missing.
        if (tabName != null && tabUrl != null) {
            this.webView.loadUrl("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=" + tabUrl);
        }
    }

    /**
     * The key is percent-encoded, a space as "%20" for the four named sites and as "+" for the
     * rest, and a search URL sent through the redirect is encoded once more as its url parameter.
     * Ebay and Yepme load their search URL directly, not through the redirect, and Yepme also adds
     * a flag parameter.
     */
    public void search(String key) {
        String tabName = this.getArguments().getString("com.creativeminds.sitename");
        String search_url = this.getArguments().getString("com.creativeminds.searchurl");

        // Example for the default case with key "red shoes": the inner encode gives red%20shoes,
        // the replace turns it into red+shoes, and the outer encode of search URL plus key turns
        // that plus into %2B. In the two named redirect cases the %20 is kept, and the outer
        // encode turns it into %2520.
        if (tabName != null && search_url != null) {
            switch (tabName) {
                case "Jabong":
                    webView.loadUrl("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=" + Uri.encode(search_url + Uri.encode(key)));
                    break;
                case "Ebay":
                    // The direct cases encode the key once and append it to the search URL as it
                    // is.
                    webView.loadUrl(search_url + Uri.encode(key));
                    break;
                case "Yepme":
                    webView.loadUrl(search_url + Uri.encode(key) + "&searchquery=true");
                    break;
                case "Limeroad":
                    webView.loadUrl("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=" + Uri.encode(search_url + Uri.encode(key)));
                    break;
                default:
                    webView.loadUrl("https://linksredirect.com/?pub_id=YOUR_PUB_ID&source=linkkit&url=" + Uri.encode(search_url + Uri.encode(key).replace("%20", "+")));
            }
        }
    }

    public void share() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares the page the WebView shows now, which after browsing may differ from the site's
        // home URL.
        sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
        // The spinner started here is stopped by onPageFinished.
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Returns true when no activity is attached, so that case counts as online; otherwise true
     * only when an active network reports that it is connected.
     */
    public boolean isNetworkAvailable() {
        boolean isAvailable = true;
        if (this.getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isAvailable = networkInfo != null && networkInfo.isConnected();
        }
        return isAvailable;
    }

    public WebViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        webView = rootView.findViewById(R.id.webview);
        swipeRefresh = rootView.findViewById(R.id.swiperefreshid);
        // Shown from the start, since loadSite below begins the first load.
        swipeRefresh.setRefreshing(true);

        // JavaScript, DOM storage and database storage are turned on for the sites' pages; wide
        // viewport with overview mode fits pages to the screen width, and pinch zoom works with
        // the on-screen zoom buttons hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);

        // Reads the arguments and needs webView assigned above.
        loadSite();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors while online are left to the WebView's default handling; only with no
                // connection does the asset error page replace the view.
                if (!isNetworkAvailable())
                    webView.loadUrl("file:///android_asset/error.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default result lets the WebView load the link itself; only the
                // spinner is started here.
                swipeRefresh.setRefreshing(true);
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts on key release only, so one press steps back one page; with no history,
                // returning false leaves Back to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (webView.canGoBack()) {
                        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
                            webView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }

        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current page; the spinner the layout shows is
                // cleared by onPageFinished.
                webView.reload();
            }
        });

        return rootView;
    }

}
