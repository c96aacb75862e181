/*
 * Records one cell-network snapshot for the data bus and serializes it as UTF-8 JSON. A caller
 * passes a serving cell to update, which stamps the times and sets the changed flag by comparing
 * its cid with the static lastFingerprint. toByteArray then calls toJson, which writes the serving
 * cell and each valid neighbor through appendCell. The changed flag links the two steps: it
 * becomes the serving cell's seed field, while neighbors always get -1.
 */
package c.t.m.location;

import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.util.DateUtils;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** 基站数据*/
public class CellData extends BaseBusData {
    public long utcTime = 0; // utc time
    public long tickTime = 0; // tick time
    public CellInfo cellInfo = null;
    public boolean changed = false;

    /**
     * This is static, so it is shared across all instances. It holds the cid of the last
     * non-null serving cell passed to update.
     */
    public static long lastFingerprint;

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 33;
    }

    public void update(CellInfo cell) {
        // changed is true on the first call, for a null cell, or whenever lastFingerprint is 0;
        // otherwise it is true only when the cid differs. Example: with 1001 stored, a new cid of
        // 1001 gives false, while a new cid of 1002 gives true and stores 1002. A null cell leaves
        // lastFingerprint unchanged.
        if (lastFingerprint != 0 && cell != null) {
            long fp = cell.cid;
            changed = fp != lastFingerprint;
            lastFingerprint = fp;
        } else {
            changed = true;
            if (cell != null) {
                lastFingerprint = cell.cid;
            }
        }
        utcTime = System.currentTimeMillis();
        tickTime = DateUtils.getBootTime(TimeUnit.MILLISECONDS);
        cellInfo = cell;
    }

    @Override
    public byte[] toByteArray() {
        try {
            String result = toJson();
            if (Logger2.isEnabled()) {
                Logger2.debug("CellData", "toByteArray:" + result);
            }
            // If toJson throws, for example because update has not yet set cellInfo, the catch
            // logs it and EMPTY_BYTES is returned instead.
            return result.getBytes(StandardCharsets.UTF_8);
        } catch (Throwable t) {
            if (Logger2.isEnabled()) {
                Logger2.error("CellData", getType() + " toByteArray() error.", t);
            }
        }
        return ArrayUtils.EMPTY_BYTES;
    }

    public final String toJson() {
        int count = 0;
        // Reserves about 150 chars per cell plus 80 for the wrapper; with 2 neighbors that is 3 *
        // 150 + 80 = 530.
        int capacity = (cellInfo.getNeighbors().size() + 1) * 150 + 80; // 缓存初始大小
        StringBuilder builder = new StringBuilder(capacity);

        builder.append('{').append("\"utc\":").append(utcTime)
            .append(",\"tick\":").append(tickTime).append(",\"cells\":[");

        // add serving cell
        final long at = System.currentTimeMillis();
        if (cellInfo.isValid()) {
            // ts is the cell's age in whole seconds, measured from one shared instant for all
            // cells; a cell 2500 ms old gives 2.
            long passed = (at - cellInfo.getTimestamp()) / 1000L;
            appendCell(builder,
                cellInfo.mcc, cellInfo.mnc, cellInfo.lac, cellInfo.cid, cellInfo.rss,
                cellInfo.reserved1, cellInfo.reserved2,
                cellInfo.pci, cellInfo.sinr, cellInfo.rsrp, cellInfo.rfcn,
                cellInfo.rsrq, changed ? 1 : 0,
                cellInfo.cellType.ordinal(), passed, cellInfo.src);
            count++;
        }

        // add neighbors
        try {
            for (final CellInfo ci : cellInfo.getNeighbors()) {
                if (ci.isValid()) {
                    // count tracks whether an entry has already been written, so a comma goes
                    // before every entry except the first, whether or not the serving cell was
                    // valid.
                    if (count > 0) {
                        builder.append(',');
                    }
                    count += 1;
                    long passed = (at - ci.getTimestamp()) / 1000L;
                    appendCell(builder, ci.mcc, ci.mnc, ci.lac, ci.cid, ci.rss,
                        ci.reserved1, ci.reserved2,
                        ci.pci, ci.sinr, ci.rsrp, ci.rfcn,
                        ci.rsrq, -1, ci.cellType.ordinal(), passed, ci.src);
                }
            }
        } catch (Throwable t) {
            if (Logger2.isEnabled()) {
                Logger2.error("CellData", "add neighbor error.", t);
            }
        }

        // The array and object are closed even after a neighbor error, keeping the cells already
        // written.
        builder.append(']').append('}');
        return builder.toString();
    }

    /**
     * Writes one cell object with its keys in a fixed order; changed goes out as seed and type as
     * nty.
     */
    public final void appendCell(StringBuilder builder, int mcc, int mnc, int lac, long cid,
        int rss, int reserved1, int reserved2, int pci,
        int sinr, int rsrp, int rfcn, int rsrq,
        int changed, int type, long time, int src) {
        builder.append('{');
        builder.append("\"mcc\":")
            .append(mcc)
            .append(",\"mnc\":")
            .append(mnc)
            .append(",\"lac\":")
            .append(lac)
            .append(",\"cid\":")
            .append(cid)
            .append(",\"pci\":")
            .append(pci)
            .append(",\"sinr\":")
            .append(sinr)
            .append(",\"rsrp\":")
            .append(rsrp)
            .append(",\"rfcn\":")
            .append(rfcn)
            .append(",\"rsrq\":")
            .append(rsrq)
            .append(",\"rss\":")
            .append(rss)
            .append(",\"seed\":")
            .append(changed)
            .append(",\"nty\":")
            .append(type)
            .append(",\"ts\":")
            .append(time)
            .append(",\"src\":")
            .append(src);
        builder.append('}');
    }
}
