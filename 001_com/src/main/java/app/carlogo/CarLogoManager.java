/*
 * Supplies the car-logo configuration and the user's current logo choice. getCarLogoConfigInfo
 * loads the "car_logo_config" entry once into cachedConfig, falls back to a built-in single-group
 * config, and then marks the stored current logo as chosen through selectCarLogo. The current logo
 * is kept as JSON in NaviAdapterConfig: setCurrentCarLogo writes it and getCurrentCarLogo reads it
 * back. When nothing is stored, getCurrentCarLogo derives a logo from the cached config's default
 * id. During selection, game-IP entries get their downloaded flag refreshed, first from the
 * resource manager and then from a local gameIp directory.
 */
package app.carlogo;

import android.text.TextUtils;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.ICarLogoManager;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.taes.cloudres.resmgr.ResManager;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import adapter.NaviAdapterConfig;
import app.config.ConfigManagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CarLogoManager implements ICarLogoManager {
    private static final String TAG = "CarLogoManager";

    /**
     * Filled lazily by getCarLogoConfigInfo and reused afterwards; nothing in this class resets
     * it, so a later change to the stored config is not reloaded once this is set.
     */
    public CarLogoConfigInfo cachedConfig;

    public static class SingletonHolder {
        public static CarLogoManager instance = new CarLogoManager();
    }

    public CarLogoManager() {
    }

    public static CarLogoManager getInstance() {
        return CarLogoManager.SingletonHolder.instance;
    }

    public final CarLogoConfigInfo createDefaultConfig() {
        CarLogoConfigInfo carLogoInfo = new CarLogoConfigInfo();
        // When the chosen id is not found, selectCarLogo falls back to the entry whose id equals
        // this value.
        carLogoInfo.setDefaultSelectCarLogoId(101);
        carLogoInfo.setCarLogos(createDefaultCarLogos());
        return carLogoInfo;
    }

    public final List<CarLogoConfigInfo.CarLogoInfo> createDefaultCarLogos() {
        List<CarLogoConfigInfo.CarLogoInfo> carLogoContent = new ArrayList<>(1);
        carLogoContent.add(CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo());
        List<CarLogoConfigInfo.CarLogoInfo> carLogoItems = new ArrayList<>(1);
        // Logos are nested one level inside named groups through their content lists, and
        // selectCarLogo walks both levels.
        carLogoItems.add(new CarLogoConfigInfo.CarLogoInfo("经典车标", carLogoContent));
        return carLogoItems;
    }

    /**
     * 选中当前用户选择的
     *
     * @param carLogoInfo 车标信息
     * @param chosenLogo  当前车标
     */
    public final void selectCarLogo(CarLogoConfigInfo carLogoInfo, CarLogoConfigInfo.CarLogoInfo chosenLogo) {
        // A missing or empty config leaves everything unselected; past this check chosenLogo must
        // be non-null, since its id is read unconditionally.
        if (carLogoInfo == null || carLogoInfo.getCarLogos() == null || carLogoInfo.getCarLogos().isEmpty()) {
            return;
        }

        boolean hadChose = false;

        // id 1008 is applied directly without searching the configured logos
        if (chosenLogo.getId() != 1008) {
            CarLogoConfigInfo.CarLogoInfo defaultLogo = null;
            for (CarLogoConfigInfo.CarLogoInfo logoItems : carLogoInfo.getCarLogos()) {
                if (logoItems == null || logoItems.getContent() == null) {
                    continue;
                }
                for (CarLogoConfigInfo.CarLogoInfo info : logoItems.getContent()) {
                    if (info == null) {
                        continue;
                    }
                    if (info.isGameIp()) {
                        checkDownloaded(info);
                    }
                    // Every entry is reset first, so only entries matching the chosen id, or the
                    // fallback below, end up marked.
                    info.setChosen(false);
                    if (chosenLogo.getId() == info.getId()) {
                        hadChose = true;
                        carLogoInfo.setSelectedCarLogo(info);
                        info.setChosen(true);
                        TLog.d(TAG, "setChosen " + chosenLogo.getId() + " name=" + info.getShowName());
                    } else if (carLogoInfo.getDefaultSelectCarLogoId() == info.getId()) {
                        defaultLogo = info;
                    }
                }
            }
            // Example: if stored id 205 is absent and default id 101 exists, the 101 entry is
            // selected, persisted and marked chosen. If neither id exists, this becomes null and
            // nothing is selected. A found match sets hadChose, so nothing is persisted then.
            chosenLogo = defaultLogo;
        }
        if (chosenLogo != null && !hadChose) {
            carLogoInfo.setSelectedCarLogo(chosenLogo);
            setCurrentCarLogo(chosenLogo);
            chosenLogo.setChosen(true);
        }
    }

    public final CarLogoConfigInfo loadConfigFromCache() {
        CarLogoConfigInfo carLogoConfigInfo = ConfigManagerAdapter.getInstance().getConfigInfo("car_logo_config", CarLogoConfigInfo.class);

        // A config with no groups counts as absent, so callers fall back to defaults.
        if (carLogoConfigInfo != null
                && carLogoConfigInfo.getCarLogos() != null
                && !carLogoConfigInfo.getCarLogos().isEmpty()) {
            return carLogoConfigInfo;
        }
        return null;
    }

    /**
     * 检查图片是否下载
     *
     * @param info 游戏车标信息
     */
    public final void checkDownloaded(CarLogoConfigInfo.CarLogoInfo info) {
        String iconRes = info.getGameIpLocatorIconRes();
        // A non-empty path from the resource manager for the icon name plus ".png" counts as
        // downloaded.
        String filePath = ResManager.getInstance().getFilePath(iconRes + ".png").second;
        if (!TextUtils.isEmpty(filePath)) {
            info.setDownloaded(true);
            return;
        }
        // Otherwise the flag depends on whether the icon name plus ".dat" exists under the app's
        // files directory in gameIp.
        String logoDir = ContextHolder.getContext().getFilesDir() + "/gameIp";
        File logoFile = new File(logoDir);
        String file = iconRes + ".dat";
        TLog.d(TAG, "file=" + file);
        info.setDownloaded(FileUtil.isExist(logoFile, file));

    }

    @Override
    public CarLogoConfigInfo getCarLogoConfigInfo() {
        if (cachedConfig == null) {
            cachedConfig = loadConfigFromCache();
        }
        if (cachedConfig == null) {
            cachedConfig = createDefaultConfig();
        }
        // Selection runs on every call, so the chosen flags follow the currently stored logo, and
        // a fallback choice may be persisted here.
        selectCarLogo(cachedConfig, getCurrentCarLogo());
        return cachedConfig;
    }

    /**
     * should fix default carLogoInfo
     */
    @Override
    public void setFixCarLogoFlag() {
        NaviAdapterConfig.getInstance().clearCarLogoFixed();
    }

    /**
     * 是否需要修正车标
     *
     * @return true 需要修正
     */
    @Override
    public boolean shouldFixCarLogo() {
        return NaviAdapterConfig.getInstance().isCarLogoFixed();
    }

    @Override
    public void removeCurrentCarLogo() {
        NaviAdapterConfig.getInstance().clearCarLogo();
    }

    @Override
    public void setCurrentCarLogo(CarLogoConfigInfo.CarLogoInfo carLogoInfo) {
        // Stored as a JSON string, and getCurrentCarLogo parses it back.
        NaviAdapterConfig.getInstance().setCarLogo(GsonUtils.toJson(carLogoInfo));
    }

    /**
     * 返回当前选中的logo
     *
     * @return 当前车标
     */
    @Override
    public CarLogoConfigInfo.CarLogoInfo getCurrentCarLogo() {
        TLog.d(TAG, "getCurrentCarLogo");
        String carLogoString = NaviAdapterConfig.getInstance().getCarLogo();
        if (!TextUtils.isEmpty(carLogoString)) {
            try {
                // A parse failure is logged and yields the built-in default logo instead of
                // propagating.
                return GsonUtils.fromJson(carLogoString, CarLogoConfigInfo.CarLogoInfo.class);
            } catch (Exception e) {
                TLog.e(TAG, "exception:" + e.getMessage() + " carLogoString:" + carLogoString);
                return CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo();
            }
        } else {
            CarLogoConfigInfo carLogoConfigInfo = loadConfigFromCache();

            if (carLogoConfigInfo == null) {
                return CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo();
            }

            // With no stored logo, ids 100, 101 and 102 map to fixed built-in logos, and any other
            // id gives the default logo.
            switch (carLogoConfigInfo.getDefaultSelectCarLogoId()) {
                case 100:
                    return new CarLogoConfigInfo.CarLogoInfo(100, "经典车标",
                            "setting_carlogo_classic_default",
                            false,
                            null);
                case 101:
                    return new CarLogoConfigInfo.CarLogoInfo(101, "3D跑车",
                            "setting_carlogo_classic_3d",
                            false,
                            null);
                case 102:
                    return new CarLogoConfigInfo.CarLogoInfo(102, "车速车标",
                            "setting_carlogo_classic_speed",
                            false,
                            null);
                default:
                    return CarLogoConfigInfo.CarLogoInfo.getDefaultCarLogoInfo();
            }
        }
    }

    @Override
    public String getCurrentCarSpKey() {
        // The key name is only returned here; this class does not use it itself.
        return "currentCarLogo";
    }
}
