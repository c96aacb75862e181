package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Handles the general control commands (such as next page) said during a multi-turn session.
 */
public interface ISSRContextCallback {

    /**
     * @return whether the command was handled
     */
    boolean onGeneralCtrl(long taskId, int generalCtrlCode);
}
