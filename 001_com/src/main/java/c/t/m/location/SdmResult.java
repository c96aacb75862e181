/*
 * Mutable container for one shadow matching result: status code and message, a GNSS score and
 * per-satellite stats, an optional estimated bearing with its source and uncertainty, a matched
 * location, and two sub-objects for the match state and the probability data. The match state and
 * probability holders are final and created with the result, so callers fill them through their
 * getters and cannot replace them.
 */
package c.t.m.location;

import java.util.List;

/**
 * Result of one shadow matching (SDM) run, parsed by SdmParser.
 */
public class SdmResult {
    /**
     * Stays -1 until setCode stores a code.
     */
    public int code = -1;
    public String message;
    public double gnssScore;
    public List<LocationStats> gnssStatus;
    /**
     * A separate flag that is not derived from the bearing fields; eBearing and
     * eBearingUncertainty stay 0.0 unless they are set.
     */
    public boolean hasEBearing;
    public String eBearingSource;
    public double eBearing;
    public double eBearingUncertainty;
    public LocationInfo4 location;
    public final MatchState matchState = new MatchState();
    public final ProbInfo probInfo = new ProbInfo();

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public double getGnssScore() {
        return gnssScore;
    }

    /**
     * The height is the altitude of the matched location, when the result has one.
     */
    public boolean hasHeight() {
        return location != null;
    }

    public double getHeight() {
        // Returns 0.0 when there is no location, so hasHeight is needed to tell a missing height
        // from an altitude of zero.
        return location == null ? 0.0 : location.altitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setGnssScore(double gnssScore) {
        this.gnssScore = gnssScore;
    }

    public void setGnssStatus(List<LocationStats> gnssStatus) {
        this.gnssStatus = gnssStatus;
    }

    public void setHasEBearing(boolean hasEBearing) {
        this.hasEBearing = hasEBearing;
    }

    public void setEBearingSource(String eBearingSource) {
        this.eBearingSource = eBearingSource;
    }

    public void setEBearing(double eBearing) {
        this.eBearing = eBearing;
    }

    public void setEBearingUncertainty(double eBearingUncertainty) {
        this.eBearingUncertainty = eBearingUncertainty;
    }

    public void setLocation(LocationInfo4 location) {
        this.location = location;
    }

    public MatchState getMatchState() {
        return matchState;
    }

    public ProbInfo getProbInfo() {
        return probInfo;
    }
}
