/*
 * Exposes analytics through the AnalyticsService type, backed by the FirebaseAnalytics instance
 * passed in at startup, so consumers depend only on that type.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.FirebaseAnalyticsService
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AnalyticsModule(private val fb: FirebaseAnalytics) {
    @Provides
    @Singleton
    fun provideAnalyticsService(): AnalyticsService {
        return FirebaseAnalyticsService(fb)
    }

}
