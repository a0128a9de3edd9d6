/*
 * Wires ValidateCodeFragment into Dagger-Android injection by declaring a subcomponent for it and
 * mapping that subcomponent's factory under ValidateCodeFragment.class.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.ValidateCodeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeValidateCodeFragment.ValidateCodeFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeValidateCodeFragment {

    private BindingsModule_ContributeValidateCodeFragment() {
    }

    @Subcomponent
    public interface ValidateCodeFragmentSubcomponent extends AndroidInjector<ValidateCodeFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ValidateCodeFragment> {
        }
    }

    /**
     * The return type is a wildcard factory so that entries for every fragment class fit into one
     * map. Lookup uses the class key, not this method's name.
     */
    @Binds
    @IntoMap
    @ClassKey(ValidateCodeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ValidateCodeFragmentSubcomponent.Factory builder);
}
