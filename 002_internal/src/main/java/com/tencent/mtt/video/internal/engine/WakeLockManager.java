/*
 * Reference-counts a screen-on state across users. While any user is registered, the given
 * activity's window carries FLAG_KEEP_SCREEN_ON and a bright-screen wake lock is held, provided
 * WAKE_LOCK was granted at construction. When the last user is removed, both the flag and the wake
 * lock are released.
 */
package com.tencent.mtt.video.internal.engine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.view.WindowManager;

import com.tencent.common.utils.LogUtils;

import java.util.ArrayList;

public class WakeLockManager 
{
	private static WakeLockManager instance;
	/**
	 * Distinct non-null user objects, compared with equals.
	 */
	ArrayList<Object> users = new ArrayList<Object>();
	PowerManager.WakeLock wakeLock = null;
	/**
	 * If checkPermission throws, this keeps its default 0. That equals
	 * PackageManager.PERMISSION_GRANTED, so createWakeLock still creates a wake lock.
	 */
	private int wakeLockPermission;
	private PowerManager powerManager;
	/**
	 * cx is used only on the first call; later calls ignore it.
	 */
	public static WakeLockManager getInstance(Context cx) {
		if (instance == null) {
			instance = new WakeLockManager(cx);
		}
		
		return instance;
	}
	
	private WakeLockManager(Context cx) {
		// Only the PowerManager is stored; the singleton keeps no reference to cx.
		powerManager = (PowerManager) cx.getApplicationContext().getSystemService(Context.POWER_SERVICE);
		try {			
			wakeLockPermission = cx.getPackageManager().checkPermission("android.permission.WAKE_LOCK",
					cx.getPackageName());
		}catch(Exception e) {}
	}
	
	/**
	 * The window flag is set on every call that passes an activity. The wake lock is created and
	 * acquired only when none is held, so repeated addUser calls never stack acquisitions. An
	 * acquire error is swallowed and the lock object stays set.
	 */
	private void acquireWakeLock(Activity activity) 
    {
         LogUtils.d("WakeLock", "wakeLock acquire");
         if(activity != null)
        	 activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         if(this.wakeLock == null) {
        	 createWakeLock();
        	 if(this.wakeLock != null) {
        		 try {
        			 wakeLock.acquire();
        		 }catch(Throwable e) {}
        	 }
         }
    }
	
	/**
	 * Setting wakeLock to null after release lets the next acquireWakeLock create a fresh lock.
	 */
	private void releaseWakeLock(Activity activity) 
	{
	    if(activity != null) {
	    	try {
	    		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    	}catch(IncompatibleClassChangeError e) {
	    		
	    	}
	    }
	    if(this.wakeLock != null)
	    {
	    	try {
	    		 wakeLock.release();
	    	}catch(Exception e) {
	    		
	    	}
	    	wakeLock = null;
	    }
	}
	
	/**
	 * Without permission wakeLock stays null, and only the window flag keeps the screen on.
	 */
	public void createWakeLock() {
	    if(wakeLockPermission == PackageManager.PERMISSION_GRANTED) {
	    	wakeLock = this.powerManager.newWakeLock(
	        PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
	        "QQBrowserVideo");
	    }
	}
	
	public void addUser(Object user, Activity activity) 
	{
		if (user != null && !users.contains(user)) {
			users.add(user);
		}

		// A null user adds nothing, so with no users registered it neither sets the flag nor
		// acquires the lock.
		if (users.size() > 0) {
			acquireWakeLock(activity);
		}
		LogUtils.d("WakeLock", "Forgruond wakeLock  acquire user count = "+users.size());
	}
	
	public void removeUser(Object user, Activity activity) 
	{
		if (user != null && users.contains(user)) {
			users.remove(user);
		}

		// Also true when the user was never registered, so a stray remove with an empty list still
		// clears the flag on the given activity.
		if (users.size() <= 0) {
			releaseWakeLock(activity);
		}
		LogUtils.d("WakeLock", "Forgruond wakeLock release user count = "+users.size());
	}
	
	
}
