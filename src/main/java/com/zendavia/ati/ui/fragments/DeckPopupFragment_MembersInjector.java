/*
 * Gives the deck popup fragment a navigator and its view-model factory. injectMembers asks the
 * navigator provider first, then the factory provider, and each static setter writes one field.
 * Both writes are plain assignments, so the fragment's fields must not be private.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.navigator.Navigator;
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeckPopupFragment_MembersInjector implements MembersInjector<DeckPopupFragment> {
  private final Provider<Navigator> navigatorProvider;
  private final Provider<DeckPopupViewModelFactory> factoryProvider;

  public DeckPopupFragment_MembersInjector(Provider<Navigator> navigatorProvider, Provider<DeckPopupViewModelFactory> factoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DeckPopupFragment> create(Provider<Navigator> navigatorProvider, Provider<DeckPopupViewModelFactory> factoryProvider) {
    return new DeckPopupFragment_MembersInjector(navigatorProvider, factoryProvider);
  }

  @Override
  public void injectMembers(DeckPopupFragment instance) {
    // Navigator is set before the factory; the two writes do not depend on each other, so this
    // order matters only if a provider's get has side effects.
    injectNavigator(instance, navigatorProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectNavigator(DeckPopupFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFactory(DeckPopupFragment instance, DeckPopupViewModelFactory factory) {
    instance.factory = factory;
  }
}
