/*
 * A static cache of CardContext templates keyed by URL, guarded by its own lock and active only
 * while enabled is true.
 */
package card;

import java.util.HashMap;
import java.util.Map;

public class TemplateCache {

    public static final Map<String, CardContext> cache = new HashMap<>(128);

    public static final Map<String, String> nameMap = new HashMap<>(128);

    public static boolean enabled = true;

    // 获取卡片模板数据
    // 如果缓存开启,则从缓存中获取
    // 如果缓存关闭,则为null
    public static CardContext get(String url) {
        // While the cache is disabled, stored entries are hidden and new puts are dropped.
        // Existing entries are kept and appear again once it is enabled.
        if (enabled) {
            synchronized (cache) {
                return cache.get(url);
            }
        }
        return null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    // 设置卡片模板,用于缓存
    public static void put(String url, CardContext card) {
        if (enabled) {
            synchronized (cache) {
                cache.put(url, card);
            }
        }
    }
}
