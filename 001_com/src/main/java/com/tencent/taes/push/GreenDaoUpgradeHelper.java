/*
 * Handles schema upgrades of the MQTT message database. When the open helper reports a version
 * change, it logs both versions and hands the database to DatabaseMigrator for the MqttMsgBeanDao
 * table, supplying callbacks that create and drop all tables through MqttMsgDaoMaster.
 */
package com.tencent.taes.push;

import app.mqtt.MqttMsgDaoMaster;

import android.content.Context;

import com.tencent.taes.push.mqtt.bean.MqttMsgBeanDao;

import migration.DatabaseMigrator;

import org.greenrobot.greendao.database.Database;

public class GreenDaoUpgradeHelper extends MqttMsgDaoMaster.MqttMsgOpenHelper {
    public GreenDaoUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        PushLog.logError("GreenDaoUpgradeHelper", "oldVersion: " + oldVersion + "  newVersion: " + newVersion);
        DatabaseMigrator.migrate(db, new DatabaseMigrator.MigrationCallback() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                PushLog.logError("GreenDaoUpgradeHelper", "onCreateAllTables ifNotExists: " + ifNotExists);
                // Passes true whatever flag the migrator supplies, so creation always uses the
                // if-not-exists form; the drop callback below likewise always passes true.
                MqttMsgDaoMaster.createAllTables(db, true);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                PushLog.logError("GreenDaoUpgradeHelper", "onDropAllTables ifExists: " + ifExists);
                MqttMsgDaoMaster.dropAllTables(db, true);
            }
        }, MqttMsgBeanDao.class);
    }
}
