package nio.ad.messages;

import java.util.List;

public interface StaticObjectsOrBuilder {
    boolean hasOBSAge();

    int getOBSAge();

    boolean hasOBSID();

    int getOBSID();

    boolean hasOBSType();

    ObsType getOBSType();

    boolean hasOBSTypeProbability();

    float getOBSTypeProbability();

    boolean hasOBSLatDistance();

    float getOBSLatDistance();

    boolean hasOBSLatDistanceSTD();

    float getOBSLatDistanceSTD();

    boolean hasOBSLongDistance();

    float getOBSLongDistance();

    boolean hasOBSLongDistanceSTD();

    float getOBSLongDistanceSTD();

    boolean hasOBSObjectLength();

    float getOBSObjectLength();

    boolean hasOBSObjectLengthSTD();

    float getOBSObjectLengthSTD();

    boolean hasOBSObjectWidth();

    float getOBSObjectWidth();

    boolean hasOBSObjectWidthSTD();

    float getOBSObjectWidthSTD();

    boolean hasOBSObjectHeight();

    float getOBSObjectHeight();

    boolean hasOBSObjectHeightSTD();

    float getOBSObjectHeightSTD();

    boolean hasSource();

    Source getSource();

    boolean hasLidarClusterObject();

    LidarClusterOutput.LidarClusterObject getLidarClusterObject();

    boolean hasLidarObjectDetectionSource();

    LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource();

    boolean hasOBSLaneAssignment();

    OBSLaneAssignment getOBSLaneAssignment();

    java.util.List<java.lang.Integer> getOBSLaneIDList();

    int getOBSLaneIDCount();

    int getOBSLaneID(int index);

    boolean hasOBSHeading();

    float getOBSHeading();

    boolean hasOBSHeadingSTD();

    float getOBSHeadingSTD();

    boolean hasOBSVerticalDistance();

    float getOBSVerticalDistance();

    boolean hasOBSVerticalDistanceSTD();

    float getOBSVerticalDistanceSTD();

    boolean hasOBSDstLeftLine();

    float getOBSDstLeftLine();

    boolean hasOBSDstRightLine();

    float getOBSDstRightLine();

    boolean hasOBSAngLeftLine();

    float getOBSAngLeftLine();

    boolean hasOBSAngRightLine();

    float getOBSAngRightLine();

    boolean hasObsExistenceProbability();

    float getObsExistenceProbability();

    public class ObsType {
    public static ObsType forNumber(int oBSType_) {
            return null;
        }

        public static int ObsType_Invalid;

    public int getNumber() {
            return 0;
        }

    public static Object internalGetVerifier() {
            return null;
        }
    }

    public class Source {
    public static Source forNumber(int source_) {
            return null;
        }

        public static int Source_Vision;
    }

    public class OBSLaneAssignment {
    public static OBSLaneAssignment forNumber(int oBSLaneAssignment_) {
            return null;
        }

        public static int OBSLaneAssignment_Unknown;
    }
}
