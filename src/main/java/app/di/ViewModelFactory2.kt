/*
 * Builds every view model for one screen scope by mapping each view model's fully qualified class
 * name to a provider that holds a fixed integer id. A caller looks up a class name in the map from
 * getHiltViewModelMap and calls get(); SwitchingProvider.get then switches on that id and builds
 * the view model along with a fresh graph of use cases and repositories. It draws on the app-wide
 * AppComponent and on this factory's helper methods and companion functions. Those helpers cache
 * nothing and return a new instance on every call, so two dependencies of one view model may each
 * hold their own repository object. The one savedStateHandle passed to the constructor is shared
 * by every view model this factory instance builds.
 */
package app.di

import androidx.activity.OnBackPressedDispatcher as s_2
import com.google.common.collect.ImmutableMap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.content.repository.DefaultContentRepository

import app.events.data.AssetEventSyncer

import c4.EventMapper

import app.wallet.usecase.AddDemoWalletUseCase
import app.wallet.usecase.AddNewWalletUseCase
import app.wallet.usecase.GetUnhiddenWalletsUseCase
import app.wallet.usecase.GetVisibleWalletBalancesUseCase
import app.wallet.usecase.IsFloorAuthenticatedUseCase
import app.wallet.usecase.ObserveWalletsUseCase
import app.wallet.usecase.PortfolioWalletsUseCase
import app.wallet.usecase.RemoveAllWalletsUseCase
import app.wallet.usecase.RemoveWalletUseCase
import app.wallet.usecase.ResolveEnsFromAddressUseCase
import app.wallet.usecase.SyncVisibleWalletBalancesUseCase
import app.wallet.usecase.SyncWalletsUseCase
import app.wallet.usecase.WalletAlertUpdateUseCase
import app.wallet.usecase.WalletHolder

import app.articles.ContentStorage

import app.db.event.EventsStorage

import dl.ConnectWalletRepository
import dl.WalletConnectRepository
import dl.WalletConnectSigner

import content.api.ContentRemoteDataSource

import events.api.EventsRemoteDataSource

import settings.usecase.UpdateUserSettingsUseCase
import settings.usecase.UserSettingsSyncUseCase

import javax.inject.Provider

import authentication2.LoginWithEmailUseCase

import app.events.usecase.CollectionEventsDependencies
import app.events.usecase.EventsDependencies
import app.events.usecase.EventsRepositoryUseCase
import app.events.usecase.SyncAssetEventsUseCase

import app.price.DefaultPriceRepository

import app.messages.MessageStoreFactory

import io.jallatra.MainViewModel
import io.jallatra.account.ui.ClaimUsernameViewModel
import io.jallatra.account.ui.ConfirmUsernameViewModel
import io.jallatra.account.ui.UsernameSuccessViewModel
import io.jallatra.account.ui.VerifyUsernameViewModel
import io.jallatra.account.ui.auth.TwitterAuthViewModel
import io.jallatra.activity.ActivityViewModel
import io.jallatra.asset.AssetViewModel
import io.jallatra.asset.estimatedvalue.EstimatedValueViewModel
import io.jallatra.authentication.ui.AuthenticationViewModel
import io.jallatra.collection.CollectionViewModel
import io.jallatra.content.ui.TelriTixViewModel
import io.jallatra.discover.DiscoverViewModel
import io.jallatra.discover.more.MoreContentViewModel
import io.jallatra.home.HomeViewModel
import io.jallatra.invite.InviteCenterViewModel
import io.jallatra.maintenance.MaintenanceModeViewModel
import io.jallatra.notification.ui.CollectionPriceAlertsViewModel
import io.jallatra.notification.ui.NotificationsViewModel
import io.jallatra.notification.ui.OwnedCollectionAlertsViewModel
import io.jallatra.notification.ui.WalletAlertsViewModel
import io.jallatra.onboarding.ConnectWalletViewModel
import io.jallatra.onboarding.LoginErrorViewModel
import io.jallatra.onboarding.VerifyWalletViewModel
import io.jallatra.onboarding.WelcomeViewModel
import io.jallatra.onboarding.waitlist.JoinWaitlistViewModel
import io.jallatra.portfolio.PortfolioViewModel
import io.jallatra.portfolio.UpOnlyViewModel
import io.jallatra.portfolio.balance.BalanceViewModel
import io.jallatra.search.ui.SearchViewModel
import io.jallatra.settings.ui.SettingsViewModel
import io.jallatra.wallet.ui.AddWalletViewModel

import app.content.usecase.ContentSourceHolder
import app.content.usecase.DataSourceHolder
import app.content.usecase.LikeContentUseCase
import app.content.usecase.PagedCollectionContentUseCase
import app.content.usecase.PagedDiscoverContentUseCase

import price.api.PriceRemoteDataSource

import kotlinx.coroutines.Dispatchers

import lj.PriceRepository

import app.review.ReviewManager

import search.repository.DefaultSearchRepository

import app.remote.RemoteExecutor

import app.assets.repository.DefaultAssetsRepository

import qj.SearchRemoteDataSource

import app.asset.db.AssetLocalDataSource

import assets.api.AssetsRemoteDataSource

