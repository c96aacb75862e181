package navi.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.navibiz.R;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Proxy;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;

/**
 * Lane guidance: the engine's lane callback reaches the guidance screen's presenter, whose lane
 * handler draws one image per lane on the lane card, and the hide callback clears it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LaneGuideHandlerTest {

    @Test
    public void engineLaneInfoDrawsTheLanesThenHideClearsThem() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        NaviGuideFragment fragment = new NaviGuideFragment();
        // The host as onAttach wraps it, with the guidance screen on top of the fragment stack.
        fragment.mainView = (MainNaviViewApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainNaviViewApi.class}, (p, m, a) ->
                        "getCurrentFragment".equals(m.getName()) ? fragment : m.invoke(main, a));
        // The lane card as the guidance screen's layout holds it.
        LaneLineView lanes = android.view.LayoutInflater.from(main).inflate(R.layout.fragment_navi_guide, null)
                .findViewById(R.id.lane_line_view);
        lanes.setVisibility(View.GONE);
        lanes.setNaviView(fragment);
        fragment.cardController.laneLineView = lanes;
        NaviGuidePresenter presenter = new NaviGuidePresenter(fragment, main.getIMapView(), main, false,
                main.getMainSceneMap());
        // As NaviActionHandler.startNavi2 does before the engine starts guiding.
        presenter.getNaviSceneController().registerNaviListener(presenter.getNaviListenerHolder().getListener());

        // Two straight lanes, the left one recommended.
        LaneInfo info = new LaneInfo();
        info.arrow = "00";
        info.flag = "00";
        info.property = "00";
        info.recommend = "10";
        assertTrue(NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onLaneGuideShow(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, lanes.getVisibility());
        // Recommended lane, the gap, the other lane.
        assertEquals(3, lanes.getRoot().getChildCount());

        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onLaneGuideHide();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lanes.laneInfo);

        // The engine names fewer lanes in recommend than in arrow: the lanes it names are drawn.
        info.recommend = "1";
        assertTrue(NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onLaneGuideShow(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lanes.getRoot().getChildCount());
    }
}
