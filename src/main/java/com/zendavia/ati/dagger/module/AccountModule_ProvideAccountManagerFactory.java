/*
 * Supplies an AtiAccountManager by calling AccountModule.provideAccountManager on every get. No
 * instance is cached here, and a null result from the module is rejected before it reaches any
 * consumer.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.account.AtiAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_ProvideAccountManagerFactory implements Factory<AtiAccountManager> {
  private final AccountModule module;

  public AccountModule_ProvideAccountManagerFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AtiAccountManager get() {
    return provideAccountManager(module);
  }

  public static AccountModule_ProvideAccountManagerFactory create(AccountModule module) {
    return new AccountModule_ProvideAccountManagerFactory(module);
  }

  public static AtiAccountManager provideAccountManager(AccountModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get never
    // see null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
