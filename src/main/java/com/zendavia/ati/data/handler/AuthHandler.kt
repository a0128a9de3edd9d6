/*
 * AuthHandler signs users in and out through the auth API, keeps the resulting token in the
 * account manager, and publishes sign-in status and content entitlements as state flows. Email
 * login, Facebook login, registration and token refresh all end in handleAuthResponse, which
 * stores the token, marks the user signed in and identifies them to the purchase service.
 * syncPurchases reads deck and bundle ids from the token's claim and expands each bundle into its
 * decks using the bundle service. It then publishes the result to entitlementState. If the
 * purchase sync fails, it falls back to the stored token, so a prior sign-in is needed for that
 * path.
 */
package com.zendavia.ati.data.handler

import androidx.core.os.bundleOf
import com.auth0.android.jwt.JWT
import com.zendavia.ati.account.AtiAccountManager
import com.zendavia.ati.data.api.AuthApi
import com.zendavia.ati.data.client.AuthResponse
import com.zendavia.ati.data.client.Credentials
import com.zendavia.ati.data.client.FacebookToken
import com.zendavia.ati.data.client.JwtData
import com.zendavia.ati.data.client.PasswordChange
import com.zendavia.ati.data.client.Registration
import com.zendavia.ati.data.client.RequestPasswordResetBody
import com.zendavia.ati.data.client.ResetPasswordBody
import com.zendavia.ati.data.client.ResetRequestResponse
import com.zendavia.ati.data.client.SyncResponse
import com.zendavia.ati.data.client.ValidateResetBody
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.BundleEntitlement
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.DeckEntitlement
import com.zendavia.ati.data.service.DeckService
import com.zendavia.ati.data.service.Entitlement
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.Event
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AuthHandler @Inject constructor(
    private val authApi: AuthApi,
    private val accountManager: AtiAccountManager,
    private val analyticsService: AnalyticsService,
    private val purchaseService: PurchaseService,
    private val deckService: DeckService,
    private val bundleService: BundleService,
) : BaseHandler(), AuthService {

    /**
     * Starts true when an account is already stored, so collectors see the signed-in state before
     * any login call; handleAuthResponse sets it true and logOut sets it false.
     */
    private val authState = MutableStateFlow(accountManager.hasAccount())

    /**
     * Empty until syncPurchases publishes, then replaced as a whole on every emission of the
     * combined bundle and deck flows.
     */
    private val entitlementState = MutableStateFlow<Set<Entitlement>>(emptySet())

    override val authStatus: Flow<Boolean> = authState

    override val entitlements: Flow<Set<Entitlement>> = entitlementState

    override val userEmail: String?
        get() = accountManager.getAuthenticatedUserEmail()

    override suspend fun login(
        email: String,
        password: String,
    ) {
        // If the API call throws, the exception reaches the caller before analytics or token
        // storage, so a failed login leaves state unchanged.
        val authResponse = authApi.login(Credentials(email, password))
        analyticsService.track(Event.ACCOUNT_SIGN_IN, bundleOf("method" to "email_password"))
        handleAuthResponse(authResponse)
    }

    override suspend fun loginWithFacebook(token: String) {
        val authResponse = authApi.facebookLogin(FacebookToken(token))
        handleAuthResponse(authResponse)
    }

    /**
     * The email from the sync payload, not the stored one, is used alongside the replacement
     * token.
     */
    override fun updateTokenFromSync(sync: SyncResponse) {
        accountManager.replaceUserAuthToken(sync.user.email, sync.token)
    }

    override fun getToken(email: String): String? = accountManager.getUserAuthToken()

    override suspend fun register(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
    ) {
        val authResponse =
            authApi.register(
                Registration(
                    firstName,
                    lastName,
                    email,
                    password
                )
            )
        handleAuthResponse(authResponse)
        // Tracked only after handleAuthResponse returns, whereas login tracks its event before
        // storing the token.
        analyticsService.track(Event.ACCOUNT_CREATED, bundleOf("method" to "email_password"))
    }

    override suspend fun renewAuth() {
        try {
            val authResponse = authApi.refresh()
            handleAuthResponse(authResponse)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller does not reach the catch-all below and sign
            // the user out.
            throw e
        } catch (e: Exception) {
            // Any other refresh failure, network errors included, removes the stored account and
            // signs the user out.
            logOut()
        }
    }

    /**
     * Returns true in every case; the account removal result is not checked.
     */
    override fun logOut(): Boolean {
        accountManager.removeAccount()
        authState.value = false
        analyticsService.track(Event.LOG_OUT_SUCCESS)
        return true
    }

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String,
    ) {
        authApi.changePassword(
            PasswordChange(
                oldPassword = oldPassword,
                newPassword = newPassword,
            )
        )
    }

    /**
     * Stores the token before flipping authState, so observers reacting to the signed-in state
     * find a stored token.
     */
    private suspend fun handleAuthResponse(authResponse: AuthResponse) {
        with(authResponse) {
            accountManager.setUserAuthToken(user.email, token)
        }
        authState.value = true
        purchaseService.identify(authResponse.user.id)
    }

    override suspend fun syncPurchases() {
        // Suspends until the first entitlement set is published, or until the fallback finds no
        // email or token; the collection launched below keeps running after the resume and
        // republishes on later emissions.
        suspendCoroutine { continuation ->
            scope.launch {
                val token: String =
                    try {
                        // The synced token is both persisted through updateTokenFromSync and
                        // decoded below.
                        purchaseService.sync().also {
                            updateTokenFromSync(it)
                        }.token
                    } catch (e: Exception) {
                        // we need at least something to continue with
                        val email = userEmail ?: run {
                            // With no email or no stored token, the caller resumes and
                            // entitlementState is left as it was.
                            continuation.resume(Unit)
                            return@launch
                        }
                        getToken(email) ?: run {
                            continuation.resume(Unit)
                            return@launch
                        }
                    }

                val jwt = JWT(token)
                // A missing claim, or one that does not map to JwtData, leaves the list empty, and
                // publishing then clears all entitlements; a claim with deckIds [3] and bundleIds
                // [7] gives DeckEntitlement(3) and BundleEntitlement(7).
                val claim = jwt.claims[JWT_CLAIM_KEY]

                val newEntitlements = mutableListOf<Entitlement>().apply {
                    claim?.asObject(JwtData::class.java)?.also { data ->
                        data.deckIds.forEach { deckId ->
                            add(DeckEntitlement(deckId))
                        }
                        data.bundleIds.forEach { bundleId ->
                            add(BundleEntitlement(bundleId))
                        }
                    }
                }

                // combine can emit many times, and resuming a continuation twice throws
                // IllegalStateException, so only the first emission resumes.
                val hasResumed = AtomicBoolean(false)

                // The deck list is ignored, but combining with it reruns the expansion whenever
                // decks change; nothing is published until both flows have emitted once.
                bundleService.bundles.combine(deckService.decks) { bundles, _ ->

                    val bundleMap = bundles.associateBy { it.id }

                    entitlementState.value = buildSet {
                        newEntitlements.forEach {
                            when (it) {
                                is DeckEntitlement -> add(DeckEntitlement(it.id))
                                is BundleEntitlement -> {
                                    add(BundleEntitlement(it.id))
                                    // Bundle 7 with decks 1 and 2 in bundleMap yields
                                    // BundleEntitlement(7), DeckEntitlement(1) and
                                    // DeckEntitlement(2); if bundle 7 is not loaded yet, only
                                    // BundleEntitlement(7) is added.
                                    bundleMap[it.id]?.also { bundle ->
                                        bundle.decks.forEach { deck ->
                                            add(DeckEntitlement(deck.id))
                                        }
                                    } ?: return@forEach
                                }
                            }
                        }
                    }

                    if (hasResumed.compareAndSet(false, true)) {
                        continuation.resume(Unit)
                    }
                }.launchIn(this)
            }
        }
    }

    override suspend fun requestPasswordReset(requestPasswordResetBody: RequestPasswordResetBody): ResetRequestResponse {
        // Passes the body straight to authApi and returns its response; errors reach the caller
        // unchanged, as in the two reset calls below.
        return authApi.requestPasswordReset(requestPasswordResetBody)
    }

    override suspend fun validateResetCode(validateResetBody: ValidateResetBody): ResetRequestResponse {
        return authApi.validateResetCode(validateResetBody)
    }

    override suspend fun resetPassword(resetPasswordBody: ResetPasswordBody): ResetRequestResponse {
        return authApi.resetPassword(resetPasswordBody)
    }

    companion object {
        /**
         * Name of the token claim that syncPurchases maps to JwtData.
         */
        private const val JWT_CLAIM_KEY = "data"
    }
}
