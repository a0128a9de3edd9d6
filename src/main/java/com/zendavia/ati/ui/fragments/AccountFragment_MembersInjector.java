/*
 * Fills the account fragment's injected view-model factory. injectMembers takes one
 * AccountViewModelFactory from its provider and passes it to the static injectFactory, which
 * writes the field.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.AccountViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<AccountViewModelFactory> factoryProvider;

  public AccountFragment_MembersInjector(Provider<AccountViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AccountFragment> create(Provider<AccountViewModelFactory> factoryProvider) {
    return new AccountFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice overwrites
    // the field with whatever the provider returns then.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(AccountFragment instance, AccountViewModelFactory factory) {
    instance.factory = factory;
  }
}
