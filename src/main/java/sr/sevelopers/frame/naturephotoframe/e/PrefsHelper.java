/*
 * Static helpers that read and write booleans in one private SharedPreferences file named
 * my_app_shared_prefs. BOOLEAN_KEY is offered as a shared key name.
 */
package sr.sevelopers.frame.naturephotoframe.e;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static String BOOLEAN_KEY = "my_shared_boolean";

    private static String PREFS_NAME = "my_app_shared_prefs";

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences settings = getPrefs(context);
        // A key that is missing reads as false.
        return settings.getBoolean(key, false);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Boolean putBoolean(Context context, String key, boolean value) {
        // commit runs synchronously. Its success result is discarded, and the value passed in is
        // returned.
        getPrefs(context).edit().putBoolean(key, value).commit();
        return value;
    }
}
