/*
 * Derives account-manager identifiers from the application package name. For example, package
 * com.zendavia.ati yields com.zendavia.ati.account, and both functions return that same string.
 */
package com.zendavia.ati.account

import android.content.Context

object AccountConstants{
    fun getAccountType(context: Context): String {
        val appContext = context.applicationContext
        return appContext.packageName + ".account"
    }
    fun getAuthType(context: Context): String {
        val appContext = context.applicationContext
        return appContext.packageName + ".account"
    }
}
