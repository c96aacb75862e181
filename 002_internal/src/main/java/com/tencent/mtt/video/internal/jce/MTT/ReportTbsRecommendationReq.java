/*
 * Reports an action on a set of recommended videos: guid, qua string, action type and scene, plus
 * the list of ReportTbsRecommendationVideo entries, at Jce tags 0 to 4.
 */
package com.tencent.mtt.video.internal.jce.MTT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class ReportTbsRecommendationReq extends JceStruct {
    public String guid = "";
    public String qua = "";
    public int actionType = 0;
    public int scene = 0;
    public ArrayList<ReportTbsRecommendationVideo> videos = null;

    /**
     * Template for the list read at tag 4. The one element added in the static block names the
     * element type and is shared by every instance.
     */
    static ArrayList<ReportTbsRecommendationVideo> cache_videos = new ArrayList<>();

    static {
        cache_videos.add(new ReportTbsRecommendationVideo());
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (guid != null) os.write(guid, 0);
        if (qua != null) os.write(qua, 1);
        os.write(actionType, 2);
        os.write(scene, 3);
        if (videos != null) os.write(videos, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        guid = is.readString(0, false);
        qua = is.readString(1, false);
        actionType = is.read(actionType, 2, false);
        scene = is.read(scene, 3, false);
        videos = is.read(cache_videos, 4, false);
    }
}
