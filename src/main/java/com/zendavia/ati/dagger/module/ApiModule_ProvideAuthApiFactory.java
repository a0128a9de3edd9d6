/*
 * Supplies AuthApi instances to the dependency graph by handing the module's provideAuthApi a
 * Retrofit taken from retrofitProvider. Each get() asks the provider and the module again, with no
 * caching of its own. A null result from the module is turned into an exception rather than
 * returned.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    // Whether callers share one Retrofit or one AuthApi depends on how retrofitProvider and the
    // module are scoped, not on this class.
    return provideAuthApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideAuthApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAuthApiFactory(module, retrofitProvider);
  }

  public static AuthApi provideAuthApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module throws NullPointerException here, so consumers never receive a null
    // AuthApi.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(retrofit));
  }
}
