/*
 * Supplies StoryHandler instances whose only dependency is a StoryApi taken from a single stored
 * provider.
 */
package com.zendavia.ati.data.handler;

import com.zendavia.ati.data.api.StoryApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryHandler_Factory implements Factory<StoryHandler> {
  private final Provider<StoryApi> storyApiProvider;

  public StoryHandler_Factory(Provider<StoryApi> storyApiProvider) {
    this.storyApiProvider = storyApiProvider;
  }

  @Override
  public StoryHandler get() {
    // The provider is asked on every call, and a new StoryHandler wraps whatever StoryApi it
    // returns.
    return newInstance(storyApiProvider.get());
  }

  public static StoryHandler_Factory create(Provider<StoryApi> storyApiProvider) {
    return new StoryHandler_Factory(storyApiProvider);
  }

  public static StoryHandler newInstance(StoryApi storyApi) {
    return new StoryHandler(storyApi);
  }
}
