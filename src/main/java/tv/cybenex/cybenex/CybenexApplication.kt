package tv.cybenex.cybenex

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import tv.cybenex.cybenex.di.getModules

class CybenexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // A new Application (e.g. per Robolectric test) replaces any running Koin. The module list
        // is built once and keeps a loaded mark from an earlier Koin: unloading clears it.
        stopKoin()
        startKoin {
            androidContext(this@CybenexApplication)
            androidFileProperties("koin.properties")
            unloadModules(getModules())
            // Both getModules() calls must return the same module instances, or the unload above
            // clears marks on a list Koin never loads.
            modules(getModules())
        }
    }
}
