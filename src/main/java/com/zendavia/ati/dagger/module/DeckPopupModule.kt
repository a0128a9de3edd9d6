/*
 * Provides a Navigator to the deck popup subcomponent by casting the fragment's host activity.
 * That activity must implement Navigator when injection runs, or the cast throws.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.ui.fragments.DeckPopupFragment
import com.zendavia.ati.ui.navigator.Navigator
import dagger.Module
import dagger.Provides

@Module
abstract class DeckPopupModule {

    companion object {
        @Provides
        fun provideNavigator(deckPopupFragment: DeckPopupFragment): Navigator {
            return deckPopupFragment.activity as Navigator
        }
    }
}
