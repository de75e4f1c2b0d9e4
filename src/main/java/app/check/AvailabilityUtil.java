/*
 * Maps the Play services package's state on the device to ConnectionResult codes. getStatus looks
 * the package up through PackageManager and checks presence, then version, then the enabled flag.
 * isUpdating takes such a status and turns a missing reading into "updating" when the package
 * installer holds a session for the same package name. Both methods only read device state, so
 * they can be called in any order.
 */
package app.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;

//Reads the state of Google Play services on the device, in ConnectionResult's numbers
class AvailabilityUtil {

    //The least Play services version that counts as available
    static final int VERSION_CODE = 12451000;

    /**
     * Package name used both for the PackageManager lookup and for matching installer sessions.
     */
    private static final String PACKAGE = "com.google.android.gms";

    //Returns SUCCESS when Play services is available, SERVICE_MISSING when missing, SERVICE_VERSION_UPDATE_REQUIRED when older than VERSION_CODE, SERVICE_DISABLED when disabled
    static int getStatus(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
        // The version test runs before the enabled test, so a package that is both outdated and
        // disabled reads SERVICE_VERSION_UPDATE_REQUIRED.
        if (packageInfo.versionCode < VERSION_CODE)
            return ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        if (!packageInfo.applicationInfo.enabled)
            return ConnectionResult.SERVICE_DISABLED;
        return ConnectionResult.SUCCESS;
    }

    //Returns true for SERVICE_UPDATING, and for SERVICE_MISSING while the package installer has a session installing Play services
    static boolean isUpdating(Context context, int status) {
        if (status == ConnectionResult.SERVICE_UPDATING)
            return true;
        if (status != ConnectionResult.SERVICE_MISSING)
            return false;
        // Any session whose app package name equals PACKAGE counts, however far along it is; with
        // no such session a missing package gives false.
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions())
            if (PACKAGE.equals(session.getAppPackageName()))
                return true;
        return false;
    }
}
