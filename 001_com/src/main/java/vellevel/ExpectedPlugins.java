/*
 * Keeps a process-wide set of plugin names to track, shared through a lazily created singleton.
 * trackExpectedPlugins adds or removes a batch, isExpectedPlugin tests one name, getPlugins
 * returns a copy and clear empties the set. The set is backed by a ConcurrentHashMap, so calls
 * from different threads can interleave without external locking.
 */
package vellevel;

import com.tencent.rmonitor.common.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监控插件的追踪管理
 */
public class ExpectedPlugins {

    public static ExpectedPlugins instance;
    /**
     * ConcurrentHashMap takes no null keys, so a null name in a batch makes addAll or removeAll
     * throw, and trackExpectedPlugins catches that.
     */
    public final Set<String> plugins =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static ExpectedPlugins getInstance() {
        if (instance == null) {
            synchronized (ExpectedPlugins.class) {
                if (instance == null) {
                    instance = new ExpectedPlugins();
                }
            }
        }

        return instance;
    }

    public void clear(){
        plugins.clear();
        Logger.INSTANCE.i("VelleVel_plugins", "abolish");
    }

    /**
     * 获取追踪的插件列表
     */
    public List<String> getPlugins() {
        // A new list copied from the set, in no fixed order, and changing it leaves the tracked
        // set alone.
        return new ArrayList<>(plugins);
    }

    /**
     * 是否追踪的插件
     */
    public boolean isExpectedPlugin(String plugin) {
        return plugins.contains(plugin);
    }

    /**
     * 执行追踪插件
     */
    public void trackExpectedPlugins(List<String> input, boolean needAdd) {
        if (input == null || input.isEmpty()) {
            return;
        }
        try {
            // Logs the batch and the set as they are before the change, for example
            // "trackExpectedPlugin, append: [a], current: []".
            Logger.INSTANCE.i("VelleVel_plugins",
                    String.format("trackExpectedPlugin, %s: %s, current: %s",
                    needAdd ? "append" : "remove", input, plugins));

            if (needAdd) {
                plugins.addAll(input);
            } else {
                plugins.removeAll(input);
            }
        } catch (Throwable throwable) {
            Logger.INSTANCE.d("VelleVel_plugins",
                    "trackExpectedPlugin error: " + throwable.getMessage());
        }
    }
}
