/*
 * Exposes the auth service's status flow and, the first time the user is authenticated, identifies
 * that user to analytics and purchases. The init pipeline runs in viewModelScope, so it stops when
 * the ViewModel is cleared. syncPurchases launches a one-off call in the same scope.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.data.service.UserService
import com.zendavia.ati.lib.analytics.AnalyticsService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class HomeHostViewModel(
  private val authService: AuthService,
  purchaseService: PurchaseService,
  userService: UserService,
  analyticsService: AnalyticsService,
) : ViewModel() {
  val authStatus: Flow<Boolean> = authService.authStatus

  init {
    authStatus
      .filter { it }
      .take(1)
      .transformLatest { isAuthenticated ->
        emitAll(if (isAuthenticated) userService.me else flowOf(LoadedValue.loading()))
      }
      .onEach { state ->
        if (state is LoadedValue.Value) {
          analyticsService.identify(state.value)
          purchaseService.identify(state.value.id)
        }
      }
      // Failures while identifying the user are ignored.
      .launchIn(viewModelScope + CoroutineExceptionHandler { _, _ -> })
  }

  fun syncPurchases() {
    viewModelScope.launch {
      authService.syncPurchases()
    }
  }
}
