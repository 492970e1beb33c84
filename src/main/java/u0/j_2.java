/*
 * Wraps a pooled Room query. Callers acquire it with a and its argument count, bind each argument
 * by 1-based index, run it, then return it to the pool with w.
 */
package u0;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's pooled RoomSQLiteQuery and its binders (e double, v string, l null, g long, w release). */
public final class j_2 implements SupportSQLiteQuery {
    public final RoomSQLiteQuery query;

    private j_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    /**
     * argCount sizes the binding slots, so indices given to the binders must lie in 1..argCount.
     */
    public static j_2 a(String sql, int argCount) {
        return new j_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void e(int index, double value) {
        query.bindDouble(index, value);
    }

    public void v(int index, String value) {
        query.bindString(index, value);
    }

    public void l(int index) {
        query.bindNull(index);
    }

    public void g(int index, long value) {
        query.bindLong(index, value);
    }

    /**
     * Release puts the query back into Room's shared pool, so this wrapper must not be bound or
     * run after this call.
     */
    public void w() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
