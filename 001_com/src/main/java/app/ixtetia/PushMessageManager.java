/*
 * Listens to the partner push channel and turns push messages into navigation actions. The
 * constructor registers this object for message and connection-state callbacks when a push manager
 * exists, and release removes the same registration and calls unInit. Connection events record
 * when the channel last came up, and onPushMessageUpdate uses that time to tell stale
 * location-share messages from fresh ones. Location messages are saved and then either start route
 * planning or show a tip; unbind messages update the linking screen or show a tip, then clear that
 * source's history.
 */
package app.ixtetia;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.config.AppFeatureConfigInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.listener.IPushConnectionStateCallback;
import com.tencent.navicommon.service.adapter.listener.IPushMessageUpdateCallback;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.naviusercenter.share.lorvetia.LorveTiaFragment;

public class PushMessageManager implements IPushMessageUpdateCallback, IPushConnectionStateCallback {
    /**
     * Seconds since the epoch of the last state-1 connection event; 0 means none seen yet, which
     * turns off the stale-message check.
     */
    public long lastConnectedTime = 0;

    public IMainApiManager mainApiManager;


    public PushMessageManager() {
        if (ServiceManager.getInstance().getPartnerService().getPushManager() != null) {
            ServiceManager.getInstance().getPartnerService().getPushManager().init();
            ServiceManager.getInstance().getPartnerService().getPushManager().addPushMessageUpdateCallback(this);
            ServiceManager.getInstance().getPartnerService().getPushManager().addPushConnectionStateCallback(this);
        }

        // Resolved once here and reused by every message handler below.
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }


    public final boolean isWechatLocationLanlaNoEnabled() {
        AppFeatureConfigInfo appFeatureConfig = (AppFeatureConfigInfo) ServiceManager.getInstance()
                .getAdapterService().getConfigManager().getConfigInfo("app_feature_config", AppFeatureConfigInfo.class);
        // A missing config counts as disabled.
        return appFeatureConfig != null && appFeatureConfig.isShowWechatLocationLanlaNo();
    }

    public void release() {
        if (ServiceManager.getInstance().getPartnerService().getPushManager() != null) {
            ServiceManager.getInstance().getPartnerService().getPushManager().removePushMessageUpdateCallback(this);
            ServiceManager.getInstance().getPartnerService().getPushManager().removePushConnectionStateCallback(this);
            ServiceManager.getInstance().getPartnerService().getPushManager().unInit();
        }
    }


    @Override
    public void onPushConnectionStateChanged(int state) {
        TLog.i("UserPushMessageManager", "onPushConnectionStateChanged: " + state);
        // 1: 推送服务已建立
        if (state == 1) {
            lastConnectedTime = System.currentTimeMillis() / 1000;
            TLog.i("UserPushMessageManager", "微信推送服务建立时间戳: " + lastConnectedTime);
        }
    }

    @Override
    public void onPushMessageUpdate(String msgBody, boolean isValid) {
        TLog.i("UserPushMessageManager", "onPushMessageUpdate");
        if (!isValid) {
            return;
        }
        // The body is cast straight to JsonObject and read for a "type" string that selects one of
        // two handlers; any other type is ignored.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(msgBody);
        String type = jsonObject.get("type").getAsString();
        if (TextUtils.isEmpty(type)) {
            return;
        }

        if (type.equals("poi")) {
            // 微信分享位置推送
            if (!isWechatLocationLanlaNoEnabled()) {
                TLog.d("UserPushMessageManager", "isShowWechatLocationLanlaNo = false");
                return;
            }

            LocationSharePoiInfo poiInfo = GsonUtils.fromJson(jsonObject.get("content"), LocationSharePoiInfo.class);
            if (poiInfo != null) {
                // The lng,lat pair serves as both poi id and key, so two shares of the same
                // coordinates get the same identifier.
                String key = poiInfo.getLng() + "," + poiInfo.getLat();
                poiInfo.setPoiId(key);
                poiInfo.setSource("微信");
                poiInfo.setHistoryTime(System.currentTimeMillis());
                poiInfo.setKey(key);
                ServiceManager.getInstance().getUserCenterService().getUserShareMessageManager().savePoi(poiInfo);

                // ===== Step 1: 提取推送消息时间戳并判断消息时机 =====
                JsonElement pushTimeElement = jsonObject.get("push_time");
                // A missing or JSON-null push_time becomes 0, which the check below never treats
                // as stale; push_time is compared directly with lastConnectedTime, so it is
                // expected in seconds.
                long messageTimestamp = (pushTimeElement != null && !pushTimeElement.isJsonNull()) 
                    ? pushTimeElement.getAsLong() : 0;
                TLog.i("UserPushMessageManager", "微信POI消息 push_time: " + messageTimestamp 
                        + ", InitTimestamp: " + lastConnectedTime);

                // 消息是在服务建立之前推送的（过期消息）
                boolean isOutdatedMessage = lastConnectedTime > 0 
                    && messageTimestamp > 0 
                    && messageTimestamp < lastConnectedTime;

                // ===== Step 2: 判断是否为导航态 =====
                boolean isNavigating = ServiceManager.getInstance().getNaviBizService().
                        getNaviApiManager().isInNaviSceneMode();

                // ===== Step 3: 组合条件决定行为 =====
                // 非导航态且非过期消息 → 自动进入路线规划页
                // 导航态或过期消息 → 显示提示框
                boolean shouldAutoRoute = !isNavigating && !isOutdatedMessage;

                // 记录位置分享来源和时间戳
                String locationShareSource = System.currentTimeMillis() + ";" + "1";
                // Stored as current milliseconds, a semicolon and 1, and written before either
                // branch so it is recorded for both outcomes.
                mainApiManager.setSetting("key_last_location_share_source", locationShareSource, false);
                // Example: with lastConnectedTime 1000 and push_time 990 the message is stale and
                // a tip is shown even outside navigation; push_time 1005, or 0, while not
                // navigating starts route planning.
                if (shouldAutoRoute) {
                    // 非导航态且非过期消息，直接进入路线规划页
                    TLog.i("UserPushMessageManager", "微信POI消息：推送服务已建立且非导航态，自动进入路线规划页");
                    mainApiManager.autoCalculateRouteForLocation(poiInfo);
                } else {
                    // 过期消息 或 导航态，显示提示框
                    TLog.i("UserPushMessageManager", "微信POI消息：显示提示框（导航态或消息在服务建立前）");
                    mainApiManager.showLocationSharePoiTips(poiInfo);
                }
            }

        } else if (type.equals("unbind")) {
            // 微信解绑消息
            BaseNewFragment currentFragment = mainApiManager.getCurrentFragment();
            // The linking fragment handles the unbind itself when it is on screen, otherwise a tip
            // is shown; either way the "微信" history is cleared afterwards.
            if (currentFragment instanceof LorveTiaFragment) {
                TLog.i("UserPushMessageManager", "微信解绑消息：当前在微信互联页面");
                ((LorveTiaFragment) currentFragment).onUnbindSucceeded();
            } else {
                TLog.i("UserPushMessageManager", "微信解绑消息：当前不在微信互联页面，显示提示");
                mainApiManager.showWechatUnbindTips();
            }
            // 清空微信渠道的历史记录
            ServiceManager.getInstance().getUserCenterService().getUserShareMessageManager()
                    .clearHistory("微信");
        }
    }
}
