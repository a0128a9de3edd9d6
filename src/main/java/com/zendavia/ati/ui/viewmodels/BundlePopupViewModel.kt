/*
 * Holds state for a bundle popup: the chosen bundle, its loaded decks, and a purchase outcome.
 * Putting an id into bundleId starts a fetch whose states are copied into bundleState, and setting
 * it back to pending resets bundleState to loading. Purchases report separately through
 * purchaseResult.
 */
package com.zendavia.ati.ui.viewmodels

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.model.BundleWithDecksModel
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.PendingValue
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.PurchaseService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BundlePopupViewModel(
    private val bundleService: BundleService,
    private val purchaseService: PurchaseService
) : ViewModel() {

    /**
     * Starts pending, so bundleState shows loading until an id arrives.
     */
    val bundleId: MutableStateFlow<PendingValue<String>> = MutableStateFlow(PendingValue.pending())

    val bundleState: MutableStateFlow<LoadedValue<BundleWithDecksModel>> =
        MutableStateFlow(LoadedValue.loading())

    init {
        bundleId.onEach { value ->
            when (value) {
                is PendingValue.Pending -> {
                    bundleState.value = LoadedValue.loading()
                }
                is PendingValue.Value -> {
                    // The inner collect suspends this handler, so a newer id is handled only after
                    // this fetch flow completes.
                    bundleService.fetchBundle(value.value)
                        .collect { loadedBundle -> bundleState.value = loadedBundle }
                }
            }
        }.launchIn(viewModelScope)
    }

    val purchaseResult: MutableStateFlow<LoadedValue<String>> = MutableStateFlow(LoadedValue.Loading())

    fun purchaseBundle(
        activity: Activity,
        entitlementId: String
    ) {
        // A throw from purchase becomes an error result here, and success is written only after
        // purchase returns.
        viewModelScope.launch(CoroutineExceptionHandler { context, throwable ->
            purchaseResult.value = LoadedValue.error(throwable)
        }) {
            purchaseService.purchase(activity, entitlementId)
            purchaseResult.value = LoadedValue.of(entitlementId)
        }
    }
}
