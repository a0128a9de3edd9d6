/*
 * Drives the whole app through AppDriver, one user journey per test, against the TestBackend
 * server, and checks three places: what the screens show, what the backend holds and what
 * AtiAccountManager has stored on the device. Tests that need an existing user set it up directly
 * on the backend with TestBackend.register or AppDriver.signedIn before creating the AppDriver, so
 * only the journey under test goes through the screens. The last test also calls
 * AtiAccountAuthenticator and AccountService outside the UI.
 */
package com.zendavia.ati

import android.accounts.Account
import android.accounts.AccountManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.zendavia.ati.account.AccountService
import com.zendavia.ati.account.AtiAccountAuthenticator
import com.zendavia.ati.account.AtiAccountManager
import com.zendavia.ati.ui.fragments.SignInFragment
import com.zendavia.ati.ui.fragments.SignUpFragment
import com.zendavia.ati.ui.views.AtiButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Sign-up, sign-in, Facebook, password reset, account, change password and the stored account. */
@RunWith(AtiTestRunner::class)
class AccountJobsTest {
    /**
     * A getter, so a new manager is built on each use of the property rather than one being held
     * across the test.
     */
    private val accounts get() = AtiAccountManager(RuntimeEnvironment.getApplication())

    /**
     * Waits for the Sign in text, taps it, then looks up the email field, which later steps type
     * into.
     */
    private fun AppDriver.openSignIn() {
        waitForText("Sign in")
        clickText("Sign in")
        view<EditText>(R.id.signInEmail)
    }

    private fun AppDriver.signIn(email: String, password: String) {
        type(R.id.signInEmail, email)
        type(R.id.signInPassword, password)
        click(R.id.signInButton)
    }

    /**
     * The bottom navigation bar only exists on the home screen, so its presence is the test for
     * being there.
     */
    private fun AppDriver.atHome() = waitUntil("home") { viewOrNull<View>(R.id.bottomNav) != null }

    /**
     * Leaves the password empty so callers can check the button state before and after typing it.
     */
    private fun AppDriver.fillSignUp(email: String) {
        waitForText("Sign up")
        click(R.id.signUp)
        type(R.id.signUpFirst, "Pat")
        type(R.id.signUpLast, "Doe")
        type(R.id.signUpEmail, email)
    }

    @Test
    fun signUpNeedsAllFourFieldsThenStoresTheAccountAndOpensHome() {
        val email = AppDriver.email()
        val app = AppDriver()
        app.fillSignUp(email)
        assertFalse(app.view<AtiButton>(R.id.signUpButton).isEnabled)
        app.type(R.id.signUpPassword, "secret-1")
        assertTrue(app.view<AtiButton>(R.id.signUpButton).isEnabled)
        app.click(R.id.signUpButton)
        app.atHome()
        assertEquals(email, accounts.getAuthenticatedUserEmail())
        assertNotNull(accounts.getUserAuthToken())
    }

    @Test
    fun signUpWithATakenEmailShowsTheServersMessage() {
        val email = AppDriver.email()
        TestBackend.register(email)
        val app = AppDriver()
        app.fillSignUp(email)
        app.type(R.id.signUpPassword, "secret-1")
        app.click(R.id.signUpButton)
        app.waitForText("An account with this email already exists")
        assertFalse(accounts.hasAccount())
    }

    @Test
    fun signInWithAWrongPasswordShowsTheMessageThenTheRightOneOpensHome() {
        val email = AppDriver.email()
        TestBackend.register(email, "right-password")
        val app = AppDriver()
        app.openSignIn()
        app.type(R.id.signInEmail, email)
        assertFalse(app.view<AtiButton>(R.id.signInButton).isEnabled)
        app.type(R.id.signInPassword, "wrong-password")
        app.click(R.id.signInButton)
        app.waitForText("Incorrect email or password")
        val button = app.view<AtiButton>(R.id.signInButton)
        // The progress label inside the button being gone shows the button left its busy state
        // after the failure.
        assertEquals(View.GONE, button.findViewById<View>(R.id.progressText).visibility)
        assertTrue(button.isEnabled)
        app.type(R.id.signInPassword, "right-password")
        app.click(R.id.signInButton)
        app.atHome()
        assertEquals(email, accounts.getAuthenticatedUserEmail())
    }

