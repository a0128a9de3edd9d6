package com.zendavia.ati.lib.analytics

import android.app.Activity
import android.os.Bundle

import com.zendavia.ati.data.model.User
import com.blueconic.BlueConicClientFactory
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashMap

class FirebaseAnalyticsService(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsService {

    override fun identify(user: User) {
        firebaseAnalytics.setUserId(user.id)
    }

    override fun track(event: Event, properties: Bundle?) {
        firebaseAnalytics.logEvent(event.event.replace("-", "_").replace(" ", "_"), properties)
    }

    override fun track(activity: Activity, screen: Screen, properties: Bundle?) {
        // Hyphens and spaces become underscores to match the event-name style.
        val name = screen.screen.replace("-", "_").replace(" ", "_")
        // With null properties, screen_name is dropped and both events carry no parameters.
        properties?.putString("screen_name", name)

        // BlueConic receives the same Bundle, including screen_name, with every value as a string.
        // It is read before Firebase gets it, since Firebase works on the Bundle on its own thread.
        BlueConicClientFactory.getInstance(activity).createEvent("PAGEVIEW",  properties?.toMap())
        firebaseAnalytics.logEvent("screen_view", properties)
    }

    override fun destroyScreen(activity: Activity, screen: Screen) {
        BlueConicClientFactory.getInstance(activity).destroyPlugins()
    }

    /**
     * A null user id detaches later events from the identified user.
     */
    override fun reset() {
        firebaseAnalytics.setUserId(null)
    }
}

internal fun Bundle.toMap(): Map<String, String> {
    val map = HashMap<String, String>()
    // Every value becomes its string form, and a null value becomes "null".
    keySet().forEach { key: String -> map[key] = "${get(key)}" }

    return map
}
