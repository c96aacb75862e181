package app.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.tsdm.cloudlog.filter.FilterRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.ReportEvent;
import cloudlog.upload.CloudLogUploadManager;
import cloudlog.upload.LogUploadToCloudConfig;

/**
 * Cloud log upload: the cloud config turns the business-log upload on with a black list of
 * functions, CloudLogUploadManager asks the filters whether each logged call is uploaded, and a
 * later config turning the upload off resets the filters.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterManagerTest {
    static ReportEvent call(String className, String methodName) {
        ReportEvent event = new ReportEvent();
        event.source = "business";
        event.params.put("c_name", className);
        event.params.put("m_name", methodName);
        return event;
    }

    @Test
    public void blackListedAndTooFrequentCallsAreNotUploadedUntilTheConfigTurnsItOff() {
        CloudLogUploadManager upload = new CloudLogUploadManager();
        upload.context = RuntimeEnvironment.getApplication();
        upload.applyConfig(new LogUploadToCloudConfig()); // the filters start reset
        LogUploadToCloudConfig on = new LogUploadToCloudConfig();
        on.businessLogicEnabled = true;
        on.businessLogicBlackFunctions = "RouteHandler$onRouteSearch;NaviSceneEventListener$onGpsWeak";
        upload.applyConfig(on);

        assertTrue(upload.shouldReport(call("RouteHandler", "onRouteResult")));
        assertFalse(upload.shouldReport(call("RouteHandler", "onRouteSearch")));
        // an hourly call is uploaded once an hour
        assertTrue(upload.shouldReport(call("SearchServiceImpl", "setNetworkTimeout")));
        assertFalse(upload.shouldReport(call("SearchServiceImpl", "setNetworkTimeout")));

        LogUploadToCloudConfig off = new LogUploadToCloudConfig();
        upload.applyConfig(off);
        assertFalse(FilterManager.getInstance().getFilter(FilterRule.BUSINESS_LOGIC).enabled);
        assertFalse(upload.shouldReport(call("RouteHandler", "onRouteResult")));
    }
}
