/*
 * Checked exception tagged with an online or offline type code, passed to listeners as a timeout
 * error.
 */
package com.tencent.wecarnavi.agent.skill.action.distance;

public class TimeoutException extends Exception {

	public static final int TYPE_OFFLINE = 1;
	public static final int TYPE_ONLINE = 2;
	
	private int mType;
	
	public TimeoutException(int type){
		super();
		
		mType = type;
	}
	
	public int getType(){
		return mType;
	}
}
