package discover

/**
 * The discover fragment's base: its view models come from the app's view model factories, and
 * ActivityModule.injectFragment sets its navigator when it is attached.
 */
typealias BaseFragment = base.EntryPointFragment
