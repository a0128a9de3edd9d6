/*
 * Fills the popupFactory field of an already-constructed AtiActivity from a provider. This
 * requires the field to be reachable from this package.
 */
package com.zendavia.ati.ui;

import com.zendavia.ati.ui.viewmodels.DeckPopupViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtiActivity_MembersInjector implements MembersInjector<AtiActivity> {
  private final Provider<DeckPopupViewModelFactory> popupFactoryProvider;

  public AtiActivity_MembersInjector(
      Provider<DeckPopupViewModelFactory> popupFactoryProvider) {
    this.popupFactoryProvider = popupFactoryProvider;
  }

  public static MembersInjector<AtiActivity> create(
      Provider<DeckPopupViewModelFactory> popupFactoryProvider) {
    return new AtiActivity_MembersInjector(popupFactoryProvider);
  }

  @Override
  public void injectMembers(AtiActivity instance) {
    // The provider is read on every injection, so repeated calls may assign a different factory
    // object.
    injectPopupFactory(instance, popupFactoryProvider.get());
  }

  /**
   * Lets callers set the field from a factory they already hold, without a provider.
   */
  public static void injectPopupFactory(AtiActivity instance,
      DeckPopupViewModelFactory popupFactory) {
    instance.popupFactory = popupFactory;
  }
}
