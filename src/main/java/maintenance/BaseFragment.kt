package maintenance

/** The maintenance screen's fragment base: the app's fragment base. */
typealias BaseFragment = base.BaseFragment
