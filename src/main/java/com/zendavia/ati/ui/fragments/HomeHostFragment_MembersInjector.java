/*
 * Fills the home host fragment's view-model factory: one provider call per injectMembers, written
 * through the static injectFactory.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.HomeHostViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeHostFragment_MembersInjector implements MembersInjector<HomeHostFragment> {
  private final Provider<HomeHostViewModelFactory> factoryProvider;

  public HomeHostFragment_MembersInjector(Provider<HomeHostViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HomeHostFragment> create(Provider<HomeHostViewModelFactory> factoryProvider) {
    return new HomeHostFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HomeHostFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(HomeHostFragment instance, HomeHostViewModelFactory factory) {
    // Direct assignment with no checks, so the field must be visible to this package and a null is
    // stored as is.
    instance.factory = factory;
  }
}
