/*
 * Builds the app-wide Dagger graph when the process starts and injects the application with it. It
 * then starts crash reporting and push-notification handling. Activities and fragments registered
 * in the bindings module get their injectors through the dispatcher returned by androidInjector().
 */
package com.zendavia.ati

import android.app.Application
import com.zendavia.ati.dagger.DaggerAppComponent
import com.zendavia.ati.dagger.module.AccountModule
import com.zendavia.ati.dagger.module.AnalyticsModule
import com.zendavia.ati.dagger.module.DatabaseModule
import com.zendavia.ati.lib.onesignal.OneSignalNotificationHandler
import com.bugsnag.android.Bugsnag
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class AtiApplication: Application(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInject: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInject
    }

    override fun onCreate() {
        super.onCreate()
        // The component is built and injected before any other setup, so dispatchingAndroidInject
        // is set before the later steps run. The account, analytics and database modules need
        // constructor arguments, so they are passed here.
        DaggerAppComponent.builder()
            .accountModule(AccountModule(this))
            .analyticsModule(AnalyticsModule(FirebaseAnalytics.getInstance(this)))
            .databaseModule(DatabaseModule(this))
            .applicationContext(this)
            .build().inject(this)
        Bugsnag.start(this)
        OneSignal.initWithContext(this)
        OneSignal.setNotificationOpenedHandler(OneSignalNotificationHandler(this))
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }
}
