package com.tencent.tsdm.usercenter.im;

/**
 * A notification sent to a group.
 */
public class IMNotification {
}
