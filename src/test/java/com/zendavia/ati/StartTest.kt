/*
 * Starts the app with and without a stored account and checks its first screen. Without one it
 * shows the welcome screen with both logos and the sign-in choices; with one it opens home. One
 * test pins two resource ids to fixed numbers.
 */
package com.zendavia.ati

import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AtiTestRunner::class)
class StartTest {

    @Test
    fun withoutAccountTheWelcomeScreenShowsLogosSignInAndSignUp() {
        val app = AppDriver()
        app.waitForText("Sign up")
        assertTrue(app.hasText("Sign in"))
        app.view<ImageView>(R.id.atiLogo)
        app.view<ImageView>(R.id.barstoolLogo)
    }

    @Test
    fun withStoredAccountTheAppOpensHome() {
        AppDriver.signedIn()
        val app = AppDriver()
        app.waitForText("Start playing")
        assertTrue(app.hasText("Decks"))
    }

    @Test
    fun bannerIdsKeepTheValuesTheAdapterLooksUp() {
        // Fails if these ids are renumbered, since the adapter looks them up by these values.
        assertEquals(2131362131, R.id.homeBanner)
        assertEquals(2131362134, R.id.homeTitle)
    }
}
