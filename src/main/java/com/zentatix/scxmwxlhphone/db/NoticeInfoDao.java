/*
 * Maps NoticeInfo to the NOTICE_INFO table for the data access library: it creates the table,
 * binds entity fields to statement parameters, and builds entities from cursor rows. Property
 * ordinals, bind indexes and cursor offsets must stay in the same order, _id then TITLE, CONTENT
 * and TIME, or values land in the wrong columns. After an insert, the new row id is written back
 * to the entity.
 */
package com.zentatix.scxmwxlhphone.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 推送通知表 NOTICE_INFO 的 DAO
 */
public class NoticeInfoDao extends AbstractDao<NoticeInfo, Long> {

    public static final String TABLENAME = "NOTICE_INFO";

    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, which maps to the _id column. Bind index is the ordinal
         * plus one, so Id binds at 1 and Time at 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
    }

    public NoticeInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite assign increasing ids that are not reused. With ifNotExists
        // false, the call fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTICE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"TIME\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoticeInfo entity) {
        // Bindings are cleared first so that a statement reused from a previous entity leaves null
        // fields as NULL instead of the old values.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getContent() != null) {
            stmt.bindString(3, entity.getContent());
        }
        if (entity.getTime() != null) {
            stmt.bindString(4, entity.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoticeInfo entity) {
        // Same binding as the DatabaseStatement overload, for the native statement path. The two
        // overloads must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getContent() != null) {
            stmt.bindString(3, entity.getContent());
        }
        if (entity.getTime() != null) {
            stmt.bindString(4, entity.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's _id starts.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public NoticeInfo readEntity(Cursor cursor, int offset) {
        // offset + 1 to offset + 3 follow the Properties ordinals: title, content and time.
        return new NoticeInfo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, NoticeInfo entity, int offset) {
        // Fills an existing object in place. Any column that is SQL NULL sets the field to null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(NoticeInfo entity, long rowId) {
        // Makes the entity carry the id that SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NoticeInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NoticeInfo entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on stored notices.
        return true;
    }
}
