/*
 * Holds one map point as two floats and plugs it into the JCE serialization framework: readFrom
 * and writeTo move the fields under tags 0 and 1, display and displaySimple print them, and equals
 * compares both coordinates through JceUtil. The no-argument constructor starts the point at (0,
 * 0), and both name getters return the same fixed type name.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceStruct;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

public final class RouteGuidanceMapPoint extends JceStruct implements Cloneable {
    public float pointX;
    public float pointY;

    @Override
    public Object clone() {
        Object object = null;
        try {

            // Since the class implements Cloneable, super.clone copies both floats field by field;
            // null comes back only if that call throws.
            object = super.clone();
            return object;
        } catch (CloneNotSupportedException e) {

        }
        return object;
    }

    public String getClassName() {
        return "routeguidance.RouteGuidanceMapPoint";
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Tags 0 and 1 must match those used in writeTo, or a written point would not read back
        // into the same fields.
        this.pointX = inputStream.read(this.pointX, 0, false);
        this.pointY = inputStream.read(this.pointY, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.pointX, 0);
        outputStream.write(this.pointY, 1);
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        // The labels x and y appear only in this text output; serialization uses the numeric tags
        // instead.
        displayer.display(this.pointX, "x");
        displayer.display(this.pointY, "y");
    }

    @Override
    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.pointX, true);
        displayer.displaySimple(this.pointY, false);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else {
            RouteGuidanceMapPoint point = (RouteGuidanceMapPoint) other;
            return JceUtil.equals(this.pointX, point.pointX) && JceUtil.equals(this.pointY, point.pointY);
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public RouteGuidanceMapPoint() {
        this.pointX = 0.0F;
        this.pointY = 0.0F;
    }

    public RouteGuidanceMapPoint(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    public String getFullClassName() {
        return "routeguidance.RouteGuidanceMapPoint";
    }

    public float getPointX() {
        return this.pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return this.pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }
}
