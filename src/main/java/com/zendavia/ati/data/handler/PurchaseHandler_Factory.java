/*
 * Supplies PurchaseHandler instances, pairing a PurchaseApi with an Android Context. Both are
 * taken from providers only when get runs, not when the factory is created.
 */
package com.zendavia.ati.data.handler;

import android.content.Context;

import com.zendavia.ati.data.api.PurchaseApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseHandler_Factory implements Factory<PurchaseHandler> {
  private final Provider<PurchaseApi> purchaseApiProvider;

  private final Provider<Context> contextProvider;

  public PurchaseHandler_Factory(Provider<PurchaseApi> purchaseApiProvider,
      Provider<Context> contextProvider) {
    this.purchaseApiProvider = purchaseApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseHandler get() {
    // Each call yields a new PurchaseHandler. The provider decides which Context it receives, so
    // code holding this factory never chooses it.
    return newInstance(purchaseApiProvider.get(), contextProvider.get());
  }

  public static PurchaseHandler_Factory create(Provider<PurchaseApi> purchaseApiProvider,
      Provider<Context> contextProvider) {
    return new PurchaseHandler_Factory(purchaseApiProvider, contextProvider);
  }

  /**
   * Builds the handler from an api and Context already in hand.
   */
  public static PurchaseHandler newInstance(PurchaseApi purchaseApi, Context context) {
    return new PurchaseHandler(purchaseApi, context);
  }
}
