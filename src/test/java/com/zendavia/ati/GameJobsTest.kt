/*
 * Plays the game screens end to end against the test backend. Each test first stores a freshly
 * registered account, then opens AtiActivity on the decks tab and plays a deck by name through
 * AppDriver. It then checks the card deck, the video pages, the share intent or the rules screen.
 * Some checks read TestBackend.server.log to see which requests the app made.
 */
package com.zendavia.ati

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendavia.ati.backend.BackendServer
import com.zendavia.ati.ui.AtiActivity
import com.zendavia.ati.ui.adapters.GameAdapter
import com.zendavia.ati.ui.adapters.PageIndicatorAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Playing a deck and the master deck, card videos, sharing a card and the game rules. */
@RunWith(AtiTestRunner::class)
class GameJobsTest {
    /**
     * Read on each use, since Robolectric gives every test its own application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * The account is stored before AppDriver is built, because AppDriver runs the activity's setup
     * in its constructor.
     */
    private fun play(name: String): AppDriver {
        AppDriver.signedIn()
        return AppDriver(AtiActivity.decksIntent(context)).apply { playFromDecks(name) }
    }

    private fun AppDriver.cards() = gameCards()

    @Test
    fun aDeckPlaysItsCardsShuffledEndlesslyAndTurnsThemFaceUp() {
        val app = play("Starter Pack")
        val adapter = app.cards()
        // Compared as sets, since the order is shuffled; the deck has four distinct cards.
        assertEquals(setOf("C101", "C102", "C103", "C104"), adapter.items.map { it.id }.toSet())
        // A count of Int.MAX_VALUE is how the adapter makes the deck endless, wrapping positions
        // back onto the four items.
        assertEquals(Int.MAX_VALUE, adapter.itemCount)
        // view throws if no card back is shown, so this asserts the card starts face down.
        app.view<View>(R.id.cardBack)

        app.waitUntil("the cards to turn") { app.viewOrNull<View>(R.id.cardFront) != null && app.viewOrNull<View>(R.id.cardBack) == null }
        val shown = app.view<TextView>(R.id.cardText).text.toString()
        // The card text shows the main line, then each list entry on its own line, so the card is
        // found by its main-text prefix.
        val card = adapter.items.first { shown.startsWith(it.content.main) }
        assertEquals((listOf(card.content.main) + card.content.list).joinToString("\n"), shown)
        // With no results view shown, poll is null, and the card's pollResults must then be null
        // too.
        val poll = app.shown().firstOrNull { it.id == R.id.cardResults } as TextView?
        assertEquals(card.content.pollResults, poll?.text?.toString())

        // The video button follows the card shown, not the deck's first: replay until a shuffle
        // puts the one card with videos (C104) in just one of those two places.
        repeat(20) {
            app.idle()
            // On a mismatch exactly one of the two places holds C104, so whether the button is
            // present tells which card it follows.
            if ((app.cards().items.first().id == "C104") != (app.currentCard() == "C104")) {
                assertEquals(app.currentCard() == "C104", app.viewOrNull<View>(R.id.fragment_game_card_video_button) != null)
                return
            }
            // Closing returns to the deck list, and playing again deals the deck in a new order.
            app.click(R.id.fragment_game_toolbar_close)
            app.playFromDecks("Starter Pack")
        }
    }

    @Test
    fun theMasterDeckPlaysTheCardsOfEveryDeckTheUserMayPlay() {
        val app = play("Starter Pack")
        // Closing the game goes back to the deck list, where playFromDecks waits for My decks.
        app.click(R.id.fragment_game_toolbar_close)
        app.playFromDecks("Master Deck")
        assertEquals(setOf("C101", "C102", "C103", "C104", "C201", "C202", "C203"), app.cards().items.map { it.id }.toSet())
        // last picks this play's request; Uri.decode undoes the query escaping so both deck ids
        // can be found in it.
        val request = TestBackend.server.log.last { it.startsWith("GET /decks/all/cards?ids=") }
        assertTrue(request, Uri.decode(request).contains("D1") && Uri.decode(request).contains("D2"))
    }

    @Test
    fun theVideoButtonPlaysTheCardsVideosAndCloseReturns() {
        val app = play("Party Pack")
        app.waitUntil("the video button") { app.viewOrNull<View>(R.id.fragment_game_card_video_button) != null }
        app.click(R.id.fragment_game_card_video_button)
        app.waitUntil("the videos") { app.viewOrNull<View>(R.id.fragment_videos_recycler) != null }
        // One page per video and one indicator entry per page: two each.
        assertEquals(2, app.view<RecyclerView>(R.id.fragment_videos_recycler).adapter!!.itemCount)
        assertEquals(2, (app.view<RecyclerView>(R.id.fragment_videos_indicator).adapter as PageIndicatorAdapter).itemCount)
        // The video screen fetches the card again with its videos populated.
        assertTrue(TestBackend.server.log.any { it.startsWith("GET /cards/C20") && it.contains("populate=media.videos") })
        app.view<ImageButton>(R.id.fragment_videos_toolbar_close).performClick()
        // Close pops back: the video list goes and the game recycler shows again.
        app.waitUntil("the game") { app.viewOrNull<View>(R.id.fragment_videos_recycler) == null && app.viewOrNull<View>(R.id.fragment_game_recycler) != null }
    }

    @Test
    fun shareDrawsTheCardAndOffersItThroughTheFileProvider() {
        val app = play("Starter Pack")
        app.click(R.id.fragment_game_share_button)
        // nextStartedActivity gives the intent the activity started; the share is wrapped in a
        // chooser.
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The read grant lets the receiving app open the content URI.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.zendavia.ati.fileprovider", uri.authority)
        val png = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // The stream holds as many bytes as the image written under the cache folder, so the URI
        // resolves to that file.
        assertEquals(File(context.cacheDir, "images/image.png").length(), png.size.toLong())
        // 0x89 is the first byte of the PNG signature.
        assertEquals(0x89.toByte(), png[0])
    }

    @Test
    fun theRulesShowTitleVideoHeadersTextsAndTableAndCloseReturns() {
        AppDriver.signedIn()
        // No intent, so the app opens home, where Start playing shows.
        val app = AppDriver()
        app.waitForText("Start playing")
        // The home toolbar's navigation button opens the rules.
        app.clickToolbarNavigation(R.id.toolbar)
        app.waitForText("What is this game?")
        // Headers and table cells are separate text views, so each one must match whole.
        listOf("How to play", "How to win", "Players", "Points to win", "3-4", "8", "Party rules").forEach {
            assertTrue(it, app.texts().contains(it))
        }
        assertTrue(app.hasText("The game: each round"))
        val rules = app.view<LinearLayout>(R.id.rulesLayout)
        // Compared by simple name, so only a plain FrameLayout child counts and a subclass does
        // not.
        assertTrue((0 until rules.childCount).any { rules.getChildAt(it).javaClass.simpleName == "FrameLayout" })
        app.clickToolbarNavigation(R.id.rulesToolbar)
        // Home is back once the rules layout is gone and the bottom navigation shows.
        app.waitUntil("home") { app.viewOrNull<View>(R.id.rulesLayout) == null }
        app.view<View>(R.id.bottomNav)
    }
}
