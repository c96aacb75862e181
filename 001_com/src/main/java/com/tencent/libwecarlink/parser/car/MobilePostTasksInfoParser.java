/*
 * Turns a posted task list into TaskInfo objects, passes them to a car listener and acknowledges
 * with result code 0.
 */
package com.tencent.libwecarlink.parser.car;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.libwecarlink.entity.TaskInfo;
import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.car.ICarLinkMsgListener;

import java.lang.reflect.Type;
import java.util.List;

public class MobilePostTasksInfoParser implements IReqMsgParser {
    public static final String TAG = "MobilePostTasksInfoParser";

    @Override
    public void parse(LinkRequest linkRequest, IBaseLinkMsgListener linkMsgListener,
                      BaseLinkServiceManager linkServiceManager) {
        // The anonymous TypeToken subclass keeps the List<TaskInfo> element type, which Gson needs
        // to build TaskInfo objects instead of generic maps.
        Type type = new TypeToken<List<TaskInfo>>() {
        }.getType();
        // toString on the task_info param is what feeds Gson; a missing key throws
        // NullPointerException here, before the listener check.
        List<TaskInfo> taskInfoList = new Gson().fromJson(linkRequest.params.get("task_info").toString(), type);
        if (linkMsgListener instanceof ICarLinkMsgListener) {
            ICarLinkMsgListener carLinkMsgListener = (ICarLinkMsgListener)linkMsgListener;
            carLinkMsgListener.onMobilePostTasksInfo(taskInfoList);
            // The acknowledgement is sent only for a car listener; other listener types get no
            // response.
            linkServiceManager.sendResponse(new LinkResponse(linkRequest, 0));
        }
    }
}
