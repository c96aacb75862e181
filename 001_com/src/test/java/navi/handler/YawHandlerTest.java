/*
 * Checks that the dispatcher's deviation-begin and deviation-end events reach a guidance presenter
 * built on a bare fragment and a hand-made yaw view, turning the tip on and back off. The fragment
 * gets the launched activity as its host and the yaw view as its card before the presenter is
 * constructed. The navigation listener is then registered so that the dispatcher's callbacks reach
 * the presenter. Each event is followed by draining the main looper, and the view is checked only
 * after that drain.
 */
package navi.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.navibiz.main.MainUIActivity;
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
 * Leaving the route during guidance: the engine's deviation callbacks reach the guidance screen's
 * presenter, whose yaw handler shows the "off route, recalculating" tip and hides it again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class YawHandlerTest {

    @Test
    public void engineDeviationShowsThenHidesTheYawTip() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        NaviGuideFragment fragment = new NaviGuideFragment();
        fragment.mainView = main; // as onAttach takes its host
        YawView yaw = new YawView(main, null);
        // Starting hidden means that VISIBLE after the begin event can only have been set by the
        // handler.
        yaw.setVisibility(View.GONE);
        // The yaw handler is expected to reach the tip through this card-controller field.
        fragment.cardController.yawView = yaw;
        NaviGuidePresenter presenter = new NaviGuidePresenter(fragment, main.getIMapView(), main, false,
                main.getMainSceneMap());
        // As NaviActionHandler.startNavi2 does before the engine starts guiding.
        presenter.getNaviSceneController().registerNaviListener(presenter.getNaviListenerHolder().getListener());

        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onDeviationBegin();
        shadowOf(Looper.getMainLooper()).idle();
        // On deviation begin, the whole view and its small tip show while the error tip stays
        // gone.
        assertEquals(View.VISIBLE, yaw.getVisibility());
        assertEquals(View.VISIBLE, yaw.smallTipView.getVisibility());
        assertEquals(View.GONE, yaw.errorTipView.getVisibility());

        NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onDeviationEnd();
        shadowOf(Looper.getMainLooper()).idle();
        // On deviation end, both the view and its small tip are back to GONE.
        assertEquals(View.GONE, yaw.getVisibility());
        assertEquals(View.GONE, yaw.smallTipView.getVisibility());
    }
}
