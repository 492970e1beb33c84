/*
 * Builds the SQLite-backed Room database that holds one table, opensensemap_table, and hands out
 * its DAO. createOpenHelper wires a version-1 RoomOpenHelper delegate that creates, drops,
 * validates and opens the table, then asks the configured factory for the helper. The invalidation
 * tracker watches the same table. The DAO is created lazily, once per database instance.
 * clearAllTables empties the table inside a transaction, then checkpoints and vacuums.
 */
package com.me.data.db.opensensemap;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import dao.OpensensemapDao;
import dao.OpensensemapDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class OpensensemapDatabase_Impl extends OpensensemapDatabase {
  /**
   * Cached DAO; volatile so the unsynchronized read in getOpensensemapDao sees an instance fully
   * published by the synchronized write.
   */
  public volatile OpensensemapDao _opensensemapDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, and the first hash after the delegate is the same string
    // written into room_master_table below, so the two must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates the tables.
      @Override
      protected void createAllTables(SupportSQLiteDatabase _db) {
        // sensors_id is the sole primary key, so each row stands for one sensor id; every column
        // is declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `opensensemap_table` (`timestamp` INTEGER NOT NULL, `_id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `name` TEXT NOT NULL, `currentLocation_timestamp` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `currentLocation_type` TEXT NOT NULL, `exposure` TEXT NOT NULL, `sensors_id` TEXT NOT NULL, `sensors_title` TEXT NOT NULL, `sensors_unit` TEXT NOT NULL, `sensors_sensorType` TEXT NOT NULL, `sensors_icon` TEXT NOT NULL, `sensors_lastMeasurement_value` TEXT NOT NULL, `sensors_lastMeasurement_createdAt` TEXT NOT NULL, `model` TEXT NOT NULL, `lastMeasurementAt` TEXT NOT NULL, `grouptag` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `weblink` TEXT NOT NULL, PRIMARY KEY(`sensors_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table stores the identity hash that Room compares on later opens
        // to spot a schema that differs from this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3d6044fc338cdbb90d23877ba592050')");
      }

      // Drops the tables.
      @Override
      protected void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `opensensemap_table`");
        // The registered callbacks are only null-checked here and in onCreate; none of them is
        // notified of the drop or the creation.
        if (OpensensemapDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OpensensemapDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(OpensensemapDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (OpensensemapDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OpensensemapDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(OpensensemapDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before i and the registered callbacks run; onOpen is the
        // only hook that forwards to the callbacks.
        OpensensemapDatabase_Impl.this.mDatabase = _db;
        OpensensemapDatabase_Impl.this.i(_db);
        if (OpensensemapDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = OpensensemapDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            OpensensemapDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onPreMigrate(SupportSQLiteDatabase _db) {
        w0.b_2.a(_db);
      }

      @Override
      protected void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected table layout with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected columns mirror the CREATE statement one for one, each with its name, SQL
        // type and the same flags; sensors_id alone has 1 where the others have 0, in line with it
        // being the one primary key column.
        final HashMap<String, w0.c_2.a_2> _columnsOpensensemapTable = new HashMap<String, w0.c_2.a_2>(23);
        _columnsOpensensemapTable.put("timestamp", new w0.c_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsOpensensemapTable.put("_id", new w0.c_2.a_2("_id", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("createdAt", new w0.c_2.a_2("createdAt", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("updatedAt", new w0.c_2.a_2("updatedAt", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("name", new w0.c_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("currentLocation_timestamp", new w0.c_2.a_2("currentLocation_timestamp", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("latitude", new w0.c_2.a_2("latitude", "REAL", true, 0, null, 1));
        _columnsOpensensemapTable.put("longitude", new w0.c_2.a_2("longitude", "REAL", true, 0, null, 1));
        _columnsOpensensemapTable.put("currentLocation_type", new w0.c_2.a_2("currentLocation_type", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("exposure", new w0.c_2.a_2("exposure", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("sensors_id", new w0.c_2.a_2("sensors_id", "TEXT", true, 1, null, 1));
        _columnsOpensensemapTable.put("sensors_title", new w0.c_2.a_2("sensors_title", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("sensors_unit", new w0.c_2.a_2("sensors_unit", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("sensors_sensorType", new w0.c_2.a_2("sensors_sensorType", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("sensors_icon", new w0.c_2.a_2("sensors_icon", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("sensors_lastMeasurement_value", new w0.c_2.a_2("sensors_lastMeasurement_value", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("sensors_lastMeasurement_createdAt", new w0.c_2.a_2("sensors_lastMeasurement_createdAt", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("model", new w0.c_2.a_2("model", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("lastMeasurementAt", new w0.c_2.a_2("lastMeasurementAt", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("grouptag", new w0.c_2.a_2("grouptag", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("description", new w0.c_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("image", new w0.c_2.a_2("image", "TEXT", true, 0, null, 1));
        _columnsOpensensemapTable.put("weblink", new w0.c_2.a_2("weblink", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so empty sets take part in the comparison.
        final HashSet<w0.c_2.b_2> _foreignKeysOpensensemapTable = new HashSet<w0.c_2.b_2>(0);
        final HashSet<w0.c_2.d_2> _indicesOpensensemapTable = new HashSet<w0.c_2.d_2>(0);
        final w0.c_2 _infoOpensensemapTable = new w0.c_2("opensensemap_table", _columnsOpensensemapTable, _foreignKeysOpensensemapTable, _indicesOpensensemapTable);
        // Reads the layout present in the open database; if the equals check fails, validation
        // fails and the message prints both the expected and found descriptions, which shows where
        // a column was changed on one side only.
        final w0.c_2 _existingOpensensemapTable = w0.c_2.a(_db, "opensensemap_table");
        if (! _infoOpensensemapTable.equals(_existingOpensensemapTable)) {
          return new RoomOpenHelper.ValidationResult(false, "opensensemap_table(com.me.data.db.opensensemap.model.OpensensemapData).\n"
                  + " Expected:\n" + _infoOpensensemapTable + "\n"
                  + " Found:\n" + _existingOpensensemapTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e3d6044fc338cdbb90d23877ba592050", "2566d6ecb76d4cb8408c82cd3ef9f90b");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context stops creation with IllegalArgumentException before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The database name and the open callback reach the factory through this configuration, so the
    // helper it creates runs the delegate above on create, open and migration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so invalidation tracks changes to opensensemap_table alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "opensensemap_table");
  }

  @Override
  public OpensensemapDao getOpensensemapDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // null check inside the lock stops two threads from each building an OpensensemapDaoImpl.
    if (_opensensemapDao != null) {
      return _opensensemapDao;
    } else {
      synchronized(this) {
        if(_opensensemapDao == null) {
          _opensensemapDao = new OpensensemapDaoImpl(this);
        }
        return _opensensemapDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Only the delete runs inside the transaction; if it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls it back.
      _db.execSQL("DELETE FROM `opensensemap_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, moving the deletion from the write-ahead
      // log into the database file before space is reclaimed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an enclosing transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
