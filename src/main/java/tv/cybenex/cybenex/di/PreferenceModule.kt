/*
 * Wires local storage into Koin as lazily created singletons: a JSON reader feeds the local data
 * source, and one private preferences file plus a single editor feed the user preference store.
 * Each get() is resolved by type when a dependency is first requested, so registration order here
 * does not matter.
 */
package tv.cybenex.cybenex.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import tv.cybenex.cybenex.data.local.AndroidJsonReader
import tv.cybenex.cybenex.data.local.JsonReader
import tv.cybenex.cybenex.data.local.LocalData
import tv.cybenex.cybenex.data.local.LocalDataSource
import tv.cybenex.cybenex.settings.AppPreferences
import tv.cybenex.cybenex.settings.UserPrefs

val preferenceModule = module {
    // Local repository
    single<JsonReader>(override = false, createdAtStart = false) {
        AndroidJsonReader(androidApplication())
    }

    single<LocalData>(override = false, createdAtStart = false) {
        LocalDataSource(get())
    }

    single(override = false, createdAtStart = false) {
        provideSharedPreferences(androidContext())
    }
    
    single(override = false, createdAtStart = false) {
        createEditor(get())
    }
    
    single(override = false, createdAtStart = false) {
        createPreferenceStore(get(), get())
    }

    single(override = false, createdAtStart = false) {
        AppPreferences(get(), get())
    }
}

fun provideSharedPreferences(context: Context): SharedPreferences {
    // MODE_PRIVATE keeps the "cybenex" file readable only by this app.
    return context.getSharedPreferences("cybenex", Context.MODE_PRIVATE)
}

fun createEditor(pref: SharedPreferences): SharedPreferences.Editor {
    // Registered as a single, this one editor is shared by every consumer, so uncommitted edits
    // from one are pending for all.
    return pref.edit()
}

fun createPreferenceStore(pref: SharedPreferences, editor: SharedPreferences.Editor): UserPrefs {
    return UserPrefs(pref, editor)
}
