/*
 * Produces the AtiInterceptor binding. get() pulls an AtiAccountManager from its provider and
 * hands it, with the stored InterceptorModule, to the static provideAtiInterceptor, which calls
 * the module and refuses a null.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.account.AtiAccountManager;
import com.zendavia.ati.network.interceptor.AtiInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterceptorModule_ProvideAtiInterceptorFactory implements Factory<AtiInterceptor> {
  private final InterceptorModule module;

  /**
   * Held as a Provider rather than an instance, so the account manager is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<AtiAccountManager> accountManagerProvider;

  public InterceptorModule_ProvideAtiInterceptorFactory(InterceptorModule module,
      Provider<AtiAccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AtiInterceptor get() {
    return provideAtiInterceptor(module, accountManagerProvider.get());
  }

  public static InterceptorModule_ProvideAtiInterceptorFactory create(InterceptorModule module,
      Provider<AtiAccountManager> accountManagerProvider) {
    return new InterceptorModule_ProvideAtiInterceptorFactory(module, accountManagerProvider);
  }

  /**
   * Static, so a caller that already holds the module and an account manager can build the
   * interceptor without a factory object.
   */
  public static AtiInterceptor provideAtiInterceptor(InterceptorModule instance,
      AtiAccountManager accountManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideAtiInterceptor(accountManager));
  }
}
