/*
 * Pairs an email with a password in one immutable value compared field by field.
 */
package com.zendavia.ati.data.client

data class Credentials(
    val email: String,
    val password: String
)
