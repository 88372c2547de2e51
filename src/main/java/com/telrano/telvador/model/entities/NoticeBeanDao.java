/*
 * greenDAO data-access class mapping NoticeBean to the NOTICE_BEAN SQLite table. Properties,
 * createTable, the bind methods and the read methods all share one column order, noticeId through
 * read, so a column change must be made in each. The superclass drives the calls: bindValues fills
 * statements, readEntity and readKey rebuild objects from cursor rows, and updateKeyAfterInsert
 * copies the new row id back.
 */
package com.telrano.telvador.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NoticeBeanDao extends AbstractDao<NoticeBean, Long> {

    public static final String TABLENAME = "NOTICE_BEAN";


    /**
     * 现在你可以通过NoticeBeanDao.Properties类来引用实体属性。它将延迟构造所有的属性和属性操作符。
     * 当生成的DAO与其他表/实体混淆时，这也避免了拼错列名的风险。
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used for cursor offsets; true marks noticeId as
         * the primary key, stored in the _id column.
         */
        public final static Property NoticeId = new Property(0, long.class, "noticeId", true,
                "_id");
        public final static Property Message = new Property(1, String.class, "message", false,
                "MESSAGE");
        public final static Property CommodityId = new Property(2, int.class, "commodityId", false,
                "COMMODITY_ID");
        public final static Property EntityId = new Property(3, long.class, "entityId", false,
                "ENTITY_ID");
        public final static Property PublishTime = new Property(4, String.class, "publishTime",
                false, "PUBLISH_TIME");
        public final static Property Read = new Property(5, boolean.class, "read", false, "READ");
    }


    public NoticeBeanDao(DaoConfig config) {
        super(config);
    }

    public NoticeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, an INTEGER PRIMARY KEY column is an alias for the rowid. The NOT NULL columns
        // match primitive fields that cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_BEAN\" (" +
            "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: noticeId
            "\"MESSAGE\" TEXT," + // 1: message
            "\"COMMODITY_ID\" INTEGER NOT NULL ," + // 2: commodityId
            "\"ENTITY_ID\" INTEGER NOT NULL ," + // 3: entityId
            "\"PUBLISH_TIME\" TEXT," + // 4: publishTime
            "\"READ\" INTEGER NOT NULL );"); // 5: read
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTICE_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeBean entity) {
        // Statements are reused between rows, so clearing first makes a null message or
        // publishTime bind as NULL rather than the previous row's value. Bind indexes are
        // one-based, one above the Properties ordinal.
        stmt.clearBindings();

        // The key is always bound, so the stored id is the entity's noticeId rather than one
        // chosen by SQLite.
        stmt.bindLong(1, entity.getNoticeId());

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        stmt.bindLong(3, entity.getCommodityId());
        stmt.bindLong(4, entity.getEntityId());

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(5, publishTime);
        }
        stmt.bindLong(6, entity.getRead() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, for the raw Android statement type; the two
     * must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getNoticeId());

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(2, message);
        }
        stmt.bindLong(3, entity.getCommodityId());
        stmt.bindLong(4, entity.getEntityId());

        String publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindString(5, publishTime);
        }
        stmt.bindLong(6, entity.getRead() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the same reader works on
        // rows that carry other columns first.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public NoticeBean readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull first; READ is read as a short, and any
        // non-zero value becomes true.
        NoticeBean entity = new NoticeBean( //
            cursor.getLong(offset + 0), // noticeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // message
            cursor.getInt(offset + 2), // commodityId
            cursor.getLong(offset + 3), // entityId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // publishTime
            cursor.getShort(offset + 5) != 0 // read
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, NoticeBean entity, int offset) {
        entity.setNoticeId(cursor.getLong(offset + 0));
        entity.setMessage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommodityId(cursor.getInt(offset + 2));
        entity.setEntityId(cursor.getLong(offset + 3));
        entity.setPublishTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRead(cursor.getShort(offset + 5) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(NoticeBean entity, long rowId) {
        // Since _id aliases the rowid, the rowId that SQLite reports equals the stored key.
        entity.setNoticeId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(NoticeBean entity) {
        // Returns null only for a null entity; noticeId is a primitive, so every other entity
        // yields a key, which is 0 if it was never set.
        if (entity != null) {
            return entity.getNoticeId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
