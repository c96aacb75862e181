package com.tencent.wecarspeech.clientsdk.interfaces;

/**
 * Told when the vision bubble is shown or hidden.
 */
public interface IVisionBubbleStatusListener
        extends com.tencent.wecarspeech.intraspeech.ktipc.callback.IVisionBubbleStatusListener {
}
