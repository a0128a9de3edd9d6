/*
 * Maps AtiActivity.class to a subcomponent factory in Dagger's AndroidInjector factory map, so a
 * dispatching injector can build a subcomponent and inject the activity.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.AtiActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeAtiActivity.AtiActivitySubcomponent.class)
public abstract class BindingsModule_ContributeAtiActivity {
  /**
   * Cannot be instantiated; Dagger uses only the annotations.
   */
  private BindingsModule_ContributeAtiActivity() {}

  /**
   * The key AtiActivity.class must not be bound twice in the same map.
   */
  @Binds
  @IntoMap
  @ClassKey(AtiActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AtiActivitySubcomponent.Factory builder);

  /**
   * No modules are listed, so injection of AtiActivity draws only on parent bindings.
   */
  @Subcomponent
  public interface AtiActivitySubcomponent extends AndroidInjector<AtiActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AtiActivity> {}
  }
}
