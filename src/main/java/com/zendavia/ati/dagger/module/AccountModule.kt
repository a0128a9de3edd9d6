/*
 * Supplies a single AtiAccountManager to the component, built from the context given when the
 * application assembles the component.
 */
package com.zendavia.ati.dagger.module

import android.content.Context
import com.zendavia.ati.account.AtiAccountManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AccountModule(private val context: Context) {

    @Provides
    @Singleton
    fun provideAccountManager(): AtiAccountManager {
        return AtiAccountManager(context)
    }
}
