/*
 * Collects location signals, filters them and fans them out to registered listeners. add places
 * SA, ADC and ESD objects on a blocking queue. A LocDispatcher, started in the constructor, is
 * given that queue and a LocDelivery, whose postLoc calls back into the singleton's delivery
 * method. delivery hands each item to every registered LocationRequest, and each request applies
 * its own interval throttling before it calls its listener.
 */
package com.tencent.niolocationsignal;

import android.os.HandlerThread;

import androidx.annotation.WorkerThread;

import com.tencent.niolocationsignal.adc.ADCInfoBase;
import com.tencent.niolocationsignal.bean.IDelivery;
import com.tencent.niolocationsignal.bean.LocDispatcher;
import com.tencent.niolocationsignal.bean.LocInfo;
import com.tencent.niolocationsignal.global.EsdInfoBase;
import com.tencent.niolocationsignal.sa.SAInfoBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 定位信息管理器/信号发射器
 */
public class LocManager {

    private HandlerThread mWorkThread;

    /**
     * The default filter accepts every SA and ADC item. setLocFilter replaces it, and ESD items
     * never pass through it.
     */
    private LocFilter mLocFilter = new LocFilter() {
        @Override
        public boolean isValidLocation(final ADCInfoBase hdInfo) {
            return true;
        }

        @Override
        public boolean isValidLocation(final SAInfoBase sdInfo) {
            return true;
        }
    };

    /**
     * Read by the dispatcher thread and modified by register/unregister callers; access is guarded
     * by locking on the list itself.
     */
    private List<LocationRequest> mLocationRequest = new ArrayList<>();

    private IDelivery mDelivery = new LocDelivery();
    private BlockingQueue<LocInfo> mLocQueue = new LinkedBlockingDeque<>();
    /**
     * Field initializers run in declaration order, so the queue and the delivery exist before the
     * dispatcher is built from them.
     */
    private LocDispatcher mDispatcher = new LocDispatcher(mLocQueue, mDelivery);
    private static volatile LocManager mInstance;

    /**
     * The null check runs outside the lock and is repeated inside it, so only one instance and one
     * dispatcher are created.
     */
    public static LocManager getInstance() {
        if (mInstance == null) {
            synchronized(LocManager.class) {
                if (mInstance == null) {
                    mInstance = new LocManager();
                }
            }
        }

        return mInstance;
    }

    public LocManager() {
        // Starts the dispatcher built from this instance's own queue and delivery, once per
        // constructed instance.
        mDispatcher.start();
    }

    public void setLocFilter(LocFilter mLocFilter) {
        this.mLocFilter = mLocFilter;
    }

    private void addSingleObj(Object objSignal) {
        if (objSignal == null) {
            return;
        }

        // isAssignableFrom matches SAInfoBase and its subclasses, the same test that instanceof
        // makes in the other branches. An object of none of the three types is dropped without
        // notice.
        if (SAInfoBase.class.isAssignableFrom(objSignal.getClass())) {
            SAInfoBase sa = (SAInfoBase) objSignal;
            if (mLocFilter.isValidLocation(sa)) {
                mLocQueue.add(sa);
            }
        } else if (objSignal instanceof ADCInfoBase) {
            ADCInfoBase hd = (ADCInfoBase) objSignal;
            if (mLocFilter.isValidLocation(hd)) {
                mLocQueue.add(hd);
            }
        } else if (objSignal instanceof EsdInfoBase) {
            EsdInfoBase globalEsd = (EsdInfoBase) objSignal;
            mLocQueue.add(globalEsd);
        }
    }

    /**
     * Only an ArrayList is unpacked, and only one level deep. A nested list or any other
     * collection type reaches addSingleObj, matches none of the signal types and is ignored.
     */
    public void add(Object signalObj) {
       //数据压入等待队列中，由分发线程异步处理
        if(signalObj instanceof ArrayList) {
            ArrayList objterList = (ArrayList) signalObj;
            for(Object item : objterList) {
                addSingleObj(item);
            }
        } else {
            addSingleObj(signalObj);
        }
    }

    @WorkerThread
    public void delivery(LocInfo locInfo) {
        List<LocationRequest> requests;
        synchronized (mLocationRequest) {
            // Copies the requests under the lock and notifies outside it. Listener callbacks
            // therefore never hold up register or unregister, and list changes during delivery
            // cannot disturb the loop.
            requests = new ArrayList<>(mLocationRequest);
        }
        for(LocationRequest request : requests) {
            request.notify(locInfo);
        }
    }

    public void unregister(ILocationListener locationListener) {
        synchronized (mLocationRequest) {
            Iterator<LocationRequest> iterator = mLocationRequest.iterator();
            while(iterator.hasNext()) {
                // Compares listeners by reference and removes every request that holds that
                // listener, not just the first.
                if(iterator.next().mLocationListener == locationListener) {
                    iterator.remove();
                }
            }
        }
    }

    public void registerLocationObserver(final String provider,
                                         final long intervalTime,
                                         final float minDistance,
                                         final ILocationListener locationListener) {
        LocationRequest request = LocationRequest.createRequest(provider, intervalTime, minDistance, locationListener);
        synchronized (mLocationRequest) {
            if(!mLocationRequest.contains(request)) {
                mLocationRequest.add(request);
            }
        }
    }
}
