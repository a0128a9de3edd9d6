/*
 * Shows the welcome screen: it loads two logo images, wires the sign-in and sign-up controls to
 * slide to their fragments, and follows the view model's authentication flow to jump to the home
 * host. The view model is built lazily from the injected factory, so injection must run before
 * anything reads viewModel.
 */
package com.zendavia.ati.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.zendavia.ati.R
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.ui.utils.navigate
import com.zendavia.ati.ui.utils.slideFromLeft
import com.zendavia.ati.ui.viewmodels.SplashViewModel
import com.zendavia.ati.ui.viewmodels.SplashViewModelFactory
import com.zendavia.ati.ui.views.AtiButton
import com.bumptech.glide.Glide
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SplashFragment : BaseFragment() {

    @Inject
    lateinit var factory: SplashViewModelFactory

    /**
     * Built on first access through factory, which is lateinit; a read before inject runs throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: SplashViewModel by viewModels { factory }

    override var screen: Screen? = Screen.WELCOME

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the viewModel read below, because that read builds the view model from
        // factory.
        AndroidSupportInjection.inject(this)

        Glide.with(this)
            .load(R.mipmap.ic_ati_welcome)
            .into(view.findViewById<ImageView>(R.id.atiLogo))
        Glide.with(this)
            .load(R.mipmap.ic_barstool)
            .into(view.findViewById<ImageView>(R.id.barstoolLogo))

        // Each tap builds a new destination fragment, and both buttons use the same slideFromLeft
        // transition.
        view.findViewById<TextView>(R.id.signIn).setOnClickListener {
            navigate(
                true,
                transition = slideFromLeft,
                to = SignInFragment()
            )
        }

        view.findViewById<AtiButton>(R.id.signUp).setOnClickListener {
            navigate(
                true,
                transition = slideFromLeft,
                to = SignUpFragment()
            )
        }

        // Skip the welcome screen once the user is already authenticated
        viewModel.authStatus
            .onEach {
                // Only true emissions navigate, so a false value leaves the sign-in and sign-up
                // choices on screen.
                if (it) {
                    navigate(
                        to = HomeHostFragment(),
                        popBackStack = false
                    )
                }
            }
            .launchIn(scope)
    }
}
