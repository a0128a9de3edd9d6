/*
 * Adds AccountFragment to Dagger's class-keyed map of AndroidInjector factories. Each lookup by
 * that class yields a subcomponent factory that injects one AccountFragment.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.AccountFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeAccount.AccountFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeAccount {
  /**
   * Blocks instantiation; the module exists only for its annotations.
   */
  private BindingsModule_ContributeAccount() {}

  /**
   * The class key must be unique within the map, or Dagger reports a duplicate binding.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountFragmentSubcomponent.Factory builder);

  /**
   * Has no extra modules, so only bindings from the enclosing graph are available to
   * AccountFragment.
   */
  @Subcomponent
  public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountFragment> {}
  }
}
