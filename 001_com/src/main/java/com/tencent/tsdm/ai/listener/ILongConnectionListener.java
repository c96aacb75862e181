/*
 * Callback interface handing each received downstream byte buffer to its implementer.
 */
package com.tencent.tsdm.ai.listener;

public interface ILongConnectionListener {

    void onDownstreamDataReceived(byte[] buffer);
}
