/*
 * Lets ViewModelProvider build a ResetPasswordViewModel from the injected AuthService and
 * AnalyticsService.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.lib.analytics.AnalyticsService
import javax.inject.Inject

class ResetPasswordViewModelFactory @Inject constructor(
    private val authService: AuthService,
    private val analyticsService: AnalyticsService
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never inspected: a new view model is cast to whatever T the caller asked
        // for.
        return ResetPasswordViewModel(authService, analyticsService) as T
    }
}
