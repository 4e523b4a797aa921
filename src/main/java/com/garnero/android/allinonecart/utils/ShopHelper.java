/*
 * Wraps a Context to turn shopping-site URLs into store display names and store names into brand
 * colors and logos, reading resources through branches on the Android API level. getStoreName
 * yields the name strings from a URL, while getStoreColor and getStoreLogo each switch on exact
 * store names. The class also checks connectivity and builds share and Play Store intents. It
 * keeps a launch counter in SharedPreferences, and each incrementLaunchCount call raises it and
 * opens the rating dialog at two fixed counts.
 */
package com.garnero.android.allinonecart.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.garnero.android.allinonecart.R;

public class ShopHelper {
    /**
     * The single context serves every method: resources, string lookups, system services,
     * preferences, the rating dialog and started activities.
     */
    private Context context;

    public ShopHelper(Context context) {
        this.context = context;
    }

    /**
     * On API 23 and above the theme-taking overload is called with a null theme, and older devices
     * use the single-argument form.
     */
    private Drawable getDrawableCompat(int drawableId) {
        Drawable drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable = context.getResources().getDrawable(drawableId, null);
        } else {
            drawable = context.getResources().getDrawable(drawableId);
        }
        return drawable;
    }

    /**
     * getColor(int, Theme) exists only from API 23, so older devices take the single-argument
     * branch; the result is a packed ARGB int, not a resource id.
     */
    public int getColorCompat(int id) {
        int color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = context.getResources().getColor(id, null);

        } else {
            color = context.getResources().getColor(id);
        }
        return color;
    }

    public String getStoreName(String s) {

        if (s.contains("flipkart.com") || s.contains("fkrt.it")) return context.getString(R.string.flipkart);
        if (s.contains("amazon.in") || s.contains("amzn.to")) return context.getString(R.string.amazon);
        if (s.contains("ebay.in")) return context.getString(R.string.ebay);
        if (s.contains("snapdeal.com")) return context.getString(R.string.snapdeal);
        if (s.contains("myntra.com")) return context.getString(R.string.myntra);
        if (s.contains("jabong.com")) return context.getString(R.string.jabong);
        if (s.contains("limeroad.com")) return context.getString(R.string.limeroad);
        if (s.contains("voonik.com")) return context.getString(R.string.voonik);
        // One branch covers both the older and newer Paytm domains.
        if (s.contains("paytm.com") || s.contains("paytmmall.com") )
            return context.getString(R.string.paytm);
        if (s.contains("shopclues.com")) return context.getString(R.string.shopclues);
        if (s.contains("shoppersstop.com")) return context.getString(R.string.shoppersstop);
        if (s.contains("tatacliq.com")) return context.getString(R.string.tatacliq);
        if (s.contains("yepme.com")) return context.getString(R.string.yepme);
        if (s.contains("zivame.com")) return context.getString(R.string.zivame);
        if (s.contains("infibeam.com")) return context.getString(R.string.infibeam);
        if (s.contains("firstcry.com")) return context.getString(R.string.firstcry);
        if (s.contains("homeshop18.com")) return context.getString(R.string.homeshop18);
        if (s.contains("koovs.com")) return context.getString(R.string.koovs);
        if (s.contains("abof.com")) return context.getString(R.string.abof);
        if (s.contains("ajio.com")) return context.getString(R.string.ajio);
        if (s.contains("clnk.in")) return context.getString(R.string.clnk);
        if (s.contains("zyng.in")) return context.getString(R.string.zyng);


        // A fixed marker string, not null, comes back when no domain matches, so callers can test
        // for it with equals without a null check.
        return "com.creativeminds.undetectable-url";
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false; a network still connecting also gives false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Matching is exact and case-sensitive, so "amazon" or any unlisted name such as "Clnk" keeps
     * the black default. A null name throws at isEmpty.
     */
    public int getStoreColor(String storeName) {
        // color holds a color resource id until the final getColorCompat call turns it into an
        // ARGB value.
        int color = R.color.black;
        if (!storeName.isEmpty()) {


            switch (storeName) {


                case "Amazon":
                    color = R.color.amazon;
                    break;
                case "Flipkart":
                    color = R.color.flipkart;
                    break;
                case "Snapdeal":
                    color = R.color.snapdeal;
                    break;
                // The key is "Paytmmall", not "Paytm", so a caller must pass that exact spelling
                // to get this color.
                case "Paytmmall":
                    color = R.color.paytm;
                    break;
                case "Myntra":
                    color = R.color.myntra;
                    break;
                case "Ebay":
                    color = R.color.ebay;
                    break;
                case "Limeroad":
                    color = R.color.limeroad;
                    break;
                case "Jabong":
                    color = R.color.jabong;
                    break;
                case "Voonik":
                    color = R.color.voonik;
                    break;
                case "Shopclues":
                    color = R.color.shopclues;
                    break;
                case "Shoppersstop":
                    color = R.color.shopperstop;
                    break;
                case "Tatacliq":
                    color = R.color.tatacliq;
                    break;
                case "Yepme":
                    color = R.color.yepme;
                    break;
                case "Zivame":
                    color = R.color.zivamme;
                    break;
                case "Infibeam":
                    color = R.color.infibeam;
                    break;
                case "Firstcry":
                    color = R.color.firstcry;
                    break;
                case "Homeshop18":
                    color = R.color.homeshop18;
                    break;
                case "Koovs":
                    color = R.color.koovs;
                    break;
                case "Abof":
                    color = R.color.abof;
                    break;
                case "Ajio":
                    color = R.color.ajio;
                    break;



            }
        }

        return getColorCompat(color);
    }

    /**
     * Every call counts as one launch, so it should run once per app start. With three calls
     * before, the stored 3 becomes 4 and no dialog appears; only the 10th and 50th calls show it.
     */
    public void incrementLaunchCount() {

        SharedPreferences prefs = context.getSharedPreferences(
                "appratingprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        // The dialog depends only on the count, and nothing records a rating, so a user who rated
        // at 10 is still asked at 50.
        if (launch_count == 10 || launch_count == 50) {
            showRatingDialog();
        }
        // apply writes the new count asynchronously, after the dialog has been requested; the
        // in-memory editor already holds the value.
        editor.apply();

    }

    /**
     * Uses the same exact names as getStoreColor. Unknown names fall to a generic cart icon,
     * loaded with the single-argument getDrawable rather than the compat helper, and a null name
     * throws.
     */
    public Drawable getStoreLogo(String storeName) {

        switch (storeName) {
            case "Amazon":
                return getDrawableCompat(R.drawable.amazon_logo);
            case "Flipkart":
                return getDrawableCompat(R.drawable.flipkart_logo);
            case "Snapdeal":
                return getDrawableCompat(R.drawable.snapdeal_logo);
            case "Myntra":
                return getDrawableCompat(R.drawable.myntra_logo);
            case "Ebay":
                return getDrawableCompat(R.drawable.ebay_logo);
            case "Jabong":
                return getDrawableCompat(R.drawable.jabong_logo);
            case "Limeroad":
                return getDrawableCompat(R.drawable.limeroad_logo);
            case "Voonik":
                return getDrawableCompat(R.drawable.voonik_logo);
            case "Paytmmall":
                return getDrawableCompat(R.drawable.paytm_logo);
            case "Shopclues":
                return getDrawableCompat(R.drawable.shopclues_logo);
            case "Shoppersstop":
                return getDrawableCompat(R.drawable.shoppersstop_logo);
            case "Tatacliq":
                return getDrawableCompat(R.drawable.tatacliq_logo);
            case "Yepme":
                return getDrawableCompat(R.drawable.yepme_logo);
            case "Zivame":
                return getDrawableCompat(R.drawable.zivame_logo);
            case "Infibeam":
                return getDrawableCompat(R.drawable.infibeam_logo);
            case "Firstcry":
                return getDrawableCompat(R.drawable.firstcry_logo);
            case "Homeshop18":
                return getDrawableCompat(R.drawable.homeshop18_logo);
            case "Koovs":
                return getDrawableCompat(R.drawable.koovs_logo);
            case "Abof":
                return getDrawableCompat(R.drawable.abof_logo);
            case "Ajio":
                return getDrawableCompat(R.drawable.ajio_logo);
            default:
                return context.getResources().getDrawable(R.drawable.ic_shopping_cart_white_24dp);
        }
    }

    /**
     * Builds and shows the dialog at once on the stored context; it returns nothing, and the
     * button callbacks run later.
     */
    public void showRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Rate App");
        builder.setMessage("We are Happy that you are using our app frequently.If you are happy with the app please do rate us.");
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The store URL is built from the running app's package name, so it always points
                // to this app's own listing.
                String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });
        // A null listener means LATER only dismisses the dialog and stores nothing.
        builder.setNegativeButton("LATER", null);
        builder.show();

    }

    public void shareApp() {
        // The share text ends with the same package-derived Play Store link that the rating dialog
        // opens.
        String url = "Hey , have a look at this wonderfull app OneCart : The Only Cart You Need.\n* All Shopping Sites inside single app.\n* Search in all sites in single click.\n* Just Download the App From Here \n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // add subject Here
        intent.putExtra(Intent.EXTRA_SUBJECT, "OneCart :");
        // add the message
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // createChooser makes the system show the app picker every time instead of reusing a
        // remembered default.
        context.startActivity(Intent.createChooser(intent, "Share to"));
    }
}
