/*
 * Supplies the analytics service to the fragment base class: injectMembers fetches one instance
 * from the provider and stores it through the static injectAnalyticsService.
 */
package com.zendavia.ati.ui.fragments;

import com.zendavia.ati.lib.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public BaseFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<AnalyticsService> analyticsServiceProvider) {
    return new BaseFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // One provider lookup per injection, stored in the field that the base fragment declares,
    // which every subclass then shares.
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(BaseFragment instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
