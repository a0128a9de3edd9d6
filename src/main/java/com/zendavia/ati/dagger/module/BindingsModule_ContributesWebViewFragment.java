/*
 * Registers WebViewFragment for injection. The subcomponent below injects that fragment, and its
 * factory goes into the map of injector factories keyed by class.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.ui.fragments.WebViewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BindingsModule_ContributesWebViewFragment.WebViewFragmentSubcomponent.class)
public abstract class BindingsModule_ContributesWebViewFragment {
    private BindingsModule_ContributesWebViewFragment()  {
    }

    /**
     * The subcomponent declares no modules, so it offers only what its parent component provides,
     * plus the fragment instance passed to create.
     */
    @Subcomponent
    public interface WebViewFragmentSubcomponent extends AndroidInjector<WebViewFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WebViewFragment> {
        }
    }

    @Binds
    @IntoMap
    @ClassKey(WebViewFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            WebViewFragmentSubcomponent.Factory builder);
}
