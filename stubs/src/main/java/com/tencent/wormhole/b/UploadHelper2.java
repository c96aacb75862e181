/**
 * Stand-in for the maker's log report SDK: UploadHelper2, which collects the log files under files/wormhole into the upload queue.
 */
package com.tencent.wormhole.b;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UploadHelper2 {
    static final ConcurrentLinkedQueue<File> QUEUE = new ConcurrentLinkedQueue<>();

    public static void upload(Context context) {
        File[] files = new File(context.getFilesDir(), "wormhole").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !QUEUE.contains(file)) {
                QUEUE.add(file);
            }
        }
    }
}
