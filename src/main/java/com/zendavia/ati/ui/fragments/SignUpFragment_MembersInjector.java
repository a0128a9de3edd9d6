/*
 * Fills the sign-up fragment's view-model factory: injectMembers fetches it from the provider and
 * the static injectFactory writes it.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.SignUpViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<SignUpViewModelFactory> factoryProvider;

  public SignUpFragment_MembersInjector(Provider<SignUpViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SignUpFragment> create(Provider<SignUpViewModelFactory> factoryProvider) {
    return new SignUpFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SignUpFragment instance, SignUpViewModelFactory factory) {
    // Plain field write with no checks; a null from the provider would be stored as is.
    instance.factory = factory;
  }
}