    @Test
    fun facebookTokenIsExchangedAndOpensHome() {
        val app = AppDriver()
        app.openSignIn()
        val screen = app.activity.supportFragmentManager.fragments.filterIsInstance<SignInFragment>().single()
        Facebook.callbackOf(screen).onSuccess(Facebook.login("fb-token-alex"))
        app.atHome()
        assertEquals("alex@facebook.example", accounts.getAuthenticatedUserEmail())
    }

    @Test
    fun aRefusedFacebookTokenShowsTheMessageAndHidesFacebook() {
        val app = AppDriver()
        app.waitForText("Sign up")
        app.click(R.id.signUp)
        val screen = app.activity.supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().single()
        Facebook.callbackOf(screen).onSuccess(Facebook.login("fb-token-unknown"))
        app.waitForText("Facebook sign-in failed")
        assertEquals(View.INVISIBLE, screen.requireView().findViewById<View>(R.id.signUpFacebook).visibility)
        assertEquals(View.GONE, screen.requireView().findViewById<View>(R.id.signUpOr).visibility)
        assertFalse(accounts.hasAccount())
    }

    @Test
    fun forgottenPasswordGoesFromEmailToCodeToNewPasswordThenSignsIn() {
        val email = AppDriver.email()
        TestBackend.register(email, "old-password")
        val app = AppDriver()
        app.openSignIn()
        app.clickText("Forgot password?")
        app.type(R.id.forgotEmail, email)
        app.click(R.id.forgotPasswordReset)
        app.waitUntil("the code step") { app.viewOrNull<View>(R.id.validateCodeText) != null }
        val code = TestBackend.resetCode(email)
        // Types a code sure to differ from the real one: if the real code is 000000 it types
        // 111111, and any other real code gets 000000.
        app.type(R.id.validateCodeText, if (code == "000000") "111111" else "000000")
        app.click(R.id.validateCodeConfirm)
        app.waitForText("The code is not correct")
        // After the wrong code the code field must still be there, so the flow stays on the code
        // step.
        app.view<EditText>(R.id.validateCodeText)
        app.type(R.id.validateCodeText, code)
        app.click(R.id.validateCodeConfirm)
        app.waitUntil("the new password step") { app.viewOrNull<View>(R.id.newPasswordText) != null }
        app.type(R.id.newPasswordText, "new-password")
        app.click(R.id.newPasswordConfirm)
        // Both conditions are needed: the reset screen must be gone and sign-in back, which is
        // what the Done stage produces by popping the host.
        app.waitUntil("sign-in again") { app.viewOrNull<View>(R.id.newPasswordText) == null && app.viewOrNull<View>(R.id.signInEmail) != null }
        app.signIn(email, "new-password")
        app.atHome()
    }

    @Test
    fun theResetToolbarLeavesTheFlow() {
        val app = AppDriver()
        app.openSignIn()
        app.clickText("Forgot password?")
        app.clickToolbarNavigation(R.id.forgotEmailToolbar)
        app.waitUntil("sign-in") { app.viewOrNull<View>(R.id.forgotEmail) == null }
        app.view<EditText>(R.id.signInEmail)
    }

