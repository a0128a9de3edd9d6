package com.zendavia.ati.data.service

import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.User
import kotlinx.coroutines.flow.Flow

interface UserService {

    /**
     * Each collection fetches the user again; a failure arrives as LoadedValue.Error.
     */
    val me: Flow<LoadedValue<User>>

    suspend fun fetchMe(): User

    suspend fun updateUser(user: User.Update)
}
