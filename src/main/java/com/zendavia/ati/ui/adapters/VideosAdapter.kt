/*
 * A RecyclerView adapter that shares one HLS player across list rows. When a holder's requestFocus
 * gets a row index, the player's output moves from the previously focused holder's view to this
 * one, the media source is swapped, and any position saved earlier for that source is restored.
 * The focused holder, the current source and the saved positions persist across calls. Binding
 * does nothing, so playback starts only when requestFocus is called.
 */
package com.zendavia.ati.ui.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class VideosAdapter(
    private val context: Context,
    private val itemUrls: List<String>,
    private val exoPlayer: SimpleExoPlayer
) : RecyclerView.Adapter<VideosAdapter.VideoViewHolder>() {

    /**
     * Last playback position, in milliseconds, for each source that has lost focus.
     */
    private val positions = mutableMapOf<MediaSource, Long>()
    private var currentMediaSource: MediaSource? = null
    private var currentHolder: VideoViewHolder? = null
    private val mediaSourceFactory = HlsMediaSource.Factory(DefaultDataSourceFactory(context))
    /**
     * One source per URL, in the same order, so index pos always selects URL pos.
     */
    private val mediaItems = itemUrls.map {
        mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(it)))
    }

    override fun getItemCount(): Int {
        return itemUrls.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_videos, parent, false)
        return VideoViewHolder(view)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {}
    inner class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playerView: PlayerView = itemView.findViewById(R.id.adapter_videos_player)

        fun requestFocus(pos: Int) {
            // Requesting focus again for the row already playing returns early and leaves playback
            // untouched.
            if (mediaItems[pos] == currentMediaSource) {
                return
            } else {
                val oldHolder = currentHolder
                // Saves the leaving source's position, or 0 when the old holder has no player
                // attached.
                currentMediaSource?.let { old ->
                    positions[old] = oldHolder?.playerView?.player?.currentPosition ?: 0
                }
                this@VideosAdapter.currentHolder = this
                currentMediaSource = mediaItems[pos]
                exoPlayer.switchTargets(oldHolder, currentHolder)
                exoPlayer.setMediaSource(mediaItems[pos])
                // Prepares a player that is still idle; a prepared one is left as it is.
                exoPlayer.prepare()
                // Seeks only if this source was played before; a first visit starts at the
                // source's default position.
                positions[currentMediaSource]?.let { exoPlayer.seekTo(it) }
                exoPlayer.playWhenReady = true
            }
        }
    }

}

/**
 * Moves the rendering surface from the old view to the new one, and also attaches the player to
 * the new view.
 */
private fun SimpleExoPlayer.switchTargets(old: VideosAdapter.VideoViewHolder?, new: VideosAdapter.VideoViewHolder?) {
    PlayerView.switchTargetView(this, old?.playerView, new?.playerView)
    new?.playerView?.player = this
}
