/*
 * Builds a PurchaseApi from a Retrofit instance. get resolves Retrofit from the provider, then the
 * static providePurchaseApi forwards it to ApiModule.providePurchaseApi and rejects a null result.
 * The factory stores no result, so each get repeats the lookup and the module call.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.PurchaseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidePurchaseApiFactory implements Factory<PurchaseApi> {
  private final ApiModule module;

  /**
   * Held as a Provider so Retrofit is fetched at each get, not at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidePurchaseApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PurchaseApi get() {
    return providePurchaseApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidePurchaseApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidePurchaseApiFactory(module, retrofitProvider);
  }

  public static PurchaseApi providePurchaseApi(ApiModule instance, Retrofit retrofit) {
    // Throws if the module returns null, so no consumer receives a null PurchaseApi.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseApi(retrofit));
  }
}
