/*
 * Empty module: it is installed in the component but provides no bindings.
 */
package com.zendavia.ati.dagger.module

import dagger.Module

@Module
class RepositoryModule {
}
