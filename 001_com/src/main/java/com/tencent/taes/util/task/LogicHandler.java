/*
 * BackGroundHandler subclass constructed with the name taes-logic.
 */
package com.tencent.taes.util.task;

/**
 * 逻辑任务使用的后台线程Handler
 */
public class LogicHandler extends BackGroundHandler {
    public LogicHandler() {
        super("taes-logic");
    }
}
