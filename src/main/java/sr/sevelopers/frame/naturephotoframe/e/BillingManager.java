/*
 * Tracks purchase of the remove_ads product through a c_2 instance kept in static fields, and
 * receives its callbacks a, b, c and d. getInstance stores the context, and initBilling creates
 * the c_2 and calls u when w() returns false. Callback a sets billingReady, which purchase
 * requires before calling D. Callbacks b and c write true under key inApp in the inAppPurchase
 * preferences. isPurchased does not read that preference; it scans A() instead.
 */
package sr.sevelopers.frame.naturephotoframe.e;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import c.b.a.a.a.c_2;
import c.b.a.a.a.h;

import sr.sevelopers.frame.naturephotoframe.R;

public class BillingManager implements c_2.c_3 {
    private static BillingManager instance;
    /**
     * Static, so every caller shares one c_2 and one ready flag.
     */
    public static  c_2 billingProcessor;

    /**
     * Set only by callback a. Until then, purchase shows a toast instead of calling D.
     */
    public static boolean billingReady = false;

    /**
     * Overwritten on every getInstance call, so the latest caller's context is used for
     * preferences, toasts and initBilling.
     */
    public static Context appContext;

    public static String REMOVE_ADS_PRODUCT_ID = "remove_ads";
    public static String BASE64_PUBLIC_KEY =  "YOUR_BASE64_PUBLIC_KEY";

    private BillingManager() {

    }

    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager();
        }
        appContext = context;
        return instance;
    }

    private void savePurchaseState(boolean value) {
        SharedPreferences purchaseState = appContext.getSharedPreferences("inAppPurchase", Context.MODE_PRIVATE);
        SharedPreferences.Editor purchaseStateEditor = purchaseState.edit();
        purchaseStateEditor.putBoolean("inApp", value);
        // commit writes synchronously, so the flag is stored before the callback returns.
        purchaseStateEditor.commit();

    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives false. Only Wi-Fi and mobile types count, so an Ethernet
        // connection also gives false.
        if (activeNetwork == null) return false;
        if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            return true;
        else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            return true;
        else
            return false;

    }


    @Override
    public void a() {
        Log.e("isPurchased", "onBillingInitialized");
        billingReady = true;
    }

    @Override
    public void b() {
        Log.e("isPurchased", "onPurchaseHistoryRestored");
        // Each entry of A() is compared case-insensitively with the product id, and a match stores
        // true.
        for (String sku : billingProcessor.A()) {
            Log.e("isPurchased", "onPurchaseHistoryRestored 2");
            if (sku.equalsIgnoreCase(REMOVE_ADS_PRODUCT_ID)) {
                Log.e("isPurchased", "onPurchaseHistoryRestored 3");
                savePurchaseState(true);
                Log.e("isPurchased", "2nd onPurchaseHistoryRestored 2");
                Log.e("isPurchased", "2nd onPurchaseHistoryRestored 4");
                savePurchaseState(true);
            }
        }
    }

    @Override
    public void c(String s, h transactionDetails) {
        Log.e("isPurchased", "onProductPurchased Successfully");
        Toast.makeText(appContext, R.string.toast_purchasedSuccessful, Toast.LENGTH_LONG).show();
        Log.e("isPurchased", "productId = " + s);

        // Unlike b and isPurchased, this comparison is case-sensitive, so "REMOVE_ADS" would not
        // be saved here.
        if(s.equals(REMOVE_ADS_PRODUCT_ID)) {
            savePurchaseState(true);
        }
    }

    @Override
    public void d(int errorCode, Throwable error) {
        Log.e("isPurchased", "onBillingError");
    }

    public void initBilling() {
        billingProcessor = new c_2(appContext, BASE64_PUBLIC_KEY, this);
        if (!billingProcessor.w()) {
            billingProcessor.u();
        }
    }

    /**
     * The checks run in a fixed order: network, then c_2.v for the activity, then billingReady.
     * The first check that fails shows its toast and nothing else happens.
     */
    public void purchase(Activity context, String productId) {
        if(!isNetworkAvailable(context)) {
            Toast.makeText(appContext, R.string.toast_noNetwort, Toast.LENGTH_LONG).show();
        } else if (!c_2.v(context)) {
            Toast.makeText(appContext, R.string.toast_billingService_notAvail, Toast.LENGTH_LONG).show();
        } else if(billingReady) {
            billingProcessor.D(context, productId);
        } else {
            Toast.makeText(appContext, R.string.toast_billingNot_initialized, Toast.LENGTH_LONG).show();
        }
    }

    public boolean isPurchased() {
        if (billingProcessor != null) {
            // Each owned product is looked at.
            for (String sku : billingProcessor.A()) {
                if (sku.equalsIgnoreCase(REMOVE_ADS_PRODUCT_ID)) {
                    return true;
                }
            }
            return false;

        } else {
            // With no c_2 yet, this call only starts initialization and reports false. Only later
            // calls can answer from A().
            initBilling();
            return false;
        }
    }

}
