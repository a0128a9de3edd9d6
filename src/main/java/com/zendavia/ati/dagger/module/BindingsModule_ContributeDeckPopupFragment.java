/*
 * Registers DeckPopupFragment in Dagger's class-keyed map of AndroidInjector factories. Unlike an
 * entry with an empty subcomponent, its subcomponent also installs DeckPopupModule, so that
 * module's bindings exist only while a DeckPopupFragment is being injected.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.DeckPopupFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeDeckPopupFragment.DeckPopupFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeDeckPopupFragment {
  /**
   * Cannot be instantiated; only the annotations matter.
   */
  private BindingsModule_ContributeDeckPopupFragment() {}

  /**
   * Keyed by DeckPopupFragment.class, which must be unique in the map.
   */
  @Binds
  @IntoMap
  @ClassKey(DeckPopupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeckPopupFragmentSubcomponent.Factory builder);

  /**
   * DeckPopupModule is installed here, so its bindings apply inside this subcomponent and are not
   * visible to the parent graph.
   */
  @Subcomponent(modules = DeckPopupModule.class)
  public interface DeckPopupFragmentSubcomponent extends AndroidInjector<DeckPopupFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeckPopupFragment> {}
  }
}
