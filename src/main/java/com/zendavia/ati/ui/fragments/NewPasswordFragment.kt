/*
 * Shows the last reset step, where the user types a new password and the confirm button passes it
 * to the reset view model held by the activity. The toolbar's back arrow asks the enclosing
 * ResetPasswordHostFragment to leave the flow. Injection happens in onViewCreated, and the view
 * model is first read later, from the click handler.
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

class NewPasswordFragment : BaseFragment() {
    /**
     * Written by the members injector when onViewCreated calls inject; the viewModel delegate
     * reads it on first access, so touching viewModel earlier throws for an uninitialized
     * lateinit.
     */
    @Inject
    lateinit var factory: ResetPasswordViewModelFactory

    /**
     * Shared with the other reset screens through the activity.
     */
    private val viewModel: ResetPasswordViewModel by activityViewModels { factory }

    override var screen: Screen? = Screen.RESST_PASSWORD_NEW

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_new_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The safe cast means the arrow does nothing if this screen is hosted by any other
        // fragment.
        requireView().findViewById<Toolbar>(R.id.newPasswordToolbar).setNavigationOnClickListener {
            (parentFragment as? ResetPasswordHostFragment)?.exitFlow()
        }

        requireView().findViewById<AtiButton>(R.id.newPasswordConfirm).setOnClickListener {
            dismissKeyboard()
            // The text is read at click time and sent as typed, empty or not; any checks happen in
            // the view model.
            val password = requireView().findViewById<EditText>(R.id.newPasswordText).text.toString()
            viewModel.resetPassword(password)
        }
    }
}
