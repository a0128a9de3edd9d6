/*
 * Builds a sign-in view model around the injected AuthService; create ignores the requested class,
 * so asking for any other type fails at the caller's cast.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendavia.ati.data.service.AuthService
import javax.inject.Inject

class SignInViewModelFactory @Inject constructor(
    private val authService: AuthService
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SignInViewModel(authService) as T
}
