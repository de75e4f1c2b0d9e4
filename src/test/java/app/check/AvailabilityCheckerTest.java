/*
 * Checks AvailabilityChecker's status numbers against packages and installer sessions faked by
 * Robolectric's shadow PackageManager. install registers a package under the Play services name
 * with a chosen version and enabled flag. Each test starts with no such package, and the numbers
 * are ConnectionResult codes: 0 SUCCESS, 1 SERVICE_MISSING, 2 SERVICE_VERSION_UPDATE_REQUIRED, 3
 * SERVICE_DISABLED, 18 SERVICE_UPDATING.
 */
package app.check;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AvailabilityCheckerTest {
    /**
     * Robolectric gives each test a fresh application, so packages and sessions from one test
     * don't carry into the next.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void install(int versionCode, boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = enabled;
        // The second test calls this three times in a row and expects each call's version and flag
        // to be the ones read next.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void missingPackageReadsMissingUntilAnInstallerSessionForItExists() throws Exception {
        AvailabilityChecker checker = AvailabilityChecker.getInstance();
        // With no package installed the reading is missing.
        assertEquals(1, checker.checkAvailability(context));
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName("com.google.android.gms");
        // The session is only created, never committed; its package name alone turns the reading
        // into updating, as AvailabilityUtil.isUpdating's scan gives.
        context.getPackageManager().getPackageInstaller().createSession(params);
        assertEquals(18, checker.checkAvailability(context));
    }

    @Test
    public void installedPackageReadsAvailableOutdatedOrDisabled() {
        AvailabilityChecker checker = AvailabilityChecker.getInstance();
        install(AvailabilityUtil.VERSION_CODE, true);
        // Exactly VERSION_CODE already counts as available, so the check is inclusive.
        assertEquals(0, checker.checkAvailability(context));
        install(AvailabilityUtil.VERSION_CODE - 1, true);
        // One below the minimum reads as needing an update.
        assertEquals(2, checker.checkAvailability(context));
        install(AvailabilityUtil.VERSION_CODE, false);
        // At the minimum version but disabled, the reading is disabled.
        assertEquals(3, checker.checkAvailability(context));
    }
}
