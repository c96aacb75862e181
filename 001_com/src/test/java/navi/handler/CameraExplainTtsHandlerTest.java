package navi.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.map.navigation.guidance.data.PlayTtsInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.navi.guide.NaviGuidePresenter;
import app.navi.guide.NaviSceneManager;

/**
 * Guidance speech in ad (NOA) mode: the engine's speech callback reaches the guidance screen's
 * presenter, whose speech handler keeps speed-limit prompts silent while NOA drives.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CameraExplainTtsHandlerTest {

    @Test
    public void speedLimitPromptIsNotSpokenInAdModeWithoutConfiguredFilters() throws Exception {
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        NaviGuideFragment fragment = new NaviGuideFragment();
        // The host as onAttach takes it, noting each text handed to speech.
        List<String> spoken = new ArrayList<>();
        fragment.mainView = (MainNaviViewApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MainNaviViewApi.class}, (p, m, a) -> {
                    if ("playTTS".equals(m.getName())) {
                        spoken.add((String) a[0]);
                        return true;
                    }
                    return m.invoke(main, a);
                });
        NaviGuidePresenter presenter = new NaviGuidePresenter(fragment, main.getIMapView(), main, false,
                main.getMainSceneMap());
        // As NaviActionHandler.startNavi2 does before the engine starts guiding.
        presenter.getNaviSceneController().registerNaviListener(presenter.getNaviListenerHolder().getListener());
        // NOA takes over driving; no ad-mode speech filter is configured.
        presenter.getLaneMatchHelper().setNoaActive(true);

        PlayTtsInfo info = new PlayTtsInfo();
        info.ttsType = 1;
        info.ttsSubType = 17;
        info.text = "前方限速60公里";
        assertFalse(NaviSceneManager.getInstance().getNaviSceneEventDispatcher().onTTSPlay(info));
        assertEquals(0, spoken.size());
    }
}
