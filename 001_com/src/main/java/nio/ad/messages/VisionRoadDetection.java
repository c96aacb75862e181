package nio.ad.messages;

public class VisionRoadDetection {
    public static class LineProperty {
        public static class LDColor {
        }

        public static class LDType {
        }

    public Object getLDType() {
            return null;
        }

    public Object getLDColor() {
            return null;
        }

    public Object getLDLine() {
            return null;
        }
    }

    public static class Roadedge {
        public static class LDREType {
        }

    public Object getLDREType() {
            return null;
        }

    public Object getLDREConfidence() {
            return null;
        }

    public Object getLDRELine() {
            return null;
        }
    }

    public static class RoadDetection {
        public static class Builder {
        }

    public long getPublishTs() {
            return 0L;
        }

    public int getRoadedgeCount() {
            return 0;
        }

    public int getLanesemanticCount() {
            return 0;
        }

    public VisionRoadDetection.LaneDetection getLaneline() {
            return null;
        }

    public int getStoplineCount() {
            return 0;
        }

    public VisionRoadDetection.Roadedge getRoadedge(int i) {
            return null;
        }

    public VisionRoadDetection.LaneSemantic getLanesemantic(int i) {
            return null;
        }

    public VisionRoadDetection.StopLine getStopline(int i) {
            return null;
        }
    }

    public static class LaneDetection {
    public int getLineCount() {
            return 0;
        }

    public VisionRoadDetection.LaneLine getLine(int i) {
            return null;
        }
    }

    public static class LaneLine {
    public Object getLDRole() {
            return null;
        }

    public Object getLDConfidence() {
            return null;
        }

    public VisionRoadDetection.LineProperty getLDFirstLine() {
            return null;
        }
    }

    public static class LaneSemantic {
    public Object getSLDRole() {
            return null;
        }

    public Object getSLDOrientation() {
            return null;
        }

    public Object getSLDType() {
            return null;
        }

    public Object getSLDOrientationProbability() {
            return null;
        }
    }

    public static class StopLine {
    public Object getSLType() {
            return null;
        }

    public Object getSLProbability() {
            return null;
        }

    public Object getSLID() {
            return null;
        }

    public Object getSLLongDistL() {
            return null;
        }

    public Object getSLLongDistR() {
            return null;
        }

    public Object getSLLatDistL() {
            return null;
        }

    public Object getSLLatDistR() {
            return null;
        }
    }

    public static class PolyLine {
    public Object getLineC0() {
            return null;
        }

    public Object getLineC1() {
            return null;
        }

    public Object getLineC2() {
            return null;
        }

    public Object getLineC3() {
            return null;
        }
    }

    public static int RoadDetection;
}
