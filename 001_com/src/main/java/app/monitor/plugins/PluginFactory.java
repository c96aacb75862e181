/*
 * Maps a plugin name taken from a DefaultPluginConfig to a QAPMMonitorPlugin instance.
 * createPlugin rejects a null config or an empty name, then tries the metric, looper, memory,
 * traffic and page lookups in that order and stops at the first non-null result. Names that no
 * lookup recognises are logged and yield null. Looper, metric, traffic and page plugins are
 * constructed on each call, while memory plugins are obtained through getInstance().
 */
package app.monitor.plugins;

import android.text.TextUtils;

import com.tencent.bugly.battery.plugins.BatteryElementMetricPlugin;
import com.tencent.bugly.battery.plugins.BatteryElementPlugin;
import com.tencent.bugly.battery.plugins.BatteryMetricPlugin;
import com.tencent.bugly.network.NetQualityMonitor;
import com.tencent.bugly.proguard.StringUtil;
import com.tencent.bugly.traffic.TrafficDetailPlugin;
import com.tencent.bugly.traffic.TrafficPlugin;
import com.tencent.rmonitor.asan.AddressSanitizer;
import com.tencent.rmonitor.base.config.DefaultPluginConfig;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.bigbitmap.BigBitmapMonitor;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.fd.FdLeakMonitor;
import com.tencent.rmonitor.looper.LooperMonitor;
import com.tencent.rmonitor.looper.WorkThreadMonitor;
import com.tencent.rmonitor.manager.b;
import com.tencent.rmonitor.memory.ceil.MemoryCeilingMonitor;
import com.tencent.rmonitor.memory.leakdetect.MemoryLeakMonitor;
import com.tencent.rmonitor.metrics.MemoryQuantileMonitor;
import com.tencent.rmonitor.metrics.event.CustomEventMonitor;
import com.tencent.rmonitor.metrics.looper.DropFrameMonitor;
import com.tencent.rmonitor.natmem.NatMemMonitor;
import com.tencent.rmonitor.pagelaunch.PageLaunchPlugin;

public class PluginFactory implements b {

    public final QAPMMonitorPlugin createLooperPlugin(String pluginName) {

        // Putting the literal on the left means a null pluginName falls through to the final null
        // instead of throwing.
        if ("looper_stack".equals(pluginName) == true) {

            return new LooperMonitor();
        }else if ("work_thread_lag".equals(pluginName) == true) {

            return new WorkThreadMonitor();
        }else{

            return null;
        }
    }

    public final QAPMMonitorPlugin createMemoryPlugin(String pluginName) {

        if ("activity_leak".equals(pluginName) == true) {

            // Each memory plugin comes from its class's getInstance() rather than from a
            // constructor.
            return MemoryLeakMonitor.getInstance();
        }else if ("big_bitmap".equals(pluginName) == true) {

            return BigBitmapMonitor.getInstance();
        }else if ("fd_leak".equals(pluginName) == true) {

            return FdLeakMonitor.getInstance();
        }else if ("native_memory".equals(pluginName) == true){

            return NatMemMonitor.getInstance();
        }else if ("java_memory_ceiling_hprof".equals(pluginName) == true){

            return MemoryCeilingMonitor.getInstance();
        }else if ("asan".equals(pluginName) == true){

            return AddressSanitizer.getInstance();
        }else{

            return null;
        }
    }

    public final QAPMMonitorPlugin createMetricPlugin(String pluginName) {
        if ("looper_metric".equals(pluginName) == true) {

            return new DropFrameMonitor();
        }else if ( "memory_quantile".equals(pluginName)) {

            // Both "memory_quantile" and "sub_memory_quantile" produce a MemoryQuantileMonitor
            // built the same way, so this factory does not tell them apart.
            return new MemoryQuantileMonitor();
        }else if ( "sub_memory_quantile".equals(pluginName) == true) {

            return new MemoryQuantileMonitor();
        }else if ( "custom_event".equals(pluginName)) {

            return new CustomEventMonitor();
        }else{

            return null;
        }
    }

    public final QAPMMonitorPlugin createTrafficPlugin(String pluginName) {

        // Stays null for any name not listed below, which lets createPlugin move on to the page
        // lookup.
        QAPMMonitorPlugin plugin = null;

        if ("traffic".equals(pluginName) == true) {

            plugin = new TrafficPlugin();
        }else if ( "traffic_detail".equals(pluginName) == true) {

            plugin = new TrafficDetailPlugin();
        }
        else if ( "net_quality".equals(pluginName) == true) {

            plugin = new NetQualityMonitor();
        }
        else if ( "battery_element".equals(pluginName) == true) {

            plugin = new BatteryElementPlugin();
        }
        else if ( "battery_ele_metric".equals(pluginName) == true) {

            plugin = new BatteryElementMetricPlugin();
        }
        else if ( "battery_metric".equals(pluginName) == true) {

            plugin = new BatteryMetricPlugin();
        }
        return plugin;
    }

    public final QAPMMonitorPlugin createPagePlugin(String pluginName) {

        QAPMMonitorPlugin plugin = null;

        if ("page_launch".equals(pluginName) == true) {

            plugin = new PageLaunchPlugin();
        }
        return plugin;
    }

    @Override
    public QAPMMonitorPlugin createPlugin(DefaultPluginConfig config) {

        if ( config == null ) {

            return null;
        }

        String pluginName = config.pluginName;
        // TextUtils.isEmpty is true for both null and "", so neither reaches the lookups.
        if ( TextUtils.isEmpty(pluginName) == true) {

            return null;
        }

        //指标
        QAPMMonitorPlugin plugin = createMetricPlugin(pluginName);

        //线程监控
        if ( plugin == null ) {
            // Each later lookup runs only while plugin is still null. For example, "fd_leak"
            // misses the metric and looper lookups, matches in createMemoryPlugin, and the traffic
            // and page lookups are skipped. The names in the groups are all distinct, so this
            // order does not change which plugin is returned.
            plugin = createLooperPlugin(pluginName);
        }

        //内存
        if ( plugin == null ) {
            plugin = createMemoryPlugin(pluginName);
        }
        //流量
        if ( plugin == null ) {
            plugin = createTrafficPlugin(pluginName);
        }

        //页面
        if ( plugin == null ) {

            plugin = createPagePlugin(pluginName);
        }

        if ( plugin == null) {

            // Reached only when all five lookups returned null.
            Logger.INSTANCE.i("VelleVel_init", StringUtil.concat("create plugin fail {", pluginName, "}"));
        }
        // Null for unknown names, so callers of createPlugin must handle a missing plugin.
        return plugin;
    }
}
