/*
 * Wraps the platform AccountManager to keep one user's account and auth token under the
 * package-derived account type. Every read uses the first account of that type. setUserAuthToken
 * creates the account, replaceUserAuthToken refreshes its token, and removeAccount deletes it.
 */
package com.zendavia.ati.account

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context

class AtiAccountManager(private val appContext: Context) {
    private val accountManager: AccountManager = AccountManager.get(appContext)

    fun getUserAuthToken(): String? {
        val accounts = accountManager.getAccountsByType(AccountConstants.getAccountType(appContext))
        return if(accounts.isEmpty()){
            null
        }else{
            // peekAuthToken returns the cached token without prompting the authenticator, and
            // returns null when none is stored.
            accountManager.peekAuthToken(accounts[0], AccountConstants.getAuthType(appContext))
        }
    }

    fun getAuthenticatedUserEmail(): String? {
        val accounts = accountManager.getAccountsByType(AccountConstants.getAccountType(appContext))
        val account = accounts.firstOrNull()
        // Returns the name given to setUserAuthToken, or null when no account of this type exists.
        return account?.name
    }

    @SuppressLint("MissingPermission")
    fun setUserAuthToken(accountName: String, authToken: String) {
        val account = Account(accountName, AccountConstants.getAccountType(appContext))
        // The token is stored only when the account is newly added. If an account with this name
        // already exists, addAccountExplicitly returns false and the old token stays, so updates
        // go through replaceUserAuthToken.
        if(accountManager.addAccountExplicitly(account, null, null)){
            accountManager.setAuthToken(account, AccountConstants.getAuthType(appContext), authToken)
        }
    }

    fun replaceUserAuthToken(accountName: String, authToken: String) {
        val account = Account(accountName, AccountConstants.getAccountType(appContext))
        val accounts = accountManager.getAccountsByType(AccountConstants.getAccountType(appContext))
        if(accounts.isEmpty()){
            return
        }
        getUserAuthToken()?.let {
            accountManager.invalidateAuthToken(AccountConstants.getAccountType(appContext), it)
        }

        accountManager.setAuthToken(account, AccountConstants.getAuthType(appContext), authToken)
    }

    fun hasAccount(): Boolean{
        val accounts = accountManager.getAccountsByType(AccountConstants.getAccountType(appContext))
        return accounts.isNotEmpty()
    }

    fun removeAccount() {
        @Suppress("DEPRECATION")
        val accounts = accountManager.getAccountsByType(AccountConstants.getAccountType(appContext))
        if(accounts.isNotEmpty()) {
            // Only the first account is removed, and no callback reports the outcome.
            accountManager.removeAccount(accounts[0], null, null)
        }
    }
}
