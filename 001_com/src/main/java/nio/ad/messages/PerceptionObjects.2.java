package nio.ad.messages;

public final class PerceptionObjects {
  public static final class StaticObjects extends
      com.google.protobuf.GeneratedMessageLite<
          StaticObjects, StaticObjects.Builder> implements
      StaticObjectsOrBuilder {
    // presence bits of the optional fields
    private int bitField0_;
    private int oBSAge_;
    @java.lang.Override
    public boolean hasOBSAge() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public int getOBSAge() {
      return oBSAge_;
    }
    private void setOBSAge(int value) {
      bitField0_ |= 0x00000001;
      oBSAge_ = value;
    }

    private int oBSID_;
    @java.lang.Override
    public boolean hasOBSID() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public int getOBSID() {
      return oBSID_;
    }
    private void setOBSID(int value) {
      bitField0_ |= 0x00000002;
      oBSID_ = value;
    }

    private int oBSType_;
    @java.lang.Override
    public boolean hasOBSType() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public ObsType getOBSType() {
      ObsType result = ObsType.forNumber(oBSType_);
      return result == null ? ObsType.ObsType_Invalid : result;
    }
    private void setOBSType(ObsType value) {
      oBSType_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }

    private float oBSTypeProbability_;
    @java.lang.Override
    public boolean hasOBSTypeProbability() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public float getOBSTypeProbability() {
      return oBSTypeProbability_;
    }
    private void setOBSTypeProbability(float value) {
      bitField0_ |= 0x00000008;
      oBSTypeProbability_ = value;
    }

    private float oBSLatDistance_;
    @java.lang.Override
    public boolean hasOBSLatDistance() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public float getOBSLatDistance() {
      return oBSLatDistance_;
    }
    private void setOBSLatDistance(float value) {
      bitField0_ |= 0x00000010;
      oBSLatDistance_ = value;
    }

    private float oBSLatDistanceSTD_;
    @java.lang.Override
    public boolean hasOBSLatDistanceSTD() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public float getOBSLatDistanceSTD() {
      return oBSLatDistanceSTD_;
    }
    private void setOBSLatDistanceSTD(float value) {
      bitField0_ |= 0x00000020;
      oBSLatDistanceSTD_ = value;
    }

    private float oBSLongDistance_;
    @java.lang.Override
    public boolean hasOBSLongDistance() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public float getOBSLongDistance() {
      return oBSLongDistance_;
    }
    private void setOBSLongDistance(float value) {
      bitField0_ |= 0x00000040;
      oBSLongDistance_ = value;
    }

    private float oBSLongDistanceSTD_;
    @java.lang.Override
    public boolean hasOBSLongDistanceSTD() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public float getOBSLongDistanceSTD() {
      return oBSLongDistanceSTD_;
    }
    private void setOBSLongDistanceSTD(float value) {
      bitField0_ |= 0x00000080;
      oBSLongDistanceSTD_ = value;
    }

    private float oBSObjectLength_;
    @java.lang.Override
    public boolean hasOBSObjectLength() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @java.lang.Override
    public float getOBSObjectLength() {
      return oBSObjectLength_;
    }
    private void setOBSObjectLength(float value) {
      bitField0_ |= 0x00000100;
      oBSObjectLength_ = value;
    }

    private float oBSObjectLengthSTD_;
    @java.lang.Override
    public boolean hasOBSObjectLengthSTD() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @java.lang.Override
    public float getOBSObjectLengthSTD() {
      return oBSObjectLengthSTD_;
    }
    private void setOBSObjectLengthSTD(float value) {
      bitField0_ |= 0x00000200;
      oBSObjectLengthSTD_ = value;
    }

    private float oBSObjectWidth_;
    @java.lang.Override
    public boolean hasOBSObjectWidth() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @java.lang.Override
    public float getOBSObjectWidth() {
      return oBSObjectWidth_;
    }
    private void setOBSObjectWidth(float value) {
      bitField0_ |= 0x00000400;
      oBSObjectWidth_ = value;
    }

    private float oBSObjectWidthSTD_;
    @java.lang.Override
    public boolean hasOBSObjectWidthSTD() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @java.lang.Override
    public float getOBSObjectWidthSTD() {
      return oBSObjectWidthSTD_;
    }
    private void setOBSObjectWidthSTD(float value) {
      bitField0_ |= 0x00000800;
      oBSObjectWidthSTD_ = value;
    }

    private float oBSObjectHeight_;
    @java.lang.Override
    public boolean hasOBSObjectHeight() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    @java.lang.Override
    public float getOBSObjectHeight() {
      return oBSObjectHeight_;
    }
    private void setOBSObjectHeight(float value) {
      bitField0_ |= 0x00001000;
      oBSObjectHeight_ = value;
    }

    private float oBSObjectHeightSTD_;
    @java.lang.Override
    public boolean hasOBSObjectHeightSTD() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    @java.lang.Override
    public float getOBSObjectHeightSTD() {
      return oBSObjectHeightSTD_;
    }
    private void setOBSObjectHeightSTD(float value) {
      bitField0_ |= 0x00002000;
      oBSObjectHeightSTD_ = value;
    }

    private int source_;
    @java.lang.Override
    public boolean hasSource() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    @java.lang.Override
    public Source getSource() {
      Source result = Source.forNumber(source_);
      return result == null ? Source.Source_Vision : result;
    }
    private void setSource(Source value) {
      source_ = value.getNumber();
      bitField0_ |= 0x00004000;
    }

    private LidarClusterOutput.LidarClusterObject lidarClusterObject_;
    @java.lang.Override
    public boolean hasLidarClusterObject() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    @java.lang.Override
    public LidarClusterOutput.LidarClusterObject getLidarClusterObject() {
      return lidarClusterObject_ == null ? LidarClusterOutput.LidarClusterObject.getDefaultInstance() : lidarClusterObject_;
    }
    private void setLidarClusterObject(LidarClusterOutput.LidarClusterObject value) {
      value.getClass();
      lidarClusterObject_ = value;
      bitField0_ |= 0x00008000;
    }

    private int lidarObjectDetectionSource_;
    @java.lang.Override
    public boolean hasLidarObjectDetectionSource() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    @java.lang.Override
    public LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource() {
      LidarClusterOutput.LidarObjectDetectionSource result = LidarClusterOutput.LidarObjectDetectionSource.forNumber(lidarObjectDetectionSource_);
      return result == null ? LidarClusterOutput.LidarObjectDetectionSource.OBJ_ONLYFROM_OD : result;
    }
    private void setLidarObjectDetectionSource(LidarClusterOutput.LidarObjectDetectionSource value) {
      lidarObjectDetectionSource_ = value.getNumber();
      bitField0_ |= 0x00010000;
    }

    private int oBSLaneAssignment_;
    @java.lang.Override
    public boolean hasOBSLaneAssignment() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    @java.lang.Override
    public OBSLaneAssignment getOBSLaneAssignment() {
      OBSLaneAssignment result = OBSLaneAssignment.forNumber(oBSLaneAssignment_);
      return result == null ? OBSLaneAssignment.OBSLaneAssignment_Unknown : result;
    }
    private void setOBSLaneAssignment(OBSLaneAssignment value) {
      oBSLaneAssignment_ = value.getNumber();
      bitField0_ |= 0x00020000;
    }

    private com.google.protobuf.Internal.IntList oBSLaneID_ =
        com.google.protobuf.GeneratedMessageLite.emptyIntList();
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getOBSLaneIDList() {
      return oBSLaneID_;
    }
    @java.lang.Override
    public int getOBSLaneIDCount() {
      return oBSLaneID_.size();
    }
    @java.lang.Override
    public int getOBSLaneID(int index) {
      return oBSLaneID_.getInt(index);
    }
    private void setOBSLaneID(
        int index, int value) {
      ensureOBSLaneIDIsMutable();
      oBSLaneID_.setInt(index, value);
    }

    private float oBSHeading_;
    @java.lang.Override
    public boolean hasOBSHeading() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    @java.lang.Override
    public float getOBSHeading() {
      return oBSHeading_;
    }
    private void setOBSHeading(float value) {
      bitField0_ |= 0x00040000;
      oBSHeading_ = value;
    }

    private float oBSHeadingSTD_;
    @java.lang.Override
    public boolean hasOBSHeadingSTD() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    @java.lang.Override
    public float getOBSHeadingSTD() {
      return oBSHeadingSTD_;
    }
    private void setOBSHeadingSTD(float value) {
      bitField0_ |= 0x00080000;
      oBSHeadingSTD_ = value;
    }

    private float oBSVerticalDistance_;
    @java.lang.Override
    public boolean hasOBSVerticalDistance() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    @java.lang.Override
    public float getOBSVerticalDistance() {
      return oBSVerticalDistance_;
    }
    private void setOBSVerticalDistance(float value) {
      bitField0_ |= 0x00100000;
      oBSVerticalDistance_ = value;
    }

    private float oBSVerticalDistanceSTD_;
    @java.lang.Override
    public boolean hasOBSVerticalDistanceSTD() {
      return ((bitField0_ & 0x00200000) != 0);
    }
    @java.lang.Override
    public float getOBSVerticalDistanceSTD() {
      return oBSVerticalDistanceSTD_;
    }
    private void setOBSVerticalDistanceSTD(float value) {
      bitField0_ |= 0x00200000;
      oBSVerticalDistanceSTD_ = value;
    }

    private float oBSDstLeftLine_;
    @java.lang.Override
    public boolean hasOBSDstLeftLine() {
      return ((bitField0_ & 0x00400000) != 0);
    }
    @java.lang.Override
    public float getOBSDstLeftLine() {
      return oBSDstLeftLine_;
    }
    private void setOBSDstLeftLine(float value) {
      bitField0_ |= 0x00400000;
      oBSDstLeftLine_ = value;
    }

    private float oBSDstRightLine_;
    @java.lang.Override
    public boolean hasOBSDstRightLine() {
      return ((bitField0_ & 0x00800000) != 0);
    }
    @java.lang.Override
    public float getOBSDstRightLine() {
      return oBSDstRightLine_;
    }
    private void setOBSDstRightLine(float value) {
      bitField0_ |= 0x00800000;
      oBSDstRightLine_ = value;
    }

    private float oBSAngLeftLine_;
    @java.lang.Override
    public boolean hasOBSAngLeftLine() {
      return ((bitField0_ & 0x01000000) != 0);
    }
    @java.lang.Override
    public float getOBSAngLeftLine() {
      return oBSAngLeftLine_;
    }
    private void setOBSAngLeftLine(float value) {
      bitField0_ |= 0x01000000;
      oBSAngLeftLine_ = value;
    }

    private float oBSAngRightLine_;
    @java.lang.Override
    public boolean hasOBSAngRightLine() {
      return ((bitField0_ & 0x02000000) != 0);
    }
    @java.lang.Override
    public float getOBSAngRightLine() {
      return oBSAngRightLine_;
    }
    private void setOBSAngRightLine(float value) {
      bitField0_ |= 0x02000000;
      oBSAngRightLine_ = value;
    }

    private float obsExistenceProbability_;
    @java.lang.Override
    public boolean hasObsExistenceProbability() {
      return ((bitField0_ & 0x04000000) != 0);
    }
    @java.lang.Override
    public float getObsExistenceProbability() {
      return obsExistenceProbability_;
    }
    private void setObsExistenceProbability(float value) {
      bitField0_ |= 0x04000000;
      obsExistenceProbability_ = value;
    }

    public static StaticObjects parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StaticObjects parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static StaticObjects parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StaticObjects parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static StaticObjects parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StaticObjects parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static StaticObjects parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StaticObjects parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StaticObjects parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static StaticObjects parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(StaticObjects prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    // Entry point through which the protobuf-lite runtime creates, describes and parses this message.
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new StaticObjects();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "oBSAge_",
              "oBSID_",
              "oBSType_",
              ObsType.internalGetVerifier(),
              "oBSTypeProbability_",
              "oBSLatDistance_",
              "oBSLatDistanceSTD_",
              "oBSLongDistance_",
              "oBSLongDistanceSTD_",
              "oBSObjectLength_",
              "oBSObjectLengthSTD_",
              "oBSObjectWidth_",
              "oBSObjectWidthSTD_",
              "oBSObjectHeight_",
              "oBSObjectHeightSTD_",
              "source_",
              Source.internalGetVerifier(),
              "lidarClusterObject_",
              "lidarObjectDetectionSource_",
              nio.ad.messages.LidarClusterOutput.LidarObjectDetectionSource.internalGetVerifier(),
              "oBSLaneAssignment_",
              OBSLaneAssignment.internalGetVerifier(),
              "oBSLaneID_",
              "oBSHeading_",
              "oBSHeadingSTD_",
              "oBSVerticalDistance_",
              "oBSVerticalDistanceSTD_",
              "oBSDstLeftLine_",
              "oBSDstRightLine_",
              "oBSAngLeftLine_",
              "oBSAngRightLine_",
              "obsExistenceProbability_",
            };
            java.lang.String info =
                "\u0001\u001c\u0000\u0001\u0001\u001c\u001c\u0000\u0001\u0000\u0001\u100b\u0000\u0002" +
                "\u100b\u0001\u0003\u100c\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005" +
                "\u0007\u1001\u0006\b\u1001\u0007\t\u1001\b\n\u1001\t\u000b\u1001\n\f\u1001\u000b\r\u1001" +
                "\f\u000e\u1001\r\u000f\u100c\u000e\u0010\u1009\u000f\u0011\u100c\u0010\u0012\u100c\u0011" +
                "\u0013\u001d\u0014\u1001\u0012\u0015\u1001\u0013\u0016\u1001\u0014\u0017\u1001\u0015\u0018\u1001" +
                "\u0016\u0019\u1001\u0017\u001a\u1001\u0018\u001b\u1001\u0019\u001c\u1001\u001a";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<StaticObjects> parser = PARSER;
          if (parser == null) {
            synchronized (StaticObjects.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<StaticObjects>(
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

    private static final StaticObjects DEFAULT_INSTANCE = new StaticObjects();

    private static volatile com.google.protobuf.Parser<StaticObjects> PARSER;
  }
}
