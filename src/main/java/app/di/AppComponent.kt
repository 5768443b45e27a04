/*
 * Builds the app's object graph by hand. Providers made with single create their value on the
 * first get() and hand back that same value afterwards. The new... factories wrap those shared
 * values in a fresh object on every call. Each single lambda runs only on its first get(), so a
 * provider may refer to one declared further down, as long as nothing calls get() while the
 * component is still being constructed. Getting the user repository builds Retrofit, which reads
 * the backend choice with runBlocking, so that first get() blocks its thread on a DataStore read.
 */
package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import app.config.ApiEnvironment
import app.config.data.DefaultConfigRepository
import app.config2.ConfigInitializationTask
import app.dev.DevEnvironmentLoader
import app.dev.DevSettings.Companion.settingsStore
import app.notification.NotificationManager
import app.preferences.PreferenceStore
import app.settings.DeveloperSettings
import app.settings.DeveloperSettingsStorage
import app.storage.DataStoreStorage
import app.storage2.Initializer
import app.storage2.StorageDelegates.Companion.storage
import app.toggles.FeatureToggleStorage
import cache.DefaultCachePolicy
import com.squareup.moshi.Moshi
import config.ConfigApi
import dagger.Lazy
import dagger.internal.DoubleCheck
import feature.toggles.FeatureToggles.Companion.featureTogglesStore
import io.jallatra.FloorApplication
import io.jallatra.analytics.AnalyticsAggregator
import io.jallatra.analytics.AnalyticsTracker
import io.jallatra.analytics.ApplicationLifecycleObserver
import io.jallatra.analytics.DebugAnalyticsLogger
import io.jallatra.api.moshi.LocalDateTimeJsonAdapter
import io.jallatra.api.moshi.OffsetDateTimeJsonAdapter
import io.jallatra.api.moshi.ZonedDateTimeJsonAdapter
import io.jallatra.content.data.model.ContentItemContentJsonAdapter
import io.jallatra.download.DownloadWorker
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import settings2.AppSettings.Companion.dataStore
import user.UserRepository
import app.collections.CollectionsStorage
import app.collections.api.CollectionApi
import app.collections.repository.CollectionsRepository
import app.content.source.ContentSource
import app.settings.remote.SettingsApi
import app.settings3.DefaultSettingsRepository
import app.state.ItemStore
import attribution.DefaultAttributionRepository
import attribution.local.AttributionLocalDataSource
import ens.EnsApi
import java.io.File
import java.net.URI
import permissions.StoragePermissions
import preferences.HiddenCollectionsStore
import remote.WalletApi
import search.collection.SearchCollectionItem
import wallet.repository.DefaultWalletRepository
import app.account.sync.AccountSyncTask
import app.floor.attribution.AppsFlyerInitializer
import app.floor.attribution.AppsFlyerTracker
import app.wallet.usecase.WalletsAlertsSyncTask
import com.appsflyer.AppsFlyerLib
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.jallatra.analytics.MixpanelAnalyticsTracker
import startup.CrashlyticsInitializationTask
import user.repository.DefaultUserRepository
import account.api.AccountApi
import account.repository.DefaultAccountRepository
import androidx.room.Room
import app.balance.dao.WalletStorage
import app.config2.ConfigStore
import app.invites2.UserStorage
import app.price.DefaultPriceRepository
import app.support.IntercomAnalytics
import app.support.IntercomSupport
import app.support.SupportInitializationTask
import app.user.api.UserApi
import auth.AuthRepository
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.push.IntercomPushClient
import io.jallatra.analytics.AnalyticsInitializationTask
import io.jallatra.db.FloorDatabase
import io.jallatra.db.FloorDatabaseCache
import price.api.PriceApi
import push.PushTokenRegistrar
import io.jallatra.messaging.PushMessagingService

/**
 * The singleton component: everything the app shares for its whole process. Each provider builds
 * its value on the first get() and returns that same value afterwards; the `new...` methods build
 * a fresh object on every call.
 */
class AppComponent(val contextModule: ContextModule) {

    /**
     * This is read through contextModule on each access; the DataStores, databases and SDK clients
     * below are all built from it.
     */
    private val context: Context get() = contextModule.context

    /** The scope of work that outlives any screen. */
    val applicationScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // The DataStore files: "developer-settings", "settings", "storage", "config" and "feature-toggles".
    private val developerSettingsStore: DataStore<Preferences> get() = context.settingsStore

