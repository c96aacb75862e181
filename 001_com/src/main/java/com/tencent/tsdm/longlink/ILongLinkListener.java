/*
 * Callback that gets each downstream message whose cmd it was registered for.
 */
package com.tencent.tsdm.longlink;

import com.tencent.tsdm.common.LongConnDownstream;

public abstract class ILongLinkListener {
    public abstract void onMessageReceive(LongConnDownstream longConnDownstream);
}