import app.collections2.CollectionsUseCaseDeps
import app.collections2.GetCollectionsUseCase
import app.collections2.GetPriceHistoryUseCase
import app.collections2.GetWatchedCollectionsUseCase
import app.collections2.HiddenCollectionsUseCaseDeps
import app.collections2.OwnedCollectionsUseCaseDeps
import app.collections2.SyncCollectionStatsUseCase
import app.collections2.SyncCollectionUseCase
import app.collections2.SyncCollectionsUseCase
import app.collections2.SyncDependencies
import app.collections2.SyncWatchedCollectionsUseCase
import app.collections2.ToggleWatchingCollectionUseCase

import user.usecase.GetInvitesUseCase
import user.usecase.LoginWithWalletUseCase
import user.usecase.SessionStoreUseCase
import user.usecase.UserSessionUseCase

import cache.DefaultCachePolicy

import uj.SearchUseCase

import app.asset.usecase.DownloadEnqueuer
import app.asset.usecase.SyncAssetUseCase
import app.asset.usecase.SyncAssetsUseCase
import app.asset.usecase.TokenDataHolder
import app.asset.usecase.TokenDetailsSource
import app.asset.usecase.UpdateEstimatedValueUseCase
import app.asset.usecase.ValueApi

import w9.ViewModelDelegate

import dagger.internal.Preconditions

/**
 * Holds one provider per view model, all created as soon as the factory is constructed. Each
 * provider keeps a reference back to this factory so its get() can call assetRepository(),
 * contentRepository() and the other helpers. Only savedStateHandle and singletonComponent are kept
 * as properties; the companion functions and the branches in get() reach app-wide dependencies
 * through singletonComponent.
 */
