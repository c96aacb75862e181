/*
 * Describes an audio item: its type, URL, list of IPController entries, active time and per-day
 * and per-session limits. equals, hashCode and toString all read the same six fields, so equal
 * instances hash alike and print alike.
 */
package com.tencent.map.navigation.guidance.data;

import java.util.ArrayList;

public class OperationInfo {
    public String activeTime;
    public int audioType;
    public String audioUrl;
    /**
     * Starts as an empty list rather than null, but the field is public, so equals and hashCode
     * still handle a null value.
     */
    public ArrayList<IPController> ipList = new ArrayList<>();
    public int maxPerDay;
    public int maxPerSession;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OperationInfo operationInfo = (OperationInfo) obj;
        if (this.audioType != operationInfo.audioType || this.maxPerSession != operationInfo.maxPerSession || this.maxPerDay != operationInfo.maxPerDay) {
            return false;
        }
        String audioUrl = this.audioUrl;
        if (audioUrl == null ? operationInfo.audioUrl != null : !audioUrl.equals(operationInfo.audioUrl)) {
            return false;
        }
        ArrayList<IPController> ipList = this.ipList;
        // ArrayList.equals compares element by element in order using each IPController's equals,
        // so the same entries in a different order make the two objects unequal.
        if (ipList == null ? operationInfo.ipList != null : !ipList.equals(operationInfo.ipList)) {
            return false;
        }
        String activeTime = this.activeTime;
        String otherActiveTime = operationInfo.activeTime;
        return activeTime != null ? activeTime.equals(otherActiveTime) : otherActiveTime == null;
    }

    @Override
    public int hashCode() {
        int typeHash = this.audioType * 31;
        String audioUrl = this.audioUrl;
        int urlHash = (typeHash + (audioUrl != null ? audioUrl.hashCode() : 0)) * 31;
        ArrayList<IPController> ipList = this.ipList;
        int listHash = (urlHash + (ipList != null ? ipList.hashCode() : 0)) * 31;
        String activeTime = this.activeTime;
        // Fields are mixed in a different order from the one equals checks them in; only the set
        // of fields has to match for equal objects to get equal hashes.
        return ((((listHash + (activeTime != null ? activeTime.hashCode() : 0)) * 31) + this.maxPerSession) * 31) + this.maxPerDay;
    }

    @Override
    public String toString() {
        // ipList is printed through ArrayList's toString, which in turn prints each IPController
        // through its own toString.
        return "OperationInfo{audioType=" + this.audioType + ", audioUrl='" + this.audioUrl + "', ipList=" + this.ipList + ", activeTime='" + this.activeTime + "', maxPerSession=" + this.maxPerSession + ", maxPerDay=" + this.maxPerDay + '}';
    }
}
