/*
 * Supplies the AtiDatabase binding from DatabaseModule. get() forwards to the static
 * provideDatabase, which calls the module's method and rejects a null return.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.data.database.AtiDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AtiDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public AtiDatabase get() {
    return provideDatabase(module);
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseFactory(module);
  }

  /**
   * Nothing is cached here: each call asks the module again, and a null database throws
   * NullPointerException.
   */
  public static AtiDatabase provideDatabase(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase());
  }
}
