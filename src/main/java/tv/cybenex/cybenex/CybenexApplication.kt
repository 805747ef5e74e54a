package tv.cybenex.cybenex

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import tv.cybenex.cybenex.settings.AppPreferences

class CybenexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        stopKoin()
        startKoin {
            androidContext(this@CybenexApplication)
            modules(module {
                single { get<Context>().getSharedPreferences("p", Context.MODE_PRIVATE) }
                single { AppPreferences(get(), get<android.content.SharedPreferences>().edit()) }
            })
        }
    }
}
