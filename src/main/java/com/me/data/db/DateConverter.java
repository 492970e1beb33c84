package com.me.data.db;

import java.util.Date;

/** The Room type converter the DAOs use for Date columns: epoch milliseconds, null stays null. */
public final class DateConverter {
    public Long dateToLong(Date date) {
        return date == null ? null : date.getTime();
    }

    public Date longToDate(Long value) {
        return value == null ? null : new Date(value);
    }
}
