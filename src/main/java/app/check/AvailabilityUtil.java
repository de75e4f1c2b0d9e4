package app.check;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

//Reads the state of Google Play services on the device, in ConnectionResult's numbers
class AvailabilityUtil {

    //The least Play services version that counts as available; set in the static block so it is no
    //compile-time constant and reading it loads this class
    static final int VERSION_CODE;

    private static final String PACKAGE = "com.google.android.gms";

    static {
        VERSION_CODE = 12451000;
    }

    //Returns 0 when Play services is available, 1 when missing, 2 when older than VERSION_CODE, 3 when disabled
    static int getStatus(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (packageInfo.versionCode < VERSION_CODE)
            return 2;
        if (!packageInfo.applicationInfo.enabled)
            return 3;
        return 0;
    }

    //Returns true for status 18, and for status 1 while the package installer has a session installing Play services
    static boolean isUpdating(Context context, int status) {
        if (status == 18)
            return true;
        if (status != 1)
            return false;
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions())
            if (PACKAGE.equals(session.getAppPackageName()))
                return true;
        return false;
    }
}
