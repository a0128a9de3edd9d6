/*
 * Builds a BundleApi from a Retrofit instance. get first pulls Retrofit from its provider, then
 * passes it to ApiModule.provideBundleApi through the static method, which rejects a null result.
 * Nothing is cached here, so each get repeats both steps.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.BundleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideBundleApiFactory implements Factory<BundleApi> {
  private final ApiModule module;

  /**
   * Queried inside get, so Retrofit is resolved at call time, not when the factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideBundleApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BundleApi get() {
    return provideBundleApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideBundleApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideBundleApiFactory(module, retrofitProvider);
  }

  public static BundleApi provideBundleApi(ApiModule instance, Retrofit retrofit) {
    // Throws if the module returns null for the given Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideBundleApi(retrofit));
  }
}
