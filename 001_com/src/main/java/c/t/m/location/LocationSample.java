/*
 * Holds one timestamped quality reading, made up of a mode, a mean confidence, a satellite count
 * and a satellite confidence, on top of the fields it inherits from StateInfo.
 */
package c.t.m.location;

public class LocationSample extends StateInfo {

    public long time;
    public int mode;
    public double meanConfidence;
    public int satelliteCount;
    public double satelliteConfidence;

	public LocationSample(long utc_time, int mode, double meanConfidence, int satelliteCount, double satelliteConfidence) {
		this.time = utc_time;
		this.mode = mode;
		this.meanConfidence = meanConfidence;
		this.satelliteCount = satelliteCount;
		this.satelliteConfidence = satelliteConfidence;
	}

    public int getSatelliteCount() {
        return satelliteCount;
    }

	public long getTime() {
		return time;
	}

	@Override
	public String toString(){
		// Compact form using the letter keys t, m, mC, s and sC for the five fields.
		return "[t:"+time+",m:"+mode+",mC:"+meanConfidence+",s:"+satelliteCount+",sC:"+satelliteConfidence+"]";
	}
}
