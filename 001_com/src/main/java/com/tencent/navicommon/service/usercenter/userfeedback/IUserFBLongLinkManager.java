/*
 * Registry for long-link listeners that also reports whether the service is connected and can be
 * torn down.
 */
package com.tencent.navicommon.service.usercenter.userfeedback;

public interface IUserFBLongLinkManager {

    boolean isServiceConnected();

    void onDestroy();

    void addLongLinkListener(IUserFBLongLinkListener iUserFBLongLinkListener);

    void removeLongLinkListener(IUserFBLongLinkListener iUserFBLongLinkListener);
}
