/*
 * Lets the user type a reset code and hands it to a reset-password view model shared with the
 * activity. Injection in onViewCreated fills the factory, and the view model is first built lazily
 * from it when the confirm button is tapped. The toolbar's back action leaves the whole reset flow
 * through the parent host fragment, not by popping this screen alone.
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

class ValidateCodeFragment : BaseFragment() {
    @Inject
    lateinit var factory: ResetPasswordViewModelFactory
    /**
     * Scoped to the activity, so other fragments in the reset flow see the same instance and its
     * state.
     */
    private val viewModel: ResetPasswordViewModel by activityViewModels { factory }

    override var screen: Screen? = Screen.RESET_PASSWORD_CODE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_validate_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The as? cast makes the tap do nothing unless the parent is a ResetPasswordHostFragment.
        requireView().findViewById<Toolbar>(R.id.validateToolbar).setNavigationOnClickListener {
            (parentFragment as? ResetPasswordHostFragment)?.exitFlow()
        }

        requireView().findViewById<AtiButton>(R.id.validateCodeConfirm).setOnClickListener {
            dismissKeyboard()
            // The text is passed as typed, untrimmed, and an empty field sends an empty string.
            val code = requireView().findViewById<EditText>(R.id.validateCodeText).text.toString()
            viewModel.validateResetCode(code)
        }
    }
}
