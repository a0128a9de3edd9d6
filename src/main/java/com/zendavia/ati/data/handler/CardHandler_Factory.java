/*
 * Creates CardHandler objects, each pairing a CardApi with an AtiDatabase. Both are taken from
 * stored providers only when get is called, not when the factory is built.
 */
package com.zendavia.ati.data.handler;

import com.zendavia.ati.data.api.CardApi;
import com.zendavia.ati.data.database.AtiDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardHandler_Factory implements Factory<CardHandler> {
  private final Provider<CardApi> cardApiProvider;

  private final Provider<AtiDatabase> databaseProvider;

  public CardHandler_Factory(Provider<CardApi> cardApiProvider,
      Provider<AtiDatabase> databaseProvider) {
    this.cardApiProvider = cardApiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CardHandler get() {
    // The api provider is read before the database provider. A new CardHandler is returned on
    // every call.
    return newInstance(cardApiProvider.get(), databaseProvider.get());
  }

  public static CardHandler_Factory create(Provider<CardApi> cardApiProvider,
      Provider<AtiDatabase> databaseProvider) {
    return new CardHandler_Factory(cardApiProvider, databaseProvider);
  }

  /**
   * Constructs a handler from ready values, so no provider is involved.
   */
  public static CardHandler newInstance(CardApi cardApi, AtiDatabase database) {
    return new CardHandler(cardApi, database);
  }
}
