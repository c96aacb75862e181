/*
 * One live-feed entry: seven strings and two ints serialized as JCE tags 0 to 8 in declaration
 * order, each read back from the same tag.
 */
package com.tencent.mtt.video.internal.jce.Live;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveOfFeeds extends JceStruct {
    public String liveId = "";
    public String anchorName = "";
    public String title = "";
    public String coverImageUrl = "";
    public int viewCount = 0;
    public String cpWebUrl = "";
    public String src = "";
    public String gameName = "";
    public int type = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        // Null strings are skipped, so a reader sees that tag as absent; viewCount and type are
        // always written.
        if (liveId != null) os.write(liveId, 0);
        if (anchorName != null) os.write(anchorName, 1);
        if (title != null) os.write(title, 2);
        if (coverImageUrl != null) os.write(coverImageUrl, 3);
        os.write(viewCount, 4);
        if (cpWebUrl != null) os.write(cpWebUrl, 5);
        if (src != null) os.write(src, 6);
        if (gameName != null) os.write(gameName, 7);
        os.write(type, 8);
    }

    @Override
    public void readFrom(JceInputStream is) {
        liveId = is.readString(0, false);
        anchorName = is.readString(1, false);
        title = is.readString(2, false);
        coverImageUrl = is.readString(3, false);
        // Int reads pass the current value as the default, so a missing tag keeps the field's
        // present value, 0 on a fresh object.
        viewCount = is.read(viewCount, 4, false);
        cpWebUrl = is.readString(5, false);
        src = is.readString(6, false);
        gameName = is.readString(7, false);
        type = is.read(type, 8, false);
    }
}
