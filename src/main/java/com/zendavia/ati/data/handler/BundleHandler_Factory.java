/*
 * Supplies BundleHandler instances by reading a BundleApi and an AtiDatabase from two providers at
 * the moment get is called, then passing them to the BundleHandler constructor.
 */
package com.zendavia.ati.data.handler;

import com.zendavia.ati.data.api.BundleApi;
import com.zendavia.ati.data.database.AtiDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BundleHandler_Factory implements Factory<BundleHandler> {
  private final Provider<BundleApi> bundleApiProvider;

  private final Provider<AtiDatabase> databaseProvider;

  public BundleHandler_Factory(Provider<BundleApi> bundleApiProvider,
      Provider<AtiDatabase> databaseProvider) {
    this.bundleApiProvider = bundleApiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BundleHandler get() {
    // Providers are read in constructor order, the api first and then the database, and every call
    // returns a new handler.
    return newInstance(bundleApiProvider.get(), databaseProvider.get());
  }

  public static BundleHandler_Factory create(Provider<BundleApi> bundleApiProvider,
      Provider<AtiDatabase> databaseProvider) {
    return new BundleHandler_Factory(bundleApiProvider, databaseProvider);
  }

  /**
   * Builds a handler directly from values that are already resolved, without touching any
   * provider.
   */
  public static BundleHandler newInstance(BundleApi bundleApi, AtiDatabase database) {
    return new BundleHandler(bundleApi, database);
  }
}
