package com.zendavia.ati

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.zendavia.ati.account.AtiAccountManager
import com.zendavia.ati.ui.AtiActivity
import com.zendavia.ati.ui.adapters.GameAdapter
import java.time.Duration
import java.util.UUID
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Drives the app as a person would: launches AtiActivity, waits for the app's background work
 * while the main looper runs, and finds, types into and taps what is shown.
 */
class AppDriver(intent: Intent? = null) {
    init {
        TestBackend.server
    }

    val controller: ActivityController<AtiActivity> =
        (if (intent == null) Robolectric.buildActivity(AtiActivity::class.java)
        else Robolectric.buildActivity(AtiActivity::class.java, intent)).setup()
    val activity: AtiActivity get() = controller.get()

    /** Lets the app's clock run a frame, so its layout and delayed work happen as on a device. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    fun waitUntil(what: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what; shown: ${texts()}")
            Thread.sleep(20)
        }
    }

    /** The roots on screen: the activity's window and any dialog's. */
    private fun roots(): List<View> {
        val dialogs = mutableListOf<Dialog>()
        fun walk(fm: FragmentManager): Unit = fm.fragments.forEach { f: Fragment ->
            if (f is DialogFragment) f.dialog?.takeIf { it.isShowing }?.let { dialogs += it }
            if (f.isAdded) walk(f.childFragmentManager)
        }
        walk(activity.supportFragmentManager)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !in dialogs }?.let { dialogs += it }
        return listOf(activity.window.decorView) + dialogs.map { it.window!!.decorView }
    }

    fun shown(): List<View> {
        val views = mutableListOf<View>()
        fun walk(v: View) {
            if (!v.isShown) return
            views += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots().forEach(::walk)
        return views
    }

    fun texts(): List<String> = shown().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun hasText(text: String) = texts().any { it.contains(text) }

    fun waitForText(text: String, timeoutMs: Long = 15_000) = waitUntil("\"$text\"", timeoutMs) { hasText(text) }

    /** The shown view with this id; the last one found is the topmost. */
    fun <T : View> view(id: Int): T = viewOrNull(id) ?: throw AssertionError(
        "no shown view ${activity.resources.getResourceEntryName(id)}; shown: ${texts()}")

    @Suppress("UNCHECKED_CAST")
    fun <T : View> viewOrNull(id: Int): T? = shown().lastOrNull { it.id == id } as T?

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun clickText(text: String) {
        val target = shown().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" shown; shown: ${texts()}")
        generateSequence<View>(target) { it.parent as? View }.first { it.isClickable }.performClick()
        idle()
    }

    /** Taps a toolbar's navigation button (close, info). */
    fun clickToolbarNavigation(toolbar: Int) {
        (Toolbar::class.java.getDeclaredField("mNavButtonView").apply { isAccessible = true }.get(view<Toolbar>(toolbar)) as View).performClick()
        idle()
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        idle()
    }

    fun gameCards() = view<RecyclerView>(R.id.fragment_game_recycler).adapter as GameAdapter

    /** The card the game shows whole, as GameFragment finds it. */
    fun currentCard(): String {
        val items = gameCards().items
        val position = (view<RecyclerView>(R.id.fragment_game_recycler).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        return items[position % items.size].id
    }

    /** Scrolls the endless deck to the nearest copy of this card. */
    fun showCard(id: String) {
        val recycler = view<RecyclerView>(R.id.fragment_game_recycler)
        val items = gameCards().items
        val position = (recycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        recycler.scrollToPosition(position - position % items.size + items.indexOfFirst { it.id == id })
        waitUntil("card $id") { currentCard() == id }
    }

    /** On the decks tab: opens a deck's popup, taps Start playing and waits for its cards. */
    fun playFromDecks(name: String) {
        waitUntil("the deck list") { viewOrNull<View>(R.id.deckListRecycler) != null && hasText("My decks") }
        val recycler = view<RecyclerView>(R.id.deckListRecycler)
        val tile = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.adapter_deck_list_tile)?.text?.toString()?.replace('\n', ' ') == name }
        tile.performClick()
        waitUntil("the popup") { viewOrNull<TextView>(R.id.deckTitle)?.text?.toString() == name }
        waitForText("Start playing")
        click(R.id.deckStart)
        waitUntil("the game") { viewOrNull<TextView>(R.id.fragment_game_deck_title)?.text?.toString() == name }
        waitUntil("the cards") { gameCards().items.isNotEmpty() }
    }

    companion object {
        fun email() = "user-${UUID.randomUUID()}@example.com"

        /** A user registered at the stand-in and stored in AccountManager, as after signing in. */
        fun signedIn(email: String = email(), password: String = "secret-1"): String {
            val session = TestBackend.register(email, password)
            AtiAccountManager(RuntimeEnvironment.getApplication())
                .setUserAuthToken(email, session.getString("token"))
            return session.getString("token")
        }
    }
}
