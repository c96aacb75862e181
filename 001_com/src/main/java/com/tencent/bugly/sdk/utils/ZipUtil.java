package com.tencent.bugly.sdk.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {
	private static ZipUtil zipUtil = null ;
	private static final int BUFFER = 1024;
	private static final String BASE_DIR = "";
	private static final String PATH = "/";

	public static ZipUtil getInstance(){
		if(zipUtil==null){
			zipUtil = new ZipUtil();
		}
		return zipUtil;
	}
	public void destroy(){
		zipUtil = null;
	}
	/**
	 * Every source goes in at the archive root; the stream is closed whether or not all
	 * entries succeed.
	 */
	public void compress(File[] srcFile, String destPath) throws Exception {
		CheckedOutputStream cos = new CheckedOutputStream(new FileOutputStream(destPath), new CRC32());
		ZipOutputStream zos = new ZipOutputStream(cos);
		try {
			for (File src : srcFile) {
				compress(src, zos, BASE_DIR);
			}
			zos.flush();
		} finally {
			zos.close();
		}
	}
	private void compress(File file, ZipOutputStream zos, String baseDir) throws Exception {
		if (file.isDirectory()) {
			compressDir(file, zos, baseDir);
		} else {
			compressFile(file, zos, baseDir);
		}
	}
	private void compressDir(File dir, ZipOutputStream zos, String baseDir) throws Exception {
		File[] files = dir.listFiles();
		// An empty directory still gets an entry ending in "/" so it survives in the archive;
		// listFiles returning null throws here.
		if (files.length < 1) {
			ZipEntry entry = new ZipEntry(baseDir + dir.getName() + PATH);
			zos.putNextEntry(entry);
			zos.closeEntry();
		}
		for (File file : files) {
			// Entry names carry the parent chain joined with "/", e.g. "logs/2/a.txt".
			compress(file, zos, baseDir + dir.getName() + PATH);
		}
	}
	private void compressFile(File file, ZipOutputStream zos, String dir) throws Exception {
		ZipEntry entry = new ZipEntry(dir + file.getName());
		zos.putNextEntry(entry);
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
		try {
			int count;
			byte[] buf = new byte[BUFFER];
			while ((count = bis.read(buf, 0, BUFFER)) != -1) {
				zos.write(buf, 0, count);
			}
		} finally {
			bis.close();
		}
		zos.closeEntry();
	}
}
