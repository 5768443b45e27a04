/*
 * Sets up activity-level dependencies for MainActivity and its fragments by writing their injected
 * fields directly. Three cached providers come from one ProviderFactory, which picks what to build
 * by an integer id. The navigator provider needs the fragment-activity provider, and that one
 * casts the constructor's Activity. The injection methods combine these with appComponent's own
 * providers. The module also supplies view-model wiring: a set of view-model class names, a
 * ViewModelFactory built from both components, and a ServiceLocator that receives the module
 * itself.
 */
package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.collection.ui.CollectionFragment
import app.collection.ui2.AssetFragment
import app.home.HomeFragment
import app.invite.InviteCenterFragment
import devoptions.DevOptionsFragment
import search.SearchFragment
import link.magic.android.Magic as MagicClient
import app.auth.magiclink.MagicLinkAuthenticationService
import app.deeplink.CollectionUriMatcher
import app.invite.InviteDeepLinkMatcher
import app.viewmodel.hilt.FragmentViewModelFactories.FragmentFactoryBundle
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import dagger.internal.DoubleCheck
import io.jallatra.MainActivity
import javax.inject.Provider
import navigation.AndroidNavigator
import navigation.BrowserHelper
import navigation.RouteRegistry

/**
 * appComponent supplies app-wide providers and the context. activityComponent is only forwarded to
 * ViewModelFactory and ServiceLocator. activity is the object that provider 1 casts and provider 2
 * hands to the authentication service.
 */
