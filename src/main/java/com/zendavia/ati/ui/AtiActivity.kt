/*
 * Hosts the app's fragments in a single container and picks the first screen from intent extras: a
 * tab position opens the home host at that tab, and no tab opens the splash screen. The companion
 * builds these intents, and every builder except newIntent also asks for existing fragments to be
 * removed first. Deck popups go through the shared DeckPopupViewModel: displayDeck writes an id
 * into it, and each value its deck flow emits opens a DeckPopupFragment once the activity is
 * started.
 */
package com.zendavia.ati.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.zendavia.ati.R
import com.zendavia.ati.data.model.onEachValue
import com.zendavia.ati.ui.fragments.DeckPopupFragment
import com.zendavia.ati.ui.fragments.GameFragment
import com.zendavia.ati.ui.fragments.HomeHostFragment
import com.zendavia.ati.ui.fragments.SplashFragment
import com.zendavia.ati.ui.navigator.Navigator
import com.zendavia.ati.ui.utils.navigate
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModel
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModelFactory
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn

class AtiActivity : AppCompatActivity(), DeckPopupHandler, Navigator {

    /**
     * Filled by AndroidInjection.inject in onCreate, so nothing may read popupViewModel before
     * that call.
     */
    @Inject
    lateinit var popupFactory: DeckPopupViewModelFactory

    /**
     * The delegate is lazy, so the factory is read on first access, which comes after injection in
     * onCreate.
     */
    private val popupViewModel by viewModels<DeckPopupViewModel> { popupFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AndroidInjection.inject(this)

        if (intent.getBooleanExtra(EXTRA_CLEAR_STACK, false)) {

            // Each fragment is removed in its own transaction, and these commits run later, not
            // immediately.
            supportFragmentManager.fragments.forEach {
                supportFragmentManager.beginTransaction()
                        .remove(it).commit()
            }
        }

        // The entitlement is set before deck collection starts below; what the view model does
        // with it is up to that class.
        if (intent.getStringExtra(EXTRA_DECK_ENTITLEMENT) != null) {
            popupViewModel.deckEntitlement.value = intent.getStringExtra(EXTRA_DECK_ENTITLEMENT)!!
        }

        // -1 means no tab was requested, so the activity starts at the splash screen.
        val tabPosition = intent.getIntExtra(EXTRA_INITIAL_TAB, -1)
        // For example, decksIntent carries POSITION_DECKS and gives
        // HomeHostFragment.newInstance(POSITION_DECKS), while loginIntent carries no tab, so -1
        // gives SplashFragment.
        val targetFragment = when {
            tabPosition != -1 -> HomeHostFragment.newInstance(tabPosition)
            else -> SplashFragment()
        }

        // On recreation the fragment manager restores the previous fragment, so a new one is added
        // only when the container is empty or, as the removals above run later, is being cleared.
        if (intent.getBooleanExtra(EXTRA_CLEAR_STACK, false) || supportFragmentManager.findFragmentById(R.id.nav_host_fragment) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.nav_host_fragment, targetFragment)
                    .commit()
        }
        // Each emitted deck shows a new popup, once the activity is started, so a deck that arrives
        // in the background shows on return. Collection stops when lifecycleScope is cancelled on
        // destroy.
        popupViewModel.deck.onEachValue {
            lifecycle.whenStarted { DeckPopupFragment().show(supportFragmentManager, DeckPopupFragment.TAG_POPUP) }
        }.launchIn(lifecycleScope)
    }

    /**
     * Only records the id; the popup itself appears when the deck flow observed in onCreate emits.
     */
    override fun displayDeck(id: String) {
        popupViewModel.deckId.value = id
    }

    /**
     * Opens the game screen for the chosen deck, passing on whether it is the master deck.
     */
    override fun onDeckSelected(deckId: String, isMasterDeck: Boolean) {
        navigate(to = GameFragment.newInstance(deckId, isMasterDeck))
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, AtiActivity::class.java)

        /**
         * Clears the stack with no tab, so the activity restarts at the splash screen.
         */
        fun loginIntent(context: Context) = Intent(context, AtiActivity::class.java).apply {
            putExtra(EXTRA_CLEAR_STACK, true)
        }

        fun videosIntent(context: Context) = Intent(context, AtiActivity::class.java).apply {
            putExtra(EXTRA_CLEAR_STACK, true)
            putExtra(EXTRA_INITIAL_TAB, HomeHostFragment.POSITION_VIDEOS)
        }

        fun decksIntent(context: Context) = Intent(context, AtiActivity::class.java).apply {
            putExtra(EXTRA_CLEAR_STACK, true)
            putExtra(EXTRA_INITIAL_TAB, HomeHostFragment.POSITION_DECKS)
        }

        /**
         * Clears the stack, opens the decks tab and hands the deck entitlement to the popup view
         * model.
         */
        fun deckPopup(context: Context, deckEntitlement: String) = Intent(context, AtiActivity::class.java).apply {
            putExtra(EXTRA_CLEAR_STACK, true)
            putExtra(EXTRA_INITIAL_TAB, HomeHostFragment.POSITION_DECKS)
            putExtra(EXTRA_DECK_ENTITLEMENT, deckEntitlement)
        }

        /**
         * Keys for the extras read in onCreate; the builders and onCreate must use the same
         * constants.
         */
        private const val EXTRA_CLEAR_STACK = "AtiActivity.extra_clear_stack"
        private const val EXTRA_DECK_ENTITLEMENT = "AtiActivity.extra_deck_id"
        private const val EXTRA_INITIAL_TAB = "AtiActivity.extra_initial_tab"
        private const val TAG = "AtiActivity"
    }
}
