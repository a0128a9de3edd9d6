/*
 * Exercises the decks tab from end to end against TestBackend's server. Each test signs a user in
 * with AppDriver.signedIn, launches AtiActivity with an intent, and waits on the deck list
 * adapter's items rather than on fixed delays. Extension helpers on AppDriver read those items,
 * scroll to a tile and tap it, and wait for a popup by its title. describe turns the items into
 * short labels, so one assertion can check the order of a whole list. Tests that stop the server
 * restart it in a finally block on the port from TestBackend.base, so later tests in the same JVM
 * can still reach it.
 */
package com.zendavia.ati

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.auth0.android.jwt.JWT
import com.onesignal.OSNotification
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.revenuecat.purchases.Purchases
import com.zendavia.ati.account.AtiAccountManager
import com.zendavia.ati.backend.BackendServer
import com.zendavia.ati.data.client.JwtData
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.lib.onesignal.OneSignalNotificationHandler
import com.zendavia.ati.ui.AtiActivity
import com.zendavia.ati.ui.adapters.DeckListAdapter
import com.zendavia.ati.ui.viewmodels.BundleItem
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModel
import com.zendavia.ati.ui.viewmodels.DeckListItem
import com.zendavia.ati.ui.viewmodels.LockedDeck
import com.zendavia.ati.ui.viewmodels.MoreDecksItem
import com.zendavia.ati.ui.viewmodels.MyDecksHeader
import com.zendavia.ati.ui.viewmodels.RestorePurchases
import com.zendavia.ati.ui.viewmodels.UserDeck
import com.zendavia.ati.ui.views.AtiButton
import java.net.URI
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The deck list, deck and bundle popups, purchases and restore, push links and offline decks. */
@RunWith(AtiTestRunner::class)
class DeckJobsTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Yields an empty list while the recycler is not shown or has no adapter yet, so waitUntil
     * conditions can poll it before the decks tab is laid out.
     */
    private fun AppDriver.deckItems(): List<DeckListItem> =
        (viewOrNull<RecyclerView>(R.id.deckListRecycler)?.adapter as DeckListAdapter?)?.items.orEmpty()

    /**
     * Ready only once at least one of the user's own decks is listed; a header row alone does not
     * count.
     */
    private fun AppDriver.openDecks() = waitUntil("the deck list") { deckItems().any { it is UserDeck } }

    /**
     * Each item becomes a label that the tests compare as a list; for example, a locked deck with
     * id D3 becomes "locked D3" and the header object becomes "my".
     */
    private fun describe(items: List<DeckListItem>) = items.map {
        // This when is used as a value and has no else branch, so it compiles only while it names
        // every kind of DeckListItem; any new kind must get a label here.
        when (it) {
            MyDecksHeader -> "my"
            MoreDecksItem -> "more"
            is UserDeck -> it.deck.id
            is LockedDeck -> "locked " + it.deck.id
            is BundleItem -> "bundle " + it.bundle.id
            RestorePurchases -> "restore"
        }
    }

    /** Taps a deck's tile in the list. */
    private fun AppDriver.tapDeck(name: String) {
        val recycler = view<RecyclerView>(R.id.deckListRecycler)
        // Locked and unlocked decks are both matched by their display name; the index is then used
        // as an adapter position.
        val index = deckItems().indexOfFirst { (it as? UserDeck)?.deck?.name == name || (it as? LockedDeck)?.deck?.name == name }
        // Scrolling first makes the recycler bind a holder for that position;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the !! below would then fail the test.
        recycler.scrollToPosition(index)
        // Runs layout so that the scrolled-to holder exists before it is looked up.
        idle()
        recycler.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /**
     * The whole title must match, so a popup that still shows another deck does not end the wait.
     */
    private fun AppDriver.waitForPopup(title: String) = waitUntil("the $title popup") {
        viewOrNull<TextView>(R.id.deckTitle)?.text?.toString() == title
    }

    @Test
    fun deckListShowsMyDecksWithTheMasterLastThenLockedDecksBundlesAndRestore() {
        AppDriver.signedIn()
        val app = AppDriver(AtiActivity.decksIntent(context))
        app.openDecks()
        // Bundles can arrive after the decks, so the full order is asserted only once a BundleItem
        // is present.
        app.waitUntil("the bundles") { app.deckItems().any { it is BundleItem } }
        assertEquals(
            listOf("my", "D1", "D2", BackendServer.MASTER_DECK_ID, "more", "locked D3", "locked D4", "locked D5", "bundle B1", "restore"),
            describe(app.deckItems())
        )
        val recycler = app.view<RecyclerView>(R.id.deckListRecycler)
        val adapter = recycler.adapter as DeckListAdapter
        // Creates and binds a fresh holder for the position, whichever rows are on screen, and
        // returns the visibility of its lock icon.
        fun lockOf(position: Int) = adapter.onCreateViewHolder(recycler, adapter.getItemViewType(position))
            .also { adapter.onBindViewHolder(it, position) }.itemView.findViewById<View>(R.id.adapter_deck_list_lock).visibility
        // In the list asserted above, position 5 is "locked D3" and position 1 is D1.
        assertEquals(View.VISIBLE, lockOf(5))
        assertEquals(View.GONE, lockOf(1))

        // After the activity is recreated, openDecks must see the user's decks again or it fails
        // on timeout.
        app.controller.recreate()
        app.openDecks()
    }

    @Test
    fun aFreeDeckOffersStartPlayingAndALockedOneBuyNowWhichBillingLeavesUnpaid() {
        AppDriver.signedIn()
        val app = AppDriver(AtiActivity.decksIntent(context))
        app.openDecks()
        app.tapDeck("Starter Pack")
        app.waitForPopup("Starter Pack")
        // The popup's window must be at least nine tenths of the activity's width; with a 1080 px
        // decor view, for example, 1080 * 9 / 10 = 972 px or more.
        assertTrue(app.view<View>(R.id.deckTitle).rootView.width >= app.activity.window.decorView.width * 9 / 10)
        // The picture loads after the popup opens, so it is polled for.
        app.waitUntil("the deck's picture") { app.view<ImageView>(R.id.deckImage).drawable != null }
        assertTrue(app.hasText("The classic questions"))
        assertTrue(app.hasText("Start playing"))
        app.click(R.id.deckDismiss)
        // The same deck tapped again opens its popup again.
        app.waitUntil("the popup to close") { app.viewOrNull<View>(R.id.deckTitle) == null }
        app.tapDeck("Starter Pack")
        app.waitForPopup("Starter Pack")
        app.click(R.id.deckDismiss)

        // After Dark is D3, which the last assertion shows is still locked, so its button offers
        // the purchase with its price.
        app.tapDeck("After Dark")
        app.waitForPopup("After Dark")
        app.waitForText("Buy now $2.99")
        app.click(R.id.deckStart)
        // The store the app has by default does not pay, so the purchase ends in this message.
        app.waitForText("The payment was not completed.")
        val button = app.view<AtiButton>(R.id.deckStart)
        // After the failed payment the button hides its progress text and shows the price again,
        // and D3 stays locked in the list.
        assertEquals(View.GONE, button.findViewById<View>(R.id.progressText).visibility)
        assertTrue(app.hasText("Buy now $2.99"))
        assertTrue(app.deckItems().any { it is LockedDeck && it.deck.id == "D3" })
    }

    @Test
    fun aPaidPurchaseIsRecordedAtTheBackendSyncedAndOpensTheDeck() {
        AppDriver.signedIn()
        val app = AppDriver(AtiActivity.decksIntent(context))
        app.openDecks()
        // The store is saved so that the finally block can put it back for the tests that run
        // after this one.
        val billing = Purchases.sharedInstance
        val unpaid = billing.store
        // Test code alone pays: the store charges and answers with an order.
        billing.store = Purchases.Store { _, sku -> Purchase(JSONObject().put("orderId", "GPA.1").put("productId", sku.sku).toString(), "signature") }
        try {
            app.tapDeck("After Dark")
            app.waitForText("Buy now $2.99")
            app.click(R.id.deckStart)
            // Reaching the game with this deck's title shows that the purchase unlocked it.
            app.waitUntil("the game") { app.viewOrNull<TextView>(R.id.fragment_game_deck_title)?.text?.toString() == "After Dark" }
        } finally {
            billing.store = unpaid
        }
        // The server log holds lines such as "POST /purchases -> 200"; a match shows the backend
        // accepted the purchase.
        assertTrue(TestBackend.server.log.any { it.startsWith("POST /purchases -> 200") })
        val accounts = AtiAccountManager(context)
        // The token is synced in the background, so the stored token is polled until its data
        // claim, read as JwtData, lists D3.
        app.waitUntil("the synced token") {
            JWT(accounts.getUserAuthToken()!!).getClaim("data").asObject(JwtData::class.java)!!.deckIds.contains("D3")
        }
    }

    @Test
    fun aBundleOffersBuyNowWhichBillingLeavesUnpaid() {
        AppDriver.signedIn()
        val app = AppDriver(AtiActivity.decksIntent(context))
        app.waitUntil("the bundles") { app.deckItems().any { it is BundleItem } }
        val recycler = app.view<RecyclerView>(R.id.deckListRecycler)
        // tapDeck matches only decks, so the bundle's row is found by its type, scrolled to and
        // tapped directly.
        val index = app.deckItems().indexOfFirst { it is BundleItem }
        recycler.scrollToPosition(index)
        app.idle()
        recycler.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        app.waitUntil("the bundle popup") { app.viewOrNull<TextView>(R.id.bundleTitle)?.text?.toString() == "Weekend Bundle" }
        app.waitForText("Buy now $3.99")
        // As with the locked deck, the default store leaves the bundle unpaid.
        app.click(R.id.bundlePurchase)
        app.waitForText("The payment was not completed.")
    }

    @Test
    fun restoringBringsTheRecordedPurchasesAndUnlocksTheirDecks() {
        // The token is kept so that purchases can be recorded at the backend as this user.
        val token = AppDriver.signedIn()
        val app = AppDriver(AtiActivity.decksIntent(context))
        app.waitUntil("the bundles") { app.deckItems().any { it is BundleItem } }
        // These purchases are recorded straight at the backend, so the list does not change on its
        // own: D3 stays locked until restore runs.
        TestBackend.call("POST", "/purchases", """{"entitlementId":"deck_after_dark","transactionId":"t-1"}""", token)
        TestBackend.call("POST", "/purchases", """{"entitlementId":"bundle_weekend","transactionId":"t-2"}""", token)
        assertTrue(describe(app.deckItems()).contains("locked D3"))

        // The restore row is last, so the list is scrolled to the end, where clickText can find it
        // among the shown views.
        app.view<RecyclerView>(R.id.deckListRecycler).scrollToPosition(app.deckItems().size - 1)
        app.idle()
        app.clickText("Restore purchases")
        app.waitUntil("the restored decks") { app.deckItems().none { it is LockedDeck } }
        // After restore no deck is locked, the "more" row and the bundle are gone, and D1 to D5
        // come first with the master deck after them.
        assertEquals(listOf("my", "D1", "D2", "D3", "D4", "D5", BackendServer.MASTER_DECK_ID, "restore"), describe(app.deckItems()))

        // The master deck now holds the restored deck's cards, online and from the stored copy.
        fun AppDriver.playMasterDeck() {
            // Opens the master deck through the activity itself, not through the deck list.
            activity.onDeckSelected(BackendServer.MASTER_DECK_ID, true)
            waitUntil("the restored cards in the master deck") {
                viewOrNull<View>(R.id.fragment_game_recycler) != null && gameCards().items.map { it.id }.containsAll(listOf("C301", "C302", "C303"))
            }
        }
        app.playMasterDeck()
        // The first activity is taken to destroyed before the server stops, so only the second
        // instance runs while the backend is unreachable.
        app.controller.pause().stop().destroy()
        TestBackend.server.stop()
        try {
            val offline = AppDriver(AtiActivity.decksIntent(context))
            offline.openDecks()
            offline.playMasterDeck()
        } finally {
            // Restarting on the same port keeps TestBackend.base valid for later tests, even when
            // the offline part fails.
            TestBackend.server.start(URI(TestBackend.base).port)
        }
    }

    @Test
    fun pushLinksOpenTheVideosTabTheDecksTabADeckPopupOrTheStart() {
        // Collects, in order, the intents that the notification handler starts, one for each
        // opened link.
        val opened = mutableListOf<android.content.Intent>()
        fun open(url: String) {
            // OSNotification's JSON constructor is not public, so reflection builds one; the link
            // goes under "u" in the payload's custom field.
            val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java).apply { isAccessible = true }
                .newInstance(JSONObject().put("custom", JSONObject().put("i", "n-1").put("u", url).toString()))
            OneSignalNotificationHandler(context).notificationOpened(
                OSNotificationOpenedResult(notification, OSNotificationAction(OSNotificationAction.ActionType.Opened, null)))
            // nextStartedActivity removes and returns the oldest intent the application started,
            // so each call gets the intent for this link.
            opened += shadowOf(context).nextStartedActivity
        }
        open("https://example.com/videos/latest")
        open("atiapp://decks")
        open("atiapp://decks/deck_after_dark")
        // A link that the handler does not route falls back to the app's start intent, as the last
        // expected entry shows.
        open("https://example.com/news")
        val expected = listOf(AtiActivity.videosIntent(context), AtiActivity.decksIntent(context),
            AtiActivity.deckPopup(context, "deck_after_dark"), AtiActivity.newIntent(context))
        // Intent has no content equality, so intents are compared by their component and by their
        // extras turned into maps.
        expected.zip(opened).forEach { (want, got) ->
            assertEquals(want.component, got.component)
            assertEquals(want.extras?.keySet()?.associateWith { want.extras!!.get(it) }, got.extras?.keySet()?.associateWith { got.extras!!.get(it) })
        }

        AppDriver.signedIn()
        // The intent from the deck link is launched as it is, to check that it opens that deck's
        // popup.
        val app = AppDriver(opened[2])
        app.waitForPopup("After Dark")

        // A deck that arrives while the app is in the background opens when it comes back.
        app.click(R.id.deckDismiss)
        app.controller.pause().stop()
        // While the activity is stopped, the wait reads DeckPopupViewModel's LoadedValue until it
        // holds D5, rather than reading the screen.
        app.activity.displayDeck("D5")
        val popup = ViewModelProvider(app.activity)[DeckPopupViewModel::class.java]
        app.waitUntil("the deck while stopped") { (popup.deck.value as? LoadedValue.Value)?.value?.id == "D5" }
        app.idle()
        app.controller.start().resume()
        // D5's title is Screen Time, so this popup is the deck that arrived while the activity was
        // stopped.
        app.waitForPopup("Screen Time")
    }

    @Test
    fun decksBundlesCardsAndVideosFetchedOnceShowWhenTheBackendIsDown() {
        AppDriver.signedIn()
        val first = AppDriver(AtiActivity.decksIntent(context))
        // The online run loads the decks, the bundles, a deck's cards and a card's videos, which
        // the offline run below must show again.
        first.waitUntil("the bundles") { first.deckItems().any { it is BundleItem } }
        first.playFromDecks("Party Pack")
        first.waitUntil("the video button") { first.viewOrNull<View>(R.id.fragment_game_card_video_button) != null }
        // The card set and the card now on screen are kept to compare with the offline run.
        val cards = first.gameCards().items.map { it.id }.toSet()
        val fetched = first.currentCard()
        first.click(R.id.fragment_game_card_video_button)
        first.waitUntil("the videos") { first.viewOrNull<View>(R.id.fragment_videos_recycler) != null }
        first.controller.pause().stop().destroy()

        val server = TestBackend.server
        server.stop()
        try {
            val app = AppDriver(AtiActivity.decksIntent(context))
            // Offline, only a subset of labels is required, including a locked deck and the
            // bundle.
            app.waitUntil("the stored decks") { describe(app.deckItems()).containsAll(listOf("D1", "D2", "locked D3", "bundle B1")) }
            app.playFromDecks("Party Pack")
            // Compared as sets, so the offline deck may hold its cards in another order.
            assertEquals(cards, app.gameCards().items.map { it.id }.toSet())
            // The offline deck can start on another card, so it is scrolled to the card whose
            // videos were fetched.
            app.showCard(fetched)
            app.waitUntil("the video button") { app.viewOrNull<View>(R.id.fragment_game_card_video_button) != null }
            app.click(R.id.fragment_game_card_video_button)
            // The videos list must hold two items, read from what the first run fetched.
            app.waitUntil("the stored videos") { app.viewOrNull<RecyclerView>(R.id.fragment_videos_recycler)?.adapter?.itemCount == 2 }
        } finally {
            // Restarting on the same port keeps TestBackend.base valid for later tests, even when
            // the offline part fails.
            server.start(URI(TestBackend.base).port)
        }
    }
}
