/*
 * Holds process-wide static counters and display flags for barrage. The increment methods raise
 * the two counts, and resetCounters sets both back to zero.
 */
package com.tencent.mtt.video.internal.player.danmu;

import com.tencent.common.utils.LogUtils;

public class BarrageCounters {
	static public int measureCount = 0;
	static public int barrageCount = 0;
	
	static public boolean enabled = false;
	static public boolean debugMode = false;

	static public boolean showBarrage = true;
	
	public static void resetCounters(){
		barrageCount = 0;
		measureCount = 0;
	}
	
	public static void incrementBarrageCount(){
		barrageCount++;
	}
	
	public static void incrementMeasureCount(){
		LogUtils.d("taoyong", "updateMeasureFlag");
		measureCount++;
	}
}
