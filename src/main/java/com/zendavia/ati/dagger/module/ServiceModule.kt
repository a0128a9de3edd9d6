/*
 * Tells Dagger which handler class to inject wherever one of the service interfaces is requested,
 * so callers depend only on the interface. Each @Binds method maps an interface to its handler
 * without generated factory code, and @Singleton makes each service one shared instance per
 * component.
 */
package com.zendavia.ati.dagger.module

import com.zendavia.ati.data.handler.AuthHandler
import com.zendavia.ati.data.handler.BundleHandler
import com.zendavia.ati.data.handler.CardHandler
import com.zendavia.ati.data.handler.DeckHandler
import com.zendavia.ati.data.handler.PurchaseHandler
import com.zendavia.ati.data.handler.StoryHandler
import com.zendavia.ati.data.handler.UserHandler
import com.zendavia.ati.data.service.AuthService
import com.zendavia.ati.data.service.BundleService
import com.zendavia.ati.data.service.CardService
import com.zendavia.ati.data.service.DeckService
import com.zendavia.ati.data.service.PurchaseService
import com.zendavia.ati.data.service.StoryService
import com.zendavia.ati.data.service.UserService
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class ServiceModule {

    @Binds
    @Singleton
    abstract fun bindAuthService(authHandler: AuthHandler): AuthService

    @Binds
    @Singleton
    abstract fun bindBundleService(bundleHandler: BundleHandler): BundleService

    @Binds
    @Singleton
    abstract fun bindCardService(cardHandler: CardHandler): CardService

    @Binds
    @Singleton
    abstract fun bindDeckService(deckHandler: DeckHandler): DeckService

    @Binds
    @Singleton
    abstract fun bindPurchaseService(purchaseHandler: PurchaseHandler): PurchaseService

    @Binds
    @Singleton
    abstract fun bindStoryService(storyHandler: StoryHandler): StoryService

    @Binds
    @Singleton
    abstract fun bindUserService(userHandler: UserHandler): UserService
}
