/*
 * Callback interface delivering a command type with its channel code and channel id.
 */
package com.tencent.tsdm.ai.listener;

public interface ICommandListener {

    void onCommand(int cmdType, int channelCode, String channelId);
}
