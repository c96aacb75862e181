package com.tencent.bugly.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.bugly.sdk.BuglyFeedbackConfig;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class Utils {
	private static Utils utils = null;

	private static String TAG = "Utils";
	private static final String LOGCAT_CMD_DEFAULT = "logcat -v time -d";

	/**
	 * Lazy and unsynchronized; destroy clears the instance so the next call builds a new one.
	 */
	public static Utils getInstance() {
		if(utils==null){
			utils = new Utils();
		}
		return utils;
	}

	public void destroy() {
		utils = null;
	}

	/**
	 * Writes the decor view's drawing cache as a full-quality JPEG to the path from FileUtils and
	 * returns that path even if writing failed.
	 */
	public String takeScreenShot(Activity activity) {
		String path = FileUtils.getInstance().getStorePicFile(activity);
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		File file = new File(path);
		FileOutputStream fos = null;
		try {
			try {
				fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch (FileNotFoundException e) {
				Utils.getInstance().log(TAG, e);
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			}
		} finally {
			try {
				fos.close();
				bitmap.recycle();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			}
			// The cache is released after the bitmap is recycled so the view does not keep a stale
			// cache between calls.
			view.destroyDrawingCache();
			view.setDrawingCacheEnabled(false);
		}
		return path;
	}

	public String seekLogcat(Context context) {
		return seekLogcat(context, LOGCAT_CMD_DEFAULT, FileUtils.getInstance().getStoreLogFile(context));
	}

	public String seekLogcat(Context context, String cmd) {
		return seekLogcat(context, cmd, FileUtils.getInstance().getStoreLogFile(context));
	}

	public String seekLogcat(Context context, String cmd, String path) {
		Process process = null;
		String CMD;
		// A null or empty command falls back to "logcat -v time -d", whose -d makes logcat dump
		// the buffer and exit so the read loop below ends.
		if (cmd == null || "".equals(cmd)) {
			CMD = LOGCAT_CMD_DEFAULT;
		} else {
			CMD = cmd;
		}

		// 尝试直接读取
		BufferedReader reader = null;
		FileWriter writer = null;
		try {
			process = exec(context, CMD);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024 * 8);

			writer = new FileWriter(path);
			String line = null;
			while ((line = reader.readLine()) != null) {
				writer.write(line);
				writer.write("\n");
			}
			writer.flush();
		} catch (IOException e) {
			Utils.getInstance().log(TAG, e);
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		} finally {
			try {
				// If exec or the FileWriter failed, reader or writer is null and its close is
				// skipped.
				if (reader != null)
					reader.close();
				if (writer != null)
					writer.close();
				if (process != null)
					process.destroy();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			}
		}

		// 尝试用普通模式读取
		if (!FileUtils.getInstance().exists(path) || FileUtils.getInstance().size(path) < 1000) {
			try {
				// Without a shell the "> path" is passed to logcat as plain arguments; it only
				// redirects when exec goes through su.
				process = exec(context, CMD + " > " + path);
				process.waitFor();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			} finally {
				if (process != null)
					process.destroy();
			}
		}

		// 尝试用shell模式读取
		if (!FileUtils.getInstance().exists(path) || FileUtils.getInstance().size(path) < 1000) {
			try {
				// Last attempt: a plain shell does the redirection, and waitFor keeps the process
				// alive until the file is written.
				process = Runtime.getRuntime().exec("/system/bin/sh");
				PrintStream printStream = null;
				try {
					printStream = new PrintStream(new BufferedOutputStream(process.getOutputStream(), 1024 * 8));
					printStream.println(CMD + " > " + path);
					printStream.flush();
				} finally {
					if (printStream != null)
						printStream.close();
				}
				process.waitFor();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, e);
			} catch (Exception e) {
				Utils.getInstance().log(TAG, e);
			} finally {
				if (process != null)
					process.destroy();
			}
		}
		return path;
	}

	public Process exec(Context context, String cmd) throws IOException {
		Process ps = null;
		// Runs through su only when root checking is enabled and su works; the command is then
		// written to su's stdin, so the returned process is the su shell.
		if (SettingsUtils.getInstance().getIsCheckRooted(context) && isRooted(context)) {
			ps = Runtime.getRuntime().exec("su");
			PrintStream printStream = null;
			try {
				printStream = new PrintStream(new BufferedOutputStream(ps.getOutputStream(), 1024 * 8));
				printStream.println(cmd);
				printStream.flush();
			} finally {
				if (printStream != null)
					printStream.close();
			}
		} else {
			ps = Runtime.getRuntime().exec(cmd);
		}
		return ps;
	}

	/**
	 * Returns true only when su runs "echo hello" and exits with code 0; any failure, or root
	 * checking being off, gives false.
	 */
	public boolean isRooted(Context context) {
		boolean isRooted = false;
		if (SettingsUtils.getInstance().getIsCheckRooted(context)) {
			Process process = null;
			try {
				process = Runtime.getRuntime().exec("su");
				DataOutputStream dos = new DataOutputStream(process.getOutputStream());
				dos.writeBytes("echo hello\n");
				dos.writeBytes("exit\n");
				dos.flush();
				process.waitFor();
				if (process.exitValue() == 0) {
					isRooted = true;
				}
			} catch (IOException e) {
				isRooted = false;
			} catch (InterruptedException e) {
				isRooted = false;
			} catch (Exception e) {
				isRooted = false;
			} finally {
				if (process != null)
					process.destroy();
			}
		}
		return isRooted;
	}

	/**
	 * Uses steps of 1000, not 1024: 1536000 gives "1.5MB", 999 gives "999.0B".
	 */
	public String formatSize(long size) {
		float showSize = size;
		String suffix = "B";
		if (showSize >= 1000) {
			showSize = showSize / 1000;
			suffix = "KB";
			if (showSize >= 1000) {
				showSize = showSize / 1000;
				suffix = "MB";
			}
			if (showSize >= 1000) {
				showSize = showSize / 1000;
				suffix = "GB";
			}
		}
		DecimalFormat fnum = new DecimalFormat("#0.0");
		StringBuilder sb = new StringBuilder(fnum.format(showSize));
		if (suffix != null) {
			sb.append(suffix);
		}
		return sb.toString();
	}

	/**
	 * The input is taken as KHz: 2400000 gives "2.4GHz".
	 */
	public String formatCpuSize(long size) {
		float showSize = size;
		String suffix = "KHz";
		if (showSize >= 1000) {
			showSize = showSize / 1000;
			suffix = "MHz";
			if (showSize >= 1000) {
				showSize = showSize / 1000;
				suffix = "GHz";
			}
			if (showSize >= 1000) {
				showSize = showSize / 1000;
				suffix = "THz";
			}
		}
		DecimalFormat fnum = new DecimalFormat("#0.0");
		StringBuilder sb = new StringBuilder(fnum.format(showSize));
		if (suffix != null) {
			sb.append(suffix);
		}
		return sb.toString();
	}

	public boolean checkPermission(Context context, String permission) {
		boolean result = false;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
				result = true;
			}
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		}
		return result;
	}
	public void log(String tag, Exception e){
		Log.e(tag, Log.getStackTraceString(e));
	}
	public void log(String tag,String msg){
		Log.e(tag, msg);
	}
	public void saveExtraFile(Context context, List<String> files) {
		if(files!=null && files.size()>0){
			boolean isDeleteExtraFile = BuglyFeedbackConfig.getIsDeleteExtraFile(context);
			for(String localPath:files){
				if(!TextUtils.isEmpty(localPath)){
					try {
						File oldFile = new File(localPath);
						if(oldFile.exists()){
							String newPath = FileUtils.getInstance().getStorePath(context) + File.separator + oldFile.getName();
							// Files ending in the DAT extension get the TXT extension appended to
							// their copy; the original is deleted only when the copy succeeds and
							// the config asks for it.
							if(newPath.endsWith(FileUtils.getInstance().DAT_EXT)){
								newPath = newPath + FileUtils.getInstance().ATTACH_EXT;
							}
							
							if(FileUtils.getInstance().copy(oldFile.getAbsolutePath(), newPath)){
								if(isDeleteExtraFile){
									oldFile.delete();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	
	}
	public String getPackageName(Context context) {
		PackageInfo pi;
		try {
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
	public String getLogPath(Context context, String logExt) {
		String storageDir = FileUtils.getInstance().getSDPath();
		if (storageDir == null) {
			return null;
		} else {
			String packagename = getPackageName(context);
			if (packagename == null) {
				return null;
			} else {
				// The timestamp to the second names the file, so two calls in the same second give
				// the same path.
				String pid =new SimpleDateFormat("yyyyMMddHHmmss",Locale.US).format(new Date());
				String logFilePath = storageDir + File.separator + "/tesly/sdk/"
						+ File.separator + packagename+File.separator + pid+logExt;

				return logFilePath;
			}
		}
	}
	public static String getUuid() {
		return UUID.randomUUID().toString();
	}
}
