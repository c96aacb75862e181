/*
 * Adds the caller's class and method names and the current location to a ReportEvent's params,
 * logs the event as JSON, and hands it to ReportDispatcher.
 */
package app.util;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;

import app.model.ReportDispatcher;
import app.model.ReportEvent;
import app.location2.LocationController;

import java.util.HashMap;
import java.util.Map;

public class ReportUtils {

    public static void reportEvent(ReportEvent event){
        Map<String, String> params = event.params;
        if(params==null){
            params = new HashMap<>();
            event.params = params;
        }
        String className = "c_name";
        // Caller-supplied class and method names are kept. Index 3 assumes a fixed call depth, so
        // a wrapper method between the caller and reportEvent shifts which frame is recorded.
        if(!params.containsKey(className))
            params.put(className,Thread.currentThread().getStackTrace()[3].getClassName());
        String methodName = "m_name";
        if(!params.containsKey(methodName))
            params.put(methodName,Thread.currentThread().getStackTrace()[3].getMethodName());
        String location = "location";
        // Location is always overwritten. When event.params is null, a new map is created
        // and attached to the event.
        params.put(location,LocationController.getInstance().getCurrentLocation2().toString());
        TLog.d("ClsReportUtil","reportEvent: "+GsonUtils.toJson(event));
        ReportDispatcher.getInstance().dispatchEvent(event);
    }
}
