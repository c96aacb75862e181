/*
 * Holds analytics events until reporting is set up, then forwards them, adding a shared session id
 * to a fixed set of event ids. Before initialize(), reportEventWithParams stores a DataReportBean
 * in pendingReports. initialize() sets up the partner service, marks the manager ready and
 * schedules flushPendingReports, which sends the queue after 5000 ms on a low-priority task. After
 * that, each event goes straight to the partner service.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.navibiz.bean.report.DataReportBean;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventReportManager {

    /**
     * 待上报数据列表
     */
    public final CopyOnWriteArrayList<DataReportBean> pendingReports = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so every thread sees the flag as soon as initialize sets it.
     */
    public volatile boolean initialized = false;

    /**
     * Static and created lazily by the first session event after setup, or by createSessionId. All
     * later session events share it until it is replaced.
     */
    public static String sessionId;
    /**
     * Event ids in this list get a SessionID parameter. The static block fills it once, and the
     * shown code only reads it after that.
     */
    public static final List<String> sessionEventIds = new ArrayList<>();

    public static class InstanceHolder {
        public static final EventReportManager INSTANCE = new EventReportManager();

        public static EventReportManager getInstance() {
            return INSTANCE;
        }
    }

    static {
        sessionEventIds.add("ar_navi_searchsource_0002");
        sessionEventIds.add("ar_navi_searchsource_0003");
        sessionEventIds.add("ar_navi_searchsource_0004");
        sessionEventIds.add("ar_navi_searchsource_0005");
        sessionEventIds.add("ar_navi_searchsource_0001");
        sessionEventIds.add("ar_navi_route_0001");
        sessionEventIds.add("ar_navi_guide_0001");
        sessionEventIds.add("ar_navi_searchsource_0008");
        sessionEventIds.add("ar_navi_searchsource_0009");
        sessionEventIds.add("ar_navi_search_0004");
        sessionEventIds.add("ar_navi_route_0005");
        sessionEventIds.add("ar_navi_route_0006");
        sessionEventIds.add("ar_navi_route_0007");
        sessionEventIds.add("ar_navi_route_0008");
    }

    public EventReportManager() {
    }

    public static EventReportManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void createSessionId() {
        sessionId = UUID.randomUUID().toString();
        TLog.e("EventReportManager", "createSessionId, mSessionId:" + sessionId);
    }

    /**
     * The flag is set before the flush is scheduled, so events arriving during the 5 s wait are
     * sent directly instead of queued.
     */
    public void initialize(Context context, String token, String appName) {
        ServiceManager.getInstance().getPartnerService().initDataReport(context, token, appName);
        initialized = true;
        flushPendingReports();
    }

    public void onPanguRequestEvent(String sceneid, String func, ReturnMessage panguResp, long cost) {}

    public final void flushPendingReports() {
        // The copy-on-write iterator walks a snapshot, so reports added during the loop are not
        // visited.
        ThreadPool.runLowTaskDelay(new Runnable() {
            public void run() {
                // Each report is removed before it is sent, so none is sent twice or dropped.
                if (!pendingReports.isEmpty()) {
                    for (DataReportBean bean : pendingReports) {
                        if (pendingReports.remove(bean)) {
                            reportBean(bean);
                        }
                    }
                }
            }
        }, 5000);
    }

    public void reportBean(DataReportBean event) {
        if (event != null) {
            reportEventWithParams(event.isReportImmediately(), event.getEventId(), event.getValues());
        }
    }

    /**
     * An empty or null key sends a null map; otherwise a one-entry map is sent. For example, key
     * "type" with value "1" sends {type=1}.
     */
    public void reportEvent(boolean sendImmediately, String eventId, String key, String value) {
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(key)) {
            params = new HashMap<>();
            params.put(key, value);
        }
        reportEventWithParams(sendImmediately, eventId, params);
    }

    public void reportEventWithParams(boolean sendImmediately, String eventId, Map<String, String> values) {
        if (!initialized) {
            DataReportBean event = new DataReportBean(sendImmediately, eventId, values);
            pendingReports.add(event);
            // Checking initialized again after the add covers an initialize() that ran in between.
            // Because remove() returns true for only one caller, either this path or the flush
            // sends the event, never both.
            if (initialized && pendingReports.remove(event)) {
                reportBean(event);
            }
        } else {
            if (sessionEventIds.contains(eventId)) {
                if (TextUtils.isEmpty(sessionId)) {
                    createSessionId();
                }
                TLog.d("EventReportManager", "onEvent mSessionId:" + sessionId);
                // A null map is replaced so the session id can still be attached. A non-null
                // caller map is changed in place.
                if (values == null) {
                    values = new HashMap<>();
                }
                values.put("SessionID", sessionId);
            }
            ServiceManager.getInstance().getPartnerService().onEventReport(sendImmediately, eventId, values);
        }

    }
}
