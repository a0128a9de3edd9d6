/*
 * Builds one singleton interceptor per backend, and both are given the shared AtiAccountManager.
 * The Barstool interceptor also receives the Environment that AppModule picks from the build flag,
 * so its behavior can differ between production and development builds.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.account.AtiAccountManager
import com.zendavia.ati.network.interceptor.AtiInterceptor
import com.zendavia.ati.network.interceptor.BarstoolInterceptor
import com.zendavia.ati.util.Environment
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class InterceptorModule {

    @Singleton
    @Provides
    fun provideAtiInterceptor(accountManager: AtiAccountManager): AtiInterceptor {
        return AtiInterceptor(accountManager)
    }

    @Singleton
    @Provides
    fun provideBarstoolInterceptor(accountManager: AtiAccountManager, environment: Environment): BarstoolInterceptor {
        return BarstoolInterceptor(accountManager, environment)
    }
}
