/*
 * Replaces a name's only space with a line break when it sits in the last third, e.g. "Jonathan
 * Li" (threshold (11/3)*2 = 6, space at 8).
 */
package com.zendavia.ati.util

object TextUtils {

    fun fixNameWtf(name: String): String {
        var spaces = 0
        for (i in name.indices) {
            if (name[i] == ' ') spaces++
        }
        return if (spaces == 1 && name.indexOf(' ') >= (name.length / 3) * 2) {
            name.replace(' ', '\n')
        } else {
            name
        }
    }
}
