/*
 * Produces the second Retrofit binding, via RetrofitModule.provideBarstoolRetrofit, from the same
 * three kinds of input as the Ati factory. The constructor only stores the module and the three
 * providers. get() resolves the providers and calls the static provideBarstoolRetrofit, which
 * delegates to the module and throws NullPointerException if it returns null.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.util.Environment;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideBarstoolRetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Environment> environmentProvider;

  public RetrofitModule_ProvideBarstoolRetrofitFactory(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Retrofit get() {
    return provideBarstoolRetrofit(module, okHttpClientProvider.get(), gsonProvider.get(), environmentProvider.get());
  }

  public static RetrofitModule_ProvideBarstoolRetrofitFactory create(RetrofitModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<Environment> environmentProvider) {
    return new RetrofitModule_ProvideBarstoolRetrofitFactory(module, okHttpClientProvider, gsonProvider, environmentProvider);
  }

  /**
   * Static entry point for callers that already hold an OkHttpClient, a Gson and an Environment.
   * It skips the providers but keeps the same null check.
   */
  public static Retrofit provideBarstoolRetrofit(RetrofitModule instance, OkHttpClient okHttpClient,
      Gson gson, Environment environment) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarstoolRetrofit(okHttpClient, gson, environment));
  }
}
