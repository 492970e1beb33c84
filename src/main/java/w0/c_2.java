/*
 * Describes a table so that a schema built from declared columns can be compared with one read
 * from a live database through a. Both routes end in a TableInfo, and equality, hash and text all
 * defer to it.
 */
package w0;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Room's TableInfo, holding the real one; a_2 is its Column, b_2 its ForeignKey and d_2 its Index
 * (the app's schemas have neither), a reads a table's schema from the database.
 */
public final class c_2 {
    public final TableInfo info;

    public c_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {
        // Each column wrapper is unwrapped to its Room column, and the map keys stay the column
        // names.
        Map<String, TableInfo.Column> real = new HashMap<>();
        for (Map.Entry<String, a_2> column : columns.entrySet()) {
            real.put(column.getKey(), column.getValue().column);
        }
        this.info = new TableInfo(name, real, new java.util.HashSet<>(), new java.util.HashSet<>());
    }

    private c_2(TableInfo info) {
        this.info = info;
    }

    public static c_2 a(SupportSQLiteDatabase db, String tableName) {
        return new c_2(TableInfo.read(db, tableName));
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another c_2 whose TableInfo matches, so any schema difference shows as
        // inequality.
        return other instanceof c_2 && info.equals(((c_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a_2 {
        public final TableInfo.Column column;

        /**
         * primaryKeyPosition is 0 for a column outside the primary key and its 1-based place in
         * the key otherwise.
         */
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }

    public static final class b_2 {
        private b_2() {
        }
    }

    public static final class d_2 {
        private d_2() {
        }
    }
}
