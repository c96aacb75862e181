/*
 * Builds and manages the on-device folders and files for bug reports. A base folder named
 * bugly_sdk is placed on external storage when that is mounted, or else in the app files folder,
 * and it holds a bug subfolder for timestamped files and a properties file. Path getters create
 * folders as needed and cache the base path on the singleton, so the first call decides where
 * everything goes until destroy. Other helpers list, filter, delete and copy files by extension,
 * join names with the ; separator, and load or save Properties, logging or swallowing failures
 * instead of throwing.
 */
package com.tencent.bugly.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

public class FileUtils {
	private static final String TAG = FileUtils.class.getName();

	private static FileUtils fileUtil = null;

	/**
	 * Cached base path; once getBasePath sets it, it is returned unchanged even if storage changes
	 * later, until destroy drops the instance.
	 */
	private String fullPath = null;

	private String basePath = "bugly_sdk";
	private String storePath = "bug";

	/**
	 * Separator inside multi-extension strings such as IMG_EXT and MUSIC_FILE_EXT; getExtList
	 * splits on it and the list-joining getFileNameByExt appends it.
	 */
	public static final String EXT_INTERVAL = ";";

	public final String IMG_EXT = ".png;.jpg";

	public final String LOG_EXT = ".bugly.log.txt";

	public final String ATTACH_EXT = ".txt";

	public final String ZIP_EXT = ".zip";

	public final String PROP_FILE = "bug.properties";

	public final String MUSIC_FILE_EXT = ".amr;.mp3;.wav";

	public final String DAT_EXT = ".dat";

	public static FileUtils getInstance() {
		if (fileUtil == null) {
			fileUtil = new FileUtils();
		}
		return fileUtil;
	}

	public FileUtils() {
	}

	public void destroy() {
		fileUtil = null;
	}

	public String getStoreLogFile(Context context) {
		return getStoreFile(context, LOG_EXT);
	}

	public String getStorePicFile(Context context) {
		return getStoreFile(context, IMG_EXT);
	}

	public String getStorePropFile(Context context) {
		return getStorePath(context) + File.separator + PROP_FILE;
	}

	/**
	 * Zip files go straight into the base folder, beside the bug subfolder rather than inside it.
	 */
	public String getStoreZipFile(Context context) {
		SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		String storeZipFile = dfs.format(new Date()) + ZIP_EXT;
		return getBasePath(context) + File.separator + storeZipFile;
	}

	/**
	 * Names have one-second resolution, so two calls with the same ext in the same second return
	 * the same path; ext is appended exactly as given, with no splitting on ;.
	 */
	public String getStoreFile(Context context, String ext) {
		SimpleDateFormat dfs = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		String storeFile = dfs.format(new Date()) + ext;
		return getStorePath(context) + File.separator + storeFile;
	}

	public String getStorePath(Context context) {
		// Local variable, separate from the cached field of the same name; mkdirs here also
		// creates the base folder when getBasePath left it uncreated.
		String fullPath = getBasePath(context) + File.separator + storePath;
        // make sure store path exists
        File outDir = new File(fullPath);
        if (!outDir.exists()) {
        	outDir.mkdirs();
        }
        return fullPath;
	}

