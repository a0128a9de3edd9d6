/*
 * Shows the signed-in user's account details and lets them be edited, saved, or left by logging
 * out or changing the password. After the view is inflated, injection supplies the view model
 * factory, views are bound, and three flows from AccountViewModel drive the screen. Field edits
 * flow into the view model. The save button's spinner is turned off by the user value, an error,
 * or a successful submit, and a successful submit pops back to the previous screen.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.zendavia.ati.R
import com.zendavia.ati.data.model.onEachError
import com.zendavia.ati.data.model.onEachValue
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.utils.navigate
import com.zendavia.ati.ui.utils.slideFromLeft
import com.zendavia.ati.ui.viewmodels.AccountViewModel
import com.zendavia.ati.ui.viewmodels.AccountViewModelFactory
import com.zendavia.ati.ui.views.AtiButton
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AccountFragment : BaseFragment() {
    override var screen: Screen? = Screen.ACCOUNT

    /**
     * Created lazily on first access, so the injected factory must already be set by then.
     */
    private val viewModel by viewModels<AccountViewModel> { factory }

    private lateinit var firstName: EditText
    private lateinit var lastName: EditText
    private lateinit var email: EditText
    private lateinit var toolbarLogOut: TextView
    private lateinit var toolbarClose: TextView
    private lateinit var changePassword: TextView
    private lateinit var saveButton: AtiButton

    @Inject
    lateinit var factory: AccountViewModelFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AndroidSupportInjection.inject(this)

        toolbarClose = view.findViewById(R.id.fragment_account_toolbar_close)
        toolbarLogOut = view.findViewById(R.id.fragment_account_toolbar_log_out)
        firstName = view.findViewById(R.id.fragment_account_first)
        lastName = view.findViewById(R.id.fragment_account_last)
        email = view.findViewById(R.id.fragment_account_email)
        changePassword = view.findViewById(R.id.fragment_account_change_password)
        saveButton = view.findViewById(R.id.fragment_account_save_button)

        // Each user value refills the three fields, then attaches watchers and the save listener,
        // so editing and saving become possible only once a user has loaded.
        viewModel.user.onEachValue {
            saveButton.setRefreshing(false)
            email.setText(it.email)
            firstName.setText(it.firstName)
            lastName.setText(it.lastName)

            // Watchers are added after setText, so on the first user value the fill itself is not
            // pushed back into the view model.
            email.addLifecycleTextWatcher { viewModel.email.value = it }
            firstName.addLifecycleTextWatcher { viewModel.firstName.value = it }
            lastName.addLifecycleTextWatcher { viewModel.lastName.value = it }

            saveButton.setOnClickListener {
                dismissKeyboard()
                saveButton.setRefreshing(true)
                viewModel.save()
            }
        }.onEachError {
            saveButton.setRefreshing(false)
            showSnackbar(it)
        }.launchIn(scope)

        // A null error only stops the spinner and shows nothing.
        viewModel.error.onEach {
            saveButton.setRefreshing(false)
            it?.let { showSnackbar(it) }
        }.launchIn(scope)

        // Only a true result acts; false leaves the spinner and the screen unchanged.
        viewModel.submitResult.onEach {
            if (it) {
                saveButton.setRefreshing(false)
                parentFragmentManager.popBackStack()
            }
        }.launchIn(scope)

        toolbarClose.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        toolbarLogOut.setOnClickListener {
            // Navigates to the splash screen only when logOut returns true; otherwise the dialog
            // just closes.
            AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.action_log_out) { _, _ ->
                    if (viewModel.logOut()) {
                        navigate(add = true, popBackStack = true, to = SplashFragment())
                    }
                }
                .setNegativeButton(R.string.action_cancel, null)
                .setTitle(R.string.action_log_out)
                .setMessage(R.string.message_log_out_confirm)
                .show()
        }

        changePassword.setOnClickListener {
            // Added to the back stack, so Back returns to this account screen.
            navigate(addToBackStack = true, to = ChangePasswordFragment(), transition = slideFromLeft)
        }
    }
}
