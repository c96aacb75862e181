package com.tencent.taes.ar.server.upload;

import android.content.Context;
import android.net.DnsResolver;

import java.io.File;

/**
 * Every public method except startUploadCache is synchronized on the uploader, so init, start,
 * stop and task adds run one at a time.
 */
public class DataUploader {
    public DataUploader(Context context, Object object, UploadConfig config) {

    }

    public synchronized void tryInit(DnsResolver.Callback<String> callback) {
    }

    public synchronized boolean isInitialized() {
        // Returns false whether or not tryInit has been called.
        return false;
    }

    public synchronized void start() {

    }

    public synchronized void stop() {

    }

    private void upload(Task task) {
    }

    public synchronized void addTask(final Task task) {

    }

    public void startUploadCache(long delay) {

    }

    public static class Task {
        /**
         * The constructor keeps none of its arguments.
         */
        public Task(String contentId, File tarFile, String connectUrl, DnsResolver.Callback<String> callback) {

        }
    }
}
