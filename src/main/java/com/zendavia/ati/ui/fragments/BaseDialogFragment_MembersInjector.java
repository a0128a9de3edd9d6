/*
 * Supplies the analytics service to the dialog fragment base class: injectMembers fetches it from
 * its provider and stores it through injectAnalyticsService.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.lib.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BaseDialogFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new BaseDialogFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  /**
   * Being static, this can be called without an injector instance; it assigns the field directly,
   * so the field must not be private and a null argument is stored as is.
   */
  public static void injectAnalyticsService(BaseDialogFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
