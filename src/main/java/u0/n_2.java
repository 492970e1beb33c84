package u0;

import androidx.room.SharedSQLiteStatement;

import y0.f_2;

/** Room's SharedSQLiteStatement with short names: b is createQuery, a acquires, c releases. */
public abstract class n_2 extends SharedSQLiteStatement {
    public n_2(h_2 db) {
        super(db);
    }

    public abstract String b();

    public f_2 a() {
        return new f_2(acquire());
    }

    public void c(f_2 stmt) {
        release(stmt.h);
    }

    @Override
    protected String createQuery() {
        return b();
    }
}
