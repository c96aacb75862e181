// Stand-in for the online-video player SDK's user info (com.tencent.qqlive.mediaplayer, absent here).
package com.tencent.qqlive.mediaplayer.api;

public class TVK_UserInfo {
    private final String uin;
    private final String cookie;

    public TVK_UserInfo(String uin, String cookie) {
        this.uin = uin;
        this.cookie = cookie;
    }
}
