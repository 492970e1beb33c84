/*
 * Implements AqicnDatabase on Room's open-helper machinery for a single table, aqicn_table, keyed
 * by uid. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and
 * opens that table, then passes a SupportSQLiteOpenHelper configuration built from the given
 * context and name to the configured factory. The delegate's onOpen stores the opened database in
 * mDatabase before any registered callback sees it. getAqicnDao lazily builds one AqicnDao_Impl
 * bound to this database and shares it across threads through the volatile _aqicnDao field.
 * clearAllTables empties the table off the main thread.
 */
package com.me.data.db.aqicn;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import aqicndao.AqicnDao;
import aqicndao.AqicnDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AqicnDatabase_Impl extends AqicnDatabase {
    /**
     * Null until the first getAqicnDao call; volatile so that a DAO assigned inside the lock is
     * seen by threads that read it without locking.
     */
    public volatile AqicnDao _aqicnDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares the version 1 given to the delegate, and the identity hashes
        // given below, with room_master_table; the first hash must stay equal to the one written
        // in createAllTables.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(final SupportSQLiteDatabase _db) {
                // Every column is NOT NULL and uid alone is the primary key, so only one row per
                // uid can exist: a second row with uid 5 conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `aqicn_table` (`lat` REAL NOT NULL, `lon` REAL NOT NULL, `uid` INTEGER NOT NULL, `aqi` TEXT NOT NULL, `stationName` TEXT NOT NULL, `stationTime` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id is the primary key of room_master_table, so INSERT OR REPLACE leaves a single
                // row 42 even if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f676322f77748d67b96a9a250504ff5d')");
            }

            @Override
            protected void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `aqicn_table`");
                // Each registered callback is only checked for null, so a null entry throws
                // NullPointerException; no callback method is invoked here.
                final List<RoomDatabase.Callback> _callbacks = AqicnDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AqicnDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                final List<RoomDatabase.Callback> _callbacks = AqicnDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AqicnDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            protected void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is assigned before i(_db) runs and before any callback's onOpen is
                // called.
                AqicnDatabase_Impl.this.mDatabase = _db;
                AqicnDatabase_Impl.this.i(_db);
                final List<RoomDatabase.Callback> _callbacks = AqicnDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Callbacks get onOpen in list order, each with the same open database.
                        AqicnDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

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
                // The 7 is only an initial capacity; the keys are the seven columns of the CREATE
                // statement, and a name or type changed in one place must change in the other or
                // validation fails.
                final HashMap<String, w0.c_2.a_2> _columnsAqicnTable = new HashMap<String, w0.c_2.a_2>(7);
                _columnsAqicnTable.put("lat", new w0.c_2.a_2("lat", "REAL", true, 0, null, 1));
                _columnsAqicnTable.put("lon", new w0.c_2.a_2("lon", "REAL", true, 0, null, 1));
                // uid is the only column given 1 in the fourth argument, as it is the only primary
                // key column in the CREATE statement.
                _columnsAqicnTable.put("uid", new w0.c_2.a_2("uid", "INTEGER", true, 1, null, 1));
                _columnsAqicnTable.put("aqi", new w0.c_2.a_2("aqi", "TEXT", true, 0, null, 1));
                _columnsAqicnTable.put("stationName", new w0.c_2.a_2("stationName", "TEXT", true, 0, null, 1));
                _columnsAqicnTable.put("stationTime", new w0.c_2.a_2("stationTime", "TEXT", true, 0, null, 1));
                _columnsAqicnTable.put("timestamp", new w0.c_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                // Both sets are empty because the CREATE statement declares no foreign keys and no
                // indices.
                final HashSet<w0.c_2.b_2> _foreignKeysAqicnTable = new HashSet<w0.c_2.b_2>(0);
                final HashSet<w0.c_2.d_2> _indicesAqicnTable = new HashSet<w0.c_2.d_2>(0);
                final w0.c_2 _infoAqicnTable = new w0.c_2("aqicn_table", _columnsAqicnTable, _foreignKeysAqicnTable, _indicesAqicnTable);
                final w0.c_2 _existingAqicnTable = w0.c_2.a(_db, "aqicn_table");
                // The description obtained from _db is compared with equals; on a mismatch the
                // message puts the expected and found descriptions one after the other.
                if (!_infoAqicnTable.equals(_existingAqicnTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "aqicn_table(com.me.data.db.aqicn.model.AqicnMapData).\n"
                            + " Expected:\n" + _infoAqicnTable + "\n"
                            + " Found:\n" + _existingAqicnTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f676322f77748d67b96a9a250504ff5d", "d63c663b92061b886280d04faf5b073c");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context is rejected before the configuration builder, which is created from it,
        // is reached.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory taken from the configuration creates the actual open helper, so the caller
        // decides which SQLite implementation is used.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Change tracking covers aqicn_table only; the empty maps mean there are no shadow tables and
     * no views.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "aqicn_table");
    }

    @Override
    public AqicnDao getAqicnDao() {
        // Once the DAO exists it is returned without locking; the second null check inside
        // synchronized stops two threads that both saw null from building two DAOs.
        if (_aqicnDao != null) {
            return _aqicnDao;
        } else {
            synchronized(this) {
                if(_aqicnDao == null) {
                    _aqicnDao = new AqicnDao_Impl(this);
                }
                return _aqicnDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, because the delete, checkpoint and VACUUM
        // below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `aqicn_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint runs after the transaction ends; its cursor is closed at
            // once because no rows are read from it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when _db is still in
            // one, for example when this call is nested in an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
