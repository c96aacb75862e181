/*
 * Sets up greenDAO for the MQTT message table at schema version 6. The master registers the
 * message DAO and hands out sessions that share its database and config map. The open helper
 * creates the table when a new database is made.
 */
package app.mqtt;

import android.content.Context;
import android.util.Log;

import com.tencent.taes.push.mqtt.bean.MqttMsgBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class MqttMsgDaoMaster extends AbstractDaoMaster {
    public MqttMsgDaoMaster(Database db) {

        // Schema version 6 must match the version passed by the open helper below.
        super(db, 6);
        registerDaoClass(MqttMsgBeanDao.class);
    }

    @Override
    public MqttMsgDaoSession newSession() {
        // Default sessions use session-scoped identity caching, so repeated loads of one key
        // within a session return the same object.
        return new MqttMsgDaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    @Override
    public MqttMsgDaoSession newSession(IdentityScopeType type) {
        return new MqttMsgDaoSession(this.db, type, this.daoConfigMap);
    }

    /**
     * Abstract, so subclasses must supply onUpgrade; this class only creates tables on first open.
     */
    public static abstract class MqttMsgOpenHelper extends DatabaseOpenHelper {
        public MqttMsgOpenHelper(Context context, String name) {
            super(context, name, 6);
        }

        @Override
        public void onCreate(Database database) {
            Log.i("greenDAO", "Creating tables for schema version 6");
            // false omits IF NOT EXISTS, since onCreate runs only for a freshly created database.
            MqttMsgDaoMaster.createAllTables(database, false);
        }
    }

    public static void createAllTables(Database database, boolean ifNotExists) {
        MqttMsgBeanDao.createTable(database, ifNotExists);
    }

    public static void dropAllTables(Database database, boolean ifExists) {
        MqttMsgBeanDao.dropTable(database, ifExists);
    }
}
