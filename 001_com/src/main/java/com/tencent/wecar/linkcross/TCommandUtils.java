/*
 * Loads the native library wecar_cross_carside and exposes command, file, network and Bluetooth
 * helpers that take and return byte arrays. Each method decodes its bytes as UTF-8 and forwards to
 * the static TCommandUtilsImpl helpers or to the TCBluetoothManager singleton. Most failures come
 * back as a default value instead of an exception. init must be called first to store the Context
 * and run jniInit.
 */
package com.tencent.wecar.linkcross;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class TCommandUtils {
    private static final String LOG_TAG = "TCommandUtils";

    private static TCommandUtils mInstance = null;
    private Context mContext = null;

    private int mScreenWidth;
    private int mScreenHeight;

    private static final String CharSet = "UTF-8";
    private static final String WE_CHAT_SET = "UTF-8";
    private TCommandUtils() {

    }

    public static TCommandUtils sharedInstance() {
        if(mInstance == null) {
            mInstance = new TCommandUtils();
        }
        return mInstance;
    }

    static {
        // Runs once at class load, so the native methods at the end of the class can resolve
        // before any instance exists.
        System.loadLibrary("wecar_cross_carside");
    }
    /**
     * Stores the Context that the screen, storage, asset and network helpers use, then runs native
     * setup.
     */
    public void init(Context context) {
        mContext = context;
        jniInit();
    }

	public void initUtils() {
	}

	public byte[] getSDCardPath() {
		return TCommandUtilsImpl.getSDCardPath(mContext).getBytes();
	}


	/**
	 * Logs and returns false when either array is null or cannot be decoded.
	 */
	public boolean exportResourceFile(byte[] inputPath, byte[] outputPath) {
		String input = null;
		String output = null;
		boolean ret = false;
		try {
			input = new String(inputPath, CharSet);
			output = new String(outputPath, CharSet);
			ret = TCommandUtilsImpl.exportResourceFile(mContext, input, output);
		}
		catch (Exception e) {
			Log.e(LOG_TAG, "exportResourceFile failed", e);
		}
		return ret;
	}

	public boolean executeCommand(byte[] command) {
	    boolean ret = false;
	    try {
	        String convertCommand = new String(command, CharSet);
            ret = TCommandUtilsImpl.executeCommand(convertCommand);
        }
        catch (Exception e) {

        }
        return ret;
	}

    public boolean executeCommandNoWaitFor(byte[] command) {
        boolean ret = false;
        try {
            String convertCommand = new String(command, CharSet);
            ret = TCommandUtilsImpl.executeCommandNoWaitFor(convertCommand);
        }
        catch (Exception e) {

        }
        return ret;
    }

    /**
     * Returns -1 for a decoding error as well as for a failed command, so callers see one failure
     * value.
     */
    public long executeCommandWithResult(byte[] command) {
        long ret = -1;
	    try {
            String convertCommand = new String(command, CharSet);
            Log.d(LOG_TAG, "SDK executeCommandWithResult " + convertCommand);
            ret = TCommandUtilsImpl.executeCommandWithResult(convertCommand);
            Log.d(LOG_TAG, "SDK executeCommandWithResult " + convertCommand + "ret " + ret);
        }
        catch (Exception e) {
            ret = -1;
        }
        return ret;
	}

	/**
	 * ret starts at 0, so a decoding error returns 0 rather than a failure code.
	 */
	public int executeCommandList3(byte[] command, byte[] input0, byte[] input1) {
		int ret = 0;
		try {
			String convertCommand = new String(command, CharSet);
			String convertCommand0 = new String(input0, CharSet);
			String convertCommand1 = new String(input1, CharSet);
			Log.d(LOG_TAG, "SDK executeCommandList3  " + convertCommand + " " + convertCommand0 + " " + convertCommand1);

			ret = TCommandUtilsImpl.executeCommandList3(convertCommand, convertCommand0, convertCommand1);
		}
		catch (Exception e) {

		}
		return ret;
	}

	/**
	 * index is passed through unchanged, and any exception becomes an empty array.
	 */
	public byte[] getCommandLine(long index) {
		byte[] ret = null;
		try {
			Log.d(LOG_TAG, "SdK getCommandLine " + index);
			ret = TCommandUtilsImpl.getCommandLine(index);
		}
		catch (Exception e) {
			ret = "".getBytes();
		}
		return ret;
	}

	public void closeCommandBufferReader(long index) {
		try {
			TCommandUtilsImpl.closeCommandBufferReader(index);
		}
		catch (Exception e) {

		}
	}

	/**
	 * Also refreshes mScreenWidth and mScreenHeight from the same Display.getSize call;
	 * getScreenHeight does the same.
	 */
	public int getScreenWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        return mScreenWidth;
    }

    public int getScreenHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        mScreenWidth = point.x;
        mScreenHeight = point.y;
        return mScreenHeight;
    }

    public int getCurrentTime() {
        return jniGetCurrentTime();
    }

	public byte[] getLocalIp() {
		return TCommandUtilsImpl.getWifiLocalBroadcastAddress(true, mContext).getBytes();
	}

	/**
	 * Always returns an array: a null gateway or an exception gives an empty one.
	 */
	public byte[] getGatewayIp() {
		byte[] ret = null;
		try {
			String gateway = TCommandUtilsImpl.getGatewayAddress(true, mContext);
			if (gateway != null) {
				ret = gateway.getBytes();
			}
		}
		catch (Exception e) {
			ret = "".getBytes();
		}
        if (ret == null) {
            ret = "".getBytes();
        }
		return ret;
	}

	//bt methods
	public void discoveryBT() {
        // The handshake result is dropped; isBTDeviceAvailable reports whether a peer has been
        // found.
        TCBluetoothManager.getInstance().discovery();
	}

	/**
	 * Throws NullPointerException until discovery has found a peer.
	 */
	public byte[] getBTDeviceId() {
        return TCBluetoothManager.getInstance().getDeviceId().getBytes();
	}

	public boolean sendBTData(byte[] data) {
        return TCBluetoothManager.getInstance().sendData(data);
	}

	/**
	 * Blocks on the data socket and returns false in every case, as TCBluetoothManager.receiveData
	 * does.
	 */
	public boolean receiveBTData(byte[] data) {
        return TCBluetoothManager.getInstance().receiveData(data);
	}

	public boolean isBTDeviceAvailable() {
        return TCBluetoothManager.getInstance().isDeviceAvailable();
	}

	/**
	 * The bytes are a service UUID string, dialled on the peer that discovery found; the result is
	 * 0 or -1. If decoding fails, the null string makes UUID.fromString throw inside connect,
	 * which then returns -1.
	 */
	public long connectBT(byte[] device) {
		return TCBluetoothManager.getInstance().connect(convertByte2String(device));
	}

	/**
	 * The manager ignores connectId, and the close happens on a background thread.
	 */
	public boolean disconnectBT(long connectId) {
        return TCBluetoothManager.getInstance().disconnect(connectId);
	}

	public String getBTDeviceType() {
        return TCBluetoothManager.getInstance().getDeviceType();
	}


	/**
	 * Returns null when buff is null or decoding fails.
	 */
	public String convertByte2String(byte[] buff) {
		String result = null;
		try {
			result = new String(buff, CharSet);
		}
		catch (Exception e) {
			
		}
		return result;
	}

    /**
     * Implemented in wecar_cross_carside and called from init.
     */
    native void jniInit();
    public native int jniGetCurrentTime();
}
