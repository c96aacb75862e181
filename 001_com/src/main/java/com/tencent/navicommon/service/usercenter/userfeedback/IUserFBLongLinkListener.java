/*
 * Callbacks from the long link for user feedback: new feedback arriving, the link finishing init,
 * and connection changes.
 */
package com.tencent.navicommon.service.usercenter.userfeedback;

import com.tencent.tsdm.usercenter.constants.FeedBackInfo;

public interface IUserFBLongLinkListener {
    void onNotifyUserFeedBack(FeedBackInfo feedBackInfo);

    void onNotifyInited(boolean inited);

    void onConnectStatusChanged(boolean connected);
}
