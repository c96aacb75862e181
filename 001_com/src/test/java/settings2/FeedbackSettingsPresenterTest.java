package settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navicommon.utils.RedDotManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.device3.ScreenAdapter2;

/**
 * The "other settings" page (SettingOtherFragment) keeps its switches through this presenter: each
 * switch the user turns is read back the same when the page is shown again, the system bar choice
 * outlives the device default and restarts the app, and the feedback red dot follows its flag.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSettingsPresenterTest {
    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    final List<String> calls = new ArrayList<>();

    FeedbackSettingsPresenter page() {
        FeedbackSettingsView view = (FeedbackSettingsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FeedbackSettingsView.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : ":" + args[0]));
                    return method.getReturnType() == boolean.class ? false : null;
                });
        return new FeedbackSettingsPresenter(view);
    }

    @Test
    public void turnedSwitchesReadBackWhenThePageIsShownAgain() {
        for (boolean on : new boolean[]{false, true}) {
            FeedbackSettingsPresenter presenter = page();
            presenter.setAutoUploadEnabled(on);      // frequent place recommendation
            presenter.setRecognizeEnabled(on);       // destination recommendation card
            presenter.setDebugPanelVisible(on);      // parking spot report
            presenter.setFeedbackBtnEnable(on);      // feedback entry

            FeedbackSettingsPresenter shownAgain = page();
            assertEquals(on, shownAgain.isSystemBarShown());
            assertEquals(on, shownAgain.isFeedbackSwitchOn());
            assertEquals(on, shownAgain.isUserFeedbackOpen());
            assertEquals(on, shownAgain.isUserModifiedSystemBar());
        }
    }

    @Test
    public void systemBarChoiceOverridesTheDeviceDefaultAndRestartsTheApp() {
        FeedbackSettingsPresenter presenter = page();
        boolean deviceDefault = ScreenAdapter2.isStatusBarShown();
        assertEquals(deviceDefault, presenter.isFeedbackAllowed());

        presenter.switchSystemBar(!deviceDefault);
        assertTrue(calls.contains("restartApp"));
        assertEquals(!deviceDefault, page().isFeedbackAllowed());
        assertEquals(!deviceDefault, ScreenAdapter2.shouldUseImmersiveStatusBar());

        presenter.switchSystemBar(deviceDefault);
        assertEquals(deviceDefault, page().isFeedbackAllowed());
    }

    @Test
    public void feedbackRedDotFollowsItsFlagAndTheMapDotReachesThePage() {
        FeedbackSettingsPresenter presenter = page();
        presenter.setUserFeedbackOpen(true);
        assertTrue(RedDotManager.getInstance().isUserFbRedDotShow());
        assertTrue(presenter.isDebugMode());

        RedDotManager.getInstance().showMapRedDot();
        RedDotManager.getInstance().hideUserFbRedDot();
        presenter.syncRedDot();   // the page is shown again: the stored flag wins
        assertTrue(RedDotManager.getInstance().isUserFbRedDotShow());
        assertTrue(calls.contains("onFeedbackStateChanged:true"));

        presenter.setUserFeedbackOpen(false);   // the user opened the feedback page
        assertFalse(RedDotManager.getInstance().isUserFbRedDotShow());
        assertFalse(page().isDebugMode());
        RedDotManager.getInstance().hideMapRedDot();
    }
}
