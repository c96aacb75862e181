/*
 * A lane seen by the locator, holding its match confidence, its lane type and its boundary lines,
 * with a clone that gives the copy its own list of lines.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A lane seen by the locator, with its boundary lines.
 */
public class LocLane implements Cloneable {
    private float curLaneMatchConf;
    private int laneType;
    private List<LocLine> locLines;

    public float getCurLaneMatchConf() {
        return curLaneMatchConf;
    }

    public void setCurLaneMatchConf(float curLaneMatchConf) {
        this.curLaneMatchConf = curLaneMatchConf;
    }

    public int getLaneType() {
        return laneType;
    }

    public void setLaneType(int laneType) {
        this.laneType = laneType;
    }

    public List<LocLine> getLocLines() {
        return locLines;
    }

    public void setLocLines(List<LocLine> locLines) {
        this.locLines = locLines;
    }

    @Override
    public LocLane clone() {
        try {
            LocLane copy = (LocLane) super.clone();
            if (locLines != null) {
                // The copy gets a new list holding the same LocLine objects. Adding or removing
                // lines in one lane leaves the other lane alone, but a change to a shared LocLine
                // shows in both.
                copy.locLines = new ArrayList<>(locLines);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
