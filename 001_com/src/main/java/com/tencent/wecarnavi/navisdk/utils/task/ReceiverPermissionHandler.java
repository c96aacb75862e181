package com.tencent.wecarnavi.navisdk.utils.task;

/** A handler on the main thread, also given to registerReceiver for the receivers' callbacks. */
public class ReceiverPermissionHandler extends BaseHandler {
}
