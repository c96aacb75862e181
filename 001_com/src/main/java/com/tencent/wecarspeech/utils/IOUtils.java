/*
 * Reads a whole stream or file into one string, optionally handing each line to a LineRead
 * callback as it is read.
 */
package com.tencent.wecarspeech.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtils {

    /**
     * 读取输入流
     */
    public static String readAll(InputStream inputStream) throws Exception {
        return readAll(inputStream, null);
    }

    public interface LineRead {
        void onLineRead(String line);
    }

    /**
     * readLine strips line terminators and none are re-added, so "a\nb" yields "ab"; the stream is
     * closed in finally even when reading or the callback throws, and bytes are decoded with the
     * platform default charset.
     */
    public static String readAll(InputStream inputStream, LineRead lineRead) throws Exception {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                if (lineRead != null) {
                    lineRead.onLineRead(line);
                }
                sb.append(line);
            }
            return sb.toString();
        } finally {
            inputStream.close();
        }
    }

    /**
     * A missing file yields "" without opening anything; any read failure is rethrown as an
     * unchecked exception.
     */
    public static String readFromFile(File file) {
        if (!file.exists()) {
            return "";
        }
        try {
            return readAll(new FileInputStream(file));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
