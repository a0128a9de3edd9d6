/*
 * Builds the game-rules screen at runtime: onViewCreated walks GAMES_RULE in order and appends one
 * view per section to rulesLayout, using the Fragment extension builders below for styled text, a
 * column table and a video block. The video block uses an HLS ExoPlayer made by setupExo, which
 * must run before the walk. The player is prepared when its view is built, plays once the
 * thumbnail is tapped, pauses in onPause and is released in onDestroyView.
 */
package com.zendavia.ati.ui.fragments

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.zendavia.ati.R
import com.zendavia.ati.extensions.dp
import com.zendavia.ati.util.Constants
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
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
            // The close icon replaces any navigation icon the layout sets, and tapping it pops the
            // back stack to leave the screen.
            setNavigationIcon(R.drawable.ic_baseline_close_24)
            setNavigationOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }

        // Must precede the section loop: the Video branch uses player?.apply and adds no video at
        // all while player is null.
        setupExo()

        // List order is display order, since every branch appends to the end of rulesLayout.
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
                    // A table is one centred horizontal row of vertical columns, each stacking a
                    // bold header over its rows. With the two three-row columns in GAMES_RULE this
                    // gives two column layouts of four TextViews each. Rows line up across columns
                    // only when their texts take equal height.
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
                // Video is matched by equality rather than by type; inside apply, this is the
                // player handed to playerView.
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
        // Frees the player's decoder and network resources; setupExo builds a fresh player when
        // the view is created again.
        player?.release()
    }

    private fun setupExo() {
        // Streams the instructions video as HLS from Constants.INSTRUCTIONS_PREVIEW, with
        // DefaultDataSourceFactory supplying the loaders that fetch playlists and segments.
        val uri = Uri.parse(Constants.INSTRUCTIONS_PREVIEW)
        val mediaSource = HlsMediaSource.Factory(
            DefaultHlsDataSourceFactory(
                DefaultDataSourceFactory(requireContext())
            )
        ).createMediaSource(MediaItem.fromUri(uri))
        player = SimpleExoPlayer.Builder(requireContext()).build()
        // Fills the video surface, cropping edges when the aspect ratios differ.
        player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        // Only sets the source. prepare is called later in playerView, and playWhenReady keeps its
        // default of false, so nothing plays yet.
        player?.setMediaSource(mediaSource)
    }
}

/**
 * Content of the rules screen as an ordered list of sections, rendered in sequence by
 * onViewCreated, so reordering entries here reorders the screen. Entries built with only body rely
 * on Body's default title.
 */
val GAMES_RULE = listOf(
    Title(res = R.string.what_is_ati),
    Video,
    Header(res = R.string.header_how_to_play),
    Body(
        title = R.string.body_title_ati,
        body = R.string.body_text_how_to_play
    ),
    Body(body = R.string.body_text_rounds),
    Body(body = R.string.body_text_judge),
    Body(
        title = R.string.body_title_ati_lower,
        body = R.string.body_text_ati_cards
    ),
    Body(
        title = R.string.body_title_poll,
        body = R.string.body_text_poll_cards
    ),
    Body(
        title = R.string.body_title_debate,
        body = R.string.body_text_debate_cards
    ),
    Header(R.string.header_how_to_win),
    Body(body = R.string.body_how_to_win),
    Table(listOf(
        Column(
            header = R.string.header_players,
            rows = listOf(
                R.string.players1,
                R.string.players2,
                R.string.players3,
            )
        ),
        Column(
            header = R.string.header_points,
            rows = listOf(
                R.string.points1,
                R.string.points2,
                R.string.points3,
            )
        )
    )),
    Header(R.string.header_drinking_game),
    Body(body = R.string.body_drinking_game)
)

/**
 * headerText and rowText differ only in bold, and both delegate to tableText.
 */
fun Fragment.headerText(res: Int) = tableText(res, true)
fun Fragment.rowText(res: Int) = tableText(res, false)
/**
 * Table cell: 14sp white centred text with 1.2 line spacing, 16dp side margins and 8dp below, so
 * cells in a column sit 8dp apart.
 */