	public String getBasePath(Context context) {
		if (fullPath != null) {
			return fullPath;
		}
		fullPath = context.getFilesDir().getPath() + File.separator + basePath;
		// The candidate roots are tried in order only when external storage is mounted, and the
		// first whose bugly_sdk folder exists after mkdirs wins. If none does, the internal path
		// stays; it is not created here, but getStorePath creates it.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String[] roots = new String[]{ 
					Environment.getExternalStorageDirectory().getAbsolutePath(),
					"/sdcard",
					"/mnt/sdcard", 
					"/mnt/sdcard2", 
					"/mnt/ext_sdcard", 
					"/storage/sdcard0", 
					"/storage/sdcard1",
					"/mnt/sdcard/tencent",
				};
			for (int i = 0; i < roots.length; i++) {
				String path = roots[i] + File.separator + basePath;
				File outDir = new File(path);
				// mkdirs returns false when the folder already exists, so success is judged
				// afterwards by exists, which covers both new and old folders.
				outDir.mkdirs();
				if (outDir.exists()) {
					fullPath = path;
					break;
				}
			}
		} else {
			File outDir = new File(fullPath);
			if (!outDir.exists()) {
				outDir.mkdirs();
			}
		}
		return fullPath;
	}

	/**
	 * Any exception, such as the NullPointerException that new File throws for a null path, is
	 * reported as not existing.
	 */
	public boolean exists(String filePath) {
		boolean exists = false;
		try {
			File file = new File(filePath);
			exists = file.exists();
		} catch (Exception e) {
			exists = false;
		}
		return exists;
	}

	/**
	 * File.length gives 0 for a missing file, and a null path also ends as 0, so callers cannot
	 * tell an empty file from an absent one.
	 */
	public long size(String filePath) {
		long size = 0;
		try {
			File file = new File(filePath);
			size = file.length();
		} catch (Exception e) {
			size = 0;
		}
		return size;
	}

	/**
	 * Empties the folder but keeps the folder itself; a missing path or a plain file is ignored.
	 */
	public void deleteSubFiles(String filePath) {
		File dir = new File(filePath);
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			deleteFile(files[i]);
		}
	}

	// 递归删除
	public void deleteFile(File f) {
		if (f == null || !f.exists()) {
			return;
		}
		// Children are deleted before the folder itself because File.delete fails on a folder that
		// still has entries; no delete result is checked.
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
		}
		f.delete();
	}

	/**
	 * Copies the whole file through channels, overwriting toFile, and returns false on any
	 * failure. Because the finally block can return, a failure while closing turns a finished copy
	 * into false, and when opening fails, closing the null channel also ends in false.
	 */
	@SuppressWarnings("resource")
	public boolean copy(String fromFile, String toFile) {
		FileChannel in = null;
		FileChannel out = null;
		try {
			in = new FileInputStream(fromFile).getChannel();
			out = new FileOutputStream(toFile).getChannel();
			out.transferFrom(in, 0, in.size());
			return true;
		} catch (IOException e) {
			Utils.getInstance().log(TAG, "copy file failed");
			return false;
		} catch (Exception e) {
			Utils.getInstance().log(TAG, "copy file failed");
			return false;
		} finally {
			try {
				in.close();
				out.close();
			} catch (IOException e) {
				Utils.getInstance().log(TAG, "close copy file failed");
				return false;
			} catch (Exception e) {
				Utils.getInstance().log(TAG, "copy file failed");
				return false;
			}
		}
	}

	/**
	 * Matches one suffix, case-sensitively and without splitting on ;: with ext .log it keeps
	 * a.log but not A.LOG. A missing or empty folder gives an empty list.
	 */
	public List<String> getFilePathByExt(String logPath, String ext) {
		List<String> pathList = new ArrayList<String>();
		File build = new File(logPath);
		File[] files = build.listFiles();
		if (files == null || files.length == 0) {
			return pathList;
		}

		for (File file : files) {
			String name = file.getName();
			if (name.endsWith(ext)) {
				pathList.add(file.getAbsolutePath());
			}
		}
		
		return pathList;
	}

	/**
	 * Each match is removed through deleteFile, so a folder whose name ends with ext is deleted
	 * with all its contents.
	 */
	public void deleteFileByExt(String logPath, String ext) {
		List<String> deleteFileList = getFilePathByExt(logPath, ext);
		if (deleteFileList != null && deleteFileList.size() > 0) {
			int size = deleteFileList.size();
			for (int i = 0; i < size; i++) {
				File f = new File(deleteFileList.get(i));
				deleteFile(f);
			}
		}
	}

	/**
	 * Splits ext first, and the outer loop runs once per extension, so results come grouped in
	 * extension order and a name that matches two extensions appears twice. Names are also matched
	 * in lower case, so with .png both a.png and B.PNG pass, but an upper-case ext only matches
	 * exactly.
	 */
	public List<String> getFileNameByExt(String path, String ext) {
		List<String> fileNameList = new ArrayList<String>();
		File f = new File(path);
		File[] files = f.listFiles();
		if (files == null) {
			return fileNameList;
		}

		List<String> extList = getExtList(ext);
		for (int j = 0; j < extList.size(); j++) {
			for (File file : files) {
				String name = file.getName();
				if (name == null) {
					continue;
				}
				// filter by ext like name.txt
				if (name.endsWith(extList.get(j)) || name.toLowerCase().endsWith(extList.get(j))) {
					fileNameList.add(file.getName());
				}
			}
		}

		return fileNameList;
	}

	/**
	 * Returns null when path or ext is null, but an empty list when the folder cannot be listed;
	 * the suffix test here is case-sensitive.
	 */
	public List<String> getFileNameExceptExt(String path, String ext) {
		List<String> fileNameList = null;
		if (path == null || ext == null) {
			return fileNameList;
		}
		fileNameList = new ArrayList<String>();
		File f = new File(path);
		File[] files = f.listFiles();
		if (files == null) {
			return fileNameList;
		}

		List<String> extList = getExtList(ext);
		for (File file : files) {
			boolean except = false;
			String name = file.getName();
			for (String except_ext : extList) {
				if (name.endsWith(except_ext)) {
					except = true;
					break;
				}
			}
			if (!except) {
				fileNameList.add(file.getName());
			}
		}

		return fileNameList;
	}

	/**
	 * Joins names with a trailing separator: [a.png, b.jpg] gives a.png;b.jpg; and an empty list
	 * gives an empty string.
	 */
	public String getFileNameByExt(List<String> fileNameList) {
		StringBuffer buffer = new StringBuffer();
		for (String fileName: fileNameList) {
			buffer.append(fileName);
			buffer.append(EXT_INTERVAL);
		}
		return buffer.toString();
	}

	/**
	 * Always returns a Properties object, empty when path is null or the file is missing; read
	 * errors are swallowed and can leave part of the file loaded.
	 */
	public Properties loadPropertiesFromFile(String path) {
		Properties properties = new Properties();
		if (path == null) {
			return properties;
		}
		if (exists(path)) {
			try {
				// Properties.load(Reader) exists only from API 9, so older devices read bytes,
				// which Properties decodes as ISO-8859-1 with backslash-u escapes.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
					FileInputStream fis = new FileInputStream(path);
					properties.load(fis);
					fis.close();
				} else {
					FileReader fr = new FileReader(path);
					properties.load(fr);
					fr.close();
				}
			} catch (Exception e) {
			}
		}
		return properties;
	}

	/**
	 * Overwrites the file at path; a failure is logged, not thrown.
	 */
	public void storePropertiesToFile(String path, Properties properties) {
		Closeable out = null;
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
				FileOutputStream fos;
				fos = new FileOutputStream(path);
				out = fos;
				properties.store(fos, "");
				fos.close();
			} else {
				FileWriter fw = new FileWriter(path);
				out = fw;
				properties.store(fw, "");
				fw.close();
			}
		} catch (Exception e) {
			Utils.getInstance().log(TAG, "store properties file failed");
		} finally {
			// On success the stream was already closed, and closing it again does nothing; on
			// failure this close releases the handle left open when store threw.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Trims the pieces and drops empty ones, so " .png; ;.jpg" gives [.png, .jpg]; without a ; the
	 * whole string is kept untrimmed, and a null ext throws.
	 */
	public List<String> getExtList(String ext) {
		List<String> extList = new ArrayList<String>();
		// contains more than one
		if (ext.contains(EXT_INTERVAL)) {
			String[] list = ext.split(EXT_INTERVAL);
			for (String ee: list) {
				if (ee == null || "".equals(ee.trim())) {
					continue;
				}
				extList.add(ee.trim());
			}
		} else {
			extList.add(ext);
		}
		return extList;
	}

	/**
	 * Null when external storage is not mounted.
	 */
	public String getSDPath() {
		String sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().toString();
		}
		return sdDir;
	}

	/**
	 * Replaces any existing content; a null path or text writes nothing, and an IOException is
	 * only printed.
	 */
	public void writeTextFile(String path, String text) {
		if (path == null || text == null) {
			return;
		}
		try {
			FileWriter fw = new FileWriter(path);
			fw.write(text);
			fw.flush();
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
