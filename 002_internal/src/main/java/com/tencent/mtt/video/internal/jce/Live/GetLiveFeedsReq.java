/*
 * Request body with an int start, an int limit and a tag string, serialized as JCE fields 0, 1 and
 * 2.
 */
package com.tencent.mtt.video.internal.jce.Live;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetLiveFeedsReq extends JceStruct {
    public int start = 0;
    public int limit = 0;
    public String tag = "";

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(start, 0);
        os.write(limit, 1);
        // A null tag is left off the output instead of being written; the two ints are always
        // written, zero included.
        if (tag != null) os.write(tag, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        start = is.read(start, 0, false);
        limit = is.read(limit, 1, false);
        tag = is.readString(2, false);
    }
}
