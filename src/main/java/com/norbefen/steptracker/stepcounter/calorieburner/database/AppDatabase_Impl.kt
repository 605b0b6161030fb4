/*
 * Concrete database behind AppDatabase: it creates the three entity tables plus Room's master
 * table, checks on open that the file's schema matches the expected column definitions, and hands
 * out one DAO per table. createOpenHelper plugs a RoomOpenHelper delegate into the SQLite helper
 * factory from the configuration. RoomOpenHelper then calls createAllTables when the file is first
 * created, onValidateSchema when it is opened, and onOpen once the connection is ready. The
 * invalidation tracker watches the same three tables. clearAllTables empties them in one
 * transaction, then checkpoints and vacuums the file.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import database.dao.HistoryDao
import database.dao.StepsDao
import database.dao.WeightDao

/**
 * Room-generated implementation of [AppDatabase].
 */
@Suppress("UNCHECKED", "DEPRECATED")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built with this database on first access and then reused; Kotlin's default lazy
   * mode synchronises that first build.
   */
  private val _stepsDao: Lazy<StepsDao> = lazy {
    StepsDao(this)
  }

  private val _runningDao: Lazy<HistoryDao> = lazy {
    HistoryDao(this)
  }

  private val _weightDao: Lazy<WeightDao> = lazy {
    WeightDao(this)
  }

    /**
     * Creates the open helper.
     *
     * @param config the config
     * @return the open helper
     *
     * This method is used to create open helper for database
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 1 here must equal the @Database version; the two strings after the delegate are the
    // schema hashes RoomOpenHelper compares with the one stored in room_master_table when an
    // existing file is opened.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // Runs only when the file is first created; IF NOT EXISTS keeps each statement from failing
      // if the table is already present.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every stepsData column except time is NOT NULL, so an insert with a null in any other
        // column fails; onValidateSchema expects exactly these flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stepsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `steps` INTEGER NOT NULL, `goal` INTEGER NOT NULL, `calories` REAL NOT NULL, `distance` REAL NOT NULL, `time` TEXT, `currentDate` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
        // All runningAndBikingData columns besides id accept NULL; latLngList holds the JSON text
        // that LatLngConverter makes from a list of LatLng.
        db.execSQL("CREATE TABLE IF NOT EXISTS `runningAndBikingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `steps` INTEGER, `distance` REAL, `calories` REAL, `timeRunning` INTEGER, `timeStart` INTEGER, `timeEnd` INTEGER, `cityStart` TEXT, `cityEnd` TEXT, `highSpeed` INTEGER, `averageSpeed` INTEGER, `timeLine` REAL, `style` INTEGER, `latLngList` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `weightData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `valueCurrent` REAL, `timeCurrent` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema hash that later opens are checked against; INSERT OR REPLACE
        // overwrites the row instead of adding another when this runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9884d4f815b18fa93a7bfe5528f8b16')")
      }

      // Drops only the three entity tables and leaves room_master_table for createAllTables to
      // overwrite, then tells each registered callback about the destructive migration.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `stepsData`")
        db.execSQL("DROP TABLE IF EXISTS `runningAndBikingData`")
        db.execSQL("DROP TABLE IF EXISTS `weightData`")
        // Reads mCallbacks into a local once, so the null check and the loop act on the same list.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      // The connection is stored and the invalidation tracker is set up on it before the user
      // onOpen callbacks run, so those callbacks already see a tracked database.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Called before migrations; no table here is an FTS table, and onPostMigrate has nothing to
      // restore.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo for each table, reads the real one from the file, and
      // returns false with an Expected/Found message at the first table that differs. A false
      // result makes the open fail, so any change to a column, type, nullability or key needs a
      // new version and a migration.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Capacity 8 matches the eight stepsData columns put below.
        val _columnsStepsData: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        // Column arguments are name, SQL type, NOT NULL flag, primary-key position, default value
        // and origin; here id is NOT NULL with position 1, the only key column, while every other
        // column uses 0.
        _columnsStepsData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepsData.put("steps", TableInfo.Column("steps", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepsData.put("goal", TableInfo.Column("goal", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepsData.put("calories", TableInfo.Column("calories", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepsData.put("distance", TableInfo.Column("distance", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepsData.put("time", TableInfo.Column("time", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStepsData.put("currentDate", TableInfo.Column("currentDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStepsData.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty sets: a foreign key or index added to the file but not here also breaks equality.
        val _foreignKeysStepsData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesStepsData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoStepsData: TableInfo = TableInfo("stepsData", _columnsStepsData,
            _foreignKeysStepsData, _indicesStepsData)
        // Reads the actual columns, foreign keys and indexes of stepsData from the opened file.
        val _existingStepsData: TableInfo = read(db, "stepsData")
        if (!_infoStepsData.equals(_existingStepsData)) {
          // The nested raw string and trimIndent build a message naming the table and entity
          // class, followed by the Expected and Found descriptions.
          return RoomOpenHelper.ValidationResult(false, """
              stepsData(com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData).
               Expected:
              ${_infoStepsData}
              
              ${"""
              
               Found:
              ${_existingStepsData}"""}
              """.trimIndent())
        }
        // Fourteen columns; every one except id is nullable, matching the CREATE statement for
        // this table.
        val _columnsRunningAndBikingData: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(14)
        _columnsRunningAndBikingData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("steps", TableInfo.Column("steps", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("distance", TableInfo.Column("distance", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("calories", TableInfo.Column("calories", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("timeRunning", TableInfo.Column("timeRunning", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("timeStart", TableInfo.Column("timeStart", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("timeEnd", TableInfo.Column("timeEnd", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("cityStart", TableInfo.Column("cityStart", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("cityEnd", TableInfo.Column("cityEnd", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("highSpeed", TableInfo.Column("highSpeed", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("averageSpeed", TableInfo.Column("averageSpeed", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("timeLine", TableInfo.Column("timeLine", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRunningAndBikingData.put("style", TableInfo.Column("style", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // latLngList is TEXT because the route is stored as the converter's JSON string.
        _columnsRunningAndBikingData.put("latLngList", TableInfo.Column("latLngList", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRunningAndBikingData: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesRunningAndBikingData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoRunningAndBikingData: TableInfo = TableInfo("runningAndBikingData",
            _columnsRunningAndBikingData, _foreignKeysRunningAndBikingData,
            _indicesRunningAndBikingData)
        val _existingRunningAndBikingData: TableInfo = read(db, "runningAndBikingData")
        if (!_infoRunningAndBikingData.equals(_existingRunningAndBikingData)) {
          return RoomOpenHelper.ValidationResult(false, """
              runningAndBikingData(com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking).
               Expected:
              ${_infoRunningAndBikingData}
              
              ${"""
              
               Found:
              ${_existingRunningAndBikingData}"""}
              """.trimIndent())
        }
        val _columnsWeightData: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsWeightData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWeightData.put("valueCurrent", TableInfo.Column("valueCurrent", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWeightData.put("timeCurrent", TableInfo.Column("timeCurrent", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWeightData: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWeightData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWeightData: TableInfo = TableInfo("weightData", _columnsWeightData,
            _foreignKeysWeightData, _indicesWeightData)
        val _existingWeightData: TableInfo = read(db, "weightData")
        if (!_infoWeightData.equals(_existingWeightData)) {
          return RoomOpenHelper.ValidationResult(false, """
              weightData(com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData).
               Expected:
              ${_infoWeightData}
              
              ${"""
              
               Found:
              ${_existingWeightData}"""}
              """.trimIndent())
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "d9884d4f815b18fa93a7bfe5528f8b16", "5b7147cb70506e31f9b9b8699edcaed4")
    // The SQLite configuration takes its file name from the Room configuration, so the name given
    // to databaseBuilder, such as "db" in AppDatabase.getInstance, reaches the helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Returns the helper made by the configuration's factory; the callbacks above run when Room
    // first gets a readable or writable database from it.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

    /**
     * Creates the invalidation tracker.
     *
     * @return the invalidation tracker
     *
     * This method is used to create invalidation tracker
     */
    override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS shadow tables and no views, so both maps are empty, and only the three
    // named tables are watched for changes.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "stepsData", "runningAndBikingData", "weightData")
  }

    /**
     * Clear all tables.
     *
     * This method is used to clear all tables
     */
    public override fun clearAllTables() {
    // Room's check throws on the main thread only if main-thread queries were not allowed at build
    // time; the builder in AppDatabase.getInstance allows them.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The three deletes share one transaction, so either all tables are emptied or, on an
      // exception, none are.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `stepsData`")
      _db.execSQL("DELETE FROM `runningAndBikingData`")
      _db.execSQL("DELETE FROM `weightData`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction in finally rolls back when setTransactionSuccessful was not reached, and it
      // must come before VACUUM, which SQLite refuses inside a transaction.
      super.endTransaction()
      // A full WAL checkpoint first copies pending log pages into the main file, so that VACUUM
      // can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM is skipped when the caller still has its own outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

    /**
     * Gets the required type converters of each dao.
     *
     * @return the required type converters
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Each DAO maps to an empty list, so no DAO asks for converters of its own; LatLngConverter is
    // declared on the database class instead.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(StepsDao::class.java, emptyList())
    _typeConvertersMap.put(HistoryDao::class.java, emptyList())
    _typeConvertersMap.put(WeightDao::class.java, emptyList())
    return _typeConvertersMap
  }

    /**
     * Gets the required auto migration specs.
     *
     * @return the auto migration specs
     *
     * This method is used to get auto migration specs
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // No auto-migration specs or auto-migrations exist while the schema stays at version 1.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
        AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

    /**
     * Gets the auto migrations.
     *
     * @param autoMigrationSpecs the auto migration specs
     * @return the auto migrations
     *
     * This method is used to get auto migrations
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

    /**
     * Gets the steps dao.
     *
     * @return the steps dao
     *
     * This method is used to get steps dao
     */
    override fun getStepsDao(): StepsDao = _stepsDao.value

    /**
     * Gets the running dao.
     *
     * @return the running dao
     *
     * This method is used to get running dao
     */
    override fun getRunningDao(): HistoryDao = _runningDao.value

    /**
     * Gets the weight dao.
     *
     * @return the weight dao
     *
     * This method is used to get weight dao
     */
    override fun getWeightDao(): WeightDao = _weightDao.value
}
