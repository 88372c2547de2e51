/*
 * Root of the app's greenDAO schema at version 1. It registers NoticeBeanDao and UserBeanDao,
 * creates or drops both tables together, and opens DaoSessions that share the registered DAO
 * configs. DBManager opens the database through DevOpenHelper.
 */
package com.telrano.telvador.model.entities;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the app's greenDAO schema: creates the NOTICE_BEAN and USER_BEAN tables and opens
 * DaoSessions over them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes DevOpenHelper.onUpgrade drop every table, which loses all stored
     * users and notices.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * A DAO added to the schema must be listed here, in dropAllTables and in the constructor.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        NoticeBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        NoticeBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NoticeBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    /**
     * With the Session identity scope, loading the same key twice through one session returns the
     * same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; drops and recreates every table on a schema upgrade.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Tables are created without IF NOT EXISTS, because this runs only on a fresh file or
            // right after dropAllTables.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The drop has to come first, since onCreate's plain CREATE TABLE would fail on tables
            // that already exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
