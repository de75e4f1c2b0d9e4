// Stands in for the Play Store billing library's processor, under the minified name the first
// commit uses. It takes no payments: nothing is owned unless a test calls ownForTest.
package c.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** Billing result code for "billing unavailable". */
    private static final int BILLING_UNAVAILABLE = 3;

    private final c_3 handler;
    private final List<String> owned = new ArrayList<>();
    private boolean initialized;

    /**
     * The context and license key are ignored and no billing service is connected, unlike the
     * library's processor, which binds to the store's service.
     */
    public c_2(Context context, String licenseKey, c_3 handler) {
        this.handler = handler;
    }

    /** Whether the store app, which provides the billing service, is installed. */
    public static boolean v(Context context) {
        try {
            // Only the package's presence is checked here; whether its billing service answers is
            // not.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean w() {
        return initialized;
    }

    public void u() {
        // Marks the processor initialised and calls handler.a at once, on the caller's thread.
        // With the library, the handler is told only after a service connection answers.
        initialized = true;
        handler.a();
    }

    /** The product ids owned. */
    public List<String> A() {
        return new ArrayList<>(owned);
    }

    /** A purchase never completes here: the handler is told why. */
    public void D(Activity activity, String productId) {
        // Every purchase fails at once with code 3. The activity is ignored and no purchase screen
        // opens.
        handler.d(BILLING_UNAVAILABLE, new IllegalStateException("No payments are taken for " + productId));
    }

    /** Test only: makes productId owned, as a completed purchase would. */
    public void ownForTest(String productId) {
        owned.add(productId);
    }

    /** The handler BillingManager implements. */
    public interface c_3 {
        void a();

        void b();

        void c(String productId, h details);

        void d(int errorCode, Throwable error);
    }
}
