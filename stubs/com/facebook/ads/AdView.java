// Stands in for the Facebook Audience Network SDK (com.facebook.ads): only what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** A banner: a plain text placeholder that reads as an ad once one has loaded. */
public class AdView extends TextView implements Ad {
    /**
     * The placement id and size are ignored, so every banner loads the same text.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // On success the view shows "Test ad"; on error its text is cleared. No listener is told
        // either way.
        BaseAd.answer(getContext(), error -> setText(error == null ? "Test ad" : null));
    }

    /** Nothing is held, so there is nothing to release. */
    public void destroy() {
    }
}
