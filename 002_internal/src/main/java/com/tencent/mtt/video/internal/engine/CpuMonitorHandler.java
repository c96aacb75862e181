/*
 * Runs on the monitor's background looper and handles only message 0. Each message takes two CPU
 * readings 500 ms apart and stores only the second one in the monitor's ten-entry histories. It
 * then recomputes both averages under dataLock and reschedules itself after sampleInterval, but
 * only while it is still the monitor's current handler.
 */
package com.tencent.mtt.video.internal.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.monitor.CpuUsageSampler;

class CpuMonitorHandler extends Handler
{
	final CpuUsageMonitor monitor;
	CpuMonitorHandler(CpuUsageMonitor mk,Looper looper) {
		super(looper);
		monitor = mk;
	}
	@Override
	public void handleMessage(Message msg) 
	{				
		switch(msg.what)
		{
			case 0:
			{
				CpuUsageSampler sampler = new CpuUsageSampler();
				sampler.sample(android.os.Process.myPid());
				LogUtils.d("CpuUsageMonitor", "total Cpu:" +sampler.getTotalCpu()+",qb cpu:" + sampler.getProcessCpu());
		    	// The sleep blocks only this looper thread. No other message is handled until it
		    	// ends.
		    	try{Thread.sleep(500);} catch (InterruptedException e){e.printStackTrace();}
		    	sampler.sample(android.os.Process.myPid());
		    	synchronized(monitor.dataLock) {
					monitor.addSample(monitor.qbCpuHistory,(int)sampler.getProcessCpu());
					monitor.addSample(monitor.totalCpuHistory,(int)sampler.getTotalCpu());
					monitor.avgTotalCpu = monitor.average(monitor.totalCpuHistory);
					monitor.avgQbCpu = monitor.average(monitor.qbCpuHistory);
					
					LogUtils.d("CpuUsageMonitor", "total Cpu:" +monitor.avgTotalCpu+",qb cpu:" + monitor.avgQbCpu);

		    	}
		    	
		    	// The check runs under listLock, the same lock addListener and removeListener hold
		    	// when they call stopSampling. Once the handler has been cleared or replaced, this
		    	// stale handler stops rescheduling itself and its quit looper stays idle.
		    	synchronized(monitor.listLock) {
					if (monitor.handler == this) 
						sendEmptyMessageDelayed(0, monitor.sampleInterval);
		    	}
				
				
				break;
			}
		}
	}
}
