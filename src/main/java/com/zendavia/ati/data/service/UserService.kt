package com.zendavia.ati.data.service

import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.User
import kotlinx.coroutines.flow.Flow

interface UserService {

    /**
     * The User inside LoadedValue is nullable, while fetchMe returns a non-null User.
     */
    val me: Flow<LoadedValue<User?>>

    suspend fun fetchMe(): User

    suspend fun updateUser(user: User.Update)
}
