/*
 * Defines the closed set of navigation destinations, each identified by a path string.
 * FragmentRoute subclasses build their screen's Fragment on demand and decide whether it joins the
 * back stack, whose entry is named after the path. StaticRoute objects carry only a path and no
 * fragment. Navigator.navigateTo accepts only FragmentRoute, so static routes cannot be passed to
 * it.
 */
package navigation

import addwallet.AddWalletFragment
import androidx.fragment.app.Fragment
import app.balance.BalanceFragment
import app.collection.ui2.AssetFragment
import app.home.HomeFragment
import app.invite.InviteCenterFragment
import app.onboarding.OnboardingFragment
import devoptions.DevOptionsFragment
import discover.DiscoverFragment
import estimatedvalue.EstimatedValueFragment
import search.SearchFragment

/**
 * Because the class is sealed, a `when` over routes can be exhaustive without an else branch; path
 * is the only member that both branches share.
 */
sealed class Route {
    abstract val path: String

    sealed class FragmentRoute : Route() {
        abstract fun createFragment(): Fragment

        /**
         * Routes are added to the back stack by default. Only Onboarding and Home override this,
         * with a constructor parameter defaulting to false, so they join the back stack only when
         * a caller passes true.
         */
        open val addToBackStack: Boolean = true

        fun shouldAddToBackStack(): Boolean = addToBackStack

        /** The back-stack entry is named after the route's path. */
        fun getBackStackName(): String = path

        /**
         * Being a data class, equality includes addToBackStack, so Onboarding() equals
         * Onboarding(false) but not Onboarding(true).
         */
        data class Onboarding(
            override val addToBackStack: Boolean = false
        ) : FragmentRoute() {
            override val path = "onboarding"
            /**
             * Each call returns a new fragment instance; nothing is cached on the route.
             */
            override fun createFragment() = OnboardingFragment()
        }

        data class Home(
            override val addToBackStack: Boolean = false
        ) : FragmentRoute() {
            override val path = "home"
            override fun createFragment() = HomeFragment()
        }

        /**
         * Argument-free destinations are singleton objects and keep the default of joining the
         * back stack.
         */
        object AddWalletRoute : FragmentRoute() {
            override val path = "add-wallet"
            override fun createFragment() = AddWalletFragment()
        }

        object SearchRoute : FragmentRoute() {
            override val path = "search"
            override fun createFragment(): Fragment = SearchFragment()
        }

        /**
         * contractAddress may be null here, unlike AssetRoute, and is passed through to the
         * fragment unchanged.
         */
        data class CollectionRoute(
            val slug: String,
            val contractAddress: String?
        ) : FragmentRoute() {
            /**
             * The path ignores the slug, so opening two different collections gives both
             * back-stack entries the name "collection".
             */
            override val path = "collection"
            /**
             * The fragment comes from the app.collection.ui package, not from the ui2 package
             * imported for AssetFragment.
             */
            override fun createFragment() = app.collection.ui.CollectionFragment.create(
                collectionSlug = slug,
                contractAddress = contractAddress
            )
        }

        data class AssetRoute(
            val collectionSlug: String,
            val contractAddress: String,
            val tokenId: String
        ) : FragmentRoute() {
            override val path = "asset"
            override fun createFragment() = AssetFragment.create(
                collectionSlug = collectionSlug,
                contractAddress = contractAddress,
                tokenId = tokenId
            )
        }

        object BalanceRoute : FragmentRoute() {
            override val path = "balance"
            override fun createFragment() = BalanceFragment.create()
        }

        object DevOptionsRoute : FragmentRoute() {
            override val path = "dev-options"
            override fun createFragment() = DevOptionsFragment()
        }

        object InviteCenterRoute : FragmentRoute() {
            override val path = "invite-center"
            override fun createFragment() = InviteCenterFragment.create()
        }

        data class DiscoverMoreRoute(
            val title: String,
            val contentId: String
        ) : FragmentRoute() {
            override val path = "discover-more"
            /**
             * contentId is handed to the fragment as its contentTypeId argument.
             */
            override fun createFragment() = DiscoverFragment.create(
                title = title,
                contentTypeId = contentId
            )
        }

        data class EstimatedValueRoute(
            val collectionSlug: String,
            val contractAddress: String,
            val tokenId: String
        ) : FragmentRoute() {
            override val path = "estimated-value"
            override fun createFragment() = EstimatedValueFragment.create(
                collectionSlug = collectionSlug,
                contractAddress = contractAddress,
                tokenId = tokenId
            )
        }
    }

    /**
     * These routes have no createFragment and no back-stack settings, so within this class they
     * serve only as path identifiers.
     */
    sealed class StaticRoute : Route() {
        object PortfolioRoute : StaticRoute() {
            override val path = "portfolio"
        }

        object ActivityRoute : StaticRoute() {
            override val path = "activity"
        }

        object ConnectWalletRoute : StaticRoute() {
            override val path = "connect-wallet"
        }

        object SettingsRoute : StaticRoute() {
            override val path = "settings"
        }

        object DiscoverRoute : StaticRoute() {
            override val path = "discover"
        }

        object JoinedWaitlistRoute : StaticRoute() {
            override val path = "joined-waitlist"
        }

        object LoginErrorRoute : StaticRoute() {
            override val path = "login-error"
        }

        object JoinWaitlistRoute : StaticRoute() {
            override val path = "join-waitlist"
        }

        object VerifyWalletRoute : StaticRoute() {
            override val path = "verify-wallet"
        }

        object WelcomeRoute : StaticRoute() {
            override val path = "welcome"
        }

        object OnboardingLoginRoute : StaticRoute() {
            override val path = "onboarding-login"
        }
    }
}
