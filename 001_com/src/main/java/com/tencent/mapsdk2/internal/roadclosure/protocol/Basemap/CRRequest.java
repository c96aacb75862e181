/*
 * Request struct for closed-road data: an int is_china at tag 0 and a list of CRRequestCell at tag
 * 1. Both tags are required on read, and writeTo emits them in the same order.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CRRequest extends JceStruct {

    public int is_china = 0;
    /**
     * Null until it is set by the two-argument constructor or by readFrom.
     */
    public ArrayList<CRRequestCell> reqCellVec = null;

    /**
     * A single static list shared by every CRRequest; in this class it is used only as the
     * template for tag 1 in readFrom.
     */
    public static ArrayList<CRRequestCell> DEFAULT_CELLS = new ArrayList<>();

    // Sample element that tells the decoder the list's element type
    static {
        DEFAULT_CELLS.add(new CRRequestCell());
    }

    public CRRequest() {
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.is_china = _is.read(this.is_china, 0, true);
        this.reqCellVec =
                _is.read(DEFAULT_CELLS, 1, true);
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.is_china, 0);
        _os.write(this.reqCellVec, 1);
    }


    public CRRequest(int is_china, ArrayList<CRRequestCell> reqCellVec) {
        this.is_china = is_china;
        this.reqCellVec = reqCellVec;
    }
}
