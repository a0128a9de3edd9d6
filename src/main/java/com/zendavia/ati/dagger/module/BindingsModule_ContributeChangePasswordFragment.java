/*
 * Registers ChangePasswordFragment in Dagger's class-keyed map of AndroidInjector factories. The
 * entry's value is a subcomponent factory, so each injection of a ChangePasswordFragment goes
 * through its own subcomponent built by that factory.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.ChangePasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeChangePasswordFragment {
  /**
   * No instances can be made; the module is read only for its annotations.
   */
  private BindingsModule_ContributeChangePasswordFragment() {}

  /**
   * Keyed by ChangePasswordFragment.class; the key must be unique within the map or Dagger fails
   * the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(ChangePasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangePasswordFragmentSubcomponent.Factory builder);

  /**
   * Has no own modules, so every dependency must come from the parent graph.
   */
  @Subcomponent
  public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {}
  }
}
