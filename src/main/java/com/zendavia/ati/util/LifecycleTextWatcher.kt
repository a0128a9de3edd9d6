/*
 * Adds an EditText extension that reports the full text after every change, but only while the
 * given lifecycle owner is resumed. The watcher is added on ON_RESUME and removed on ON_PAUSE, so
 * edits made while paused are never reported.
 */
package com.zendavia.ati.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

fun EditText.addLifecycleTextWatcher(lifecycleOwner: LifecycleOwner, onTextChanged: (String) -> Unit) {
    val tw = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) = onTextChanged(s.toString())
    }

    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun connectListener() = addTextChangedListener(tw)

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun disconnectListener() = removeTextChangedListener(tw)
    })
}
