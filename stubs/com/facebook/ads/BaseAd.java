// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Shared load logic: a load is answered later on the main thread, as the network would answer it.
 */
abstract class BaseAd implements Ad {
    final Context context;
    boolean loaded;
    boolean destroyed;

    BaseAd(Context context) {
        this.context = context;
    }

    /** Hands done null (a test ad) when the device has a connected network, else an error. */
    static void answer(final Context context, final Consumer<AdError> done) {
        // Connectivity alone decides the answer, and it is read when the posted task runs, not at
        // load time. The SDK requests an ad from its servers, which can fail for other reasons
        // too, such as no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            done.accept(network != null && network.isConnected() ? null : new AdError("No network connection"));
        });
    }

    void load(final AdListener listener) {
        loaded = false;
        answer(context, error -> {
            if (destroyed) {
                return;
            }
            loaded = error == null;
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, error);
            }
        });
    }
}
