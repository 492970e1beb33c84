package u0;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/** Room's RxRoom with a short name: a is createFlowable (room-rxjava2 2.0.0 has no in-transaction form). */
public final class l_2 {
    private l_2() {
    }

    public static <T> Flowable<T> a(RoomDatabase db, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        return RxRoom.createFlowable(db, tableNames, callable);
    }
}
