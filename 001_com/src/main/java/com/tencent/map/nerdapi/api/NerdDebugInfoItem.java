/*
 * One debug entry with a type, a position and a message; toString puts quotes only around msg, so
 * a null message prints as 'null'.
 */
package com.tencent.map.nerdapi.api;

import com.tencent.pangu.mapbase.common.GeoCoordinateZ;

public class NerdDebugInfoItem {
    public String msg;
    public GeoCoordinateZ pos;
    public int type;

    @Override
    public String toString() {
        return "NerdDebugInfoItem{type=" + this.type + ", pos=" + this.pos + ", msg='" + this.msg + '\'' + '}';
    }
}
