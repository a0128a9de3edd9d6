package com.zendavia.ati.data.model

/**
 * The signed-in user as the backend sends it; Update is the body of user/me.
 */
data class User(
    val id: String,
    val email: String,
    val firstName: String,
    val lastName: String
) {
    data class Update(
        val email: String,
        val firstName: String,
        val lastName: String
    )
}
