/*
 * Gives the code-check screen the reset view-model factory it shares with the other reset screens,
 * through one provider call per injection.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateCodeFragment_MembersInjector implements MembersInjector<ValidateCodeFragment> {
  private final Provider<ResetPasswordViewModelFactory> factoryProvider;

  public ValidateCodeFragment_MembersInjector(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ValidateCodeFragment> create(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    return new ValidateCodeFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ValidateCodeFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ValidateCodeFragment instance, ResetPasswordViewModelFactory factory) {
    // A plain assignment, so the fragment's field must not be private and must be set before the
    // fragment first reads its view model.
    instance.factory = factory;
  }
}
