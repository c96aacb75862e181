package app.carlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo;
import com.tencent.navicommon.service.adapter.bean.CarLogoConfigInfo.CarLogoInfo;

import android.app.Application;

import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.taes.cloudres.CloudResManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.ConfigManagerAdapter;
import app.util.AppUtils2;

/**
 * The car logo on the map: a logo the user (or the car, through the SDK) picked is kept, and after a
 * restart the settings page's logo list (the cloud's car_logo_config) shows it as the chosen one.
 * A kept logo that the config no longer offers falls back to the config's default, which is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class CarLogoManagerTest {
    static CarLogoInfo logo(int id, String name) {
        return new CarLogoInfo(id, name, "setting_carlogo_" + id, false, null);
    }

    @Before
    public void cloudOffersThreeLogos() throws Exception {
        CarLogoConfigInfo config = new CarLogoConfigInfo();
        config.setDefaultSelectCarLogoId(101);
        List<CarLogoInfo> group = new ArrayList<>(Arrays.asList(
                logo(100, "经典车标"), logo(101, "3D跑车"), logo(102, "车速车标")));
        config.setCarLogos(new ArrayList<>(Arrays.asList(new CarLogoInfo("经典车标", group))));
        // The copy a cloud check leaves in the app's files, loaded as the app's start loads it.
        Application app = RuntimeEnvironment.getApplication();
        AppUtils2.setApplication(app);
        File cloud = new File(app.getFilesDir(), "config/car_logo_config.json");
        cloud.getParentFile().mkdirs();
        Files.write(cloud.toPath(), GsonUtils.toJson(config).getBytes(StandardCharsets.UTF_8));
        CloudResManager.getInstance().init(null, "device-1", "");
        ConfigManagerAdapter.getInstance().init();
    }

    static CarLogoInfo find(CarLogoConfigInfo config, int id) {
        for (CarLogoInfo info : config.getCarLogos().get(0).getContent()) {
            if (info.getId() == id) {
                return info;
            }
        }
        throw new AssertionError("no logo " + id);
    }

    @Test
    public void pickedLogoIsChosenInListAfterRestart() {
        CarLogoManager.getInstance().setCurrentCarLogo(logo(102, "车速车标"));

        CarLogoConfigInfo list = new CarLogoManager().getCarLogoConfigInfo();

        assertEquals(102, list.getSelectedCarLogo().getId());
        assertTrue(find(list, 102).isChosen());
        assertFalse(find(list, 101).isChosen());
    }

    @Test
    public void pickingAnotherLogoLeavesOnlyItChosen() {
        CarLogoManager manager = new CarLogoManager();
        CarLogoManager.getInstance().setCurrentCarLogo(logo(102, "车速车标"));
        manager.getCarLogoConfigInfo();
        CarLogoManager.getInstance().setCurrentCarLogo(logo(100, "经典车标"));

        CarLogoConfigInfo list = manager.getCarLogoConfigInfo();

        assertTrue(find(list, 100).isChosen());
        assertFalse(find(list, 102).isChosen());
    }

    @Test
    public void keptLogoNoLongerOfferedFallsBackToDefaultAndIsKept() {
        CarLogoManager.getInstance().setCurrentCarLogo(logo(555, "活动车标"));

        CarLogoConfigInfo list = new CarLogoManager().getCarLogoConfigInfo();

        assertEquals(101, list.getSelectedCarLogo().getId());
        assertTrue(find(list, 101).isChosen());
        assertEquals(101, new CarLogoManager().getCurrentCarLogo().getId());
    }
}
