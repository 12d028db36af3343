/*
 * Dagger component for the app. Its Builder takes the Application as a bound instance before
 * build(), which lets BRepositery's @Inject constructor receive it. The Singleton scope keeps one
 * repository for the component.
 */
package com.alritro.whatshacks.di;

import android.app.Application;

import com.alritro.whatshacks.BApplication;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Singleton
@Component(modules = AndroidSupportInjectionModule.class)
public interface AppComponent extends AndroidInjector<BApplication> {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