fun Fragment.tableText(res: Int, bold: Boolean) = TextView(requireContext()).apply {
    layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).also {
        it.marginStart = 16.dp
        it.bottomMargin = 8.dp
        it.marginEnd = 16.dp
    }
    if (bold) {
        typeface = Typeface.DEFAULT_BOLD
    }
    setLineSpacing(0f, 1.2f)
    textSize = 14f
    setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
    gravity = Gravity.CENTER
    setText(res)
}

/**
 * Section heading at a fixed 48dp height, with the text centred vertically in it, bold 20sp white,
 * 16dp side margins and no vertical margins.
 */
fun Fragment.headerTextView(header: Header) = TextView(requireContext()).apply {
    layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        48.dp
    ).also {
        it.marginStart = 16.dp
        it.marginEnd = 16.dp
    }
    textSize = 20f
    typeface = Typeface.DEFAULT_BOLD
    setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
    gravity = Gravity.CENTER_VERTICAL
    setText(header.res)
}

/**
 * Stacks three children in a FrameLayout in add order, so later ones draw on top: the PlayerView,
 * a full-width thumbnail over it and a 36dp play icon centred over both.
 */
fun Fragment.playerView(player: SimpleExoPlayer): View = FrameLayout(requireContext()).apply {
    layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    val exo = PlayerView(requireContext()).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    val playButton = ImageView(requireContext()).apply {
        layoutParams = FrameLayout.LayoutParams(
            36.dp,
            36.dp
        ).also {
            it.gravity = Gravity.CENTER
        }
    }

    // Tapping the thumbnail starts playback and hides the overlay
    val thumbnail = ImageView(requireContext()).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Goes through exo.player, so the tap acts on whatever player is attached at that moment
        // and does nothing if none is.
        setOnClickListener {
            exo.player?.playWhenReady = true
            it.visibility = View.GONE
            playButton.visibility = View.GONE
        }
    }

    // Glide.with on the fragment ties both image loads to its lifecycle, so they are cancelled if
    // the fragment is destroyed first.
    Glide.with(this@playerView)
        .load(R.mipmap.ic_instructions_thumbnail)
        .into(thumbnail)

    Glide.with(this@playerView)
        .load(R.mipmap.ic_play)
        .into(playButton)

    exo.apply {
        // Keeps the full width and takes the height from the video's aspect ratio.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        this.player = player
        // Preparing here starts loading the stream as soon as the view is built, so it can buffer
        // while the thumbnail still covers it.
        this.player?.prepare()
    }

    // The thumbnail and play icon have to be added after exo so that they cover it.
    addView(exo)
    addView(thumbnail)
    addView(playButton)
}

/**
 * Page title: 20sp white centred text in the agregular font with 16dp margins on every side.
 */
fun Fragment.titleTextView(title: Title) = TextView(requireContext()).apply {
    layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).also {
        it.marginStart = 16.dp
        it.topMargin = 16.dp
        it.bottomMargin = 16.dp
        it.marginEnd = 16.dp
    }
    textSize = 20f
    setTypeface(ResourcesCompat.getFont(requireContext(), R.font.agregular), Typeface.NORMAL)
    setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
    gravity = Gravity.CENTER
    setText(title.res)
}

/**
 * Body paragraph, optionally led by a bold title; a title id of 0 means there is no title.
 */
fun Fragment.bodyTextView(body: Body) = TextView(requireContext()).apply {
    layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).also {
        it.marginStart = 16.dp
        it.bottomMargin = 16.dp
        it.marginEnd = 16.dp
    }
    setLineSpacing(0f, 1.2f)
    textSize = 14f
    setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
    gravity = Gravity.CENTER_VERTICAL

    val builder = SpannableStringBuilder()

    // The bold span covers only the title's own characters. For a 3-character title it spans
    // indices 0 to 3, the space lands at index 3 and the body starts at 4.
    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text appended after it.
    if (body.title != 0) {
        builder.append(SpannableString(getString(body.title)).apply {
            setSpan(StyleSpan(Typeface.BOLD),
                0,
                getString(body.title).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        })
    }
    if (body.title != 0) {
        builder.append(" ")
    }
    builder.append(getString(body.body))
    // The SPANNABLE buffer type keeps the bold span when the text is set.
    setText(builder, TextView.BufferType.SPANNABLE)
}
