/*
 * Adds GameFragment to Dagger's class-keyed map of AndroidInjector factories. Each lookup by that
 * class returns a subcomponent factory that builds a subcomponent to inject the fragment.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.GameFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeGameFragment.GameFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeGameFragment {
  /**
   * Private constructor prevents instances; Dagger reads only the annotations.
   */
  private BindingsModule_ContributeGameFragment() {}

  /**
   * Binds under GameFragment.class; Dagger rejects a duplicate key in the same map.
   */
  @Binds
  @IntoMap
  @ClassKey(GameFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      GameFragmentSubcomponent.Factory builder);

  /**
   * No modules are installed, so GameFragment is injected from parent bindings alone.
   */
  @Subcomponent
  public interface GameFragmentSubcomponent extends AndroidInjector<GameFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GameFragment> {}
  }
}
