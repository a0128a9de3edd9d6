/*
 * Builds ChangePasswordViewModel with the injected auth and analytics services.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.lib.analytics.AnalyticsService
import javax.inject.Inject

class ChangePasswordViewModelFactory @Inject constructor(
    private val authService: AuthService,
    private val analyticsService: AnalyticsService
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and always constructs a ChangePasswordViewModel, cast unchecked to T, so
     * it serves only that class.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T =
        ChangePasswordViewModel(authService, analyticsService) as T
}
