/*
 * Gives the forgot-email screen the reset view-model factory that the other reset screens also
 * take, through one provider call per injection.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotEmailFragment_MembersInjector implements MembersInjector<ForgotEmailFragment> {
  private final Provider<ResetPasswordViewModelFactory> factoryProvider;

  public ForgotEmailFragment_MembersInjector(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ForgotEmailFragment> create(Provider<ResetPasswordViewModelFactory> factoryProvider) {
    return new ForgotEmailFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ForgotEmailFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ForgotEmailFragment instance, ResetPasswordViewModelFactory factory) {
    // Plain field write; the fragment's field must be visible to this package.
    instance.factory = factory;
  }
}
