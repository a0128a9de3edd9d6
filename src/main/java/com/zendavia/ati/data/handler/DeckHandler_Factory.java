/*
 * Produces DeckHandler objects from a DeckApi and an AtiDatabase. Both are held as providers and
 * resolved only when a handler is requested through get.
 */
package com.zendavia.ati.data.handler;

import com.zendavia.ati.data.api.DeckApi;
import com.zendavia.ati.data.database.AtiDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeckHandler_Factory implements Factory<DeckHandler> {
  private final Provider<DeckApi> deckApiProvider;

  private final Provider<AtiDatabase> databaseProvider;

  public DeckHandler_Factory(Provider<DeckApi> deckApiProvider,
      Provider<AtiDatabase> databaseProvider) {
    this.deckApiProvider = deckApiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DeckHandler get() {
    // Each request resolves both providers again and wraps the results in a new DeckHandler,
    // passing the api first.
    return newInstance(deckApiProvider.get(), databaseProvider.get());
  }

  public static DeckHandler_Factory create(Provider<DeckApi> deckApiProvider,
      Provider<AtiDatabase> databaseProvider) {
    return new DeckHandler_Factory(deckApiProvider, databaseProvider);
  }

  /**
   * Direct construction from already-obtained values, bypassing the providers.
   */
  public static DeckHandler newInstance(DeckApi deckApi, AtiDatabase database) {
    return new DeckHandler(deckApi, database);
  }
}
