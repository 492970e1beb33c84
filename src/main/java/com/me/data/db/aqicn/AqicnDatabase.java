/*
 * Abstract aqicn database whose subclasses must supply the AqicnDao.
 */
package com.me.data.db.aqicn;

import aqicndao.AqicnDao;
import u0.h_2;

public abstract class AqicnDatabase extends h_2 {

    public abstract AqicnDao getAqicnDao();

}
