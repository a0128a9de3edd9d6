/*
 * Handles a tapped OneSignal notification by parsing its launch URL into a destination. It then
 * starts AtiActivity on the deck list, a deck popup for an entitlement, the video feed or a plain
 * launch. A null result starts nothing. The new-task flag is needed because the start comes from a
 * plain Context rather than an activity.
 */
package com.zendavia.ati.lib.onesignal

import android.content.Context
import android.content.Intent

import com.zendavia.ati.ui.AtiActivity
import com.zendavia.ati.util.AtiUrlUtils
import com.zendavia.ati.util.DeckPopup
import com.zendavia.ati.util.Decks
import com.zendavia.ati.util.LaunchApp
import com.zendavia.ati.util.Videos
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal

class OneSignalNotificationHandler(private val context: Context) :
    OneSignal.OSNotificationOpenedHandler {

    override fun notificationOpened(result: OSNotificationOpenedResult?) {
        if (result != null) {
            val url = result.notification.launchURL
            val intent = when (val attachment = AtiUrlUtils.parseUrl(url)) {
                Decks -> AtiActivity.decksIntent(context)
                is DeckPopup -> AtiActivity.deckPopup(context, attachment.entitlement)
                LaunchApp -> AtiActivity.newIntent(context)
                Videos -> AtiActivity.videosIntent(context)
            }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
