package io.jallatra.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Wallets schema 1 -> 2: adds the nullable `isProvenOwnership` column; existing rows read it as null.
 */
class Migration1 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `wallets` ADD COLUMN `isProvenOwnership` INTEGER")
    }
}
