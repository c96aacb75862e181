/*
 * Response holding the list of LiveOfFeeds entries under JCE tag 0; the list is null until
 * readFrom fills it or a caller sets it.
 */
package com.tencent.mtt.video.internal.jce.Live;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class GetLiveFeedsResp extends JceStruct {
    public ArrayList<LiveOfFeeds> livePrograms = null;

    /**
     * One-element prototype list that tells the reader the element type at tag 0; it is shared by
     * all instances and never written.
     */
    static ArrayList<LiveOfFeeds> cache_livePrograms = new ArrayList<>();

    static {
        cache_livePrograms.add(new LiveOfFeeds());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (livePrograms != null) os.write(livePrograms, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        livePrograms = is.read(cache_livePrograms, 0, false);
    }
}
