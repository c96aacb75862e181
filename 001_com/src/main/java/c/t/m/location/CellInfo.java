/*
 * Snapshot of the cells the telephony service reports, built by from(): each LTE, WCDMA or GSM
 * platform record is converted into this class, the first registered one becomes the serving cell,
 * and the rest are attached to it as neighbours. Other radio types are skipped. Every instance
 * stamps its creation time, and isValid tells whether the identity fields look usable.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell the device sees: the serving cell with its neighbours, as the telephony service reports
 * them.
 */
public class CellInfo {
    public enum CellType {
        UNKNOWN, GSM, CDMA, WCDMA, LTE, NR
    }

    public int mcc;
    public int mnc;
    public int lac;
    public long cid;
    public int rss;
    public int reserved1;
    public int reserved2;
    public int pci;
    public int sinr;
    public int rsrp;
    public int rfcn;
    public int rsrq;
    public CellType cellType = CellType.UNKNOWN;
    /**
     * 1 when read from the telephony service.
     */
    public int src;
    /**
     * Set when the object is created, which in from() is the moment of conversion, not the time
     * the platform measured the cell.
     */
    public long timestamp = System.currentTimeMillis();
    private final List<CellInfo> neighbors = new ArrayList<>();

    public long getTimestamp() {
        return timestamp;
    }

    public List<CellInfo> getNeighbors() {
        return neighbors;
    }

    /**
     * A cell with a country code, a network code and a positive cell id.
     */
    public boolean isValid() {
        // Example: mcc 200, mnc 0, cid 12345 passes; cid Integer.MAX_VALUE, which the platform
        // uses for an unavailable identity, fails, as does an mcc of 1000 or more.
        return mcc > 0 && mcc < 1000 && mnc >= 0 && mnc < 1000 && cid > 0 && cid != Integer.MAX_VALUE;
    }

    /**
     * The serving cell with its neighbours; an empty cell when the telephony service gives none.
     */
    @SuppressLint("MissingPermission")
    public static CellInfo from(Context context) {
        CellInfo serving = null;
        List<CellInfo> others = new ArrayList<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getAllCellInfo can return null, and can throw when location permission is missing;
            // the catch below turns either case into an empty result.
            List<android.telephony.CellInfo> infos = tm == null ? null : tm.getAllCellInfo();
            if (infos != null) {
                for (android.telephony.CellInfo info : infos) {
                    CellInfo cell = convert(info);
                    if (cell == null) {
                        continue;
                    }
                    // Only the first registered cell becomes serving; any further registered cell
                    // is stored as a neighbour.
                    if (info.isRegistered() && serving == null) {
                        serving = cell;
                    } else {
                        others.add(cell);
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error("CellInfo", "from error.", e);
        }
        // With no registered cell, an empty CellInfo, which fails isValid, still receives every
        // converted cell as a neighbour.
        if (serving == null) {
            serving = new CellInfo();
        }
        serving.neighbors.addAll(others);
        return serving;
    }

    private static CellInfo convert(android.telephony.CellInfo info) {
        CellInfo cell = new CellInfo();
        // convert marks every cell it makes with src 1; cells made any other way keep 0.
        cell.src = 1;
        if (info instanceof CellInfoLte) {
            CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
            cell.cellType = CellType.LTE;
            cell.mcc = id.getMcc();
            cell.mnc = id.getMnc();
            cell.lac = id.getTac();
            cell.cid = id.getCi();
            cell.pci = id.getPci();
            // The EARFCN getter exists only from API 24, so older devices leave rfcn at 0.
            cell.rfcn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? id.getEarfcn() : 0;
            cell.rss = ((CellInfoLte) info).getCellSignalStrength().getDbm();
            cell.rsrp = ((CellInfoLte) info).getCellSignalStrength().getRsrp();
            cell.rsrq = ((CellInfoLte) info).getCellSignalStrength().getRsrq();
            cell.sinr = ((CellInfoLte) info).getCellSignalStrength().getRssnr();
        } else if (info instanceof CellInfoWcdma) {
            CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
            cell.cellType = CellType.WCDMA;
            cell.mcc = id.getMcc();
            cell.mnc = id.getMnc();
            cell.lac = id.getLac();
            cell.cid = id.getCid();
            // For WCDMA the primary scrambling code is kept in the pci field.
            cell.pci = id.getPsc();
            cell.rss = ((CellInfoWcdma) info).getCellSignalStrength().getDbm();
        } else if (info instanceof CellInfoGsm) {
            CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
            cell.cellType = CellType.GSM;
            cell.mcc = id.getMcc();
            cell.mnc = id.getMnc();
            cell.lac = id.getLac();
            cell.cid = id.getCid();
            cell.rss = ((CellInfoGsm) info).getCellSignalStrength().getDbm();
        } else {
            // CDMA, NR and any other record type yield null and are skipped by from().
            return null;
        }
        return cell;
    }
}
