package app.traffic.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.host.TileMarkerCallback;

/**
 * Tapping a traffic event on the map: TrafficEventFragment hands its arguments to the presenter,
 * which asks the map engine for the event's tile detail; while the engine answers "pending" the
 * presenter polls it every second, and the answered detail fills the event card.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficEventPresenterTest {
    final Map<String, List<Object>> shown = new HashMap<>();
    TileMarkerCallback engineCallback;

    @Test
    public void pendingEventDetailIsPolledAndThenShownOnTheCard() {
        try { // the app's start binds the speech IPC service; the host answers with a null binder
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        MapMarkerController view = (MapMarkerController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MapMarkerController.class}, (p, m, a) -> {
                    if (m.getName().equals("getMapTileDetail")) {
                        engineCallback = (TileMarkerCallback) a[1];
                    }
                    shown.put(m.getName(), a == null ? null : Arrays.asList(a));
                    return m.getReturnType() == boolean.class ? false : null;
                });
        TrafficEventPresenter presenter = new TrafficEventPresenter(view, null);

        Bundle args = new Bundle();
        args.putString("type", "1");
        args.putParcelable("latlng", new GeoCoordinate(114.05, 22.54));
        args.putInt("errorCode", 0); // the tile detail is still being fetched
        args.putString("eventUid", "ev1");
        presenter.onSaveState(args);
        engineCallback.onTileMarkerResult(new ReturnMessage(0, ""), null);
        shadowOf(Looper.getMainLooper()).idle();
        engineCallback = null;

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Arrays.asList("ev1", engineCallback), shown.get("getMapTileDetail"));
        MapTileMarkerDetail detail = new MapTileMarkerDetail();
        detail.uid = "ev1";
        detail.detail = "{\"data\":\"{\\\"update_time\\\":\\\"2026-12-14 08:30:00\\\",\\\"title\\\":\\\"施工\\\","
                + "\\\"brief\\\":\\\"右侧车道封闭\\\",\\\"source\\\":\\\"交管\\\",\\\"type\\\":\\\"3\\\",\\\"video_url\\\":\\\"\\\","
                + "\\\"image_url\\\":\\\"\\\",\\\"start_time\\\":\\\"12月1日\\\",\\\"end_time\\\":\\\"12月31日\\\"}\","
                + "\"loc\":\"{\\\"lng\\\":\\\"114.06\\\",\\\"lat\\\":\\\"22.55\\\"}\"}";
        engineCallback.onTileMarkerResult(new ReturnMessage(1, "ok"), detail);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("施工", "右侧车道封闭", "2026年12月14日 08:30", "交管", "3", "", ""),
                shown.get("showCalloutDetail"));
        assertEquals(Arrays.asList("12月1日", "12月31日"), shown.get("showMarkerInfo"));
        assertEquals(new GeoCoordinate(114.06, 22.55), shown.get("moveMarker").get(0));

        // the next event tapped is fetched too, though the first one's detail has arrived
        args.putString("eventUid", "ev2");
        presenter.onSaveState(args);
        assertEquals("ev2", shown.get("getMapTileDetail").get(0));
    }
}
