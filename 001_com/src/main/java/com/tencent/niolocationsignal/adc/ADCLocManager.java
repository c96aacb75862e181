/*
 * Turns SomeIP byte payloads for three ADC streams (GNSS, GSV and IMU) into timestamped info
 * objects by parsing them with one shared Parser. There are two paths. In the queue path, the
 * worker thread inherited from Collector calls collectData(SomeIpData) for each queued item and
 * dispatches on its data type. In the polling path, the three setters store the latest payloads
 * and collectData() parses and clears them. The bean fields act as scratch space for both paths,
 * and setLogConfig controls all error and info logging.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.ILogger;
import com.tencent.niolocationsignal.bean.Collector;
import com.tencent.niolocationsignal.bean.Parser;
import com.tencent.niolocationsignal.sa.SomeIpData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extending Collector means every construction, including the singleton's, starts a worker thread
 * that feeds queued items to collectData(SomeIpData).
 */
public class ADCLocManager<T> extends Collector {

    private static final String TAG = "AdcLocManager";
    private ADCGNSSBean mGnssBean;
    /**
     * The three payload fields hold the most recent SomeIpData per stream until collectData()
     * consumes them; a newer set call replaces an unconsumed older one.
     */
    private SomeIpData mGnssBytes;
    private ADCGSVBean mGsvBean;
    private SomeIpData mGsvBytes;
    private SomeIpData mIMUBytes;
    private ADCIMUBean mImuBean;
    ILogger iNioLog;
    /**
     * The flag is volatile so a setLogConfig call from another thread is seen by the worker
     * thread; every log call also requires iNioLog to be non-null.
     */
    private volatile boolean mOpenLog;

    private Parser mParser = new Parser();
    private static volatile ADCLocManager mInstance = null;

