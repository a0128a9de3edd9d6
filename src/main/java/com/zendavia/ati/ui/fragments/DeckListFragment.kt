/*
 * Shows the deck selection grid and routes its taps to popups, analytics and purchase restore.
 * Once the view exists, the fragment injects its dependencies, gives the recycler an adapter and a
 * two-column grid, then collects the view model's deck flow in the fragment's scope. Each emission
 * replaces the adapter's whole item list. Deck taps go to the host activity only when it
 * implements DeckPopupHandler, while bundle taps open a BundlePopupFragment.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.lib.analytics.Event
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.DeckPopupHandler
import com.zendavia.ati.ui.adapters.DeckListAdapter
import com.zendavia.ati.ui.viewmodels.BundleItem
import com.zendavia.ati.ui.viewmodels.DeckListViewModel
import com.zendavia.ati.ui.viewmodels.DeckListViewModelFactory
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModel
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModelFactory
import com.zendavia.ati.ui.viewmodels.LockedDeck
import com.zendavia.ati.ui.viewmodels.MoreDecksItem
import com.zendavia.ati.ui.viewmodels.MyDecksHeader
import com.zendavia.ati.ui.viewmodels.RestorePurchases
import com.zendavia.ati.ui.viewmodels.UserDeck
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Deck selection screen.
 */
class DeckListFragment : BaseFragment() {
    /**
     * Lazily created on first read, which uses the injected factory, so it must not be touched
     * before injection in onViewCreated.
     */
    private val viewModel by viewModels<DeckListViewModel> { factory }
    private val popupViewModel by activityViewModels<DeckPopupViewModel> { popupFactory }

    @Inject
    lateinit var factory: DeckListViewModelFactory

    @Inject
    lateinit var popupFactory: DeckPopupViewModelFactory

    private lateinit var adapter: DeckListAdapter
    private lateinit var deckListRecycler: RecyclerView

    override var screen: Screen? = Screen.DECK_SELECTION

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_deck_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills factory and popupFactory, so it has to run before viewModel is first read on the
        // collection below.
        AndroidSupportInjection.inject(this)

        deckListRecycler = view.findViewById(R.id.deckListRecycler)
        // The adapter must exist before collection starts, because the collector writes straight
        // into adapter.items.
        setupAdapter()

        viewModel.decks.onEach {
            adapter.items = it
        }.launchIn(scope)
    }

    private fun setupAdapter() {
        adapter = DeckListAdapter(
            { deck, locked ->
                (activity as? DeckPopupHandler)?.displayDeck(deck.id)

                // The locked flag from the adapter decides whether the pick is logged as paid or
                // free.
                val event = if (locked) Event.PAID_DECK_SELECTED else Event.FREE_DECK_SELECTED
                // Only the deck name is logged; the deck id goes to the popup handler alone.
                analyticsService.track(
                    event,
                    bundleOf(
                        "deck_name" to deck.name
                    ),
                )
            },
            { bundle ->
                BundlePopupFragment.newInstance(bundle.id).run {
                    // Inside run the receiver is the new popup, so the list fragment's analytics
                    // service and fragment manager are named through this@DeckListFragment.
                    this@DeckListFragment.analyticsService.track(
                        Event.BUNDLE_SELECTED,
                        bundleOf("bundle_name" to bundle.name),
                    )

                    show(this@DeckListFragment.parentFragmentManager, null)
                }
            },
            { viewModel.attemptRestore() }
        )

        deckListRecycler.adapter = adapter

        // Two columns, vertical, not reversed; the span lookup below decides which items fill a
        // whole row.
        deckListRecycler.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false).also {
            it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Decks take one column, so two sit side by side, and every other item spans
                    // both. The when has no else, so a new item type will not compile until it
                    // gets a span here.
                    return when (adapter.items[position]) {
                        is UserDeck, is LockedDeck -> 1
                        MyDecksHeader, MoreDecksItem, is BundleItem, is RestorePurchases -> 2
                    }
                }
            }
        }
    }

}
