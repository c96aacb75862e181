/*
 * Response carrying a list of TrashTalk at JCE tag 0, left out of the output while null.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class GetTrashTalkRsp extends JceStruct {
    public ArrayList<TrashTalk> vTrashTalk = null;

    /**
     * One-element prototype naming the list's element type for the reader, shared by all
     * instances.
     */
    static ArrayList<TrashTalk> cache_vTrashTalk = new ArrayList<>();

    static {
        cache_vTrashTalk.add(new TrashTalk());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vTrashTalk != null) os.write(vTrashTalk, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        vTrashTalk = is.read(cache_vTrashTalk, 0, false);
    }
}
