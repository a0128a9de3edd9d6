/*
 * Tests the home and videos feeds and the story page against TestBackend's server. Each test signs
 * in, launches AtiActivity with the start or videos intent, and waits until story titles are
 * shown. The helpers read the stories recycler and the titles on screen, and count how many
 * requests for a given page appear in the server's log. pull starts a refresh by setting the
 * refreshing flag and calling SwipeRefreshLayout's private listener, so tests can wait for a new
 * page-1 request and for the spinner to stop.
 */
package com.zendavia.ati

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.zendavia.ati.account.AtiAccountManager
import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.Event
import com.zendavia.ati.ui.AtiActivity
import com.zendavia.ati.ui.fragments.HomeHostFragment
import com.zendavia.ati.ui.fragments.StoriesFragment
import com.zendavia.ati.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tab's banner and feed, the videos tab and the story page. */
@RunWith(AtiTestRunner::class)
class FeedJobsTest {
    /**
     * view fails the test when the feed is not on screen.
     */
    private fun AppDriver.feed(): RecyclerView = view(R.id.fragment_stories_recycler)

    /**
     * Only titles of rows that are shown, in on-screen order; rows scrolled out or not yet bound
     * are left out.
     */
    private fun AppDriver.storyTitles() = shown().filter { it.id == R.id.storyTitle }.map { (it as TextView).text.toString() }

    /**
     * The trailing & keeps page=1 from matching page=10 or page=12.
     */
    private fun storyRequests(page: Int) = TestBackend.server.log.count { it.startsWith("GET /v2/stories/latest") && it.contains("page=$page&") }

    @Test
    fun homeShowsTheBannerTheHeaderAndPagedStoriesAndStartPlayingOpensDecks() {
        AppDriver.signedIn()
        val app = AppDriver()
        app.waitUntil("the first stories") { app.storyTitles().isNotEmpty() }
        // view fails the test unless a view with each of these ids is shown.
        app.view<ImageView>(2131362131)
        app.view<ImageView>(2131362134)
        assertTrue(app.shown().any { it.id == R.id.adapter_header_text && (it as TextView).text.toString() == "Videos" })
        assertTrue(app.storyTitles().first().startsWith("Episode 30"))
        assertTrue(app.view<TextView>(R.id.storyAuthorName).text.isNotBlank())
        assertTrue(app.view<TextView>(R.id.storyDate).text.isNotBlank())

        // Scrolling to the last item makes the feed ask for page 2; the wait ends at exactly 32
        // items, and the log must then show a page-2 request.
        app.feed().scrollToPosition(app.feed().adapter!!.itemCount - 1)
        app.waitUntil("the second page") { app.feed().adapter!!.itemCount == 2 + 30 }
        assertTrue(storyRequests(2) > 0)

        app.feed().scrollToPosition(0)
        // Back at the top, the banner's button is bound again.
        app.waitUntil("the banner") { app.viewOrNull<View>(R.id.startPlaying) != null }
        app.click(R.id.startPlaying)
        // Tab position 1 holds the decks, as the "My decks" text confirms.
        assertEquals(1, app.view<TabLayout>(R.id.bottomNav).selectedTabPosition)
        app.waitForText("My decks")
    }

    /**
     * Sets isRefreshing first, as a swipe would, then calls the private mListener directly; it
     * returns the layout so the caller can wait for isRefreshing to go false.
     */
    private fun AppDriver.pull(): SwipeRefreshLayout {
        val swipe = view<SwipeRefreshLayout>(R.id.fragment_stories_swipe_refresh)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return swipe
    }

    @Test
    fun pullToRefreshReloadsAndStopsAndARefreshErrorShowsItsMessage() {
        val email = AppDriver.email()
        AppDriver.signedIn(email)
        val home = AppDriver()
        home.waitUntil("the first stories") { home.storyTitles().isNotEmpty() }
        // Taken before the pull, so the wait below needs a new page-1 request and not the first
        // load's.
        val firstPages = storyRequests(1)
        val swipe = home.pull()
        home.waitUntil("the reload") { storyRequests(1) > firstPages && !swipe.isRefreshing }

        val videos = AppDriver(AtiActivity.videosIntent(RuntimeEnvironment.getApplication()))
        videos.waitUntil("the videos feed") { videos.storyTitles().isNotEmpty() }
        // Replacing the stored token with an invalid one makes the next feed request fail, and the
        // feed then shows its HTTP 401 message.
        AtiAccountManager(RuntimeEnvironment.getApplication()).replaceUserAuthToken(email, "not-a-token")
        videos.pull()
        videos.waitForText("HTTP 401")
    }

    @Test
    fun videosTabHasNoBannerAndItsButtonOpensTheChannel() {
        AppDriver.signedIn()
        val app = AppDriver(AtiActivity.videosIntent(RuntimeEnvironment.getApplication()))
        app.waitUntil("the videos feed") { app.storyTitles().isNotEmpty() }
        // Tab position 2 holds the videos.
        assertEquals(2, app.view<TabLayout>(R.id.bottomNav).selectedTabPosition)
        // The videos feed shows neither the view with this numeric id nor the header text row.
        assertNull(app.viewOrNull<View>(2131362131))
        assertNull(app.viewOrNull<View>(R.id.adapter_header_text))
        app.click(R.id.fragment_stories_youtube)
        // The button starts an ACTION_VIEW intent for Constants.ATI_YOUTUBE_LINK.
        val opened = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse(Constants.ATI_YOUTUBE_LINK), opened.data)
    }

    @Test
    fun aStoryOpensInTheWebViewAndCloseReturnsToTheFeed() {
        AppDriver.signedIn()
        val app = AppDriver()
        app.waitUntil("the first stories") { app.storyTitles().isNotEmpty() }
        // single fails unless exactly one resumed StoriesFragment sits under HomeHostFragment.
        val feed = app.activity.supportFragmentManager.fragments.filterIsInstance<HomeHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<StoriesFragment>().single { it.isResumed }
        val events = mutableListOf<Pair<Event, Bundle?>>()
        val analytics = feed.analyticsService
        // Passes every call on to the real service and records each tracked event with its
        // properties, so the test can check what tapping a story logs.
        feed.analyticsService = object : AnalyticsService by analytics {
            override fun track(event: Event, properties: Bundle?) {
                events += event to properties
                analytics.track(event, properties)
            }
        }
        val story = app.shown().first { it.id == R.id.storyTitle }
        // Starting at the title itself, the tap goes to the nearest view that has a click
        // listener.
        generateSequence(story) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        app.waitUntil("the story page") { app.viewOrNull<WebView>(R.id.webView) != null }
        // The first story's page is S01 at the backend's address.
        assertEquals(TestBackend.base + "/stories/S01", shadowOf(app.view<WebView>(R.id.webView)).lastLoadedUrl)
        // Exactly one event is tracked, and its video_name is the tapped title.
        assertEquals(Event.VIDEO_SELECTED, events.single().first)
        assertEquals((story as TextView).text.toString(), events.single().second!!.getString("video_name"))

        // The toolbar's navigation button closes the page; the wait then needs the web view gone
        // and the feed's titles back.
        app.clickToolbarNavigation(R.id.webViewToolbar)
        app.waitUntil("the feed") { app.viewOrNull<WebView>(R.id.webView) == null && app.storyTitles().isNotEmpty() }
    }
}
