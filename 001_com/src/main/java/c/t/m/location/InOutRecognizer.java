/*
 * Classifies indoor versus outdoor from satellite signal values by averaging the five strongest,
 * one singleton keeping the running minimum, maximum and latest average across calls. Only the
 * indoor flag is returned; outdoor is kept as a field.
 */
package c.t.m.location;

import java.util.Arrays;
import java.util.List;

public class InOutRecognizer {

	public float lastAverage = 0f;

	public float maxAverage = 0f;

	public float minAverage = 100f;

	public boolean outdoor = false;

	public boolean indoor = false;

	public final static InOutRecognizer INSTANCE = new InOutRecognizer();

	public static InOutRecognizer getInstance() {
		return INSTANCE;
	}

	public boolean recognize(List<Float> snrList , int svCount) {
		Logger2.debug("InOutRecognizer" , "view sate:" + svCount);
		// With fewer than 5 values, nothing is updated and the previous indoor result is returned.
		if (snrList.size() >= 5) {
			// copy the signal values, a null entry counts as 0
			float sum = 0f;
			float average;
			float[] snrFloatTemp = new float[snrList.size()];
			for (int i = 0; i < snrFloatTemp.length; i++) {
				Float f = snrList.get(i);
				snrFloatTemp[i] = (f == null ? 0 : f);
			}
			Arrays.sort(snrFloatTemp);

			final int count = 5;
			float[] snrFloat = new float[count];
			// take the five strongest values
			for (int i = 0; i < count; i++) {
				snrFloat[i] = snrFloatTemp[snrFloatTemp.length - 1 - i];
				sum+=snrFloat[i];
			}

			average = sum / count;
			
			// Outdoor is set by a strongest value above 35 or an average above 30, and cleared by
			// an average below 22.
			if (snrFloat[0] > 35f || average > 30f) {
				Logger2.debug("InOutRecognizer" , "\u5ba4\u5916");
				outdoor = true;
			}
			
			if (average < 22f) {
				outdoor = false;
			}

			maxAverage = Math.max(maxAverage, average);
			minAverage = Math.min(minAverage, average);
			lastAverage = average;
			if(average - lastAverage > 2f) {
				indoor = false;
			}
			// Indoor when the average is above the midpoint of the running extremes. For example,
			// with a max of 40 and a min of 20, an average of 31 is indoor.
			if (average > (maxAverage + minAverage) / 2) {
				indoor = true;
			} else if (average < 22f) {
				indoor = false;
			}
		}
		return indoor;
	}

}
