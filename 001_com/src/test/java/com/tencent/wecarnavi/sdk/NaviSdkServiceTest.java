package com.tencent.wecarnavi.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.wecarnavi.AppInitHelper;
import com.tencent.wecarnavi.StartApp;
import com.tencent.wecarnavi.sdk.bean.ISdkResultCallback;
import com.tencent.wecarnavi.sdk.bean.map.LocationInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import app.util.AppUtils2;
import c.t.m.location.MatchLocationData;

/**
 * Another app on the car binds the SDK service and asks for the app's state: once the app's
 * pangu-ready step has set the SDK up, it is told the main screen is showing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NaviSdkServiceTest {

    final BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);
    final ISdkResultCallback caller = new ISdkResultCallback.Stub() {
        @Override
        public void onSuccess(String data) {
            answers.add(data);
        }

        @Override
        public void onFail(int code, String msg) {
            answers.add("fail " + code);
        }
    };

    @Test
    public void boundClientGetsTheAppStateOnceTheSdkIsReady() throws Exception {
        Activity main = StartApp.launch();
        // The engine's pangu-ready callback runs the app's pangu-ready step with the app's manager.
        AppInitHelper.getInstance().initPangu(main.getApplication(), AppUtils2.getPanguSDKManager());
        for (int i = 0; i < 200 && !NaviSdkManager.isInitFinished(); i++) {
            idle(50);
            Thread.sleep(50);
        }
        bind(main.getApplication()).getAppState(caller);
        String answer = answer();
        JSONObject state = new JSONObject(answer);
        assertTrue(answer, state.getBoolean("isShowing"));
        assertEquals(answer, MainUIActivity.class.getName(), state.getString("topActivity"));
    }

    @Test
    public void matchedLocationWithoutRoadMatchIsNotPassedOn() throws Exception {
        StartApp.launch();
        // A location the route matcher sends without a road match result
        MatchLocationData location = new MatchLocationData();
        location.matchLocationInfo.setRoadResult(null);
        assertFalse(NaviSdkApiImpl.getInstance().parseLocationBean(location, new LocationInfoModel()));
    }

    static INaviSdkService bind(Application app) {
        Intent bind = new Intent().setClassName(app, NaviSdkService.class.getName());
        return INaviSdkService.Stub.asInterface(
                Robolectric.buildService(NaviSdkService.class, bind).create().get().onBind(bind));
    }

    /** The app's loopers run in the test's clock, its worker threads in real time. */
    String answer() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            idle(100);
            String answer = answers.poll();
            if (answer != null) {
                return answer;
            }
            Thread.sleep(100);
        }
        return null;
    }

    static void idle(long millis) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        } catch (RuntimeException absentService) {
            // the app's binds to other apps' services, not installed here, fail
        }
    }
}