    @Test
    fun accountShowsTheUserRefusesABlankFieldSavesAndLogsOut() {
        val email = AppDriver.email()
        val token = AppDriver.signedIn(email)
        val app = AppDriver()
        app.atHome()
        app.click(R.id.accountIcon)
        app.waitUntil("the user's names") { app.viewOrNull<EditText>(R.id.fragment_account_email)?.text?.toString() == email }
        assertEquals("Pat", app.view<EditText>(R.id.fragment_account_first).text.toString())
        assertEquals("Doe", app.view<EditText>(R.id.fragment_account_last).text.toString())

        // Clearing the first name must be refused with a message and nothing saved.
        app.type(R.id.fragment_account_first, "")
        app.click(R.id.fragment_account_save_button)
        app.waitForText("First name cannot be blank")

        app.type(R.id.fragment_account_first, "Robin")
        app.click(R.id.fragment_account_save_button)
        app.waitUntil("the account screen to close") { app.viewOrNull<View>(R.id.fragment_account_first) == null }
        // Reads the user back from the backend with the same token, so the saved name is checked
        // at the server, not just on screen.
        assertEquals("Robin", TestBackend.call("GET", "/user/me", token = token).getString("first_name"))

        app.click(R.id.accountIcon)
        app.click(R.id.fragment_account_toolbar_log_out)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The log-out confirmation is an AlertDialog, found through Robolectric's latest-dialog
        // shadow and confirmed with its positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitForText("Sign up")
        // Waited on rather than asserted once, since the account may be removed after the sign-up
        // screen appears.
        app.waitUntil("the account to go") { !accounts.hasAccount() }
    }

    @Test
    fun changePasswordRefusesAMismatchAndAWrongOldPasswordThenChangesIt() {
        val email = AppDriver.email()
        AppDriver.signedIn(email, "old-password")
        val app = AppDriver()
        app.atHome()
        app.click(R.id.accountIcon)
        app.clickText("Change password")
        app.type(R.id.changePasswordOldText, "old-password")
        app.type(R.id.changePasswordNewText, "new-password")
        app.type(R.id.changePasswordConfirmText, "other-password")
        app.click(R.id.changePasswordSave)
        app.waitForText("New passwords do not much")
        // A message asked for while another shows waits in Material's queue, where it can be lost.
        app.waitUntil("the message to go") { !app.hasText("New passwords do not much") }

        // Only the old and confirm fields are retyped; the new field still holds new-password from
        // the first attempt, so the two new fields now match.
        app.type(R.id.changePasswordOldText, "wrong-password")
        app.type(R.id.changePasswordConfirmText, "new-password")
        app.click(R.id.changePasswordSave)
        app.waitForText("Your old password is incorrect")

        // New and confirm already match, so fixing the old password alone makes this attempt
        // succeed.
        app.type(R.id.changePasswordOldText, "old-password")
        app.click(R.id.changePasswordSave)
        app.waitUntil("the screen to close") { app.viewOrNull<View>(R.id.changePasswordOldText) == null }
        // Signs in on the backend with the new password as the final check that the change was
        // stored.
        TestBackend.call("POST", "/auth/login", """{"email":"$email","password":"new-password"}""")
    }

    @Test
    fun callsCarryTheStoredTokenAndTheAuthenticatorAnswersForTheAccountType() {
        val email = AppDriver.email()
        AppDriver.signedIn(email)
        val app = AppDriver()
        app.atHome()
        // Waits for successful story feed and deck requests in the server log, made while the
        // stored account is signed in.
        app.waitUntil("the feed and decks") {
            TestBackend.server.log.any { it.startsWith("GET /v2/stories/latest") && it.endsWith("-> 200") } &&
                TestBackend.server.log.any { it.startsWith("GET /decks?") && it.endsWith("-> 200") }
        }

        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AccountService::class.java).create().get()
        // Binding with the authenticator action must return a binder, which is how the system
        // reaches the authenticator.
        assertNotNull(service.onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)))
        val type = "com.zendavia.ati.account"
        // Called directly with a null response; the same string serves as account type and token
        // type, and the answer must carry the stored token.
        val answer = AtiAccountAuthenticator(context, Handler(Looper.getMainLooper()))
            .getAuthToken(null, Account(email, type), type, null)
        assertEquals(accounts.getUserAuthToken(), answer.getString(AccountManager.KEY_AUTHTOKEN))
        // No login intent when a token exists, since getAuthToken only adds one when the peek
        // finds nothing.
        assertNull(answer.getParcelable<Intent>(AccountManager.KEY_INTENT))
    }
}
