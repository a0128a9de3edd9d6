package com.zendavia.ati.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.zendavia.ati.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class GameRulesFragment : BaseFragment() {

    private var player: SimpleExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game_rules, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.rulesToolbar).apply {
            setNavigationIcon(R.drawable.ic_baseline_close_24)
            setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // Must run before the loop. The Video branch uses `player` and is skipped while it is
        // null.
        setupExo()

        GAMES_RULE.forEach { section ->
            when (section) {
                is Body -> requireView()
                    .findViewById<LinearLayout>(R.id.rulesLayout).addView(
                        bodyTextView(section)
                    )
                is Header -> requireView()
                    .findViewById<LinearLayout>(R.id.rulesLayout).addView(
                        headerTextView(section)
                    )
                is Title -> requireView()
                    .findViewById<LinearLayout>(R.id.rulesLayout).addView(
                        titleTextView(section)
                    )
                is Table -> {
                    // A table is a horizontal row of vertical columns. Rows line up across columns
                    // only by index, so columns need equal row counts.
                    val tableLayout = LinearLayout(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        gravity = Gravity.CENTER_HORIZONTAL
                        orientation = LinearLayout.HORIZONTAL
                    }
                    section.columns.forEach {
                        val columnLayout = LinearLayout(requireContext()).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            gravity = Gravity.CENTER_HORIZONTAL
                            orientation = LinearLayout.VERTICAL
                        }
                        // Each column stacks its bold header first, then its rows in list order.
                        columnLayout.addView(headerText(it.header))
                        it.rows.forEach { res ->
                            columnLayout.addView(
                                rowText(res)
                            )
                        }
                        tableLayout.addView(columnLayout)
                    }
                    requireView()
                        .findViewById<LinearLayout>(R.id.rulesLayout)
                        .addView(tableLayout)
                }
                // Video is matched by equality, so it is a singleton section. The player is
                // shared, so only one Video entry can show it.
                Video -> player?.apply {
                    requireView()
                        .findViewById<LinearLayout>(R.id.rulesLayout).addView(
                            playerView(this)
                        )

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops playback when the screen leaves the foreground but keeps the player for resume.
        // Release waits for onDestroyView.
        player?.playWhenReady = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player?.release()
    }

    private fun setupExo() {
        val uri = Uri.parse("https://stream.mux.com/nMGeSJLoN4Uac00GPOiZYde1SqBOoOMFehW9yucmrrSU.m3u8")
        val mediaSource = HlsMediaSource.Factory(
            DefaultHlsDataSourceFactory(
                DefaultDataSourceFactory(requireContext())
            )
        ).createMediaSource(MediaItem.fromUri(uri))
        // Built without preparing. playerView calls prepare once the view is attached.
        player = SimpleExoPlayer.Builder(requireContext()).build()
        // Fills the view and crops the edges rather than letterboxing.
        player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        player?.setMediaSource(mediaSource)
    }
}
