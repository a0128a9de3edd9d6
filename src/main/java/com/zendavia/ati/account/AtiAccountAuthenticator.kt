/*
 * Lets the Android account system ask this app about its account type without the authenticator
 * ever taking credentials itself. Adding an account, and asking for a token that is not stored,
 * both answer with the app's login intent for AccountManager to launch. A stored token is read
 * with peekAuthToken and returned with the account's name and type. Feature checks always report
 * false, and the credential and property callbacks return null or throw.
 */
package com.zendavia.ati.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.zendavia.ati.ui.AtiActivity

/**
 * Answers the system for this app's account type. Accounts are only created by signing in, so
 * adding one opens the app, and a token is the one AtiAccountManager stored.
 */
class AtiAccountAuthenticator(private val context: Context, private val handler: Handler) :
    AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = Bundle().apply {
        putParcelable(AccountManager.KEY_INTENT, AtiActivity.loginIntent(context))
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ): Bundle = Bundle().apply {
        // peekAuthToken only reads what the account manager already holds, so no request is made
        // here; authTokenType is passed on unchanged, null included.
        val token = AccountManager.get(context).peekAuthToken(account, authTokenType)
        if (token == null) {
            putParcelable(AccountManager.KEY_INTENT, AtiActivity.loginIntent(context))
        } else {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, token)
        }
    }

    /**
     * The token type string serves as its own label, and null stays null.
     */
    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle = Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? =
        throw UnsupportedOperationException()

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null
}
