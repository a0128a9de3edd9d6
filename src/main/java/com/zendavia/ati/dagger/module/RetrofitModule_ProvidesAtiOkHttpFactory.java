/*
 * Produces an OkHttpClient via RetrofitModule.providesAtiOkHttp from an Environment and an
 * AtiInterceptor. Both inputs are held as providers and resolved on each get(), environment first.
 * They are then passed with the stored module to the static providesAtiOkHttp, which refuses a
 * null client.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.network.interceptor.AtiInterceptor;
import com.zendavia.ati.util.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvidesAtiOkHttpFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<AtiInterceptor> atiInterceptorProvider;

  public RetrofitModule_ProvidesAtiOkHttpFactory(RetrofitModule module,
      Provider<Environment> environmentProvider, Provider<AtiInterceptor> atiInterceptorProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.atiInterceptorProvider = atiInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesAtiOkHttp(module, environmentProvider.get(), atiInterceptorProvider.get());
  }

  public static RetrofitModule_ProvidesAtiOkHttpFactory create(RetrofitModule module,
      Provider<Environment> environmentProvider, Provider<AtiInterceptor> atiInterceptorProvider) {
    return new RetrofitModule_ProvidesAtiOkHttpFactory(module, environmentProvider, atiInterceptorProvider);
  }

  /**
   * Callable directly with an environment and an interceptor already in hand; the module method
   * decides how they configure the client.
   */
  public static OkHttpClient providesAtiOkHttp(RetrofitModule instance, Environment environment,
      AtiInterceptor atiInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.providesAtiOkHttp(environment, atiInterceptor));
  }
}
