/*
 * Shows a sign-up form and offers Facebook login as a second way in. Each text field pushes its
 * edits into the view model, and the view model's flows then decide whether the button is enabled
 * and how a submit ends. On a Facebook login, the button's callback passes the access token to the
 * view model. Login results reach that callback only because onActivityResult forwards them to the
 * callback manager. A successful submit replaces this screen with the home host.
 */
package com.zendavia.ati.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.zendavia.ati.R
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.utils.navigate
import com.zendavia.ati.ui.viewmodels.Error
import com.zendavia.ati.ui.viewmodels.Invalid
import com.zendavia.ati.ui.viewmodels.Loading
import com.zendavia.ati.ui.viewmodels.Ready
import com.zendavia.ati.ui.viewmodels.SignUpViewModel
import com.zendavia.ati.ui.viewmodels.SignUpViewModelFactory
import com.zendavia.ati.ui.viewmodels.Success
import com.zendavia.ati.ui.viewmodels.Valid
import com.zendavia.ati.ui.views.AtiButton
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.common.base.Optional

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SignUpFragment : BaseFragment() {

    @Inject
    lateinit var factory: SignUpViewModelFactory

    /**
     * The delegate reads factory only on first access, so the view model must not be touched
     * before injection.
     */
    private val viewModel: SignUpViewModel by viewModels { factory }

    /**
     * The same instance is registered with the login button and fed by onActivityResult, which is
     * what connects login results to the callback.
     */
    private val cm: CallbackManager by lazy { CallbackManager.Factory.create() }

    override var screen: Screen? = Screen.SIGN_UP

    /**
     * These getters search the view on every access, and requireView throws when no view exists,
     * so they are usable only while the view is alive.
     */
    private val signUpFirst get() = requireView().findViewById<EditText>(R.id.signUpFirst)
    private val signUpLast get() = requireView().findViewById<EditText>(R.id.signUpLast)
    private val signUpEmail get() = requireView().findViewById<EditText>(R.id.signUpEmail)
    private val signUpPassword get() = requireView().findViewById<EditText>(R.id.signUpPassword)
    private val signUpButton get() = requireView().findViewById<AtiButton>(R.id.signUpButton)
    private val signUpFacebook get() = requireView().findViewById<LoginButton>(R.id.signUpFacebook)
    private val signUpOr get() = requireView().findViewById<TextView>(R.id.signUpOr)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the next line, since that is the view model's first access and needs the
        // injected factory.
        AndroidSupportInjection.inject(this)
        signUpFirst.addLifecycleTextWatcher { viewModel.firstName.value = it }
        signUpLast.addLifecycleTextWatcher { viewModel.lastName.value = it }
        signUpEmail.addLifecycleTextWatcher { viewModel.email.value = it }
        signUpPassword.addLifecycleTextWatcher { viewModel.password.value = it }
        signUpButton.setOnClickListener {
            dismissKeyboard()
            viewModel.submit()
        }
        signUpFacebook.setPermissions("email")
        signUpFacebook.setFragment(this)
        signUpFacebook.registerCallback(
            cm,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult?) {
                    // A null result is ignored; only the token string is passed on.
                    result?.let { viewModel.loginFacebook(it.accessToken.token) }
                }

                // Cancelling leaves the screen unchanged.
                override fun onCancel() = Unit

                override fun onError(error: FacebookException?) {
                    error?.let { showSnackbar(it) }
                }
            }
        )
        // Start from a clean Facebook session on this screen
        if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
        viewModel.formState.onEach {
            when (it) {
                Invalid -> signUpButton.isEnabled = false
                Valid -> signUpButton.isEnabled = true
            }
        }.launchIn(scope)
        // Loading and Ready need no reaction here.
        viewModel.submitState.onEach {
            when (it) {
                Loading, Ready -> Unit
                // The back stack is popped and nothing is added, so Back does not return to
                // sign-up.
                Success -> navigate(popBackStack = true, addToBackStack = false, to = HomeHostFragment())
                is Error -> showSnackbar(it.e)
            }
        }.launchIn(scope)
        // When an error is present, it is shown, the Facebook session is ended and the Facebook
        // option is hidden. The value is then reset to absent so the same error is not handled
        // again.
        viewModel.facebookError.onEach {
            if (it.isPresent) {
                showSnackbar(it.get())
                LoginManager.getInstance().logOut()
                // INVISIBLE keeps the button's space in the layout, while GONE removes the "or"
                // label entirely.
                signUpFacebook.visibility = View.INVISIBLE
                signUpOr.visibility = View.GONE
                viewModel.facebookError.value = Optional.absent()
            }
        }.launchIn(scope)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passed to the callback manager first so the Facebook SDK can deliver the login result to
        // the registered callback.
        cm.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
