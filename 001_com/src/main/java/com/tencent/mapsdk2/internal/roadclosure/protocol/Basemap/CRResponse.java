/*
 * Response struct for closed-road data, laid out like CRRequest: an int is_china at tag 0 and a
 * list of CRResponseCell at tag 1, both required on read. writeTo emits the same tags in the same
 * order, so the two methods must change together.
 */
package com.tencent.mapsdk2.internal.roadclosure.protocol.Basemap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CRResponse extends JceStruct {

    public int is_china = 0;
    /**
     * Null until it is filled by readFrom or by the full constructor.
     */
    public ArrayList<CRResponseCell> resCellVec = null;

    /**
     * One static list shared by all instances and holding a single default cell; in this class it
     * serves only as the element template in readFrom.
     */
    public static ArrayList<CRResponseCell> DEFAULT_CELLS = new ArrayList<>();

    // Sample element that tells the decoder the list's element type
    static {
        DEFAULT_CELLS.add(new CRResponseCell());
    }

    public CRResponse() {
    }


    @Override
    public void readFrom(JceInputStream _is) {
        this.is_china = _is.read(this.is_china, 0, true);
        this.resCellVec =
                _is.read(DEFAULT_CELLS, 1, true);
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.is_china, 0);
        _os.write(this.resCellVec, 1);
    }


    public CRResponse(int is_china, ArrayList<CRResponseCell> resCellVec) {
        this.is_china = is_china;
        this.resCellVec = resCellVec;
    }

}
