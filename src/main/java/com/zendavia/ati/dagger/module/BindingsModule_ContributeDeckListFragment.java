/*
 * Adds DeckListFragment to Dagger's class-keyed map of AndroidInjector factories. Looking up its
 * class returns a subcomponent factory that builds a subcomponent for injecting the fragment.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.DeckListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeDeckListFragment.DeckListFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeDeckListFragment {
  /**
   * Private constructor on an abstract module; it is never meant to be instantiated.
   */
  private BindingsModule_ContributeDeckListFragment() {}

  /**
   * Entry key is DeckListFragment.class; Dagger rejects a duplicate key in the same map.
   */
  @Binds
  @IntoMap
  @ClassKey(DeckListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeckListFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules, so only parent-graph bindings are available to DeckListFragment.
   */
  @Subcomponent
  public interface DeckListFragmentSubcomponent extends AndroidInjector<DeckListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeckListFragment> {}
  }
}
