/*
 * Decodes SOME/IP location frames into timestamped wrappers from one shared instance. The
 * one-argument collectData dispatches on the frame's data type and parses the whole payload as
 * either a GlobalLocalization or an EsdEnvironment message. The no-argument collectData takes a
 * pending frame held in a field, clears it, strips framing bytes and parses a GlobalLocalization.
 * A parse error is printed and leaves the wrapper's message null, but the wrapper is still
 * returned.
 */
package com.tencent.niolocationsignal.global;

import com.google.protobuf.InvalidProtocolBufferException;
import com.tencent.niolocationsignal.bean.Collector;
import com.tencent.niolocationsignal.sa.SomeIpData;
import com.tencent.niolocationsignal.sa.SomeIpData.SomeIpDataType;

import java.util.Arrays;

import nio.ad.messages.EsdEnvironmentOuterClass.EsdEnvironment;
import nio.ad.messages.GlobalLocalizationOuterClass.GlobalLocalization;

/**
 * 定位信息管理
 */
public class GlobalLocManager<T> extends Collector {
    private static final String TAG = "GlobalLocManager";

    private static GlobalLocManager mInstance = null;

    /**
     * Pending frame for the no-argument collectData, which reads it and sets it back to null, so
     * each stored frame is decoded at most once.
     */
    private SomeIpData mGlobalSomeIpData;
    private GlobalLocalization mGlobalLocalization;

    private GlobalLocManager() {
    }

    /**
     * Creates the instance on first use; the second null check under the class lock stops two
     * threads that both saw null from each building one.
     */
    public static GlobalLocManager getInstance() {
        if (mInstance == null) {
            synchronized (GlobalLocManager.class) {
                if (mInstance == null) {
                    mInstance = new GlobalLocManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns null for a null frame, a null payload, or any data type other than ADC_GLOBAL and
     * ADC_ESD_ENVIRONMENT.
     */
    @Override
    public EsdInfoBase collectData(SomeIpData someIpData) {
        if (someIpData != null) {
            SomeIpDataType mSomeIpDataType = someIpData.getDataType();
            if (SomeIpDataType.ADC_GLOBAL == mSomeIpDataType) {
                byte[] data = someIpData.getBytes();
                if (data != null) {
                    GlobalInfo globalInfo = new GlobalInfo(someIpData.getTimestamp());
                    try {
                        GlobalLocalization globalLocalization = GlobalLocalization.parseFrom(data);
                        globalInfo.setGlobalLocalization(globalLocalization);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    return globalInfo;
                }
            } else if (SomeIpDataType.ADC_ESD_ENVIRONMENT == mSomeIpDataType) {
                byte[] data = someIpData.getBytes();
                if (data != null) {
                    EsdEnvironmentInfo environmentInfo = new EsdEnvironmentInfo(someIpData.getTimestamp());
                    try {
                        EsdEnvironment esdEnvironment = EsdEnvironment.parseFrom(data);
                        environmentInfo.setEsdEnvironment(esdEnvironment);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    return environmentInfo;
                }
            }
        }
        return null;
    }

    @Override
    public GlobalInfo collectData() {
        GlobalInfo globalInfo = null;
        SomeIpData someIpData = mGlobalSomeIpData;
        // Cleared before decoding, so the frame counts as consumed even if parsing then fails.
        mGlobalSomeIpData = null;
        if (someIpData != null) {
            byte[] data = someIpData.getBytes();
            if (data != null) {
                globalInfo = new GlobalInfo(someIpData.getTimestamp());
                // Drops the first 7 bytes and the last byte: a 20-byte frame yields bytes 7 to 18,
                // 12 bytes in all; a frame shorter than 8 bytes makes copyOfRange throw, and that
                // exception is not caught here.
                byte[] protoData = Arrays.copyOfRange(data, 7, data.length - 1);
                try {
                    GlobalLocalization globalLocalization = GlobalLocalization.parseFrom(protoData);
                    globalInfo.setGlobalLocalization(globalLocalization);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        }
        return globalInfo;
    }
}
