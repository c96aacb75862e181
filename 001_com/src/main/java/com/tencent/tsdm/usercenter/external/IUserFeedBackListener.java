/*
 * Declares abstract callbacks that a subclass implements to be told of connection state, feedback
 * entries, initialisation state and activity messages.
 */
package com.tencent.tsdm.usercenter.external;

import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.FeedBackInfo;

public abstract class IUserFeedBackListener {
    public abstract void onConnectStatusChanged(boolean isConnected);

    public abstract void onNotifyUserFeedBack(FeedBackInfo feedBackInfo);

    public abstract void onNotifyInited(boolean isInited);

    public abstract void onNotifyActivityMessage(ActivityInfo activityInfo);
}
