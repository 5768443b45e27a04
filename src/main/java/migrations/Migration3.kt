package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Wallets schema 3 -> 4: adds the nullable `isHidden` column; existing rows read it as null.
 */
class Migration3 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `wallets` ADD COLUMN `isHidden` INTEGER")
    }
}
