/*
 * Shows a paged list of stories in a RecyclerView with pull-to-refresh, fed by the view model's
 * paging flow. The boolean argument set by newInstance selects home mode, where the feed gets a
 * header and the YouTube button is hidden, or standalone mode, where the button is shown with a
 * white-tinted icon. Adapter load states stop the refresh spinner and show a snackbar on refresh
 * errors. Item clicks go to the parent fragment only when it is a HomeHost. onViewCreated must
 * inject first and build the adapter before anything reads the view model or the adapter.
 */
package com.zendavia.ati.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zendavia.ati.R
import com.zendavia.ati.data.model.Story
import com.zendavia.ati.extensions.dp
import com.zendavia.ati.lib.analytics.Event
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.adapters.StoryListAdapter
import com.zendavia.ati.ui.viewmodels.StoriesViewModel
import com.zendavia.ati.ui.viewmodels.StoriesViewModelFactory
import com.zendavia.ati.util.Constants

import com.google.android.material.snackbar.Snackbar

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

class StoriesFragment : BaseFragment() {

    @Inject
    lateinit var factory: StoriesViewModelFactory

    /**
     * Lazy, so the factory is read only on first access, which happens after injection in
     * onViewCreated.
     */
    private val viewModel by viewModels<StoriesViewModel> { factory }

    private lateinit var recycler: RecyclerView
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var youtubeButton: TextView

    private lateinit var adapter: StoryListAdapter

    override var screen: Screen? = Screen.VIDEO_FEED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_stories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before fetchPosts, because the lazy view model above needs the injected
        // factory.
        AndroidSupportInjection.inject(this)

        swipeRefresh = view.findViewById(R.id.fragment_stories_swipe_refresh)
        recycler = view.findViewById(R.id.fragment_stories_recycler)
        youtubeButton = view.findViewById(R.id.fragment_stories_youtube)

        // Has to come before the load-state listener and collectors below, which read the lateinit
        // adapter and would otherwise throw.
        setupRecycler()

        // requireArguments throws if no bundle is set; newInstance always sets one, and a missing
        // key means standalone mode.
        val isHome: Boolean = requireArguments().getBoolean(EXTRA_HOME, false)

        adapter.addLoadStateListener {
            // Only the refresh state is watched, so append and prepend failures leave the spinner
            // alone; Loading keeps whatever spinner state the swipe gesture set.
            when (it.refresh) {
                is LoadState.NotLoading -> {
                    swipeRefresh.isRefreshing = false
                }
                is LoadState.Error -> {
                    swipeRefresh.isRefreshing = false
                }
                is LoadState.Loading -> Unit
            }
        }

        // Collected only once the listener above is registered: the home feed's first page (its
        // header) loads at once, and a listener added after that first load is never called.
        viewModel
            .fetchPosts(hasHeader = isHome)
            .onEach {
                adapter.submitData(it)
            }
            .launchIn(scope)

        // mapNotNull drops every state whose refresh is not an Error, so the snackbar appears only
        // for failed full loads, with "Error" when the exception has no message.
        adapter.loadStateFlow
            .mapNotNull { it.refresh as? LoadState.Error }
            .onEach {
                Snackbar
                    .make(view, it.error.message ?: "Error", Snackbar.LENGTH_SHORT)
                    .show()
            }
            .launchIn(scope)
        // The spinner grows in from the top and settles 56dp below it.
        swipeRefresh.setProgressViewOffset(true, 0.dp, 56.dp)
        // The refreshed pages come back through the same submitData collector, and the listener
        // above then clears the spinner.
        swipeRefresh.setOnRefreshListener { adapter.refresh() }

        if (isHome) {
            youtubeButton.visibility = View.GONE
        } else {
            youtubeButton.visibility = View.VISIBLE
            // getDrawable can return null; the icon is wrapped so the white tint applies to the
            // wrapper.
            val ytIcon = AppCompatResources.getDrawable(requireContext(), R.mipmap.ic_tab_videos)?.let { icon ->
                DrawableCompat.wrap(icon).also {
                    DrawableCompat.setTint(it, ContextCompat.getColor(requireContext(), android.R.color.white))
                }
            }
            ytIcon?.let {
                // Puts the icon at the end side; when it is null the button has no icon.
                youtubeButton.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
            }
        }

        // Set in both modes, though in home mode the button is hidden and cannot be tapped.
        youtubeButton.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(Constants.ATI_YOUTUBE_LINK)
            startActivity(i)
        }
    }

    private fun setupRecycler() {
        // Both callbacks are silently ignored when the parent fragment is not a HomeHost; a
        // selection is tracked before it is forwarded.
        adapter = StoryListAdapter(
            playClick = {
                (parentFragment as? HomeHost)?.goToDecks()
            },
            onClick = { story: Story ->
                analyticsService.track(
                    Event.VIDEO_SELECTED,
                    bundleOf("video_name" to story.title)
                )
                (parentFragment as? HomeHost)?.onUrlSelected(story.url, story.title)
            }
        )

        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
    }

    companion object {
        private const val TAG = "StoriesFragment"
        /**
         * Prefixed with TAG so the key reads "StoriesFragment.extra_home".
         */
        private const val EXTRA_HOME = "${TAG}.extra_home"

        fun newInstance(isHome: Boolean): StoriesFragment {
            return StoriesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(EXTRA_HOME, isHome)
                }
            }
        }
    }
}
