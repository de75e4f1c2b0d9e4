/*
 * Tests BillingManager's purchase guards and how an owned product changes the editor's
 * interstitial, with c_2 as the processor, which never completes a payment. Each purchase attempt
 * is judged by the latest toast. The store's presence is faked by installing a package record.
 * Whether an interstitial ran is judged by the log lines under the FrameActivity tag. setUp must
 * run before getInstance so that every test starts from a cleared readiness flag and processor.
 */
package sr.sevelopers.frame.naturephotoframe.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;

import c.b.a.a.a.h;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sr.sevelopers.frame.naturephotoframe.EditorTestSupport;
import sr.sevelopers.frame.naturephotoframe.R;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private BillingManager manager;

    @Before
    public void setUp() {
        // BillingManager keeps its state in static fields, which outlive a test.
        BillingManager.billingReady = false;
        BillingManager.billingProcessor = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = BillingManager.getInstance(activity);
    }

    private void installStore() {
        PackageInfo store = new PackageInfo();
        // c_2.v looks for exactly this package name, so installing it makes the billing service
        // count as present.
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
    }

    private void purchaseShows(int toast) {
        manager.purchase(activity, BillingManager.REMOVE_ADS_PRODUCT_ID);
        assertEquals(app.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseWithoutNetworkSaysSo() {
        // The store is installed here as well, so the only thing left to explain the toast is the
        // missing network.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        installStore();
        purchaseShows(R.string.toast_noNetwort);
    }

    @Test
    public void purchaseWithoutStoreAppSaysBillingIsNotAvailable() {
        // No store package is installed, which c_2.v reports as false.
        purchaseShows(R.string.toast_billingService_notAvail);
    }

    @Test
    public void purchaseBeforeBillingIsSetUpSaysNotInitialized() {
        // Unlike the ready test below, nothing calls isPurchased before the purchase, and the
        // expected toast says billing is not initialised.
        installStore();
        purchaseShows(R.string.toast_billingNot_initialized);
    }

    @Test
    public void readyPurchaseReachesTheStoreAndOnlyATestOwnsTheProduct() {
        installStore();
        // This isPurchased call comes before the purchase, and the purchase below then expects no
        // toast. That is the only setup step this test adds to the not-initialised test.
        assertFalse(manager.isPurchased());

        manager.purchase(activity, BillingManager.REMOVE_ADS_PRODUCT_ID);
        // No toast means the purchase reached c_2.D. D always hands the handler an error, which is
        // seen as an onBillingError message under the isPurchased log tag.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("isPurchased").stream().anyMatch(l -> l.msg.equals("onBillingError")));
        assertFalse(manager.isPurchased());

        // ownForTest is the only way c_2 records a product as owned, because D never completes a
        // purchase.
        BillingManager.billingProcessor.ownForTest(BillingManager.REMOVE_ADS_PRODUCT_ID);
        assertTrue(manager.isPurchased());
    }

    @Test
    public void editorWithoutPurchaseShowsAnInterstitialOnceLoaded() throws Exception {
        assertTrue(startEditorAndLogsInterstitial("Interstitial ad displayed."));
    }

    @Test
    public void purchasedProductStopsTheEditorsInterstitial() throws Exception {
        // Calls the handler's c, which the processor calls for a finished purchase, directly with
        // an empty h, as a completed purchase would.
        manager.c(BillingManager.REMOVE_ADS_PRODUCT_ID, new h());
        assertEquals(app.getString(R.string.toast_purchasedSuccessful), ShadowToast.getTextOfLatestToast());

        // The bare prefix "Interstitial" rules out every interstitial log line, not only the
        // displayed one.
        assertFalse(startEditorAndLogsInterstitial("Interstitial"));
    }

    private boolean startEditorAndLogsInterstitial(String message) throws Exception {
        // Writes a 40 by 30 blue PNG and opens the editor on it. The idle then lets the ad answers
        // posted to the main looper run before the log is searched.
        EditorTestSupport.startEditor(EditorTestSupport.writePng(app, "photo.png", 40, 30, Color.BLUE));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("FrameActivity").stream().anyMatch(l -> l.msg.startsWith(message));
    }
}
