/*
 * Callbacks for map property config changes, and for apply or reset events told apart by isReset.
 */
package app.debug2;

import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;

public interface MapPropertyListener {
    /**
     * 当前配置项变化时
     */
    void onConfigChanged(MapPropertyConfigInfo configInfo);

    /**
     * 配置项被重置或者应用时
     */
    void onConfigApplied(MapPropertyConfigInfo configInfo, boolean isReset);
}
