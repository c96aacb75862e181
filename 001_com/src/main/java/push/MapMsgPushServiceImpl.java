/*
 * Wraps a shared push-messaging service fetched once from a singleton at construction. Most
 * methods check that service, and usually their argument, for null; on a null they log a warning
 * and return, otherwise they log and forward the call unchanged. The userInfo field holds the
 * latest user info from the constructor or a successful init, and getPushUserInfo returns it. The
 * lifecycle hooks do nothing, so all setup happens in the constructor and init.
 */
package push;

import androidx.annotation.NonNull;

import com.tencent.pangu.Pangu;
import com.tencent.pangu.push.IMQTTClientCallback;
import com.tencent.pangu.push.IPushMsgListener;
import com.tencent.pangu.push.LastKmCallback;
import com.tencent.pangu.push.LastKmInfo;
import com.tencent.pangu.push.MsgPushService;
import com.tencent.pangu.push.PushUserInfo;
import com.tencent.tsdm.base.BaseService;
import com.tencent.tsdm.push.MapMsgPushService;

public class MapMsgPushServiceImpl extends BaseService implements MapMsgPushService {

    public PushUserInfo userInfo;
    /**
     * Final and fetched once, so if it is null at construction, every forwarding method stays a
     * no-op for this instance's whole lifetime.
     */
    public final MsgPushService msgPushService;

    public MapMsgPushServiceImpl(@NonNull PushUserInfo userInfo) {
        this.userInfo = userInfo;
        this.msgPushService = Pangu.getInstance().getMsgPushService();
        // The @NonNull annotation is not enforced at runtime; a null userInfo makes toString throw
        // a NullPointerException here.
        getLogger().i("MapMsgPushServiceImpl", "MapMsgPushServiceImpl() mMsgPushService = " + msgPushService
                + " , userInfo = " + userInfo.toString());
    }

    @Override
    public PushUserInfo getPushUserInfo() {
        return userInfo;
    }

    @Override
    public void init(@NonNull PushUserInfo userInfo) {

        // If either check fails, the userInfo field keeps its previous value and the underlying
        // service is not initialised.
        if (msgPushService == null || userInfo == null) {
            getLogger().w("MapMsgPushServiceImpl",  "MapMsgPushService is null. " + msgPushService
                    + " , "+ userInfo);
            return;
        }

        getLogger().i("MapMsgPushServiceImpl", "MapMsgPushServiceImpl accountInfo: " + userInfo.toString());

        // The field is updated before forwarding, so getPushUserInfo returns the same object the
        // service was initialised with.
        this.userInfo = userInfo;
        msgPushService.init(userInfo);
    }


    @Override
    public void registerPushMsgListener(IPushMsgListener listener) {

        if (msgPushService == null || listener == null) {
            getLogger().w("MapMsgPushServiceImpl", "MapMsgPushService is null. " + msgPushService
                    + " , " + listener);;
            return;
        }

        getLogger().i("MapMsgPushServiceImpl", "MapMsgPushServiceImpl requestQRCodeLogin()");
        msgPushService.registerPushMsgListener(listener);
    }

    @Override
    public void unRegisterPushMsgListener(IPushMsgListener listener) {

        if (msgPushService == null || listener == null) {
            getLogger().w("MapMsgPushServiceImpl", "MapMsgPushService is null. " + msgPushService
                    + " , " + listener);;
            return;
        }

        getLogger().i("MapMsgPushServiceImpl", "MapMsgPushServiceImpl requestQRCodeLogin()");
        msgPushService.unRegisterPushMsgListener(listener);
    }

    @Override
    public void setMQTTClient(IMQTTClientCallback callback) {

        if (msgPushService == null || callback == null) {
            getLogger().w("MapMsgPushServiceImpl", "MapMsgPushService is null. " + msgPushService
                    + " , " + callback);;
            return;
        }

        getLogger().i("MapMsgPushServiceImpl", "MapMsgPushServiceImpl requestQRCodeLogin()");
        msgPushService.setMQTTClient(callback);
    }

    @Override
    public void setTestEnvironment(boolean enable, String url) {

        // Only the service is checked; enable and url pass through as given, so url may be null.
        if (msgPushService == null ) {
            getLogger().w("MapMsgPushServiceImpl", "MapMsgPushService is null. " + msgPushService
                    + " , enable" + enable + " , url = " + url);;
            return;
        }

        getLogger().i("MapMsgPushServiceImpl", "MapMsgPushServiceImpl requestQRCodeLogin()");
        msgPushService.setTestEnvironment(enable, url);
    }

    @Override
    public void pushLastKm(LastKmInfo kmInfo, LastKmCallback callback) {

        // The callback is not checked and is forwarded even when null.
        if (msgPushService == null || kmInfo == null) {
            getLogger().w("MapMsgPushServiceImpl", "MapMsgPushService is null. " + msgPushService
                    + " , " + kmInfo);;
            return;
        }

        getLogger().i("MapMsgPushServiceImpl", "MapMsgPushServiceImpl LastKmInfo: " + kmInfo.toString());
        msgPushService.pushLastKm(kmInfo, callback);
    }

    /**
     * Empty lifecycle hooks: no resources are acquired here or released on destroy.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
