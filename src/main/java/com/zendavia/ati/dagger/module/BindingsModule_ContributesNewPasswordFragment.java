/*
 * Declares how NewPasswordFragment is injected: a subcomponent specialised to that fragment, whose
 * factory is added to the injector map keyed by NewPasswordFragment.class.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.NewPasswordFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributesNewPasswordFragment.NewPasswordFragmentSubcomponent.class)
public abstract class BindingsModule_ContributesNewPasswordFragment {
    private BindingsModule_ContributesNewPasswordFragment()  {
    }

    @Subcomponent
    public interface NewPasswordFragmentSubcomponent extends AndroidInjector<NewPasswordFragment> {

        /**
         * Extending AndroidInjector.Factory fixes the single create method, which takes the
         * fragment and returns the injector that fills its fields.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewPasswordFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(NewPasswordFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            NewPasswordFragmentSubcomponent.Factory builder);
}
