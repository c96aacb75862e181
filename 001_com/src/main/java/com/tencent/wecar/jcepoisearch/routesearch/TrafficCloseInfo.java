/*
 * Holds road-closure data for a route: a text to show and a list of TrafficCloseSegment entries,
 * encoded under JCE tags 0 and 1. Either field is skipped on write when null. readFrom restores
 * the text and decodes the list through a static one-element TrafficCloseSegment prototype that
 * identifies the element type. The tag numbers in writeTo and readFrom must match for the two
 * sides to agree.
 */
package com.tencent.wecar.jcepoisearch.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 封路信息
 */
public final class TrafficCloseInfo extends JceStruct implements Cloneable {
    /**
     * 显示文字
     */
    public String display_text = "";

    /**
     * 封路信息结构数组
     */
    public ArrayList<TrafficCloseSegment> segments = null;

    public String className() {
        return "routesearch.TrafficCloseInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.routesearch.TrafficCloseInfo";
    }

    public TrafficCloseInfo() {
    }

    /**
     * Keeps the given list by reference; a null display_text here means writeTo omits tag 0.
     */
    public TrafficCloseInfo(String display_text, ArrayList<TrafficCloseSegment> segments) {
        this.display_text = display_text;
        this.segments = segments;
    }

    /**
     * getDisplay_text
     * <p>
     * 显示文字
     *
     * @return String
     */
    public String getDisplay_text() {
        return display_text;
    }

    /**
     * setDisplay_text
     * <p>
     * 显示文字
     *
     * @param display_text
     */
    public void setDisplay_text(String display_text) {
        this.display_text = display_text;
    }

    /**
     * getSegments
     * <p>
     * 封路信息结构数组
     *
     * @return ArrayList<TrafficCloseSegment>
     */
    public ArrayList<TrafficCloseSegment> getSegments() {
        return segments;
    }

    /**
     * setSegments
     * <p>
     * 封路信息结构数组
     *
     * @param segments
     */
    public void setSegments(ArrayList<TrafficCloseSegment> segments) {
        this.segments = segments;
    }

    /**
     * Compares the text and the segment list through JceUtil.equals. The argument is cast
     * directly, so it must be a TrafficCloseInfo or null.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        TrafficCloseInfo t = (TrafficCloseInfo) o;
        return (JceUtil.equals(this.display_text, t.display_text) && JceUtil.equals(this.segments, t.segments));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * display_text starts as "", so tag 0 is written unless the text was explicitly set to null.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.display_text) {
            _os.write(this.display_text, 0);
        }

        // A null segment list is left out of the output, so the decoder sees tag 1 as absent.
        if (null != this.segments) {
            _os.write(this.segments, 1);
        }

    }

    /**
     * A single default TrafficCloseSegment tells the stream which struct type to build for each
     * element of tag 1.
     */
    static ArrayList<TrafficCloseSegment> cache_segments = new ArrayList<TrafficCloseSegment>();

    static {
        TrafficCloseSegment var_cache_segments0 = new TrafficCloseSegment();
        cache_segments.add(var_cache_segments0);
    }

    /**
     * Both tags are optional (false), so a message carrying only the text or only the list still
     * decodes.
     */
    public void readFrom(JceInputStream _is) {
        this.display_text = _is.readString(0, false);
        this.segments = _is.read(cache_segments, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.display_text, "display_text");
        _ds.display(this.segments, "segments");
    }

    /**
     * The text passes true and the last field, segments, passes false; a new field must keep the
     * last-field-false pattern.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.display_text, true);
        _ds.displaySimple(this.segments, false);
    }

}
