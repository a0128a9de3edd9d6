/*
 * Builds a CardApi: get asks the provider for a Retrofit, then the static provideCardApi hands it
 * to ApiModule.provideCardApi and checks the result for null. Each get call runs the whole chain
 * again, since this factory stores no result.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.CardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideCardApiFactory implements Factory<CardApi> {
  private final ApiModule module;

  /**
   * Resolved lazily inside get rather than in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideCardApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardApi get() {
    return provideCardApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideCardApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideCardApiFactory(module, retrofitProvider);
  }

  public static CardApi provideCardApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module method raises an exception here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideCardApi(retrofit));
  }
}
