/*
 * Contributes a subcomponent factory for BundlePopupFragment to Dagger's class-keyed map of
 * AndroidInjector factories. Looking up BundlePopupFragment.class returns this factory, which
 * builds a subcomponent that injects the fragment.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.BundlePopupFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeBundlePopupFragment.BundlePopupFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeBundlePopupFragment {
  /**
   * Private constructor keeps this abstract module from being instantiated.
   */
  private BindingsModule_ContributeBundlePopupFragment() {}

  /**
   * Binds the factory under the BundlePopupFragment.class key; a second binding with that key in
   * the same map is rejected by Dagger.
   */
  @Binds
  @IntoMap
  @ClassKey(BundlePopupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BundlePopupFragmentSubcomponent.Factory builder);

  /**
   * Lists no modules, so the fragment sees only parent-graph bindings.
   */
  @Subcomponent
  public interface BundlePopupFragmentSubcomponent extends AndroidInjector<BundlePopupFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BundlePopupFragment> {}
  }
}
