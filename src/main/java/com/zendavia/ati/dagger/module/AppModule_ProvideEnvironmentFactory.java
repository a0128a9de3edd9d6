/*
 * Supplies an Environment by calling AppModule.provideEnvironment on every get, without keeping
 * the result, and rejects a null return.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.util.Environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEnvironmentFactory implements Factory<Environment> {
  private final AppModule module;

  public AppModule_ProvideEnvironmentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Environment get() {
    return provideEnvironment(module);
  }

  public static AppModule_ProvideEnvironmentFactory create(AppModule module) {
    return new AppModule_ProvideEnvironmentFactory(module);
  }

  public static Environment provideEnvironment(AppModule instance) {
    // Throws when the module method yields null, so consumers never get a null Environment.
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment());
  }
}
