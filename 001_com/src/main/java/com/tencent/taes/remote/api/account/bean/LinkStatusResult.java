/*
 * Adds a single linked flag to BaseModel; with no setter it reads false unless filled from
 * outside.
 */
package com.tencent.taes.remote.api.account.bean;

/**
 * 车机与用户的绑定状态
 */
public class LinkStatusResult extends BaseModel {
    private boolean linked;

    public boolean isLinked() {
        return linked;
    }
}
