package u0;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Room's RoomDatabase; the short methods are the ones the DAOs and databases call. */
public abstract class h_2 extends RoomDatabase {
    /** assertNotSuspendingTransaction */
    public void b() {
        assertNotSuspendingTransaction();
    }

    /** beginTransaction */
    public void c() {
        beginTransaction();
    }

    /** endTransaction */
    public void g() {
        endTransaction();
    }

    /** setTransactionSuccessful */
    public void l() {
        setTransactionSuccessful();
    }

    /** internalInitInvalidationTracker */
    public void i(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
