package preferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.preferences.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The hidden collection slugs and the display settings, kept in the app preferences.
 */
class HiddenCollectionsStore(val preferences: PreferenceStore) {

    /** The same preferences, under the name the settings jobs use. */
    val store: PreferenceStore get() = preferences

    fun displayTotalValue(): Flow<Boolean?> = preferences.observe(booleanPreferencesKey("display-total-value"))

    fun hideSpam(): Flow<Boolean?> = preferences.observe(booleanPreferencesKey("hide-spam"))

    /** Null while no hidden set was ever stored. */
    fun hiddenCollections(): Flow<Set<String>?> = preferences.observe(HIDDEN_COLLECTIONS)

    fun observeHiddenSlugs(): Flow<Set<String>?> = hiddenCollections()

    fun hiddenCollectionIds(): Flow<Set<String>> = hiddenCollections().map { it ?: emptySet() }

    suspend fun setHiddenCollections(slugs: Set<String>) = preferences.put(HIDDEN_COLLECTIONS, slugs)

    suspend fun saveHiddenSlugs(slugs: Set<String>) = setHiddenCollections(slugs)

    suspend fun setHidden(slug: String, hidden: Boolean) {
        preferences.update(HIDDEN_COLLECTIONS) { slugs ->
            val current = slugs ?: emptySet()
            if (hidden) current + slug else current - slug
        }
    }

    /** Privacy mode, which masks values on the collection screen. */
    fun watching(): Flow<Boolean> = preferences.privacyModeEnabled

    /** Privacy mode, which hides values on the portfolio screen. */
    fun observeHidden(): Flow<Boolean> = preferences.privacyModeEnabled

    fun <T : Any> get(key: String, defaultValue: T): Flow<T> = preferences.get(key, defaultValue)

    private companion object {
        val HIDDEN_COLLECTIONS = stringSetPreferencesKey("hidden-collections")
    }
}
