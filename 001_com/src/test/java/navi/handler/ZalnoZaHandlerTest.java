package navi.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.AllSpeedView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.yaw.YawView;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;

/**
 * Interval speed camera: the engine's speed-limit-zone updates reach the guidance screen's
 * presenter, whose zone handler shows the limit, the average speed and the remaining length,
 * and hides the zone card when the car leaves the zone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ZalnoZaHandlerTest {

    @Test
    public void engineZoneUpdateShowsTheZoneCardThenLeavingHidesIt() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        NaviGuideFragment fragment = new NaviGuideFragment();
        fragment.mainView = main; // as onAttach takes its host
        // The speed card as the guidance screen's layout holds it.
        View layout = LayoutInflater.from(main).inflate(R.layout.fragment_navi_guide, null);
        AllSpeedView speed = layout.findViewById(R.id.all_speed_view);
        fragment.cardController.yawView = new YawView(main, null);
        speed.setNaviView(fragment);
        fragment.cardController.allSpeedView = speed;
        View zone = speed.findViewById(R.id.zone_speed_view);
        zone.setVisibility(View.GONE);
        NaviGuidePresenter presenter = new NaviGuidePresenter(fragment, main.getIMapView(), main, false,
                main.getMainSceneMap());
        // As NaviActionHandler.startNavi2 does before the engine starts guiding.
        presenter.getNaviSceneController().registerNaviListener(presenter.getNaviListenerHolder().getListener());

        // On the route (the yaw state starts as "off route" until the engine reports otherwise).
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onDeviationEnd();

        // Limit 100 km/h, driven at 95 on average, 3.5 km of the zone left.
        SpeedLimitZoneUpdateInfo info = new SpeedLimitZoneUpdateInfo();
        info.speedLimit = 100;
        info.averageSpeedKmph = 95;
        info.remainLength = 3500;
        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onZalnoZaUpdate(info);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, zone.getVisibility());
        assertEquals("100", text(zone, R.id.tv_zone_speed_zone_speed));
        assertEquals("95", text(zone, R.id.tv_zone_speed_average_speed));
        assertEquals("3.5", text(zone, R.id.tv_zone_speed_left));
        assertEquals("剩余公里", text(zone, R.id.tv_zone_speed_zone_left_text));

        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onLeaveZalnoZa(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, zone.getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
