/*
 * Stores, purges and queries sensor map rows in jalvalix_table for the JalvalixDao interface. The
 * constructor builds two statement holders over the shared __db: an insert holder whose d() binds
 * one SensorMapData into 19 placeholders, and a delete holder for rows older than a cutoff.
 * insertAll and deleteBefore run at once, each wrapping its work in __db calls inside a try, so
 * g() is reached on success and on failure. getMeasurements only binds its query; rows are read
 * from a cursor and turned back into SensorMapData inside a Callable handed to l_2.a, whose
 * Flowable is returned. Dates cross the database boundary through one DateConverter in both
 * directions.
 */
package app.jalvalix;

import io.reactivex.Flowable;

import android.database.Cursor;

import com.me.data.db.DateConverter;

import sensordata.SensorMapData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import u0.h_2;
import u0.j_2;
import u0.l_2;
import u0.n_2;

import y0.f_2;

public final class JalvalixDaoImpl implements JalvalixDao {
    /**
     * Database handle used by both statement holders and by every method; insertAll and
     * deleteBefore call b() on it before touching any statement.
     */
    public final h_2 __db;
    public final u0.b_2 __insertionAdapterOfSensorMapData;
    public final n_2 __preparedStmtOfDeleteBefore;
    /**
     * One converter serves both directions, Date to Long when binding and Long to Date when
     * reading, so stored timestamps and query cutoffs share one encoding.
     */
    public final DateConverter __converter = new DateConverter();

