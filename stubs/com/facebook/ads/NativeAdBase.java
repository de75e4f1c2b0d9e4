// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

import android.content.Context;

public abstract class NativeAdBase extends BaseAd {
    NativeAdBase(Context context) {
        super(context);
    }

    public enum MediaCacheFlag {
        /**
         * The SDK also has NONE.
         */
        ALL
    }
}
