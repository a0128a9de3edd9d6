/*
 * Keeps sign-up field values as state flows, derives form validity from them, and runs
 * registration or Facebook login on the view model scope. Callers set the four fields, observe
 * formState, call submit, then watch submitState; Facebook login failures go to facebookError
 * instead.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.service.AuthService
import com.google.common.base.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SignUpViewModel(private val authService: AuthService) : ViewModel() {
  val firstName = MutableStateFlow("")
  val lastName = MutableStateFlow("")
  val email = MutableStateFlow("")
  val password = MutableStateFlow("")

  val submitState = MutableStateFlow<SubmitState>(Ready)
  /**
   * Valid only when all four fields are non-empty; for example, a blank password with the other
   * fields filled gives Invalid, while a whitespace-only name still counts as filled.
   */
  val formState: Flow<FormState> =
    firstName.combine(lastName) { first, last ->
      first.isNotEmpty() && last.isNotEmpty()
    }.combine(email) { valid, e ->
      valid && e.isNotEmpty()
    }.combine(password) { valid, p ->
      valid && p.isNotEmpty()
    }.map {
      if (it) { Valid } else { Invalid }
    }

  val facebookError = MutableStateFlow<Optional<Throwable>>(Optional.absent())

  fun submit() {
    viewModelScope.launch {
      // Ignores calls made while a registration is still in progress, so repeated taps don't
      // register twice.
      if (submitState.value == Loading) {
        return@launch
      }

      try {
        submitState.value = Loading
        authService.register(
          firstName.value,
          lastName.value,
          email.value,
          password.value
        )

        submitState.value = Success
      } catch (e: Exception) {
        submitState.value = Error(e)
      }
    }
  }

  fun loginFacebook(token: String) {
    viewModelScope.launch {
      // Success is not recorded here; only a failure is stored.
      runCatching { authService.loginWithFacebook(token) }
        .onFailure {
          facebookError.value = Optional.of(it)
        }
    }
  }
}
