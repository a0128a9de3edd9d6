/*
 * Fills the splash fragment's view-model factory with one provider lookup per injection, assigned
 * through the static injectFactory.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.SplashViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SplashViewModelFactory> factoryProvider;

  public SplashFragment_MembersInjector(Provider<SplashViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<SplashViewModelFactory> factoryProvider) {
    return new SplashFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SplashFragment instance, SplashViewModelFactory factory) {
    // The field is written directly, so it must be visible to this package.
    instance.factory = factory;
  }
}
