/*
 * Shows a deck's cards in a horizontal, one-card-at-a-time carousel, flips the visible cards a
 * second after the deck loads, and lets the user open a card's videos or share a snapshot of a
 * card as a PNG. The deck id and master flag come from the fragment arguments and are pushed into
 * GameViewModel, whose deck flow then fills the adapter and title. The list is parked at the
 * middle of a large position range, and positions are mapped back to cards with modulo the card
 * count. Video playback goes in two steps: the button asks the view model to fetch the card, and
 * the videoUrls flow later triggers navigation.
 */
package com.zendavia.ati.ui.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.R
import com.zendavia.ati.data.model.Card
import com.zendavia.ati.data.model.PendingValue
import com.zendavia.ati.data.model.onEachError
import com.zendavia.ati.data.model.onEachValue
import com.zendavia.ati.lib.analytics.Event
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.adapters.GameAdapter
import com.zendavia.ati.ui.utils.navigate
import com.zendavia.ati.ui.utils.slideUp
import com.zendavia.ati.ui.viewmodels.GameViewModel
import com.zendavia.ati.ui.viewmodels.GameViewModelFactory
import com.zendavia.ati.ui.views.AtiButton
import com.bumptech.glide.Glide
import dagger.android.support.AndroidSupportInjection
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GameFragment : BaseFragment() {
    companion object {
        private const val TAG = "GameFragment"

        private const val EXTRA_DECK_ID = "GameFragment.extra_deck_id"
        private const val EXTRA_MASTER_DECK = "GameFragment.extra_master_deck"

        /**
         * Packs both values into the arguments bundle; onViewCreated reads them back and throws if
         * the deck id is absent.
         */
        fun newInstance(deckId: String, masterDeck: Boolean): GameFragment {
            val fragment = GameFragment()
            val args = Bundle()
            args.putString(EXTRA_DECK_ID, deckId)
            args.putBoolean(EXTRA_MASTER_DECK, masterDeck)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var factory: GameViewModelFactory

    /**
     * The factory is injected only in onViewCreated, so this lazy delegate must not be read before
     * AndroidSupportInjection.inject runs, or the lateinit factory throws.
     */
    private val viewModel: GameViewModel by viewModels { factory }

    override var screen: Screen? = Screen.CARD

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarClose: ImageButton
    private lateinit var gameRecycler: RecyclerView
    private lateinit var adapter: GameAdapter
    private lateinit var lm: LinearLayoutManager
    private lateinit var deckTitle: TextView
    private lateinit var cardVideoButton: AtiButton
    private lateinit var shareButton: AtiButton
    private lateinit var barstoolLogo: ImageView

    /**
     * Holds the delayed flip on the main thread so onPause can cancel it.
     */
    private val flipHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_game, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must stay ahead of the first viewModel access below, because that access resolves the
        // injected factory.
        AndroidSupportInjection.inject(this)

        // Bind views
        toolbar = view.findViewById(R.id.fragment_game_toolbar)
        toolbarClose = view.findViewById(R.id.fragment_game_toolbar_close)
        gameRecycler = view.findViewById(R.id.fragment_game_recycler)
        deckTitle = view.findViewById(R.id.fragment_game_deck_title)
        cardVideoButton = view.findViewById(R.id.fragment_game_card_video_button)
        shareButton = view.findViewById(R.id.fragment_game_share_button)
        barstoolLogo = view.findViewById(R.id.fragment_game_barstool_logo)

        // Update VM with deck id
        viewModel.deckId.value = PendingValue.of(
            checkNotNull(requireArguments().getString(EXTRA_DECK_ID)) { "Deck ID required" } to requireArguments().getBoolean(EXTRA_MASTER_DECK)
        )

        toolbar.setNavigationIcon(R.mipmap.ic_info)
        toolbar.setNavigationOnClickListener {
            navigate(
                true,
                to = GameRulesFragment(),
                transition = slideUp
            )
        }
        toolbarClose.setOnClickListener { parentFragmentManager.popBackStack() }

        Glide.with(this)
            .load(R.mipmap.ic_barstool)
            .into(barstoolLogo)

        // Setup UI
        setupRecycler()

        // Listens for deck updates
        viewModel.deck.onEachValue { deckWithCards ->
            adapter.items = deckWithCards.cards
            deckTitle.text = deckWithCards.name
            // Start in the middle so the deck can be scrolled both ways
            val halfWay = Int.MAX_VALUE / 2
            gameRecycler.scrollToPosition(halfWay)

            // takeIf skips the lookup for an empty deck, so the video button keeps its current
            // visibility.
            val firstCard = adapter.takeIf { it.itemCount > 0 }?.getItem(halfWay)
            // This only shows the button, for the card shown first; the scroll listener hides it
            // for cards without videos.
            if (firstCard?.media?.videos?.isNotEmpty() == true) {
                cardVideoButton.visibility = View.VISIBLE
            }

            // After a short delay, flip the visible cards
            flipHandler.postDelayed({
                // Raised before flipping the cards on screen; it is a flag on the adapter, not on
                // each holder.
                adapter.wasFlipped = true
                // The range includes childCount itself, for which getChildAt returns null, and the
                // ?.let skips that case.
                for (i in 0..gameRecycler.childCount) {
                    gameRecycler.getChildAt(i)?.let { view ->
                        (gameRecycler.getChildViewHolder(view) as? GameAdapter.CardViewHolder)
                            ?.also { it.flip() }
                    }
                }
            }, 1000)
        }.onEachError { showSnackbar(it) }
            .launchIn(scope)

        // Listen for VideoUrls
        viewModel.videoUrls.onEach {
            // Skips empty lists, including the one written on the next line.
            if (it.isNotEmpty()) {
                // Reset before navigating so the same URLs, still held by the flow, do not open
                // VideosFragment again when collection resumes.
                viewModel.videoUrls.value = listOf()
                navigate(
                    true,
                    to = VideosFragment.newInstance(it),
                    transition = slideUp
                )
            }
        }.launchIn(scope)
    }

    override fun onPause() {
        super.onPause()
        // Drops a flip still pending from a recent deck emission so it cannot touch the views
        // after the pause.
        flipHandler.removeCallbacksAndMessages(null)
    }

    private fun setupRecycler() {
        adapter = GameAdapter()
        lm = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        gameRecycler.layoutManager = lm
        gameRecycler.adapter = adapter
        // Snapping leaves one card settled in view, which is what the completely-visible lookups
        // below rely on.
        PagerSnapHelper().attachToRecyclerView(gameRecycler)
        gameRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Positions are large offsets, so modulo turns them into card indexes: with 5
                    // cards, position 1073741823 (Int.MAX_VALUE / 2) logs card 3.
                    val itemCount = adapter.items.size
                    if (itemCount > 0) {
                        analyticsService.track(
                            Event.CARD_VIEWED,
                            bundleOf("card_viewed" to lm.findLastCompletelyVisibleItemPosition() % itemCount)
                        )
                    }
                    // A null card leaves the button as it is; otherwise visibility tracks whether
                    // the settled card has videos.
                    getCurrentCard()?.let {
                        if (it.media.videos.isEmpty()) {
                            cardVideoButton.visibility = View.GONE
                        } else {
                            cardVideoButton.visibility = View.VISIBLE
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        shareButton.setOnClickListener {
            // If no item is completely visible or its holder is not attached, the lookup yields
            // null and nothing is shared.
            gameRecycler.findViewHolderForAdapterPosition(
                lm.findFirstCompletelyVisibleItemPosition()
            )?.let {
                shareCard(it.itemView)
            }
        }

        cardVideoButton.setOnClickListener {
            getCurrentCard()?.let {
                viewModel.fetchCard(it.id)
            }
        }
    }

    private fun getCurrentCard(): Card? {
        // When no item is completely visible the position is -1, and -1 % n stays -1 in Kotlin,
        // which the check below rejects.
        val index =
            lm.findFirstCompletelyVisibleItemPosition() % adapter.items.size
        return if (index > -1 && index < adapter.itemCount) {
            adapter.items[index]
        } else {
            null
        }
    }

    private fun shareCard(view: View) {
        // The bitmap matches the view's current size, so the view must already be laid out with a
        // non-zero width and height.
        val bitmap =
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))

        val cachePath = File(requireContext().cacheDir, "images")
        cachePath.mkdirs()
        val stream = FileOutputStream("$cachePath/image.png") // overwrites this image every time
        // PNG is lossless, so the quality argument is ignored for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream)

        stream.close()

        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, this.context?.getString(R.string.share_card_text))
        share.putExtra(Intent.EXTRA_TITLE, this.context?.getString(R.string.share_card_text))
        share.type = "image/png"

        // Rebuilds the same path the PNG was just written to, so the URI points at the fresh
        // snapshot.
        val newFile = File(requireContext().cacheDir, "images")
        val imagePath = File(newFile, "image.png")
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            "com.zendavia.ati.fileprovider",
            imagePath
        )
        // Lets the receiving app read the content URI without any storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_STREAM, contentUri)
        startActivity(Intent.createChooser(share, "Share with"))
    }
}