    /**
     * Lazy double-checked singleton. mInstance is volatile, so the second null check under the
     * class lock keeps a single instance per caller race, and no thread sees it half-built.
     */
    public static ADCLocManager getInstance() {
        if (mInstance == null) {
            synchronized (ADCLocManager.class) {
                if (mInstance == null) {
                    mInstance = new ADCLocManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The constructor is public, so instances besides the singleton can be made, each with its own
     * Collector worker thread.
     */
    public ADCLocManager() {
        mParser.setDebug(true);
    }

    public void setGnssData(SomeIpData someIpGnssData) {
        this.mGnssBytes = someIpGnssData;
    }

    public void setGsvData(SomeIpData someIpGsvData) {
        this.mGsvBytes = someIpGsvData;
    }

    public void setImuData(SomeIpData someIpIMUData) {
        this.mIMUBytes = someIpIMUData;
    }

    @Override
    public ADCInfoBase collectData(SomeIpData someIpData) {
        if (someIpData == null) {
            return null;
        }
        ADCInfoBase adcInfoBase = null;
        switch (someIpData.getDataType()) {
            case ADC_GNSS:
                // The info object takes the payload's timestamp before parsing and is discarded if
                // parsing fails.
                ADCGnssInfo adcGnssInfo = new ADCGnssInfo(someIpData.getTimestamp());
                try {
                    // The whole byte array, from offset 0 to its length, is parsed into one
                    // ADCGNSSBean; any exception logs the raw bytes and the message, then returns
                    // null.
                    mGnssBean = mParser.parserObjData(someIpData.getBytes(), 0, someIpData.getBytes().length, ADCGNSSBean.class);
                } catch (Exception e) {
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.e(TAG, "illegal adc gnss data:" + Arrays.toString(someIpData.getBytes()));
                        iNioLog.e(TAG, e.getMessage());
                    }
                    return null;
                }
                if (mGnssBean == null) {
                    return null;
                }
                adcGnssInfo.setGnssData(mGnssBean);

                adcInfoBase = adcGnssInfo;
                break;
            case ADC_GSV:
                ADCGsvInfo adcGsvInfo = new ADCGsvInfo(someIpData.getTimestamp());
                try {
                    mGsvBean = mParser.parserObjData(someIpData.getBytes(), 0, someIpData.getBytes().length, ADCGSVBean.class);
                } catch (Exception e) {
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.e(TAG, "illegal sa gsv data:" + Arrays.toString(someIpData.getBytes()));
                        iNioLog.e(TAG, e.getMessage());
                    }
                    return null;
                }
                if (mGsvBean == null) {
                    return null;
                }
                adcGsvInfo.setGsvData(mGsvBean);

                adcInfoBase = adcGsvInfo;
                break;
            // The parsed IMU bean is logged and returned in an ADCIMUInfo.
            case ADC_IMU:
                ADCIMUInfo adcimuInfo = new ADCIMUInfo(someIpData.getTimestamp());
                try {
                    mImuBean = mParser.parserObjData(someIpData.getBytes(), 0, someIpData.getBytes().length, ADCIMUBean.class);
                } catch (Exception e) {
                    if (mOpenLog && iNioLog != null) {
                        iNioLog.e(TAG, "illegal adc imu data:" + Arrays.toString(someIpData.getBytes()));
                        iNioLog.e(TAG, e.getMessage());
                    }
                    return null;
                }
                if (mImuBean == null) {
                    return null;
                }
                if (mOpenLog && iNioLog != null) {
                    iNioLog.i(TAG, mImuBean.toString());
                }
                adcimuInfo.setImuData(mImuBean);

                adcInfoBase = adcimuInfo;
                break;
            // An unrecognised type only logs a warning, and adcInfoBase stays null, so null is
            // returned.
            default:
                if (mOpenLog && iNioLog != null) {
                    iNioLog.w(TAG, "Error data type:" + someIpData.getDataType());
                }
                break;
        }
        return adcInfoBase;
    }

    @Override
    public ArrayList<ADCInfoBase> collectData() {
        ArrayList<ADCInfoBase> locList = new ArrayList<>();
        if (mIMUBytes != null) {
            ADCInfoBase adcimuInfo = new ADCIMUInfo(mIMUBytes.getTimestamp());
            try {
                mImuBean = mParser.parserObjData(mIMUBytes.getBytes(), 0, mIMUBytes.getBytes().length, ADCIMUBean.class);
                // Like GNSS and GSV, the entry is added only for a non-null bean.
                if (mImuBean != null) {
                    adcimuInfo.setImuData(mImuBean);
                    locList.add(adcimuInfo);
                }
            } catch (Exception e) {
                if (mOpenLog && iNioLog != null) {
                    iNioLog.e(TAG, "illegal adc imu data:" + Arrays.toString(mIMUBytes.getBytes()));
                    iNioLog.e(TAG, e.getMessage());
                }
            } finally {
                // The finally block clears the bean and the payload even when parsing throws. Each
                // stored payload is therefore parsed at most once, and later calls skip that
                // stream until setImuData is called again.
                mImuBean = null;
                mIMUBytes = null;
            }
        }
        if (mGnssBytes != null) {
            ADCGnssInfo adcGnssInfo = new ADCGnssInfo(mGnssBytes.getTimestamp());
            try {
                mGnssBean = mParser.parserObjData(mGnssBytes.getBytes(), 0, mGnssBytes.getBytes().length, ADCGNSSBean.class);
                if (mGnssBean != null) {
                    adcGnssInfo.setGnssData(mGnssBean);
                    locList.add(adcGnssInfo);
                }
            } catch (Exception e) {
                if (mOpenLog && iNioLog != null) {
                    iNioLog.e(TAG, "illegal adc gnss data:" + Arrays.toString(mGnssBytes.getBytes()));
                    iNioLog.e(TAG, e.getMessage());
                }
            } finally {
                mGnssBean = null;
                mGnssBytes = null;
            }

        }

        if (mGsvBytes != null) {
            ADCGsvInfo adcGsvInfo = new ADCGsvInfo(mGsvBytes.getTimestamp());
            try {
                mGsvBean = mParser.parserObjData(mGsvBytes.getBytes(), 0, mGsvBytes.getBytes().length, ADCGSVBean.class);
                if (mGsvBean != null) {
                    adcGsvInfo.setGsvData(mGsvBean);
                    locList.add(adcGsvInfo);
                }
            } catch (Exception e) {
                if (mOpenLog && iNioLog != null) {
                    iNioLog.e(TAG, "illegal adc gsv data:" + Arrays.toString(mGsvBytes.getBytes()));
                    iNioLog.e(TAG, e.getMessage());
                }
            } finally {
                mGsvBean = null;
                mGsvBytes = null;
            }

        }
        return locList;
    }

    /**
     * Logging happens only when openLog is true and the logger is non-null, so passing null
     * silences output even with openLog set.
     */
    public void setLogConfig(boolean openLog, ILogger logger) {
        mOpenLog = openLog;
        iNioLog = logger;

    }
}
