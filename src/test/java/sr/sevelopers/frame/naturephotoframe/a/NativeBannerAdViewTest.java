/*
 * Checks under Robolectric that NativeBannerAdView.loadAd puts exactly one ad unit, with its
 * texts, into the NativeAdLayout it is given when a network is active. It also checks that the
 * same call hides the layout and leaves it empty when no network is active. Every test goes
 * through loadAd, which calls the real method and then idles the main looper. Ad loads such as
 * BaseAd.answer reply through a post to that looper, so the asserts only see the result after the
 * idle.
 */
package sr.sevelopers.frame.naturephotoframe.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sr.sevelopers.frame.naturephotoframe.R;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerAdViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NativeAdLayout layout = new NativeAdLayout(app, null);

    private void loadAd() {
        new NativeBannerAdView().loadAd(app, layout);
        // Runs all tasks posted to the main looper. Without this, an answer posted there would not
        // yet have run when the asserts read the layout.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withNetworkShowsTheUnitWithTheAdTexts() {
        loadAd();

        assertEquals(1, layout.getChildCount());
        View unit = layout.getChildAt(0);
        // These are fixed expected strings, so a change to the texts the test ad supplies must be
        // mirrored here. The sponsored label is instead read from the app's own string resource.
        assertEquals("Test advertiser", text(unit, R.id.native_ad_title));
        assertEquals("Test ad", text(unit, R.id.native_ad_social_context));
        assertEquals(app.getString(R.string.sponsored), text(unit, R.id.native_ad_sponsored_label));
        assertEquals("Learn more", text(unit, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, unit.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void withoutNetworkHidesTheLayout() {
        // With no active network info, a connectivity check such as BaseAd.answer's reports an
        // error instead of an ad.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        loadAd();

        assertEquals(View.GONE, layout.getVisibility());
        assertEquals(0, layout.getChildCount());
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not under unit, so a missing view fails the test loudly.
     */
    private static String text(View unit, int id) {
        return ((TextView) unit.findViewById(id)).getText().toString();
    }
}
