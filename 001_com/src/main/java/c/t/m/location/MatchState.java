package c.t.m.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Shadow matching candidates of one SDM result and the best of them.
 */
public class MatchState {
    public boolean validPos;
    public final List<SdmPosition> candidates = new ArrayList<>();
    /** Stays an invalid (0,0) position until a best candidate is chosen. */
    public SdmPosition bestPosition = new SdmPosition(0, 0, 0, 0);

    public void setValidPos(boolean validPos) {
        this.validPos = validPos;
    }

    public List<SdmPosition> getCandidates() {
        return candidates;
    }

    public SdmPosition getBestPosition() {
        return bestPosition;
    }

    public void setBestPosition(SdmPosition bestPosition) {
        this.bestPosition = bestPosition;
    }
}
