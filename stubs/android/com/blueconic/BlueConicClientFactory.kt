// Stand-in for the BlueConic SDK, which no registry serves: the client records the events it is
// given instead of sending them.
package com.blueconic

import android.app.Activity

object BlueConicClientFactory {
    private val client = BlueConicClient()

    fun getInstance(activity: Activity): BlueConicClient = client
}

class BlueConicClient {
    val events = mutableListOf<Pair<String, Map<String, String>?>>()

    fun createEvent(name: String, properties: Map<String, String>?) {
        events += name to properties
    }

    fun destroyPlugins() = Unit
}
