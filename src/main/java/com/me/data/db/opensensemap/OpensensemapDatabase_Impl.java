package com.me.data.db.opensensemap;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import dao.OpensensemapDao;
import dao.OpensensemapDaoImpl;

import u0.f_2;
import u0.i_2;

@SuppressWarnings("unchecked")
public final class OpensensemapDatabase_Impl extends OpensensemapDatabase {
  /**
   * Must stay volatile for the double-checked locking in getOpensensemapDao. Without it, another
   * thread could see a reference to a DAO that is not fully constructed.
   */
  public volatile OpensensemapDao _opensensemapDao;

  @Override
  public x0.c_2 f(u0.a_2 configuration) {
    // The first hash string passed after this callback must equal the one inserted into
    // room_master_table in a. Change both together whenever the table layout changes.
    final i_2 _openCallback = new i_2(configuration, new i_2.a_2(1) {
      // Creates the tables.
      @Override
      public void a(x0.b_2 _db) {
        ((y0.a_2) _db).h.execSQL("CREATE TABLE IF NOT EXISTS `opensensemap_table` (`timestamp` INTEGER NOT NULL, `_id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `name` TEXT NOT NULL, `currentLocation_timestamp` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `currentLocation_type` TEXT NOT NULL, `exposure` TEXT NOT NULL, `sensors_id` TEXT NOT NULL, `sensors_title` TEXT NOT NULL, `sensors_unit` TEXT NOT NULL, `sensors_sensorType` TEXT NOT NULL, `sensors_icon` TEXT NOT NULL, `sensors_lastMeasurement_value` TEXT NOT NULL, `sensors_lastMeasurement_createdAt` TEXT NOT NULL, `model` TEXT NOT NULL, `lastMeasurementAt` TEXT NOT NULL, `grouptag` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `weblink` TEXT NOT NULL, PRIMARY KEY(`sensors_id`))");
        ((y0.a_2) _db).h.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((y0.a_2) _db).h.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e3d6044fc338cdbb90d23877ba592050')");
      }

      // Drops the tables.
      @Override
      public void b(x0.b_2 _db) {
        ((y0.a_2) _db).h.execSQL("DROP TABLE IF EXISTS `opensensemap_table`");
        if (OpensensemapDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = OpensensemapDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            Objects.requireNonNull(OpensensemapDatabase_Impl.this.h_3.get(_i));
          }
        }
      }

      @Override
      public void c(x0.b_2 _db) {
        if (OpensensemapDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = OpensensemapDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            Objects.requireNonNull(OpensensemapDatabase_Impl.this.h_3.get(_i));
          }
        }
      }

      @Override
      public void d(x0.b_2 _db) {
        // Order matters here. The handle is stored first, then i runs, then each registered
        // callback's a runs in list order.
        OpensensemapDatabase_Impl.this.a = _db;
        OpensensemapDatabase_Impl.this.i(_db);
        // h_3 may be null; then no callbacks run.
        if (OpensensemapDatabase_Impl.this.h_3 != null) {
          for (int _i = 0, _size = OpensensemapDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
            OpensensemapDatabase_Impl.this.h_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(x0.b_2 _db) {
        w0.b_2.a(_db);
      }

      @Override
      public void e(x0.b_2 _db) {
      }

      // Compares the expected table layout with the one found in the database.
      @Override
      public i_2.b_2 g(x0.b_2 _db) {
        // The capacity of 23 equals the number of columns in the CREATE statement in a. Each entry
        // mirrors one column there: same name and type. Every column there is NOT NULL, and every
        // entry here passes true.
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
        // Only this column passes 1 where the others pass 0, matching PRIMARY KEY(`sensors_id`).
        // If the key changes, both places must change.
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
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        final HashSet<w0.c_2.b_2> _foreignKeysOpensensemapTable = new HashSet<w0.c_2.b_2>(0);
        final HashSet<w0.c_2.d_2> _indicesOpensensemapTable = new HashSet<w0.c_2.d_2>(0);
        final w0.c_2 _infoOpensensemapTable = new w0.c_2("opensensemap_table", _columnsOpensensemapTable, _foreignKeysOpensensemapTable, _indicesOpensensemapTable);
        final w0.c_2 _existingOpensensemapTable = w0.c_2.a(_db, "opensensemap_table");
        // Any difference from the layout read from the database fails the check. The message
        // carries both layouts so the mismatch can be seen.
        if (! _infoOpensensemapTable.equals(_existingOpensensemapTable)) {
          return new i_2.b_2(false, "opensensemap_table(com.me.data.db.opensensemap.model.OpensensemapData).\n"
                  + " Expected:\n" + _infoOpensensemapTable + "\n"
                  + " Found:\n" + _existingOpensensemapTable);
        }
        // A matching layout reports success with no message.
        return new i_2.b_2(true, null);
      }
    }, "e3d6044fc338cdbb90d23877ba592050", "2566d6ecb76d4cb8408c82cd3ef9f90b");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context is rejected before any helper is built. A null _name is passed on unchecked.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final x0.c_2.b_2 _sqliteConfig = new x0.c_2.b_2(_context, _name, _openCallback, false);
    final x0.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public f_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table name here must match the one created in a and checked in g.
    return new f_2(this, _shadowTablesMap, _viewTables, "opensensemap_table");
  }

  /**
   * The fast path reads the field without a lock. The second null check inside the lock keeps two
   * racing threads from each creating a DAO, so only one instance ever exists per database object.
   */
  @Override
  public OpensensemapDao getOpensensemapDao() {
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
}
