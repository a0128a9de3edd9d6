/*
 * Fills the game fragment's view-model factory: injectMembers asks the provider once and the
 * static injectFactory assigns the result.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.ui.viewmodels.GameViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameFragment_MembersInjector implements MembersInjector<GameFragment> {
  private final Provider<GameViewModelFactory> factoryProvider;

  public GameFragment_MembersInjector(Provider<GameViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<GameFragment> create(Provider<GameViewModelFactory> factoryProvider) {
    return new GameFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(GameFragment instance) {
    // A second injection of the same fragment asks the provider again and replaces the field.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(GameFragment instance, GameViewModelFactory factory) {
    instance.factory = factory;
  }
}
