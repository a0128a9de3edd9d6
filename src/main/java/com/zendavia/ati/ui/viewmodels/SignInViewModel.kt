/*
 * Holds the sign-in form input as state flows and derives form validity from both fields. It runs
 * email/password login or Facebook login in viewModelScope. submit reports progress through
 * authState as Loading, then Success or Error. Facebook login only records its failures in
 * facebookError.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.service.AuthService
import com.google.common.base.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class SignInViewModel(private val authService: AuthService) : ViewModel() {

    val email = MutableStateFlow("")
    val password = MutableStateFlow("")

    /**
     * Valid only when both fields are non-empty; for example, email "a" with an empty password
     * gives Invalid.
     */
    val formState: Flow<FormState> = combine(email, password) { email, password ->
        if (email.isNotEmpty() && password.isNotEmpty())
            Valid
        else
            Invalid
    }

    val authState = MutableStateFlow<SubmitState>(Ready)
    val facebookError = MutableStateFlow<Optional<Throwable>>(Optional.absent())

    fun submit() {
        viewModelScope.launch {
            // A submit made while an earlier one is still Loading is ignored.
            if (authState.value == Loading)
                return@launch

            try {
                authState.value = Loading
                authService.login(email.value, password.value)
                authState.value = Success
            } catch (e: Exception) {
                authState.value = Error(e)
            }
        }
    }

    fun loginFacebook(token: String) {
        viewModelScope.launch {
            runCatching {
                authService.loginWithFacebook(token)
            }.onFailure {
                facebookError.value = Optional.of(it)
            }
        }
    }
}
