/*
 * Room-style AqicnDao over a RoomDatabase. It holds a prepared insert-or-replace statement, a
 * shared delete statement, and a bounding-box query wrapped in an RxJava Flowable. Writes run
 * inside a transaction on the caller's thread. The query re-runs whenever Room reports a change to
 * aqicn_table. Dates are stored as longs through one DateConverter, both when binding values and
 * when reading rows back.
 */
package aqicndao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.me.data.db.aqicn.model.AqicnMapData;

import com.me.data.db.DateConverter;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class AqicnDao_Impl implements AqicnDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AqicnMapData> __insertionAdapterOfAqicnMapData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;
    private final DateConverter __converter = new DateConverter();

    public AqicnDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAqicnMapData = new EntityInsertionAdapter<AqicnMapData>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE resolves a constraint conflict, such as a repeated key, by
                // overwriting the stored row. The seven placeholders are filled in bind in this
                // column order.
                return "INSERT OR REPLACE INTO `aqicn_table` (`lat`,`lon`,`uid`,`aqi`,`stationName`,`stationTime`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AqicnMapData value) {
                stmt.bindDouble(1, value.getLat());
                stmt.bindDouble(2, value.getLon());
                stmt.bindLong(3, value.getUid());
                stmt.bindString(4, value.getAqi());
                stmt.bindString(5, value.getStationName());
                stmt.bindString(6, value.getStationTime());
                stmt.bindLong(7, __converter.dateToLong(value.getTimestamp()));
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM aqicn_table WHERE timestamp < ?";
            }
        };
    }

    @Override
    public void insertAll(List<AqicnMapData> stations) {
        // Throws if this thread is inside a suspending Room transaction, where a blocking call is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. An exception before
        // setTransactionSuccessful makes endTransaction roll every row back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAqicnMapData.insert(stations);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteOlderThan(Date time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        final Long _tmp = __converter.dateToLong(time);
        // When the converter yields null, SQL NULL is bound. Since timestamp < NULL is never true,
        // no row is deleted.
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, _tmp);
        }
        __db.beginTransaction();
        try {
            // Returns the number of rows removed. For example, with rows stamped 10:00 and 12:00
            // and a cutoff of 11:00, only the 10:00 row goes and the result is 1.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }

    @Override
    public Flowable<List<AqicnMapData>> getMeasurements(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude, Date minTimestamp) {
        // Every comparison is strict, so a station exactly on an edge, or stamped exactly at
        // minTimestamp, is left out.
        final String _sql = "SELECT * FROM aqicn_table WHERE lat > ? AND lat < ? AND lon > ? AND lon < ? AND timestamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Placeholders follow SQL order, not parameter order: 1 min lat, 2 max lat, 3 min lon, 4
        // max lon. For a box from (10, 20) to (11, 21), a row at lat 10.5, lon 20.5 is kept, while
        // one at lon 21.5 is dropped.
        _statement.bindDouble(1, minLatitude);
        _statement.bindDouble(2, maxLatitude);
        _statement.bindDouble(3, minLongitude);
        _statement.bindDouble(4, maxLongitude);
        final Long _tmp = __converter.dateToLong(minTimestamp);
        if (_tmp == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindLong(5, _tmp);
        }
        // Room re-runs the callable each time aqicn_table is invalidated, so inserts and deletes
        // push a fresh list to subscribers. The query is bound once and reused by each run.
        return RxRoom.createFlowable(__db, new String[]{"aqicn_table"}, new Callable<List<AqicnMapData>>() {
            @Override
            public List<AqicnMapData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfAqi = CursorUtil.getColumnIndexOrThrow(_cursor, "aqi");
                    final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
                    final int _cursorIndexOfStationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stationTime");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final List<AqicnMapData> _result = new ArrayList<AqicnMapData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new AqicnMapData(_cursor.getDouble(_cursorIndexOfLat), _cursor.getDouble(_cursorIndexOfLon),
                                _cursor.getLong(_cursorIndexOfUid), _cursor.getString(_cursorIndexOfAqi),
                                _cursor.getString(_cursorIndexOfStationName), _cursor.getString(_cursorIndexOfStationTime),
                                __converter.longToDate(_cursor.getLong(_cursorIndexOfTimestamp))));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to the pool only when the callable is
                // garbage-collected, because every re-run still needs it bound.
                _statement.release();
            }
        });
    }
}
