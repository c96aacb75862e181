/*
 * Stores and reads back one UTF-8 text file in a directory on external storage. Both methods build
 * the path the same way, by concatenating the storage root's absolute path with dir, so dir needs
 * a leading separator such as "/data". Errors are logged instead of thrown.
 */
package com.tencent.wecarcommon.tools;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();
    /**
     * A null str is only logged and nothing is written. The target directory is created when
     * absent, and FileOutputStream replaces any existing contents of the file.
     */
    public static void writeStringToFile(String str,String dir,String fileName) {
        if (str != null) {
            File parentDir = Environment.getExternalStorageDirectory();
            File spUserDataDir = new File(parentDir.getAbsolutePath() + dir);
            File spUserDataFile = new File(spUserDataDir,fileName);
            if (!spUserDataDir.exists()) {
                spUserDataDir.mkdirs();
            }
            OutputStreamWriter osw = null;
            try {
                osw = new OutputStreamWriter(new FileOutputStream(spUserDataFile), "UTF-8");
                osw.write(str);
                osw.flush();
                Log.i(TAG,"writeStringToFile:" + str);
            } catch (Exception e) {
                Log.e(TAG,e.toString());
            } finally {
                if (osw != null) {
                    try {
                        osw.close();
                    } catch (Exception e) {
                        Log.e(TAG,e.toString());
                    }
                }
            }
        }else{
            Log.i(TAG,"writeStringToFile str is null");
        }
    }




    /**
     * Returns null when the directory or file is missing or the file yields no text. readLine
     * drops line terminators, so a file holding "a\nb" comes back as "ab". If reading fails
     * partway, the lines read so far are still returned.
     */
    public static String readStringFromFile(String dir,String fileName) {
        String data = null;
        File parentDir = Environment.getExternalStorageDirectory();
        File spUserDataDir = new File(parentDir.getAbsolutePath() + dir);
        File spUserDataFile = new File(spUserDataDir,fileName);
        if (spUserDataDir.exists() && spUserDataFile.exists()) {
            StringBuilder sb = new StringBuilder();
            BufferedReader br = null;
            try {
                InputStreamReader isr = new InputStreamReader(new FileInputStream(spUserDataFile), "UTF-8");
                br = new BufferedReader(isr);
                String line = "";
                while((line = br.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                Log.e(TAG,e.toString());
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                        Log.e(TAG,e.toString());
                    }
                }
            }

            String tmp = sb.toString();
            if (tmp.length() > 0) {
                data = tmp;
                Log.i(TAG,"readStringFromFile:" + data);
            }
        }
        return data;
    }

}
