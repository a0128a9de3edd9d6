/*
 * Lets ResetPasswordHostFragment be injected through Dagger-Android. The subcomponent below
 * injects one fragment instance, and the abstract method adds its factory to the class-keyed
 * injector map.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.ResetPasswordHostFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeResetPasswordHostFragment.ResetPasswordHostFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeResetPasswordHostFragment {

    private BindingsModule_ContributeResetPasswordHostFragment() {
    }

    @Subcomponent
    public interface ResetPasswordHostFragmentSubcomponent extends AndroidInjector<ResetPasswordHostFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResetPasswordHostFragment> {
        }
    }

    /**
     * The map key and the subcomponent's type argument both name ResetPasswordHostFragment. If
     * they differed, the factory found for that class would build an injector for another type.
     */
    @Binds
    @IntoMap
    @ClassKey(ResetPasswordHostFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            BindingsModule_ContributeResetPasswordHostFragment.ResetPasswordHostFragmentSubcomponent.Factory builder);
}
