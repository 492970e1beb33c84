/*
 * Declares the database type whose subclasses supply the OpensensemapDao instance.
 */
package com.me.data.db.opensensemap;

import u0.h_2;

import dao.OpensensemapDao;

@SuppressWarnings("WeakerAccess")
public abstract class OpensensemapDatabase extends h_2 {
    abstract public OpensensemapDao getOpensensemapDao();
}