class ViewModelFactory2(
    val singletonComponent: AppComponent,
    activityComponent: ActivityComponent,
    val savedStateHandle: SavedStateHandle
) : ViewModelFactoryBase() {
    /**
     * Creating a provider builds nothing; a view model is built only when get() is called, and
     * every call builds a new one. The third argument picks the branch in SwitchingProvider.get,
     * so id 0 here must stay paired with the ActivityViewModel branch and the ActivityViewModel
     * key in getHiltViewModelMap.
     */
    var activityViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 0)

    /**
     * Id 1 reaches the branch that gives AddWalletViewModel its own new OnBackPressedDispatcher.
     */
    var addWalletViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 1)

    /**
     * Id 2 selects the asset branch, the only one that builds a DownloadEnqueuer from the context
     * and the work manager.
     */
    var assetViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 2)

    var authenticationViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 3)

    var balanceViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 4)

    /**
     * Ids 5, 8 and 27 select short branches that need little more than the account data store.
     */
    var claimUsernameViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 5)

    var collectionPriceAlertsViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 6)

    /**
     * Id 7 selects the largest single branch, which builds four separate content repositories and
     * many collection repositories.
     */
    var collectionViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 7)

    var confirmUsernameViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 8)

    var connectWalletViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 9)

    /**
     * Id 10 builds DiscoverViewModel, one of the branches that share createCollectionRepository.
     */
    var discoverViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 10)

    var estimatedValueViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 11)

    /**
     * Id 12 builds HomeViewModel with a ReviewManager made from the device info and user session.
     */
    var homeViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 12)

    var inviteCenterViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 13)

    var joinWaitlistViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 14)

    var loginErrorViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 15)

    /**
     * Id 16 selects the MainViewModel branch, which creates newConfigRepository twice, once for
     * itself and once for DefaultCachePolicy.
     */
    var mainViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 16)

    var maintenanceModeViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 17)

    var moreContentViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 18)

    var notificationsViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 19)

    var ownedCollectionAlertsViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 20)

    var telriTixViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 21)

    /**
     * Id 22 builds PortfolioViewModel, the branch with the longest argument list.
     */
    var portfolioViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 22)

    var searchViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 23)

    /**
     * Id 24 builds SettingsViewModel, which needs both repository helpers and two
     * SessionStoreUseCase instances.
     */
    var settingsViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 24)

    var twitterAuthViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 25)

    var upOnlyViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 26)

    var usernameSuccessViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 27)

    var verifyUsernameViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 28)

    var verifyWalletViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 29)

    var walletAlertsViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 30)

    /**
     * Ids run from 0 to 31 with no gaps, and 31 is the highest one. Any id outside that range
     * reaches the else branch in get(), which throws AssertionError(id). A new view model
     * therefore needs a new id, a new field, a new branch and a new map key, all added together.
     */
    var welcomeViewModelProvider = SwitchingProvider<ViewModel>(singletonComponent, this, 31)

    // Providers keyed by the fully qualified view model class name.
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
        // The check only rejects a negative size, and the constant 32 is never negative, so this
        // call never throws.
        f4_2.i(32, "expectedSize")
        // The expected size of 32 matches the 32 put calls below, one for each provider field. It
        // only presizes the builder, so an entry count that differs from it causes no error.
        val builder = ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(32)
        // Keys are plain strings matched against fully qualified class names, so the compiler does
        // not check them. For example, "io.jallatra.MainViewModel" maps to mainViewModelProvider,
        // which is id 16. A moved or renamed class needs its key edited by hand, or it silently
        // has no entry.
        builder.put("io.jallatra.activity.ActivityViewModel", activityViewModelProvider)
        // Each value is the provider field itself and not a view model, so filling the map
        // constructs no view models.
        builder.put("io.jallatra.wallet.ui.AddWalletViewModel", addWalletViewModelProvider)
        builder.put("io.jallatra.asset.AssetViewModel", assetViewModelProvider)
        builder.put("io.jallatra.authentication.ui.AuthenticationViewModel", authenticationViewModelProvider)
        builder.put("io.jallatra.portfolio.balance.BalanceViewModel", balanceViewModelProvider)
        builder.put("io.jallatra.account.ui.ClaimUsernameViewModel", claimUsernameViewModelProvider)
        // A long key is split over several lines only to fit the line width; the key string itself
        // is unchanged.
        builder.put(
            "io.jallatra.notification.ui.CollectionPriceAlertsViewModel",
            collectionPriceAlertsViewModelProvider
        )
        builder.put("io.jallatra.collection.CollectionViewModel", collectionViewModelProvider)
        builder.put("io.jallatra.account.ui.ConfirmUsernameViewModel", confirmUsernameViewModelProvider)
        builder.put("io.jallatra.onboarding.ConnectWalletViewModel", connectWalletViewModelProvider)
        // The keys are listed in alphabetical order of simple class name, which keeps them in the
        // same order as the ids from 0 to 31.
        builder.put("io.jallatra.discover.DiscoverViewModel", discoverViewModelProvider)
        builder.put(
            "io.jallatra.asset.estimatedvalue.EstimatedValueViewModel",
            estimatedValueViewModelProvider
        )
        builder.put("io.jallatra.home.HomeViewModel", homeViewModelProvider)
        builder.put("io.jallatra.invite.InviteCenterViewModel", inviteCenterViewModelProvider)
        builder.put("io.jallatra.onboarding.waitlist.JoinWaitlistViewModel", joinWaitlistViewModelProvider)
        builder.put("io.jallatra.onboarding.LoginErrorViewModel", loginErrorViewModelProvider)
        // MainViewModel sits at the package root, so its key has fewer segments than the others.
        // It still has to be its full class name, or the lookup finds no entry.
        builder.put("io.jallatra.MainViewModel", mainViewModelProvider)
        builder.put("io.jallatra.maintenance.MaintenanceModeViewModel", maintenanceModeViewModelProvider)
        builder.put("io.jallatra.discover.more.MoreContentViewModel", moreContentViewModelProvider)
        builder.put("io.jallatra.notification.ui.NotificationsViewModel", notificationsViewModelProvider)
        builder.put(
            "io.jallatra.notification.ui.OwnedCollectionAlertsViewModel",
            ownedCollectionAlertsViewModelProvider
        )
        // The key for id 21 is TelriTixViewModel in the content.ui package and must match that
        // class exactly, spelling included.
        builder.put("io.jallatra.content.ui.TelriTixViewModel", telriTixViewModelProvider)
        builder.put("io.jallatra.portfolio.PortfolioViewModel", portfolioViewModelProvider)
        builder.put("io.jallatra.search.ui.SearchViewModel", searchViewModelProvider)
        builder.put("io.jallatra.settings.ui.SettingsViewModel", settingsViewModelProvider)
        builder.put("io.jallatra.account.ui.auth.TwitterAuthViewModel", twitterAuthViewModelProvider)
        builder.put("io.jallatra.portfolio.UpOnlyViewModel", upOnlyViewModelProvider)
        builder.put("io.jallatra.account.ui.UsernameSuccessViewModel", usernameSuccessViewModelProvider)
        builder.put("io.jallatra.account.ui.VerifyUsernameViewModel", verifyUsernameViewModelProvider)
        builder.put("io.jallatra.onboarding.VerifyWalletViewModel", verifyWalletViewModelProvider)
        builder.put("io.jallatra.notification.ui.WalletAlertsViewModel", walletAlertsViewModelProvider)
        // Welcome is the last key, paired with id 31, the highest id.
        builder.put("io.jallatra.onboarding.WelcomeViewModel", welcomeViewModelProvider)
        // Guava's buildOrThrow throws IllegalArgumentException if the same key was put twice, so
        // copying a line and forgetting to change its key fails when the map is built. The
        // resulting map is immutable and keeps insertion order.
        return builder.buildOrThrow()
    }

    /**
     * Each call builds a new DefaultAssetsRepository. It is made from a Retrofit service for
     * AssetsRemoteDataSource, a local data source built from three DAOs plus the database object,
     * the wallet and collection repositories, and Dispatchers.IO. Every DAO and the dispatcher
     * pass through f4_2.j, which throws NullPointerException if a getter returned null. Callers
     * such as the asset, estimated value and settings branches call this several times and so
     * receive separate repositories.
     */
    fun assetRepository(): DefaultAssetsRepository {
        // Retrofit's create returns a new implementation of the service interface, built from the
        // retrofit instance that the provider returns.
        return DefaultAssetsRepository(
            singletonComponent.retrofitProvider.get().create(AssetsRemoteDataSource::class.java),
            AssetLocalDataSource(
                singletonComponent.floorDatabaseCacheProvider.get().syncDao().also { f4_2.j(it) },
                singletonComponent.floorDatabaseCacheProvider.get().sessionDao().also { f4_2.j(it) },
                singletonComponent.floorDatabaseCacheProvider.get().profileDao().also { f4_2.j(it) },
                singletonComponent.floorDatabaseCacheProvider.get()
            ),
            singletonComponent.newWalletRepository(), AppComponent.newCollectionRepository(singletonComponent),
            Dispatchers.IO.also { f4_2.j(it) }
        )
    }

    /**
     * Each call builds a new SyncCollectionsUseCase from a new collection repository and the
     * wallet repository. AddDemoWalletUseCase, AddNewWalletUseCase, createWalletRepository and the
     * portfolio branch use it.
     */
    fun balanceRepository(): SyncCollectionsUseCase = SyncCollectionsUseCase(
        AppComponent.newCollectionRepository(singletonComponent), singletonComponent.newWalletRepository()
    )

    /**
     * Each call wraps a new collection repository in a GetCollectionsUseCase. The estimated value
     * branch calls it twice, once for the view model and once inside ValueApi.
     */
    fun collectionDataSource(): GetCollectionsUseCase = GetCollectionsUseCase(
        AppComponent.newCollectionRepository(singletonComponent)
    )

    /**
     * Each call builds a new DefaultContentRepository. It combines the content Retrofit service, a
     * ContentStorage made from four DAOs plus the database, the wallet repository and
     * Dispatchers.IO, with each DAO and the dispatcher checked for null by f4_2.j.
     */
    fun contentRepository(): DefaultContentRepository {
        // The four DAOs and the final database argument are fetched from separate get() calls on
        // the same provider. Whether those calls return one shared database object depends on how
        // the provider is scoped.
        return DefaultContentRepository(
            singletonComponent.retrofitProvider.get().create(ContentRemoteDataSource::class.java),
            ContentStorage(singletonComponent.floorDatabaseCacheProvider.get().tokenDao().also { f4_2.j(it) },
                singletonComponent.floorDatabaseCacheProvider.get().collectionDao().also { f4_2.j(it) },
                singletonComponent.floorDatabaseCacheProvider.get().priceDao().also { f4_2.j(it) },
                singletonComponent.floorDatabaseCacheProvider.get().ownerDao().also { f4_2.j(it) },
                singletonComponent.floorDatabaseCacheProvider.get()
            ), singletonComponent.newWalletRepository(),
            Dispatchers.IO.also { f4_2.j(it) }
        )
    }

    /**
     * Each call builds a new AssetEventSyncer from the events Retrofit service, EventsStorage made
     * from four DAOs plus the database, the wallet repository and Dispatchers.IO. It is used by
     * the activity, asset, collection and settings branches, and the asset and settings branches
     * each call it twice.
     */
    fun eventsRepository(): AssetEventSyncer = AssetEventSyncer(
        singletonComponent.retrofitProvider.get().create(EventsRemoteDataSource::class.java),
        EventsStorage(singletonComponent.floorDatabaseCacheProvider.get().activityDao().also { f4_2.j(it) },
            singletonComponent.floorDatabaseCacheProvider.get().nftDao().also { f4_2.j(it) },
            singletonComponent.floorDatabaseCacheProvider.get().bookmarkDao().also { f4_2.j(it) },
            singletonComponent.floorDatabaseCacheProvider.get().alertDao().also { f4_2.j(it) },
            singletonComponent.floorDatabaseCacheProvider.get()
        ), singletonComponent.newWalletRepository(),
        Dispatchers.IO.also { f4_2.j(it) }
    )

    /**
     * Each call wraps a new portfolio repository in a RemoteExecutor. The collection, discover,
     * invite, login error and portfolio branches use it.
     */
    fun portfolioDataSource(): RemoteExecutor = RemoteExecutor(
        AppComponent.newPortfolioRepository(singletonComponent)
    )

    // Creates the view model selected by [id].
    class SwitchingProvider<T>(
        val singletonComponent: AppComponent,
        val viewModelComponent: ViewModelFactory2,
        val id: Int
    ) : Provider<T> {
        // The result is an unchecked cast to T. It cannot fail because every field creates its
        // provider with T = ViewModel and every branch returns a ViewModel subclass. Nothing is
        // cached, so each call builds a complete new object graph. The else branch throws
        // AssertionError carrying the bad id.
        override fun get(): T {
            // The branch numbers must stay equal to the ids passed to the provider fields above;
            // for example, the field with id 4 gets the branch that returns BalanceViewModel.
            when (id) {
                // newWalletRepository() is called once per dependency here. It is also called
                // again inside balanceRepository(), which AddDemoWalletUseCase receives.
                0 -> return ActivityViewModel(GetUnhiddenWalletsUseCase(singletonComponent.newWalletRepository()),
                    EventsRepositoryUseCase(viewModelComponent.eventsRepository()),
                    AddDemoWalletUseCase(singletonComponent.newWalletRepository(),
                        viewModelComponent.balanceRepository()),
                    MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get()) as T

                // The s_2 alias is OnBackPressedDispatcher, so this view model gets a new
                // dispatcher created here rather than one obtained from an activity.
                1 -> return AddWalletViewModel(s_2(),
                    AddNewWalletUseCase(singletonComponent.newWalletRepository(),
                        viewModelComponent.balanceRepository()),
                    IsFloorAuthenticatedUseCase(ObserveWalletsUseCase(singletonComponent.newWalletRepository())),
                    WalletHolder(singletonComponent.newWalletRepository()),
                    ResolveEnsFromAddressUseCase(singletonComponent.newWalletRepository()),
                    MessageStoreFactory.create()) as T

                // The shared savedStateHandle comes first. assetRepository() is called three
                // times, so TokenDetailsSource, UpdateEstimatedValueUseCase and SyncAssetUseCase
                // each get their own repository, and eventsRepository() is called twice, once for
                // SyncAssetEventsUseCase and once for EventsDependencies. DownloadEnqueuer takes
                // the context from contextModule, checked for null by f4_2.j, together with the
                // work manager.
                2 -> return AssetViewModel(viewModelComponent.savedStateHandle,
                    TokenDetailsSource(viewModelComponent.assetRepository()),
                    SyncAssetEventsUseCase(viewModelComponent.eventsRepository()),
                    EventsDependencies(viewModelComponent.eventsRepository(),
                        EventMapper()),
                    singletonComponent.newSettingsDataStore(), MessageStoreFactory.create(),
                    UpdateEstimatedValueUseCase(viewModelComponent.assetRepository()),
                    viewModelComponent.collectionDataSource(),
                    SyncCollectionUseCase(AppComponent.newCollectionRepository(singletonComponent)),
                    SyncAssetUseCase(viewModelComponent.assetRepository()),
                    DownloadEnqueuer(singletonComponent.contextModule.context.also { f4_2.j(it) },
                        singletonComponent.workManagerProvider.get()),
                    singletonComponent.sessionStoreProvider.get(), singletonComponent.analyticsProvider.get(),
                    AppComponent.newPortfolioRepository(singletonComponent)) as T

                // The analytics provider is read twice, once for LoginWithEmailUseCase and once
                // for the view model. Each view model built here gets its own ViewModelDelegate.
                3 -> return AuthenticationViewModel(LoginWithEmailUseCase(singletonComponent.userSessionProvider.get(),
                    singletonComponent.newDeviceInfoProvider(),
                    singletonComponent.newWalletRepository(),
                    singletonComponent.analyticsProvider.get()),
                    MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get(), viewModelComponent.savedStateHandle,
                    ViewModelDelegate()) as T

                // The price dependency comes from createPriceRepository, which wraps a new
                // DefaultPriceRepository around the price Retrofit service.
                4 -> return BalanceViewModel(GetVisibleWalletBalancesUseCase(singletonComponent.newWalletRepository()),
                    GetUnhiddenWalletsUseCase(singletonComponent.newWalletRepository()),
                    createPriceRepository(viewModelComponent),
                    SyncVisibleWalletBalancesUseCase(singletonComponent.newWalletRepository()),
                    MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get()) as T

                // This branch needs only the account data store and a new message store.
                5 -> return ClaimUsernameViewModel(singletonComponent.accountDataStoreProvider.get(),
                    MessageStoreFactory.create()) as T

                // The alert screen gets the shared savedStateHandle and the wallet and collection
                // repositories directly, without going through use cases.
                6 -> return CollectionPriceAlertsViewModel(viewModelComponent.savedStateHandle, ViewModelDelegate(),
                    singletonComponent.newWalletRepository(),
                    AppComponent.newCollectionRepository(singletonComponent),
                    MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get()) as T

                // contentRepository() is reached four times: directly, inside
                // PagedCollectionContentUseCase, inside ContentSourceHolder and inside
                // LikeContentUseCase from createCollectionRepository. So the view model ends up
                // with four distinct content repositories. portfolioDataSource() is likewise
                // called twice, once inside GetPriceHistoryUseCase and once as a direct argument.
                7 -> return CollectionViewModel(viewModelComponent.savedStateHandle,
                    singletonComponent.newSettingsDataStore(),
                    TokenDataHolder(viewModelComponent.assetRepository()),
                    viewModelComponent.contentRepository(),
                    PagedCollectionContentUseCase(viewModelComponent.contentRepository(),
                        singletonComponent.userSessionProvider.get()),
                    MessageStoreFactory.create(),
                    AppComponent.newCollectionRepository(singletonComponent),
                    singletonComponent.userSessionProvider.get(),
                    viewModelComponent.collectionDataSource(),
                    SyncCollectionUseCase(AppComponent.newCollectionRepository(singletonComponent)),
                    SyncAssetsUseCase(viewModelComponent.assetRepository()),
                    GetPriceHistoryUseCase(AppComponent.newCollectionRepository(singletonComponent),
                        viewModelComponent.portfolioDataSource(),
                        singletonComponent.newSettingsDataStore()),
                    CollectionEventsDependencies(viewModelComponent.eventsRepository(),
                        EventMapper()),
                    SyncCollectionStatsUseCase(AppComponent.newCollectionRepository(singletonComponent)),
                    ToggleWatchingCollectionUseCase(AppComponent.newCollectionRepository(singletonComponent),
                        singletonComponent.userSessionProvider.get()),
                    ContentSourceHolder(viewModelComponent.contentRepository()),
                    viewModelComponent.portfolioDataSource(),
                    createCollectionRepository(viewModelComponent),
                    singletonComponent.analyticsProvider.get()) as T

                // The message store is built first and handed in through let; the constructor
                // receives the same arguments it would get if they were written inline.
                8 -> return MessageStoreFactory.create().let {
                    // Like the claim branch, this passes the account data store and a message
                    // store, but in the opposite order.
                    ConfirmUsernameViewModel(singletonComponent.accountDataStoreProvider.get(), it)
                } as T

                // WalletConnectRepository is built from moshi, the OkHttp client, the wallet
                // connect provider and a WalletConnectSigner that has its own moshi from a second
                // provider read. It is wrapped in ConnectWalletRepository, and login is supplied
                // by createWalletRepository.
                9 -> return ConnectWalletViewModel(ConnectWalletRepository(WalletConnectRepository(singletonComponent.moshiProvider.get(),
                    singletonComponent.okHttpClientProvider.get(),
                    singletonComponent.walletConnectProvider.get(),
                    WalletConnectSigner(singletonComponent.moshiProvider.get()))),
                    createWalletRepository(viewModelComponent),
                    ResolveEnsFromAddressUseCase(viewModelComponent.singletonComponent.newWalletRepository()),
                    singletonComponent.analyticsProvider.get()) as T

                // viewModelComponent.singletonComponent and singletonComponent are the same
                // object, because every provider field passes the factory's own component. The two
                // paths to the user session provider are therefore equivalent.
                10 -> return DiscoverViewModel(PagedDiscoverContentUseCase(viewModelComponent.contentRepository(),
                    viewModelComponent.singletonComponent.userSessionProvider.get()),
                    viewModelComponent.portfolioDataSource(),
                    AppComponent.newPortfolioRepository(singletonComponent),
                    singletonComponent.userSessionProvider.get(),
                    createCollectionRepository(viewModelComponent),
                    singletonComponent.analyticsProvider.get()) as T

                // ValueApi gets its own GetUnhiddenWalletsUseCase, GetCollectionsUseCase,
                // TokenDetailsSource and asset repository. So this branch calls assetRepository()
                // three times and collectionDataSource() twice in total.
                11 -> return EstimatedValueViewModel(viewModelComponent.savedStateHandle,
                    TokenDetailsSource(viewModelComponent.assetRepository()),
                    viewModelComponent.collectionDataSource(),
                    MessageStoreFactory.create(), ValueApi(GetUnhiddenWalletsUseCase(singletonComponent.newWalletRepository()),
                        viewModelComponent.collectionDataSource(),
                        TokenDetailsSource(viewModelComponent.assetRepository()),
                        viewModelComponent.assetRepository(),
                        singletonComponent.userSessionProvider.get(),
                        Dispatchers.IO.also { f4_2.j(it) }),
                    singletonComponent.analyticsProvider.get()) as T

                // The user session provider is read twice, once for ReviewManager and once for the
                // view model itself.
                12 -> return HomeViewModel(viewModelComponent.contentRepository(),
                    ReviewManager(singletonComponent.newDeviceInfoProvider(),
                        singletonComponent.userSessionProvider.get()),
                    singletonComponent.userSessionProvider.get(), singletonComponent.newSettingsDataStore()) as T

                // GetInvitesUseCase and the view model each read the user session provider, and
                // s_2() supplies a new OnBackPressedDispatcher as in the add wallet branch.
                13 -> return InviteCenterViewModel(GetInvitesUseCase(singletonComponent.userSessionProvider.get()),
                    singletonComponent.userSessionProvider.get(),
                    s_2(), singletonComponent.newDeviceInfoProvider(),
                    MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get(),
                    viewModelComponent.portfolioDataSource()) as T

                // The savedStateHandle goes last here, unlike the screens that take it as their
                // first argument.
                14 -> return JoinWaitlistViewModel(singletonComponent.userSessionProvider.get(),
                    MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get(), viewModelComponent.savedStateHandle) as T

                // UserSessionUseCase wraps the session read through viewModelComponent, which
                // reaches the same component as singletonComponent.
                15 -> return LoginErrorViewModel(singletonComponent.analyticsProvider.get(),
                    UserSessionUseCase(viewModelComponent.singletonComponent.userSessionProvider.get()),
                    viewModelComponent.portfolioDataSource()) as T

                // newConfigRepository() is called twice, so MainViewModel and its
                // DefaultCachePolicy each hold the repository returned by their own call.
                16 -> return MainViewModel(singletonComponent.newConfigRepository(),
                    singletonComponent.userSessionProvider.get(),
                    DefaultCachePolicy(singletonComponent.newConfigRepository())) as T

                // The maintenance screen depends only on a config repository.
                17 -> return MaintenanceModeViewModel(singletonComponent.newConfigRepository()) as T

                // DataSourceHolder wraps a new content repository for paging the content shown on
                // this screen.
                18 -> return MoreContentViewModel(viewModelComponent.savedStateHandle,
                    DataSourceHolder(viewModelComponent.contentRepository()),
                    singletonComponent.analyticsProvider.get()) as T

                // UpdateUserSettingsUseCase gets a new settings repository and its own read of the
                // user session, separate from the session passed to the view model.
                19 -> return NotificationsViewModel(viewModelComponent.savedStateHandle,
                    AppComponent.newPortfolioRepository(singletonComponent),
                    singletonComponent.accountDataStoreProvider.get(),
                    singletonComponent.userSessionProvider.get(),
                    UpdateUserSettingsUseCase(AppComponent.newSettingsRepository(singletonComponent),
                        singletonComponent.userSessionProvider.get()),
                    MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get()) as T

                // Owned collection alerts take the account data store and the wallet repository
                // directly.
                20 -> return OwnedCollectionAlertsViewModel(singletonComponent.accountDataStoreProvider.get(),
                    singletonComponent.newWalletRepository(), MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get()) as T

                // This screen shares createCollectionRepository with the collection and discover
                // branches, and that call adds one more content repository besides the one passed
                // here.
                21 -> return TelriTixViewModel(viewModelComponent.savedStateHandle, ViewModelDelegate(),
                    viewModelComponent.contentRepository(),
                    AppComponent.newPortfolioRepository(singletonComponent),
                    createCollectionRepository(viewModelComponent)) as T

                // OwnedCollectionsUseCaseDeps, SyncDependencies and HiddenCollectionsUseCaseDeps
                // each get their own collection repository and settings data store.
                // balanceRepository() is called twice, once as a direct argument and once inside
                // AddDemoWalletUseCase. All 20 arguments are positional, so their order must
                // follow the constructor.
                22 -> return PortfolioViewModel(OwnedCollectionsUseCaseDeps(AppComponent.newCollectionRepository(singletonComponent),
                    singletonComponent.newSettingsDataStore()),
                    SyncDependencies(AppComponent.newCollectionRepository(singletonComponent),
                        singletonComponent.newSettingsDataStore()),
                    HiddenCollectionsUseCaseDeps(AppComponent.newCollectionRepository(singletonComponent),
                        singletonComponent.newSettingsDataStore()),
                    GetVisibleWalletBalancesUseCase(singletonComponent.newWalletRepository()),
                    GetInvitesUseCase(singletonComponent.userSessionProvider.get()),
                    singletonComponent.userSessionProvider.get(),
                    singletonComponent.newSettingsDataStore(),
                    PortfolioWalletsUseCase(singletonComponent.newWalletRepository()),
                    WalletAlertUpdateUseCase(singletonComponent.newWalletRepository(),
                        singletonComponent.userSessionProvider.get()),
                    ObserveWalletsUseCase(singletonComponent.newWalletRepository()),
                    viewModelComponent.balanceRepository(),
                    SyncWatchedCollectionsUseCase(AppComponent.newCollectionRepository(singletonComponent),
                        singletonComponent.userSessionProvider.get()),
                    GetPriceHistoryUseCase(AppComponent.newCollectionRepository(singletonComponent),
                        viewModelComponent.portfolioDataSource(),
                        singletonComponent.newSettingsDataStore()),
                    createPriceRepository(viewModelComponent),
                    GetWatchedCollectionsUseCase(AppComponent.newCollectionRepository(singletonComponent),
                        singletonComponent.userSessionProvider.get()),
                    ToggleWatchingCollectionUseCase(AppComponent.newCollectionRepository(singletonComponent),
                        singletonComponent.userSessionProvider.get()),
                    AddDemoWalletUseCase(singletonComponent.newWalletRepository(),
                        viewModelComponent.balanceRepository()),
                    AppComponent.newPortfolioRepository(singletonComponent),
                    singletonComponent.analyticsProvider.get(),
                    MessageStoreFactory.create()) as T

                // The search repository is built inline from the search Retrofit service and
                // Dispatchers.IO, with no helper method, and the crash reporter is passed
                // alongside analytics.
                23 -> return SearchViewModel(CollectionsUseCaseDeps(AppComponent.newCollectionRepository(singletonComponent),
                    singletonComponent.newSettingsDataStore()),
                    SearchUseCase(DefaultSearchRepository(viewModelComponent.singletonComponent.retrofitProvider.get().create(
                        SearchRemoteDataSource::class.java), Dispatchers.IO.also { f4_2.j(it) })),
                    singletonComponent.crashReporterProvider.get(),
                    singletonComponent.analyticsProvider.get()) as T

                // RemoveWalletUseCase and RemoveAllWalletsUseCase each receive their own wallet,
                // collection, asset and events repositories, so this branch calls
                // assetRepository() and eventsRepository() twice each.
                24 -> return SettingsViewModel(WalletAlertUpdateUseCase(singletonComponent.newWalletRepository(),
                    singletonComponent.userSessionProvider.get()),
                    ObserveWalletsUseCase(singletonComponent.newWalletRepository()),
                    RemoveWalletUseCase(singletonComponent.newWalletRepository(),
                        AppComponent.newCollectionRepository(singletonComponent),
                        viewModelComponent.assetRepository(), viewModelComponent.eventsRepository()),
                    RemoveAllWalletsUseCase(singletonComponent.newWalletRepository(),
                        AppComponent.newCollectionRepository(singletonComponent),
                        viewModelComponent.assetRepository(), viewModelComponent.eventsRepository(),
                        singletonComponent.userSessionProvider.get().let {
                            // This SessionStoreUseCase is built inside RemoveAllWalletsUseCase
                            // from a session read just for it.
                            SessionStoreUseCase(singletonComponent.newDeviceInfoProvider(), it)
                        }),
                    SyncWalletsUseCase(singletonComponent.newWalletRepository(), singletonComponent.userSessionProvider.get()),
                    IsFloorAuthenticatedUseCase(ObserveWalletsUseCase(singletonComponent.newWalletRepository())),
                    GetInvitesUseCase(singletonComponent.userSessionProvider.get()),
                    singletonComponent.userSessionProvider.get().let {
                        // A second, separate SessionStoreUseCase with its own session read is
                        // passed directly to the view model.
                        SessionStoreUseCase(singletonComponent.newDeviceInfoProvider(), it)
                    },
                    UpdateUserSettingsUseCase(AppComponent.newSettingsRepository(singletonComponent),
                        singletonComponent.userSessionProvider.get()),
                    UserSettingsSyncUseCase(AppComponent.newSettingsRepository(singletonComponent),
                        singletonComponent.userSessionProvider.get()),
                    singletonComponent.userSessionProvider.get(),
                    singletonComponent.accountDataStoreProvider.get(),
                    singletonComponent.analyticsProvider.get(), singletonComponent.newDeviceInfoProvider(),
                    singletonComponent.newSettingsDataStore(),
                    AppComponent.newSettingsRepository(singletonComponent),
                    AppComponent.newPortfolioRepository(singletonComponent),
                    MessageStoreFactory.create()) as T

                // TwitterAuthViewModel receives the shared savedStateHandle plus the account data
                // store and analytics.
                25 -> return TwitterAuthViewModel(viewModelComponent.savedStateHandle,
                    singletonComponent.accountDataStoreProvider.get(),
                    singletonComponent.analyticsProvider.get()) as T

                // UpOnlyViewModel needs only the settings data store.
                26 -> return UpOnlyViewModel(singletonComponent.newSettingsDataStore()) as T

                // UsernameSuccessViewModel needs only the account data store.
                27 -> return UsernameSuccessViewModel(singletonComponent.accountDataStoreProvider.get()) as T

                // Like the authentication and welcome branches, this one creates a new
                // ViewModelDelegate for each view model.
                28 -> return VerifyUsernameViewModel(viewModelComponent.savedStateHandle, ViewModelDelegate(),
                    MessageStoreFactory.create(), singletonComponent.accountDataStoreProvider.get(),
                    singletonComponent.analyticsProvider.get()) as T

                // This shares createWalletRepository and ResolveEnsFromAddressUseCase with the
                // connect wallet branch, and like the add wallet branch it gets a new dispatcher
                // from s_2().
                29 -> return VerifyWalletViewModel(s_2(),
                    WalletHolder(viewModelComponent.singletonComponent.newWalletRepository()),
                    ResolveEnsFromAddressUseCase(viewModelComponent.singletonComponent.newWalletRepository()),
                    createWalletRepository(viewModelComponent),
                    singletonComponent.analyticsProvider.get(),
                    MessageStoreFactory.create()) as T

                // WalletAlertsViewModel gets the user session, the wallet repository, a message
                // store and analytics.
                30 -> return WalletAlertsViewModel(singletonComponent.userSessionProvider.get(),
                    singletonComponent.newWalletRepository(), MessageStoreFactory.create(),
                    singletonComponent.analyticsProvider.get()) as T

                // Id 31 is the last branch; any other id falls through to the else branch, which
                // throws AssertionError.
                31 -> return WelcomeViewModel(viewModelComponent.savedStateHandle, ViewModelDelegate(),
                    singletonComponent.networkSessionProvider.get(),
                    singletonComponent.accountDataStoreProvider.get()) as T

                else -> throw AssertionError(id)
            }
        }
    }

    /**
     * These functions build dependencies shared by several branches. They take the factory as a
     * parameter so they can reach its helpers and its component.
     */
    companion object {
        /**
         * JvmStatic also exposes this as a static method on ViewModelFactory2 for Java callers.
         */
        @JvmStatic
        fun createCollectionRepository(
            viewModelComponent: ViewModelFactory2
        ): LikeContentUseCase = LikeContentUseCase(
            viewModelComponent.contentRepository(),
            viewModelComponent.singletonComponent.userSessionProvider.get(),
            viewModelComponent.singletonComponent.analyticsProvider.get()
        )

        /**
         * The connect wallet and verify wallet branches use this to build the login use case. It
         * calls balanceRepository(), so each call also builds a new SyncCollectionsUseCase and
         * collection repository.
         */
        @JvmStatic
        fun createWalletRepository(viewModelComponent: ViewModelFactory2): LoginWithWalletUseCase {
            // The network session and worker logger providers are read here in addition to the
            // user session, wallet, collection, analytics and balance dependencies.
            return LoginWithWalletUseCase(
                viewModelComponent.singletonComponent.userSessionProvider.get(),
                viewModelComponent.singletonComponent.newWalletRepository(),
                viewModelComponent.singletonComponent.networkSessionProvider.get(),
                AppComponent.newCollectionRepository(viewModelComponent.singletonComponent),
                viewModelComponent.balanceRepository(),
                viewModelComponent.singletonComponent.analyticsProvider.get(),
                viewModelComponent.singletonComponent.workerLoggerProvider.get()
            )
        }

        /**
         * The balance and portfolio branches use this; each call creates a new Retrofit price
         * service and a new DefaultPriceRepository.
         */
        @JvmStatic
        fun createPriceRepository(viewModelComponent: ViewModelFactory2): PriceRepository = PriceRepository(
            DefaultPriceRepository(
                viewModelComponent.singletonComponent.retrofitProvider.get().create(
                    PriceRemoteDataSource::class.java
                )
            )
        )
    }
}

/** The checks the generated code makes: a non-negative size, and a provided value that isn't null. */
private object f4_2 {
    /**
     * require throws IllegalArgumentException; for example, i(-1, "expectedSize") fails with the
     * message "expectedSize cannot be negative but was: -1", while i(32, "expectedSize") returns
     * normally.
     */
    fun i(value: Int, name: String) = require(value >= 0) { "$name cannot be negative but was: $value" }

    /**
     * Values returned by Java getters can still be null at runtime despite the T : Any bound.
     * Dagger's checkNotNullFromProvides throws NullPointerException in that case and otherwise
     * returns the same value, which lets the calls above chain it with also.
     */
    fun <T : Any> j(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
