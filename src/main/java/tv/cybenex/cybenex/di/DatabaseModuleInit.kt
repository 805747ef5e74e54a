/*
 * Registers the Room database and its seven DAO factories as Koin singletons, so all injection
 * points share one database and one instance of each DAO.
 */
package tv.cybenex.cybenex.di

import org.koin.core.module.Module

object DatabaseModuleInit : Function1<Module, Unit> {
    override fun invoke(koinModule: Module) {
        // Each DAO factory resolves AppDatabase from the scope, and Koin singletons are built on
        // first request, so every DAO comes from this same database.
        koinModule.single { AppDatabaseFactory.create(this, it) }
        koinModule.single { VodDaoFactory.create(this, it) }
        koinModule.single { DramaCategoryDaoFactory.create(this, it) }
        koinModule.single { ChannelDaoFactory.create(this, it) }
        koinModule.single { ChannelSetDaoFactory.create(this, it) }
        koinModule.single { EpisodeDaoFactory.create(this, it) }
        koinModule.single { ProgramDaoFactory.create(this, it) }
    }
}
