/*
 * Gives the reset host fragment its view-model factory: injectMembers asks the provider once and
 * injectFactory stores it in the fragment.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordHostFragment_MembersInjector implements MembersInjector<ResetPasswordHostFragment> {
  private final Provider<ResetPasswordViewModelFactory> factoryProvider;

  public ResetPasswordHostFragment_MembersInjector(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ResetPasswordHostFragment> create(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    return new ResetPasswordHostFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordHostFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ResetPasswordHostFragment instance, ResetPasswordViewModelFactory factory) {
    // The host must be injected before it first reads viewModel, since that read calls the factory
    // to build the shared model.
    instance.factory = factory;
  }
}
