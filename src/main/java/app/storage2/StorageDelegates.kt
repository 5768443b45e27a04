package app.storage2

import android.content.Context
import androidx.activity.s_2

abstract class StorageDelegates {

    companion object {
        /**
         * Exposed as a Context extension; the delegate is created with the name "storage".
         */
        val Context.storage by s_2.K("storage")
    }
}
