/*
 * Drives a change-password form. The three text fields feed formState, which is Valid only when
 * all three are non-empty. submit then checks that the new passwords match, skips the call while a
 * request is in flight, and calls the auth service, reporting Loading, Success or Error through
 * submitState.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.Event
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class ChangePasswordViewModel(
    private val authService: AuthService,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val oldPassword: MutableStateFlow<String> = MutableStateFlow("")
    val newPassword: MutableStateFlow<String> = MutableStateFlow("")
    val newPasswordConfirm: MutableStateFlow<String> = MutableStateFlow("")

    val submitState: MutableStateFlow<SubmitState> = MutableStateFlow(Ready)

    /**
     * Checks emptiness only, since submit checks whether the new password and its confirmation
     * match.
     */
    val formState: Flow<FormState> = oldPassword.combine(newPassword) { old, new ->
        old.isNotEmpty() && new.isNotEmpty()
    }.combine(newPasswordConfirm) { valid, confirmation ->
        if (valid && confirmation.isNotEmpty()) Valid else Invalid
    }

    fun submit() {
        when {
            newPassword.value != newPasswordConfirm.value -> submitState.value = Error(Exception("New passwords do not much"))
            // Prevents a second change request while one is still running.
            submitState.value == Loading -> return
            else -> {
                submitState.value = Loading
                viewModelScope.launch {
                    // Any exception from changePassword or track becomes Error, and the event is
                    // tracked only after the change succeeds.
                    submitState.value = try {
                        authService.changePassword(oldPassword.value, newPassword.value)
                        analyticsService.track(Event.PASSWORD_CHANGED)
                        Success
                    } catch (e: Exception) {
                        Error(e)
                    }
                }
            }
        }
    }
}
