/*
 * Runs a password reset in three steps: requestPasswordReset sends the email, validateResetCode
 * checks the code and resetPassword sets the new password. Each call runs in viewModelScope. On
 * success it stores the server's token and moves resetStage from Email to Code, then NewPassword,
 * then Done; on failure it puts the throwable in error instead. The steps must be called in that
 * order, and clear returns to Email.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendavia.ati.data.client.RequestPasswordResetBody
import com.zendavia.ati.data.client.ResetPasswordBody
import com.zendavia.ati.data.client.ValidateResetBody
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ResetPasswordViewModel(
    private val authService: AuthService,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val resetStage = MutableStateFlow<ResetStage>(Email)
    val error = MutableStateFlow<Throwable?>(null)

    /**
     * Each successful step replaces this with the resetToken from the server, and the next step
     * sends it back.
     */
    private val token = MutableStateFlow<String?>(null)

    fun requestPasswordReset(email: String) {
        viewModelScope.launch {
            runCatching {
                authService.requestPasswordReset(RequestPasswordResetBody(email))
            }.onSuccess {
                token.value = it.resetToken
                resetStage.value = Code

                analyticsService.track(Event.PASSWORD_RESET_SENT)
            }.onFailure {
                error.value = it
            }
        }
    }

    fun validateResetCode(code: String) {
        viewModelScope.launch {
            runCatching {
                // If a code request has not succeeded first, this throws, and runCatching turns it
                // into an error value.
                val currentToken = token.value
                    ?: throw IllegalStateException("Token expected")
                authService.validateResetCode(ValidateResetBody(currentToken, code))
            }.onSuccess {
                token.value = it.resetToken
                resetStage.value = NewPassword

                analyticsService.track(Event.RESET_CODE_SUCCESS)
            }.onFailure {
                error.value = it

                analyticsService.track(Event.RESET_CODE_FAIL)
            }
        }
    }

    fun resetPassword(newPassword: String) {
        viewModelScope.launch {
            runCatching {
                val currentToken = token.value
                    ?: throw IllegalStateException("Token expected")
                authService.resetPassword(ResetPasswordBody(currentToken, newPassword))
            }.onSuccess {
                // Once this is cleared, another resetPassword call fails with "Token expected"
                // until a new reset is requested.
                token.value = null
                resetStage.value = Done

                analyticsService.track(Event.NEW_PASSWORD_SUBMITTED)
            }.onFailure {
                error.value = it
            }
        }
    }

    fun clear() {
        token.value = null
        resetStage.value = Email
    }
}
