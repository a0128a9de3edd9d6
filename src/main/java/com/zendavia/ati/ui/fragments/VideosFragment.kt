/*
 * Plays a list of video URLs as vertically snapping pages, all sharing one ExoPlayer that is
 * handed to the adapter. When a video ends, the player listener scrolls to the next page, or
 * leaves the screen after the last one. When a scroll settles, the page indicator is updated and
 * the visible page's view holder is told to take focus. A delayed post starts the first video. The
 * player is paused in onPause and released in onDestroyView, so it lives exactly as long as the
 * view.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.ui.adapters.PageIndicatorAdapter
import com.zendavia.ati.ui.adapters.VideosAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class VideosFragment : BaseFragment() {

    // ============================================================================================
    // // Fields
    // ============================================================================================

    private lateinit var exoPlayer: SimpleExoPlayer

    // ============================================================================================
    // // Lifecycle
    // ============================================================================================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_videos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The URL list must be supplied through newInstance; only a missing list throws here, and
        // an empty list passes.
        val urls = arguments?.getStringArrayList(EXTRA_VIDEO_URLS) ?: throw IllegalStateException("URLs required")
        val recycler = view.findViewById<RecyclerView>(R.id.fragment_videos_recycler)
        val recyclerIndicator = view.findViewById<RecyclerView>(R.id.fragment_videos_indicator)

        // Vertical by default; this same manager is read by the player and scroll listeners to
        // find the current page.
        val layoutManager = LinearLayoutManager(requireContext())
        val indicatorLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        view.findViewById<ImageButton>(R.id.fragment_videos_toolbar_close).apply {
            setOnClickListener {
                activity?.onBackPressed()
            }
        }

        exoPlayer = SimpleExoPlayer
            .Builder(requireContext())
            .build()
            .apply {
                // Playback begins as soon as media is prepared, without a separate play call.
                playWhenReady = true
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            // Returns NO_POSITION while no page is fully on screen, and then the
                            // end of a video is ignored.
                            val currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                            if (currentPosition != RecyclerView.NO_POSITION) {
                                // With 3 URLs, ending on position 2 goes back, while ending on
                                // position 0 scrolls to 1.
                                if (currentPosition == urls.size - 1) {
                                    activity?.onBackPressed()
                                } else {
                                    // When this scroll settles, the scroll listener below updates
                                    // the indicator and focuses the new page.
                                    recycler.smoothScrollToPosition(currentPosition + 1)
                                }
                            }
                        }
                    }
                })
            }

        // The adapter gets the same player instance that the listener above watches.
        val adapter = VideosAdapter(requireContext(), urls, exoPlayer)

        val indicatorAdapter = PageIndicatorAdapter().apply {
            count = urls.size
        }

        recyclerIndicator.layoutManager = indicatorLayoutManager
        recyclerIndicator.adapter = indicatorAdapter
        // A single video needs no page indicator.
        recyclerIndicator.visibility = if (urls.size == 1) View.GONE else View.VISIBLE

        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        // Snapping makes each page settle fully on screen, so the first completely visible item is
        // the current page.
        PagerSnapHelper().attachToRecyclerView(recycler)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This can be NO_POSITION if no page is fully visible; the indicator still
                    // receives it, and the as? cast below skips focusing.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()

                    indicatorAdapter.selected = position
                    (recyclerView.findViewHolderForLayoutPosition(position) as? VideosAdapter.VideoViewHolder)?.requestFocus(position)
                }
            }
        })

        // Waits the animDuration resource plus 200 ms (300 gives 500 ms) so the first page's view
        // holder is laid out. It then focuses that page and clicks its exo_play button to start
        // playback.
        recycler.postDelayed({
            (recycler.findViewHolderForLayoutPosition(0) as? VideosAdapter.VideoViewHolder)?.let { viewHolder ->
                viewHolder.requestFocus(0)
                viewHolder.itemView.findViewById<ImageButton>(R.id.exo_play).performClick()
            }
        }, requireContext().resources.getInteger(R.integer.animDuration).toLong() + 200L)
    }

    override fun onPause() {
        super.onPause()
        // Pauses but keeps the player so it can resume; it is released only with the view.
        exoPlayer.playWhenReady = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is made with each view, so it is released with it.
        exoPlayer.release()
    }

    // ============================================================================================
    // // Utility
    // ============================================================================================

    companion object {
        private const val TAG = "VideosFragment"

        /**
         * Prefixed with TAG so the key cannot collide with other fragments' argument keys.
         */
        private const val EXTRA_VIDEO_URLS = "$TAG.extra_video_urls"

        fun newInstance(videos: List<String>): VideosFragment {
            return VideosFragment().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because the Bundle only accepts that type for
                    // string lists.
                    putStringArrayList(EXTRA_VIDEO_URLS, ArrayList(videos))
                }
            }
        }
    }
}
