/*
 * Registers how HomeHostFragment gets its fields injected. The module declares a subcomponent for
 * that fragment and puts the subcomponent's factory into a map keyed by HomeHostFragment.class. An
 * injector that dispatches by class can then find the factory and call create with the fragment.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.HomeHostFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeHomeHostFragment.HomeHostFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeHomeHostFragment {
    private BindingsModule_ContributeHomeHostFragment()  {
    }

    @Subcomponent
    public interface HomeHostFragmentSubcomponent extends AndroidInjector<HomeHostFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HomeHostFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(HomeHostFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            HomeHostFragmentSubcomponent.Factory builder);
}
