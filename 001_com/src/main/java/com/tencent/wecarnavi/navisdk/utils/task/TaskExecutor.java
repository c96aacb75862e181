package com.tencent.wecarnavi.navisdk.utils.task;

/** A handler that runs the posted tasks on the main thread. */
public class TaskExecutor extends BaseHandler {
}
