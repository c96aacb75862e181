package com.tencent.map.geolocation.offline;

/**
 * Row of table tencent_location_block_id: a downloaded offline block and when it was fetched.
 * The field names are the column names.
 */
public class TxBlockIDDao {
    private String blockId;
    private long freshTime;

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setFreshTime(long freshTime) {
        this.freshTime = freshTime;
    }
}
