/*
 * Extension helpers that show a fragment in the nav_host_fragment container. The Fragment and
 * activity overloads only choose a FragmentManager (the parent one or the support one) and pass
 * every argument on to the FragmentManager version. That version can first empty the whole back
 * stack, then builds one transaction with optional animations and commits it.
 */
package com.zendavia.ati.ui.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zendavia.ati.R

fun Fragment.navigate(
    add: Boolean = false,
    popBackStack: Boolean = false,
    addToBackStack: Boolean = true,
    to: Fragment,
    transition: Transitions? = null,
) = parentFragmentManager.navigate(add, popBackStack, addToBackStack, to, transition)

fun AppCompatActivity.navigate(
    add: Boolean = false,
    popBackStack: Boolean = false,
    addToBackStack: Boolean = true,
    to: Fragment,
    transition: Transitions? = null,
) = supportFragmentManager.navigate(add, popBackStack, addToBackStack, to, transition)

fun FragmentManager.navigate(
    add: Boolean = false,
    popBackStack: Boolean = false,
    addToBackStack: Boolean = true,
    to: Fragment,
    transition: Transitions? = null,
) {
    // The fragment's class name becomes the name of the back stack entry.
    val name = to.javaClass.name

    if (popBackStack && backStackEntryCount > 0) {
        val count = backStackEntryCount
        // popBackStackImmediate runs synchronously, so with three entries it pops three times and
        // the stack is empty before the new transaction starts.
        repeat(count) {
            popBackStackImmediate()
        }
    }

    beginTransaction().apply {
        if (addToBackStack) addToBackStack(name)
        transition?.let {
            setCustomAnimations(
                it.nextEnter,
                it.currentExit,
                it.popEnter,
                it.popExit
            )
        }
        // add leaves the current fragment in place under the new one, while replace removes it.
        if (add) add(R.id.nav_host_fragment, to)
        else replace(R.id.nav_host_fragment, to)
    }.commit()
}

val slideFromLeft = Transitions(
    R.anim.slide_in_from_left,
    R.anim.slide_out_to_right,
    R.anim.slide_in_from_right,
    R.anim.slide_out_to_left
)

/**
 * The zeros mean the screen underneath gets no animation; only the new screen slides in and, when
 * popped, slides out.
 */
val slideUp = Transitions(
    R.anim.slide_in_up,
    0,
    0,
    R.anim.slide_out_down,
)
