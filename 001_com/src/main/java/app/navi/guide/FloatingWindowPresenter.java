/*
 * Supplies live route information to a floating window. The constructor wraps the listener in a
 * WeakListenerAdapter, registers that adapter with NaviInfoSharedManager, loads the TTS and text
 * config, then pushes the current route snapshot straight to the listener so it has data before
 * any change arrives. Later route updates reach the listener only through the adapter's
 * onRoadInfoChanged, and onVisibilityChanged adds or removes that same adapter instance as the
 * window is shown or hidden.
 */
package app.navi.guide;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.navibiz.bean.config.AdTTsConfigInfo;
import com.tencent.navibiz.bean.config.AdTextConfigInfo;
import com.tencent.navibiz.floatingwindow.NaviInfoCallback;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 导航浮窗数据提供者
 * <p>
 * 作用：向浮窗提供实时导航数据（路线信息、配置信息等）
 * <p>
 * 注意：实现 VisibilityListener 接口，通过 onVisibilityChanged() 方法接收浮窗显示状态变化通知
 */
public class FloatingWindowPresenter implements VisibilityListener {
    
    /**
     * Filled lazily by getTtsConfig and getTextConfig; once a getter has run its field is
     * non-null, because a default instance replaces a missing config.
     */
    public AdTTsConfigInfo ttsConfig;
    public AdTextConfigInfo textConfig;
    public int visibilityState = 0;
    public FloatingInfoListener listener;
    /**
     * Created once so that every addListener and removeListener call passes the same instance; the
     * adapter does not override equals, so a new adapter would not match the registered one on
     * removal.
     */
    public NaviInfoCallback floatingListener;
    
    /**
     * The listener field holds a strong reference, so the adapter's weak reference keeps resolving
     * for as long as this presenter is reachable.
     */
    public FloatingWindowPresenter(FloatingInfoListener listener) {
        this.listener = listener;
        this.floatingListener = new WeakListenerAdapter(listener);
        NaviInfoSharedManager.getInstance().addListener(floatingListener);
        // Both configs are loaded here, so the public fields are already populated when the
        // constructor returns.
        getTtsConfig();
        getTextConfig();
        this.listener.onFloatingInfoUpdated(
            NaviInfoSharedManager.getInstance().getRouteType(),
            NaviInfoSharedManager.getInstance().getRouteId(),
            NaviInfoSharedManager.getInstance().getRouteName(),
            NaviInfoSharedManager.getInstance().getRouteExtra()
        );
    }
    
    // ==================== VisibilityListener 实现 ====================
    
    
    @Override
    public void onVisibilityChanged(int visibility) {
        // Only 0 counts as shown; any other value, for example 8, unregisters the adapter, and
        // route updates stop until the next call with 0.
        if (visibility == 0) {
            // 显示浮窗时，重新注册监听器以接收路线数据更新
            NaviInfoSharedManager.getInstance().addListener(floatingListener);
        } else {
            // 隐藏浮窗时，取消监听器以释放资源
            NaviInfoSharedManager.getInstance().removeListener(floatingListener);
        }
    }
    // ==================== 内部方法 ====================
    
    /**
     * 弱引用适配器
     * <p>
     * 作用：只持有 listener 的弱引用，listener 被回收后不再回调
     */
    public static class WeakListenerAdapter implements NaviInfoCallback {
        /**
         * Public and therefore assignable to null from outside; onRoadInfoChanged checks for that
         * before dereferencing.
         */
        public WeakReference<FloatingInfoListener> listenerRef;
        
        public WeakListenerAdapter(FloatingInfoListener listener) {
            this.listenerRef = new WeakReference<>(listener);
        }
        
        /**
         * Every callback in this adapter except onRoadInfoChanged has an empty body, so those
         * events are dropped.
         */
        @Override
        public void onRouteEventsChanged(int toolbarRestroomCount, int result, ArrayList<RouteEvent> routeEvents) {
            // 浮窗不需要处理路线事件
        }
        
        @Override
        public void onDistanceChanged(int remainingTime, int remainingDistance) {
            // 浮窗不需要处理距离变化
        }
        
        @Override
        public void onRoadInfoChanged(int roadType, String routeId, String routeName, String routeExtra) {
            // get() is read once into a local, so the listener stays reachable between the check
            // and the call.
            FloatingInfoListener target = listenerRef != null ? listenerRef.get() : null;
            if (target != null) {
                target.onFloatingInfoUpdated(roadType, routeId, routeName, routeExtra);
            }
        }
        
        @Override
        public void onStatusChanged(int status) {
            // 浮窗不需要处理状态变化
        }
        
        @Override
        public void onRecommendInfoChanged(String description, String extraInfo) {
            // 浮窗不需要处理推荐信息
        }
        
        @Override
        public void onViaRemainChanged(CopyOnWriteArrayList<ViaRemainInfo> viaRemainList) {
            // 浮窗不需要处理途经点余量
        }

        @Override
        public void updateLaneLineInfo(LaneInfo laneInfo) {
            // 浮窗不需要处理车道线信息更新
        }
        @Override
        public void onFollowPolicyChanged(boolean isFollowing) {
            // 浮窗不需要处理跟随策略
        }

        @Override
        public void onNaviReset() {
            // 浮窗不需要处理导航重置
        }
    }

    /**
     * 获取 TTS 配置
     */
    public final AdTTsConfigInfo getTtsConfig() {
        if (ttsConfig == null) {
            ttsConfig = (AdTTsConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("auto_drive_tts", AdTTsConfigInfo.class);

            // An absent config falls back to a default-constructed instance, so callers never
            // receive null.
            if (ttsConfig == null) {
                ttsConfig = new AdTTsConfigInfo();
            }
        }

        return ttsConfig;
    }

    /**
     * 获取文本配置
     */
    public final AdTextConfigInfo getTextConfig() {
        if (textConfig == null) {
            // Same lazy pattern as getTtsConfig, keyed by "auto_drive_text"; the cast assumes the
            // lookup returns an AdTextConfigInfo for that class argument.
            textConfig = (AdTextConfigInfo) ServiceManager.getInstance().getAdapterService().getConfigManager().getConfigInfo("auto_drive_text", AdTextConfigInfo.class);
            if (textConfig == null) {
                textConfig = new AdTextConfigInfo();
            }
        }
        return textConfig;
    }

}
