package com.tencent.map.geolocation.npd;

/**
 * JNI entry of the native NPD engine, which asks for region data through NpdCallback and takes the
 * downloaded answers back.
 */
public class NpdJNI {
    /**
     * Native side asking the Java side to download the data of one region.
     */
    public interface NpdCallback {
        void netRequest(int regionNumber, byte[] indoorParams);
    }

    public static native void NpdSetCallback(NpdCallback callback);

    public static native void NpdRemoveCallback();

    public static native void NpdOnlineSetResponse(byte[] response);

    public static native void NpdOnlineCancelBlock(int regionNumber);
}
