/*
 * Keeps process-wide CPU usage averages, and samples only while at least one listener is
 * registered. The first listener starts a background HandlerThread with a CpuMonitorHandler, and
 * removing the last one quits that thread's looper. The handler writes the last ten samples and
 * their averages under dataLock, and getCpuUsage reads them under the same lock. Listeners are
 * only stored here; nothing in this class calls them.
 */
package com.tencent.mtt.video.internal.engine;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.common.utils.LogUtils;

import java.util.ArrayList;

public class CpuUsageMonitor 
{
	private static CpuUsageMonitor instance = null;
	
	HandlerThread samplerThread = null;
	Handler handler;
	/**
	 * Changes to this list, and to samplerThread and handler, happen under listLock.
	 */
	ArrayList<CpuUsageListener> listeners = new ArrayList<CpuUsageListener>();
	Object dataLock = new Object();
	Object listLock = new Object();
	ArrayList<Integer> qbCpuHistory = new ArrayList<Integer>();
	ArrayList<Integer> totalCpuHistory = new ArrayList<Integer>();
	int avgTotalCpu = 0;
	int avgQbCpu = 0;
	/**
	 * In milliseconds. The constructor replaces the 30000 default with the CPU_SAMPLE_INTERVAL
	 * config value when one is set.
	 */
	protected int sampleInterval = 30000;
	
	int average(ArrayList<Integer> as) {
		int v = 0;
		if (as.size() > 0) {
			int t = 0;
			for (int i : as) {
				t += i;
			}
			// Integer result, truncated: samples 10, 15 and 20 give 45 / 3 = 15, and samples 10
			// and 15 give 12.5, which becomes 12. An empty list gives 0.
			v = (int)(((double)t) * 1.0/as.size());
		}
		return v;
	}
	
	public static synchronized CpuUsageMonitor getInstance() {
		CpuUsageMonitor d = null;
		if (instance == null) {
			instance = new CpuUsageMonitor();
		}
		
		d = instance;
		
		return d;
	}
	
	public CpuUsageMonitor() {
		sampleInterval = VideoConfig.getInstance().getInt("CPU_SAMPLE_INTERVAL", sampleInterval);
		LogUtils.d("CpuUsageMonitor", "mCpuSampleInterval : "+sampleInterval);
	}
	
	private void stopSampling() {
		if (samplerThread != null) {
			samplerThread.getLooper().quit();
			samplerThread = null;
			handler = null;
		}
	}
	
	public void addListener(CpuUsageListener l) {
		synchronized(listLock) {
			if (l != null && !listeners.contains(l)) {
				listeners.add(l);
			}
		
			// Also true when a null or duplicate add leaves exactly one listener registered. In
			// that case the running sampler thread is quit and a new one is started.
			if (listeners.size() == 1) {
				stopSampling();
				samplerThread = new HandlerThread("CpuUsageMonitor", android.os.Process.THREAD_PRIORITY_BACKGROUND);
				samplerThread.start();
				handler = new CpuMonitorHandler(this,samplerThread.getLooper());
			
				handler.sendEmptyMessage(0);
			}
		}
	}
	
	public void addSample(ArrayList<Integer> arr, Integer s) {
		// The newest sample goes at index 0. The 11th insert drops the oldest from the end, so
		// each history holds at most ten values.
		arr.add(0, s);
		if (arr.size() > 10) {
			arr.remove(arr.size() - 1);
		}
	}
	
	/**
	 * p needs at least two slots. p[0] receives the average total CPU and p[1] the average for
	 * this process.
	 */
	public void getCpuUsage(int[] p) {
		synchronized(dataLock) {
			p[0] = avgTotalCpu;
			p[1] = avgQbCpu;
		}
	}
	
	public void removeListener(CpuUsageListener l) {
		synchronized(listLock) {
			if (l != null && listeners.contains(l)) {
				listeners.remove(l);
			}
		
			if (listeners.size() == 0) {
				stopSampling();
			}
		}
	}
}
