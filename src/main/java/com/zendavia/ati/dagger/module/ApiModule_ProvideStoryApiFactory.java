/*
 * Builds a StoryApi: get takes a Retrofit from its provider and passes it through the static
 * provideStoryApi to ApiModule.provideStoryApi, which is checked for a null return. Nothing is
 * cached, so each get call produces its result anew.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.StoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideStoryApiFactory implements Factory<StoryApi> {
  private final ApiModule module;

  /**
   * Resolved only when get runs, so Retrofit is not needed at the time the factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideStoryApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryApi get() {
    return provideStoryApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideStoryApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideStoryApiFactory(module, retrofitProvider);
  }

  public static StoryApi provideStoryApi(ApiModule instance, Retrofit retrofit) {
    // A null from the module method is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideStoryApi(retrofit));
  }
}
