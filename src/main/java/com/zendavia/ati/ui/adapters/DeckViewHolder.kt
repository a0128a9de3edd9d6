/*
 * Binds one deck row: the title goes through TextUtils.fixNameWtf, the count line shows either a
 * master-deck label or the card count, the deck image loads with Glide, and a lock icon shows only
 * for locked decks.
 */
package com.zendavia.ati.ui.adapters

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.data.model.DeckModel
import com.zendavia.ati.data.model.isMasterDeck
import com.zendavia.ati.util.TextUtils
import com.bumptech.glide.Glide

class DeckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val deckImage = itemView.findViewById<ImageView>(R.id.adapter_deck_list_image)
    private val deckTitle = itemView.findViewById<TextView>(R.id.adapter_deck_list_tile)
    private val cardCount = itemView.findViewById<TextView>(R.id.adapter_deck_list_count)
    private val cardLock = itemView.findViewById<ImageView>(R.id.adapter_deck_list_lock)

    /**
     * Every branch sets both the text size and the lock visibility, so a recycled row never keeps
     * the previous deck's state.
     */
    fun bind(deck: DeckModel, locked: Boolean = false, onClick: View.OnClickListener) {
        itemView.setOnClickListener(onClick)
        deckTitle.setText(TextUtils.fixNameWtf(deck.name))
        // A master deck shows a fixed label at 12sp; any other deck formats its count at 14sp, so
        // a deck with cardCount 40 fills adapter_deck_list_count with 40.
        cardCount.text = if (deck.isMasterDeck()) {
            cardCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            itemView.context.getString(R.string.adapter_deck_list_master_card)
        } else {
            cardCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
            itemView.context.getString(R.string.adapter_deck_list_count, deck.cardCount)
        }
        Glide.with(itemView).load(deck.imageUrl).into(deckImage)
        // The lock image is loaded from the mipmap resource only when locked; otherwise the view
        // is GONE and takes no space.
        if (locked) {
            cardLock.visibility = View.VISIBLE
            Glide.with(itemView).load(R.mipmap.ic_locked).into(cardLock)
        } else {
            cardLock.visibility = View.GONE
        }
    }
}