    /**
     * One DeveloperSettings wraps the "developer-settings" file. The backend loader, the Mixpanel
     * tracker and the config repository all read this same instance.
     */
    val developerSettingsProvider: Provider<DeveloperSettings> =
        single { DeveloperSettingsStorage(developerSettingsStorage()) }

    /** The "developer-settings" file, as the developer options screen edits it. */
    fun developerSettingsStorage(): DataStoreStorage = DataStoreStorage(developerSettingsStore)

    /** The backend chosen in the developer settings, read once. */
    val environmentProvider: Provider<ApiEnvironment> =
        single { runBlocking { DevEnvironmentLoader(developerSettingsProvider.get()).load() } }

    /**
     * The same Moshi goes to Retrofit's converter and to the user and account repositories, so the
     * JSON they parse with it can hold OffsetDateTime, LocalDateTime and ZonedDateTime values.
     */
    val moshiProvider: Provider<Moshi> = single {
        Moshi.Builder()
            .add(OffsetDateTimeJsonAdapter())
            .add(LocalDateTimeJsonAdapter())
            .add(ZonedDateTimeJsonAdapter())
            .add(ContentItemContentJsonAdapter.FACTORY)
            .build()
    }

    /** Account calls name the account by its token: `Authorization: Bearer <token>`. */
    val okHttpClientProvider: Provider<OkHttpClient> = single {
        // The token is looked up on each request, not when the client is built. Building the
        // client therefore never needs the user repository, whose own construction gets Retrofit
        // and so this client. A failing token lookup is caught and treated as no token, so the
        // request still goes out, just without the header.
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = runBlocking { runCatching { userSessionProvider.get().getIdToken() }.getOrNull() }
                val request = chain.request().newBuilder()
                // The backend host is taken from the chosen environment's base URL on every
                // request.
                val backendHost = URI(environmentProvider.get().baseUrl).host
                val toBackend = chain.request().url.host.equals(backendHost, ignoreCase = true)
                // All three conditions must hold: a token exists, the host equals the backend host
                // ignoring case, and the caller did not set Authorization itself. A request to any
                // other host gets no token, such as a media download made through this same
                // client.
                if (token != null && toBackend && chain.request().header("Authorization") == null) {
                    request.header("Authorization", "Bearer $token")
                }
                chain.proceed(request.build())
            }
            .build()
    }

    /**
     * Retrofit rejects a base URL that lacks a trailing slash, so one is appended. A Local URL
     * typed without the final slash gets one, while Production and Staging already end with it.
     */
    val retrofitProvider: Provider<Retrofit> = single {
        Retrofit.Builder()
            .baseUrl(environmentProvider.get().baseUrl.let { if (it.endsWith("/")) it else "$it/" })
            .client(okHttpClientProvider.get())
            .addConverterFactory(MoshiConverterFactory.create(moshiProvider.get()))
            .build()
    }

    /**
     * One AppsFlyerTracker is shared. The aggregator receives it in both of its sets, and
     * AppsFlyerInitializer receives that same instance.
     */
    private val appsFlyerTrackerProvider: Provider<AppsFlyerTracker> = single {
        AppsFlyerTracker(AppsFlyerLib.getInstance(), context, applicationScope)
    }

    /** Events go to Mixpanel, Intercom and AppsFlyer (and to the log); AppsFlyer's install attribution rides along. */
    val analyticsProvider: Provider<AnalyticsTracker> = single {
        // Intercom.client() is not called here. It runs on the first get() of its memoized Lazy,
        // and the result is then kept.
        AnalyticsAggregator(
            setOf(
                MixpanelAnalyticsTracker(
                    MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN", false),
                    developerSettingsProvider.get(),
                    applicationScope,
                ),
                IntercomAnalytics(DoubleCheck.lazy(Provider { Intercom.client() })),
                appsFlyerTrackerProvider.get(),
                DebugAnalyticsLogger(),
            ),
            setOf(appsFlyerTrackerProvider.get()),
            applicationScope,
        )
    }

    val workManagerProvider: Provider<WorkManager> = single { WorkManager.getInstance(context) }

    /**
     * The config file is reached through ConfigStore's own dataStore extension, which with()
     * brings into scope. The plain context.dataStore used elsewhere resolves to the "settings"
     * one.
     */
    private val configRepositoryProvider: Provider<DefaultConfigRepository> = single {
        DefaultConfigRepository(
            retrofitProvider.get().create(ConfigApi::class.java),
            newFeatureToggleStorage(),
            userSessionProvider.get(),
            accountRepositoryProvider.get(),
            DataStoreStorage(with(ConfigStore) { context.dataStore }),
            developerSettingsProvider.get(),
            Dispatchers.IO,
        )
    }

    /** The config repository keeps the maintenance state in memory, so every caller shares one. */
    fun newConfigRepository(): DefaultConfigRepository = configRepositoryProvider.get()

    /**
     * The notification manager reads the "settings" preferences through its own PreferenceStore.
     * It shares the lifecycle observer and analytics with the push messaging service.
     */
    private val notificationManagerProvider: Provider<NotificationManager> = single {
        NotificationManager(
            context,
            applicationScope,
            PreferenceStore(context.dataStore),
            userSessionProvider.get(),
            applicationLifecycleProvider.get(),
            analyticsProvider.get(),
        )
    }

    /** Whether the app is in the foreground (the process lifecycle). */
    private val applicationLifecycleProvider: Provider<ApplicationLifecycleObserver> = single { ApplicationLifecycleObserver() }

    /** Builds the app's workers: the media download (DownloadWorker) with its dispatcher, HTTP client and notifications. */
    private val workerFactoryProvider: Provider<HiltWorkerFactory> = single {
        // The map is keyed by the worker's fully qualified class name, the name WorkManager passes
        // when it creates a worker; DownloadWorker is the only entry.
        WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(
                DownloadWorker::class.java.name to Provider<WorkerAssistedFactory<out ListenableWorker>> {
                    // Each run gets a new DownloadWorker, but the HTTP client and notification
                    // manager it receives are the shared ones.
                    WorkerAssistedFactory { appContext, parameters ->
                        DownloadWorker(appContext, parameters, Dispatchers.IO, okHttpClientProvider.get(), notificationManagerProvider.get())
                    }
                },
            ),
        )
    }

    /**
     * The set is built on the first get() of the application's lazy field. Both arguments that
     * take the config repository receive one instance, because newConfigRepository returns the
     * provider's value.
     */
    private val applicationInitializationTasksProvider: Provider<Set<Initializer>> = single {
        setOf(
            ConfigInitializationTask(newConfigRepository(), DefaultCachePolicy(newConfigRepository()), applicationScope),
            AccountSyncTask(userSessionProvider.get(), accountRepositoryProvider.get(), applicationScope),
            WalletsAlertsSyncTask(userSessionProvider.get(), applicationScope),
            CrashlyticsInitializationTask(userSessionProvider.get(), accountRepositoryProvider.get(), applicationScope),
            AppsFlyerInitializer(appsFlyerTrackerProvider.get()),
        )
    }

    /** Sets the application's injected fields. */
    fun injectFloorApplication(application: FloorApplication) {
        // The scope, the worker factory and the user repository are resolved at injection time, so
        // injecting already builds Retrofit and reads the backend choice. The Lazy fields put off
        // building the notification manager and the startup tasks until the application first
        // calls get().
        application.applicationScope = applicationScope
        application.workerFactory = workerFactoryProvider.get()
        application.notificationManager = DoubleCheck.lazy(notificationManagerProvider)
        application.userLocalDataSource = userSessionProvider.get()
        application.applicationInitializationTasks = DoubleCheck.lazy(applicationInitializationTasksProvider)
        // lazyOf memoizes, so each of these tasks is built at most once, and only when the
        // application reads it.
        application.supportInitializationTask = lazyOf { supportInitializationTask() }
        application.analyticsInitializationTask = lazyOf { analyticsInitializationTask() }
        application.fcmInitializationTask = lazyOf { fcmInitializationTask() }
    }

    /** Sets the fields of the Firebase messaging service. */
    fun injectPushMessagingService(service: PushMessagingService) {
        // Each injection creates a new IntercomPushClient. The notification manager, analytics and
        // lifecycle observer are the app-wide ones.
        service.intercomPushClient = IntercomPushClient()
        service.notificationManager = notificationManagerProvider.get()
        service.analytics = analyticsProvider.get()
        service.applicationLifecycle = applicationLifecycleProvider.get()
    }

    /**
     * The main "floor" database has no destructive fallback. Opening it after a schema version
     * change with no matching migration makes Room throw.
     */
    val floorDatabaseProvider: Provider<FloorDatabase> = single {
        Room.databaseBuilder(context, FloorDatabase::class.java, "floor").build()
    }

    val floorDatabaseCacheProvider: Provider<FloorDatabaseCache> = single {
        // On a version change with no migration, Room drops and recreates this cache database's
        // tables, and their rows are lost.
        Room.databaseBuilder(context, FloorDatabaseCache::class.java, "floor-cache")
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * WalletStorage spans both databases. Wallet rows come from the main database; addresses,
     * preferences and notifications come from the cache, which is also passed itself.
     */
    private val walletStorageProvider: Provider<WalletStorage> = single {
        val cache = floorDatabaseCacheProvider.get()
        WalletStorage(
            floorDatabaseProvider.get().walletDao(),
            cache.walletAddressDao(),
            cache.preferenceDao(),
            cache.notificationDao(),
            cache,
        )
    }

    /**
     * The user storage reads the cache database's market and like tables and the "storage" and
     * "settings" DataStore files.
     */
    private val userStorageProvider: Provider<UserStorage> = single {
        val cache = floorDatabaseCacheProvider.get()
        UserStorage(cache.marketDao(), cache.likeDao(), DataStoreStorage(context.storage), DataStoreStorage(context.dataStore))
    }

    /** The signed-in user and the install: one repository for the whole app. */
    val userSessionProvider: Provider<UserRepository> = single {
        // Many providers lean on this repository: the HTTP interceptor, notifications, config,
        // account sync and the startup tasks. Building it in turn builds Retrofit, both storages,
        // analytics and new collections and settings objects.
        DefaultUserRepository(
            DataStoreStorage(context.storage),
            Dispatchers.IO,
            retrofitProvider.get().create(UserApi::class.java),
            userStorageProvider.get(),
            walletStorageProvider.get(),
            DataStoreStorage(context.dataStore),
            DefaultPriceRepository(retrofitProvider.get().create(PriceApi::class.java)),
            analyticsProvider.get(),
            moshiProvider.get(),
            HiddenCollectionsStore(newSettingsDataStore()),
            newCollectionsStorage(),
            newSettingsRepository(this),
        )
    }

    /** The signed-in account: profile, username, alerts. */
    val accountDataStoreProvider: Provider<DefaultAccountRepository> = single {
        // Built once, but its wallet, collection and settings repositories come from the
        // factories. They are therefore separate instances from the ones other callers get.
        DefaultAccountRepository(
            retrofitProvider.get().create(AccountApi::class.java),
            floorDatabaseCacheProvider.get().contentDao(),
            userStorageProvider.get(),
            newWalletRepository(),
            newCollectionRepository(this),
            newSettingsRepository(this),
            moshiProvider.get(),
            analyticsProvider.get(),
            Dispatchers.IO,
        )
    }

    /**
     * This provider is not wrapped in single, yet it returns the one account repository. It is
     * typed as the AuthRepository that the config repository, account sync and Crashlytics task
     * take.
     */
    private val accountRepositoryProvider: Provider<AuthRepository> = Provider { accountDataStoreProvider.get() }

    /** Where an install came from (attribution), kept in the "storage" file. */
    val networkSessionProvider: Provider<ContentSource> = single {
        // Attribution works on Dispatchers.IO, in the same "storage" file the user repository
        // uses.
        DefaultAttributionRepository(AttributionLocalDataSource(DataStoreStorage(context.storage)), Dispatchers.IO)
    }

    /** The recently opened search results, kept while the app runs. */
    val crashReporterProvider: Provider<ItemStore<SearchCollectionItem>> = single { ItemStore() }

    /** The file WalletConnect keeps its sessions in. */
    val walletConnectProvider: Provider<File> = single { File(context.filesDir, "walletconnect-sessions.json") }

    val sessionStoreProvider: Provider<StoragePermissions> = single { StoragePermissions(context) }

    /** The scope background work and its logging run in. */
    val workerLoggerProvider: Provider<CoroutineScope> = Provider { applicationScope }

    /** The "settings" preferences. */
    fun newSettingsDataStore(): PreferenceStore = PreferenceStore(context.dataStore)

    /**
     * Each call makes a new repository, but its storage, user repository and analytics are the
     * shared singletons. WalletApi and EnsApi are created from the one Retrofit on each call.
     */
    fun newWalletRepository(): DefaultWalletRepository = DefaultWalletRepository(
        retrofitProvider.get().create(WalletApi::class.java),
        walletStorageProvider.get(),
        retrofitProvider.get().create(EnsApi::class.java),
        userSessionProvider.get(),
        analyticsProvider.get(),
        Dispatchers.IO,
    )

    /** The support chat (Intercom). */
    fun newDeviceInfoProvider(): IntercomSupport =
        IntercomSupport(context, DoubleCheck.lazy(Provider { Intercom.client() }))

    private fun newFeatureToggleStorage(): FeatureToggleStorage =
        FeatureToggleStorage(DataStoreStorage(context.featureTogglesStore))

    /**
     * Each call makes a new CollectionsStorage over the ten DAOs of the cache database and that
     * database itself.
     */
    private fun newCollectionsStorage(): CollectionsStorage {
        val cache = floorDatabaseCacheProvider.get()
        return CollectionsStorage(
            cache.statisticsDao(), cache.trendDao(), cache.metadataDao(), cache.rankingDao(),
            cache.historyEntryDao(), cache.cacheDao(), cache.listingDao(), cache.groupDao(),
            cache.historyDao(), cache.searchDao(), cache,
        )
    }

    /**
     * These static factories take the component explicitly, so Java code can call them on
     * AppComponent. Each call builds a fresh object.
     */
    companion object {
        @JvmStatic
        fun newCollectionRepository(component: AppComponent): CollectionsRepository {
            // The collection repository gets its own CollectionsStorage, HiddenCollectionsStore
            // and wallet repository, all new objects over the shared databases and files.
            return CollectionsRepository(
                component.retrofitProvider.get().create(CollectionApi::class.java),
                component.newCollectionsStorage(),
                HiddenCollectionsStore(component.newSettingsDataStore()),
                component.newWalletRepository(),
                Dispatchers.IO,
            )
        }

        /** The feature toggles, read on the IO dispatcher. */
        @JvmStatic
        fun newPortfolioRepository(component: AppComponent): FeatureToggleStorage = component.newFeatureToggleStorage()

        /**
         * The settings repository gets its own HiddenCollectionsStore over the "settings"
         * preferences and the shared user storage.
         */
        @JvmStatic
        fun newSettingsRepository(component: AppComponent): DefaultSettingsRepository = DefaultSettingsRepository(
            component.retrofitProvider.get().create(SettingsApi::class.java),
            HiddenCollectionsStore(component.newSettingsDataStore()),
            component.userStorageProvider.get(),
            Dispatchers.IO,
        )
    }

    /**
     * This is only called from the application's Lazy, so the Intercom support wrapper is built
     * when that task is first read.
     */
    private fun supportInitializationTask(): Initializer = SupportInitializationTask(
        newDeviceInfoProvider(),
        userSessionProvider.get(),
        applicationScope,
    )

    /**
     * Building this task resolves the backend choice, analytics and the user repository, and makes
     * a new wallet repository.
     */
    private fun analyticsInitializationTask(): Initializer = AnalyticsInitializationTask(
        environmentProvider.get(),
        analyticsProvider.get(),
        userSessionProvider.get(),
        newWalletRepository(),
        applicationScope,
    )

    /**
     * Token registration gets its own IntercomPushClient along with the shared notification
     * manager.
     */
    private fun fcmInitializationTask(): Initializer =
        PushTokenRegistrar(notificationManagerProvider.get(), IntercomPushClient(), context)

    /** A new activity-retained component. */
    fun newActivityComponent(): ActivityComponent = ActivityComponent(this)

    /**
     * DoubleCheck.provider keeps the first result of create and returns it on every later get().
     * It locks, so concurrent first calls still build the value once.
     */
    private fun <T> single(create: () -> T): Provider<T> = DoubleCheck.provider(Provider { create() })

    /**
     * This does the same caching as single, but is typed as dagger.Lazy, for fields that are set
     * now and built on first get().
     */
    private fun <T> lazyOf(create: () -> T): Lazy<T> = DoubleCheck.lazy(Provider { create() })
}
