/*
 * Blurs a bitmap in place. blur first copies a source bitmap's pixels into the target, then calls
 * a static native routine on it in two passes, and each pass is split into as many parts as there
 * are available processors. Each BlurStripTask only forwards its bitmap, radius, part count, part
 * index and pass number to blurRegion. The second pass starts only after every first-pass task has
 * finished, because invokeAll returns only when all of its tasks are done.
 */
package com.tencent.qqlive.modules.vb.image.impl.postprocessor;

import android.graphics.Bitmap;

import loader.ImageLoaderInit;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import processor.BlurProcessor;

class VBImageNativeStackBlurProcess implements BlurProcessor {
    /**
     * Executor for the tasks. When it is null, blur uses the decode executor from the image loader
     * configuration instead.
     */
    public Executor executor;

    static {
        try {
            // A load failure is only printed, so the class still loads, but any later call to
            // functionToBlur then throws UnsatisfiedLinkError.
            System.loadLibrary("blur");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            unsatisfiedLinkError.printStackTrace();
        }
    }

    public static void blurRegion(Bitmap bitmap, int radius, int threadCount, int index, int pass) {
        functionToBlur(bitmap, radius, threadCount, index, pass);
    }

    private static native void functionToBlur(Bitmap bitmap, int radius, int threadCount, int index, int pass);

    @Override // processor.BlurProcessor
    public boolean blur(Bitmap bitmap, Bitmap source, float radius) {
        // The source's size sets the copied region. If the target bitmap is immutable or smaller
        // than the source, setPixels throws and blur returns false before any blurring.
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            return false;
        }
        // Example: with 8 processors each pass gets 8 tasks, with index 0 to 7 and threadCount 8.
        // The float radius is truncated toward zero, so 4.9 becomes 4.
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        ArrayList firstPassTasks = new ArrayList(availableProcessors);
        ArrayList secondPassTasks = new ArrayList(availableProcessors);
        for (int index = 0; index < availableProcessors; index++) {
            firstPassTasks.add(new BlurStripTask(bitmap, (int) radius, availableProcessors, index, 1));
            secondPassTasks.add(new BlurStripTask(bitmap, (int) radius, availableProcessors, index, 2));
        }
        Executor executor = this.executor;
        if (executor == null) {
            executor = ImageLoaderInit.getInstance().getConfig().getExecutorSupplier().forDecode();
        }
        if (!(executor instanceof ExecutorService)) {
            return true;
        }
        try {
            // get rethrows a failure inside any task as ExecutionException, which makes blur
            // return false before the second pass is submitted.
            for (Object future : ((ExecutorService) executor).invokeAll(firstPassTasks)) {
                ((Future) future).get();
            }
            for (Object future : ((ExecutorService) executor).invokeAll(secondPassTasks)) {
                ((Future) future).get();
            }
            return true;
        } catch (InterruptedException | ExecutionException e) {
            return false;
        }
    }

    /**
     * Runs one part of one pass on an executor. It returns null because the result is the bitmap,
     * changed in place.
     */
    public static class BlurStripTask implements Callable<Void> {
        public final Bitmap bitmap;
        public final int index;
        public final int pass;
        public final int radius;
        public final int threadCount;

        public BlurStripTask(Bitmap bitmap, int radius, int threadCount, int index, int pass) {
            this.bitmap = bitmap;
            this.radius = radius;
            this.threadCount = threadCount;
            this.index = index;
            this.pass = pass;
        }

        @Override // java.util.concurrent.Callable
        public Void call() throws Exception {
            VBImageNativeStackBlurProcess.blurRegion(this.bitmap, this.radius, this.threadCount, this.index, this.pass);
            return null;
        }
    }
}
