package app.indoor;

import static org.junit.Assert.assertEquals;

import com.tencent.wecarnavi.business.scenemap.SceneMap;
import com.tencent.wecarnavi.business.scenemap.layerpresenter.IndoorLayerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Indoor map during guidance: the building the car is located in (IndoorStateHandler) and the
 * building the user picked on a page (POI detail, recommended parks) are both kept in the map's
 * indoor white list, each shown on its own floor.
 */
@RunWith(RobolectricTestRunner.class)
public class IndoorWhiteListManagerTest {
    /** The map's indoor layer: it records what the manager selects and white-lists. */
    static class Layer extends IndoorLayerController {
        final List<String> calls = new ArrayList<>();

        Layer() {
            super(null, new SceneMap(null, null, null, null));
        }

        @Override
        public void setNaviIndoorBuildingAndFloor(String buildingId, String floorName) {
            calls.add("select " + buildingId + "/" + floorName);
        }

        @Override
        public void setIndoorBuildingWhiteBlackList(boolean isWhiteList, String[] ids) {
            calls.add("white " + Arrays.toString(ids));
        }

        List<String> take() {
            List<String> taken = new ArrayList<>(calls);
            calls.clear();
            return taken;
        }
    }

    @Test
    public void locatedAndPickedBuildingsAreBothShownOnTheirFloors() {
        Layer layer = new Layer();
        IndoorWhiteListManager manager = new IndoorWhiteListManager(layer);

        manager.updateByLoc("B1", "F1");
        assertEquals(Arrays.asList("select B1/F1", "white [B1, ]"), layer.take());
        // the same fix again changes nothing on the map
        manager.updateByLoc("B1", "F1");
        assertEquals(0, layer.take().size());

        // the user opens a parking lot in another building
        manager.updateByFragment("B2", "B3");
        List<String> calls = layer.take();
        assertEquals(Arrays.asList("select B2/B3", "select B1/F1", "white [B1, B2]"),
                calls.subList(calls.size() - 3, calls.size()));

        // the car drives into the picked building: the old one is emptied, the picked floor stays
        manager.updateByLoc("B2", "F2");
        assertEquals(Arrays.asList("select B1/", "white [B2, B2]"), layer.take());

        // the page closes: the located building gets its own floor back
        manager.updateByFragment("", "");
        assertEquals(Arrays.asList("select /", "select B2/F2", "white [B2, ]"), layer.take());

        // a new route clears everything
        manager.reset();
        assertEquals(Arrays.asList("select /", "white null"), layer.take());
    }
}
