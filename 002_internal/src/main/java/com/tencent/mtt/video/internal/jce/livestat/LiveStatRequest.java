/*
 * Wraps one LiveStatData at Jce tag 0 as the request body. It is skipped on write when null, and
 * on read it goes through the shared template cache_stData and is cast back to LiveStatData.
 */
package com.tencent.mtt.video.internal.jce.livestat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveStatRequest extends JceStruct {
    public LiveStatData stData = null;

    static LiveStatData cache_stData = new LiveStatData();

    @Override
    public void writeTo(JceOutputStream os) {
        if (stData != null) os.write(stData, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        stData = (LiveStatData) is.read(cache_stData, 0, false);
    }
}
