/*
 * Injectable ViewModelProvider factory that passes the four injected services into each
 * HomeHostViewModel it creates.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.data.service.UserService
import com.zendavia.ati.lib.analytics.AnalyticsService
import javax.inject.Inject

class HomeHostViewModelFactory @Inject constructor(
  private val authService: AuthService,
  private val purchaseService: PurchaseService,
  private val userService: UserService,
  private val analyticsService: AnalyticsService,
) : ViewModelProvider.NewInstanceFactory() {
  /**
   * Ignores modelClass and always builds a HomeHostViewModel. The cast to T is unchecked, hence
   * the warning suppression.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
    HomeHostViewModel(authService, purchaseService, userService, analyticsService) as T
}
