/*
 * Connects a native link library to Java and merges the native link with a link run by
 * TCBluetoothManager into one connection state. That state is reported to a single
 * WeCarLinkSDKListener. Native events arrive through the static handler methods, which receive the
 * SDK object as obj, while Bluetooth events arrive through the anonymous listener set in
 * configBluetooth. Both paths update shared static flags under mConnectionStateLock, and outgoing
 * text is routed to Bluetooth only when Bluetooth is the sole live link. File-transfer events are
 * decoded from UTF-8 bytes and passed to a separate listener.
 */
package com.tencent.wecar.carlinksdk;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.wecar.linkcross.TCBluetoothManager;
import com.tencent.wecar.linkcross.TCommandUtils;

import java.nio.ByteBuffer;

public abstract class JNIWeCarLinkSDK {
    /**
     * Twenty direct buffers of 512 KiB (524,288 bytes) each, about 10 MiB in all, are allocated
     * every time the constructor runs.
     */
    protected static final int RECEIVED_DIRECT_BUFFER_MAX_NUM = 20;
    protected static final int PER_RECEIVED_DIRECT_BUFFER_MAX_SIZE = 512 * 1024;
    /**
     * Shared by all instances and replaced whenever the constructor runs.
     */
    protected static ByteBuffer[] mReceivedVideoDataArray;
    static {
        System.loadLibrary("wecar_cross_carside");
        System.loadLibrary("wecar_common_carside");
        System.loadLibrary("wecar_core_carside");
        System.loadLibrary("wecar_linksdk_carside");

    }

    /**
     * These three flags are static and are written under mConnectionStateLock. mIsLinkConnected
     * tracks whether either of the other two is true, and connect or loss events fire only when it
     * flips.
     */
    protected static boolean mIsWifiLinkConnected = false;
    protected static boolean mIsBuletoothLinkConnected = false;
    protected static boolean mIsLinkConnected = false;
    protected WeCarLinkSDKListener mLinkListener;
    protected WeCarLinkSDKFileTransmitListener mFileTransmiterListener;
    private static final String CharSet = "UTF-8";
    protected static Object mConnectionStateLock = new Object();
    public JNIWeCarLinkSDK(){

        mReceivedVideoDataArray = new ByteBuffer[RECEIVED_DIRECT_BUFFER_MAX_NUM];
        for( int i = 0 ; i < RECEIVED_DIRECT_BUFFER_MAX_NUM ; i++ )
        {
            mReceivedVideoDataArray[i] = ByteBuffer.allocateDirect( PER_RECEIVED_DIRECT_BUFFER_MAX_SIZE );
            // Each buffer is registered with native code under its array index, 0 to 19.
            addDirectBuffer(mReceivedVideoDataArray[i], i);
        }
    }

    /**
     * Registers this object for data and file-transfer callbacks before startLink is called.
     */
    public void start(Context context) {
        TCommandUtils.sharedInstance().init(context);
        setListener(this);
        jniSetFileTransmiterListener(this);
        startLink();
    }

    public void configBluetooth(Activity activity) {
        // Events from the Bluetooth manager are filtered here before they reach mLinkListener.
        TCBluetoothManager.getInstance().setDataListener(new WeCarLinkSDKListener() {
            @Override
            public void onReceiveAsyncDataByte(byte[] data) {
                // Bluetooth data is passed on only while the native link is down and Bluetooth is
                // up; otherwise it is dropped.
                if (!mIsWifiLinkConnected && mIsBuletoothLinkConnected) {
                    if (mLinkListener != null) {
                        mLinkListener.onReceiveAsyncDataByte(data);
                    }
                }
            }

            @Override
            public void onConnected() {
                synchronized(mConnectionStateLock) {
                    mIsBuletoothLinkConnected = true;
                    // onConnected fires only for the first link to come up. If the native link is
                    // already up, mIsLinkConnected is already true and the listener is not called
                    // again.
                    boolean isConnected = (mIsWifiLinkConnected || mIsBuletoothLinkConnected);
                    if (!mIsLinkConnected && isConnected) {
                        mIsLinkConnected = true;
                        if (mLinkListener != null) {
                            mLinkListener.onConnected();
                        }
                    }
                }
            }

            @Override
            public void onLostConnect() {
                synchronized(mConnectionStateLock) {
                    mIsBuletoothLinkConnected = false;
                    // onLostConnect fires only when both links are down, so losing Bluetooth while
                    // the native link is up produces no event.
                    boolean isLostConnect = !(mIsWifiLinkConnected || mIsBuletoothLinkConnected);
                    if (mIsLinkConnected && isLostConnect) {
                        mIsLinkConnected = false;
                        if (mLinkListener != null) {
                            mLinkListener.onLostConnect();
                        }
                    }
                }
            }
        });
        TCBluetoothManager.getInstance().init(activity);
    }

