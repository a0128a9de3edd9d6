/*
 * Renders a mixed list of DeckListItem values by mapping each item kind to a view type, a layout
 * and a holder, then casting the holder back when binding. Assigning items redraws the whole list.
 * Deck rows report clicks with the deck and a flag that is true only for locked decks, bundle rows
 * report the bundle, and the restore row calls a no-argument callback.
 */
package com.zendavia.ati.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.data.model.BundleWithDecksModel
import com.zendavia.ati.data.model.DeckModel
import com.zendavia.ati.extensions.inflateFromParent
import com.zendavia.ati.ui.viewmodels.BundleItem
import com.zendavia.ati.ui.viewmodels.DeckListItem
import com.zendavia.ati.ui.viewmodels.LockedDeck
import com.zendavia.ati.ui.viewmodels.MoreDecksItem
import com.zendavia.ati.ui.viewmodels.MyDecksHeader
import com.zendavia.ati.ui.viewmodels.RestorePurchases
import com.zendavia.ati.ui.viewmodels.UserDeck

/**
 * Adapter to display a list of decks.
 *
 * It supports:
 *  - restoring purchases
 *  - showing locked decks
 *  - showing sections headings
 *  - showing bundles
 */
class DeckListAdapter(
        private val deckClickListener: (DeckModel, Boolean) -> Unit,
        private val bundleClickListener: (BundleWithDecksModel) -> Unit,
        private val restoreClickListener: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment, even of an equal list, rebinds all rows, since no diffing is done.
     */
    var items: List<DeckListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Both header types use the same layout; their text is chosen in onBindViewHolder. An unknown
     * view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER_MY_DECKS -> HeaderViewHolder(parent.inflateFromParent(R.layout.adapter_text_header))
            VIEW_TYPE_USER_DECK -> DeckViewHolder(parent.inflateFromParent(R.layout.adapter_deck_list_deck))
            VIEW_TYPE_HEADER_MORE -> HeaderViewHolder(parent.inflateFromParent(R.layout.adapter_text_header))
            VIEW_TYPE_BUNDLE -> BundleViewHolder(parent.inflateFromParent(R.layout.adapter_deck_list_bundle))
            VIEW_TYPE_LOCKED -> DeckViewHolder(parent.inflateFromParent(R.layout.adapter_deck_list_deck))
            VIEW_TYPE_RESTORE -> RestoreViewHolder(parent.inflateFromParent(R.layout.adapter_deck_list_restore))
            else -> throw IllegalArgumentException("No such viewType $viewType")
        }
    }

    /**
     * The when has no else branch, so it compiles only because these cases cover every
     * DeckListItem. UserDeck and LockedDeck share one view type, so their holders are
     * interchangeable and the lock icon is set at bind time.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            MyDecksHeader -> VIEW_TYPE_HEADER_MY_DECKS
            is UserDeck, is LockedDeck -> VIEW_TYPE_USER_DECK
            MoreDecksItem -> VIEW_TYPE_HEADER_MORE
            is BundleItem -> VIEW_TYPE_BUNDLE
            is RestorePurchases -> VIEW_TYPE_RESTORE
        }
    }

    /**
     * The casts rely on the mapping in getItemViewType: a LockedDeck gets VIEW_TYPE_USER_DECK,
     * hence a DeckViewHolder, so the cast in bindLockedDeck holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return when (val item = items[position]) {
            MyDecksHeader -> (holder as HeaderViewHolder).bind(R.string.deck_list_my_decks)
            MoreDecksItem -> (holder as HeaderViewHolder).bind(R.string.deck_list_get_more)
            is UserDeck -> bindUserDeck(item, holder)
            is LockedDeck -> bindLockedDeck(item, holder)
            is BundleItem -> (holder as BundleViewHolder).bind(item.bundle, bundleClickListener)
            is RestorePurchases -> (holder as RestoreViewHolder).bind(restoreClickListener)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The lambda becomes the row's OnClickListener and reports the deck as unlocked.
     */
    private fun bindUserDeck(userDeck: UserDeck, holder: RecyclerView.ViewHolder) {
        (holder as DeckViewHolder).bind(userDeck.deck, false) {
            deckClickListener.invoke(userDeck.deck, false)
        }
    }

    /**
     * Same as bindUserDeck, but the holder shows the lock icon and the click reports true.
     */
    private fun bindLockedDeck(lockedDeck: LockedDeck, holder: RecyclerView.ViewHolder) {
        (holder as DeckViewHolder).bind(lockedDeck.deck, true) {
            deckClickListener.invoke(lockedDeck.deck, true)
        }
    }

    /**
     * Values only need to be distinct, because onCreateViewHolder matches on them.
     */
    companion object {
        // List items types
        private const val VIEW_TYPE_HEADER_MY_DECKS = 0
        private const val VIEW_TYPE_USER_DECK = 1
        private const val VIEW_TYPE_HEADER_MORE = 2
        private const val VIEW_TYPE_BUNDLE = 3
        private const val VIEW_TYPE_LOCKED = 4
        private const val VIEW_TYPE_RESTORE = 5
    }
}
