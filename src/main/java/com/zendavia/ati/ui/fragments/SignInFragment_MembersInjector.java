/*
 * Fills the sign-in fragment's view-model factory through one provider call per injectMembers,
 * written by the static injectFactory.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.SignInViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<SignInViewModelFactory> factoryProvider;

  public SignInFragment_MembersInjector(Provider<SignInViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SignInFragment> create(Provider<SignInViewModelFactory> factoryProvider) {
    return new SignInFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SignInFragment instance, SignInViewModelFactory factory) {
    // Direct assignment, so the field must not be private; repeating injection replaces the
    // earlier factory.
    instance.factory = factory;
  }
}
