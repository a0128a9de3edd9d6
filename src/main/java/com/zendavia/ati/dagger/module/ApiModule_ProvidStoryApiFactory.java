package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.api.StoryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidStoryApiFactory implements Factory<StoryApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidStoryApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryApi get() {
    // Retrofit is fetched from its provider on every call and passed to the module, and nothing
    // here caches the resulting API.
    return providStoryApi(module, retrofitProvider.get());
  }

  public static ApiModule_ProvidStoryApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidStoryApiFactory(module, retrofitProvider);
  }

  public static StoryApi providStoryApi(ApiModule instance, Retrofit retrofit) {
    // A null API from the module raises NullPointerException here instead of at the first network
    // call.
    return Preconditions.checkNotNullFromProvides(instance.providStoryApi(retrofit));
  }
}
