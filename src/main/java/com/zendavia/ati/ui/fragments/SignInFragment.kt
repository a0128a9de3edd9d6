/*
 * Runs the sign-in screen, connecting the email and password fields and a Facebook login button to
 * SignInViewModel, then reacting to its form, auth and Facebook-error flows. Each text edit is
 * copied into the view model, and the sign-in button calls submit and shows a spinner until
 * authState reports Success or Error. Facebook access tokens from the login callback go to
 * loginFacebook. Activity results must be passed on to the callback manager for that callback to
 * run.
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
import com.zendavia.ati.ui.viewmodels.SignInViewModel
import com.zendavia.ati.ui.viewmodels.SignInViewModelFactory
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

class SignInFragment : BaseFragment() {
  @Inject lateinit var factory: SignInViewModelFactory

  override var screen: Screen? = Screen.SIGN_IN
  /**
   * The factory is only filled in by the inject call in onViewCreated, so this lazy view model
   * must not be touched before that call.
   */
  private val viewModel: SignInViewModel by viewModels { factory }
  private val cm: CallbackManager by lazy { CallbackManager.Factory.create() }

  /**
   * Each of these getters looks the view up again on every access, and requireView throws if it is
   * called outside the time the view exists.
   */
  private val signInEmail get() = requireView().findViewById<EditText>(R.id.signInEmail)
  private val signInPassword get() = requireView().findViewById<EditText>(R.id.signInPassword)
  private val signInButton get() = requireView().findViewById<AtiButton>(R.id.signInButton)
  private val signInForgot get() = requireView().findViewById<TextView>(R.id.signInForgot)
  private val facebook get() = requireView().findViewById<LoginButton>(R.id.facebook)
  private val signInOr get() = requireView().findViewById<TextView>(R.id.signInOr)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      inflater.inflate(R.layout.fragment_sign_in, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // This has to come before the text watchers below, because they are the first code to read
    // viewModel and so create it through the factory.
    AndroidSupportInjection.inject(this)

    signInEmail.addLifecycleTextWatcher { viewModel.email.value = it }
    signInPassword.addLifecycleTextWatcher { viewModel.password.value = it }

    signInButton.setOnClickListener {
      dismissKeyboard()
      // Only the Success and Error branches of the authState collector clear this spinner.
      signInButton.setRefreshing(true)
      viewModel.submit()
    }

    signInForgot.setOnClickListener {
      navigate(to = ResetPasswordHostFragment())
    }

    facebook.setPermissions("email")
    facebook.setFragment(this)
    facebook.registerCallback(cm, object : FacebookCallback<LoginResult> {
      override fun onSuccess(result: LoginResult?) {
        // A null result is ignored, and only the token string is passed on.
        result?.let { viewModel.loginFacebook(it.accessToken.token) }
      }

      override fun onCancel() {}

      override fun onError(error: FacebookException?) {
        error?.let { showSnackbar(it) }
      }
    })

    // Drop any existing Facebook session so sign-in starts fresh
    AccessToken.getCurrentAccessToken()?.run { LoginManager.getInstance().logOut() }

    viewModel.formState.onEach {
      when {
        // Form states other than Invalid and Valid leave the button's enabled state as it is.
        it == Invalid -> signInButton.isEnabled = false
        it == Valid -> signInButton.isEnabled = true
      }
    }.launchIn(scope)

    viewModel.authState.onEach {
      when {
        it == Success -> {
          signInButton.setRefreshing(false)
          navigate(popBackStack = true, addToBackStack = false, to = HomeHostFragment())
        }

        it is Error -> {
          signInButton.setRefreshing(false)
          showSnackbar(it.e)
        }
      }
    }.launchIn(scope)

    viewModel.facebookError.onEach {
      // The error is reset to absent after it is handled, so the same value is not shown again.
      if (it.isPresent) {
        showSnackbar(it.get())

        LoginManager.getInstance().logOut()
        // INVISIBLE keeps the button's space in the layout, while GONE removes the "or" label
        // completely.
        facebook.visibility = View.INVISIBLE
        signInOr.visibility = View.GONE

        viewModel.facebookError.value = Optional.absent()
      }
    }.launchIn(scope)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Without this call, the Facebook callback registered with cm never receives the login result.
    cm.onActivityResult(requestCode, resultCode, data)
    super.onActivityResult(requestCode, resultCode, data)
  }
}
