/*
 * Checks the app's helper rules directly, without driving screens. It covers push-link parsing,
 * name line breaks, relative times, server error text, the JSON mapping, the feed's paging source
 * and the endless deck adapter. The paging test uses a StoryApi that records each page it is asked
 * for, so it can show which loads reach the network.
 */
package com.zendavia.ati

import com.zendavia.ati.dagger.module.RetrofitModule
import com.zendavia.ati.data.api.StoryApi
import com.zendavia.ati.data.database.Converters
import com.zendavia.ati.data.model.Card
import com.zendavia.ati.data.model.CardContent
import com.zendavia.ati.data.model.CardMediaList
import com.zendavia.ati.data.model.Story
import com.zendavia.ati.data.model.User
import com.zendavia.ati.data.repository.StoryRepository
import com.zendavia.ati.data.service.HomeHeader
import com.zendavia.ati.data.service.ItemRow
import com.zendavia.ati.data.service.TextHeader
import com.zendavia.ati.extensions.getMessage
import com.zendavia.ati.extensions.timeAgoString
import com.zendavia.ati.ui.adapters.GameAdapter
import com.zendavia.ati.util.AtiUrlUtils
import com.zendavia.ati.util.DeckPopup
import com.zendavia.ati.util.Decks
import com.zendavia.ati.util.LaunchApp
import com.zendavia.ati.util.TextUtils
import com.zendavia.ati.util.Videos
import androidx.paging.PagingSource
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException
import retrofit2.Response

/** The rules the jobs rest on: links, names, dates, server errors, JSON, paging, the endless deck. */
@RunWith(AtiTestRunner::class)
class RulesTest {

    @Test
    fun pushLinksAreReadVideosFirstThenDecksWithOrWithoutAnEntitlement() {
        // The path also starts with decks, yet videos wins, so videos is matched first.
        assertEquals(Videos, AtiUrlUtils.parseUrl("https://x.example/decks/videos"))
        // The app's own scheme with host Decks opens the deck list.
        assertEquals(Decks, AtiUrlUtils.parseUrl("atiapp://Decks"))
        // A deck id after decks, whether in the host or in a bare path, opens that deck's popup.
        assertEquals(DeckPopup("deck_game_day"), AtiUrlUtils.parseUrl("https://decks.example/deck_game_day"))
        assertEquals(DeckPopup("deck_game_day"), AtiUrlUtils.parseUrl("decks/deck_game_day"))
        assertEquals(Decks, AtiUrlUtils.parseUrl("decks"))
        // A link containing a space, and any other path, only launch the app.
        assertEquals(LaunchApp, AtiUrlUtils.parseUrl("https://x.example/decks with space"))
        assertEquals(LaunchApp, AtiUrlUtils.parseUrl("https://x.example/news"))
    }

    @Test
    fun aTwoWordNameBreaksOnlyWhenItsSpaceIsLate() {
        // The space in Jonathan Ray sits at index 8 and breaks, while Starter Pack's sits at index
        // 7 and does not; The Big One has two spaces and is left whole.
        assertEquals("Jonathan\nRay", TextUtils.fixNameWtf("Jonathan Ray"))
        assertEquals("Starter Pack", TextUtils.fixNameWtf("Starter Pack"))
        assertEquals("The Big One", TextUtils.fixNameWtf("The Big One"))
    }

    @Test
    fun storyTimesReadAsAgoUntilAWeekThenAsADate() {
        val now = System.currentTimeMillis()
        // A time in the future reads Upcoming rather than a negative age.
        assertEquals("Upcoming", Date(now + 60_000).timeAgoString())
        // 90 seconds rounds down to 1 minute.
        assertEquals("1 minute ago", Date(now - 90_000).timeAgoString())
        // The extra second keeps each case just past its whole unit, away from the boundary.
        assertEquals("2 hours ago", Date(now - 2 * 3_600_000L - 1000).timeAgoString())
        assertEquals("6 days ago", Date(now - 6 * 86_400_000L - 1000).timeAgoString())
        // Past a week the text becomes a three-letter month, the day and a four-digit year.
        assertTrue(Date(now - 8 * 86_400_000L).timeAgoString().matches(Regex("[A-Z][a-z]{2} \\d{1,2}, \\d{4}")))
    }

    @Test
    fun aServerErrorShowsItsMessageOrAFallback() {
        // Builds the exception Retrofit raises for a 400 response with this body.
        fun error(body: String) = HttpException(Response.error<Unit>(400, body.toResponseBody()))
        // The JSON message field is shown as it stands.
        assertEquals("Your old password is incorrect", error("""{"message":"Your old password is incorrect"}""").getMessage())
        // A body without a message, or one that is not JSON at all, yields the fixed fallback
        // string.
        assertEquals("Please try again1", error("{}").getMessage())
        assertEquals("Please try again1", error("<html><body>502 Bad Gateway</body></html>").getMessage())
    }

