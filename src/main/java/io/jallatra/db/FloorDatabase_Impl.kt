/*
 * Implements FloorDatabase on Room's runtime. It opens SQLite through a RoomOpenHelper at schema
 * version 7 that holds one wallets table, and it lists the migrations Room may apply. On open,
 * Room creates the table on a fresh install or runs migrations otherwise, then checks the live
 * table against the expected columns in onValidateSchema. Invalidation tracking covers only
 * wallets. walletDao lazily creates a single shared WalletDaoImpl under a lock.
 */
package io.jallatra.db

import app.balance.dao.WalletDao
import app.balance.dao.WalletDaoImpl

import dbmigration.AutoMigration

import logging.LogTags

import migrations.Migration3
import migrations.Migration4
import migrations.Migration5

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import androidx.room.util.TableInfo

import androidx.sqlite.db.SupportSQLiteOpenHelper

import androidx.sqlite.db.SupportSQLiteDatabase

import java.util.Collections

@Suppress("unchecked_cast", "deprecation", "DEPRECATION_ERROR")
public class FloorDatabase_Impl : FloorDatabase() {
  /**
   * Volatile so that a DAO assigned under the lock in walletDao is seen by threads that read it
   * without locking.
   */
  @Volatile
  var _walletDao: WalletDaoImpl? = null

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // No shadow tables or views; change notifications are raised only for wallets.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallets")
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // 7 is the schema version that Room compares with the file's version to decide whether to
    // create, migrate or just open.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(7) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`walletAddress` TEXT NOT NULL, `isProvenOwnership` INTEGER, `createdAt` INTEGER, `label` TEXT, `isHidden` INTEGER, `isActivityAlertEnabled` INTEGER, `isCollectionAlertEnabled` INTEGER, `isFloorAuthenticated` INTEGER, PRIMARY KEY(`walletAddress`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the same identity hash passed to RoomOpenHelper below; Room checks the stored
        // value on open to detect a schema that changed without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5830e087610629db91c4a76505d8797b')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `wallets`")
        // Callbacks are optional, so the list may be null; each callback is told that a
        // destructive migration wiped the data.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database reference and invalidation tracker are set before user callbacks run, so
        // callbacks that query or observe find them ready.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        // Runs before any migration step, handing LogTags the database in its pre-migration state;
        // onPostMigrate does nothing.
        LogTags.logPreMigrate(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        // walletAddress is the only NOT NULL column and the primary key (position 1); the seven
        // others are nullable with position 0, meaning outside the key.
        val _columnsWallets: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsWallets.put("walletAddress", TableInfo.Column("walletAddress", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("isProvenOwnership", TableInfo.Column("isProvenOwnership", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("label", TableInfo.Column("label", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("isHidden", TableInfo.Column("isHidden", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("isActivityAlertEnabled", TableInfo.Column("isActivityAlertEnabled",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("isCollectionAlertEnabled", TableInfo.Column("isCollectionAlertEnabled",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWallets.put("isFloorAuthenticated", TableInfo.Column("isFloorAuthenticated",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWallets: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesWallets: HashSet<TableInfo.Index> = HashSet(0)
        val _infoWallets: TableInfo = TableInfo("wallets", _columnsWallets, _foreignKeysWallets,
            _indicesWallets)
        val _existingWallets: TableInfo = TableInfo.read(db, "wallets")
        // Any difference in columns, types, nullability, keys, foreign keys or indices fails
        // validation; the message carries both table descriptions.
        if (!_infoWallets.equals(_existingWallets)) {
          return RoomOpenHelper.ValidationResult(false, """
              |wallets(io.jallatra.wallet.data.source.local.WalletEntity).
               | Expected:
              |""".trimMargin() + _infoWallets + """
              |
               | Found:
              |""".trimMargin() + _existingWallets)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5830e087610629db91c4a76505d8797b", "412483a3ad36812c08f54ce8402caa93")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The !! throws if the configuration carries no open helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Room selects migrations by their start and end versions, not by their position in this list.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration1())
    _autoMigrations.add(Migration3())
    _autoMigrations.add(Migration4())
    _autoMigrations.add(Migration5())
    _autoMigrations.add(AutoMigration(1))
    _autoMigrations.add(Migration6To7())
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecs: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecs
  }

  public override
      fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // WalletDao is mapped to an empty list because it needs no type converters.
    _typeConvertersMap.put(WalletDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empties the wallets table in one transaction.
   */
  public override fun clearAllTables() {
    // Throws on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `wallets`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even if the delete throws, rolling back unless setTransactionSuccessful was reached.
      super.endTransaction()
      // The checkpoint runs after the transaction closes, even after a failed delete; VACUUM is
      // skipped while an outer transaction is open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun walletDao(): WalletDao {
    if (_walletDao != null) {
      return _walletDao!!
    }
    synchronized(this) {
      // Checked again inside the lock so that two threads that both saw null create only one
      // WalletDaoImpl.
      if (_walletDao == null) {
        _walletDao = WalletDaoImpl(this)
      }
      return _walletDao!!
    }
  }
}
