/*
 * Builds a DeckApi: get resolves a Retrofit from its provider and passes it through the static
 * provideDeckApi to ApiModule.provideDeckApi, which must not return null. The factory holds only
 * the module and the provider, so every get builds afresh.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.DeckApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideDeckApiFactory implements Factory<DeckApi> {
  private final ApiModule module;

  /**
   * Looked up on each get, so Retrofit is not resolved until a DeckApi is requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDeckApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeckApi get() {
    return provideDeckApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideDeckApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDeckApiFactory(module, retrofitProvider);
  }

  public static DeckApi provideDeckApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module yields null, keeping null out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideDeckApi(retrofit));
  }
}
