/*
 * Gives the new-password screen the shared reset view-model factory: injectMembers asks the
 * provider once and injectFactory writes the fragment's field.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPasswordFragment_MembersInjector implements MembersInjector<NewPasswordFragment> {
  private final Provider<ResetPasswordViewModelFactory> factoryProvider;

  public NewPasswordFragment_MembersInjector(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<NewPasswordFragment> create(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    return new NewPasswordFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(NewPasswordFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(NewPasswordFragment instance, ResetPasswordViewModelFactory factory) {
    // The fragment reads this field only when its viewModel delegate is first used, so it must be
    // set before that.
    instance.factory = factory;
  }
}
