/*
 * Declares the Koin dependency graph for the app. coreModule registers executors, analytics,
 * repositories and every screen ViewModel. Each get() is filled by type from any loaded module, so
 * coreModule also relies on networkModule, preferenceModule and databaseModule. getModules hands
 * all four to the caller to load together.
 */
package tv.cybenex.cybenex.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import tv.cybenex.cybenex.repository2.AccountRepository
import tv.cybenex.cybenex.repository2.BannerRepository
import tv.cybenex.cybenex.repository2.ChannelListRepository
import tv.cybenex.cybenex.repository2.ChannelRepository
import tv.cybenex.cybenex.repository2.ChatRepository
import tv.cybenex.cybenex.repository2.ProgramRepository
import tv.cybenex.cybenex.repository2.PromoRepository
import tv.cybenex.cybenex.repository2.SearchRepository
import tv.cybenex.cybenex.repository2.VodRepository
import tv.cybenex.cybenex.utils.AnalyticsTracker
import tv.cybenex.cybenex.utils.AppExecutors
import tv.cybenex.cybenex.viewmodel.AccountStatusViewModel
import tv.cybenex.cybenex.viewmodel.AccountViewModel
import tv.cybenex.cybenex.viewmodel.LoginViewModel
import tv.cybenex.cybenex.viewmodel.BannerVodViewModel
import tv.cybenex.cybenex.viewmodel.ChannelSetViewModel
import tv.cybenex.cybenex.viewmodel.CouponViewModel
import tv.cybenex.cybenex.viewmodel.FeaturesViewModel
import tv.cybenex.cybenex.viewmodel.FeedbackViewModel
import tv.cybenex.cybenex.viewmodel.HomeViewModel
import tv.cybenex.cybenex.viewmodel.LiveViewModel
import tv.cybenex.cybenex.viewmodel.PasscodeViewModel
import tv.cybenex.cybenex.viewmodel.PasswordViewModel
import tv.cybenex.cybenex.viewmodel.ProgramViewModel
import tv.cybenex.cybenex.viewmodel.PromoViewModel
import tv.cybenex.cybenex.viewmodel.RegisterViewModel
import tv.cybenex.cybenex.viewmodel.SearchViewModel
import tv.cybenex.cybenex.viewmodel.SplashViewModel
import tv.cybenex.cybenex.viewmodel.VodDetailViewModel
import tv.cybenex.cybenex.viewmodel.VodViewModel

/**
 * Each get() is resolved by type when that definition is first created, so every constructor
 * parameter type must be declared in one of the four loaded modules or resolution fails at
 * runtime.
 */
private val coreModule = module {
    // single builds one AppExecutors on first request and reuses it for the life of the Koin
    // context.
    single {
        AppExecutors()
    }

    // viewModel definitions yield an instance scoped to the requesting owner's ViewModelStore, so
    // screens get their own ViewModel that survives configuration changes, unlike the shared
    // singles below.
    viewModel { SplashViewModel(get(), get(), get(), get()) }
    viewModel { PromoViewModel(get(), get(), get()) }
    viewModel { ChannelSetViewModel(get()) }
    viewModel { HomeViewModel(get(), get()) }
    viewModel { FeaturesViewModel(get(), get()) }
    viewModel { VodViewModel(get(), get()) }
    viewModel { BannerVodViewModel(get(), get()) }
    viewModel { VodDetailViewModel(get(), get(), get()) }
    viewModel { LiveViewModel(get(), get(), get()) }
    viewModel { LoginViewModel(get(), get(), get()) }
    viewModel { RegisterViewModel(get()) }
    viewModel { AccountViewModel(get(), get(), get()) }
    viewModel { AccountStatusViewModel(get(), get()) }
    viewModel { PasswordViewModel(get(), get()) }
    viewModel { PasscodeViewModel(get(), get(), get()) }
    viewModel { ProgramViewModel(get()) }
    viewModel { CouponViewModel(get(), get(), get()) }
    viewModel { FeedbackViewModel(get(), get()) }
    viewModel { SearchViewModel(get()) }

    // Repositories and the tracker are single, so every ViewModel that asks for one shares the
    // same instance and any state it holds.
    single {
        AnalyticsTracker(get())
    }
    // Order within the module does not matter, because singles here are built lazily when first
    // requested.
    single {
        ChannelRepository(get(), get(), get())
    }
    single {
        PromoRepository(get(), get())
    }
    single {
        BannerRepository(get(), get())
    }
    single {
        ChannelListRepository(get(), get())
    }
    single {
        VodRepository(get(), get(), get(), get())
    }
    single {
        ChatRepository(get(), get(), get())
    }
    single {
        AccountRepository(get(), get())
    }
    single {
        ProgramRepository(get(), get())
    }
    single {
        SearchRepository(get(), get(), get())
    }
}

/**
 * Definitions from all four modules can satisfy each other's get() calls once they are loaded
 * together.
 */
private val modules = listOf(
    coreModule,
    networkModule,
    preferenceModule,
    databaseModule
)

/**
 * Returns the same list instance on every call.
 */
fun getModules(): List<Module> {
    return modules
}
