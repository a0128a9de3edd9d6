/*
 * Builds a UserApi: get fetches a Retrofit from the provider, then the static provideUserApi hands
 * it to ApiModule.provideUserApi and rejects a null return. Each get repeats both steps, since the
 * factory keeps no result.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final ApiModule module;

  /**
   * Queried inside get, so Retrofit is resolved at request time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideUserApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserApiFactory(module, retrofitProvider);
  }

  public static UserApi provideUserApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null for this Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideUserApi(retrofit));
  }
}
