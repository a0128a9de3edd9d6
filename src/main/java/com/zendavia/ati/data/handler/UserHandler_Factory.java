/*
 * Creates UserHandler objects around a UserApi obtained from one stored provider.
 */
package com.zendavia.ati.data.handler;

import com.zendavia.ati.data.api.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserHandler_Factory implements Factory<UserHandler> {
  private final Provider<UserApi> userApiProvider;

  public UserHandler_Factory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserHandler get() {
    // Resolves the provider afresh on each call and returns a new UserHandler. newInstance does
    // the same from a ready UserApi.
    return newInstance(userApiProvider.get());
  }

  public static UserHandler_Factory create(Provider<UserApi> userApiProvider) {
    return new UserHandler_Factory(userApiProvider);
  }

  public static UserHandler newInstance(UserApi userApi) {
    return new UserHandler(userApi);
  }
}
