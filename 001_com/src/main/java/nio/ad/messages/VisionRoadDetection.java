/*
 * Plain Java holders for one vision road-detection result. A RoadDetection holds a publish
 * timestamp, one LaneDetection of lane lines, and lists of road edges, lane semantics and stop
 * lines, each read by count and index. Lane lines and road edges carry a type, confidence or
 * color, and a PolyLine of four float coefficients. Values are only read through getters here, and
 * the Builder fills a new result by copying from a prototype.
 */
package nio.ad.messages;

public class VisionRoadDetection {
    public static class LineProperty {
        public enum LDColor {
            LDColor_White, LDColor_Yellow, LDColor_Orange, LDColor_Blue, LDColor_White_Yellow, LDColor_Yellow_White
        }

        public enum LDType {
            LDType_Solid, LDType_Dash, LDType_Solid_Solid, LDType_Dash_Dash, LDType_Solid_Dash, LDType_Dash_Solid,
            LDType_Guide, LDType_Deceleration_Solid, LDType_Deceleration_Dash
        }

        /**
         * Until set, a line is solid and white.
         */
        private LDType lDType_ = LDType.LDType_Solid;
        private LDColor lDColor_ = LDColor.LDColor_White;
        /**
         * No PolyLine is created by default, so getLDLine, and getLDRELine on road edges, can
         * return null.
         */
        private PolyLine lDLine_;

    public LDType getLDType() {
            return lDType_;
        }

    public LDColor getLDColor() {
            return lDColor_;
        }

    public PolyLine getLDLine() {
            return lDLine_;
        }
    }

    public static class Roadedge {
        public enum LDREType {
            LDREType_Road_Fence, LDREType_Cone
        }

        /**
         * A road edge defaults to the fence type with confidence 0.
         */
        private LDREType lDREType_ = LDREType.LDREType_Road_Fence;
        private float lDREConfidence_;
        private PolyLine lDRELine_;

    public LDREType getLDREType() {
            return lDREType_;
        }

    public float getLDREConfidence() {
            return lDREConfidence_;
        }

    public PolyLine getLDRELine() {
            return lDRELine_;
        }
    }

    public static class RoadDetection {
        /**
         * Shared empty result: timestamp 0 and no lane lines, edges, semantics or stop lines.
         */
        private static final RoadDetection DEFAULT_INSTANCE = new RoadDetection();
        private long publishTs_;
        private LaneDetection laneline_ = new LaneDetection();
        private final java.util.List<Roadedge> roadedge_ = new java.util.ArrayList<>();
        private final java.util.List<LaneSemantic> lanesemantic_ = new java.util.ArrayList<>();
        private final java.util.List<StopLine> stopline_ = new java.util.ArrayList<>();

        public static RoadDetection getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder(RoadDetection prototype) {
            // Starts from a fresh instance and appends everything from the prototype.
            return new Builder().mergeFrom(prototype);
        }

        public static class Builder {
            private final RoadDetection instance = new RoadDetection();

            public Builder mergeFrom(RoadDetection other) {
                // A zero timestamp counts as unset and leaves the builder's value alone; e.g.
                // merging ts 500 and then ts 0 keeps 500.
                if (other.publishTs_ != 0L) {
                    instance.publishTs_ = other.publishTs_;
                }
                // Entries are appended, not replaced, so merging the same prototype twice doubles
                // each list; the element objects are shared with the source.
                instance.laneline_.line_.addAll(other.laneline_.line_);
                instance.roadedge_.addAll(other.roadedge_);
                instance.lanesemantic_.addAll(other.lanesemantic_);
                instance.stopline_.addAll(other.stopline_);
                return this;
            }

            /**
             * build and buildPartial both return the builder's single instance, so a mergeFrom
             * after building changes the object already returned.
             */
            public RoadDetection buildPartial() {
                return instance;
            }

            public RoadDetection build() {
                return instance;
            }
        }

    public long getPublishTs() {
            return publishTs_;
        }

    public int getRoadedgeCount() {
            return roadedge_.size();
        }

    public int getLanesemanticCount() {
            return lanesemantic_.size();
        }

    public VisionRoadDetection.LaneDetection getLaneline() {
            return laneline_;
        }

    public int getStoplineCount() {
            return stopline_.size();
        }

    /**
     * The index must be below the matching count getter; otherwise ArrayList throws
     * IndexOutOfBoundsException. This holds for every indexed getter here.
     */
    public VisionRoadDetection.Roadedge getRoadedge(int i) {
            return roadedge_.get(i);
        }

    public VisionRoadDetection.LaneSemantic getLanesemantic(int i) {
            return lanesemantic_.get(i);
        }

    public VisionRoadDetection.StopLine getStopline(int i) {
            return stopline_.get(i);
        }
    }

    public static class LaneDetection {
        private final java.util.List<LaneLine> line_ = new java.util.ArrayList<>();

    public int getLineCount() {
            return line_.size();
        }

    public VisionRoadDetection.LaneLine getLine(int i) {
            return line_.get(i);
        }
    }

    public static class LaneLine {
        private float lDConfidence_;
        /**
         * Every lane line starts with its own LineProperty, so getLDFirstLine never returns null.
         */
        private LineProperty lDFirstLine_ = new LineProperty();

    /**
     * Returns null, so callers must handle a missing role.
     */
    public Object getLDRole() {
            return null;
        }

    public float getLDConfidence() {
            return lDConfidence_;
        }

    public VisionRoadDetection.LineProperty getLDFirstLine() {
            return lDFirstLine_;
        }
    }

    public static class LaneSemantic {
    /**
     * All four semantic getters return null.
     */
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
        private int sLID_;
        private float sLProbability_;
        private double sLLongDistL_, sLLongDistR_, sLLatDistL_, sLLatDistR_;

    /**
     * The type getter returns null; the other stop-line getters return stored values, 0 unless
     * set.
     */
    public Object getSLType() {
            return null;
        }

    public float getSLProbability() {
            return sLProbability_;
        }

    public int getSLID() {
            return sLID_;
        }

    public double getSLLongDistL() {
            return sLLongDistL_;
        }

    public double getSLLongDistR() {
            return sLLongDistR_;
        }

    public double getSLLatDistL() {
            return sLLatDistL_;
        }

    public double getSLLatDistR() {
            return sLLatDistR_;
        }
    }

    public static class PolyLine {
        /**
         * Four coefficients, each 0 unless set.
         */
        private float lineC0_, lineC1_, lineC2_, lineC3_;

    public float getLineC0() {
            return lineC0_;
        }

    public float getLineC1() {
            return lineC1_;
        }

    public float getLineC2() {
            return lineC2_;
        }

    public float getLineC3() {
            return lineC3_;
        }
    }

}
