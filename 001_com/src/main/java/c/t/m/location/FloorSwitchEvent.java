/*
 * Serializable holder for one floor change: start, end, duration and timestamp values, a signed
 * floor value and a height, rendered by toString as one comma-separated line.
 */
package c.t.m.location;

import java.io.Serializable;
import java.util.Locale;

/**
 * 楼层切换事件
 */
public class FloorSwitchEvent implements Serializable{
	
	public long startTime;
	
	public long endTime;
	
	public long duration;
	
	public long timestamp;
	
	/** >0 为上楼，否则为下楼 **/
	public int floor;
	
	/**
	 * 楼层高度
	 */
	public float height;
	
	public FloorSwitchEvent(int floor, float height, long startTime, long endTime, long duration,
			long timestamp) {
		this.floor = floor;
		this.height = height;
		this.startTime = startTime;
		this.endTime = endTime;
		this.duration = duration;
		this.timestamp = timestamp;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Only floor > 0 prints UpStair, so 0 prints DownStair. With the English locale, a height
		// of 3.456 prints "Height:3.46" with a '.' decimal point.
		builder.append(startTime).append(",")
				.append(endTime).append(",")
				.append(duration).append(",")
				.append(timestamp).append(",")
				.append(floor > 0 ? "UpStair" : "DownStair").append(",")
				.append(floor).append(",")
				.append("Height:").append(String.format(Locale.ENGLISH, "%.2f", height));
		return builder.toString();
	}
}
