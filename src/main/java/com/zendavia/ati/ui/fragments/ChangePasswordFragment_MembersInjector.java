/*
 * Gives the change-password fragment its view-model factory: injectMembers asks the provider once
 * and injectFactory writes the result into the fragment's field.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.ChangePasswordViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ChangePasswordViewModelFactory> factoryProvider;

  public ChangePasswordFragment_MembersInjector(Provider<ChangePasswordViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(Provider<ChangePasswordViewModelFactory> factoryProvider) {
    return new ChangePasswordFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // Each injection asks the provider anew, and a later injection replaces the earlier factory.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ChangePasswordFragment instance, ChangePasswordViewModelFactory factory) {
    instance.factory = factory;
  }
}
