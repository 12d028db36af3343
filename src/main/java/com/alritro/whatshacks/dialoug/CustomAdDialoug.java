/*
 * An alert dialog whose two buttons report back through OnClick. The constructor sets the title,
 * message and button labels. onCreate inflates the ad layout and binds nativeAd into it. nativeAd
 * is read only in onCreate, so it must be assigned before the first show(); while it is null the
 * ad layout is hidden.
 */
package com.alritro.whatshacks.dialoug;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alritro.whatshacks.R;
import com.alritro.whatshacks.adapter.NativeAdViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A confirm dialog with two buttons and the native ad, when one is set before show().
 */
public class CustomAdDialoug extends AlertDialog implements DialogInterface.OnClickListener {

    public UnifiedNativeAd nativeAd;
    private final OnClick onClick;

    public CustomAdDialoug(Activity activity, String title, String message, String leftText, String rightText, OnClick onClick) {
        super(activity);
        this.onClick = onClick;
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_NEGATIVE, leftText, this);
        setButton(BUTTON_POSITIVE, rightText, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View adView = getLayoutInflater().inflate(R.layout.add_view, null);
        NativeAdViewHolder.showAd(adView, nativeAd);
        // setView runs before super.onCreate because AlertDialog installs its content from the
        // stored view during that call.
        setView(adView);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_NEGATIVE) {
            onClick.leftClick();
        } else {
            onClick.rightClick();
        }
    }

    public interface OnClick {
        void leftClick();

        void rightClick();
    }
}
