/*
 * Debug presenter that lists the route track files found in one fixed folder on external storage
 * and saves the route config the user picks. The view gets either the sorted file names or a
 * message naming the folder, and a chosen config is written through the adapter config manager.
 */
package sollador;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.navibiz.bean.config.HeterMatchConfigInfo;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.base.IConfigManager;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.FileUtils;

import app.util.AppUtils2;

import java.io.File;
import java.util.Arrays;

public class HeterMatchDebugPresenter implements HeterMatchPresenter {

    /**
     * Built once at class load from the external path of the held context, and ends in
     * "gps_track/".
     */
    public final static String trackDir = AppUtils2.getExternalPath(ContextHolder.getContext()) + File.separator + "gps_track/";
    public HeterMatchView view;
    public Handler handler;
    public Context context;

    public HeterMatchDebugPresenter(Context context, HeterMatchView view) {
        this.view = view;
        this.context = context;
        HandlerThread handlerThread = new HandlerThread("HeterMatchDebugPresenter");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void loadRouteFiles() {
        try {
            File file = new File(trackDir);
            String[] list;
            // list() returns null when the path is not a readable directory, so the null and empty
            // cases share one branch that tells the user where to put files and creates the folder
            // if it is missing.
            list = file.list();
            if (list == null || list.length == 0) {
                view.showMessage("请将路线文件放在：\n" + trackDir);
                if (!FileUtils.isFolderExist(trackDir)) {
                    FileUtils.makeFolders(trackDir);
                }
                return;
            }
            // Natural String order is case-sensitive, so "Z.txt" sorts before "a.txt".
            Arrays.sort(list, String::compareTo);
            view.showRouteFiles(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void selectRouteConfig(HeterMatchConfigInfo config) {
        IConfigManager configManager =
                ServiceManager.getInstance().getAdapterService().getConfigManager();
        // A null config is ignored and shows no toast; otherwise it is saved under
        // "heter_match_status_config", and success is shown only when a context is held.
        if (config != null) {
            configManager.saveConfigInfo("heter_match_status_config",
                    config);
            if (context != null) {
                ToastUtil.show(context, "路线文件选择成功");
            }
        }
    }
}
