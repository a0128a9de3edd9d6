/*
 * Shows one deck held by an activity-scoped view model and lets the user buy it or start playing
 * it. After the view is inflated, the fragment injects its dependencies and binds its views. It
 * then collects two flows on the base class's scope. The deck state decides the button's text and
 * action and fills the image, title and description. The purchase result stops the spinner and
 * either opens the bought deck or shows the error.
 */
package com.zendavia.ati.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import com.zendavia.ati.R
import com.zendavia.ati.data.model.isMasterDeck
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.onEachError
import com.zendavia.ati.data.model.onEachValue
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.navigator.Navigator
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModel
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModelFactory
import com.zendavia.ati.ui.viewmodels.Locked
import com.zendavia.ati.ui.viewmodels.Unlocked
import com.zendavia.ati.ui.views.AtiButton
import com.bumptech.glide.Glide
import dagger.android.support.AndroidSupportInjection
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn

/**
 * Shows information about the deck with the option to Start playing it.
 */
class DeckPopupFragment : BaseDialogFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var factory: DeckPopupViewModelFactory

    private val viewModel: DeckPopupViewModel by activityViewModels { factory }

    /**
     * Formats with at most two decimals and no trailing zeros: 4.5 gives "4.5", 3.0 gives "3",
     * 2.999 rounds to "3".
     */
    private val df by lazy { DecimalFormat("#.##") }
    private lateinit var deckStart: AtiButton
    private lateinit var deckImage: ImageView
    private lateinit var deckTitle: AppCompatTextView
    private lateinit var deckDescription: TextView
    private lateinit var deckDismiss: TextView

    companion object {
        const val TAG_POPUP = "tag_popup"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PopupTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        inflater.inflate(R.layout.fragment_deck_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs here, so navigator and factory stay uninitialised until the view exists
        // and must not be touched earlier.
        AndroidSupportInjection.inject(this)
        view.apply {
            deckStart = findViewById(R.id.deckStart)
            deckImage = findViewById(R.id.deckImage)
            deckTitle = findViewById(R.id.deckTitle)
            deckDescription = findViewById(R.id.deckDescription)
            deckDismiss = findViewById(R.id.deckDismiss)
        }
        deckDismiss.setOnClickListener {
            dismiss()
        }
        viewModel.deckState.onEachValue { state ->
            val deck = when (state) {
                is Locked -> {
                    activity?.let { analyticsService.track(it, Screen.PAID_DECK_PREVIEW) }
                    // The template puts a literal dollar sign before the formatted price, so a
                    // price of 4.5 gives "$4.5" to the buy_now string.
                    deckStart.setText(requireContext().getString(R.string.buy_now, "$${df.format(state.deck.price)}"))
                    deckStart.setOnClickListener {
                        // The spinner is turned off again only in the purchaseResult handlers
                        // below.
                        deckStart.setRefreshing(true)
                        try {
                            // A deck with no entitlementId throws before the call, and the catch
                            // only prints the trace.
                            viewModel.purchaseDeck(
                                requireActivity(),
                                state.deck.id,
                                state.deck.entitlementId
                                    ?: throw IllegalStateException("Cannot purchase free deck")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    state.deck
                }
                is Unlocked -> {
                    activity?.let { analyticsService.track(it, Screen.FREE_DECK_PREVIEW) }
                    deckStart.setText(requireContext().getString(R.string.start_playing))
                    deckStart.setOnClickListener {
                        // Dismissing first triggers onDismiss, which clears the view model's deck
                        // before navigation.
                        dismiss()
                        viewModel.syncPurchases()
                        navigator.onDeckSelected(state.deck.id, state.deck.isMasterDeck())
                    }
                    state.deck
                }
            }
            // Glide is tied to this fragment's lifecycle, so the load is dropped when the fragment
            // goes away.
            Glide.with(this@DeckPopupFragment).load(deck.imageUrl).into(deckImage)
            deckTitle.text = deck.name
            deckDescription.text = deck.description
        }.launchIn(scope)
        viewModel.purchaseResult.onEachValue {
            // The result is reset to loading once handled, so the activity's view model no longer
            // holds this outcome.
            viewModel.purchaseResult.value = LoadedValue.loading()
            deckStart.setRefreshing(false)
            viewModel.syncPurchases()
            // The emitted value is the bought deck's id.
            navigator.onDeckSelected(it, false)
            dismiss()
        }.onEachError {
            viewModel.purchaseResult.value = LoadedValue.loading()
            deckStart.setRefreshing(false)
            // The popup stays open on error, so the user can press the button again.
            showSnackbar(it)
        }.launchIn(scope)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The view model is the activity's, and its StateFlows skip a value equal to the one they
        // hold, so the popup forgets its deck on closing: the same deck tapped again shows anew. A
        // popup that is only being recreated keeps it.
        if (activity?.isChangingConfigurations != true) {
            viewModel.deckId.value = null
            viewModel.deck.value = LoadedValue.loading()
        }
    }
}
