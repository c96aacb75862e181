package com.tencent.taes.talrevel;

import static org.junit.Assert.assertTrue;

import com.tencent.map.extraordinarymap.utils.ContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import binder.BinderConfig;
import binder.BinderProvider;

/**
 * A business log (priority 10004) that passes the tag and level filters is queued for the cloud
 * log upload.
 */
@RunWith(RobolectricTestRunner.class)
public class BizEventReportBinderTest {

    @Test
    public void logEventIsQueuedForUpload() {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        // as CloudLogReporter.init sets it up
        BinderProvider.getInstance().config = BinderConfig.builder().build();
        Map<String, String> log = new HashMap<>();
        log.put("tag", "Navi");
        log.put("level", "4");
        log.put("msg", "route planned");
        new BizEventReportBinder().reportEvent(log, "log", 10004);
        assertTrue(BinderProvider.getInstance().pending.contains(log));
    }
}
