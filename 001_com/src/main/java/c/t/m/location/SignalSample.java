/*
 * Mutable holder for a signal sample's status, counts, index, ratio and flag.
 */
package c.t.m.location;

public class SignalSample {

	public int status;

	public int sampleCount;

	public int validCount;

	public int index;

	public float ratio;

	public boolean  flagged;
}
