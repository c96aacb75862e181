/*
 * Decodes a little-endian lane-match record: an 8-byte timestamp and two lane bytes, read
 * unconditionally. Depending on the buffer's total limit, two further blocks are then copied into
 * an EhpDebugInfo: position and status fields, and six ints.
 */
package com.tencent.naviadapter.xdomain.jianghuai;

import com.tencent.navicommon.service.adapter.bean.EhpDebugInfo;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MatchedLaneInfo implements Serializable {
    
    public long timestamp;
    public byte laneSeq;
    public byte laneSeqConf;

    public EhpDebugInfo ehpinfo;

    public MatchedLaneInfo(ByteBuffer dataBuf){
        ByteBuffer b=dataBuf.order(ByteOrder.LITTLE_ENDIAN);

        timestamp = b.getLong();
        laneSeq = b.get();
        laneSeqConf = b.get();

        ehpinfo = new EhpDebugInfo();
        // This block reads 34 bytes (two bytes, a float, two doubles, a long, four bytes). When
        // the limit is under 52, ehpinfo exists but none of these fields are set here.
        if (b.limit()>=52){ // 如果 只有收到长度不够完整的数据，则认为无效
            ehpinfo.timestamp = timestamp;
            ehpinfo.locFailsafe = b.get();
            ehpinfo.reserved = b.get();
            ehpinfo.heading = b.getFloat();
            ehpinfo.lontitue = b.getDouble();
            ehpinfo.latitue = b.getDouble();
            ehpinfo.laneId = b.getLong();
            ehpinfo.naviState = b.get();
            ehpinfo.sameVersion = b.get();
            ehpinfo.ehpStatus = b.get();
            ehpinfo.padding2 = b.get();
        }
        // Only a limit of exactly 76 reads the six extra ints. 76 also passes the earlier test, so
        // both blocks run.
        if (b.limit()==76){
            ehpinfo.posInterval = b.getInt();
            ehpinfo.ehpInterval = b.getInt();
            ehpinfo.geofenceStatus = b.getInt();
            ehpinfo.geofenceType = b.getInt();
            ehpinfo.geofenceDistance = b.getInt();
            ehpinfo.padding3 = b.getInt();
        }
    }
}
