/*
 * Builds the app's Room database file cybenex.db from the Koin scope's Android context, attaching
 * DatabaseCallback to log first creation.
 */
package tv.cybenex.cybenex.di

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import tv.cybenex.cybenex.data.room.AppDatabase

object AppDatabaseFactory {
    /**
     * allowMainThreadQueries turns off Room's check that otherwise throws when a query runs on the
     * main thread.
     */
    fun create(scope: Scope, params: DefinitionParameters): AppDatabase =
        Room.databaseBuilder(
            scope.androidContext(),
            AppDatabase::class.java,
            "cybenex.db")
            .allowMainThreadQueries()
            .addCallback(DatabaseCallback())
            .build()
}
