package com.me.data.db.jalvalix;

import app.jalvalix.JalvalixDao;
import u0.h_2;

public abstract class JalvalixDatabase extends h_2 {

    /**
     * Subclasses supply the DAO; JalvalixDatabase_Impl builds one on first request and reuses it.
     */
    public abstract JalvalixDao getJalvalixDao();

}
