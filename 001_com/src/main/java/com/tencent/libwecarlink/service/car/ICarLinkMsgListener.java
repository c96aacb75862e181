/*
 * Callbacks the car side receives for messages from the phone: binding and phone info, link close,
 * HTTP replies, task lists, free-space queries, and file and task transfer status keyed by file
 * type.
 */
package com.tencent.libwecarlink.service.car;

import com.tencent.libwecarlink.entity.PhoneInfo;
import com.tencent.libwecarlink.entity.TaskInfo;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;

import java.util.List;

public interface ICarLinkMsgListener extends IBaseLinkMsgListener {

    void onMobileRequestBind(PhoneInfo phoneInfo);

    void onMobileReplyPhoneInfo(PhoneInfo phoneInfo);

    void onMobileRequestCloseLink();

    void onMobileReplyHttpRespond(LinkResponse linkResponse);

    void onMobilePostTasksInfo(List<TaskInfo> taskInfos);

    /**
     * The handler gets the incoming LinkRequest itself, so it can answer it, for example through
     * CarLinkServiceManager.replyResidualStorage.
     */
    void onMobileReplyFreeStorageSpace(LinkRequest linkRequest);

    void onFileTransmitFinished(String fileType);

    void onTaskTransmitFinished(String fileType, String taskId);

    void onMobileFreeStorageSpaceNotEnough(String fileType);

    void onMobileFileTransmitCancel(String fileType);

    void onMobileFileTransmitProgress(String fileType);
}
