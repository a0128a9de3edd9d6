/*
 * Shows a paged list of story rows that mixes a home banner, text section headers and story cards.
 * getItemViewType maps each row kind to a view type constant, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder back to that class, so the three when
 * blocks must stay in step. DIFFER lets paging updates keep banner and story rows in place instead
 * of treating them as new items.
 */
package com.zendavia.ati.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.data.model.Story
import com.zendavia.ati.data.service.HomeHeader
import com.zendavia.ati.data.service.ItemRow
import com.zendavia.ati.data.service.StoryRow
import com.zendavia.ati.data.service.TextHeader
import com.zendavia.ati.extensions.inflateFromParent
import com.zendavia.ati.extensions.timeAgoString
import com.zendavia.ati.ui.views.AtiButton
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Recycler view adapter for [Story]s, with a home header and text headers.
 */
class StoryListAdapter(
    val playClick: () -> Unit,
    val onClick: (Story) -> Unit
) : PagingDataAdapter<StoryRow, RecyclerView.ViewHolder>(DIFFER) {

    companion object {

        private val DIFFER = object : DiffUtil.ItemCallback<StoryRow>() {

            // Two story rows are the same item when their stories have the same id, and their
            // stories are then compared in areContentsTheSame. Text headers never match, so they
            // are always treated as removed and reinserted.
            override fun areItemsTheSame(oldItem: StoryRow, newItem: StoryRow) = when (oldItem) {

                //One home header, another home header.
                is HomeHeader -> newItem is HomeHeader

                //Any other row that isn't a story never matches.
                !is ItemRow -> false

                //One story item, other story.
                else -> newItem is ItemRow && newItem.story.id == oldItem.story.id
            }

            // Story rows match in content only when their Story values are equal by equals, so a
            // story with the same id but any differing value is rebound.
            override fun areContentsTheSame(
                oldItem: StoryRow, newItem: StoryRow
            ) = when (oldItem) {

                //One home header, another home header.
                is HomeHeader -> newItem is HomeHeader

                //Any other row that isn't a story never matches.
                !is ItemRow -> false

                //One story item, other story.
                else -> if (newItem is ItemRow) newItem.story == oldItem.story else false
            }
        }
        /**
         * These values link getItemViewType to onCreateViewHolder; a new row kind needs a constant
         * here and a branch in both.
         */
        private const val VIEW_TYPE_HOME_HEADER = 0
        private const val VIEW_TYPE_TEXT_HEADER = 1
        private const val VIEW_TYPE_STORY = 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (val item = getItem(position)) {

            // HomeHeader is matched by equality against that value, and the cast holds because
            // getItemViewType gave this position the home header view type.
            HomeHeader -> (holder as HomeHeaderViewHolder).bind()
            is ItemRow -> (holder as StoryViewHolder).bind(item)
            is TextHeader -> (holder as HeaderViewHolder).bind(item.resId)
            // Null is left unbound here, but getItemViewType throws for null first, so paging
            // placeholders must not reach this adapter.
            null -> Unit
        }
    }

    /**
     * An unknown viewType throws, so every value getItemViewType returns needs a branch here.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {

        VIEW_TYPE_HOME_HEADER -> HomeHeaderViewHolder(
            parent.inflateFromParent(R.layout.view_home_banner)
        )

        VIEW_TYPE_TEXT_HEADER -> HeaderViewHolder(
            parent.inflateFromParent(R.layout.adapter_text_header)
        )

        VIEW_TYPE_STORY -> StoryViewHolder(parent.inflateFromParent(R.layout.adapter_story))

        else -> throw IllegalArgumentException("No such viewtype $viewType")
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {

        HomeHeader -> VIEW_TYPE_HOME_HEADER
        is TextHeader -> VIEW_TYPE_TEXT_HEADER
        is ItemRow -> VIEW_TYPE_STORY
        null -> throw IllegalStateException("null item not supported")
    }

    inner class HomeHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each bind sets a fresh click listener on the start button and loads both banner images
         * again.
         */
        fun bind(): Unit = with(itemView) {

            //Start playing button event.
            findViewById<AtiButton>(R.id.startPlaying).setOnClickListener { playClick() }

            with(Glide.with(this)) {

                load(R.mipmap.ic_home_header).into(findViewById<ImageView>(R.id.homeBanner))
                load(R.mipmap.ic_home_title).into(findViewById<ImageView>(R.id.homeTitle))
            }
        }
    }

    inner class StoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Every bind replaces the click listener, so a recycled holder reports the story it now
         * shows and not an earlier one.
         */
        fun bind(item: ItemRow) {

            val story = item.story

            itemView.setOnClickListener {

                onClick(story)
            }

            with(Glide.with(itemView)) {

                // The desktop thumbnail is center-cropped to fill its view, while the author
                // avatar below is cropped to a circle.
                load(story.thumbnail.desktop)
                    .apply(RequestOptions.centerCropTransform())
                    .into(itemView.findViewById<ImageView>(R.id.storyImage))

                load(R.mipmap.ic_play)
                    .into(itemView.findViewById<ImageView>(R.id.storyGallery))

                load(story.author.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .into(itemView.findViewById<ImageView>(R.id.storyAuthorImage))
            }

            with(itemView) {

                findViewById<TextView>(R.id.storyTitle).text = story.title
                findViewById<TextView>(R.id.storyAuthorName).text = story.author.name
                // The relative date is worked out at bind time, so it only updates when the row is
                // bound again.
                findViewById<TextView>(R.id.storyDate).text = story.date.timeAgoString()
            }
        }
    }
}
