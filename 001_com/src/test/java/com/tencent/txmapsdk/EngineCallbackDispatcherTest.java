package com.tencent.txmapsdk;

import static org.junit.Assert.assertEquals;

import com.tencent.mapsdk2.api.TencentMap;
import com.tencent.mapsdk2.api.listeners.status.IBuildingChangeListener;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The main screen's map: when the engine reports that the map centre entered an indoor building,
 * a building listener registered on the map (as the app's indoor layer registers it) gets the
 * building decoded from the engine's buffer; a buffer shorter than its declared size is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngineCallbackDispatcherTest {

    @Test
    public void engineIndoorBuildingEventReachesMapBuildingListener() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        TencentMap map = main.txMapView.mapView.getMap();
        final BlockingQueue<IBuildingChangeListener.IndoorBuildingInfo> heard = new LinkedBlockingQueue<>();
        map.getBuildingController().addOnBuildingChangeListener(new IBuildingChangeListener() {
            @Override
            public void onBuildingChange(BuildingInfo[] buildingInfo) {
            }

            @Override
            public void onIndoorBuildingChange(IndoorBuildingInfo buildingInfo) {
                heard.add(buildingInfo);
            }

            @Override
            public void onScenicAreaChange(ScenicAreaInfo[] scenicAreaInfo) {
            }
        });

        // The engine's map event (callback type 6), kind 25 = indoor building, one record.
        EngineCallbackDispatcher engine = map.getMapEngine().engineBridge;
        // This one declares 100 bytes more than it holds.
        engine.dispatchCallback(6, 0, 25, 1, indoorBuilding("B1059000999", 100), null);
        engine.dispatchCallback(6, 0, 25, 1, indoorBuilding("B1059000123", 0), null);

        IBuildingChangeListener.IndoorBuildingInfo info = heard.poll(10, TimeUnit.SECONDS);
        assertEquals("B1059000123", info.getGuid());
        assertEquals(0, info.getType());
        assertEquals("260100", info.getCategoryCode());
        assertEquals(2, info.getDefaultFloor());
    }

    /** Total size, type 0, category code, guid, default floor 2: little-endian, strings length-prefixed. */
    private static byte[] indoorBuilding(String guid, int extraDeclared) {
        byte[] code = "260100".getBytes(StandardCharsets.UTF_8);
        byte[] id = guid.getBytes(StandardCharsets.UTF_8);
        int size = 4 * 5 + code.length + id.length;
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(size + extraDeclared).putInt(0).putInt(code.length).put(code)
                .putInt(id.length).put(id).putInt(2);
        return buffer.array();
    }
}
