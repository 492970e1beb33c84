package y0;

import androidx.sqlite.db.SupportSQLiteStatement;

/** sqlite's compiled statement with short names: h is the statement, a is executeUpdateDelete. */
public final class f_2 {
    public final SupportSQLiteStatement h;

    public f_2(SupportSQLiteStatement h) {
        this.h = h;
    }

    public int a() {
        return h.executeUpdateDelete();
    }
}
