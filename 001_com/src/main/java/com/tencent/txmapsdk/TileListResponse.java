/*
 * Reads and writes a JCE struct that holds an integer status at tag 0 and an optional list of
 * ExtendedInfoStruct items at tag 1.
 */
package com.tencent.txmapsdk;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TileListResponse extends JceStruct {
    /**
     * Holds one empty element so the JCE reader can tell which element type to decode for tag 1,
     * and it is shared by every instance.
     */
    public static ArrayList<ExtendedInfoStruct> defaultItems;

    static {
        defaultItems = new ArrayList<>();
        ExtendedInfoStruct body = new ExtendedInfoStruct();
        defaultItems.add(body);
    }

    public int status = 0;
    public ArrayList<ExtendedInfoStruct> items = null;

    public TileListResponse() {
    }

    public TileListResponse(int status, ArrayList<ExtendedInfoStruct> items) {
        this.status = status;
        this.items = items;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        status = jceInputStream.read(status, 0, true);
        // Tag 1 is read as optional, while the status at tag 0 is required.
        items = (ArrayList<ExtendedInfoStruct>) jceInputStream.read(defaultItems, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(status, 0);
        // A null list is skipped, so tag 1 is left out of the stream rather than written.
        if (items != null) jceOutputStream.write(items, 1);
    }
}
