/*
 * Maps MqttMsgBean objects to rows of an 11-column SQLite table through greenDAO, keyed by a text
 * primary key. createTable and dropTable manage the schema. bindValues copies entity fields into
 * statement parameters 1 to 11 in column order, and readEntity and readKey read them back from a
 * cursor starting at a given offset. The key is the entity's message key, not the SQLite row id,
 * so getKey, hasKey and updateKeyAfterInsert all go through getMessageKey. The property ordinals,
 * the column order in createTable, the bind indexes and the cursor offsets must all stay in step.
 */
package com.tencent.taes.push.mqtt.bean;

import app.mqtt.MqttMsgBean;
import app.mqtt.MqttMsgDaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MQTT_MSG_BEAN".
*/
public class MqttMsgBeanDao extends AbstractDao<MqttMsgBean, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MQTT_MSG_BEAN";

    /**
     * Properties of entity MqttMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the column positions used by readEntity's cursor offsets; bind
         * indexes are these plus one. Only Id carries the primary-key flag.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MessageId = new Property(1, int.class, "messageId", false, "MESSAGE_ID");
        public final static Property ClientId = new Property(2, String.class, "clientId", false, "CLIENT_ID");
        public final static Property Payload = new Property(3, byte[].class, "payload", false, "PAYLOAD");
        public final static Property Topic = new Property(4, String.class, "topic", false, "TOPIC");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Domain = new Property(6, String.class, "domain", false, "DOMAIN");
        public final static Property PkgOrTarget = new Property(7, String.class, "pkgOrTarget", false, "PKG_OR_TARGET");
        public final static Property Expiretime = new Property(8, int.class, "expiretime", false, "EXPIRETIME");
        public final static Property Timestamp = new Property(9, int.class, "timestamp", false, "TIMESTAMP");
        public final static Property Msglabel = new Property(10, String.class, "msglabel", false, "MSGLABEL");
    }


    /**
     * The session is handed to AbstractDao unchanged; this class keeps no state of its own.
     */
    public MqttMsgBeanDao(DaoConfig config, MqttMsgDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except DOMAIN and MSGLABEL is NOT NULL, which is why bindValues and
        // readEntity null-check only those two and the key.
        db.execSQL("CREATE TABLE " + constraint + "\"MQTT_MSG_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MESSAGE_ID\" INTEGER NOT NULL ," + // 1: messageId
                "\"CLIENT_ID\" TEXT NOT NULL ," + // 2: clientId
                "\"PAYLOAD\" BLOB NOT NULL ," + // 3: payload
                "\"TOPIC\" TEXT NOT NULL ," + // 4: topic
                "\"TYPE\" TEXT NOT NULL ," + // 5: type
                "\"DOMAIN\" TEXT," + // 6: domain
                "\"PKG_OR_TARGET\" TEXT NOT NULL ," + // 7: pkgOrTarget
                "\"EXPIRETIME\" INTEGER NOT NULL ," + // 8: expiretime
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 9: timestamp
                "\"MSGLABEL\" TEXT);"); // 10: msglabel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MQTT_MSG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MqttMsgBean entity) {
        // The statement is reused across entities, so clearing first makes a skipped nullable
        // parameter bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // When the message key is null, parameter 1 stays NULL, and the NOT NULL primary key makes
        // SQLite reject the row.
        String id = entity.getMessageKey();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // Parameter n holds the column with ordinal n-1; for example, messageId has ordinal 1 and
        // is bound at index 2.
        stmt.bindLong(2, entity.getMessageId());
        // Values for NOT NULL columns are bound without a null check.
        stmt.bindString(3, entity.getClientId());
        stmt.bindBlob(4, entity.getPayload());
        stmt.bindString(5, entity.getTopic());
        // The TYPE column is filled from getRouteKey, DOMAIN from getGroup and PKG_OR_TARGET from
        // getTitle; readEntity writes them back through the matching setters.
        stmt.bindString(6, entity.getRouteKey());
 
        String domain = entity.getGroup();
        if (domain != null) {
            stmt.bindString(7, domain);
        }
        stmt.bindString(8, entity.getTitle());
        // The int getters are widened to long for bindLong; readEntity reads them back with
        // getInt.
        stmt.bindLong(9, entity.getExpireTime());
        stmt.bindLong(10, entity.getTimestamp());
 
        String msglabel = entity.getMsgLabel();
        if (msglabel != null) {
            stmt.bindString(11, msglabel);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MqttMsgBean entity) {
        // Same order and null handling as the DatabaseStatement overload; the two overloads must
        // change together.
        stmt.clearBindings();
 
        String id = entity.getMessageKey();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindString(3, entity.getClientId());
        stmt.bindBlob(4, entity.getPayload());
        stmt.bindString(5, entity.getTopic());
        stmt.bindString(6, entity.getRouteKey());
 
        String domain = entity.getGroup();
        if (domain != null) {
            stmt.bindString(7, domain);
        }
        stmt.bindString(8, entity.getTitle());
        stmt.bindLong(9, entity.getExpireTime());
        stmt.bindLong(10, entity.getTimestamp());
 
        String msglabel = entity.getMsgLabel();
        if (msglabel != null) {
            stmt.bindString(11, msglabel);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns begin partway into a wider row; the key is always
        // the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MqttMsgBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments are positional in column order; with offset 0, ID is read at index
        // 0 and MSGLABEL at 10.
        MqttMsgBean entity = new MqttMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // messageId
            cursor.getString(offset + 2), // clientId
            cursor.getBlob(offset + 3), // payload
            cursor.getString(offset + 4), // topic
            cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // domain
            cursor.getString(offset + 7), // pkgOrTarget
            cursor.getInt(offset + 8), // expiretime
            cursor.getInt(offset + 9), // timestamp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // msglabel
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MqttMsgBean entity, int offset) {
        // Refreshes an existing instance instead of creating one, reading the same offsets through
        // setters.
        entity.setMessageKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMessageId(cursor.getInt(offset + 1));
        entity.setClientId(cursor.getString(offset + 2));
        entity.setPayload(cursor.getBlob(offset + 3));
        entity.setTopic(cursor.getString(offset + 4));
        entity.setRouteKey(cursor.getString(offset + 5));
        entity.setGroup(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitle(cursor.getString(offset + 7));
        entity.setExpireTime(cursor.getInt(offset + 8));
        entity.setTimestamp(cursor.getInt(offset + 9));
        entity.setMsgLabel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    public final String updateKeyAfterInsert(MqttMsgBean entity, long rowId) {
        // The rowId is ignored because the key is the text message key already on the entity, not
        // an auto-assigned row id.
        return entity.getMessageKey();
    }
    
    @Override
    public String getKey(MqttMsgBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getMessageKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MqttMsgBean entity) {
        // Unlike getKey, this calls the getter directly with no null check on the entity.
        return entity.getMessageKey() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on existing rows of this entity.
        return true;
    }
    
}
