/*
 * Registers a subcomponent factory for ForgotEmailFragment in Dagger's class-keyed map of
 * AndroidInjector factories. A dispatching injector can then look up ForgotEmailFragment.class and
 * build a subcomponent to inject that fragment.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.ForgotEmailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_BindForgotEmail.ForgotEmailFragmentSubcomponent.class)
public abstract class BindingsModule_BindForgotEmail {
  /**
   * Private constructor on an abstract class, so the module cannot be instantiated; Dagger reads
   * only its annotations.
   */
  private BindingsModule_BindForgotEmail() {}

  /**
   * Puts the subcomponent factory into the map under ForgotEmailFragment.class; Dagger rejects two
   * bindings with the same class key in one map.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotEmailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotEmailFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules of its own, so the fragment is injected only from bindings in the parent
   * graph.
   */
  @Subcomponent
  public interface ForgotEmailFragmentSubcomponent extends AndroidInjector<ForgotEmailFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotEmailFragment> {}
  }
}
