package app.balance

/**
 * The balance screen is a plain fragment: it gets the activity's navigator when attached and its
 * view models from the app's view model factories.
 */
typealias BaseBalanceFragment = base.BaseFragment
