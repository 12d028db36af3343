/*
 * Binds the native ad into a list row or into the confirm dialog. The constructor reads the ad
 * held on BApplication.application and passes it to the static showAd, which CustomAdDialoug also
 * calls with its own ad. With no ad loaded, the ad view is set GONE, so the row still takes a list
 * position but shows nothing.
 */
package com.alritro.whatshacks.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritro.whatshacks.BApplication;
import com.alritro.whatshacks.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The ad row of the lists: shows the app's loaded native ad, or nothing while none is loaded.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public NativeAdViewHolder(View view, Activity activity) {
        super(view);
        showAd(view, BApplication.application.nativeAd);
    }

    /**
     * Binds the ad to an inflated add_view layout, or hides the layout when there is no ad.
     */
    public static void showAd(View view, UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = view.findViewById(R.id.ad_view);
        // The given view must contain R.id.ad_view; on the early return the headline is never
        // filled.
        if (nativeAd == null) {
            adView.setVisibility(View.GONE);
            return;
        }
        TextView headline = view.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        // The headline asset view is registered before setNativeAd, the order the library's native
        // ad view expects.
        adView.setHeadlineView(headline);
        adView.setNativeAd(nativeAd);
        adView.setVisibility(View.VISIBLE);
    }
}
