/*
 * Collects an old password, a new password and its confirmation, and submits them through
 * ChangePasswordViewModel. Each text field pushes its text into a matching view model value. The
 * view model's formState flow decides whether Save is enabled, and submitState reports the result
 * of a submit. Tapping Save hides the keyboard, starts the button's spinner and calls submit. A
 * Success result stops the spinner and pops this fragment off the back stack, while an Error stops
 * it and shows a snackbar.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.zendavia.ati.R
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.viewmodels.ChangePasswordViewModel
import com.zendavia.ati.ui.viewmodels.ChangePasswordViewModelFactory
import com.zendavia.ati.ui.viewmodels.Error
import com.zendavia.ati.ui.viewmodels.Invalid
import com.zendavia.ati.ui.viewmodels.Loading
import com.zendavia.ati.ui.viewmodels.Ready
import com.zendavia.ati.ui.viewmodels.Success
import com.zendavia.ati.ui.viewmodels.Valid
import com.zendavia.ati.ui.views.AtiButton

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChangePasswordFragment : BaseFragment() {
    @Inject
    lateinit var factory: ChangePasswordViewModelFactory
    /**
     * Created lazily on first access, so factory must already be injected by then.
     */
    private val viewModel: ChangePasswordViewModel by viewModels { factory }
    override var screen: Screen? = Screen.CHANGE_PASSWORD

    /**
     * Each getter calls findViewById on every access, and requireView throws when no view exists,
     * so these work only between onCreateView and the view's destruction.
     */
    private val changePasswordOldText get() = requireView().findViewById<EditText>(R.id.changePasswordOldText)
    private val changePasswordNewText get() = requireView().findViewById<EditText>(R.id.changePasswordNewText)
    private val changePasswordConfirmText get() = requireView().findViewById<EditText>(R.id.changePasswordConfirmText)
    private val changePasswordSave get() = requireView().findViewById<AtiButton>(R.id.changePasswordSave)
    private val toolbarClose get() = requireView().findViewById<TextView>(R.id.toolbarClose)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the first viewModel access below, because the lazy delegate reads
        // factory.
        AndroidSupportInjection.inject(this)

        changePasswordOldText.addLifecycleTextWatcher {
            viewModel.oldPassword.value = it
        }

        changePasswordNewText.addLifecycleTextWatcher {
            viewModel.newPassword.value = it
        }

        changePasswordConfirmText.addLifecycleTextWatcher {
            viewModel.newPasswordConfirm.value = it
        }

        viewModel.formState.onEach {
            when (it) {
                Invalid -> changePasswordSave.isEnabled = false
                Valid -> changePasswordSave.isEnabled = true
            }
        }.launchIn(scope)

        viewModel.submitState.onEach {
            when (it) {
                // Nothing to do here, because the Save click handler starts the spinner rather
                // than the Loading state.
                Loading,
                Ready -> Unit
                Success -> {
                    changePasswordSave.setRefreshing(false)
                    parentFragmentManager.popBackStack()
                }
                is Error -> {
                    changePasswordSave.setRefreshing(false)
                    showSnackbar(it.e)
                }
            }
        }.launchIn(scope)

        changePasswordSave.setOnClickListener {
            dismissKeyboard()
            // Only a Success or Error submitState turns the spinner off again.
            changePasswordSave.setRefreshing(true)
            viewModel.submit()
        }

        toolbarClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }
}
