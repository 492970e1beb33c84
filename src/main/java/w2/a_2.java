package w2;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil with a short name: u is getColumnIndexOrThrow. */
public final class a_2 {
    private a_2() {
    }

    public static int u(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
