/*
 * Swaps static collections inside android.app.QueuedWork for proxy objects via reflection. The
 * finisher collection is always swapped: sPendingWorkFinishers below Android O, sFinishers from O
 * on. From O, the sWork list is also wrapped in a ProxySWork by QueuedWorkRedirector. installHook
 * does nothing once the hooked flag is set. The redirector resolves QueuedWork's handler looper,
 * sWork field and sLock once, then rewraps sWork whenever ProxySWork calls back.
 */
package com.tencent.navibiz.partner.hooks;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.navicommon.log.TLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SpWaitKiller {

    /**
     * Set only after hookQueuedWork returns without throwing, so a failed attempt leaves it false
     * and a later call tries again.
     */
    public static boolean hooked;

    public static void installHook() {
        TLog.e("SpWaitKiller", "hook start SDK:" + Build.VERSION.SDK_INT);
        try {
            if (hooked) {
                return;
            }
            hookQueuedWork();
            hooked = true;
        } catch (Exception e) {
            // Any reflection, cast or proxy failure ends up here, and the hook is then not marked
            // as installed.
            TLog.e("SpWaitKiller", "work", e);
        }

        TLog.e("SpWaitKiller", "hook end :" + hooked);
    }

    @SuppressLint("PrivateApi")
    public static void hookQueuedWork() throws Exception {
        Class queuedWorkClazz = Class.forName("android.app.QueuedWork");
        final int sdkInt = Build.VERSION.SDK_INT;
        // Below O the finishers sit in a ConcurrentLinkedQueue field and from O in a LinkedList
        // field under another name, so each branch has its own field and proxy type.
        if (sdkInt < Build.VERSION_CODES.O) {
            Field sPendingWorkFinishersField = queuedWorkClazz.getDeclaredField("sPendingWorkFinishers");
            sPendingWorkFinishersField.setAccessible(true);
            ConcurrentLinkedQueue sPendingWorkFinishers = (ConcurrentLinkedQueue) sPendingWorkFinishersField.get(null);
            // The proxy is built around the current queue before the field is replaced, so
            // finishers queued earlier are passed to it.
            ProxyFinishersLinkedList proxyFinishersLinkedList = new ProxyFinishersLinkedList(sPendingWorkFinishers);
            sPendingWorkFinishersField.set(null, proxyFinishersLinkedList);
        } else {
            Field sFinishersField = queuedWorkClazz.getDeclaredField("sFinishers");
            sFinishersField.setAccessible(true);
            LinkedList sFinishersList = (LinkedList) sFinishersField.get(null);
            ProxyFinishersList proxyFinishersLinkedList = new ProxyFinishersList(sFinishersList);
            sFinishersField.set(null, proxyFinishersLinkedList);
        }

        if (sdkInt < Build.VERSION_CODES.O) {
            return;
        }
        // getHandler, sWork and sLock are only looked up on O and later.
        QueuedWorkRedirector.redirect(new QueuedWorkRedirector());
    }

    public static class QueuedWorkRedirector implements ProxySWork.WrapCallback {

        /**
         * Set when any constructor lookup or the write in wrapPendingWork fails. wrapPendingWork
         * then returns early, which also keeps it from synchronizing on a lock that was never
         * read.
         */
        public boolean failed = false;
        public Object lock = null;
        public Field workField = null;
        public Looper looper = null;

        @SuppressLint("SoonBlockedPrivateApi")
        public QueuedWorkRedirector() {
            try {
                Class queuedWorkClazz = Class.forName("android.app.QueuedWork");
                Method getHandlerMethod = queuedWorkClazz.getDeclaredMethod("getHandler");
                getHandlerMethod.setAccessible(true);
                Handler handler = (Handler) getHandlerMethod.invoke(null);
                // The looper of QueuedWork's own handler, given to every ProxySWork this
                // redirector creates.
                this.looper = handler.getLooper();

                workField = queuedWorkClazz.getDeclaredField("sWork");
                workField.setAccessible(true);

                Field lockField = queuedWorkClazz.getDeclaredField("sLock");
                lockField.setAccessible(true);

                lock = lockField.get(null);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException | NoSuchMethodException | InvocationTargetException e) {
                failed = true;
            }

        }

        public static void redirect(QueuedWorkRedirector redir) {
            redir.wrapPendingWork();
        }

        @Override
        public void rewrap() {
            // Called by ProxySWork through WrapCallback; it wraps whatever list sWork holds at
            // that moment in a fresh ProxySWork.
            wrapPendingWork();
        }

        public final void wrapPendingWork() {
            if (failed) {
                return;
            }

            // Holding the object read from sLock while reading and replacing sWork keeps the swap
            // from interleaving with other code synchronized on it.
            synchronized (lock) {
                try {
                    LinkedList sWork = (LinkedList) workField.get(null);
                    ProxySWork proxySWork = new ProxySWork(sWork, looper, this);
                    workField.set(null, proxySWork);
                } catch (IllegalAccessException e) {
                    // A failed write leaves sWork as it was and disables every later rewrap.
                    failed = true;
                }
            }
        }
    }

}
