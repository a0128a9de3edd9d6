/*
 * Serves user data by delegating to UserApi; fetchMe and updateUser pass straight through, so
 * their exceptions reach the caller.
 */
package com.zendavia.ati.data.handler

import com.zendavia.ati.data.api.UserApi
import com.zendavia.ati.data.model.LoadedValue
import com.zendavia.ati.data.model.User
import com.zendavia.ati.data.service.UserService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class UserHandler @Inject constructor(
    private val userApi: UserApi
) : UserService {

    override suspend fun fetchMe(): User {
        return userApi.getMe()
    }

    /**
     * Cold flow: each collection makes a new getMe call and emits a single LoadedValue, an Error
     * instead of throwing.
     */
    override val me: Flow<LoadedValue<User>> = flow {
        emit(try {
            LoadedValue.Value(userApi.getMe())
        } catch (e: Exception) {
            LoadedValue.Error(e)
        })
    }

    override suspend fun updateUser(update: User.Update) {
        userApi.updateMe(update)
    }
}
