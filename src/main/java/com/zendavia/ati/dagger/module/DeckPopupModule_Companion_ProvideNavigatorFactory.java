/*
 * Builds the Navigator binding from a DeckPopupFragment. The constructor stores a fragment
 * provider, and get() fetches the fragment and passes it to the module's companion
 * provideNavigator; a null result is rejected.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.DeckPopupFragment;
import com.zendavia.ati.ui.navigator.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeckPopupModule_Companion_ProvideNavigatorFactory
    implements Factory<Navigator> {
  private final Provider<DeckPopupFragment> fragmentProvider;

  public DeckPopupModule_Companion_ProvideNavigatorFactory(
      Provider<DeckPopupFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Navigator get() {
    // The fragment is pulled on every get(), so the navigator is made for whichever fragment the
    // provider returns at that moment.
    return provideNavigator(fragmentProvider.get());
  }

  public static DeckPopupModule_Companion_ProvideNavigatorFactory create(
      Provider<DeckPopupFragment> fragmentProvider) {
    return new DeckPopupModule_Companion_ProvideNavigatorFactory(fragmentProvider);
  }

  public static Navigator provideNavigator(DeckPopupFragment fragment) {
    return Preconditions.checkNotNullFromProvides(DeckPopupModule.Companion.provideNavigator(fragment));
  }
}
