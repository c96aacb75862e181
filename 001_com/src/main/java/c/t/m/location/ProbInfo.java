/*
 * Plain holder for the probability data of one shadow matching result: the origin coordinates, a
 * time in milliseconds, a cost figure and three nested lists of doubles. Each setter only stores
 * the reference it is given, so the list stays shared with the caller.
 */
package c.t.m.location;

import java.util.List;

/**
 * Probability grids of one SDM result.
 */
public class ProbInfo {
    public double originLatitude;
    public double originLongitude;
    public long timeMs;
    public int timeCost;
    /**
     * Null until setProbs is called, like pseudoRes and fusionProbs; no row count or row length is
     * checked.
     */
    public List<List<Double>> probs;
    public List<List<Double>> pseudoRes;
    public List<List<Double>> fusionProbs;

    public void setOriginLatitude(double originLatitude) {
        this.originLatitude = originLatitude;
    }

    public void setOriginLongitude(double originLongitude) {
        this.originLongitude = originLongitude;
    }

    public void setTimeMs(long timeMs) {
        this.timeMs = timeMs;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public void setProbs(List<List<Double>> probs) {
        this.probs = probs;
    }

    public void setPseudoRes(List<List<Double>> pseudoRes) {
        this.pseudoRes = pseudoRes;
    }

    public void setFusionProbs(List<List<Double>> fusionProbs) {
        this.fusionProbs = fusionProbs;
    }
}
