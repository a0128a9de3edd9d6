/*
 * Bound service that hands the authenticator's binder to the system account framework. onBind
 * depends on the authenticator already created in onCreate.
 */
package com.zendavia.ati.account

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder

class AccountService: Service() {

    private lateinit var authenticator: AtiAccountAuthenticator

    override fun onCreate() {
        super.onCreate()
        authenticator = AtiAccountAuthenticator(this, Handler())
    }

    override fun onBind(intent: Intent?): IBinder? {
        return authenticator.iBinder
    }
}
