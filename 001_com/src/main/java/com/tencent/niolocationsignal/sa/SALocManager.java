/*
 * Turns SomeIpData packets into typed sensor records: each packet's byte array goes to a shared
 * Parser, is decoded into the bean class that matches the packet's type, and is wrapped with the
 * packet's timestamp in an SAInfoBase subclass. Callers either convert one packet at a time with
 * collectData(SomeIpData) or drain the pending-packet fields in one pass with collectData(), which
 * parses each pending slot once and then empties it. getInstance hands out a single shared
 * instance, so every caller shares the parser, the last-parsed bean fields and the pending slots.
 * Nothing is logged until setMOpenLog has supplied both an enabled flag and a non-null logger.
 */
package com.tencent.niolocationsignal.sa;

import com.tencent.niolocationsignal.ILogger;
import com.tencent.niolocationsignal.bean.Collector;
import com.tencent.niolocationsignal.bean.Parser;

import java.util.ArrayList;
import java.util.Arrays;

public class SALocManager<T> extends Collector {
    private static final String TAG = "SALocManager";
    /**
     * Lazily created in getInstance; the field is volatile, so the double-checked lock never
     * publishes an instance another thread could see half-built.
     */
    private static volatile SALocManager mInstance;
    /**
     * Read on every log check; being volatile, a change made through setMOpenLog on one thread is
     * seen by threads already running collectData.
     */
    private volatile boolean mOpenLog;
    private ILogger iNioLog;
    /**
     * Most recent decoded beans: collectData(SomeIpData) leaves each one set after use, while
     * collectData() clears it again in its finally block.
     */
    private GnssLocationBean gnssData;
    private IMUDataBean imuData;
    private GsvDataBean gsvData;
    private IMURawDataBean imuRawData;
    /**
     * Pending packets, one slot per sensor kind, consumed by collectData(); a null slot is
     * skipped, and every slot that was non-null is null again once that method returns.
     */
    private SomeIpData mGnssBytes;
    private SomeIpData mIMUBytes;
    private SomeIpData mGsvBytes;
    private SomeIpData mRawIMUBytes;
    Parser parser;
    private SALocManager() {
        this.parser = new Parser();
        this.parser.setDebug(true);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a manager.
     */
    public static SALocManager getInstance() {
        if (mInstance == null) {
            synchronized (SALocManager.class) {
                if (mInstance == null) {
                    mInstance = new SALocManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Both arguments matter: every log call in this class checks mOpenLog and also that iNioLog is
     * non-null, so a null logger keeps the class silent even when the flag is true.
     */
    public void setMOpenLog(boolean mOpenLog, ILogger nioLog) {
        this.mOpenLog = mOpenLog;
        this.iNioLog = nioLog;
    }

    /*  解析后的传感器消息  */
    @Override
    public SAInfoBase collectData(SomeIpData someIpData) {
        // Stays null unless a known SA type parses, so null comes back for a null packet, for
        // ADC_* or INVALID types, and when parsing throws; the GNSS, GSV and raw IMU branches also
        // return null when the parser yields null.
        SAInfoBase sensorInfoBase = null;

        if (someIpData != null) {
            // The packet's type must be non-null, because a switch on a null enum throws
            // NullPointerException before any branch or catch is reached.
            switch (someIpData.getDataType()) {
                case SA_IMU:
                    SAIMUInfo saimuInfo = new SAIMUInfo(someIpData.getTimestamp());
                    try {
                        // Parses the whole array from offset 0 to its full length; a null array
                        // throws here, and the catch below absorbs it.
                        imuData = parser.parserObjData(someIpData.getBytes(), 0, someIpData.getBytes().length, IMUDataBean.class);
                        saimuInfo.setImuData(imuData);
                        sensorInfoBase = saimuInfo;
                    } catch (Exception e) {
                        if (mOpenLog && iNioLog != null) {
                            // Dumps every byte of the rejected packet at error level, unlike the
                            // debug level that collectData() uses for the same failure.
                            iNioLog.e(TAG, "illegal sa imu data:" + Arrays.toString(someIpData.getBytes()));
                            iNioLog.e(TAG, e.getMessage());
                        }
                    }
                    break;
                case SA_GNSS:
                    SAGnssInfo saGnssInfo = new SAGnssInfo(someIpData.getTimestamp());
                    try {
                        if (mOpenLog && iNioLog != null) {
                            // Logged before parsing, so each GNSS packet's timestamp is recorded
                            // even when its bytes then fail to parse.
                            iNioLog.i(TAG, "LossRateCheck collectData  gnssData timestamp = " + someIpData.getTimestamp());
                        }
                        gnssData = parser.parserObjData(someIpData.getBytes(), 0, someIpData.getBytes().length, GnssLocationBean.class);
                        if (gnssData != null) {
                            saGnssInfo.setGnssData(gnssData);
                            sensorInfoBase = saGnssInfo;
                        }
                    } catch (Exception e) {
                        if (mOpenLog && iNioLog != null) {
                            iNioLog.e(TAG, "illegal sa gnss data:" + Arrays.toString(someIpData.getBytes()));
                            iNioLog.e(TAG, e.getMessage());
                        }
                    }
                    break;
                case SA_GSV:
                    SAGsvInfo saGsvInfo = new SAGsvInfo(someIpData.getTimestamp());
                    try {
                        gsvData = parser.parserObjData(someIpData.getBytes(), 0, someIpData.getBytes().length, GsvDataBean.class);
                        if (gsvData != null) {
                            saGsvInfo.setGsvData(gsvData);
                            sensorInfoBase = saGsvInfo;
                        }
                    } catch (Exception e) {
                        if (mOpenLog && iNioLog != null) {
                            iNioLog.e(TAG, "illegal sa gsv data:" + Arrays.toString(someIpData.getBytes()));
                            iNioLog.e(TAG, e.getMessage());
                        }
                    }
                    break;
                case SA_RAW_IMU:
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.i(TAG, "SAInfoBase collectData SA_RAW_IMU start");
                    }
                    SARawIMUInfo raImuInfo = new SARawIMUInfo(someIpData.getTimestamp());
                    try {
                        imuRawData = parser.parserObjData(someIpData.getBytes(), 0, someIpData.getBytes().length, IMURawDataBean.class);
                        if (imuRawData != null) {
                            raImuInfo.setImuRawData(imuRawData);
                            sensorInfoBase = raImuInfo;
                        } else {
                            if (mOpenLog && iNioLog != null) {
                                iNioLog.e(TAG, "imuRawData is null");
                            }
                        }
                    } catch (Exception e) {
                        if (mOpenLog && iNioLog != null) {
                            iNioLog.e(TAG, "illegal sa imu raw data:" + Arrays.toString(someIpData.getBytes()));
                            iNioLog.e(TAG, e.getMessage());
                        }
                    }
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.i(TAG, "SAInfoBase collectData SA_RAW_IMU end");
                    }
                    break;
                default:
                    if (mOpenLog && iNioLog != null) {
                        // Reached by every ADC_* type and by INVALID, none of which this manager
                        // converts.
                        iNioLog.w(TAG, "Error data type:" + someIpData.getDataType());
                    }
                    break;
            }
        }
        return sensorInfoBase;
    }

    /*  传感器消息列表*/
    @Override
    public ArrayList<SAInfoBase> collectData() {
        // Records are appended in a fixed order (IMU, GNSS, GSV, then raw IMU), and only for slots
        // that held a packet and parsed to a non-null bean; the list is empty, never null, when
        // nothing is pending.
        ArrayList<SAInfoBase> sensorInfoArr = new ArrayList<>();

        if (mIMUBytes != null) {
            SAIMUInfo saimuInfo = new SAIMUInfo(mIMUBytes.getTimestamp());

            try {
                imuData = parser.parserObjData(mIMUBytes.getBytes(), 0, mIMUBytes.getBytes().length, IMUDataBean.class);
                if (imuData != null) {
                    saimuInfo.setImuData(imuData);
                    sensorInfoArr.add(saimuInfo);
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.d(TAG, " imuData : " + imuData.toString());
                    }
                }
            } catch (Exception e) {
                if (mOpenLog && iNioLog != null) {
                    iNioLog.d(TAG, "illegal sa imu data:" + Arrays.toString(mIMUBytes.getBytes()));
                    iNioLog.d(TAG, e.getMessage());
                }
            } finally {
                // The finally clears the slot even after a parse failure, so a malformed packet is
                // dropped rather than parsed again on the next call, and the decoded bean is not
                // kept once it sits in the returned record.
                imuData = null;
                mIMUBytes = null;
            }
        }

        // Each slot is handled on its own: every exception is caught inside that slot's try, so a
        // failure here does not stop the GSV and raw IMU blocks that follow.
        if (mGnssBytes != null) {
            SAGnssInfo saGnssInfo = new SAGnssInfo(mGnssBytes.getTimestamp());

            try {
                gnssData = parser.parserObjData(mGnssBytes.getBytes(), 0, mGnssBytes.getBytes().length, GnssLocationBean.class);
                if (gnssData != null) {
                    saGnssInfo.setGnssData(gnssData);
                    sensorInfoArr.add(saGnssInfo);
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.d(TAG, " gnssData : " + gnssData.toString());
                    }
                }
            } catch (Exception e) {
                if (mOpenLog && iNioLog != null) {
                    iNioLog.d(TAG, "illegal sa gnss data:" + Arrays.toString(mGnssBytes.getBytes()));
                    iNioLog.d(TAG, e.getMessage());
                }
            } finally {
                gnssData = null;
                mGnssBytes = null;
            }
        }

        if (mGsvBytes != null) {
            SAGsvInfo saGsvInfo = new SAGsvInfo(mGsvBytes.getTimestamp());

            try {
                gsvData = parser.parserObjData(mGsvBytes.getBytes(), 0, mGsvBytes.getBytes().length, GsvDataBean.class);
                if (gsvData != null) {
                    saGsvInfo.setGsvData(gsvData);
                    sensorInfoArr.add(saGsvInfo);
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.d(TAG, " gsvData : " + gsvData.toString());
                    }
                }
            } catch (Exception e) {
                if (mOpenLog && iNioLog != null) {
                    iNioLog.d(TAG, "illegal sa gsv data:" + Arrays.toString(mGsvBytes.getBytes()));
                    iNioLog.d(TAG, e.getMessage());
                }
            } finally {
                gsvData = null;
                mGsvBytes = null;
            }
        }

        if (mRawIMUBytes != null) {
            SARawIMUInfo saRawIMUInfo = new SARawIMUInfo(mRawIMUBytes.getTimestamp());

            try {
                imuRawData = parser.parserObjData(mRawIMUBytes.getBytes(), 0, mRawIMUBytes.getBytes().length, IMURawDataBean.class);
                if (imuRawData != null) {
                    saRawIMUInfo.setImuRawData(imuRawData);
                    sensorInfoArr.add(saRawIMUInfo);
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.d(TAG, " imuRawData : " + imuRawData.toString());
                    }
                }
            } catch (Exception e) {
                if (mOpenLog && iNioLog != null) {
                    iNioLog.d(TAG, "illegal sa imu raw data:" + Arrays.toString(mRawIMUBytes.getBytes()));
                    iNioLog.d(TAG, e.getMessage());
                }
            } finally {
                imuRawData = null;
                mRawIMUBytes = null;
            }
        }

        return sensorInfoArr;
    }
}
