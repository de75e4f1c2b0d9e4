/*
 * Keeps one process-wide application context, set by the first init call; synchronization makes
 * concurrent first calls store it once.
 */
package app.check;

import android.content.Context;

//Holds the application context for the certificate checks
class CertificateStore {

    //Keeps the application context of [context]; later calls change nothing
    static synchronized void init(Context context) {
        if (appContext == null)
            appContext = context.getApplicationContext();
    }

    private static Context appContext;
}
