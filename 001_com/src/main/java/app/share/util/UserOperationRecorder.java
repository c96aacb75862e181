/*
 * Records a user operation twice. It writes a log line, then wraps the operation in a
 * UserOperationEvent, serializes it to JSON and reports it through the partner service.
 */
package app.share.util;

import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.common.UserOperationEvent;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：用户操作记录接口
 */

public class UserOperationRecorder {

    public static void record(UserOperation operation) {
        TLog.i("UserOperationRecorder",
                operation.type + ",操作记录: 在" +
                        "UserCenterFragment" + ",点击了" + operation.description);
        // The event carries the operation's type, its name() and a fixed page tag.
        UserOperationEvent event = new UserOperationEvent(
                operation.type,
                operation.name(),
                "UserCenterRelatedFragment"
        );
        Map<String, String> eventMap = new HashMap<>();
        // The whole event goes as one JSON string under the key "param".
        eventMap.put("param", GsonUtils.toJson(event));
        ServiceManager.getInstance().getPartnerService().onEventReport(false, "user_operation_record", eventMap);
    }
}
