/*
 * Base for dialog fragments that reports screen analytics and shows coroutine failures to the
 * user. Subclasses set screen. onResume tracks it and onDestroy releases it through the injected
 * AnalyticsService, so injection must happen before onResume. Coroutines launched on scope send
 * uncaught exceptions to showSnackbar. For HTTP errors, showSnackbar reads the server's JSON error
 * body and shows only its "message" field. Helpers hide the soft keyboard and attach text watchers
 * tied to this fragment.
 */
package com.zendavia.ati.ui.fragments

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.util.addLifecycleTextWatcher
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.plus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import javax.inject.Inject

abstract class BaseDialogFragment : DialogFragment() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    open var screen: Screen? = null

    // Lifecycle scope whose uncaught failures are shown in a snackbar.
    val scope by lazy {
        // Adding an element under CoroutineExceptionHandler.Key replaces any handler already in
        // lifecycleScope's context. It sees only uncaught failures of launch-ed coroutines, not
        // cancellations or async results. The scope is built lazily on first access.
        lifecycleScope + object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                showSnackbar(exception)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking happens on every resume, but only when both the activity and screen are
        // non-null.
        activity?.let {
            screen?.let { screen ->
                analyticsService.track(it, screen)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        screen?.let {
            activity?.let { activity -> analyticsService.destroyScreen(activity, it) }
        }
    }

    fun showSnackbar(throwable: Throwable) {
        // Nothing is shown when the view is gone or the throwable has no message, even for an
        // HttpException.
        view?.run {
            throwable.message?.let { message ->
                if (throwable is HttpException) {
                    // A missing error body, or one that is not JSON, reads as an empty object. The
                    // snackbar is then skipped unless the server sent a "message" field.
                    val body = try {
                        // string() consumes the error body, so it cannot be read a second time
                        // afterwards.
                        JSONObject(throwable.response()?.errorBody()?.string() ?: "{}")
                    } catch (e: JSONException) {
                        JSONObject()
                    }
                    if (body.has("message")) {
                        Snackbar.make(
                            this,
                            body.getString("message"),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun dismissKeyboard() {
        val imm =
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java) as InputMethodManager
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    fun EditText.addLifecycleTextWatcher(onTextChanged: (String) -> Unit) {
        addLifecycleTextWatcher(this@BaseDialogFragment, onTextChanged)
    }
}
