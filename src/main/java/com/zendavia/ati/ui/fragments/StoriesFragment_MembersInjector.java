/*
 * Fills the stories fragment's view-model factory: injectMembers asks the provider once and
 * injectFactory assigns the result.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.StoriesViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoriesFragment_MembersInjector implements MembersInjector<StoriesFragment> {
  private final Provider<StoriesViewModelFactory> factoryProvider;

  public StoriesFragment_MembersInjector(Provider<StoriesViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<StoriesFragment> create(Provider<StoriesViewModelFactory> factoryProvider) {
    return new StoriesFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(StoriesFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(StoriesFragment instance, StoriesViewModelFactory factory) {
    // Each injection replaces the field with the provider's latest answer.
    instance.factory = factory;
  }
}
