/*
 * Produces the BarstoolInterceptor binding from InterceptorModule, using an account manager and an
 * Environment. The constructor only stores the module and the two providers. get() resolves both
 * providers and calls the static provideBarstoolInterceptor, which delegates to the module and
 * throws NullPointerException on a null result.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.account.AtiAccountManager;
import com.zendavia.ati.network.interceptor.BarstoolInterceptor;
import com.zendavia.ati.util.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterceptorModule_ProvideBarstoolInterceptorFactory implements Factory<BarstoolInterceptor> {
  private final InterceptorModule module;

  private final Provider<AtiAccountManager> accountManagerProvider;

  private final Provider<Environment> environmentProvider;

  public InterceptorModule_ProvideBarstoolInterceptorFactory(InterceptorModule module,
      Provider<AtiAccountManager> accountManagerProvider,
      Provider<Environment> environmentProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public BarstoolInterceptor get() {
    // Java evaluates arguments left to right, so on each call the account manager provider is
    // queried before the environment provider.
    return provideBarstoolInterceptor(module, accountManagerProvider.get(), environmentProvider.get());
  }

  public static InterceptorModule_ProvideBarstoolInterceptorFactory create(InterceptorModule module,
      Provider<AtiAccountManager> accountManagerProvider,
      Provider<Environment> environmentProvider) {
    return new InterceptorModule_ProvideBarstoolInterceptorFactory(module, accountManagerProvider, environmentProvider);
  }

  public static BarstoolInterceptor provideBarstoolInterceptor(InterceptorModule instance,
      AtiAccountManager accountManager, Environment environment) {
    // Compared with the AtiInterceptor factory, the only added input is the Environment.
    return Preconditions.checkNotNullFromProvides(instance.provideBarstoolInterceptor(accountManager, environment));
  }
}
