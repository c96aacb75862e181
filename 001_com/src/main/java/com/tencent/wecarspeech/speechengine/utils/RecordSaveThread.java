/*
 * Writes audio to WAV files on one shared background HandlerThread. createSaveTask starts the
 * thread if needed, opens a WavFileWriter on the caller's thread and wraps it. Each task's write
 * and finish calls post to that thread, so writes and the close run one at a time in posting
 * order.
 */
package com.tencent.wecarspeech.speechengine.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 保存音频线程
 */

public class RecordSaveThread {

    public static HandlerThread thread;
    public static Handler handler;

    public static Handler getHandler(){
        return handler;
    }

    public static void ensureThread(){
        // If either the thread or the handler is null, both are created again and the thread is
        // started before its looper is used.
        if(thread == null || handler == null){
            thread = new HandlerThread("record_save");
            thread.start();
            handler = new Handler(thread.getLooper());
            RecordLogger.logDebugTraced("create record_save thread.");
        }
    }

    public static SaveTask createSaveTask(String filePath) {
        ensureThread();
        WavFileWriter writer = new WavFileWriter();
        // Opening happens at once on the calling thread. Only writing and closing are posted.
        writer.open(filePath);
        return new SaveTask(writer);
    }


    public static class SaveTask {
        public WavFileWriter saver;
        public SaveTask(WavFileWriter writer){
            saver = writer;
        }

        /**
         * The array is posted by reference. The caller must not overwrite it until the posted
         * write has run.
         */
        public void write(final byte[] data, final int count){
            // getHandler returns null until ensureThread has run. createSaveTask guarantees it has
            // run for the tasks it makes.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (saver!=null) {
                        saver.write(data, count);
                    }
                }
            });
        }

        /**
         * After the posted close, saver is null. Later writes are then dropped, and a second
         * finish closes nothing.
         */
        public void finish() {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (saver!=null) {
                        saver.close();
                        saver=null;
                    }
                }
            });
        }
    }

}
