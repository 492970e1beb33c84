package com.me.data.db.jalvalix;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.jalvalix.JalvalixDao;
import app.jalvalix.JalvalixDaoImpl;
import u0.f_2;
import u0.h_2;
import u0.i_2;

public final class JalvalixDatabase_Impl extends JalvalixDatabase {
    public volatile JalvalixDao _jalvalixDao;

    @Override
    public x0.c_2 f(u0.a_2 configuration) {
        final i_2 _openCallback = new i_2(configuration, new i_2.a_2(1) {
            @Override
            public void a(final x0.b_2 _db) {
                final y0.a_2 _db_1 = (y0.a_2) _db;
                // Keyed on sensorId alone, so the table holds at most one row per sensor. A later
                // row for the same sensorId conflicts with the stored one. All nineteen columns
                // are NOT NULL.
                _db_1.h.execSQL("CREATE TABLE IF NOT EXISTS `jalvalix_table` (`timestamp` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `samplingRate` TEXT NOT NULL, `sensorDataValue` TEXT NOT NULL, `sensorDataId` INTEGER NOT NULL, `sensorDataValueType` TEXT NOT NULL, `sensorId` INTEGER NOT NULL, `sensorPin` TEXT NOT NULL, `sensorManufacturer` TEXT NOT NULL, `sensorName` TEXT NOT NULL, `sensorTypeId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `country` TEXT NOT NULL, `longitude` REAL NOT NULL, `exactLocation` INTEGER NOT NULL, `altitude` TEXT NOT NULL, `locationId` INTEGER NOT NULL, `indoor` INTEGER NOT NULL, PRIMARY KEY(`sensorId`))");
                _db_1.h.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash string passed below. Adding, removing or
                // retyping a column means updating the statement, this hash and the nineteen
                // entries in g together.
                _db_1.h.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfa18592efca03b7a12359b38a313ac4')");
            }

            @Override
            public void b(final x0.b_2 _db) {
                final y0.a_2 _db_1 = (y0.a_2) _db;
                // Only jalvalix_table is dropped, so every stored sensor row is lost.
                // room_master_table stays.
                _db_1.h.execSQL("DROP TABLE IF EXISTS `jalvalix_table`");
                final List<h_2.b_2> _callbacks = JalvalixDatabase_Impl.this.h_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Callbacks are only checked for null here. None of their methods run.
                        Objects.requireNonNull(JalvalixDatabase_Impl.this.h_3.get(_i));
                    }
                }
            }

            @Override
            public void c(final x0.b_2 _db) {
                final List<h_2.b_2> _callbacks = JalvalixDatabase_Impl.this.h_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Same null-only check as above. No callback method is invoked.
                        Objects.requireNonNull(JalvalixDatabase_Impl.this.h_3.get(_i));
                    }
                }
            }

            @Override
            public void d(final x0.b_2 _db) {
                // The handle is stored before i(_db) and before each callback's a(_db), so they
                // all see an open database.
                JalvalixDatabase_Impl.this.a = _db;
                JalvalixDatabase_Impl.this.i(_db);
                final List<h_2.b_2> _callbacks = JalvalixDatabase_Impl.this.h_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        JalvalixDatabase_Impl.this.h_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(final x0.b_2 _db) {
            }

            @Override
            public void f(final x0.b_2 _db) {
                // The only work done in f. e does nothing.
                w0.b_2.a(_db);
            }

            // Checks that the existing table matches the expected schema
            @Override
            public i_2.b_2 g(final x0.b_2 _db) {
                // Sized for the nineteen columns. The entries must mirror the CREATE TABLE
                // statement exactly, or the check fails.
                final HashMap<String, w0.c_2.a_2> _columnsJalvalixTable = new HashMap<String, w0.c_2.a_2>(19);
                _columnsJalvalixTable.put("timestamp", new w0.c_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("id", new w0.c_2.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("name", new w0.c_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("samplingRate", new w0.c_2.a_2("samplingRate", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorDataValue", new w0.c_2.a_2("sensorDataValue", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorDataId", new w0.c_2.a_2("sensorDataId", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorDataValueType", new w0.c_2.a_2("sensorDataValueType", "TEXT", true, 0, null, 1));
                // sensorId is the only entry with 1 where the others have 0, matching PRIMARY
                // KEY(`sensorId`).
                _columnsJalvalixTable.put("sensorId", new w0.c_2.a_2("sensorId", "INTEGER", true, 1, null, 1));
                _columnsJalvalixTable.put("sensorPin", new w0.c_2.a_2("sensorPin", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorManufacturer", new w0.c_2.a_2("sensorManufacturer", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorName", new w0.c_2.a_2("sensorName", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("sensorTypeId", new w0.c_2.a_2("sensorTypeId", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("latitude", new w0.c_2.a_2("latitude", "REAL", true, 0, null, 1));
                _columnsJalvalixTable.put("country", new w0.c_2.a_2("country", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("longitude", new w0.c_2.a_2("longitude", "REAL", true, 0, null, 1));
                _columnsJalvalixTable.put("exactLocation", new w0.c_2.a_2("exactLocation", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("altitude", new w0.c_2.a_2("altitude", "TEXT", true, 0, null, 1));
                _columnsJalvalixTable.put("locationId", new w0.c_2.a_2("locationId", "INTEGER", true, 0, null, 1));
                _columnsJalvalixTable.put("indoor", new w0.c_2.a_2("indoor", "INTEGER", true, 0, null, 1));
                final HashSet<w0.c_2.b_2> _foreignKeysJalvalixTable = new HashSet<w0.c_2.b_2>(0);
                final HashSet<w0.c_2.d_2> _indicesJalvalixTable = new HashSet<w0.c_2.d_2>(0);
                final w0.c_2 _infoJalvalixTable = new w0.c_2("jalvalix_table", _columnsJalvalixTable, _foreignKeysJalvalixTable, _indicesJalvalixTable);
                final w0.c_2 _existingJalvalixTable = w0.c_2.a(_db, "jalvalix_table");
                // Any difference, including in the empty foreign-key and index sets, returns false
                // with both descriptions for diagnosis.
                if (!_infoJalvalixTable.equals(_existingJalvalixTable)) {
                    return new i_2.b_2(false, "jalvalix_table(com.me.data.db.jalvalix.model.JalvalixMapData).\n"
                            + " Expected:\n" + _infoJalvalixTable + "\n"
                            + " Found:\n" + _existingJalvalixTable);
                }
                return new i_2.b_2(true, null);
            }
        }, "cfa18592efca03b7a12359b38a313ac4", "23ad8ade8c15fc567e3b40355926caaf");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Only the context is required. A null name is passed through unchecked.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final x0.c_2.b_2 _sqliteConfig = new x0.c_2.b_2(_context, _name, _openCallback, false);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public f_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // jalvalix_table is the only table named here, with no shadow tables or views.
        return new f_2(this, _shadowTablesMap, _viewTables, "jalvalix_table");
    }

    @Override
    public JalvalixDao getJalvalixDao() {
        // The volatile field lets the unlocked read see a fully built instance. The second check
        // under the lock stops two threads each creating one.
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
}
