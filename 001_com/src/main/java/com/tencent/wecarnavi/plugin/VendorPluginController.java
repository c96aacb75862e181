/*
 * Finds, initialises and registers the vendor plugin, and keeps the unique-id map that is pushed
 * to SdkManager. loadPlugin first instantiates the bundled Plugin class by name. Only if that
 * fails does it fall back to the first assets entry under vendor/ named vendor-*.jar. The chosen
 * plugin gets a PluginContext over a VendorPluginContextImpl and, if enabled, supplies the product
 * id, product key and vendor channel id. setUniqueId and setUniqueIds merge into one shared map
 * and forward the whole map whenever SdkManager is initialised.
 */
package com.tencent.wecarnavi.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wecarbase.SdkManager;
import com.tencent.wecarnavi.mainui.vendor.VendorManager;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.openapi.IVendorPlugin;
import com.tencent.wecarnavi.plugin.base.IPlugin;
import com.tencent.wecarnavi.plugin.logic.PluginContext;
import com.tencent.wecarnavi.plugin.logic.PluginController;

import java.util.HashMap;
import java.util.Map;

public class VendorPluginController {

    private static final String VENDOR_PLUGIN_PREFIX = "vendor-";
    private static final String JAR = ".jar";
    private static final String VENDOR_PLUGIN_ASSETS_PATH = "vendor";
    private static final String PLUGIN_MAIN_CLASS = "com.tencent.wecarnavi.plugin.Plugin";

    private Map<String, String> mUniqueValuePair;

    private VendorPluginController() {

    }

    /**
     * Holder idiom: the instance is built when getInstance first touches InnerHolder, and JVM
     * class initialisation makes that creation happen once across threads.
     */
    static class InnerHolder {
        static final VendorPluginController sInstance = new VendorPluginController();
    }

    public static VendorPluginController getInstance() {
        return InnerHolder.sInstance;
    }

    public IVendorPlugin loadPlugin(Context context) {
        IVendorPlugin vendorPlugin = loadLocalVendorPlugin();
        if (vendorPlugin == null) {
            vendorPlugin = loadVendorPlugin(context);
        }

        if (vendorPlugin == null) {
            return null;
        }

        // The application context is wrapped rather than the context passed in, so the plugin gets
        // the Application-level context.
        vendorPlugin.init(new PluginContext(new VendorPluginContextImpl(context.getApplicationContext())));
        if (vendorPlugin.enable()) {
            // getChannelName and getChannelId are read separately; with DefaultVendorPlugin, both
            // return the same meta-data string.
            PackageUtils.setProductId(vendorPlugin.getChannelName());
            PackageUtils.setProductKey(vendorPlugin.getChannelId());
            VendorManager.getInstance().setChannelId(vendorPlugin.getChannelId());
        }
        return vendorPlugin;
    }

    private IVendorPlugin loadVendorPlugin(Context context) {
        String pluginPath = null;
        try {
            String[] files = context.getAssets().list(VENDOR_PLUGIN_ASSETS_PATH);
            if (files != null) {
                for (String file : files) {
                    // The first listing entry matching both the prefix and the suffix wins: for
                    // example, vendor-a.jar gives the path vendor/vendor-a.jar. If no entry
                    // matches or the listing throws, pluginPath stays null.
                    if (file.startsWith(VENDOR_PLUGIN_PREFIX) && file.endsWith(JAR)) {
                        pluginPath = VENDOR_PLUGIN_ASSETS_PATH + "/" + file;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        PluginController.getInstance().init(context);
        IPlugin plugin = PluginController.getInstance().loadPluginFromAssets(pluginPath);
        IVendorPlugin vendorPlugin = null;
        // A loaded plugin that does not implement IVendorPlugin is dropped, and null is returned.
        if (plugin != null && plugin instanceof IVendorPlugin) {
            vendorPlugin = (IVendorPlugin) plugin;
        }
        return vendorPlugin;
    }

    private IVendorPlugin loadLocalVendorPlugin() {
        IVendorPlugin vendorPlugin = null;
        try {
            // An absent class, or one that is not an IVendorPlugin (ClassCastException), throws
            // here. The exception is caught and logged and null is returned, which sends
            // loadPlugin to the assets path.
            vendorPlugin = (IVendorPlugin) Class.forName(PLUGIN_MAIN_CLASS).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vendorPlugin;
    }

    public void setUniqueId(String key, String value) {
        // The map is created lazily, so getUniqueIdValuePair returns null until one of the setters
        // runs.
        if (mUniqueValuePair == null) {
            mUniqueValuePair = new HashMap<String, String>();
        }
        // Empty or null keys are ignored, and a repeated key overwrites the earlier value. Values
        // set before SdkManager is initialised are only stored here; they go out with the next
        // setter call made after initialisation.
        if (!TextUtils.isEmpty(key)) {
            mUniqueValuePair.put(key, value);
            if (SdkManager.getInstance().isInitialized()) {
                SdkManager.getInstance().setUniqueIds(mUniqueValuePair);
            }
        }
    }

    public void setUniqueIds(Map<String, String> valuePair) {
        if (mUniqueValuePair == null) {
            mUniqueValuePair = new HashMap<String, String>();
        }
        if (valuePair != null) {
            mUniqueValuePair.putAll(valuePair);
            if (SdkManager.getInstance().isInitialized()) {
                SdkManager.getInstance().setUniqueIds(mUniqueValuePair);
            }
        }
    }

    public Map<String, String> getUniqueIdValuePair() {
        // Returns the live map rather than a copy, so any change the caller makes affects what is
        // sent to SdkManager next.
        return mUniqueValuePair;
    }

}
