/*
 * Runs the password reset flow inside one container. It collects the shared view model's stage and
 * swaps in the matching child screen, pops itself off the parent back stack when the stage reaches
 * Done, and shows each error as a snackbar before clearing it. Both collections are launched in
 * the fragment's scope once the view exists.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.zendavia.ati.R
import com.zendavia.ati.ui.viewmodels.Code
import com.zendavia.ati.ui.viewmodels.Done
import com.zendavia.ati.ui.viewmodels.Email
import com.zendavia.ati.ui.viewmodels.NewPassword
import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModel
import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hosts the password reset screens, one per stage of the shared view model, and shows its errors.
 */
class ResetPasswordHostFragment : BaseFragment() {

    @Inject
    lateinit var factory: ResetPasswordViewModelFactory

    private val viewModel by activityViewModels<ResetPasswordViewModel> { factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reset_password_host, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before viewModel.clear(), the first read of viewModel, because the lazy
        // activity lookup calls the injected factory.
        AndroidSupportInjection.inject(this)

        // The view model outlives the flow, so each visit starts again at the email step.
        viewModel.clear()
        // Each stage builds a fresh child screen, so re-entering a stage shows empty fields.
        viewModel.resetStage.onEach { stage ->
            when (stage) {
                Email -> show(ForgotEmailFragment())
                Code -> show(ValidateCodeFragment())
                NewPassword -> show(NewPasswordFragment())
                Done -> exitFlow()
            }
        }.launchIn(scope)

        viewModel.error.filterNotNull().onEach {
            showSnackbar(it)
            // Setting the value back to null after showing keeps the same message from being shown
            // again to the next collector and lets an equal message later count as new.
            viewModel.error.value = null
        }.launchIn(scope)
    }

    private fun show(fragment: Fragment) {
        // replace removes whatever child screen was in the container, so it holds one step at a
        // time; commit runs later on the main thread, not immediately.
        childFragmentManager.beginTransaction().replace(R.id.resetPasswordContainer, fragment).commit()
    }

    /**
     * Called for the Done stage and from NewPasswordFragment's toolbar; popping the parent
     * manager's back stack removes this host together with its child screens.
     */
    fun exitFlow() {
        dismissKeyboard()
        parentFragmentManager.popBackStack()
    }
}
