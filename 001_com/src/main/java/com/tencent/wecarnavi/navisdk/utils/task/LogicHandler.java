package com.tencent.wecarnavi.navisdk.utils.task;

/** A handler for logic tasks, on the shared worker thread. */
public class LogicHandler extends WorkerHandler {
}
