package u0;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import y0.f_2;

/** Room's EntityInsertionAdapter with short names: b is createQuery, d is bind, e inserts a list. */
public abstract class b_2 extends EntityInsertionAdapter<Object> {
    public b_2(h_2 db) {
        super(db);
    }

    public abstract String b();

    public abstract void d(f_2 stmt, Object entity);

    public final void e(List<?> entities) {
        insert(entities);
    }

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, Object entity) {
        d(new f_2(stmt), entity);
    }
}
