package fl

/**
 * The provider type the generated view model map is keyed with.
 */
typealias Provider<T> = javax.inject.Provider<T>
