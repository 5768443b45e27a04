/*
 * Gives every Context an extension returning one Preferences DataStore named "storage".
 */
package app.storage2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

abstract class StorageDelegates {

    companion object {
        val Context.storage by preferencesDataStore("storage")
    }
}
