package nio.ad.messages;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.util.List;

public final class PerceptionObjects {
  public interface VehicleBodyOrBuilder extends MessageLiteOrBuilder {
    Acceleration getBoxAcceleration();

    Dimension getBoxDimension();

    float getBoxHeading();

    int getBoxIndex();

    Position getBoxPosition();

    Velocity getBoxVelocity();

    boolean hasBoxAcceleration();

    boolean hasBoxDimension();

    boolean hasBoxHeading();

    boolean hasBoxIndex();

    boolean hasBoxPosition();

    boolean hasBoxVelocity();
  }

  public  static final class DynamicObj extends
      GeneratedMessageLite<
          DynamicObj, DynamicObj.Builder> implements
      DynamicObjOrBuilder {

    private void setOBJIsVeryClose(boolean value) {
      bitField0_ |= 0x00000020;
      oBJIsVeryClose_ = value;
    }

    private void setOBJLaneAssignment(OBJLaneAssignment value) {
      oBJLaneAssignment_ = value.getNumber();
      bitField0_ |= 0x00000040;
    }

    private void setOBJLaneID(
        int index, int value) {
      ensureOBJLaneIDIsMutable();
      oBJLaneID_.setInt(index, value);
    }

    private void setOBJLeftIndicator(OBJLightStatus value) {
      oBJLeftIndicator_ = value.getNumber();
      bitField1_ |= 0x00000800;
    }

    private void setOBJLeftIndicatorProbability(float value) {
      bitField1_ |= 0x00004000;
      oBJLeftIndicatorProbability_ = value;
    }

    private void setOBJMeasuringStatus(int value) {
      bitField0_ |= 0x00000080;
      oBJMeasuringStatus_ = value;
    }

    private void setOBJMissingAgeSecond(float value) {
      bitField1_ |= 0x00000020;
      oBJMissingAgeSecond_ = value;
    }

    private void setOBJMotionCategory(OBJMotionCategory value) {
      oBJMotionCategory_ = value.getNumber();
      bitField0_ |= 0x00000200;
    }

    private void setOBJMotionStatus(OBJMotionStatus value) {
      oBJMotionStatus_ = value.getNumber();
      bitField0_ |= 0x00000100;
    }

    private void setOBJObjectClass(OBJObjectClass value) {
      oBJObjectClass_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }

    private void setOBJObjectDoorLeftStatus(OBJDoorStatus value) {
      oBJObjectDoorLeftStatus_ = value.getNumber();
      bitField0_ |= 0x10000000;
    }

    private void setOBJObjectDoorRightStatus(OBJDoorStatus value) {
      oBJObjectDoorRightStatus_ = value.getNumber();
      bitField0_ |= 0x20000000;
    }

    private void setOBJRelateID(int value) {
      bitField0_ |= 0x08000000;
      oBJRelateID_ = value;
    }

    private void setOBJRightIndicator(OBJLightStatus value) {
      oBJRightIndicator_ = value.getNumber();
      bitField1_ |= 0x00001000;
    }

    private void setOBJRightIndicatorProbability(float value) {
      bitField1_ |= 0x00008000;
      oBJRightIndicatorProbability_ = value;
    }

    private void setOBJTurnIndicator(OBJTurnIndicator value) {
      oBJTurnIndicator_ = value.getNumber();
      bitField0_ |= 0x00010000;
    }

    private void setSource(Source value) {
      source_ = value.getNumber();
      bitField0_ |= 0x04000000;
    }

    private void setVehicleBodies(
        int index, VehicleBody value) {
      value.getClass();
  ensureVehicleBodiesIsMutable();
      vehicleBodies_.set(index, value);
    }

    private void setObjClassProbability(float value) {
      bitField1_ |= 0x00020000;
      objClassProbability_ = value;
    }

    private void setObjMotionConsistentProb(float value) {
      bitField1_ |= 0x00040000;
      objMotionConsistentProb_ = value;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DynamicObj();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Field names and enum verifiers, in the order the encoded schema below refers to them
            Object[] objects = new Object[] { 
              "bitField0_",
              "bitField1_",
              "oBJObjectClass_",
              OBJObjectClass.internalGetVerifier(),
              "oBJAgeFrame_",
              "oBJObjectID_",
              "oBJColor_",
              OBJColor.internalGetVerifier(),
              "oBJExistenceProbability_",
              "oBJIsVeryClose_",
              "oBJLaneAssignment_",
              OBJLaneAssignment.internalGetVerifier(),
              "oBJMeasuringStatus_",
              "oBJMotionStatus_",
              OBJMotionStatus.internalGetVerifier(),
              "oBJMotionCategory_",
              OBJMotionCategory.internalGetVerifier(),
              "oBJIsBlockedParts_",
              "oBJHeading_",
              "oBJHeadingSTD_",
              "oBJAngleRate_",
              "oBJAngleRateSTD_",
              "oBJBrakeLight_",
              OBJBrakeLight.internalGetVerifier(),
              "oBJTurnIndicator_",
              OBJTurnIndicator.internalGetVerifier(),
              "oBJHBStatus_",
              OBJHBStatus.internalGetVerifier(),
              "oBJDstLeftLine_",
              "oBJDstRightLine_",
              "oBJIsBlockedLeft_",
              "oBJIsBlockedRight_",
              "oBJDistance_",
              "oBJAbsVelocity_",
              "oBJAbsAcc_",
              "oBJDimension_",
              "source_",
              Source.internalGetVerifier(),
              "oBJRelateID_",
              "oBJObjectDoorLeftStatus_",
              OBJDoorStatus.internalGetVerifier(),
              "oBJObjectDoorRightStatus_",
              OBJDoorStatus.internalGetVerifier(),
              "oBJCutInLatDistance_",
              "oBJCutInLatDistanceSTD_",
              "oBJCutInLongDistance_",
              "oBJCutInLongDistanceSTD_",
              "oBJCutInAngle_",
              "oBJCutInAngleSTD_",
              "oBJAgeSecond_",
              "oBJMissingAgeSecond_",
              "lidarClusterObject_",
              "lidarObjectDetectionSource_",
              LidarClusterOutput.LidarObjectDetectionSource.internalGetVerifier(),
              "lidarTrajectoryPrediction_",
              "oBJLaneID_",
              "oBJAngLeftLine_",
              "oBJAngRightLine_",
              "oBJLeftIndicator_",
              OBJLightStatus.internalGetVerifier(),
              "oBJRightIndicator_",
              OBJLightStatus.internalGetVerifier(),
              "oBJBrakeLightProbability_",
              "oBJLeftIndicatorProbability_",
              "oBJRightIndicatorProbability_",
              "hasArticulatedTrailers_",
              "vehicleBodies_",
              VehicleBody.class,
              "objClassProbability_",
              "objMotionConsistentProb_",
            };
            String info =
                "\u00015\0\u0002\u000155\0\u0002\0\u0001\u100c\0\u0002\u100b\u0001\u0003\u100b\u0002\u0004\u100c\u0003\u0005\u1001\u0004\u0006\u1007\u0005\u0007\u100c\u0006\b\u100b\u0007\t\u100c\b\n\u100c\t\u000b\u100b\n\f\u1001\u000b\r\u1001\f\u000e\u1001\r\u000f\u1001\u000e\u0010\u100c\u000f\u0011\u100c\u0010\u0012\u100c\u0011\u0013\u1001\u0012\u0014\u1001\u0013\u0015\u1007\u0014\u0016\u1007\u0015\u0017\u1009\u0016\u0018\u1009\u0017\u0019\u1009\u0018\u001a\u1009\u0019\u001b\u100c\u001a\u001c\u100b\u001b\u001d\u100c\u001c\u001e\u100c\u001d\u001f\u1001\u001e \u1001\u001f!\u1001 \"\u1001!#\u1001\"$\u1001#%\u1001$&\u1001%'\u1009&(\u100c')\u1009(*\u001d+\u1001),\u1001*-\u100c+.\u100c,/\u1001-0\u1001.1\u1001/2\u100703\u001b4\u100115\u10012";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<DynamicObj> parser = PARSER;
          if (parser == null) {
            synchronized (DynamicObj.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<DynamicObj>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
        }
        throw new UnsupportedOperationException();
    }


    private int bitField0_;
    private int bitField1_;
    private int oBJObjectClass_;
    @java.lang.Override
    public OBJObjectClass getOBJObjectClass() {
      OBJObjectClass result = OBJObjectClass.forNumber(oBJObjectClass_);
      return result == null ? OBJObjectClass.OBJObjectClass_Unknown : result;
    }

    private int oBJAgeFrame_;
    @java.lang.Override
    public int getOBJAgeFrame() {
      return oBJAgeFrame_;
    }

    private int oBJObjectID_;
    @java.lang.Override
    public int getOBJObjectID() {
      return oBJObjectID_;
    }
    private void setOBJObjectID(int value) {
      bitField0_ |= 0x00000004;
      oBJObjectID_ = value;
    }

    private int oBJColor_;
    @java.lang.Override
    public OBJColor getOBJColor() {
      OBJColor result = OBJColor.forNumber(oBJColor_);
      return result == null ? OBJColor.OBJColor_Unknown : result;
    }

    private float oBJExistenceProbability_;
    @java.lang.Override
    public float getOBJExistenceProbability() {
      return oBJExistenceProbability_;
    }

    private boolean oBJIsVeryClose_;
    @java.lang.Override
    public boolean getOBJIsVeryClose() {
      return oBJIsVeryClose_;
    }

    private int oBJLaneAssignment_;
    @java.lang.Override
    public OBJLaneAssignment getOBJLaneAssignment() {
      OBJLaneAssignment result = OBJLaneAssignment.forNumber(oBJLaneAssignment_);
      return result == null ? OBJLaneAssignment.OBJLaneAssignment_Unknown : result;
    }

    private int oBJMeasuringStatus_;
    @java.lang.Override
    public int getOBJMeasuringStatus() {
      return oBJMeasuringStatus_;
    }

    private int oBJMotionStatus_;
    @java.lang.Override
    public OBJMotionStatus getOBJMotionStatus() {
      OBJMotionStatus result = OBJMotionStatus.forNumber(oBJMotionStatus_);
      return result == null ? OBJMotionStatus.OBJMotionStatus_Unknown : result;
    }

    private int oBJMotionCategory_;
    @java.lang.Override
    public OBJMotionCategory getOBJMotionCategory() {
      OBJMotionCategory result = OBJMotionCategory.forNumber(oBJMotionCategory_);
      return result == null ? OBJMotionCategory.OBJMotionCategory_Unknown : result;
    }

    private int oBJIsBlockedParts_;
    @java.lang.Override
    public int getOBJIsBlockedParts() {
      return oBJIsBlockedParts_;
    }

    private float oBJHeading_;
    @java.lang.Override
    public float getOBJHeading() {
      return oBJHeading_;
    }

    private float oBJHeadingSTD_;
    @java.lang.Override
    public float getOBJHeadingSTD() {
      return oBJHeadingSTD_;
    }

    private float oBJAngleRate_;
    @java.lang.Override
    public float getOBJAngleRate() {
      return oBJAngleRate_;
    }

    private float oBJAngleRateSTD_;
    @java.lang.Override
    public float getOBJAngleRateSTD() {
      return oBJAngleRateSTD_;
    }

    private int oBJBrakeLight_;
    @java.lang.Override
    public OBJBrakeLight getOBJBrakeLight() {
      OBJBrakeLight result = OBJBrakeLight.forNumber(oBJBrakeLight_);
      return result == null ? OBJBrakeLight.OBJBrakeLight_Invalid : result;
    }

    private int oBJTurnIndicator_;
    @java.lang.Override
    public OBJTurnIndicator getOBJTurnIndicator() {
      OBJTurnIndicator result = OBJTurnIndicator.forNumber(oBJTurnIndicator_);
      return result == null ? OBJTurnIndicator.OBJTurnIndicator_Off : result;
    }

    private int oBJHBStatus_;
    @java.lang.Override
    public OBJHBStatus getOBJHBStatus() {
      OBJHBStatus result = OBJHBStatus.forNumber(oBJHBStatus_);
      return result == null ? OBJHBStatus.OBJHBStatus_Off : result;
    }

    private float oBJDstLeftLine_;
    @java.lang.Override
    public float getOBJDstLeftLine() {
      return oBJDstLeftLine_;
    }

    private float oBJDstRightLine_;
    @java.lang.Override
    public float getOBJDstRightLine() {
      return oBJDstRightLine_;
    }

    private boolean oBJIsBlockedLeft_;
    @java.lang.Override
    public boolean getOBJIsBlockedLeft() {
      return oBJIsBlockedLeft_;
    }

    private boolean oBJIsBlockedRight_;
    @java.lang.Override
    public boolean getOBJIsBlockedRight() {
      return oBJIsBlockedRight_;
    }

    private Position oBJDistance_;
    @java.lang.Override
    public Position getOBJDistance() {
      return oBJDistance_ == null ? Position.getDefaultInstance() : oBJDistance_;
    }

    private Velocity oBJAbsVelocity_;
    @java.lang.Override
    public Velocity getOBJAbsVelocity() {
      return oBJAbsVelocity_ == null ? Velocity.getDefaultInstance() : oBJAbsVelocity_;
    }

    private Acceleration oBJAbsAcc_;
    @java.lang.Override
    public boolean hasOBJAbsAcc() {
      return ((bitField0_ & 0x01000000) != 0);
    }
    @java.lang.Override
    public Acceleration getOBJAbsAcc() {
      return oBJAbsAcc_ == null ? Acceleration.getDefaultInstance() : oBJAbsAcc_;
    }

    private Dimension oBJDimension_;
    @java.lang.Override
    public Dimension getOBJDimension() {
      return oBJDimension_ == null ? Dimension.getDefaultInstance() : oBJDimension_;
    }

    private int source_;
    @java.lang.Override
    public Source getSource() {
      Source result = Source.forNumber(source_);
      return result == null ? Source.Source_Vision : result;
    }

    private int oBJRelateID_;
    @java.lang.Override
    public int getOBJRelateID() {
      return oBJRelateID_;
    }

    private int oBJObjectDoorLeftStatus_;
    @java.lang.Override
    public OBJDoorStatus getOBJObjectDoorLeftStatus() {
      OBJDoorStatus result = OBJDoorStatus.forNumber(oBJObjectDoorLeftStatus_);
      return result == null ? OBJDoorStatus.OBJDoorStatus_Close : result;
    }

    private int oBJObjectDoorRightStatus_;
    @java.lang.Override
    public OBJDoorStatus getOBJObjectDoorRightStatus() {
      OBJDoorStatus result = OBJDoorStatus.forNumber(oBJObjectDoorRightStatus_);
      return result == null ? OBJDoorStatus.OBJDoorStatus_Close : result;
    }

    private float oBJCutInLatDistance_;
    @java.lang.Override
    public float getOBJCutInLatDistance() {
      return oBJCutInLatDistance_;
    }

    private float oBJCutInLatDistanceSTD_;
    @java.lang.Override
    public float getOBJCutInLatDistanceSTD() {
      return oBJCutInLatDistanceSTD_;
    }

    private float oBJCutInLongDistance_;
    @java.lang.Override
    public float getOBJCutInLongDistance() {
      return oBJCutInLongDistance_;
    }

    private float oBJCutInLongDistanceSTD_;
    @java.lang.Override
    public float getOBJCutInLongDistanceSTD() {
      return oBJCutInLongDistanceSTD_;
    }

    private float oBJCutInAngle_;
    @java.lang.Override
    public float getOBJCutInAngle() {
      return oBJCutInAngle_;
    }

    private float oBJCutInAngleSTD_;
    @java.lang.Override
    public float getOBJCutInAngleSTD() {
      return oBJCutInAngleSTD_;
    }

    private Internal.IntList oBJLaneID_ = GeneratedMessageLite.emptyIntList();
    @java.lang.Override
    public List<Integer>
        getOBJLaneIDList() {
      return oBJLaneID_;
    }
    @java.lang.Override
    public int getOBJLaneIDCount() {
      return oBJLaneID_.size();
    }
    @java.lang.Override
    public int getOBJLaneID(int index) {
      return oBJLaneID_.getInt(index);
    }

    private float oBJAgeSecond_;
    @java.lang.Override
    public float getOBJAgeSecond() {
      return oBJAgeSecond_;
    }

    private float oBJMissingAgeSecond_;
    @java.lang.Override
    public float getOBJMissingAgeSecond() {
      return oBJMissingAgeSecond_;
    }

    private LidarClusterOutput.LidarClusterObject lidarClusterObject_;
    @java.lang.Override
    public boolean hasLidarClusterObject() {
      return ((bitField1_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public LidarClusterOutput.LidarClusterObject getLidarClusterObject() {
      return lidarClusterObject_ == null ? LidarClusterOutput.LidarClusterObject.getDefaultInstance() : lidarClusterObject_;
    }

    private int lidarObjectDetectionSource_;
    @java.lang.Override
    public boolean hasLidarObjectDetectionSource() {
      return ((bitField1_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource() {
      LidarClusterOutput.LidarObjectDetectionSource result = LidarClusterOutput.LidarObjectDetectionSource.forNumber(lidarObjectDetectionSource_);
      return result == null ? LidarClusterOutput.LidarObjectDetectionSource.OBJ_ONLYFROM_OD : result;
    }

    private LidarPredictionOutput.LidarTrajectoryPrediction lidarTrajectoryPrediction_;
    @java.lang.Override
    public boolean hasLidarTrajectoryPrediction() {
      return ((bitField1_ & 0x00000100) != 0);
    }
    @java.lang.Override
    public LidarPredictionOutput.LidarTrajectoryPrediction getLidarTrajectoryPrediction() {
      return lidarTrajectoryPrediction_ == null ? LidarPredictionOutput.LidarTrajectoryPrediction.getDefaultInstance() : lidarTrajectoryPrediction_;
    }

    private float oBJAngLeftLine_;
    @java.lang.Override
    public float getOBJAngLeftLine() {
      return oBJAngLeftLine_;
    }

    private float oBJAngRightLine_;
    @java.lang.Override
    public float getOBJAngRightLine() {
      return oBJAngRightLine_;
    }

    private int oBJLeftIndicator_;
    /**
     * <pre>
     *左转向灯状态
     * </pre>
     */
    @java.lang.Override
    public OBJLightStatus getOBJLeftIndicator() {
      OBJLightStatus result = OBJLightStatus.forNumber(oBJLeftIndicator_);
      return result == null ? OBJLightStatus.OBJLight_Invalid : result;
    }

    private int oBJRightIndicator_;
    /**
     * <pre>
     *右转向灯状态
     * </pre>
     */
    @java.lang.Override
    public OBJLightStatus getOBJRightIndicator() {
      OBJLightStatus result = OBJLightStatus.forNumber(oBJRightIndicator_);
      return result == null ? OBJLightStatus.OBJLight_Invalid : result;
    }

    private float oBJBrakeLightProbability_;
    @java.lang.Override
    public float getOBJBrakeLightProbability() {
      return oBJBrakeLightProbability_;
    }

    private float oBJLeftIndicatorProbability_;
    @java.lang.Override
    public float getOBJLeftIndicatorProbability() {
      return oBJLeftIndicatorProbability_;
    }

    private float oBJRightIndicatorProbability_;
    /**
     * <pre>
     *右转向灯概率
     * </pre>
     */
    @java.lang.Override
    public float getOBJRightIndicatorProbability() {
      return oBJRightIndicatorProbability_;
    }

    private boolean hasArticulatedTrailers_;
    /**
     * <pre>
     *带拖车的车辆
     * </pre>
     */
    @java.lang.Override
    public boolean hasHasArticulatedTrailers() {
      return ((bitField1_ & 0x00010000) != 0);
    }
    /**
     * <pre>
     *带拖车的车辆
     * </pre>
     */
    @java.lang.Override
    public boolean getHasArticulatedTrailers() {
      return hasArticulatedTrailers_;
    }

    private Internal.ProtobufList<VehicleBody> vehicleBodies_ = GeneratedMessageLite.emptyProtobufList();
    @java.lang.Override
    public List<VehicleBody> getVehicleBodiesList() {
      return vehicleBodies_;
    }
    public List<? extends VehicleBodyOrBuilder> 
        getVehicleBodiesOrBuilderList() {
      return vehicleBodies_;
    }
    @java.lang.Override
    public int getVehicleBodiesCount() {
      return vehicleBodies_.size();
    }
    @java.lang.Override
    public VehicleBody getVehicleBodies(int index) {
      return vehicleBodies_.get(index);
    }
    public VehicleBodyOrBuilder getVehicleBodiesOrBuilder(
        int index) {
      return vehicleBodies_.get(index);
    }

    private float objClassProbability_;
    /**
     * <pre>
     *车辆分类概率
     * </pre>
     */
    @java.lang.Override
    public float getObjClassProbability() {
      return objClassProbability_;
    }

    private float objMotionConsistentProb_;
    /**
     * <pre>
     *车辆运动模式概率
     * </pre>
     */
    @java.lang.Override
    public float getObjMotionConsistentProb() {
      return objMotionConsistentProb_;
    }

    private static volatile Parser<DynamicObj> PARSER;

    private static final DynamicObj DEFAULT_INSTANCE = new DynamicObj();
  }
}
