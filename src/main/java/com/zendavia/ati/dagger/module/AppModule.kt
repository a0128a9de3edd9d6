/*
 * Chooses the Environment once per component from the build flag: Production when
 * BuildConfig.PRODUCTION is true, Development otherwise.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.BuildConfig
import com.zendavia.ati.util.Development
import com.zendavia.ati.util.Environment
import com.zendavia.ati.util.Production
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {
    @Singleton
    @Provides
    fun provideEnvironment(): Environment {
        return if(BuildConfig.PRODUCTION) Production else Development
    }

}