public class ActivityModule(
        private val appComponent: AppComponent,
        private val activityComponent: ActivityComponent,
        private val activity: Activity,
        ) : ActivityModuleBase() {

        /**
         * Holds the module itself so createServiceLocator can pass it on. It is set in init, which
         * runs before the provider fields below are initialized.
         */
        private val self: ActivityModule

        init {
                this.self = this
        }

        /**
         * DoubleCheck keeps the result of the first get(), so each provider field returns one
         * shared instance per module. Nothing is built before that first call.
         */
        private val fragmentActivityProvider: Provider<FragmentActivity> =
                DoubleCheck.provider(ProviderFactory<FragmentActivity>(appComponent, this, 1))

        /**
         * Despite its name, this provider yields the AndroidNavigator. Building it pulls
         * fragmentActivityProvider, so a host that is not a FragmentActivity fails on first use.
         */
        private val analyticsProvider: Provider<AndroidNavigator> =
                DoubleCheck.provider(ProviderFactory<AndroidNavigator>(appComponent, this, 0))

        val walletConnectProvider: Provider<MagicLinkAuthenticationService> =
                DoubleCheck.provider(ProviderFactory<MagicLinkAuthenticationService>(appComponent,
                this, 2))

        /**
         * Each call pairs a new view-model class-name set with a new ViewModelFactory. Neither is
         * cached.
         */
        override fun createViewModelComponentBuilder():
                FragmentFactoryBundle = FragmentFactoryBundle(
                        createViewModelClassFactory(), ViewModelFactory(appComponent,
                        activityComponent))

        override fun injectMainActivity(activity: MainActivity): Unit {
                // Builds a new RouteRegistry on each call: "collection" maps to
                // CollectionUriMatcher and "invites" to InviteDeepLinkMatcher.
                activity.routeProvider =
                        RouteRegistry(ImmutableMap.of("collection", CollectionUriMatcher(), "invites",
                        InviteDeepLinkMatcher()))
                // navigator comes from this module's cached provider, while analytics and
                // featureFlags come from appComponent.
                activity.navigator = this.analyticsProvider.get()
                activity.analytics = this.appComponent.analyticsProvider.get()
                activity.featureFlags = this.appComponent.developerSettingsProvider.get()
        }

        /** Sets the injected fields of the fragments marked @AndroidEntryPoint. */
        fun injectFragment(fragment: Fragment): Unit {
                // Only the first matching branch runs and there is no else. Any other fragment
                // type passes through with no fields set, so a new fragment type needs its own
                // branch here.
                when (fragment) {
                        is HomeFragment -> {
                                fragment.navigator = this.analyticsProvider.get()
                                fragment.analytics = this.appComponent.analyticsProvider.get()
                                // Only HomeFragment receives the authentication service. It is
                                // cached, so repeated injections share one instance.
                                fragment.authenticationService = this.walletConnectProvider.get()
                        }
                        is CollectionFragment -> fragment.navigator = this.analyticsProvider.get()
                        is AssetFragment -> fragment.navigator = this.analyticsProvider.get()
                        is InviteCenterFragment -> fragment.navigator = this.analyticsProvider.get()
                        is SearchFragment -> fragment.navigator = this.analyticsProvider.get()
                        is discover.DiscoverFragment -> fragment.navigator = this.analyticsProvider.get()
                        is DevOptionsFragment -> fragment.developerSettings = this.appComponent.developerSettingsStorage()
                }
        }

        /**
         * Lists fully qualified class names as plain strings, so renaming or moving a view model
         * does not update this list. Guava's ImmutableSet keeps insertion order and drops
         * duplicates.
         */
        override fun createViewModelClassFactory(): ImmutableSet<String> = ImmutableSet.of(
                "io.jallatra.activity.ActivityViewModel",
                "io.jallatra.wallet.ui.AddWalletViewModel",
                "io.jallatra.asset.AssetViewModel",
                "io.jallatra.authentication.ui.AuthenticationViewModel",
                "io.jallatra.portfolio.balance.BalanceViewModel",
                "io.jallatra.account.ui.ClaimUsernameViewModel",
                "io.jallatra.notification.ui.CollectionPriceAlertsViewModel",
                "io.jallatra.collection.CollectionViewModel",
                "io.jallatra.account.ui.ConfirmUsernameViewModel",
                "io.jallatra.onboarding.ConnectWalletViewModel",
                "io.jallatra.discover.DiscoverViewModel",
                "io.jallatra.asset.estimatedvalue.EstimatedValueViewModel",
                "io.jallatra.home.HomeViewModel",
                "io.jallatra.invite.InviteCenterViewModel",
                "io.jallatra.onboarding.waitlist.JoinWaitlistViewModel",
                "io.jallatra.onboarding.LoginErrorViewModel",
                "io.jallatra.MainViewModel",
                "io.jallatra.maintenance.MaintenanceModeViewModel",
                "io.jallatra.discover.more.MoreContentViewModel",
                "io.jallatra.notification.ui.NotificationsViewModel",
                "io.jallatra.notification.ui.OwnedCollectionAlertsViewModel",
                "io.jallatra.content.ui.TelriTixViewModel",
                "io.jallatra.portfolio.PortfolioViewModel",
                "io.jallatra.search.ui.SearchViewModel",
                "io.jallatra.settings.ui.SettingsViewModel",
                "io.jallatra.account.ui.auth.TwitterAuthViewModel",
                "io.jallatra.portfolio.UpOnlyViewModel",
                "io.jallatra.account.ui.UsernameSuccessViewModel",
                "io.jallatra.account.ui.VerifyUsernameViewModel",
                "io.jallatra.onboarding.VerifyWalletViewModel",
                "io.jallatra.notification.ui.WalletAlertsViewModel",
                "io.jallatra.onboarding.WelcomeViewModel")

        /**
         * Returns a new factory on every call, separate from the one built in
         * createViewModelComponentBuilder.
         */
        override fun viewModelFactory(): ViewModelFactory = ViewModelFactory(appComponent,
                activityComponent)

        override fun createServiceLocator(): ServiceLocator = ServiceLocator(appComponent,
                activityComponent, self)

        // Provider ids: 0 = navigator, 1 = fragment activity, 2 = magic link auth service.
        private class ProviderFactory<T>(
                private val appComponent: AppComponent,
                private val module: ActivityModule,
                private val providerId: Int,
                ) : Provider<T> {
                // Each id builds one dependency. Calls arrive through DoubleCheck, so each branch
                // runs at most once per wrapping provider. Any id other than 0, 1 or 2 throws an
                // AssertionError carrying that id.
                override fun get(): T = when (providerId) {
                        0 -> {
                                AndroidNavigator(this.module.fragmentActivityProvider.get(),
                                BrowserHelper(), this.appComponent.analyticsProvider.get()) as T
                        }

                        1 -> {
                                // Turns a ClassCastException into an IllegalStateException whose
                                // message names the activity. For example, a plain Activity host
                                // fails here the first time a navigator is requested.
                                val fragmentActivity = try {
                                        this.module.activity as FragmentActivity
                                } catch (e: ClassCastException) {
                                        throw IllegalStateException(
                                                "Expected activity to be a FragmentActivity: " + this.module.activity, e)
                                }
                                requireNotNull(fragmentActivity) as T
                        }

                        2 -> {
                                // The Magic client gets the application context and the
                                // environment's publishableKey, while the service itself keeps the
                                // activity.
                                MagicLinkAuthenticationService(MagicClient(this.module.appComponent.contextModule.context,
                                this.module.appComponent.environmentProvider.get().publishableKey),
                                this.module.activity) as T
                        }

                        else -> throw AssertionError(providerId)
                }

        }

}
