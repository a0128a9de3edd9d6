/*
 * Gives the bundle popup fragment its view-model factory. injectMembers asks the provider for one
 * factory and passes it to injectFactory, which writes the fragment's field.
 */
package com.zendavia.ati.ui.fragments;


import dagger.MembersInjector;

import javax.inject.Provider;

public final class BundlePopupFragment_MembersInjector implements MembersInjector<BundlePopupFragment> {
  private final Provider<BundlePopupViewModelFactory> factoryProvider;

  public BundlePopupFragment_MembersInjector(Provider<BundlePopupViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<BundlePopupFragment> create(Provider<BundlePopupViewModelFactory> factoryProvider) {
    return new BundlePopupFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(BundlePopupFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(BundlePopupFragment instance, BundlePopupViewModelFactory factory) {
    // A plain field write with no checks, so the field must be visible to this package.
    instance.factory = factory;
  }
}
