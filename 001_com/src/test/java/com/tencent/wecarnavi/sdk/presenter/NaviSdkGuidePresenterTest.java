/*
 * Sends sendNaviCommand a JSON destination with a poiName and no coordinate, using a listener that
 * records "success" or "error" followed by the error code. The list is checked right after the
 * call, so the presenter is expected to answer synchronously and exactly once.
 */
package com.tencent.wecarnavi.sdk.presenter;

import static org.junit.Assert.assertEquals;

import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.listener.GenericResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Another app changes the destination through the SDK (NaviSdkApiImpl.changeDestination): a
 * destination it cannot be driven to is answered with an error.
 */
@RunWith(RobolectricTestRunner.class)
public class NaviSdkGuidePresenterTest {

    @Test
    public void destinationWithoutCoordinateIsAnsweredWithAnError() {
        List<String> replies = new ArrayList<>();
        new NaviSdkGuidePresenter().sendNaviCommand("{\"poiName\":\"公司\"}", new GenericResultListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                replies.add("success");
            }

            @Override
            public void onError(SdkError error) {
                replies.add("error " + error.getErrCode());
            }
        });
        // An extra reply, a success, or any code other than -1 makes the lists differ.
        assertEquals(List.of("error -1"), replies);
    }
}
