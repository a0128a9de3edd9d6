/*
 * Shows a dialog that previews one bundle and lets the user buy it. The bundle id goes into the
 * fragment arguments in newInstance and is handed to the view model in onViewCreated. Two view
 * model flows then drive the UI: bundleState fills in the title, price label, preview image and
 * purchase handler, and purchaseResult stops the button spinner and then either notifies a
 * HomeHost parent and dismisses, or shows the error.
 */
package com.zendavia.ati.ui.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.zendavia.ati.R
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.PendingValue
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.viewmodels.BundlePopupViewModel
import com.zendavia.ati.ui.views.AtiButton
import com.bumptech.glide.Glide
import dagger.android.support.AndroidSupportInjection
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BundlePopupFragment : BaseDialogFragment() {

    companion object {
        private const val TAG = "BundlePopupFragment"
        /**
         * Prefixed with TAG so the argument key is specific to this fragment.
         */
        private const val EXTRA_BUNDLE_ID = "${TAG}.bundle_id"

        fun newInstance(bundleId: String): BundlePopupFragment =
            BundlePopupFragment().apply {
                arguments = bundleOf(
                    EXTRA_BUNDLE_ID to bundleId
                )
            }
    }

    override var screen: Screen? = Screen.BUNDLE_PREVIEW

    private lateinit var bundleDeckList: ImageView
    private lateinit var bundleTitle: TextView
    private lateinit var bundlePurchase: AtiButton
    private lateinit var bundleDismiss: TextView

    @Inject lateinit var factory: BundlePopupViewModelFactory

    /**
     * The view model is created on first read through the injected factory, so it must not be
     * touched before injection in onViewCreated has set factory.
     */
    private val viewModel: BundlePopupViewModel by viewModels { factory }

    /**
     * Keeps at most two decimals and drops trailing zeros: 4.5 becomes "4.5", 4.0 becomes "4" and
     * 3.999 becomes "4".
     */
    private val df by lazy { DecimalFormat("#.##") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the no-title popup theme
        // to apply.
        setStyle(STYLE_NO_TITLE, R.style.PopupTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bundle_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the first use of viewModel below, which needs factory to be set.
        AndroidSupportInjection.inject(this)

        bundleDeckList = view.findViewById(R.id.bundleDeckList)
        bundleTitle = view.findViewById(R.id.bundleTitle)
        bundlePurchase = view.findViewById(R.id.bundlePurchase)
        bundleDismiss = view.findViewById(R.id.bundleDismiss)

        // If the argument is absent, this throws IllegalStateException instead of loading nothing.
        viewModel.bundleId.value = PendingValue.of(
            requireArguments().getString(EXTRA_BUNDLE_ID) ?: error("Bundle ID required")
        )

        bundleDismiss.setOnClickListener {
            dismiss()
        }

        viewModel.bundleState
            .onEach { value ->
                when (value) {
                    is LoadedValue.Loading -> {
                        // Clears any earlier image while the new bundle loads.
                        bundleDeckList.setImageDrawable(null)
                    }
                    is LoadedValue.Value -> {
                        val model = value.value

                        bundleTitle.text = model.name

                        bundlePurchase.setText(requireContext().getString(R.string.buy_now, "$${df.format(model.price)}"))

                        // The listener is replaced on every new value, so a click always buys the
                        // latest model. A null entitlementId throws only when the button is
                        // clicked, not on load.
                        bundlePurchase.setOnClickListener {
                            bundlePurchase.setRefreshing(true)
                            viewModel.purchaseBundle(requireActivity(), model.entitlementId ?: error("Bundle must have entitlement"))
                        }

                        Glide.with(this)
                            .load(model.previewImageUrl)
                            .into(bundleDeckList)
                    }
                    is LoadedValue.Error -> {
                        showSnackbar(value.error)
                    }
                }
            }
            .launchIn(scope)

        viewModel.purchaseResult
            .onEach { value ->
                when (value) {
                    is LoadedValue.Loading -> {
                        // no-op
                    }
                    is LoadedValue.Value -> {
                        // If the parent is not a HomeHost, the notification is skipped, but the
                        // dialog is still dismissed.
                        bundlePurchase.setRefreshing(false)
                        (parentFragment as? HomeHost)?.onBundlePurchased()
                        dismiss() // when successfully purchased, dismiss fragment
                    }
                    is LoadedValue.Error -> {
                        bundlePurchase.setRefreshing(false)
                        showSnackbar(value.error)
                    }
                }
            }
            .launchIn(scope)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the preview drawable so that the image view does not keep it after the dialog
        // closes.
        bundleDeckList.setImageDrawable(null)
    }
}
