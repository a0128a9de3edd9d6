/*
 * Supplies an AnalyticsService by calling AnalyticsModule.provideAnalyticsService on each get. The
 * factory keeps no result between calls, and a null from the module is turned into an exception
 * instead of being passed on.
 */
package com.zendavia.ati.dagger.module;

import com.zendavia.ati.lib.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsServiceFactory implements Factory<AnalyticsService> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsServiceFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsService get() {
    return provideAnalyticsService(module);
  }

  public static AnalyticsModule_ProvideAnalyticsServiceFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnalyticsServiceFactory(module);
  }

  public static AnalyticsService provideAnalyticsService(AnalyticsModule instance) {
    // A null return from the module method fails here with an exception rather than later at the
    // point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsService());
  }
}
