/*
 * Loads a Facebook Audience Network native banner ad and, once it arrives, builds its view inside
 * a given NativeAdLayout. loadAd stores the context and creates the ad from a placement id string
 * resource. Its listener hides the layout on error, and calls inflateAd when the loaded ad is the
 * one held in the field. inflateAd reads the context and ad that loadAd sets, so loadAd must run
 * first.
 */
package sr.sevelopers.frame.naturephotoframe.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

import sr.sevelopers.frame.naturephotoframe.R;

public class NativeBannerAdView {

    /**
     * Replaced on each loadAd call. The load listener compares loaded ads against this field, so a
     * callback from an earlier request is ignored.
     */
    public NativeBannerAd nativeBannerAd;
    private LinearLayout adContainer;
    /**
     * Set by loadAd and used by inflateAd to inflate the row and build the AdOptionsView.
     */
    Context context;

    public void inflateAd(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();


        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the row is attached explicitly on the next line.
        adContainer = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adContainer);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        // Clears any options view left in the container before the new one goes in at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(this.nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the row when the ad has no call
        // to action.
        nativeAdCallToAction
                .setVisibility(this.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(this.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(this.nativeBannerAd.getAdSocialContext());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is passed as a clickable area.
        clickableViews.add(nativeAdCallToAction);

        // Register the CTA button to listen for clicks.
        MediaView nativeAdIconView = adContainer.findViewById(R.id.native_icon_view);
        ImageView nativeAdImageView = adContainer.findViewById(R.id.image_view_icon_view);
        // The MediaView shows the ad icon, and the plain ImageView is hidden and takes no space.
        nativeAdIconView.setVisibility(View.VISIBLE);
        nativeAdImageView.setVisibility(View.GONE);

        // Binds the ad to the layout, the icon view and the clickable list so the SDK can handle
        // clicks on them.
        this.nativeBannerAd.registerViewForInteraction(
                nativeAdLayout, nativeAdIconView, clickableViews);
        sponsoredLabel.setText(R.string.sponsored);
    }

    public void loadAd(final Context context, final NativeAdLayout nativeAdLayout) {
        this.context = context;
        nativeBannerAd = new NativeBannerAd(context, context.getResources().getString(R.string.NATIVE_BANNER_FB));
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // On a load failure the whole ad slot is hidden.
                                nativeAdLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Only the ad currently held in the field is inflated. A result
                                // from a request that has since been replaced is dropped.
                                if (nativeBannerAd != null && nativeBannerAd == ad) {
                                    NativeBannerAdView.this.inflateAd(nativeBannerAd, nativeAdLayout);
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        }).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build());
    }
}
