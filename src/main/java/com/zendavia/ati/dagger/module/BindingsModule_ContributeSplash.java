/*
 * Contributes an injector for SplashFragment. The module's subcomponent injects one fragment, and
 * its factory is stored in the injector map under SplashFragment.class.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.SplashFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeSplash.SplashFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeSplash {

    /**
     * The private constructor keeps the abstract module from being instantiated or subclassed
     * elsewhere; Dagger needs only its declarations.
     */
    private BindingsModule_ContributeSplash()  {
    }

    @Subcomponent
    public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SplashFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SplashFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SplashFragmentSubcomponent.Factory builder);
}
