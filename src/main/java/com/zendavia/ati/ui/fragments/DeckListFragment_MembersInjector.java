/*
 * Gives the deck list fragment two factories, one for its own view model and one for deck popups.
 * injectMembers asks each provider once and writes the list factory first, then the popup factory.
 * The static setters can also be called one at a time, each touching only its own field.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.DeckListViewModelFactory;
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeckListFragment_MembersInjector implements MembersInjector<DeckListFragment> {
  private final Provider<DeckListViewModelFactory> factoryProvider;
  private final Provider<DeckPopupViewModelFactory> popupFactoryProvider;

  public DeckListFragment_MembersInjector(Provider<DeckListViewModelFactory> factoryProvider, Provider<DeckPopupViewModelFactory> popupFactoryProvider) {
    this.factoryProvider = factoryProvider;
    this.popupFactoryProvider = popupFactoryProvider;
  }

  public static MembersInjector<DeckListFragment> create(Provider<DeckListViewModelFactory> factoryProvider, Provider<DeckPopupViewModelFactory> popupFactoryProvider) {
    return new DeckListFragment_MembersInjector(factoryProvider, popupFactoryProvider);
  }

  @Override
  public void injectMembers(DeckListFragment instance) {
    injectFactory(instance, factoryProvider.get());
    // The two providers are independent, so the popup factory may be a different object from the
    // one a deck popup fragment gets; what is shared depends on the providers' scopes.
    injectPopupFactory(instance, popupFactoryProvider.get());
  }

  public static void injectFactory(DeckListFragment instance, DeckListViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectPopupFactory(DeckListFragment instance, DeckPopupViewModelFactory popupFactory) {
    // Same factory type that DeckPopupFragment_MembersInjector writes into the popup fragment
    // itself.
    instance.popupFactory = popupFactory;
  }
}
