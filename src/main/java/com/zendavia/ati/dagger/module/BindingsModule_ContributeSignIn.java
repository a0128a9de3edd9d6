/*
 * Adds SignInFragment to the class-keyed map of injector factories, so the fragment can be
 * injected with the dependencies its subcomponent can see.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.SignInFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeSignIn.SignInFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeSignIn {
    private BindingsModule_ContributeSignIn()  {
    }

    @Subcomponent
    public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {

        /**
         * Dagger implements this factory. Its create(fragment) call binds that fragment instance
         * into a new subcomponent, which then injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SignInFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SignInFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SignInFragmentSubcomponent.Factory builder);
}
