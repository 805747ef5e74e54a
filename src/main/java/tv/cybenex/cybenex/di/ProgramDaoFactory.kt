/*
 * Supplies ProgramDao to Koin by taking it from the shared AppDatabase instance.
 */
package tv.cybenex.cybenex.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import tv.cybenex.cybenex.data.room.AppDatabase
import tv.cybenex.cybenex.data.room.dao.ProgramDao

object ProgramDaoFactory {
    fun create(scope: Scope, params: DefinitionParameters): ProgramDao {
        // Fails at resolution if no AppDatabase definition is registered in Koin.
        return scope.get<AppDatabase>().programDao()
    }
}
