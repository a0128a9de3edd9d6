/*
 * Binds an injector factory for StoriesFragment into the class-keyed map, backed by the
 * subcomponent declared below.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.StoriesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributeStoriesFragment.StoriesFragmentSubcomponent.class)
public abstract class BindingsModule_ContributeStoriesFragment {

    private BindingsModule_ContributeStoriesFragment() {
    }

    /**
     * Each call to the factory's create makes a fresh subcomponent for one StoriesFragment
     * instance. That subcomponent sees the bindings of the parent component that installs this
     * module.
     */
    @Subcomponent
    public interface StoriesFragmentSubcomponent extends AndroidInjector<StoriesFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StoriesFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(StoriesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            StoriesFragmentSubcomponent.Factory builder);
}
