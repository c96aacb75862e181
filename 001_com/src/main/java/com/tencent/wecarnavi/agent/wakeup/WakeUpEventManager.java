/*
 * Builds the voice wakeup phrase sets that the speech SDK listens for. Each phrase becomes a
 * WakeUpEvent bound to an IWakeupCallback, and the events are grouped into a map-wide WakeUpScene
 * or a per-state SubWakeupScene. Most helpers go through generateWakeUpEvent, which maps one main
 * phrase to its set of fuzzy words and returns null when the phrase fails its checks or
 * construction throws. Paired phrases such as open and close share one callback instance, which
 * tells them apart by the keyword it receives. The system and app event lists are filled only by
 * the constructor's two create methods, whose bodies add nothing, so both getters return empty
 * lists.
 */
package com.tencent.wecarnavi.agent.wakeup;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.wecarnavi.agent.wakeup.callback.AskDistanceTimeWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.CameraWarningWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.CancelFleetWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.ContinueNaviWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.DayNightModeWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.MapModeWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.NaviCancelWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.NaviStartWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.NaviToFleetPointWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.NaviTrafficReportWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.OrientationWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.OverviewWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.QueryTrafficAheadWakeupCallback;
import com.tencent.wecarnavi.agent.wakeup.callback.ZoomMapWakeupCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class WakeUpEventManager {

    /**
     * These are the sub-scene keys matched by the switch in generateSubWakeUpSceneEvents.
     * FULL_VIEW_SUB_SCENE has no case there and falls to default, which yields a scene with no
     * events. The prefer, distance-time and search-on-the-way keys also yield an empty scene,
     * through their empty cases.
     */
    public static final String NAVI_START_SUB_SCENE = "navi_start_sub_scene";
    public static final String FULL_VIEW_SUB_SCENE = "full_view_sub_scene";
    public static final String NAVI_STATUS_SUB_SCENE = "navi_status_sub_scene";
    public static final String NAVI_PREFER_SUB_SCENE = "navi_prefer_sub_scene";
    public static final String NAVI_DISTANCE_TIME_SCENE = "navi_distance_time_scene";
    public static final String NAVI_SEARCH_ON_THE_WAY_SCENE = "navi_search_on_the_way_scene";

    /**
     * Both lists are created once per manager and returned by reference from the getters, so
     * whatever a caller adds or removes is seen by every other holder of this manager.
     */
    private ArrayList<WakeUpEvent> systemWakeUpEvents = new ArrayList<>();
    private ArrayList<WakeUpEvent> appWakeUpEvents = new ArrayList<>();

    public WakeUpEventManager() {
        createSystemWakeUpEvents();
        createAppWakeUpEvents();
    }

    /**
     * 系统主场景唤醒事件
     */
    private void createSystemWakeUpEvents() {

    }

    /***
     * 应用主场景唤醒事件
     */
    private void createAppWakeUpEvents() {
    }


    /**
     * 由多个唤醒词组成的唤醒词集合
     *
     * @param keywords 唤醒词集合
     */
    private HashSet<String> generateWakeUpWordsSet(String... keywords) {
        // Duplicate keywords collapse in the HashSet, so passing the same word twice gives a
        // one-element set. Calling with no arguments gives an empty set, which generateWakeUpEvent
        // then rejects.
        HashSet<String> wakeUpWords = new HashSet<>();
        wakeUpWords.addAll(Arrays.asList(keywords));
        return wakeUpWords;
    }

    /**
     * 生成只有单个模糊词即口令唤醒事件
     *
     * @param keyword  模糊词；由ASR分割的部分词语
     */
    public
    @Nullable
    WakeUpEvent generateSingleWakeUpWordEvent(@NonNull String keyword, @NonNull IWakeupCallback callback) {
        // The keyword serves both as the main phrase and as the only member of its fuzzy-word set.
        // A null result here means the keyword is shorter than 2 or longer than 10 characters, or
        // the event constructor threw.
        return generateWakeUpEvent(keyword, generateWakeUpWordsSet(keyword), callback);
    }

    /**
     * 生成唤醒事件
     *
     * @param mainWakeUpWord 主口令
     * @param wakeupWords    模糊词；由ASR分割的部分词语
     */
    public
    @Nullable
    WakeUpEvent generateWakeUpEvent(@NonNull String mainWakeUpWord, @NonNull HashSet<String> wakeupWords, @NonNull IWakeupCallback callback) {
        HashMap<String, Set<String>> map = new HashMap<>();
        WakeUpEvent wakeUpEvent = null;
        try {
            // Only a non-empty word set and a main phrase of 2 to 10 chars are accepted; for
            // example "导航到集结点" has length 6 and passes, while a one-character phrase leaves
            // wakeUpEvent null. The isEmpty call runs before the null check on the phrase, so a
            // null set throws NullPointerException, which the general catch below turns into a
            // null return.
            if (!wakeupWords.isEmpty() && mainWakeUpWord != null && mainWakeUpWord.length() >= 2 && mainWakeUpWord.length() <= 10) {
                map.put(mainWakeUpWord, wakeupWords);
                wakeUpEvent = new WakeUpEvent(map, callback);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wakeUpEvent;
    }

    /**
     * 返回无需启动应用或需要常驻对话的主场景　系统唤醒词列表
     */
    public ArrayList<WakeUpEvent> getSystemWakeUpEvents() {
        return systemWakeUpEvents;
    }

    /**
     * 返回无需启动应用或常驻对话的主场景　APP唤醒词列表
     */
    public ArrayList<WakeUpEvent> getAppWakeUpEvents() {
        return appWakeUpEvents;
    }

    /**
     * Builds the scene that is active across the map screen. Each callback instance is created
     * once per call and reused for its related phrases. Every phrase here is 4 to 6 characters
     * long, inside the 2 to 10 range, so none of these events fails the length check.
     */
    public WakeUpScene generateMapWakeUpSceneEvents() {
        WakeUpScene wakeUpScene = new WakeUpScene();

        //路况
        NaviTrafficReportWakeupCallback reportTrafficStatusWakeupCallback = new NaviTrafficReportWakeupCallback();
        WakeUpEvent wakeUpEvent = generateSingleWakeUpWordEvent("打开路况", reportTrafficStatusWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("关闭路况", reportTrafficStatusWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        //白天、夜晚模式
        DayNightModeWakeupCallback dayNightModeWakeupCallback = new DayNightModeWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("白天模式", dayNightModeWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("黑夜模式", dayNightModeWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        //缩放地图
        ZoomMapWakeupCallback zoomMapWakeupCallback = new ZoomMapWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("放大地图", zoomMapWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("缩小地图", zoomMapWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        //车头朝向
        OrientationWakeupCallback orientationWakeupCallback = new OrientationWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("车头朝上", orientationWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("正北朝上", orientationWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        //设置2D 3D模式
        MapModeWakeupCallback mapModeWakeupCallback = new MapModeWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("2D模式", mapModeWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("3D模式", mapModeWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        //设置电子眼
        CameraWarningWakeupCallback cameraWarningWakeupCallback = new CameraWarningWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("打开电子眼", cameraWarningWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("关闭电子眼", cameraWarningWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        // Three different phrases end navigation through one cancel callback, which ignores the
        // keyword and sends the same cancel parameters for each.
        NaviCancelWakeupCallback naviCancelWakeupCallback = new NaviCancelWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("取消导航", naviCancelWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("结束导航", naviCancelWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        wakeUpEvent = generateSingleWakeUpWordEvent("停止导航", naviCancelWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        QueryTrafficAheadWakeupCallback queryTrafficAheadWakeupCallback = new QueryTrafficAheadWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("查看前方路况", queryTrafficAheadWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        CancelFleetWakeupCallback cancelFleetWakeupCallback = new CancelFleetWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("退出集结", cancelFleetWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);

        NaviToFleetPointWakeupCallback naviToFleetPointWakeupCallback = new NaviToFleetPointWakeupCallback();
        wakeUpEvent = generateSingleWakeUpWordEvent("导航到集结点", naviToFleetPointWakeupCallback);
        wakeUpScene.addWakeupEvent(wakeUpEvent);
        return wakeUpScene;
    }

    /**
     * 需要知道当前子场景，以及当前子场景的状态
     *
     * @param subSceneName 子场景名称
     */
    public SubWakeupScene generateSubWakeUpSceneEvents(@SubSceneType String subSceneName, String extra, boolean cancelable) {
        SubWakeupScene subWakeupScene = new SubWakeupScene(extra, cancelable);
        WakeUpEvent wakeUpEvent;
        WakeUpEvent wakeUpEvent1;

        // A switch on a String throws NullPointerException when subSceneName is null, so callers
        // must pass a non-null name. Only the start and status cases add events, and every other
        // key returns the scene empty.
        switch (subSceneName) {
            case NAVI_START_SUB_SCENE:
                wakeUpEvent = generateSingleWakeUpWordEvent("开始导航", new NaviStartWakeupCallback());
                subWakeupScene.addWakeupEvent(wakeUpEvent);
                break;
            case NAVI_STATUS_SUB_SCENE:
                //查看全程
                WakeUpEvent wakeUpEvent4;
                // The two overview phrases share one callback instance, and so do the two
                // distance-time phrases, so the status scene carries five events backed by three
                // callbacks.
                OverviewWakeupCallback overviewWakeupCallback = new OverviewWakeupCallback();
                wakeUpEvent4 = generateSingleWakeUpWordEvent("查看全程", overviewWakeupCallback);
                subWakeupScene.addWakeupEvent(wakeUpEvent4);
                //查看全览
                wakeUpEvent1 = generateSingleWakeUpWordEvent("查看全览", overviewWakeupCallback);
                subWakeupScene.addWakeupEvent(wakeUpEvent1);

                AskDistanceTimeWakeupCallback askDistanceTimeWakeupCallback = new AskDistanceTimeWakeupCallback();
                wakeUpEvent = generateSingleWakeUpWordEvent("还有多远到", askDistanceTimeWakeupCallback);
                subWakeupScene.addWakeupEvent(wakeUpEvent);

                wakeUpEvent = generateSingleWakeUpWordEvent("还有多久到", askDistanceTimeWakeupCallback);
                subWakeupScene.addWakeupEvent(wakeUpEvent);

                ContinueNaviWakeupCallback continueNaviWakeupCallback = new ContinueNaviWakeupCallback();
                wakeUpEvent = generateSingleWakeUpWordEvent("继续导航", continueNaviWakeupCallback);
                subWakeupScene.addWakeupEvent(wakeUpEvent);
                break;
            case NAVI_PREFER_SUB_SCENE:

                break;
            case NAVI_DISTANCE_TIME_SCENE:

                break;
            case NAVI_SEARCH_ON_THE_WAY_SCENE:

                break;
            default:

                break;
        }
        return subWakeupScene;
    }

    /**
     * Builds a two-phrase confirm-or-cancel scene that forwards straight to the caller's
     * IAsrCallback. asrCallback is captured by the anonymous callbacks and is not null-checked
     * here, so it must be non-null when a phrase fires.
     */
    public SubWakeupScene generateConfirmCancelSubWakeUpScene(String extra, boolean cancelable, IAsrCallback asrCallback) {
        SubWakeupScene subWakeupScene = new SubWakeupScene(extra, cancelable, 2);
        // These events are built with the WakeUpEvent constructor directly instead of
        // generateWakeUpEvent, so no length check or exception handling applies. The anonymous
        // callbacks do not extend BaseWakeupCallback, so the wakeup's task id is not stored on the
        // agent.
        WakeUpEvent wakeUpEvent = new WakeUpEvent("确定", new IWakeupCallback() {
            @Override
            public void onWakeup(long taskId, String extra, String keyword) {
                asrCallback.OnConfirm();
            }
        });

        WakeUpEvent wakeUpEvent1 = new WakeUpEvent("取消", new IWakeupCallback() {
            @Override
            public void onWakeup(long taskId, String extra, String keyword) {
                asrCallback.OnCancel();
            }
        });

        subWakeupScene.addWakeupEvent(wakeUpEvent);
        subWakeupScene.addWakeupEvent(wakeUpEvent1);
        return subWakeupScene;
    }

    /**
     * Marker annotation for sub-scene name parameters. It declares no members and no list of
     * allowed values, so nothing checks that an argument is one of the constants above, and its
     * CLASS retention keeps it out of runtime reflection.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    public @interface SubSceneType {
    }


    /**
     * Receiver for the confirm-cancel scene: OnConfirm runs when the "确定" event fires and OnCancel
     * when the "取消" event fires.
     */
    public interface IAsrCallback {
        void OnConfirm();

        void OnCancel();
    }
}
