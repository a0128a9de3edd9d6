package com.zendavia.ati

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import java.util.Date

/**
 * What Facebook hands a screen after a sign-in: a LoginResult with an access token, given to the
 * FacebookCallback that the screen registered with its login button.
 */
object Facebook {
    @Suppress("UNCHECKED_CAST")
    fun callbackOf(screen: Fragment): FacebookCallback<LoginResult> {
        val manager = (screen.javaClass.getDeclaredField("cm\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>).value
        val callbacks = CallbackManagerImpl::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(manager) as Map<*, *>
        val registered = callbacks.values.single()!!
        return registered.javaClass.getDeclaredField("val\$callback").apply { isAccessible = true }.get(registered) as FacebookCallback<LoginResult>
    }

    fun login(token: String) = LoginResult(
        AccessToken(token, FacebookSdk.getApplicationId(), "fb-user", listOf("email"), null, null, null,
            Date(System.currentTimeMillis() + 3_600_000), null, null),
        setOf("email"), emptySet()
    )
}
