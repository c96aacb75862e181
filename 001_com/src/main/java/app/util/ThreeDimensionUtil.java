/*
 * Converts an OBJ car model into DAT format through RenderModel and SceneNode, and installs a
 * custom car logo as the current selection. Conversion loads the model with a downscale factor and
 * normalizes it through a scene node. It then writes the OBJ back under its source name and writes
 * the DAT file, creating the DAT directory if needed. Selecting a custom logo stores it in
 * settings, clears the chosen flags in the adapter's car logo config, marks it selected there and
 * posts it to the view model.
 */
package app.util;

import com.tencent.map.extraordinarymap.render.RenderModel;
import com.tencent.map.extraordinarymap.render.SceneNode;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.locator.LocatorSquareCommonViewModel;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;

import java.io.File;

/**
 * 3D模型格式化工具
 */
public class ThreeDimensionUtil {
    private static final String TAG = "ThreeDimensionUtil";

    /**
     * obj 转 dat
     * @param objPath obj模型路径
     * @param datPath dat模型路径
     * @return boolean
     */
    public static boolean convertObjToDat(String objPath, String datPath) {

        float downScale = 2f;
        return convertObjToDatScaled(objPath, datPath, downScale);
    }

    public static boolean convertObjToDatScaled(String objPath, String datPath, float downScale) {
        boolean success = false;
        // Blank paths and wrong extensions return false before any model is created. The extension
        // checks are case-sensitive, so "car.OBJ" is rejected.
        if (TextMatchUtils.isBlankText(objPath) || TextMatchUtils.isBlankText(datPath)) {
            return false;
        }

        if (!objPath.endsWith(".obj") || !datPath.endsWith(".dat")) {
            return false;
        }

        RenderModel renderModel = new RenderModel();
        renderModel.initModel(objPath, downScale);

        SceneNode sceneNode = new SceneNode();
        sceneNode.initWithModel(renderModel);
        sceneNode.normalized(renderModel); // 归一化

        // Splitting at the last '/' keeps the trailing slash on the folder: "/a/b/car.obj" gives
        // "/a/b/" and "car.obj". A path with no '/' gives an empty folder and the whole path as
        // the name.
        final String path = objPath.substring(0, objPath.lastIndexOf("/") + 1);
        final String name = objPath.substring(objPath.lastIndexOf("/") + 1);
        renderModel.save2obj(path, name);

        final String datPathDire = datPath.substring(0, datPath.lastIndexOf("/") + 1);
        final String datName = datPath.substring(datPath.lastIndexOf("/") + 1);

        File file = new File(datPathDire);
        // Missing DAT directories, including any parents, are created before save2dat runs.
        if(!file.exists()) {
            file.mkdirs();
            TLog.d(TAG, "mkdir: " + datPathDire);
        }

        TLog.d(TAG, "path: " + datPathDire + "; name: " + datName);
        success = renderModel.save2dat(datPathDire, datName);

        // The model and scene node are released only on this path. The early returns above happen
        // before either object exists.
        renderModel.destroy();
        sceneNode.destroy();
        return success;
    }

    /**
     * 取消车标选中状态
     * @param carLogoInfo 车标配置数据
     */
    public static void clearCarLogoChosen(CarLogoConfigInfo carLogoInfo) {
        // carLogoInfo must be non-null and getCarLogos must return a non-null collection. Null
        // groups, empty groups and null entries are skipped. Only the entries inside each group
        // are cleared, not the group item itself.
        if (carLogoInfo.getSelectedCarLogo() != null) {
            carLogoInfo.getSelectedCarLogo().setChosen(false);
        }

        for (CarLogoConfigInfo.CarLogoInfo carLogoInfoItem : carLogoInfo.getCarLogos()) {
            if (carLogoInfoItem == null) {
                continue;
            }
            if (carLogoInfoItem.getContent() == null
                    || carLogoInfoItem.getContent().isEmpty()) {
                continue;
            }
            for (CarLogoConfigInfo.CarLogoInfo temp : carLogoInfoItem.getContent()) {
                if (temp == null) {
                    continue;
                }
                temp.setChosen(false);
            }
        }
    }

    /**
     * 设置自定义车标，并发送持久化通知
     */
    public static void setCustomCarLogo(String objPath, String objName, String desc, LocatorSquareCommonViewModel viewModel) {
        // 选中自定义车标，并组装下发数据

        CarLogoConfigInfo.CarLogoInfo carLogoInfo = new CarLogoConfigInfo.CarLogoInfo(
                1008,
                objName,
                desc,
                false,
                objPath);
        // The new logo carries the chosen flag both into settings and into the adapter config.
        carLogoInfo.setChosen(true);
        SettingManager.CarLogoSettings.setCurrentCarLogo2(carLogoInfo);

        CarLogoConfigInfo carLogoInfoData = ServiceManager.getInstance().getAdapterService().getCarLogoManager()
                .getCarLogoConfigInfo();
        // Clearing must come before setSelectedCarLogo. It unmarks the previous selection, and
        // running it afterwards would also unmark the new logo.
        clearCarLogoChosen(carLogoInfoData);
        carLogoInfoData.setSelectedCarLogo(carLogoInfo);

        TLog.d(TAG, "setCustomCarLogo  data=" + carLogoInfo);

        // 车标发生变更，持久化数据，并推送通知
        if (viewModel != null) {
            // postValue delivers on the main thread, so this also works from a background thread.
            // With a null view model the selection is still saved, but no observer is told.
            viewModel.getDefaultCarLogoLiveData().postValue(carLogoInfo);
        }
    }
}
