/*
 * Sets up the cloud command SDK through a holder singleton. init5 gives CloudCmdManager a provider
 * of app and library version strings and the log folder to upload, then registers a listener for
 * CMD_COM pushes. Of those pushes, only the SUBCMD_CLEAR_APP_CACHE subcommand acts, by calling
 * clearRearDoorInfo on the adapter's config manager.
 */
package com.tencent.navipartner.taes;

import android.content.Context;

import com.tencent.beacon.event.UserAction;
import com.tencent.lib.taacc.TaaClient;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.taes.cloud.cmd.CloudCmdManager;
import com.tencent.taes.cloudres.cloudtask.IPushListener;
import com.tencent.taes.cloudres.cloudtask.Task;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.util.AndroidUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudCmdHelper {
    /**
     * Application context kept by init5; null until init5 gets a non-null context.
     */
    public Context context = null;

    public static CloudCmdHelper getInstance(){
        return CloudCmdHelperHolder.getInstance();
    }

    /**
     * A null context is only logged. CloudCmdManager receives the context as passed, while the
     * field keeps its application context.
     */
    public void init5(final Context context)  {

        if (context == null) {
            TLog.e("CloudCmdManager", "init error context is null");
            return;
        }else {
            TLog.e("CloudCmdManager", "init");
        }
        this.context = context.getApplicationContext();
        CloudCmdManager.getInstance().init(context, null, new CloudCmdManager.GetExtParams() {
            @Override
            public Map<String, String> getExtSDKVersions() {
                // A new map is built on each call: version name and code come from the given
                // context, the other entries from the bundled SDKs or from fixed strings.
                Map<String, String> map = new HashMap<>();
                map.put("appVersionName", AndroidUtils.getVersionName(context));
                map.put("appVersionCode", "" + AndroidUtils.getVersionCode(context));
                map.put("taaHttp", TaaClient.gGetVersion());
                map.put("BeaconVer", UserAction.getSDKVersion());
                map.put("TAESCoreVer", TAESFrameworkManager.getInstance().getTAESVersion());
                map.put("tsdmVersion", "release_V4_deliver_userLovely_260917-4.39.0.0.4da711f.10643958.5295");
                map.put("speechClientSdkVersion", "4.0.0.114658918");
                map.put("speechJce4CliengVersion", "1.0.0_20201015.071531_29");
                map.put("garviraVersion", "3.4.3.1");
                map.put("wechatsdkVersion","3.0.0.16025134");
                return map;
            }

            @Override
            public List<String> getExtUploadLogPaths() {
                // A single folder, the external app path plus "/log", for example "<root>/log".
                return Collections.singletonList(AppUtils.getExternalPathFile(ContextHolder.getContext()) + "/log");
            }

            @Override
            public List<String> getExtDeleteLogPaths() {
                // No extra delete paths are supplied here, nor for the app cache below.
                return null;
            }

            @Override
            public List<String> getExtDeleteAppCachePaths() {
                return null;
            }
        });

        IPushListener cloudPushListener = new IPushListener() {
            @Override
            public void onReceive(Task task) {
                TLog.d("CloudCmdManager", "cloudPushListener " + task.getTaskId() + " \n" + task.getCmdInfo().getCmd() + " \n" +
                        task.getCmdInfo().getSubCmd());
                // Both command and subcommand must match; other tasks are only logged.
                if ("CMD_COM".equals(task.getCmdInfo().getCmd()) && "SUBCMD_CLEAR_APP_CACHE".equals(task.getCmdInfo().getSubCmd())){
                    ServiceManager.getInstance().getAdapterService().getConfigManager().clearRearDoorInfo();
                }
            }
        };
        CloudCmdManager.getInstance().registerCmdListener("CMD_COM", cloudPushListener);
    }

    /**
     * The instance is created when this holder class is first initialized, which the JVM does
     * once.
     */
    public static class CloudCmdHelperHolder {
        public static CloudCmdHelper instance = new CloudCmdHelper();

        public static CloudCmdHelper getInstance() {
            return instance;
        }
    }

}
