package com.zendavia.ati.ui.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.data.model.Card
import com.zendavia.ati.extensions.inflateFromParent
import com.bumptech.glide.Glide

private val View.cardBack get() = findViewById<View>(R.id.cardBack)
private val View.cardFront get() = findViewById<View>(R.id.cardFront)
private val View.cardBackAti get() = findViewById<ImageView>(R.id.cardBackAti)
private val View.cardBackTitle get() = findViewById<ImageView>(R.id.cardBackTitle)
private val View.cardCategory get() = findViewById<ImageView>(R.id.cardCategory)
private val View.cardBarstool get() = findViewById<ImageView>(R.id.cardBarstool)
private val View.cardText get() = findViewById<TextView>(R.id.cardText)
private val View.cardImage get() = findViewById<ImageView>(R.id.cardImage)
private val View.cardResults get() = findViewById<TextView>(R.id.cardResults)

/**
 * Hosts cards from the game deck, and also handles rotating the cards.
 */
class GameAdapter : RecyclerView.Adapter<GameAdapter.CardViewHolder>() {

    /**
     * List of cards to show, on set data set changed.
     */
    var items = emptyList<Card>()
        set(value) {
            // Rebinds everything because each position maps to a card by index modulo the list
            // size, so any change to the list can change the card at every position.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Whether a card has already been flipped. Once it has, cards are bound showing their front.
     */
    var wasFlipped = false

    /**
     * Zero for an empty deck, otherwise effectively endless so the deck loops.
     */
    override fun getItemCount(): Int {

        // Reporting 0 when empty keeps getItem from ever being called on an empty list, where its
        // remainder would divide by zero.
        return if (items.isEmpty()) 0 else Integer.MAX_VALUE
    }

    /**
     * @return The card view holder for the card layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CardViewHolder {

        return CardViewHolder(parent.inflateFromParent(R.layout.adapter_card))
    }

    /**
     * On bind view holder, we change what the card looks like based off of [wasFlipped].
     *
     * If a card was already flipped, the front is shown right away. The contents of the
     * [Card.Content] object's data are bound either way.
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {

        val card = getItem(position)

        with(holder.itemView) {

            // The flag is adapter-wide, so once it is set every newly bound card shows its front.
            if (wasFlipped) {
                //Show the front side directly.
                cardBack.isGone = true
                cardFront.isVisible = true
            }
            else {

                //Load the images for the back of the card.
                with(Glide.with(this)) {

                    load(R.mipmap.ic_ati).into(cardBackAti)
                    load(R.mipmap.ic_home_title).into(cardBackTitle)
                }
            }

            with(Glide.with(this)) {

                // The when has no else branch, so a new category will not compile until it is
                // given an icon here.
                load(when (card.category) {

                    Card.Category.ANSWER -> R.mipmap.ic_answer
                    Card.Category.POLL -> R.mipmap.ic_poll
                    Card.Category.DEBATE -> R.mipmap.ic_debate
                }).into(cardCategory)

                load(R.mipmap.ic_stool_mini).into(cardBarstool)
            }

            //Content text, with a new line per extra text.
            cardText.text = buildString {

                // Each extra entry goes on its own line: main "Q" with list ["a", "b"] gives
                // "Q\na\nb".
                append(card.content.main)

                card.content.list.forEach {

                    append("\n$it")
                }
            }

            //Optional image.
            if (card.imageUrl == null) cardImage.isGone = true else with(Glide.with(this)) {

                // Holders are recycled, so visibility is set in both branches; otherwise a reused
                // view could keep the previous card's image or results.
                load(card.imageUrl).into(cardImage)

                cardImage.isVisible = true
            }

            //Optional poll results.
            if (card.content.pollResults == null) cardResults.isGone = true else {

                cardResults.text = card.content.pollResults

                cardResults.isVisible = true
            }
        }
    }

    /**
     * Convenience function to handle multiple items in the deck.
     */
    fun getItem(pos: Int): Card {
        // Maps the endless position back into the list: with 3 cards, position 7 gives index 1. An
        // empty list would throw ArithmeticException here.
        val listPos = pos.rem(items.size)
        return items[listPos]
    }

    /**
     * Handles flipping and binding the contents of the card.
     */
    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Flips the card, from back to front.
         */
        fun flip() = with(itemView) {

            // Each half runs 250 ms. The back shrinks to zero width, then the front grows from
            // zero, about 500 ms in all.
            val back = ObjectAnimator.ofFloat(cardBack, "scaleX", 1f, 0f)
            val front = ObjectAnimator.ofFloat(cardFront, "scaleX", 0f, 1f)

            back.interpolator = DecelerateInterpolator()
            front.interpolator = AccelerateDecelerateInterpolator()

            back.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    //Swap the sides, then scale the front in.
                    cardBack.isGone = true
                    cardFront.isVisible = true

                    // Starting the front only when the back ends keeps the halves in sequence, so
                    // both sides are never scaling at once.
                    front.start()
                }
            })

            back.duration = 250

            front.duration = 250

            back.start()
        }
    }
}
