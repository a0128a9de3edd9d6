/*
 * Produces an OkHttpClient via RetrofitModule.providesBarstoolOkHttp, taking an Environment and a
 * BarstoolInterceptor. The constructor and create only store the module and the providers. get()
 * resolves the environment, then the interceptor, and passes them to the static
 * providesBarstoolOkHttp, which delegates to the module and rejects a null client with
 * NullPointerException.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.network.interceptor.BarstoolInterceptor;
import com.zendavia.ati.util.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvidesBarstoolOkHttpFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<Environment> environmentProvider;

  /**
   * A Provider rather than an interceptor object, so no interceptor is requested until the first
   * get(), and a new request is made on every later call.
   */
  private final Provider<BarstoolInterceptor> barstoolInterceptorProvider;

  public RetrofitModule_ProvidesBarstoolOkHttpFactory(RetrofitModule module,
      Provider<Environment> environmentProvider,
      Provider<BarstoolInterceptor> barstoolInterceptorProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.barstoolInterceptorProvider = barstoolInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesBarstoolOkHttp(module, environmentProvider.get(), barstoolInterceptorProvider.get());
  }

  public static RetrofitModule_ProvidesBarstoolOkHttpFactory create(RetrofitModule module,
      Provider<Environment> environmentProvider,
      Provider<BarstoolInterceptor> barstoolInterceptorProvider) {
    return new RetrofitModule_ProvidesBarstoolOkHttpFactory(module, environmentProvider, barstoolInterceptorProvider);
  }

  public static OkHttpClient providesBarstoolOkHttp(RetrofitModule instance,
      Environment environment, BarstoolInterceptor barstoolInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.providesBarstoolOkHttp(environment, barstoolInterceptor));
  }
}
