/*
 * Maps UserBean objects to rows of the USER_BEAN table and back. Properties gives each of the nine
 * columns an ordinal, createTable and dropTable manage the table, bindValues writes an entity into
 * a statement, and readEntity fills an entity from a cursor. All of these must keep one column
 * order: a bind index is the ordinal plus 1, and a cursor column is offset plus the ordinal.
 * userId is the primary key "_id", so DBManager.insertUser's insertOrReplace overwrites the row
 * with the same id.
 */
package com.telrano.telvador.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps UserBean to the USER_BEAN table, with userId as the Long key.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Ordinals follow the UserBean constructor, the CREATE TABLE columns and readEntity.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. Only
         * userId is the key. It and statuscode are primitives and map to NOT NULL columns.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property Tokencode = new Property(1, String.class, "tokencode", false, "TOKENCODE");
        public final static Property Mobilephone = new Property(2, String.class, "mobilephone", false, "MOBILEPHONE");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Headpath = new Property(4, String.class, "headpath", false, "HEADPATH");
        public final static Property Lawyer = new Property(5, String.class, "lawyer", false, "LAWYER");
        public final static Property Statuscode = new Property(6, int.class, "statuscode", false, "STATUSCODE");
        public final static Property RegisterTime = new Property(7, String.class, "registerTime", false, "REGISTER_TIME");
        public final static Property ConfigList = new Property(8, String.class, "configList", false, "CONFIG_LIST");
    }

    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" +
            "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
            "\"TOKENCODE\" TEXT," + // 1: tokencode
            "\"MOBILEPHONE\" TEXT," + // 2: mobilephone
            "\"NICKNAME\" TEXT," + // 3: nickname
            "\"HEADPATH\" TEXT," + // 4: headpath
            "\"LAWYER\" TEXT," + // 5: lawyer
            "\"STATUSCODE\" INTEGER NOT NULL ," + // 6: statuscode
            "\"REGISTER_TIME\" TEXT," + // 7: registerTime
            "\"CONFIG_LIST\" TEXT);"); // 8: configList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Bindings are cleared first so that a null field leaves its parameter unbound, which
        // stores SQL NULL. Without this, a reused statement would keep the previous entity's
        // value.
        stmt.clearBindings();
        // userId and statuscode are always bound, while each string is bound only when non-null.
        // The index is the ordinal plus 1, for example userId at 0 binds to 1 and configList at 8
        // binds to 9.
        stmt.bindLong(1, entity.getUserId());

        String tokencode = entity.getTokencode();
        if (tokencode != null) {
            stmt.bindString(2, tokencode);
        }
        String mobilephone = entity.getMobilephone();
        if (mobilephone != null) {
            stmt.bindString(3, mobilephone);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        String headpath = entity.getHeadpath();
        if (headpath != null) {
            stmt.bindString(5, headpath);
        }
        String lawyer = entity.getLawyer();
        if (lawyer != null) {
            stmt.bindString(6, lawyer);
        }
        // statuscode (ordinal 6) binds at index 7, including a value of 0, which suits its NOT
        // NULL column.
        stmt.bindLong(7, entity.getStatuscode());
        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(8, registerTime);
        }
        String configList = entity.getConfigList();
        if (configList != null) {
            stmt.bindString(9, configList);
        }
    }

    /**
     * Same binding for a plain SQLiteStatement. Both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
        // Index rules are the same as in the DatabaseStatement overload: the ordinal plus 1, and
        // null strings are left unbound.
        stmt.bindLong(1, entity.getUserId());

        String tokencode = entity.getTokencode();
        if (tokencode != null) {
            stmt.bindString(2, tokencode);
        }
        String mobilephone = entity.getMobilephone();
        if (mobilephone != null) {
            stmt.bindString(3, mobilephone);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        String headpath = entity.getHeadpath();
        if (headpath != null) {
            stmt.bindString(5, headpath);
        }
        String lawyer = entity.getLawyer();
        if (lawyer != null) {
            stmt.bindString(6, lawyer);
        }
        stmt.bindLong(7, entity.getStatuscode());
        String registerTime = entity.getRegisterTime();
        if (registerTime != null) {
            stmt.bindString(8, registerTime);
        }
        String configList = entity.getConfigList();
        if (configList != null) {
            stmt.bindString(9, configList);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the row, because userId has
        // ordinal 0.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        // The entity is filled through the in-place overload, which greenDAO also uses to refresh
        // an object it already holds.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Each column is read at offset plus its ordinal; with offset 0, configList is column 8.
        // TEXT columns become null when SQL NULL, and statuscode is read directly because its
        // column is NOT NULL.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setTokencode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobilephone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadpath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLawyer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatuscode(cursor.getInt(offset + 6));
        entity.setRegisterTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setConfigList(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        // userId is an INTEGER PRIMARY KEY, which SQLite uses as the rowid. Copying rowId back
        // therefore gives the entity the id its row was stored under.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserBean entity) {
        // A null entity has no key, so null is returned.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh these entities, as
        // DBManager.updateUser does.
        return true;
    }
}
