package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Wallets schema 4 -> 5: adds the nullable `isActivityAlertEnabled` column; existing rows read it as null.
 */
class Migration4 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `wallets` ADD COLUMN `isActivityAlertEnabled` INTEGER")
    }
}
