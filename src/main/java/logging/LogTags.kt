@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package logging

import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.room.RoomDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import logcat.outerClassSimpleNameInternalOnlyDoNotUseKThxBye

/**
 * Small shared helpers: the log tag of an object (the simple name of its outer class, as logcat
 * tags it), one-item lists, fragment transactions of the activity, and the Room query calls of the
 * generated DAOs.
 */
object LogTags {

    @JvmStatic
    fun tagOf(owner: Any): String = owner.outerClassSimpleNameInternalOnlyDoNotUseKThxBye()

    @JvmStatic
    fun tagFor(owner: Any): String = tagOf(owner)

    @JvmStatic
    fun tag(owner: Any): String = tagOf(owner)

    @JvmStatic
    fun get(owner: Any): String = tagOf(owner)

    /** The tag written under the crash report's "tag" key. */
    @JvmStatic
    fun crashTag(owner: Any): String = tagOf(owner)

    @JvmStatic
    fun <T> singleItemList(item: T): List<T> = listOf(item)

    /**
     * Replaces the activity's content with [fragment]. [defaults] is the default-arguments mask
     * the call sites carry; every argument is passed, so it selects nothing.
     */
    @JvmStatic
    fun showFragment(
        activity: FragmentActivity,
        fragment: Fragment,
        addToBackStack: Boolean,
        backStackName: String?,
        @Suppress("UNUSED_PARAMETER") defaults: Int = 0,
    ) {
        val transaction = activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(backStackName)
        }
        transaction.commit()
    }

    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
        androidx.room.util.query(db, query, maybeCopy, null)

    @JvmStatic
    fun logPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
    }
}
