package com.tencent.wecarspeech.intraspeech.ktipc.callback;

/**
 * Told when the vision bubble is shown or hidden.
 */
public interface IVisionBubbleStatusListener {

    void onHideVisionBubble();

    void onShowVisionBubble();
}
