package com.tencent.map.geolocation.offline;

/**
 * Row of table tencent_location_block_info: the position of one cell of an offline block, stored
 * as "lat,lng,acc". The field names are the column names.
 */
public class TxBlockInfoDao {
    private String blockId;
    private String cellKey;
    private long freshTime;
    private String location;

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setCellKey(String cellKey) {
        this.cellKey = cellKey;
    }

    public void setFreshTime(long freshTime) {
        this.freshTime = freshTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
