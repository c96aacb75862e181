/*
 * BackGroundHandler subclass constructed with the name taes-init.
 */
package com.tencent.taes.util.task;

/**
 * 初始化任务使用的后台线程Handler
 */
public class InitHandler extends BackGroundHandler {
    public InitHandler() {
        super("taes-init");
    }
}
