// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Once loaded it reports plain test-ad texts. */
public class NativeBannerAd extends NativeAdBase {
    private NativeAdListener listener;
    private List<View> clickableViews;

    /**
     * The placement ID is ignored; the SDK uses it to request an ad from that placement.
     */
    public NativeBannerAd(Context context, String placementId) {
        super(context);
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        load(listener);
    }

    public String getAdvertiserName() {
        // Fixed test text, unlike the SDK, which returns the loaded ad's own text.
        return loaded ? "Test advertiser" : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Test ad" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    /** Clicks on the clickable views are reported to the listener. */
    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        this.clickableViews = clickableViews;
        for (View v : clickableViews) {
            v.setOnClickListener(clicked -> listener.onAdClicked(this));
        }
    }

    public void unregisterView() {
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(null);
            }
            clickableViews = null;
        }
    }

    /** Both the builder and the built config. */
    public static class LoadConfig {
        NativeAdListener listener;

        public LoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
