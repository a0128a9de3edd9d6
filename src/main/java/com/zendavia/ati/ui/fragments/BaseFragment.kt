/*
 * Base for ordinary fragments, with the same screen tracking and coroutine error handling as the
 * dialog base. Subclasses set screen, which onResume reports and onDestroy releases via the
 * injected AnalyticsService. Uncaught failures from scope reach showSnackbar. It shows a snackbar
 * when the view exists and otherwise a long toast on the context, taking HTTP error text from the
 * getMessage extension.
 */
package com.zendavia.ati.ui.fragments

import android.widget.EditText
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.zendavia.ati.extensions.getMessage
import com.zendavia.ati.lib.analytics.AnalyticsService
import com.zendavia.ati.lib.analytics.Screen
import com.zendavia.ati.util.addLifecycleTextWatcher
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.plus
import retrofit2.HttpException
import javax.inject.Inject

abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var analyticsService: AnalyticsService

    open var screen: Screen? = null

    // Lifecycle scope whose uncaught failures are shown to the user.
    val scope by lazy {
        // The element keyed by CoroutineExceptionHandler.Key overrides any handler in
        // lifecycleScope, and cancellation exceptions never reach it.
        lifecycleScope +
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
                CoroutineExceptionHandler {

                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    showSnackbar(exception)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            screen?.let { screen ->
                analyticsService.track(it, screen)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity may already be null here, in which case destroyScreen is skipped.
        screen?.let { screen ->
            activity?.let { activity ->
                analyticsService.destroyScreen(activity, screen)
            }
        }
    }

    fun showSnackbar(throwable: Throwable) {
        // The view is copied into a local so the null check smart-casts, since view is a property.
        val view = view
        if (view != null) {
            // With a view present, a null message suppresses the snackbar entirely, including for
            // HTTP errors.
            throwable.message?.let { message ->
                if (throwable is HttpException) {
                    Snackbar.make(view, throwable.getMessage(), Snackbar.LENGTH_SHORT).show()
                } else {
                    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
                }
            }
        } else {
            // Without a view, fall back to a toast.
            context?.let { context ->
                val message = if (throwable is HttpException) {
                    throwable.getMessage()
                } else {
                    // When there is no view, non-HTTP failures are logged and shown with a fixed
                    // string.
                    throwable.printStackTrace()
                    "Please try again2"
                }

                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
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

    /**
     * Lets subclasses call editText.addLifecycleTextWatcher { } alone. The two-argument call goes
     * to the imported util function, with this fragment as its first argument.
     */
    fun EditText.addLifecycleTextWatcher(onTextChanged: (String) -> Unit) {
        addLifecycleTextWatcher(this@BaseFragment, onTextChanged)
    }
}