    public JalvalixDaoImpl(h_2 __db) {
        this.__db = __db;
        // The anonymous holder supplies the SQL through b() and the per-row binding through d();
        // insertAll passes its whole list to this holder.
        __insertionAdapterOfSensorMapData = new u0.b_2(__db) {
            @Override
            public String b() {
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a
                // unique or primary key before inserting, so inserting a duplicate overwrites the
                // old row instead of failing. The column order here fixes the placeholder indices
                // used in d().
                return "INSERT OR REPLACE INTO `jalvalix_table` (`timestamp`,`id`,`name`,`samplingRate`,`sensorDataValue`,`sensorDataId`,`sensorDataValueType`,`sensorId`,`sensorPin`,`sensorManufacturer`,`sensorName`,`sensorTypeId`,`latitude`,`country`,`longitude`,`exactLocation`,`altitude`,`locationId`,`indoor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f_2 stmt, Object o) {
                // The cast requires every element given to this holder to be a SensorMapData;
                // anything else throws ClassCastException.
                final SensorMapData value = (SensorMapData) o;
                final Long _tmp;
                _tmp = __converter.dateToLong(value.timestamp);
                // A null Long from the converter stores SQL NULL in timestamp; such a row never
                // satisfies timestamp > ? or timestamp < ?, so getMeasurements never returns it
                // and deleteBefore never removes it.
                if (_tmp == null) {
                    stmt.h.bindNull(1);
                } else {
                    stmt.h.bindLong(1, _tmp);
                }
                // Index 2 is the id column and takes value.dataId; primitive long and int fields
                // are bound directly with no null check.
                stmt.h.bindLong(2, value.dataId);
                // Each String field follows the same pattern: null binds SQL NULL, anything else
                // binds the text unchanged.
                if (value.name == null) {
                    stmt.h.bindNull(3);
                } else {
                    stmt.h.bindString(3, value.name);
                }
                if (value.samplingRate == null) {
                    stmt.h.bindNull(4);
                } else {
                    stmt.h.bindString(4, value.samplingRate);
                }
                if (value.sensorDataValue == null) {
                    stmt.h.bindNull(5);
                } else {
                    stmt.h.bindString(5, value.sensorDataValue);
                }
                stmt.h.bindLong(6, value.sensorDataId);
                if (value.sensorDataValueType == null) {
                    stmt.h.bindNull(7);
                } else {
                    stmt.h.bindString(7, value.sensorDataValueType);
                }
                stmt.h.bindLong(8, value.sensorId);
                if (value.sensorPin == null) {
                    stmt.h.bindNull(9);
                } else {
                    stmt.h.bindString(9, value.sensorPin);
                }
                if (value.sensorManufacturer == null) {
                    stmt.h.bindNull(10);
                } else {
                    stmt.h.bindString(10, value.sensorManufacturer);
                }
                if (value.sensorName == null) {
                    stmt.h.bindNull(11);
                } else {
                    stmt.h.bindString(11, value.sensorName);
                }
                stmt.h.bindLong(12, value.sensorTypeId);
                // latitude and longitude are bound as doubles so the range tests in
                // getMeasurements compare numbers, not text.
                stmt.h.bindDouble(13, value.latitude);
                if (value.country == null) {
                    stmt.h.bindNull(14);
                } else {
                    stmt.h.bindString(14, value.country);
                }
                stmt.h.bindDouble(15, value.longitude);
                // exactLocation and indoor are widened to long here, and read back with getInt.
                stmt.h.bindLong(16, value.exactLocation);
                if (value.altitude == null) {
                    stmt.h.bindNull(17);
                } else {
                    stmt.h.bindString(17, value.altitude);
                }
                stmt.h.bindLong(18, value.locationId);
                stmt.h.bindLong(19, value.indoor);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // This holder only supplies SQL; deleteBefore borrows a statement from it through a() and
        // hands it back through c().
        this.__preparedStmtOfDeleteBefore = new n_2(__db) {
            @Override
            public String b() {
                // The strict < keeps rows equal to the cutoff: with a cutoff encoded as 1000, a
                // row at 999 is deleted and one at 1000 stays.
                final String _query = "DELETE FROM jalvalix_table WHERE timestamp < ?";
                return _query;
            }
        };
    }

    @Override
    public void insertAll(List<SensorMapData> luftdatens) {
        // b() comes before c(), and the work sits in a try so g() runs even when writing a row
        // throws; l() is only reached after e() returns for the whole list.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfSensorMapData.e(luftdatens);
            __db.l();
        } finally {
            __db.g();
        }
    }

    @Override
    public int deleteBefore(Date time) {
        __db.b();
        // The borrowed statement must go back through c() on every path; both the catch and the
        // normal path below do so, each after g().
        f_2 _stmt = __preparedStmtOfDeleteBefore.a();
        final Long _tmp;
        _tmp = __converter.dateToLong(time);
        // A null cutoff binds NULL, and timestamp < NULL is never true in SQL, so nothing is
        // deleted.
        if (_tmp == null) {
            _stmt.h.bindNull(1);
        } else {
            _stmt.h.bindLong(1, _tmp);
        }
        __db.c();
        final int _result;
        try {
            // The int returned by the statement's a() becomes the method's result unchanged.
            _result = _stmt.a();
            __db.l();
        } catch (Throwable e) {
            __db.g();
            __preparedStmtOfDeleteBefore.c(_stmt);
            throw e;
        }
        __db.g();
        // Hand the shared statement back
        __preparedStmtOfDeleteBefore.c(_stmt);
        return _result;
    }

    @Override
    public Flowable<List<SensorMapData>> getMeasurements(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, String sensorDataValueType, Date minTimestamp) {
        // Every bound is strict, so points lying exactly on an edge are left out: with minLatitude
        // 10 and maxLatitude 20, rows at latitude 10 or 20 are excluded and 15 is kept. The
        // placeholders do not follow the parameter order: 1 is minLatitude, 2 maxLatitude, 3
        // maxLongitude, 4 minLongitude, 5 the value type, 6 the cutoff.
        final String _sql = "SELECT * FROM jalvalix_table WHERE ? < latitude AND ? > latitude AND ? > longitude AND ? < longitude AND ? == sensorDataValueType AND timestamp > ?";
        // The 6 is the number of placeholders in _sql and must change with it.
        final j_2 _statement = j_2.a(_sql, 6);
        int _argIndex = 1;
        _statement.e(_argIndex, minLatitude);
        _argIndex = 2;
        _statement.e(_argIndex, maxLatitude);
        _argIndex = 3;
        _statement.e(_argIndex, maxLongitude);
        _argIndex = 4;
        _statement.e(_argIndex, minLongitude);
        _argIndex = 5;
        _statement.v(_argIndex, sensorDataValueType);
        _argIndex = 6;
        final Long _tmp;
        _tmp = __converter.dateToLong(minTimestamp);
        // A null minTimestamp binds NULL through l(), and timestamp > NULL is never true, so the
        // query then returns no rows.
        if (_tmp == null) {
            _statement.l(_argIndex);
        } else {
            _statement.g(_argIndex, _tmp);
        }
        // Nothing is read here; the query runs inside call(), and every call() uses this same
        // bound _statement.
        return l_2.a(__db, false, new String[]{"jalvalix_table"}, new Callable<List<SensorMapData>>() {
            @Override
            public List<SensorMapData> call() throws Exception {
                // The cursor is opened inside call() and closed in the finally below, so it is
                // closed even when building an item throws.
                final Cursor _cursor = w0.b_2.b(__db, _statement, false, null);
                try {
                    // The column positions are computed once, before the loop, and reused for
                    // every row.
                    final int _cursorIndexOfTimestamp = w2.a_2.u(_cursor, "timestamp");
                    final int _cursorIndexOfId = w2.a_2.u(_cursor, "id");
                    final int _cursorIndexOfName = w2.a_2.u(_cursor, "name");
                    final int _cursorIndexOfSamplingRate = w2.a_2.u(_cursor, "samplingRate");
                    final int _cursorIndexOfSensorDataValue = w2.a_2.u(_cursor, "sensorDataValue");
                    final int _cursorIndexOfSensorDataId = w2.a_2.u(_cursor, "sensorDataId");
                    final int _cursorIndexOfSensorDataValueType = w2.a_2.u(_cursor, "sensorDataValueType");
                    final int _cursorIndexOfSensorId = w2.a_2.u(_cursor, "sensorId");
                    final int _cursorIndexOfSensorPin = w2.a_2.u(_cursor, "sensorPin");
                    final int _cursorIndexOfSensorManufacturer = w2.a_2.u(_cursor, "sensorManufacturer");
                    final int _cursorIndexOfSensorName = w2.a_2.u(_cursor, "sensorName");
                    final int _cursorIndexOfSensorTypeId = w2.a_2.u(_cursor, "sensorTypeId");
                    final int _cursorIndexOfLatitude = w2.a_2.u(_cursor, "latitude");
                    final int _cursorIndexOfCountry = w2.a_2.u(_cursor, "country");
                    final int _cursorIndexOfLongitude = w2.a_2.u(_cursor, "longitude");
                    final int _cursorIndexOfExactLocation = w2.a_2.u(_cursor, "exactLocation");
                    final int _cursorIndexOfAltitude = w2.a_2.u(_cursor, "altitude");
                    final int _cursorIndexOfLocationId = w2.a_2.u(_cursor, "locationId");
                    final int _cursorIndexOfIndoor = w2.a_2.u(_cursor, "indoor");
                    // Presizing with getCount() only avoids regrowth; an empty cursor yields an
                    // empty list, not null.
                    final List<SensorMapData> _result = new ArrayList<SensorMapData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SensorMapData _item;
                        final Date _tmpTimestamp;
                        final Long _tmp_1;
                        // Only timestamp is null-checked, because it passes as a boxed Long to the
                        // converter; the other columns are read straight with the typed getters.
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = __converter.longToDate(_tmp_1);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpSamplingRate;
                        _tmpSamplingRate = _cursor.getString(_cursorIndexOfSamplingRate);
                        final String _tmpSensorDataValue;
                        _tmpSensorDataValue = _cursor.getString(_cursorIndexOfSensorDataValue);
                        final long _tmpSensorDataId;
                        _tmpSensorDataId = _cursor.getLong(_cursorIndexOfSensorDataId);
                        final String _tmpSensorDataValueType;
                        _tmpSensorDataValueType = _cursor.getString(_cursorIndexOfSensorDataValueType);
                        final long _tmpSensorId;
                        _tmpSensorId = _cursor.getLong(_cursorIndexOfSensorId);
                        final String _tmpSensorPin;
                        _tmpSensorPin = _cursor.getString(_cursorIndexOfSensorPin);
                        final String _tmpSensorManufacturer;
                        _tmpSensorManufacturer = _cursor.getString(_cursorIndexOfSensorManufacturer);
                        final String _tmpSensorName;
                        _tmpSensorName = _cursor.getString(_cursorIndexOfSensorName);
                        final long _tmpSensorTypeId;
                        _tmpSensorTypeId = _cursor.getLong(_cursorIndexOfSensorTypeId);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final int _tmpExactLocation;
                        _tmpExactLocation = _cursor.getInt(_cursorIndexOfExactLocation);
                        final String _tmpAltitude;
                        _tmpAltitude = _cursor.getString(_cursorIndexOfAltitude);
                        final long _tmpLocationId;
                        _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
                        final int _tmpIndoor;
                        _tmpIndoor = _cursor.getInt(_cursorIndexOfIndoor);
                        // The arguments are passed in the same order as the columns of the insert
                        // statement.
                        _item = new SensorMapData(_tmpTimestamp, _tmpId, _tmpName, _tmpSamplingRate, _tmpSensorDataValue, _tmpSensorDataId, _tmpSensorDataValueType, _tmpSensorId, _tmpSensorPin, _tmpSensorManufacturer, _tmpSensorName, _tmpSensorTypeId, _tmpLatitude, _tmpCountry, _tmpLongitude, _tmpExactLocation, _tmpAltitude, _tmpLocationId, _tmpIndoor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // w() is called on the bound statement only when this Callable is finalized, so the
            // statement stays bound for as long as the Callable is reachable.
            @Override
            public void finalize() {
                _statement.w();
            }
        });
    }
}
