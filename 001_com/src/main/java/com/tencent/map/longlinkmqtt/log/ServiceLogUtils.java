/*
 * Sends log lines from this process to every live local service listed by a remote service binder.
 * init stores the remote service and destroy clears it. Before init, and after destroy, each
 * message goes to logcat instead. Each message is stamped with the process and thread ids. A
 * RemoteException from the remote calls is caught and written to logcat rather than thrown.
 */
package com.tencent.map.longlinkmqtt.log;

import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.map.longlinkmqtt.IMqttLocalService;
import com.tencent.map.longlinkmqtt.IMqttRemoteService;

import java.util.ArrayList;
import java.util.List;

public class ServiceLogUtils {
    private static IMqttRemoteService imRemoteService;

    public static void init(IMqttRemoteService remoteService) {
        imRemoteService = remoteService;
    }

    public static void destroy() {
        imRemoteService = null;
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        try {
            // Read once into a local so that a concurrent destroy between the null check and the
            // remote calls cannot turn it null mid-call.
            IMqttRemoteService service = imRemoteService;
            // Example: process 1234 on thread 7 turns "hello" into "[1234,7]hello".
            msg = "[" + Process.myPid() + "," + Thread.currentThread().getId() + "]" + msg;

            if (null == service) {
                Log.println(level, tag, msg);
                return;
            }

            // A dead remote binder triggers unbinding of all local services. The message is written
            // to logcat instead; the unbind call may throw RemoteException, caught below.
            if (!service.asBinder().isBinderAlive()) {
                Log.println(level, tag, msg);
                service.unBindAllLocalServices();
                Log.e("MqttServiceLogUtils", "log: binder is dead");
                return;
            }


            // Iterates over a copy of the returned list. With no local services registered, the
            // message is dropped and not written to logcat.
            List<IMqttLocalService> list = new ArrayList<>(service.getLocalServices());
            if (list.isEmpty()) {
                return;
            }
            for (IMqttLocalService localService : list) {
                if (null == localService) {
                    continue;
                }
                IBinder localBinder = localService.asBinder();
                if (null == localBinder) {
                    continue;
                }
                // Dead local binders are skipped. A RemoteException from one local service is
                // logged, and the loop goes on to the rest.
                if (!localBinder.isBinderAlive()) {
                    continue;
                }
                try {
                    localService.log(level, tag, msg);
                } catch (RemoteException e) {
                    Log.e("MqttServiceLogUtils", "log to local service failed", e);
                }
            }

        } catch (RemoteException e) {
            Log.e("MqttServiceLogUtils", "log error", e);
        }
    }


    public static void v(String tag, String msg, Throwable e) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void i(String tag, String msg, Throwable e) {
        log(Log.INFO, tag, msg);
    }

    public static void d(String tag, String msg, Throwable e) {
        log(Log.DEBUG, tag, msg);
    }

    public static void w(String tag, String msg, Throwable e) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        log(Log.ERROR, tag, msg);
    }
}
