/*
 * Builds AuthHandler objects from six dependency providers, so a dependency-injection graph can
 * create the handler on demand. The constructor or create only captures the providers. Each get
 * call then pulls one value from every provider and passes them, in a fixed order, to newInstance,
 * which calls the AuthHandler constructor.
 */
package com.zendavia.ati.data.handler;

import com.zendavia.ati.account.AtiAccountManager;
import com.zendavia.ati.data.api.AuthApi;
import com.zendavia.ati.data.service.BundleService;
import com.zendavia.ati.data.service.DeckService;
import com.zendavia.ati.data.service.PurchaseService;
import com.zendavia.ati.lib.analytics.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthHandler_Factory implements Factory<AuthHandler> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AtiAccountManager> accountManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<PurchaseService> purchaseServiceProvider;

  private final Provider<DeckService> deckServiceProvider;

  private final Provider<BundleService> bundleServiceProvider;

  /**
   * Stores the six providers without calling any of them, so nothing is resolved until get runs.
   */
  public AuthHandler_Factory(Provider<AuthApi> authApiProvider,
      Provider<AtiAccountManager> accountManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<DeckService> deckServiceProvider, Provider<BundleService> bundleServiceProvider) {
    this.authApiProvider = authApiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.purchaseServiceProvider = purchaseServiceProvider;
    this.deckServiceProvider = deckServiceProvider;
    this.bundleServiceProvider = bundleServiceProvider;
  }

  @Override
  public AuthHandler get() {
    // Each call constructs a new AuthHandler. Whether the six dependencies are new or shared
    // depends on how each provider behaves. The argument order must match the AuthHandler
    // constructor: api, account manager, analytics, purchase, deck, bundle.
    return newInstance(authApiProvider.get(), accountManagerProvider.get(),
        analyticsServiceProvider.get(), purchaseServiceProvider.get(), deckServiceProvider.get(),
        bundleServiceProvider.get());
  }

  public static AuthHandler_Factory create(Provider<AuthApi> authApiProvider,
      Provider<AtiAccountManager> accountManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<PurchaseService> purchaseServiceProvider,
      Provider<DeckService> deckServiceProvider, Provider<BundleService> bundleServiceProvider) {
    return new AuthHandler_Factory(authApiProvider, accountManagerProvider, analyticsServiceProvider, purchaseServiceProvider, deckServiceProvider, bundleServiceProvider);
  }

  /**
   * Static path that skips the providers entirely, for callers that already hold all six
   * dependencies.
   */
  public static AuthHandler newInstance(AuthApi authApi, AtiAccountManager accountManager,
      AnalyticsService analyticsService, PurchaseService purchaseService,
      DeckService deckService, BundleService bundleService) {
    return new AuthHandler(authApi, accountManager, analyticsService, purchaseService, deckService, bundleService);
  }
}
