package io.jallatra.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Wallets schema 6 -> 7: adds the nullable `isFloorAuthenticated` column; existing rows read it as null.
 */
class Migration6To7 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE `wallets` ADD COLUMN `isFloorAuthenticated` INTEGER")
    }
}
