package dbmigration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The automatic wallets migration that follows migration [index]: from version index + 1 to
 * index + 2 it adds the nullable `label` column; existing rows read it as null.
 */
class AutoMigration(index: Int) : Migration(index + 1, index + 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `wallets` ADD COLUMN `label` TEXT")
    }
}
