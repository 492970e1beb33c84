/*
 * Room DAO for opensensemap_table that writes rows in batches, deletes them by sync stamp and
 * streams filtered rows as a Flowable. Dates pass through DateConverter as epoch milliseconds, so
 * the timestamp column compares as a number. The insert adapter and the delete statement are built
 * once in the constructor and reused on every call. Each write runs inside its own transaction.
 * The query binds its arguments when it is called, and RxRoom reruns it whenever the table
 * changes.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.me.data.db.opensensemap.model.OpensensemapData;

import com.me.data.db.DateConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class OpensensemapDaoImpl implements OpensensemapDao {
    private final RoomDatabase __db;
    /**
     * Compiles the INSERT once and binds each entity into it through bind.
     */
    private final EntityInsertionAdapter<OpensensemapData> __insertionAdapterOfOpensensemapData;
    /**
     * Shared prepared DELETE. acquire hands out the shared statement or a new one if that one is
     * busy, and release returns it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
    /**
     * The converter holds no state, so one instance serves both directions.
     */
    private final DateConverter __converter = new DateConverter();

    public OpensensemapDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOpensensemapData = new EntityInsertionAdapter<OpensensemapData>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique constraint overwrite the
                // stored one instead of failing the batch. The 23 placeholders follow the column
                // list order and are numbered from 1.
                return "INSERT OR REPLACE INTO `opensensemap_table` (`timestamp`,`_id`,`createdAt`,`updatedAt`,`name`,`currentLocation_timestamp`,`latitude`,`longitude`,`currentLocation_type`,`exposure`,`sensors_id`,`sensors_title`,`sensors_unit`,`sensors_sensorType`,`sensors_icon`,`sensors_lastMeasurement_value`,`sensors_lastMeasurement_createdAt`,`model`,`lastMeasurementAt`,`grouptag`,`description`,`image`,`weblink`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OpensensemapData value) {
                // Position 1 is the sync stamp in epoch milliseconds, so a Date of 1000 ms binds
                // 1000. The Kotlin property is non-null, so the converter returns a value here.
                stmt.bindLong(1, __converter.dateToLong(value.getTimestamp()));
                stmt.bindString(2, value.getId());
                stmt.bindString(3, value.getCreatedAt());
                stmt.bindString(4, value.getUpdatedAt());
                stmt.bindString(5, value.getName());
                stmt.bindString(6, value.getCurrentLocationTimestamp());
                // Positions 7 and 8 hold the coordinates that getMeasurements filters on.
                stmt.bindDouble(7, value.getLatitude());
                stmt.bindDouble(8, value.getLongitude());
                stmt.bindString(9, value.getCurrentLocationType());
                stmt.bindString(10, value.getExposure());
                stmt.bindString(11, value.getSensorId());
                // Position 12 holds sensors_title, the column getMeasurements matches exactly.
                stmt.bindString(12, value.getSensorTitle());
                stmt.bindString(13, value.getSensorUnit());
                stmt.bindString(14, value.getSensorType());
                stmt.bindString(15, value.getSensorIcon());
                stmt.bindString(16, value.getLastMeasurementValue());
                stmt.bindString(17, value.getLastMeasurementCreatedAt());
                stmt.bindString(18, value.getModel());
                stmt.bindString(19, value.getLastMeasurementAt());
                stmt.bindString(20, value.getGrouptag());
                stmt.bindString(21, value.getDescription());
                stmt.bindString(22, value.getImage());
                stmt.bindString(23, value.getWeblink());
            }
        };
        // DELETE with a single parameter; deleteOlderThan binds the cutoff on each call.
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM opensensemap_table WHERE timestamp < ?";
            }
        };
    }

    @Override
    public void insertAll(List<OpensensemapData> sensors) {
        // Room throws here if a blocking DAO call runs inside a coroutine-suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list goes through one transaction. If insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back, so either every row is written or none is.
        __db.beginTransaction();
        try {
            // An empty list binds nothing and commits an empty transaction.
            __insertionAdapterOfOpensensemapData.insert(sensors);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteOlderThan(Date time) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding and released in the finally, so it becomes
        // available again even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        final Long _tmp = __converter.dateToLong(time);
        // A null time binds NULL, and timestamp < NULL is never true in SQL, so nothing is deleted
        // and the call returns 0.
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            // With a cutoff of 5000 ms, rows stamped 4999 are deleted and rows stamped 5000 are
            // kept.
            _stmt.bindLong(1, _tmp);
        }
        __db.beginTransaction();
        try {
            // The number of rows removed is what the method returns.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }

    @Override
    public Flowable<List<OpensensemapData>> getMeasurements(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, String sensorTitle, Date minTimestamp) {
        // All bounds are strict, so a row lying exactly on an edge, such as latitude equal to
        // minLatitude, is left out.
        final String _sql = "SELECT * FROM opensensemap_table WHERE latitude > ? AND latitude < ? AND longitude > ? AND longitude < ? AND sensors_title = ? AND timestamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        // The placeholder order follows the SQL, not the parameter list. The latitude bounds take
        // 1 and 2 and the longitude bounds take 3 and 4, even though the method receives
        // minLatitude, minLongitude, maxLatitude, maxLongitude.
        _statement.bindDouble(1, minLatitude);
        _statement.bindDouble(2, maxLatitude);
        _statement.bindDouble(3, minLongitude);
        _statement.bindDouble(4, maxLongitude);
        // A null title binds NULL, and sensors_title = NULL matches no row, so the stream emits
        // empty lists.
        if (sensorTitle == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, sensorTitle);
        }
        // A null minTimestamp likewise gives empty results. Otherwise only rows stamped after that
        // instant qualify.
        final Long _tmp = __converter.dateToLong(minTimestamp);
        if (_tmp == null) {
            _statement.bindNull(6);
        } else {
            _statement.bindLong(6, _tmp);
        }
        // RxRoom watches the named table, so each write Room makes to opensensemap_table reruns
        // call and emits a fresh list.
        return RxRoom.createFlowable(__db, new String[]{"opensensemap_table"}, new Callable<List<OpensensemapData>>() {
            @Override
            public List<OpensensemapData> call() throws Exception {
                // The cursor is closed in the finally whether the mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name on each run. A missing column throws
                    // instead of reading the wrong field.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCurrentLocationTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLocation_timestamp");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfCurrentLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentLocation_type");
                    final int _cursorIndexOfExposure = CursorUtil.getColumnIndexOrThrow(_cursor, "exposure");
                    final int _cursorIndexOfSensorsId = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors_id");
                    final int _cursorIndexOfSensorsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors_title");
                    final int _cursorIndexOfSensorsUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors_unit");
                    final int _cursorIndexOfSensorsSensorType = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors_sensorType");
                    final int _cursorIndexOfSensorsIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors_icon");
                    final int _cursorIndexOfSensorsLastMeasurementValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors_lastMeasurement_value");
                    final int _cursorIndexOfSensorsLastMeasurementCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors_lastMeasurement_createdAt");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfLastMeasurementAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMeasurementAt");
                    final int _cursorIndexOfGrouptag = CursorUtil.getColumnIndexOrThrow(_cursor, "grouptag");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfWeblink = CursorUtil.getColumnIndexOrThrow(_cursor, "weblink");
                    // The list is presized to the row count. No matches give an empty list, not
                    // null.
                    final List<OpensensemapData> _result = new ArrayList<OpensensemapData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The arguments follow OpensensemapData's constructor order, and the
                        // stored milliseconds are turned back into a Date.
                        _result.add(new OpensensemapData(__converter.longToDate(_cursor.getLong(_cursorIndexOfTimestamp)), _cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfCreatedAt),
                                _cursor.getString(_cursorIndexOfUpdatedAt), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfCurrentLocationTimestamp),
                                _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude), _cursor.getString(_cursorIndexOfCurrentLocationType),
                                _cursor.getString(_cursorIndexOfExposure), _cursor.getString(_cursorIndexOfSensorsId), _cursor.getString(_cursorIndexOfSensorsTitle),
                                _cursor.getString(_cursorIndexOfSensorsUnit), _cursor.getString(_cursorIndexOfSensorsSensorType), _cursor.getString(_cursorIndexOfSensorsIcon),
                                _cursor.getString(_cursorIndexOfSensorsLastMeasurementValue), _cursor.getString(_cursorIndexOfSensorsLastMeasurementCreatedAt), _cursor.getString(_cursorIndexOfModel),
                                _cursor.getString(_cursorIndexOfLastMeasurementAt), _cursor.getString(_cursorIndexOfGrouptag), _cursor.getString(_cursorIndexOfDescription),
                                _cursor.getString(_cursorIndexOfImage), _cursor.getString(_cursorIndexOfWeblink)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // call may run many times, so the bound query is kept until the Callable is finalized
            // and only then returned to Room's pool.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
