/*
 * Implements JalvalixDatabase on Room's open-helper machinery for a single table, jalvalix_table,
 * that holds one row of sensor and location fields per sensorId. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, validates and opens that table. It then builds a
 * SupportSQLiteOpenHelper configuration from the given context and name and lets the configured
 * factory create the helper. The delegate's onOpen stores the opened database in mDatabase before
 * registered callbacks run. getJalvalixDao lazily creates one JalvalixDaoImpl bound to this
 * database and publishes it through the volatile _jalvalixDao field, and clearAllTables deletes
 * every row off the main thread.
 */
package com.me.data.db.jalvalix;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.jalvalix.JalvalixDao;
import app.jalvalix.JalvalixDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class JalvalixDatabase_Impl extends JalvalixDatabase {
    /**
     * Null until the first getJalvalixDao call; volatile so that a DAO assigned inside the
     * synchronized block is visible to threads that read it without the lock.
     */
    public volatile JalvalixDao _jalvalixDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper checks the version 1 given to the delegate and the identity hashes given
        // after it against room_master_table on open; the first hash must match the value inserted
        // in createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(final SupportSQLiteDatabase _db) {
                // sensorId, not id, is the primary key, so the table keeps one row per sensor: two
                // readings for sensorId 1234 cannot both be stored. All 19 columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `jalvalix_table` (`timestamp` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `samplingRate` TEXT NOT NULL, `sensorDataValue` TEXT NOT NULL, `sensorDataId` INTEGER NOT NULL, `sensorDataValueType` TEXT NOT NULL, `sensorId` INTEGER NOT NULL, `sensorPin` TEXT NOT NULL, `sensorManufacturer` TEXT NOT NULL, `sensorName` TEXT NOT NULL, `sensorTypeId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `country` TEXT NOT NULL, `longitude` REAL NOT NULL, `exactLocation` INTEGER NOT NULL, `altitude` TEXT NOT NULL, `locationId` INTEGER NOT NULL, `indoor` INTEGER NOT NULL, PRIMARY KEY(`sensorId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id is the primary key of room_master_table, so INSERT OR REPLACE leaves a single
                // row 42 holding the identity hash even when this runs on an existing file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfa18592efca03b7a12359b38a313ac4')");
            }

            @Override
            protected void dropAllTables(final SupportSQLiteDatabase _db) {
                // Only jalvalix_table is dropped, so every stored sensor row is lost.
                // room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `jalvalix_table`");
                // Registered callbacks are only checked for null here; a null entry throws
                // NullPointerException and none of their methods are called.
                final List<RoomDatabase.Callback> _callbacks = JalvalixDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(JalvalixDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                // As in dropAllTables, each callback is checked for null and none is invoked on
                // creation.
                final List<RoomDatabase.Callback> _callbacks = JalvalixDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(JalvalixDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            protected void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is assigned before i(_db) and before any callback runs.
                JalvalixDatabase_Impl.this.mDatabase = _db;
                JalvalixDatabase_Impl.this.i(_db);
                final List<RoomDatabase.Callback> _callbacks = JalvalixDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Callbacks receive onOpen in the order they appear in mCallbacks, all
                        // with the same database handle.
                        JalvalixDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty: no work runs after a migration.
            @Override
            protected void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            protected void onPreMigrate(final SupportSQLiteDatabase _db) {
                w0.b_2.a(_db);
            }

            // Checks that the existing table matches the expected schema
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // 19 is only the initial capacity; the map must list exactly the columns of the
                // CREATE statement with the same names and SQL types, or validation reports a
                // mismatch.
                final HashMap<String, w0.c_2.a_2> _columnsJalvalixTable = new HashMap<String, w0.c_2.a_2>(19);
                _columnsJalvalixTable.put("timestamp", new w0.c_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("id", new w0.c_2.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("name", new w0.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("samplingRate", new w0.c_2.a_2("samplingRate", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorDataValue", new w0.c_2.a_2("sensorDataValue", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorDataId", new w0.c_2.a_2("sensorDataId", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorDataValueType", new w0.c_2.a_2("sensorDataValueType", "TEXT", true, 0, null, 1));
                // sensorId is the only column given 1 in the fourth argument, as it is the only
                // primary key column in the CREATE statement.
                _columnsJalvalixTable.put("sensorId", new w0.c_2.a_2("sensorId", "INTEGER", true, 1, null, 1));
                _columnsJalvalixTable.put("sensorPin", new w0.c_2.a_2("sensorPin", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorManufacturer", new w0.c_2.a_2("sensorManufacturer", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorName", new w0.c_2.a_2("sensorName", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorTypeId", new w0.c_2.a_2("sensorTypeId", "INTEGER", true, 0, null, 1));
                // latitude and longitude are REAL, while altitude below is TEXT, as in the CREATE
                // statement; changing a type here alone would fail validation on every open.
                _columnsJalvalixTable.put("latitude", new w0.c_2.a_2("latitude", "REAL", true, 0, null, 1));
                _columnsJalvalixTable.put("country", new w0.c_2.a_2("country", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("longitude", new w0.c_2.a_2("longitude", "REAL", true, 0, null, 1));
                _columnsJalvalixTable.put("exactLocation", new w0.c_2.a_2("exactLocation", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("altitude", new w0.c_2.a_2("altitude", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("locationId", new w0.c_2.a_2("locationId", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("indoor", new w0.c_2.a_2("indoor", "INTEGER", true, 0, null, 1));
                // Both sets are empty because the CREATE statement declares no foreign keys and no
                // indices.
                final HashSet<w0.c_2.b_2> _foreignKeysJalvalixTable = new HashSet<w0.c_2.b_2>(0);
                final HashSet<w0.c_2.d_2> _indicesJalvalixTable = new HashSet<w0.c_2.d_2>(0);
                final w0.c_2 _infoJalvalixTable = new w0.c_2("jalvalix_table", _columnsJalvalixTable, _foreignKeysJalvalixTable, _indicesJalvalixTable);
                final w0.c_2 _existingJalvalixTable = w0.c_2.a(_db, "jalvalix_table");
                // The expected description is compared by equals with the one obtained from _db
                // for jalvalix_table; the failure message shows both so the differing column can
                // be found.
                if (!_infoJalvalixTable.equals(_existingJalvalixTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "jalvalix_table(com.me.data.db.jalvalix.model.JalvalixMapData).\n"
                            + " Expected:\n" + _infoJalvalixTable + "\n"
                            + " Found:\n" + _existingJalvalixTable);
                }
                // A successful validation carries a null message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cfa18592efca03b7a12359b38a313ac4", "23ad8ade8c15fc567e3b40355926caaf");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The context is required because the SupportSQLiteOpenHelper configuration builder is
        // created from it; the name is passed on as given.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The open helper itself comes from the factory in the configuration, so the SQLite
        // implementation is chosen by whoever built that configuration.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // jalvalix_table is the only table named here, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "jalvalix_table");
    }

    @Override
    public JalvalixDao getJalvalixDao() {
        // Once the DAO exists it is returned without locking; the repeated null check under the
        // lock keeps two threads that both saw null from creating two DAOs.
        if (_jalvalixDao != null) {
            return _jalvalixDao;
        } else {
            synchronized(this) {
                if(_jalvalixDao == null) {
                    _jalvalixDao = new JalvalixDaoImpl(this);
                }
                return _jalvalixDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, since the delete, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction: if it throws, setTransactionSuccessful is skipped
            // and endTransaction rolls it back, so no partial clear is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `jalvalix_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint runs only after endTransaction; its cursor is closed at once
            // because no rows are read from it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when _db is still in
            // one, for example when clearAllTables is called inside an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
