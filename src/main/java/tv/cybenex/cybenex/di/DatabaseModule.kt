/*
 * Koin module holding every database definition, delegated to DatabaseModuleInit.
 */
package tv.cybenex.cybenex.di

import org.koin.core.module.Module
import org.koin.dsl.module

val databaseModule: Module = module {
    DatabaseModuleInit(this)
}
