package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Wallets schema 5 -> 6: adds the nullable `isCollectionAlertEnabled` column; existing rows read it as null.
 */
class Migration5 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `wallets` ADD COLUMN `isCollectionAlertEnabled` INTEGER")
    }
}
