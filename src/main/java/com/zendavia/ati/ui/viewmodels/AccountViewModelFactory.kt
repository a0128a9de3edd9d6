/*
 * Injectable factory that builds AccountViewModel from the three injected services. create ignores
 * the requested class and returns an AccountViewModel cast to T.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.UserService
import com.zendavia.ati.lib.analytics.AnalyticsService

import javax.inject.Inject

class AccountViewModelFactory @Inject constructor(
    private val authService: AuthService,
    private val userService: UserService,
    private val analyticsService: AnalyticsService,
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast holds only when callers ask for AccountViewModel.
        @Suppress("UNCHECKED_CAST")
        return AccountViewModel(
            authService,
            userService,
            analyticsService
        ) as T
    }
}
