/*
 * Writes account and version text into a DeviceInfo.txt file under the root log directory, one
 * titled section per string array. The writer method first prepares the file. It then looks up the
 * two localized section titles from the app context. Last, it calls writeLines once per section on
 * a single UTF-8 buffered writer, with the account section first.
 */
package app.util;

import android.content.Context;

import androidx.annotation.WorkerThread;

import app.navi.adapter.NaviInitializer;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class DeviceInfoUtils2 {
    /**
     * 将账号信息等写入指定的sd卡路径中的文件(DeviceInfo.txt)
     */
    @WorkerThread
    public static void writeDeviceInfoToSdcard(String[] navitoken, String[] versionInfo) {
        TLog.d("UsbDeviceUtils", "readAppInfoToSdcard");
        // The file goes directly inside the root log path from NaviInitializer, and that directory
        // is not created here. If it is missing, createNewFile throws IOException, which the catch
        // below only prints.
        String sdCardPath = new File(NaviInitializer.getRootLogPath()).getAbsolutePath();
        try {
            File file = new File(sdCardPath, "DeviceInfo.txt");
            if (!file.exists()) {
                TLog.d("UsbDeviceUtils", "createNewFile DeviceInfo.txt result=" + file.createNewFile());
            } else {
                // 先清空文件，再写入
                try (@SuppressWarnings("SpellCheckingInspection") FileWriter writer = new FileWriter(file)) {
                    writer.write("");
                    writer.flush();
                }
            }
            // AppUtils2.getAppContext must return a non-null context here, or the title lookups
            // fail.
            Context app = AppUtils2.getAppContext();
            String navitokenString = app.getString(R.string.log_account_info);
            String versionInfoString = app.getString(R.string.log_version_info);

            // A FileOutputStream opened without the append flag starts writing at the beginning of
            // the file. Try-with-resources closes bw, ow and ws in reverse order even when a write
            // throws.
            try (@SuppressWarnings("SpellCheckingInspection") FileOutputStream ws = new FileOutputStream(file);
                 OutputStreamWriter ow = new OutputStreamWriter(ws, StandardCharsets.UTF_8);
                 BufferedWriter bw = new BufferedWriter(ow)) {
                writeLines(navitokenString, bw, navitoken);

                writeLines(versionInfoString, bw, versionInfo);
            }

        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Writes the title line, then each array element on its own line, then one blank line as a
     * section separator, and flushes. For {"a","b"} the output is the title, a, b and an empty
     * line. A null array yields only the title and the blank line.
     */
    public static void writeLines(String title, BufferedWriter bw, String[] lines) throws IOException {
        bw.write(title);
        bw.newLine();

        if (lines != null) {
            for (String token : lines) {
                bw.write(token);
                bw.newLine();
            }
        }

        bw.newLine();
        bw.flush();

    }
}
