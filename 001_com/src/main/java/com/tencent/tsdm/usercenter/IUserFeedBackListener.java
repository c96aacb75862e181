/*
 * Abstract callback receiving feedback info, connection up or down changes and an initialized
 * flag; a subclass must implement all three.
 */
package com.tencent.tsdm.usercenter;

import com.tencent.tsdm.usercenter.constants.FeedBackInfo;

public abstract class IUserFeedBackListener{
    public abstract void onNotifyUserFeedBack(FeedBackInfo feedBackInfo);

    public abstract void onConnectStatusChanged(boolean connected);

    public abstract void onNotifyInited(boolean isInited);
}
