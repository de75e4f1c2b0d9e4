// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad-choices mark shown beside a native ad. */
public class AdOptionsView extends TextView {
    /**
     * Shows the text AdChoices and ignores the ad and the layout, unlike the SDK's view, which
     * draws the ad-choices icon for that ad.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
