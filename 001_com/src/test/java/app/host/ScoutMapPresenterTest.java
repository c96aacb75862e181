/*
 * Drives the main screen's map event controller with a tile-marker tap, then asks the main
 * activity for two uids and checks what each callback receives.
 */
package app.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.pangu.fendaren.api.tilelayer.MapTileMarkerDetail;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A tile marker (a road closure, say) tapped on the map: the page that asks the main screen for
 * the marker's detail gets what the map engine reported for that marker, and "no data" for another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScoutMapPresenterTest {

    @Test
    public void tappedTileMarkerDetailReachesThePageThatAsksForIt() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        MapTileMarkerDetail detail = new MapTileMarkerDetail();
        detail.uid = "closure-42";
        detail.name = "道路封闭";
        ReturnMessage reported = new ReturnMessage(1, "ok");
        main.getMainSceneMap().getMap().getMapEventController().onTapTileLayerMarker(reported, detail);
        // Runs the tasks queued on the main looper, so anything the tap posted has happened before
        // the queries below.
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> answers = new ArrayList<>();
        // Both callbacks append to one list, message then marker, so slots 0–1 answer "closure-42"
        // and 2–3 answer "other"; the asserts read them right after the calls, so the answers must
        // come back synchronously.
        main.getMapTileDetail("closure-42", (message, marker) -> { answers.add(message); answers.add(marker); });
        main.getMapTileDetail("other", (message, marker) -> { answers.add(message); answers.add(marker); });

        assertSame(reported, answers.get(0));
        assertSame(detail, answers.get(1));
        // An unknown uid gets a fresh message with errorCode 0 and a null marker, not the stored
        // detail.
        assertEquals(0, ((ReturnMessage) answers.get(2)).errorCode);
        assertNull(answers.get(3));
    }
}
