/*
 * Contract for analytics back ends: identify or reset the user, log named events, and record
 * screens as an activity shows them or tears them down.
 */
package com.zendavia.ati.lib.analytics

import android.app.Activity
import android.os.Bundle

import com.zendavia.ati.data.model.User

interface AnalyticsService {
    fun identify(user: User)
    fun track(event: Event, properties: Bundle? = Bundle())
    fun track(activity: Activity, screen: Screen, properties: Bundle? = Bundle())
    fun destroyScreen(activity: Activity, screen: Screen)
    fun reset()
}
