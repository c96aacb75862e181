package com.tencent.rdelivery.reshub.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navipartner.reshub.RaldeTroApi;
import com.tencent.rdelivery.reshub.api.IBatchCallback;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResLoadError;
import com.tencent.rdelivery.reshub.batch.BatchLoader;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * A batch load on the hub the app makes (ResHubCenter set up by the started app's ResHubService,
 * then RaldeTroApi.createResHub): the
 * batch callback hears once, after every non-empty id has answered, with the loaded resources and
 * the missing ones; an empty id is no part of the batch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ResHubBatchLoadTest {
    final List<String> heard = new ArrayList<>();

    @Test
    public void batchReportsLoadedAndMissingResourcesOnce() throws Exception {
        Application app = StartApp.launch().getApplication();
        String partition = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().getChannel();
        File res = new File(app.getFilesDir(), ResHubCenter.params.localPresetPath + "/YOUR_RESHUB_APP_ID/" + partition + "/sky_box");
        res.getParentFile().mkdirs();
        res.createNewFile();

        RaldeTroApi.createResHub().batchLoad(new HashSet<>(Arrays.asList("sky_box", "sky_rain", "")), new IBatchCallback() {
            @Override
            public void onComplete(boolean isAllSuccess, Map<String, ? extends IRes> resultMap, Map<String, ? extends IResLoadError> errorMap) {
                heard.add(isAllSuccess + " " + new TreeSet<>(resultMap.keySet()) + " " + new TreeSet<>(errorMap.keySet())
                        + " " + resultMap.get("sky_box").getLocalPath().equals(res.getAbsolutePath()));
            }

            @Override
            public void onProgress(int completeCount, int totalCount, float progress) {
                heard.add("progress of " + totalCount);
            }
        });

        assertEquals(Arrays.asList("progress of 2", "false [sky_box] [sky_rain] true"), heard);
    }

    @Test
    public void batchWithNoIdsReportsAtOnce() {
        // Built as ResHub.batchLoad builds it, without a second start of the app; with no id to
        // load, the loader is never asked.
        new BatchLoader(Collections.<String>emptySet(), new IBatchCallback() {
            @Override
            public void onComplete(boolean isAllSuccess, Map<String, ? extends IRes> resultMap, Map<String, ? extends IResLoadError> errorMap) {
                heard.add(isAllSuccess + " " + resultMap.keySet() + " " + errorMap.keySet());
            }

            @Override
            public void onProgress(int completeCount, int totalCount, float progress) {
                heard.add("progress of " + totalCount);
            }
        }, new ResLoader(null), Collections.<String, Long>emptyMap()).load();

        assertEquals(Collections.singletonList("true [] []"), heard);
    }
}
