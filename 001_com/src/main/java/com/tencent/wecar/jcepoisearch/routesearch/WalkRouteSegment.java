/*
 * Holds one route piece under Jce tags 0 to 11 and converts it to and from that tagged form. It
 * carries an action string, two coordinate-related ints, road name, length and width, direction
 * and text strings, two optional lists and one optional SimpleXPInfo. The WalkTip type that
 * follows in this package is the element type of the list under tag 7, and Light is the element
 * type under tag 9. writeTo and readFrom must keep the same tag for each field. Three static
 * prototypes let readFrom build the nested struct and list types.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WalkRouteSegment extends JceStruct implements Cloneable {
    /**
     * List prototype for tag 7. Its one WalkTip element, added in the static block, sets the
     * element type.
     */
    static ArrayList<WalkTip> cache_vWalk_tips = new ArrayList<>();
    /**
     * Prototype for tag 8, which is decoded as a single struct rather than a list.
     */
    static SimpleXPInfo cache_xpinfo = new SimpleXPInfo();
    /**
     * List prototype for tag 9. Its one Light element, added in the static block, sets the element
     * type.
     */
    static ArrayList<Light> cache_vLights = new ArrayList<>();
    public String action = "";
    public int coorNum = 0;
    public int coorStart = 0;
    public String roadName = "";
    public int roadLength = 0;
    public String dir = "";
    public String textInfo = "";
    public ArrayList<WalkTip> vWalk_tips = null;
    public SimpleXPInfo xpinfo = null;
    public ArrayList<Light> vLights = null;
    public int roadWidth = 0;
    /**
     * A plain int like coorNum, coorStart, roadLength and roadWidth. writeTo sends it at tag 11 on
     * every call, so 0 is written rather than omitted.
     */
    public int end_light = 0;

    static {
        // Fills each list prototype with exactly one default element. Without it, the reader would
        // have no element type for tags 7 and 9.
        WalkTip cache_vWalk_tips_element = new WalkTip();
        cache_vWalk_tips.add(cache_vWalk_tips_element);
        Light cache_vLights_element = new Light();
        cache_vLights.add(cache_vLights_element);
    }

    public WalkRouteSegment() {
    }

    /**
     * The parameters come in the same order as the tags, 0 to 11. Strings, lists and the struct
     * are stored by reference, nulls included.
     */
    public WalkRouteSegment(String action, int coorNum, int coorStart, String roadName, int roadLength, String dir, String textInfo, ArrayList<WalkTip> vWalk_tips, SimpleXPInfo xpinfo, ArrayList<Light> vLights, int roadWidth, int end_light) {
        this.action = action;
        this.coorNum = coorNum;
        this.coorStart = coorStart;
        this.roadName = roadName;
        this.roadLength = roadLength;
        this.dir = dir;
        this.textInfo = textInfo;
        this.vWalk_tips = vWalk_tips;
        this.xpinfo = xpinfo;
        this.vLights = vLights;
        this.roadWidth = roadWidth;
        this.end_light = end_light;
    }

    public String className() {
        return "routesearch.WalkRouteSegment";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.WalkRouteSegment";
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCoorNum() {
        return this.coorNum;
    }

    public void setCoorNum(int coorNum) {
        this.coorNum = coorNum;
    }

    public int getCoorStart() {
        return this.coorStart;
    }

    public void setCoorStart(int coorStart) {
        this.coorStart = coorStart;
    }

    public String getRoadName() {
        return this.roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getRoadLength() {
        return this.roadLength;
    }

    public void setRoadLength(int roadLength) {
        this.roadLength = roadLength;
    }

    public String getDir() {
        return this.dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getTextInfo() {
        return this.textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public ArrayList<WalkTip> getVWalk_tips() {
        return this.vWalk_tips;
    }

    public void setVWalk_tips(ArrayList<WalkTip> vWalk_tips) {
        this.vWalk_tips = vWalk_tips;
    }

    public SimpleXPInfo getXpinfo() {
        return this.xpinfo;
    }

    public void setXpinfo(SimpleXPInfo xpinfo) {
        this.xpinfo = xpinfo;
    }

    public ArrayList<Light> getVLights() {
        return this.vLights;
    }

    public void setVLights(ArrayList<Light> vLights) {
        this.vLights = vLights;
    }

    public int getRoadWidth() {
        return this.roadWidth;
    }

    public void setRoadWidth(int roadWidth) {
        this.roadWidth = roadWidth;
    }

    public int getEnd_light() {
        return this.end_light;
    }

    public void setEnd_light(int end_light) {
        this.end_light = end_light;
    }

    /**
     * Compares all twelve fields through JceUtil.equals in tag order, and returns false at the
     * first field that differs.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WalkRouteSegment walkRouteSegment = (WalkRouteSegment) obj;
        return JceUtil.equals(this.action, walkRouteSegment.action) && JceUtil.equals(this.coorNum, walkRouteSegment.coorNum) && JceUtil.equals(this.coorStart, walkRouteSegment.coorStart) && JceUtil.equals(this.roadName, walkRouteSegment.roadName) && JceUtil.equals(this.roadLength, walkRouteSegment.roadLength) && JceUtil.equals(this.dir, walkRouteSegment.dir) && JceUtil.equals(this.textInfo, walkRouteSegment.textInfo) && JceUtil.equals(this.vWalk_tips, walkRouteSegment.vWalk_tips) && JceUtil.equals(this.xpinfo, walkRouteSegment.xpinfo) && JceUtil.equals(this.vLights, walkRouteSegment.vLights) && JceUtil.equals(this.roadWidth, walkRouteSegment.roadWidth) && JceUtil.equals(this.end_light, walkRouteSegment.end_light);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Writes the tags in ascending order. For example, a new segment with only action set writes
     * tag 0, writes the ints 0 at tags 1, 2 and 4, and writes empty strings at 3, 5 and 6. It
     * skips tags 7, 8 and 9 because those fields are still null, then writes tags 10 and 11.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.action != null) {
            jceOutputStream.write(this.action, 0);
        }
        jceOutputStream.write(this.coorNum, 1);
        jceOutputStream.write(this.coorStart, 2);
        if (this.roadName != null) {
            jceOutputStream.write(this.roadName, 3);
        }
        jceOutputStream.write(this.roadLength, 4);
        if (this.dir != null) {
            jceOutputStream.write(this.dir, 5);
        }
        if (this.textInfo != null) {
            jceOutputStream.write(this.textInfo, 6);
        }
        if (this.vWalk_tips != null) {
            jceOutputStream.write(this.vWalk_tips, 7);
        }
        if (this.xpinfo != null) {
            jceOutputStream.write(this.xpinfo, 8);
        }
        if (this.vLights != null) {
            jceOutputStream.write(this.vLights, 9);
        }
        jceOutputStream.write(this.roadWidth, 10);
        jceOutputStream.write(this.end_light, 11);
    }

    /**
     * All tags are optional. Each int read passes its current value as the fallback, so an absent
     * tag leaves the field unchanged. The lists and xpinfo are built from the static prototypes.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.action = jceInputStream.readString(0, false);
        this.coorNum = jceInputStream.read(this.coorNum, 1, false);
        this.coorStart = jceInputStream.read(this.coorStart, 2, false);
        this.roadName = jceInputStream.readString(3, false);
        this.roadLength = jceInputStream.read(this.roadLength, 4, false);
        this.dir = jceInputStream.readString(5, false);
        this.textInfo = jceInputStream.readString(6, false);
        // Raw ArrayList casts, here and for vLights at tag 9: the element type comes from the
        // prototype list, WalkTip here and Light there.
        this.vWalk_tips = (ArrayList) jceInputStream.read(cache_vWalk_tips, 7, false);
        this.xpinfo = (SimpleXPInfo) jceInputStream.read(cache_xpinfo, 8, false);
        this.vLights = (ArrayList) jceInputStream.read(cache_vLights, 9, false);
        this.roadWidth = jceInputStream.read(this.roadWidth, 10, false);
        this.end_light = jceInputStream.read(this.end_light, 11, false);
    }

    /**
     * Appends every field with its name as a label, at indent level i, in tag order.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.action, "action");
        jceDisplayer.display(this.coorNum, "coorNum");
        jceDisplayer.display(this.coorStart, "coorStart");
        jceDisplayer.display(this.roadName, "roadName");
        jceDisplayer.display(this.roadLength, "roadLength");
        jceDisplayer.display(this.dir, "dir");
        jceDisplayer.display(this.textInfo, "textInfo");
        jceDisplayer.display(this.vWalk_tips, "vWalk_tips");
        jceDisplayer.display(this.xpinfo, "xpinfo");
        jceDisplayer.display(this.vLights, "vLights");
        jceDisplayer.display(this.roadWidth, "roadWidth");
        jceDisplayer.display(this.end_light, "end_light");
    }

    /**
     * Unlabelled output in tag order. Only end_light, the last field, passes false, so no
     * separator trails the output.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.action, true);
        jceDisplayer.displaySimple(this.coorNum, true);
        jceDisplayer.displaySimple(this.coorStart, true);
        jceDisplayer.displaySimple(this.roadName, true);
        jceDisplayer.displaySimple(this.roadLength, true);
        jceDisplayer.displaySimple(this.dir, true);
        jceDisplayer.displaySimple(this.textInfo, true);
        jceDisplayer.displaySimple(this.vWalk_tips, true);
        jceDisplayer.displaySimple(this.xpinfo, true);
        jceDisplayer.displaySimple(this.vLights, true);
        jceDisplayer.displaySimple(this.roadWidth, true);
        jceDisplayer.displaySimple(this.end_light, false);
    }
}
