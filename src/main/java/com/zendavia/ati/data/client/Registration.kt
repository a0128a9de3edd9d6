/*
 * Groups first name, last name, email and password in one immutable value with field-wise
 * equality.
 */
package com.zendavia.ati.data.client

data class Registration(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String
)
