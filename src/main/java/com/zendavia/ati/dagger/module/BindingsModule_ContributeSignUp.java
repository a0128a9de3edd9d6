/*
 * Makes SignUpFragment injectable by declaring a subcomponent for the fragment and binding its
 * factory into the multibound map under SignUpFragment.class.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.SignUpFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeSignUp.SignUpFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeSignUp {
    private BindingsModule_ContributeSignUp()  {
    }

    @Subcomponent
    public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SignUpFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(SignUpFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            SignUpFragmentSubcomponent.Factory builder);
}
