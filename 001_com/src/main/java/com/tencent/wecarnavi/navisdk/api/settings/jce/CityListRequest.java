/*
 * Carries the current position for a city list request as an optional JCE Point under tag 0. The
 * Point is left out of the output when it is null.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecar.jcepoisearch.common.Point;

public final class CityListRequest extends JceStruct {

    /**  当前点的位置 */
    public Point point = null;

    public CityListRequest() {
    }

    public CityListRequest(Point point) {
        this.point = point;
    }

    public void writeTo(JceOutputStream os) {
        if (point != null) {
            os.write(point, 0);
        }
    }

    /**
     * Passed to read as a template, so the stream knows which struct type to decode at tag 0.
     */
    static Point cache_point = new Point();

    public void readFrom(JceInputStream is) {
        point = (Point) is.read(cache_point, 0, false);
    }
}
