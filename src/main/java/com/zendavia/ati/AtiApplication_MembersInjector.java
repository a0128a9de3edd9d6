/*
 * Sets the dispatching injector field on an AtiApplication instance. injectMembers fetches the
 * value from the stored Provider and hands it to a static helper that does the field write, so
 * that write can also run without an injector object.
 */
package com.zendavia.ati;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AtiApplication_MembersInjector implements MembersInjector<AtiApplication> {
  /**
   * Kept as a Provider rather than a resolved injector, so the value is looked up only when
   * injectMembers runs.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectProvider;

  public AtiApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectProvider) {
    this.dispatchingAndroidInjectProvider = dispatchingAndroidInjectProvider;
  }

  public static MembersInjector<AtiApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectProvider) {
    return new AtiApplication_MembersInjector(dispatchingAndroidInjectProvider);
  }

  @Override
  public void injectMembers(AtiApplication instance) {
    // get is called on every injection; unless the provider caches, separate calls may assign
    // different injector objects.
    injectDispatchingAndroidInject(instance, dispatchingAndroidInjectProvider.get());
  }

  public static void injectDispatchingAndroidInject(AtiApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInject) {
    // Writes the field directly, with no null check, so a null argument leaves the field null.
    instance.dispatchingAndroidInject = dispatchingAndroidInject;
  }
}
