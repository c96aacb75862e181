/*
 * Describes the extent of a driving restriction as a JCE struct. featureId is under tag 0,
 * featureType under tag 1, a list of area ids under tag 2 and a list of road names under tag 3.
 * The list fields are left out of the output when null, and every tag is optional when read.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DiffLimitFeature extends JceStruct {

    /**
     * 按照区域限行
     */
    public static final int FEATURE_TYPE_AREAS = 0;

    /**
     * 按照道路限行
     */
    public static final int FEATURE_TYPE_LINES = 1;

    /**
     * 区域和道路都包含
     */
    public static final int FEATURE_TYPE_ALL = 2;

    /**  区域限行--多边形数据ID、道路限行--道路名 */
    public String featureId = "";

    /** 范围类型 */
    public int featureType = 0;

    /** 按照区域限行 */
    public ArrayList<String> areas = null;

    /** 按照道路限行 */
    public ArrayList<String> lines = null;

    public DiffLimitFeature() {
    }

    public DiffLimitFeature(String featureId, int featureType, ArrayList<String> areas, ArrayList<String> lines) {
        this.featureId = featureId;
        this.featureType = featureType;
        this.areas = areas;
        this.lines = lines;
    }

    /**
     * featureType is always written. The id and the two lists are written only when they are not
     * null.
     */
    public void writeTo(JceOutputStream os) {
        if (featureId != null) {
            os.write(featureId, 0);
        }
        os.write(featureType, 1);
        if (areas != null) {
            os.write(areas, 2);
        }
        if (lines != null) {
            os.write(lines, 3);
        }
    }

    static int cache_featureType = 0;
    static ArrayList<String> cache_areas = new ArrayList<String>();
    static ArrayList<String> cache_lines;

    static {
        cache_areas.add("");
        cache_lines = new ArrayList<String>();
        cache_lines.add("");
    }

    public void readFrom(JceInputStream is) {
        featureId = is.readString(0, false);
        // The current value is passed as the default, so a missing tag 1 keeps featureType as it
        // was, which is 0 for a new instance.
        featureType = is.read(featureType, 1, false);
        areas = is.read(cache_areas, 2, false);
        lines = is.read(cache_lines, 3, false);
    }
}
