/*
 * Static helpers that run shell commands with Runtime.exec, copy an asset to a file, pick a
 * storage directory and read the screen size. executeCommandWithResult buffers a finished
 * command's output into one shared reader and returns a rising index. getCommandLine then reads
 * that output a line at a time, and closeCommandBufferReader releases it. mCommandLock guards the
 * reader and the counter, and only one output is held at a time, since each new run closes the
 * previous reader.
 */
package com.tencent.wecar.linkcross;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

public class TCCommandUtilsJavaImpl {
	private static final String LOG_TAG = "TCCommandUtilsJavaImpl";

	private static TCCommandUtilsJavaImpl mInstance = null;

	private static BufferedReader mCurrentBufferedReader = null;
	private Context mContext;

	/**
	 * Sets the shared static counter back to 0, so the first getInstance call restarts command
	 * indexes.
	 */
	private TCCommandUtilsJavaImpl() {
		mCommandIndex = 0;
	}

	static public TCCommandUtilsJavaImpl getInstance() {
		if(mInstance == null) {
			mInstance = new TCCommandUtilsJavaImpl();
		}
		return mInstance;
	}

	public void init(Context context) {
		mContext = context;
	}

	/**
	 * Fields are not zero-padded: 9:05 gives "9:5".
	 */
	public static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
	}

	/**
	 * Falls back to the app's files directory when external storage is not mounted; returns null
	 * when that fallback has a null context or when a call throws.
	 */
	public static String getSDCardPath(Context context) {
		String sdCardPath = null;
		try {
			boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
			if (sdCardExist) {
				sdCardPath = Environment.getExternalStorageDirectory().toString();//获取跟目录
			} else {
				if (context != null) {
					sdCardPath = context.getFilesDir().toString();
				}
			}
		}
		catch (Exception e) {

		}
		return sdCardPath;
	}

	/**
	 * Starts cmd1 and writes cmd2 then cmd3 to its standard input with no separator between them,
	 * so any newline must be inside the strings; writeBytes keeps only the low byte of each char.
	 * Returns the exit code, or -1 if anything throws.
	 */
	public static int executeCommandList3(String cmd1, String cmd2, String cmd3) {
		Log.e(LOG_TAG, "Utils executeCommandList3 " + cmd1 + " " + cmd2 + " " + cmd3);
		try {
			Process tp = Runtime.getRuntime().exec(cmd1);
			DataOutputStream dos = new DataOutputStream(tp.getOutputStream());
			dos.writeBytes(cmd2);
			dos.writeBytes(cmd3);
			dos.flush();
			int result = tp.waitFor();
			dos.close();
			tp.destroy();
			return result;
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Copies an asset into destPath, or into destPath/sourceFileName when destPath is a directory:
	 * "a.bin" copied to directory "/sdcard/x" lands in "/sdcard/x/a.bin". An existing file is
	 * overwritten, and any failure returns false.
	 */
	public static boolean exportResourceFile(Context context, String sourceFileName, String destPath) {
		if (sourceFileName == null || destPath == null) {
			return false;
		}
		Log.d(LOG_TAG, "exportResourceFile " + sourceFileName + " " + destPath);
		InputStream is = null;
		BufferedOutputStream bos = null;
		try {
			is = context.getAssets().open(sourceFileName);
			File destFile = new File(destPath);
			if (destFile.isDirectory()) {
				destFile = new File(destPath + "/" + sourceFileName);
			}
			if (!destFile.exists()) {
				destFile.createNewFile();
			}
			bos = new BufferedOutputStream(new FileOutputStream(destFile));
			int len;
			byte[] buffer = new byte[1024];
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try { if (is != null) is.close(); } catch (Exception e) {}
			try { if (bos != null) bos.close(); } catch (Exception e) {}
		}
		return true;
	}

	public static boolean executeCommand(String command) {
		Log.d(LOG_TAG, "executeCommand " + command);
		try {
			Process tp = Runtime.getRuntime().exec(command);
			// Output is consumed before waitFor so the child cannot stall on a full output pipe;
			// the result is true only for exit code 0.
			TCommandUtilsImpl.readAll(tp.getInputStream());
			int result = -1;
			result = tp.waitFor();
			if (result != 0) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Behaves like executeCommand, reading the output and waiting for exit, except that it logs
	 * nothing.
	 */
	public static boolean executeCommandNoWaitFor(String command) {
		try {
			Process tp = Runtime.getRuntime().exec(command);
			TCommandUtilsImpl.readAll(tp.getInputStream());
			int result = -1;
			result = tp.waitFor();
			if (result != 0) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public static long executeCommandWithResult(String command) {
		try {
			// The previous command's output is dropped before this one runs, even if some of its
			// lines were still unread.
			synchronized (mCommandLock) {
				if (mCurrentBufferedReader != null) {
					mCurrentBufferedReader.close();
				}
				mCurrentBufferedReader = null;
			}
		} catch (Exception e) {

		}
		int result = -1;
		try {
			Process tp = Runtime.getRuntime().exec(command);
			// The whole output is held in memory and then wrapped in a reader; the reader is set
			// even when the exit code is not 0.
			byte[] output = TCommandUtilsImpl.readAll(new BufferedInputStream(tp.getInputStream()));
		    result = tp.waitFor();
			InputStream inputStream = new ByteArrayInputStream(output);
			synchronized (mCommandLock) {
				mCurrentBufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(LOG_TAG, "executeCommandWithResult " + command);
		long ret = -1;
		// Only a zero exit code gets an index: the first success returns 1, the next returns 2,
		// and any failure returns -1.
		if (result == 0) {
			synchronized (mCommandLock) {
				mCommandIndex++;
				Log.d(LOG_TAG, "executeCommandWithResult at index " + mCommandIndex + " reader " + mCurrentBufferedReader);
				ret = mCommandIndex;
			}
		}
		return ret;
	}

	private static long mCommandIndex = 0;
	private static Object mCommandLock = new Object();
	/**
	 * index is only logged, because lines always come from the one current reader. End of output,
	 * a missing reader and read errors all return an empty array, the same as a blank line.
	 */
	public static byte[] getCommandLine(long index) {
		byte[] ret = null;
		synchronized (mCommandLock) {
			Log.d(LOG_TAG, "getCommandLine " + index + " " + mCurrentBufferedReader);
			try {
				String line = mCurrentBufferedReader.readLine();
				if (line != null) {
					ret = line.getBytes();
				} else {
					ret = "".getBytes();
				}
			} catch (Exception e) {
				ret = "".getBytes();
			}
		}
		return ret;
	}

	/**
	 * index is not used; with no reader, close throws and the exception is swallowed.
	 */
	public static void closeCommandBufferReader(long index) {
		synchronized (mCommandLock) {
			try {
				mCurrentBufferedReader.close();
				mCurrentBufferedReader = null;
			} catch (Exception e) {

			}
		}
	}

    /**
     * init must have set mContext first; the value is the default display's width from
     * Display.getSize.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    public int getScreenHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }
}
