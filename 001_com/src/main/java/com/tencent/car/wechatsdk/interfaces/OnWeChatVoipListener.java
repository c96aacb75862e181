/*
 * Holds state codes for called and calling VOIP, delivered through onVoip from the msgState of
 * type-1 messages. The called codes (0 to 10) and calling codes (13 to 20) never overlap, and 21
 * means none.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnWeChatVoipListener {

    /**
     * VOIP  CALLED
     */
    int VOIP_CALLED_START = 0;
    int VOIP_CALLED_CONNECTING = 4;
    int VOIP_CALLED_CANCEL = 10;
    int VOIP_CALLED_TALK = 8;
    int VOIP_CALLED_FINISH = 9;

    /**
     * * VOIP  CALLING
     */
    int VOIP_CALLING_INVITING = 13;
    int VOIP_CALLING_TALKING = 19;
    int VOIP_CALLING_WAITING_ACCEPT = 15;
    int VOIP_CALLING_FINISH = 20;
    int VOIP_CALLING_CONNECTING = 17;
    int VOIP_STATE_NONE = 21;

    void onVoip(int state);
}
