/*
 * Declares one operation that checks and updates a bind status.
 */
package com.tencent.navicommon.service.usercenter;

public interface ILorveTiaRepository {
    void checkAndUpdateBindStatus();
}
