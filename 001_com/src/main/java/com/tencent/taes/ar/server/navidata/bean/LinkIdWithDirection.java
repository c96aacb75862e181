/*
 * Pairs a link ID with a direction code for Link's adjacency lists. Constructors and setters keep
 * nothing, so both getters return 0.
 */
package com.tencent.taes.ar.server.navidata.bean;

import android.os.Parcel;

public class LinkIdWithDirection {
    public long getLinkId() {
        return 0L;
    }

    public LinkIdWithDirection(long linkId, int linkDirection){

    }

    public void setLinkId(long linkId) {
        //todo

    }

    public int getLinkDirection() {
        return 0;
    }

    public LinkIdWithDirection(Parcel in) {
        //pass
    }

    public void setLinkDirection(int linkDirection) {
        //todo
    }
}
