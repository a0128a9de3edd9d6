/*
 * Root Dagger component that combines every listed module under one singleton scope. Its builder
 * binds the application context as an instance. The account, analytics and database modules must
 * be passed to the builder because their constructors need arguments. Every @Singleton provider in
 * those modules therefore yields one object for the life of the component built in the
 * application.
 */
package com.zendavia.ati.dagger

import android.content.Context
import com.zendavia.ati.AtiApplication
import com.zendavia.ati.dagger.module.AccountModule
import com.zendavia.ati.dagger.module.AnalyticsModule
import com.zendavia.ati.dagger.module.ApiModule
import com.zendavia.ati.dagger.module.AppModule
import com.zendavia.ati.dagger.module.BindingsModule
import com.zendavia.ati.dagger.module.DatabaseModule
import com.zendavia.ati.dagger.module.InterceptorModule
import com.zendavia.ati.dagger.module.RepositoryModule
import com.zendavia.ati.dagger.module.RetrofitModule
import com.zendavia.ati.dagger.module.ServiceModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(modules = [
    AccountModule::class,
    AnalyticsModule::class,
    AndroidInjectionModule::class,
    ApiModule::class,
    AppModule::class,
    BindingsModule::class,
    DatabaseModule::class,
    InterceptorModule::class,
    RepositoryModule::class,
    RetrofitModule::class,
    ServiceModule::class
    ]
)
interface AppComponent {

    /**
     * Fills the application's injected fields, chiefly the Android injector dispatcher.
     */
    fun inject(app: AtiApplication)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun applicationContext(applicationContext: Context): Builder

        fun build(): AppComponent

        fun analyticsModule(an: AnalyticsModule): Builder
        fun accountModule(am: AccountModule): Builder
        fun databaseModule(db: DatabaseModule): Builder
    }
}
