/*
 * Writes raw byte buffers into a file under one directory shared by all instances. setRootPath
 * fixes that directory, open creates it and the file and opens a stream, write appends bytes, and
 * close flushes and releases the stream. Calls must follow that order, since write does nothing
 * while no stream is open.
 */
package com.tencent.wecarspeech.speechengine.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavFileWriter {
    public static String wavDir = "";
    public FileOutputStream outputStream;
    public String fileName;


    public static void setRootPath(String rootPath) {
        // The directory is static, so every writer uses it and it must be set before open.
        wavDir = rootPath + "/tencent/wecarintraspeech/wav";
    }

    public void open(String fileName) {
        File folder = new File(wavDir);
        boolean success = true;
        if (!folder.exists()) {
            // mkdirs also creates missing parents; success stays true when the folder already
            // exists.
            success = folder.mkdirs();
        }
        if (!success) {
            RecordLogger.logWarnTraced("WavFileUtil", "mkdirs failed");
            return;
        }

        RecordLogger.logDebugTraced2("WavFileUtil", "initWavFileWriter");
        this.fileName = fileName;

        try {
            File file = new File(wavDir + "/" + this.fileName);
            // An existing file is reused; the FileOutputStream below truncates it, so earlier
            // content is replaced.
            if (!file.exists()) {
                success = file.createNewFile();
            }

            if (!success) {
                RecordLogger.logWarnTraced("WavFileUtil", "createNewFile failed");
                return;
            }

            this.outputStream = new FileOutputStream(file);
            RecordLogger.logDebugTraced2("WavFileUtil", "open " + this.fileName + " ok!");
        } catch (Exception e) {
            RecordLogger.logDebugTraced2("WavFileUtil", "open " + this.fileName + " error! ");
            e.printStackTrace();
        }

    }

    public void write(byte[] data, int size) {
        try {
            if (this.outputStream != null) {
                this.outputStream.write(data, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close() {
        try {
            if (this.outputStream != null) {
                this.outputStream.flush();
                this.outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Cleared even when flush or close threw, so a later write becomes a no-op.
        this.outputStream = null;
    }
}