    public void stop() {
        // stopLink runs on a new thread, so stop returns without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopLink();
            }
        }).start();
    }
    public void sendAsyncData(String strData) {
        // Null or empty strings are ignored. Text is encoded as UTF-8 and sent over Bluetooth only
        // when Bluetooth is the sole live link; in every other case, including no link at all, it
        // goes to the native sender.
        if( !TextUtils.isEmpty(strData) ) {
            byte[] aucData;
            try {
                aucData = strData.getBytes(CharSet);
            }catch (Exception e) {
                return;
            }
            if ( !mIsWifiLinkConnected && mIsBuletoothLinkConnected ) {
                TCBluetoothManager.getInstance().sendAsyncData(aucData);
            } else {
                sendAsyncData(aucData);
            }
        }
    }
    /**
     * Sends raw bytes straight to the native sender, never over Bluetooth, whatever the link
     * state.
     */
    public void sendAsyncStreaming(byte[] aucData) {
        sendAsyncData(aucData);
    }
    public void setLinkListener(WeCarLinkSDKListener listener) {
        mLinkListener = listener;
    }
    public WeCarLinkSDKListener getLinkListener() {
        return mLinkListener;
    }
    protected abstract void onReceiveAsyncDataByte(byte[] aucData);
    /**
     * Returns null when decoding fails, for example on a null array.
     */
    public String convertByte2String( byte[] aucText )
    {
        String str = null;
        try
        {
            str = new String( aucText,CharSet );
        }
        catch( Exception e )
        {
        }
        return str;
    }
    /**
     * The static form used by the static file-transfer callbacks.
     */
    public static String convertByte2StringStatic( byte[] aucText )
    {
        String str = null;
        try
        {
            str = new String( aucText,CharSet );
        }
        catch( Exception e )
        {
        }
        return str;
    }
    public void setFileTransmitListener(WeCarLinkSDKFileTransmitListener listener)
    {
        mFileTransmiterListener = listener;
    }
    native void setListener(Object listen);
    native void sendAsyncData(byte[] aucData);
    native void jniSetFileTransmiterListener(Object listen);
    native void startLink();
    native void stopLink();
    public void setLogEnabled(boolean sEnabled) {
        jniSetLogEnabled(sEnabled);
    }
    native void jniSetLogEnabled(boolean sEnabled);
    native void addDirectBuffer(Object buffer, int recIndex);
    /**
     * Copies only the first uiDataLen bytes, so the subclass receives an array of exactly that
     * length. A length beyond aucData throws ArrayIndexOutOfBoundsException.
     */
    protected static void onSignalEmitHandler(Object obj, byte[] aucData,int uiDataLen ) {
        byte[] ucData = new byte[uiDataLen];
        System.arraycopy(aucData,0,ucData,0,uiDataLen);
        ((JNIWeCarLinkSDK)obj).onReceiveAsyncDataByte(ucData);
    }
    /**
     * Marks the native link up. onConnected fires only if Bluetooth was not already connected,
     * because otherwise mIsLinkConnected is already true.
     */
    protected static void onConnectedHandler(Object obj)
    {
        synchronized(mConnectionStateLock) {
            mIsWifiLinkConnected = true;
            if ( !mIsLinkConnected) {
                mIsLinkConnected = true;
                if( ((JNIWeCarLinkSDK)obj).getLinkListener() != null ) {
                    ((JNIWeCarLinkSDK)obj).getLinkListener().onConnected();
                }
            }
        }
    }
    /**
     * Marks the native link down. onLostConnect fires only when Bluetooth is also down; losing the
     * native link while Bluetooth is up leaves mIsLinkConnected true.
     */
    protected static void onLostConnectHandler(Object obj)
    {
        synchronized(mConnectionStateLock) {
            mIsWifiLinkConnected = false;
            boolean isLostConnect = !mIsBuletoothLinkConnected;
            if (mIsLinkConnected && isLostConnect) {
                mIsLinkConnected = false;
                if (((JNIWeCarLinkSDK) obj).getLinkListener() != null) {
                    ((JNIWeCarLinkSDK) obj).getLinkListener().onLostConnect();
                }
            }
        }
    }
    /**
     * Each file-transfer callback decodes the name and path from UTF-8, even when no listener is
     * set, and forwards them if one is. A failed decode is passed on as null.
     */
    protected static void onFileTransmitBegin(Object  obj,byte[] strFileName,byte[] strFilePath)
    {
        String fileName = convertByte2StringStatic(strFileName);
        String filePath = convertByte2StringStatic(strFilePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitBegin(fileName ,filePath);
        }
    }
    protected static void onFileTransmitProgress(Object  obj,byte[] strFileName,byte[] strFilePath,float fProgress)
    {
        String fileName = convertByte2StringStatic(strFileName);
        String filePath = convertByte2StringStatic(strFilePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitProgress(fileName ,filePath,fProgress);
        }
    }
    protected static  void onFileTransmitEnd(Object  obj,byte[] strFileName,byte[] strFilePath)
    {
        String fileName = convertByte2StringStatic(strFileName);
        String filePath = convertByte2StringStatic(strFilePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitEnd(fileName ,filePath);
        }
    }
    protected static void onFileTransmitError(Object  obj,byte[] strFileName,byte[] strFilePath,int nErrorCode)
    {
        String fileName = convertByte2StringStatic(strFileName);
        String filePath = convertByte2StringStatic(strFilePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitError(fileName ,filePath,nErrorCode);
        }
    }

    protected static void onFileTransmitPaused(
            Object obj, byte[] fileName, byte[] filePath) {
        String sfileName = convertByte2StringStatic(fileName);
        String sfilePath = convertByte2StringStatic(filePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitPaused(sfileName ,sfilePath);
        }
    }

    protected static void onFileTransmitResumed(
            Object obj, byte[] fileName, byte[] filePath, float progress) {
        String sfileName = convertByte2StringStatic(fileName);
        String sfilePath = convertByte2StringStatic(filePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitResumed(sfileName ,sfilePath,progress);
        }
    }

    protected static void onFileTransmitStopped(
            Object obj, byte[] fileName, byte[] filePath) {
        String sfileName = convertByte2StringStatic(fileName);
        String sfilePath = convertByte2StringStatic(filePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitStopped(sfileName ,sfilePath);
        }
    }

    protected static void onFileTransmitCancel(
            Object obj, byte[] fileName, byte[] filePath) {
        String sfileName = convertByte2StringStatic(fileName);
        String sfilePath = convertByte2StringStatic(filePath);
        if (((JNIWeCarLinkSDK)obj).getFileTransmitListener() != null)
        {
            ((JNIWeCarLinkSDK)obj).getFileTransmitListener().onFileTransmitCancel(sfileName ,sfilePath);
        }
    }


    public WeCarLinkSDKFileTransmitListener getFileTransmitListener()
    {
        return mFileTransmiterListener;
    }

    /**
     * getBytes uses the platform default charset, which on Android is UTF-8, matching the decoding
     * in the callbacks. A null path throws NullPointerException.
     */
    public void setFileTransmitBaseDirectory( String treePath )
    {
        jniSetFileTransmitBaseDirectory( treePath.getBytes() );
    }
    native void jniSetFileTransmitBaseDirectory( byte[] filepath );

    public void pauseTransmitFile( String filePath )
    {
        jniPauseTransmitFile( filePath.getBytes() );
    }

    public void resumeTransmitFile( String path, String fileName )
    {
        jniResumeTransmitFile( path.getBytes(),fileName.getBytes() );
    }
    native void jniResumeTransmitFile( byte[] path, byte[] fileName );

    native void jniPauseTransmitFile(byte[] filePath);
    /**
     * Prefers mounted external storage and falls back to the app's private files directory when a
     * context is given. It returns null otherwise, or when either lookup throws.
     */
    public static String getSDCardPath(Context context)
    {
        String strPath = null;
        try
        {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
            {
                strPath = Environment.getExternalStorageDirectory().toString();
            }
            else if (context != null)
            {
                strPath = context.getFilesDir().toString();
            }
        }
        catch (Exception e)
        {
        }
        return strPath;
    }
}
