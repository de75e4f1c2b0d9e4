// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd extends BaseAd {
    private InterstitialAdExtendedListener listener;

    /**
     * The placement id is ignored, so any id loads the same test ad.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        load(listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A test ad does not expire. */
    public boolean isAdInvalidated() {
        // Always false here, while the SDK's isAdInvalidated turns true once a loaded ad has
        // expired.
        return false;
    }

    /** A loaded ad is shown once: its listener is told it was displayed. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // No full-screen ad opens: the listener only hears onInterstitialDisplayed, and never
        // hears onInterstitialDismissed, since nothing can close it.
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** A destroyed ad is not shown, and a load still under way is dropped. */
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Both the builder and the built config. */
    public static class InterstitialLoadAdConfig {
        InterstitialAdExtendedListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdExtendedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The cache flags are ignored, so the load does not depend on them.
         */
        public InterstitialLoadAdConfig withCacheFlags(EnumSet<CacheFlag> flags) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
