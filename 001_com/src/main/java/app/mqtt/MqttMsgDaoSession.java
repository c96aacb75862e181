/*
 * Binds the message DAO to one session. It clones the master's shared config, applies the
 * requested identity scope, and registers the DAO for MqttMsgBean.
 */
package app.mqtt;

import com.tencent.taes.push.mqtt.bean.MqttMsgBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MqttMsgDaoSession extends AbstractDaoSession {
    public final MqttMsgBeanDao mqttMsgBeanDao;
    public final DaoConfig mqttMsgBeanDaoConfig;

    public MqttMsgDaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(db);
        // Cloned so each session gets its own identity scope; throws NullPointerException if the
        // map lacks this DAO's config.
        this.mqttMsgBeanDaoConfig = map.get(MqttMsgBeanDao.class).clone();
        this.mqttMsgBeanDaoConfig.initIdentityScope(identityScopeType);

        this.mqttMsgBeanDao = new MqttMsgBeanDao(this.mqttMsgBeanDaoConfig, this);
        registerDao(MqttMsgBean.class, this.mqttMsgBeanDao);
    }

    public MqttMsgBeanDao getMqttMsgBeanDao() {
        return this.mqttMsgBeanDao;
    }
}
