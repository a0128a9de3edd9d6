/*
 * Builds the networking stack for two backends, each as its own singleton OkHttpClient and
 * Retrofit pair told apart by the "ATI" and "Barstool" qualifiers. Each client goes into the
 * Retrofit with the same qualifier. Both Retrofits share one Gson for JSON conversion. Environment
 * supplies the base URLs and decides whether request and response bodies are logged.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.network.adapter.BooleanAdapter
import com.zendavia.ati.network.adapter.GsonDateAdapter
import com.zendavia.ati.network.adapter.ModelTypeAdapterFactory
import com.zendavia.ati.network.interceptor.AtiInterceptor
import com.zendavia.ati.network.interceptor.BarstoolInterceptor
import com.zendavia.ati.util.Environment
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.Date
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RetrofitModule {

    /**
     * OkHttp runs application interceptors in the order they are added, so the logger sees each
     * request after atiInterceptor has acted on it; BODY logs headers and bodies, NONE logs
     * nothing.
     */
    @Provides
    @Singleton
    @Named("ATI")
    fun providesAtiOkHttp(environment: Environment, atiInterceptor: AtiInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(atiInterceptor)
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    if (environment.debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                )
            )
            .build()
    }

    @Provides
    @Singleton
    @Named("Barstool")
    fun providesBarstoolOkHttp(
        environment: Environment,
        barstoolInterceptor: BarstoolInterceptor
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(barstoolInterceptor)
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(
                    if (environment.debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                )
            )
            .build()
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Snake-case naming means a property showMaster is read and written as show_master; Date
        // and Boolean values go through their own adapters, and ModelTypeAdapterFactory can supply
        // adapters for other types.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, GsonDateAdapter)
            .registerTypeAdapter(Boolean::class.java, BooleanAdapter)
            .registerTypeAdapterFactory(ModelTypeAdapterFactory())
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // Publishes the same configured instance through GsonHolder; with @Singleton this
        // assignment runs on the first request for Gson in the component.
        GsonHolder.gson = gson
        return gson
    }

    @Provides
    @Singleton
    @Named("ATI")
    fun provideAtiRetrofit(
        @Named("ATI") okHttpClient: OkHttpClient,
        gson: Gson,
        environment: Environment
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/", so environment.apiPath and
        // environment.unionApi must each end with one.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(environment.apiPath)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    @Named("Barstool")
    fun provideBarstoolRetrofit(
        @Named("Barstool") okHttpClient: OkHttpClient,
        gson: Gson,
        environment: Environment
    ): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(environment.unionApi)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
