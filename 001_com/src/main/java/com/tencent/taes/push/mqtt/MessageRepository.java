/*
 * Stores received MQTT push messages in a greenDAO SQLite database, push_msg.db, and prunes it.
 * initGreenDao2 must run first to open the database and create daoSession. Until that succeeds,
 * reads return null and writes or deletes do nothing. clearExpiredAndLimit first removes rows
 * whose expire time has passed, then trims the table to 100 rows, oldest first. Each removed list
 * is passed to its callback before the rows are deleted.
 */
package com.tencent.taes.push.mqtt;

import app.mqtt.MqttMsgBean;
import app.mqtt.MqttMsgDaoMaster;
import app.mqtt.MqttMsgDaoSession;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.taes.push.GreenDaoUpgradeHelper;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.mqtt.bean.MqttMsgBeanDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class MessageRepository {

    /**
     * Stays null until initGreenDao2 succeeds, and an exception there leaves it null.
     */
    public MqttMsgDaoSession daoSession;
    public Context context;

    public MessageRepository(Context context) {
        this.context = context;
    }


    /**
     * Only returns the field and never opens a session; a warning is logged on every call while it
     * is still null.
     */
    public MqttMsgDaoSession getDaoSession2() {

        if (daoSession == null) {
            PushLog.logWarn("MessageRepository", "getDaoSession(), return null!");
        }
        return daoSession;
    }


    @WorkerThread
    public List<MqttMsgBean> queryByDomain(String domain) {
        // Returns null, not an empty list, when no session exists. Results are sorted by ascending
        // timestamp, oldest first, and the query is bound to the calling thread.
        if (getDaoSession2() == null) return null;
        return getDaoSession2().queryBuilder(MqttMsgBean.class).where(MqttMsgBeanDao.Properties.Domain.eq(domain)).orderAsc(MqttMsgBeanDao.Properties.Timestamp).build().forCurrentThread().list();
    }


    @WorkerThread
    public void insert(MqttMsgBean bean) {
        PushLog.logDebug("MessageRepository", "#insert");
        if (getDaoSession2() == null) return;
        // insertOrReplace overwrites a row with the same key instead of failing on a duplicate.
        getDaoSession2().getMqttMsgBeanDao().insertOrReplace(bean);
    }


    public void clearOverTime(MessageRepository.MessageListCallback callback) {
        if (getDaoSession2() == null) return;
        // Expire times are compared in seconds, and le makes a row expiring exactly now count as
        // expired. For example, at 5500 ms "now" is 5, so a row with expiretime 5 is removed.
        List<MqttMsgBean> deleteList = getDaoSession2().getMqttMsgBeanDao().queryBuilder().where(MqttMsgBeanDao.Properties.Expiretime.le((System.currentTimeMillis() / 1000))).build().list();
        if (callback != null) {
            PushLog.logDebug("MessageRepository", "clearOverTime " + toLogString(deleteList));
            // The callback receives the rows before they are deleted, so it can still read them.
            callback.accept(deleteList);
        }

        getDaoSession2().getMqttMsgBeanDao().deleteInTx(deleteList);

    }

    @WorkerThread
    public void clearExpiredAndLimit(MessageRepository.MessageListCallback cb1, MessageRepository.MessageListCallback cb2) {

        // Expired rows go first, so the count in trimExcess no longer includes them and fewer live
        // rows are trimmed.
        clearOverTime(cb1);

        trimExcess(cb2);

    }

    @WorkerThread
    public void deleteData(List<MqttMsgBean> list) {
        PushLog.logDebug("MessageRepository", "#deleteData");

        if (getDaoSession2() == null) return;
        getDaoSession2().getMqttMsgBeanDao().deleteInTx(list);
    }

    @NonNull
    public final String toLogString(List<MqttMsgBean> deleteList) {
        StringBuilder stringBuilder = new StringBuilder();
        for (MqttMsgBean msgBean : deleteList) {
            stringBuilder.append(msgBean.toString()).append("\n");
        }
        return stringBuilder.toString();
    }

    public interface MessageListCallback {
        void accept(List<MqttMsgBean> data);
    }

    public void initGreenDao2() {
        PushLog.logDebug("MessageRepository", "#initGreenDao");
        try {
            GreenDaoUpgradeHelper helper = new GreenDaoUpgradeHelper(context, "push_msg.db");
            final Database db = helper.getWritableDb();
            ((SQLiteDatabase) db.getRawDatabase()).disableWriteAheadLogging();

            daoSession = new MqttMsgDaoMaster(db).newSession();
        } catch (Exception e) {
            PushLog.logErrorWithThrowable("MessageRepository", "initGreenDao()", e);
        }
    }


    /**
     * 数据库中单独设置的最大条数保存,超过该数据会被清除
     */
    @WorkerThread
    public void trimExcess(MessageRepository.MessageListCallback cb) {
        if (getDaoSession2() == null) return;
        // The cap is 100 rows. With 130 rows the difference is 30, and the 30 oldest by timestamp
        // are deleted, leaving 100; at 100 rows or fewer nothing happens.
        long diff = getDaoSession2().getMqttMsgBeanDao().queryBuilder().count() - 100L;
        if (diff > 0) {
            int limit = (int) diff;
            PushLog.logDebug("MessageRepository", "limit " + limit);
            List<MqttMsgBean> delList = getDaoSession2().getMqttMsgBeanDao().queryBuilder().orderAsc(MqttMsgBeanDao.Properties.Timestamp).offset(0).limit(limit).build().list();
            if (cb != null) {
                PushLog.logDebug("MessageRepository", "超数的清除 " + toLogString(delList));
                cb.accept(delList);
            }
            getDaoSession2().getMqttMsgBeanDao().deleteInTx(delList);
        }
    }
}
