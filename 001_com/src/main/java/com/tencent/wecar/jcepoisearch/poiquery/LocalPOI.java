/*
 * Describes one point of interest from a search near a location. It holds the distance from the
 * search point, name and category strings, address, position, two kinds of extension data, scores,
 * reliability values and tags. It serializes all of this to and from the JCE tagged binary format.
 * writeTo and readFrom walk the nineteen fields in the same order under tags 0 to 18, and the
 * three nested structs are decoded through shared static template objects. display prints every
 * field with its name, while displaySimple prints only the values, in the same order.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class LocalPOI extends JceStruct implements Cloneable {

    public String className() {
        return "poiquery.LocalPOI";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.poiquery.LocalPOI";
    }

    public LocalPOI() {
    }

    /**
     * Assigns all nineteen fields from the arguments as given. The nested Point, XPInfo and
     * NewRichInfo are kept by reference, not copied. A null string is accepted, but writeTo then
     * leaves out that field's tag.
     */
    public LocalPOI(float dist, String name, String dtype, String catalog, String uid, String addr, Point tPoint, XPInfo tXPInfo, NewRichInfo tNewRichInfo, String weight, String direction, String final_score, String catacode, int landmark_reliability_level, String street_number, String reliability, int co_type, String tag, String kind) {
        this.dist = dist;
        this.name = name;
        this.dtype = dtype;
        this.catalog = catalog;
        this.uid = uid;
        this.addr = addr;
        this.tPoint = tPoint;
        this.tXPInfo = tXPInfo;
        this.tNewRichInfo = tNewRichInfo;
        this.weight = weight;
        this.direction = direction;
        this.final_score = final_score;
        this.catacode = catacode;
        this.landmark_reliability_level = landmark_reliability_level;
        this.street_number = street_number;
        this.reliability = reliability;
        this.co_type = co_type;
        this.tag = tag;
        this.kind = kind;
    }

    /**
     * 离搜索点距离
     */
    public float dist = 0;

    public float getDist() {
        return dist;
    }

    /**
     * dist is a float, and writeTo emits it at tag 0 unconditionally, even when it is 0.
     */
    public void setDist(float dist) {
        this.dist = dist;
    }

    /**
     * POI名称
     */
    public String name = "";

    public String getName() {
        return name;
    }

    /**
     * A null name is stored as is. writeTo then omits tag 1, and display is handed null for it.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * POI类型
     */
    public String dtype = "";

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    /**
     * POI类别
     */
    public String catalog = "";

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    /**
     * POI的ID
     */
    public String uid = "";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * poi地址
     */
    public String addr = "";

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    /**
     * POI地理位置结构
     */
    public Point tPoint = null;

    /**
     * Returns the live nested Point, or null when none has been set, since the field starts as
     * null.
     */
    public Point getTPoint() {
        return tPoint;
    }

    /**
     * Keeps the reference, so later edits to the passed Point change what this POI serializes at
     * tag 6.
     */
    public void setTPoint(Point tPoint) {
        this.tPoint = tPoint;
    }

    /**
     * POI的旧版本扩展字段结构
     */
    public XPInfo tXPInfo = null;

    /**
     * Returns the nested XPInfo held at tag 7, null by default.
     */
    public XPInfo getTXPInfo() {
        return tXPInfo;
    }

    public void setTXPInfo(XPInfo tXPInfo) {
        this.tXPInfo = tXPInfo;
    }

    /**
     * POI的新版扩展字段
     */
    public NewRichInfo tNewRichInfo = null;

    /**
     * Returns the nested NewRichInfo held at tag 8, null by default.
     */
    public NewRichInfo getTNewRichInfo() {
        return tNewRichInfo;
    }

    /**
     * Like the other struct setters, this stores the reference without copying it.
     */
    public void setTNewRichInfo(NewRichInfo tNewRichInfo) {
        this.tNewRichInfo = tNewRichInfo;
    }

    /**
     * poi权重
     */
    public String weight = "";

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * poi方向
     */
    public String direction = "";

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * poi得分
     */
    public String final_score = "";

    public String getFinal_score() {
        return final_score;
    }

    public void setFinal_score(String final_score) {
        this.final_score = final_score;
    }

    /**
     * poi大类
     */
    public String catacode = "";

    public String getCatacode() {
        return catacode;
    }

    public void setCatacode(String catacode) {
        this.catacode = catacode;
    }

    /**
     * 地标可信度
     */
    public int landmark_reliability_level = 0;

    public int getLandmark_reliability_level() {
        return landmark_reliability_level;
    }

    /**
     * An int, so unlike the string fields it can never be absent from the output. writeTo always
     * writes it at tag 13.
     */
    public void setLandmark_reliability_level(int landmark_reliability_level) {
        this.landmark_reliability_level = landmark_reliability_level;
    }

    /**
     * 门牌号
     */
    public String street_number = "";

    public String getStreet_number() {
        return street_number;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    /**
     * 可信度
     */
    public String reliability = "";

    public String getReliability() {
        return reliability;
    }

    public void setReliability(String reliability) {
        this.reliability = reliability;
    }

    /**
     * Has no descriptive comment. It is written unconditionally at tag 16, read back as an
     * optional int, and is 0 unless set.
     */
    public int co_type = 0;

    public int getCo_type() {
        return co_type;
    }

    public void setCo_type(int co_type) {
        this.co_type = co_type;
    }

    /**
     * poi分类标签
     */
    public String tag = "";

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * POI所属行业分类
     */
    public String kind = "";

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        LocalPOI other = (LocalPOI) o;
        // Compares all nineteen fields in tag order through JceUtil.equals. The nested structs at
        // tags 6 to 8 are compared through its object overload.
        return JceUtil.equals(this.dist, other.dist)
                && JceUtil.equals(this.name, other.name)
                && JceUtil.equals(this.dtype, other.dtype)
                && JceUtil.equals(this.catalog, other.catalog)
                && JceUtil.equals(this.uid, other.uid)
                && JceUtil.equals(this.addr, other.addr)
                && JceUtil.equals(this.tPoint, other.tPoint)
                && JceUtil.equals(this.tXPInfo, other.tXPInfo)
                && JceUtil.equals(this.tNewRichInfo, other.tNewRichInfo)
                && JceUtil.equals(this.weight, other.weight)
                && JceUtil.equals(this.direction, other.direction)
                && JceUtil.equals(this.final_score, other.final_score)
                && JceUtil.equals(this.catacode, other.catacode)
                && JceUtil.equals(this.landmark_reliability_level, other.landmark_reliability_level)
                && JceUtil.equals(this.street_number, other.street_number)
                && JceUtil.equals(this.reliability, other.reliability)
                && JceUtil.equals(this.co_type, other.co_type)
                && JceUtil.equals(this.tag, other.tag)
                && JceUtil.equals(this.kind, other.kind);
    }

    @Override
    public int hashCode() {
        // Throws and catches its own exception, printing the stack trace, then returns 0. Every
        // LocalPOI therefore hashes to the same value.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The copy is shallow, so the clone shares tPoint, tXPInfo and tNewRichInfo with this
            // instance. The string fields are immutable and can be shared without effect.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // dist goes first and is always written. Each reference field after it is skipped when
        // null, which leaves its tag absent from the stream.
        _os.write(this.dist, 0);
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        if (null != this.dtype) {
            _os.write(this.dtype, 2);
        }
        if (null != this.catalog) {
            _os.write(this.catalog, 3);
        }
        if (null != this.uid) {
            _os.write(this.uid, 4);
        }
        if (null != this.addr) {
            _os.write(this.addr, 5);
        }
        // The three nested structs are written as embedded JCE structs under tags 6, 7 and 8, each
        // one encoded by its own writeTo.
        if (null != this.tPoint) {
            _os.write(this.tPoint, 6);
        }
        if (null != this.tXPInfo) {
            _os.write(this.tXPInfo, 7);
        }
        if (null != this.tNewRichInfo) {
            _os.write(this.tNewRichInfo, 8);
        }
        if (null != this.weight) {
            _os.write(this.weight, 9);
        }
        if (null != this.direction) {
            _os.write(this.direction, 10);
        }
        if (null != this.final_score) {
            _os.write(this.final_score, 11);
        }
        if (null != this.catacode) {
            _os.write(this.catacode, 12);
        }
        // The int fields at tags 13 and 16 have no null check, so they are present in every
        // encoded LocalPOI.
        _os.write(this.landmark_reliability_level, 13);
        if (null != this.street_number) {
            _os.write(this.street_number, 14);
        }
        if (null != this.reliability) {
            _os.write(this.reliability, 15);
        }
        _os.write(this.co_type, 16);
        if (null != this.tag) {
            _os.write(this.tag, 17);
        }
        if (null != this.kind) {
            _os.write(this.kind, 18);
        }
    }

    /**
     * Shared templates that readFrom passes for tags 6 to 8. The reader uses each one to know
     * which struct type to decode, so these fields must keep their exact types.
     */
    static Point cache_tPoint = new Point();
    static XPInfo cache_tXPInfo = new XPInfo();
    static NewRichInfo cache_tNewRichInfo = new NewRichInfo();

    @Override
    public void readFrom(JceInputStream _is) {
        // The reads follow writeTo's ascending tag order, and each passes false for required, so a
        // missing tag does not stop the decode.
        this.dist = _is.read(this.dist, 0, false);

        this.name = _is.readString(1, false);

        this.dtype = _is.readString(2, false);

        this.catalog = _is.readString(3, false);

        this.uid = _is.readString(4, false);

        this.addr = _is.readString(5, false);

        // The struct read is typed to JceStruct, so the result is cast back to Point. The casts at
        // tags 7 and 8 do the same for XPInfo and NewRichInfo.
        this.tPoint = (Point) _is.read(cache_tPoint, 6, false);

        this.tXPInfo = (XPInfo) _is.read(cache_tXPInfo, 7, false);

        this.tNewRichInfo = (NewRichInfo) _is.read(cache_tNewRichInfo, 8, false);

        this.weight = _is.readString(9, false);

        this.direction = _is.readString(10, false);

        this.final_score = _is.readString(11, false);

        this.catacode = _is.readString(12, false);

        // Primitive reads take the field's current value as the default argument, which is 0 on a
        // fresh instance.
        this.landmark_reliability_level = _is.read(this.landmark_reliability_level, 13, false);

        this.street_number = _is.readString(14, false);

        this.reliability = _is.readString(15, false);

        this.co_type = _is.read(this.co_type, 16, false);

        this.tag = _is.readString(17, false);

        this.kind = _is.readString(18, false);
    }

    @Override
    public void display(StringBuilder sb, int _level) {
        // Writes each field with its name label at the given indent level, following the tag
        // order, so the output lines up with the wire layout.
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        _ds.display(this.dist, "dist");
        _ds.display(this.name, "name");
        _ds.display(this.dtype, "dtype");
        _ds.display(this.catalog, "catalog");
        _ds.display(this.uid, "uid");
        _ds.display(this.addr, "addr");
        _ds.display(this.tPoint, "tPoint");
        _ds.display(this.tXPInfo, "tXPInfo");
        _ds.display(this.tNewRichInfo, "tNewRichInfo");
        _ds.display(this.weight, "weight");
        _ds.display(this.direction, "direction");
        _ds.display(this.final_score, "final_score");
        _ds.display(this.catacode, "catacode");
        _ds.display(this.landmark_reliability_level, "landmark_reliability_level");
        _ds.display(this.street_number, "street_number");
        _ds.display(this.reliability, "reliability");
        _ds.display(this.co_type, "co_type");
        _ds.display(this.tag, "tag");
        _ds.display(this.kind, "kind");
    }

    @Override
    public void displaySimple(StringBuilder sb, int _level) {
        JceDisplayer _ds = new JceDisplayer(sb, _level);
        // Prints values only, without names. Every field except kind passes true, and kind passes
        // false so that no separator follows the last value.
        _ds.displaySimple(this.dist, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.dtype, true);
        _ds.displaySimple(this.catalog, true);
        _ds.displaySimple(this.uid, true);
        _ds.displaySimple(this.addr, true);
        _ds.displaySimple(this.tPoint, true);
        _ds.displaySimple(this.tXPInfo, true);
        _ds.displaySimple(this.tNewRichInfo, true);
        _ds.displaySimple(this.weight, true);
        _ds.displaySimple(this.direction, true);
        _ds.displaySimple(this.final_score, true);
        _ds.displaySimple(this.catacode, true);
        _ds.displaySimple(this.landmark_reliability_level, true);
        _ds.displaySimple(this.street_number, true);
        _ds.displaySimple(this.reliability, true);
        _ds.displaySimple(this.co_type, true);
        _ds.displaySimple(this.tag, true);
        _ds.displaySimple(this.kind, false);
    }

}
