/*
 * Turns Retrofit service interfaces into singleton API clients. Each comes from the Retrofit
 * instance qualified as "ATI", except StoryApi, which uses the one qualified as "Barstool" and so
 * its own base configuration.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.data.api.AuthApi
import com.zendavia.ati.data.api.BundleApi
import com.zendavia.ati.data.api.CardApi
import com.zendavia.ati.data.api.DeckApi
import com.zendavia.ati.data.api.PurchaseApi
import com.zendavia.ati.data.api.StoryApi
import com.zendavia.ati.data.api.UserApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ApiModule {
    @Provides
    @Singleton
    fun provideBundleApi(@Named("ATI") api: Retrofit): BundleApi {
        // create builds a proxy implementation from the interface's annotations, and the singleton
        // scope keeps one proxy per component.
        return api.create(BundleApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeckApi(@Named("ATI") api: Retrofit): DeckApi {
        return api.create(DeckApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCardApi(@Named("ATI") api: Retrofit): CardApi {
        return api.create(CardApi::class.java)
    }

    @Provides
    @Singleton
    fun provideAuthApi(@Named("ATI") api: Retrofit): AuthApi {
        return api.create(AuthApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUserApi(@Named("ATI") api: Retrofit): UserApi {
        return api.create(UserApi::class.java)
    }

    /**
     * These qualifier names must match the ones on the Retrofit providers exactly. A mismatch
     * fails at compile time as a missing binding.
     */
    @Provides
    @Singleton
    fun provideStoryApi(@Named("Barstool") api: Retrofit): StoryApi {
        return api.create(StoryApi::class.java)
    }

    @Provides
    @Singleton
    fun providePurchaseApi(@Named("ATI") atiApi: Retrofit): PurchaseApi {
        return atiApi.create(PurchaseApi::class.java)
    }
}