    @Test
    fun theBackendsJsonIsReadWithSnakeCaseDatesAndCategories() {
        // Uses the Gson that RetrofitModule provides.
        val gson = RetrofitModule().provideGson()
        // Snake-case keys map to camel-case fields.
        val user = gson.fromJson("""{"id":"u","email":"e","first_name":"Pat","last_name":"Doe"}""", User::class.java)
        assertEquals("Pat", user.firstName)
        // A null success field and a numeric status parse without failing.
        assertEquals("m", gson.fromJson("""{"success":null,"status":400,"message":"m"}""", com.zendavia.ati.data.api.Response::class.java).message)
        val story = gson.fromJson("""{"id":"s","title":"t","url":"u","author":{"id":"a","name":"n","avatar":"v"},
            "thumbnail":{"desktop":"d"},"date":"2026-12-17T18:00:00.000Z"}""", Story::class.java)
        // The ISO string with milliseconds and Z is read as a UTC instant.
        assertEquals(1797530400000L, story.date.time)
        // A bare number is taken as epoch milliseconds, so 5 stays 5.
        assertEquals(5L, gson.fromJson("""{"id":"s","title":"t","url":"u","author":{"id":"a","name":"n","avatar":"v"},
            "thumbnail":{"desktop":"d"},"date":5}""", Story::class.java).date.time)
        val card = gson.fromJson("""{"id":"c","content":{"list":[],"main":"m","poll_results":null},"media":{"videos":[]},
            "category":"Poll the Internet","image_url":null}""", Card::class.java)
        // The category's display text maps to its enum constant.
        assertEquals(Card.Category.POLL, card.category)
        // Room's converters must round-trip both the category and a string list.
        assertEquals(card.category, Converters.toCategory(Converters.fromCategory(card.category)))
        assertEquals(listOf("a", "b"), Converters.toStringList(Converters.fromStringList(listOf("a", "b"))))
    }

    @Test
    fun theFeedStartsWithItsHeaderPagesForwardAndStopsOnAnEmptyPage() = runBlocking {
        val asked = mutableListOf<Int>()
        val api = object : StoryApi {
            override suspend fun listLatest(brandId: Int, page: Int, limit: Int, type: String): List<Story> {
                asked += page
                // Page 3 throws, to exercise the error result.
                if (page == 3) throw IllegalStateException("offline")
                return if (page == 1) listOf(Story("s", "t", "u", Story.Author("a", "n", "v"), com.zendavia.ati.data.model.Thumbnail("d"), Date())) else emptyList()
            }
        }
        // A Refresh load with the given key, a load size of 25 and no placeholders.
        fun load(repository: StoryRepository, key: Int?) =
            runBlocking { repository.load(PagingSource.LoadParams.Refresh(key, 25, false)) }

        // The home feed's first load returns only the header rows and calls no API; nextKey 1 then
        // starts the stories.
        val home = load(StoryRepository(api, true), null) as PagingSource.LoadResult.Page
        assertEquals(listOf(HomeHeader, TextHeader(R.string.videos_header)), home.data)
        assertEquals(1, home.nextKey)
        assertTrue(asked.isEmpty())

        // Without the header, a null key loads page 1 as one ItemRow and points on to page 2.
        val first = load(StoryRepository(api, false), null) as PagingSource.LoadResult.Page
        assertTrue(first.data.single() is ItemRow)
        assertEquals(2, first.nextKey)
        // An empty page ends the feed with a null nextKey.
        assertNull((load(StoryRepository(api, false), 2) as PagingSource.LoadResult.Page).nextKey)
        // The thrown exception comes back as an Error result instead of escaping.
        assertTrue(load(StoryRepository(api, false), 3) is PagingSource.LoadResult.Error)
        // The header load asked for nothing, so the API saw pages 1, 2 and 3 in that order.
        assertEquals(listOf(1, 2, 3), asked)
    }

    @Test
    fun theEndlessDeckMapsEveryPositionBackToACardAndAnEmptyDeckHasNone() {
        val adapter = GameAdapter()
        // With no items the count is 0, not the endless count.
        assertEquals(0, adapter.itemCount)
        adapter.items = listOf("a", "b", "c").map { Card(it, CardContent(emptyList(), it, null), CardMediaList(emptyList()), Card.Category.ANSWER, null) }
        assertEquals(Int.MAX_VALUE, adapter.itemCount)
        // Positions wrap by the item count: 7 % 3 = 1 gives b.
        assertEquals("b", adapter.getItem(7).id)
        // Int.MAX_VALUE / 2 = 1073741823 = 3 × 357913941, so the remainder is 0 and the result is
        // a.
        assertEquals("a", adapter.getItem(Int.MAX_VALUE / 2).id)
    }
}
