/*
 * Application entry point that builds the Dagger graph, exposes itself through a static field, and
 * keeps one preloaded native ad for the rest of the app. The adapters reach the repository and the
 * cached ad through that static field, so onCreate must have run before they use it. Ad loading
 * starts only after the Mobile Ads SDK reports that initialization is complete. Each later call to
 * loadnativeAd replaces the cached ad.
 */
package com.alritro.whatshacks;

import android.content.pm.ApplicationInfo;

import com.facebook.stetho.Stetho;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.alritro.whatshacks.databases.BRepositery;
import com.alritro.whatshacks.di.AppComponent;
import com.alritro.whatshacks.di.DaggerAppComponent;
import com.alritro.whatshacks.utils.Config;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

public class BApplication extends DaggerApplication {

    /**
     * Set in onCreate; other classes read bRepositery and nativeAd through it.
     */
    public static BApplication application;
    @Inject
    public BRepositery bRepositery;
    protected AppComponent appComponent;
    /**
     * Latest loaded native ad, or null until the first load succeeds; the delete dialogs read it
     * at the moment they are shown.
     */
    public UnifiedNativeAd nativeAd;

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // DaggerApplication calls this from super.onCreate, and inject fills bRepositery on this
        // instance before the component is returned.
        AppComponent component = DaggerAppComponent.builder().application(this).build();
        component.inject(this);
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Config.APPLICATION_CONTEXT = this.getApplicationContext();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadnativeAd();
            }
        });

        // Stetho debugging starts only on debuggable builds.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initializeWithDefaults(this);
        }
    }

    public void loadnativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.NativeAddId));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous ad is destroyed before it is replaced, so only one loaded ad is
                // held at a time.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                nativeAd = unifiedNativeAd;
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        }).build();
        adLoader.loadAd(new PublisherAdRequest.Builder().build());
    }
}
