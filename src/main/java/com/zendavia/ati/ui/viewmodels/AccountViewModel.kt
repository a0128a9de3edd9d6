/*
 * Backs an account editing screen. The current user is loaded once and shared. Its first value
 * seeds three editable text states, and save() checks those states before sending an update.
 * Validation, update or tracking failures go to error. submitResult turns true only after both the
 * update and tracking succeed, and logOut passes straight to the auth service.
 */
package com.zendavia.ati.ui.viewmodels

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.User
import com.zendavia.ati.data.model.onEachValue
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.UserService
import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.Event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class AccountViewModel constructor(
    private val authService: AuthService,
    private val userService: UserService,
    private val analyticsService: AnalyticsService,
) : ViewModel() {
    // One load shared by the seed below and the screen, so an edit made after the screen fills
    // is not overwritten by a second, later answer.
    val user: Flow<LoadedValue<User>> = userService.me.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val error = MutableStateFlow<Throwable?>(null)
    val submitResult = MutableStateFlow(false)

    val firstName = MutableStateFlow("")
    val lastName = MutableStateFlow("")
    val email = MutableStateFlow("")

    init {
        // seed state with initial values
        user.take(1).onEach {}.onEachValue {
            firstName.apply { value = it.firstName }
            lastName.apply { value = it.lastName }
            email.apply { value = it.email }
        }.launchIn(viewModelScope)
    }

    fun save() {
        // Values are read once, so validation, the request and the tracked event all use the same
        // text even if fields change while the coroutine runs.
        val firstName = firstName.value
        val lastName = lastName.value
        val email = email.value

        // Checks run in order and only the first empty field is reported; with empty first and
        // last names, only the first-name error is set. Text made only of spaces passes, since
        // isEmpty is used.
        when {
            firstName.isEmpty() -> error.apply { value = Throwable("First name cannot be blank") }
            lastName.isEmpty() -> error.apply { value = Throwable("Last name cannot be blank") }
            email.isEmpty() -> error.apply { value = Throwable("Email cannot be blank") }
            else -> {
                viewModelScope.launch {
                    try {
                        userService.updateUser(
                            User.Update(email = email, firstName = firstName, lastName = lastName)
                        )
                    } catch (e: Exception) {
                        error.apply { value = e }
                        // Leaving here skips tracking and leaves submitResult unchanged when the
                        // update throws.
                        return@launch
                    }

                    try {
                        analyticsService.track(
                            Event.ACCOUNT_UPDATED,
                            bundleOf(
                                "firstName" to firstName,
                                "lastName" to lastName,
                                "email" to email,
                            )
                        )
                        // This is set only after tracking returns, so if tracking throws, an error
                        // is shown even though the update has already gone through.
                        submitResult.apply { value = true }
                    } catch (e: Exception) {
                        error.apply { value = e }
                    }
                }
            }
        }
    }

    fun logOut() = authService.logOut()
}
