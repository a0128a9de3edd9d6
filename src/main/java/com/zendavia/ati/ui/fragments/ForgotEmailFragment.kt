/*
 * Forgot-password screen: after inflating, onViewCreated injects the factory, wires the toolbar's
 * close action and sends the typed email through the reset button. The ResetPasswordViewModel is
 * scoped to the host activity, so any other fragment in that activity shares the same instance.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels

import com.zendavia.ati.R
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModel
import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModelFactory
import com.zendavia.ati.ui.views.AtiButton

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ForgotEmailFragment : BaseFragment() {

    @Inject
    lateinit var factory: ResetPasswordViewModelFactory

    /**
     * Lazy, so factory is read on first access, which has to come after the inject call in
     * onViewCreated.
     */
    private val viewModel by activityViewModels<ResetPasswordViewModel> { factory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_forgot_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AndroidSupportInjection.inject(this)

        requireView().apply {
            // Closing works only under a ResetPasswordHostFragment parent; under any other parent
            // the tap does nothing.
            findViewById<Toolbar>(R.id.forgotEmailToolbar).setNavigationOnClickListener {
                (parentFragment as? ResetPasswordHostFragment)?.exitFlow()
            }

            findViewById<AtiButton>(R.id.forgotPasswordReset).setOnClickListener {
                dismissKeyboard()
                // The text goes to the view model exactly as typed, empty included.
                val email = findViewById<EditText>(R.id.forgotEmail).text.toString()
                viewModel.requestPasswordReset(email)
            }
        }
    }

    override var screen: Screen? = Screen.FORGOT_PASSWORD
}
