package nio.ad.messages;

public final class VisionRoadSignOuterClass {
  private VisionRoadSignOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface PointXYZOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ad.msg.PointXYZ)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional float point_y_3d = 1;</code>
     */
    boolean hasPointY3D();
    /**
     * <code>optional float point_y_3d = 1;</code>
     */
    float getPointY3D();

    /**
     * <code>optional float point_x_3d = 2;</code>
     */
    boolean hasPointX3D();
    /**
     * <code>optional float point_x_3d = 2;</code>
     */
    float getPointX3D();

    /**
     * <code>optional float point_z_3d = 3;</code>
     */
    boolean hasPointZ3D();
    /**
     * <code>optional float point_z_3d = 3;</code>
     */
    float getPointZ3D();
  }
  /**
   * <pre>
   *衢侧单元 路牌
   * 3d坐标系
   * </pre>
   *
   * Protobuf type {@code ad.msg.PointXYZ}
   */
  public  static final class PointXYZ extends
      com.google.protobuf.GeneratedMessageLite<
          PointXYZ, PointXYZ.Builder> implements
      // @@protoc_insertion_point(message_implements:ad.msg.PointXYZ)
      PointXYZOrBuilder {
    private PointXYZ() {
    }
    private int bitField0_;
    public static final int POINT_Y_3D_FIELD_NUMBER = 1;
    private float pointY3D_;
    /**
     * <code>optional float point_y_3d = 1;</code>
     */
    @java.lang.Override
    public boolean hasPointY3D() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional float point_y_3d = 1;</code>
     */
    @java.lang.Override
    public float getPointY3D() {
      return pointY3D_;
    }
    /**
     * <code>optional float point_y_3d = 1;</code>
     */
    private void setPointY3D(float value) {
      bitField0_ |= 0x00000001;
      pointY3D_ = value;
    }
    /**
     * <code>optional float point_y_3d = 1;</code>
     */
    private void clearPointY3D() {
      bitField0_ = (bitField0_ & ~0x00000001);
      pointY3D_ = 0F;
    }

    public static final int POINT_X_3D_FIELD_NUMBER = 2;
    private float pointX3D_;
    /**
     * <code>optional float point_x_3d = 2;</code>
     */
    @java.lang.Override
    public boolean hasPointX3D() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional float point_x_3d = 2;</code>
     */
    @java.lang.Override
    public float getPointX3D() {
      return pointX3D_;
    }
    /**
     * <code>optional float point_x_3d = 2;</code>
     */
    private void setPointX3D(float value) {
      bitField0_ |= 0x00000002;
      pointX3D_ = value;
    }
    /**
     * <code>optional float point_x_3d = 2;</code>
     */
    private void clearPointX3D() {
      bitField0_ = (bitField0_ & ~0x00000002);
      pointX3D_ = 0F;
    }

    public static final int POINT_Z_3D_FIELD_NUMBER = 3;
    private float pointZ3D_;
    /**
     * <code>optional float point_z_3d = 3;</code>
     */
    @java.lang.Override
    public boolean hasPointZ3D() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional float point_z_3d = 3;</code>
     */
    @java.lang.Override
    public float getPointZ3D() {
      return pointZ3D_;
    }
    /**
     * <code>optional float point_z_3d = 3;</code>
     */
    private void setPointZ3D(float value) {
      bitField0_ |= 0x00000004;
      pointZ3D_ = value;
    }
    /**
     * <code>optional float point_z_3d = 3;</code>
     */
    private void clearPointZ3D() {
      bitField0_ = (bitField0_ & ~0x00000004);
      pointZ3D_ = 0F;
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.VisionRoadSignOuterClass.PointXYZ prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *衢侧单元 路牌
     * 3d坐标系
     * </pre>
     *
     * Protobuf type {@code ad.msg.PointXYZ}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.VisionRoadSignOuterClass.PointXYZ, Builder> implements
        // @@protoc_insertion_point(builder_implements:ad.msg.PointXYZ)
        nio.ad.messages.VisionRoadSignOuterClass.PointXYZOrBuilder {
      // Construct using nio.ad.messages.VisionRoadSignOuterClass.PointXYZ.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional float point_y_3d = 1;</code>
       */
      @java.lang.Override
      public boolean hasPointY3D() {
        return instance.hasPointY3D();
      }
      /**
       * <code>optional float point_y_3d = 1;</code>
       */
      @java.lang.Override
      public float getPointY3D() {
        return instance.getPointY3D();
      }
      /**
       * <code>optional float point_y_3d = 1;</code>
       */
      public Builder setPointY3D(float value) {
        copyOnWrite();
        instance.setPointY3D(value);
        return this;
      }
      /**
       * <code>optional float point_y_3d = 1;</code>
       */
      public Builder clearPointY3D() {
        copyOnWrite();
        instance.clearPointY3D();
        return this;
      }

      /**
       * <code>optional float point_x_3d = 2;</code>
       */
      @java.lang.Override
      public boolean hasPointX3D() {
        return instance.hasPointX3D();
      }
      /**
       * <code>optional float point_x_3d = 2;</code>
       */
      @java.lang.Override
      public float getPointX3D() {
        return instance.getPointX3D();
      }
      /**
       * <code>optional float point_x_3d = 2;</code>
       */
      public Builder setPointX3D(float value) {
        copyOnWrite();
        instance.setPointX3D(value);
        return this;
      }
      /**
       * <code>optional float point_x_3d = 2;</code>
       */
      public Builder clearPointX3D() {
        copyOnWrite();
        instance.clearPointX3D();
        return this;
      }

      /**
       * <code>optional float point_z_3d = 3;</code>
       */
      @java.lang.Override
      public boolean hasPointZ3D() {
        return instance.hasPointZ3D();
      }
      /**
       * <code>optional float point_z_3d = 3;</code>
       */
      @java.lang.Override
      public float getPointZ3D() {
        return instance.getPointZ3D();
      }
      /**
       * <code>optional float point_z_3d = 3;</code>
       */
      public Builder setPointZ3D(float value) {
        copyOnWrite();
        instance.setPointZ3D(value);
        return this;
      }
      /**
       * <code>optional float point_z_3d = 3;</code>
       */
      public Builder clearPointZ3D() {
        copyOnWrite();
        instance.clearPointZ3D();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ad.msg.PointXYZ)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new nio.ad.messages.VisionRoadSignOuterClass.PointXYZ();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "pointY3D_",
              "pointX3D_",
              "pointZ3D_",
            };
            java.lang.String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1001\u0000" +
                "\u0002\u1001\u0001\u0003\u1001\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.VisionRoadSignOuterClass.PointXYZ> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.VisionRoadSignOuterClass.PointXYZ.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<nio.ad.messages.VisionRoadSignOuterClass.PointXYZ>(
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


    // @@protoc_insertion_point(class_scope:ad.msg.PointXYZ)
    private static final nio.ad.messages.VisionRoadSignOuterClass.PointXYZ DEFAULT_INSTANCE;
    static {
      PointXYZ defaultInstance = new PointXYZ();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PointXYZ.class, defaultInstance);
    }

    public static nio.ad.messages.VisionRoadSignOuterClass.PointXYZ getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PointXYZ> PARSER;

    public static com.google.protobuf.Parser<PointXYZ> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface VisionRoadSignOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ad.msg.VisionRoadSign)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int32 roadSignID = 1;</code>
     */
    boolean hasRoadSignID();
    /**
     * <code>optional int32 roadSignID = 1;</code>
     */
    int getRoadSignID();

    /**
     * <pre>
     * 目标存在的周期
     * </pre>
     *
     * <code>optional int32 roadSignAge = 2;</code>
     */
    boolean hasRoadSignAge();
    /**
     * <pre>
     * 目标存在的周期
     * </pre>
     *
     * <code>optional int32 roadSignAge = 2;</code>
     */
    int getRoadSignAge();

    /**
     * <pre>
     * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
     */
    boolean hasRoadSignClass();
    /**
     * <pre>
     * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
     */
    VisionRoadSign.RoadSignClass getRoadSignClass();

    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    java.util.List<PointXYZ> getRoadSign3DListList();
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    PointXYZ getRoadSign3DList(int index);
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    int getRoadSign3DListCount();

    /**
     * <pre>
     * 路标类别的置信度，用于各类别对比
     * </pre>
     *
     * <code>optional float roadSignConfidence = 6;</code>
     */
    boolean hasRoadSignConfidence();
    /**
     * <pre>
     * 路标类别的置信度，用于各类别对比
     * </pre>
     *
     * <code>optional float roadSignConfidence = 6;</code>
     */
    float getRoadSignConfidence();

    /**
     * <pre>
     * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
     */
    boolean hasRoadSignLaneAssign();
    /**
     * <pre>
     * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
     */
    VisionRoadSign.LaneAssign getRoadSignLaneAssign();

    /**
     * <pre>
     * 路标分配车道号置信度 0.0~1.0
     * </pre>
     *
     * <code>optional float roadSignLaneAssignProb = 8;</code>
     */
    boolean hasRoadSignLaneAssignProb();
    /**
     * <pre>
     * 路标分配车道号置信度 0.0~1.0
     * </pre>
     *
     * <code>optional float roadSignLaneAssignProb = 8;</code>
     */
    float getRoadSignLaneAssignProb();

    /**
     * <pre>
     * Predict=0,
     * Measured=1,
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
     */
    boolean hasRoadSignMeasureStatus();
    /**
     * <pre>
     * Predict=0,
     * Measured=1,
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
     */
    VisionRoadSign.MeasureStatus getRoadSignMeasureStatus();

    /**
     * <pre>
     * 路标颜色：  0 Unknown
     * 1：路标反光面白色，车道线为白色（虚线路牌）
     * 2：路标反光面黄色，车道线为橙色（出口路牌）
     * 3：路标反光面红色
     * 4：路标反光面绿色
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
     */
    boolean hasRoadSignColor();
    /**
     * <pre>
     * 路标颜色：  0 Unknown
     * 1：路标反光面白色，车道线为白色（虚线路牌）
     * 2：路标反光面黄色，车道线为橙色（出口路牌）
     * 3：路标反光面红色
     * 4：路标反光面绿色
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
     */
    VisionRoadSign.RoadSignColor getRoadSignColor();

    /**
     * <pre>
     * 限速值 单位m/s
     * </pre>
     *
     * <code>optional float roadSignValue = 11;</code>
     */
    boolean hasRoadSignValue();
    /**
     * <pre>
     * 限速值 单位m/s
     * </pre>
     *
     * <code>optional float roadSignValue = 11;</code>
     */
    float getRoadSignValue();

    /**
     * <pre>
     *路标中心点航向角 默认为0
     * </pre>
     *
     * <code>optional float roadSignHeading = 12;</code>
     */
    boolean hasRoadSignHeading();
    /**
     * <pre>
     *路标中心点航向角 默认为0
     * </pre>
     *
     * <code>optional float roadSignHeading = 12;</code>
     */
    float getRoadSignHeading();

    /**
     * <pre>
     * 路牌中心点x坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterX = 13;</code>
     */
    boolean hasRoadSignCenterX();
    /**
     * <pre>
     * 路牌中心点x坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterX = 13;</code>
     */
    float getRoadSignCenterX();

    /**
     * <pre>
     * 路牌中心点y坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterY = 14;</code>
     */
    boolean hasRoadSignCenterY();
    /**
     * <pre>
     * 路牌中心点y坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterY = 14;</code>
     */
    float getRoadSignCenterY();

    /**
     * <pre>
     * 路牌中心点z坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterZ = 15;</code>
     */
    boolean hasRoadSignCenterZ();
    /**
     * <pre>
     * 路牌中心点z坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterZ = 15;</code>
     */
    float getRoadSignCenterZ();

    /**
     * <pre>
     *路牌长 单位m
     * </pre>
     *
     * <code>optional float roadSignLength = 16;</code>
     */
    boolean hasRoadSignLength();
    /**
     * <pre>
     *路牌长 单位m
     * </pre>
     *
     * <code>optional float roadSignLength = 16;</code>
     */
    float getRoadSignLength();

    /**
     * <pre>
     *路牌宽 单位m
     * </pre>
     *
     * <code>optional float roadSignWidth = 17;</code>
     */
    boolean hasRoadSignWidth();
    /**
     * <pre>
     *路牌宽 单位m
     * </pre>
     *
     * <code>optional float roadSignWidth = 17;</code>
     */
    float getRoadSignWidth();
  }
  /**
   * Protobuf type {@code ad.msg.VisionRoadSign}
   */
  public  static final class VisionRoadSign extends
      com.google.protobuf.GeneratedMessageLite<
          VisionRoadSign, VisionRoadSign.Builder> implements
      // @@protoc_insertion_point(message_implements:ad.msg.VisionRoadSign)
      VisionRoadSignOrBuilder {
    private VisionRoadSign() {
      roadSign3DList_ = emptyProtobufList();
    }
    /**
     * <pre>
     *衢侧单元 路牌 输出类别
     * </pre>
     *
     * Protobuf enum {@code ad.msg.VisionRoadSign.RoadSignClass}
     */
    public enum RoadSignClass
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       *0
       * </pre>
       *
       * <code>RoadSignClass_Unknown = 0;</code>
       */
      RoadSignClass_Unknown(0),
      /**
       * <pre>
       *100 停止线
       * </pre>
       *
       * <code>RoadSignClass_StopLine = 100;</code>
       */
      RoadSignClass_StopLine(100),
      /**
       * <pre>
       *200 箭头
       * </pre>
       *
       * <code>RoadSignClass_RoadArrow = 200;</code>
       */
      RoadSignClass_RoadArrow(200),
      /**
       * <code>RoadSignClass_RoadArrow_Left = 201;</code>
       */
      RoadSignClass_RoadArrow_Left(201),
      /**
       * <code>RoadSignClass_RoadArrow_Right = 202;</code>
       */
      RoadSignClass_RoadArrow_Right(202),
      /**
       * <code>RoadSignClass_RoadArrow_Left_Right = 203;</code>
       */
      RoadSignClass_RoadArrow_Left_Right(203),
      /**
       * <code>RoadSignClass_RoadArrow_Straight = 204;</code>
       */
      RoadSignClass_RoadArrow_Straight(204),
      /**
       * <code>RoadSignClass_RoadArrow_Straight_Right = 205;</code>
       */
      RoadSignClass_RoadArrow_Straight_Right(205),
      /**
       * <code>RoadSignClass_RoadArrow_Straight_Left = 206;</code>
       */
      RoadSignClass_RoadArrow_Straight_Left(206),
      /**
       * <code>RoadSignClass_RoadArrow_Only_Turn = 207;</code>
       */
      RoadSignClass_RoadArrow_Only_Turn(207),
      /**
       * <code>RoadSignClass_RoadArrow_Left_Turn = 208;</code>
       */
      RoadSignClass_RoadArrow_Left_Turn(208),
      /**
       * <code>RoadSignClass_RoadArrow_Straight_Turn = 209;</code>
       */
      RoadSignClass_RoadArrow_Straight_Turn(209),
      /**
       * <code>RoadSignClass_RoadArrow_Left_Merge = 210;</code>
       */
      RoadSignClass_RoadArrow_Left_Merge(210),
      /**
       * <code>RoadSignClass_RoadArrow_Right_Merge = 211;</code>
       */
      RoadSignClass_RoadArrow_Right_Merge(211),
      /**
       * <code>RoadSignClass_RoadArrow_Forbid_Sign = 212;</code>
       */
      RoadSignClass_RoadArrow_Forbid_Sign(212),
      /**
       * <pre>
       * 300
       * </pre>
       *
       * <code>RoadSignClass_ZebraCross = 300;</code>
       */
      RoadSignClass_ZebraCross(300),
      /**
       * <pre>
       * 400
       * </pre>
       *
       * <code>RoadSignClass_NoParkingArea = 400;</code>
       */
      RoadSignClass_NoParkingArea(400),
      /**
       * <pre>
       * 500 减速标线带
       * </pre>
       *
       * <code>RoadSignClass_SlowZone = 500;</code>
       */
      RoadSignClass_SlowZone(500),
      /**
       * <pre>
       * 600
       * </pre>
       *
       * <code>RoadSignClass_SpeedBump = 600;</code>
       */
      RoadSignClass_SpeedBump(600),
      /**
       * <pre>
       * 700
       * </pre>
       *
       * <code>RoadSignClass_PolePillar = 700;</code>
       */
      RoadSignClass_PolePillar(700),
      /**
       * <pre>
       * s速上限
       * </pre>
       *
       * <code>RoadSignClass_LimitSpd_Max = 801;</code>
       */
      RoadSignClass_LimitSpd_Max(801),
      /**
       * <pre>
       * 速下限
       * </pre>
       *
       * <code>RoadSignClass_LimitSpd_Min = 802;</code>
       */
      RoadSignClass_LimitSpd_Min(802),
      ;

      /**
       * <pre>
       *0
       * </pre>
       *
       * <code>RoadSignClass_Unknown = 0;</code>
       */
      public static final int RoadSignClass_Unknown_VALUE = 0;
      /**
       * <pre>
       *100 停止线
       * </pre>
       *
       * <code>RoadSignClass_StopLine = 100;</code>
       */
      public static final int RoadSignClass_StopLine_VALUE = 100;
      /**
       * <pre>
       *200 箭头
       * </pre>
       *
       * <code>RoadSignClass_RoadArrow = 200;</code>
       */
      public static final int RoadSignClass_RoadArrow_VALUE = 200;
      /**
       * <code>RoadSignClass_RoadArrow_Left = 201;</code>
       */
      public static final int RoadSignClass_RoadArrow_Left_VALUE = 201;
      /**
       * <code>RoadSignClass_RoadArrow_Right = 202;</code>
       */
      public static final int RoadSignClass_RoadArrow_Right_VALUE = 202;
      /**
       * <code>RoadSignClass_RoadArrow_Left_Right = 203;</code>
       */
      public static final int RoadSignClass_RoadArrow_Left_Right_VALUE = 203;
      /**
       * <code>RoadSignClass_RoadArrow_Straight = 204;</code>
       */
      public static final int RoadSignClass_RoadArrow_Straight_VALUE = 204;
      /**
       * <code>RoadSignClass_RoadArrow_Straight_Right = 205;</code>
       */
      public static final int RoadSignClass_RoadArrow_Straight_Right_VALUE = 205;
      /**
       * <code>RoadSignClass_RoadArrow_Straight_Left = 206;</code>
       */
      public static final int RoadSignClass_RoadArrow_Straight_Left_VALUE = 206;
      /**
       * <code>RoadSignClass_RoadArrow_Only_Turn = 207;</code>
       */
      public static final int RoadSignClass_RoadArrow_Only_Turn_VALUE = 207;
      /**
       * <code>RoadSignClass_RoadArrow_Left_Turn = 208;</code>
       */
      public static final int RoadSignClass_RoadArrow_Left_Turn_VALUE = 208;
      /**
       * <code>RoadSignClass_RoadArrow_Straight_Turn = 209;</code>
       */
      public static final int RoadSignClass_RoadArrow_Straight_Turn_VALUE = 209;
      /**
       * <code>RoadSignClass_RoadArrow_Left_Merge = 210;</code>
       */
      public static final int RoadSignClass_RoadArrow_Left_Merge_VALUE = 210;
      /**
       * <code>RoadSignClass_RoadArrow_Right_Merge = 211;</code>
       */
      public static final int RoadSignClass_RoadArrow_Right_Merge_VALUE = 211;
      /**
       * <code>RoadSignClass_RoadArrow_Forbid_Sign = 212;</code>
       */
      public static final int RoadSignClass_RoadArrow_Forbid_Sign_VALUE = 212;
      /**
       * <pre>
       * 300
       * </pre>
       *
       * <code>RoadSignClass_ZebraCross = 300;</code>
       */
      public static final int RoadSignClass_ZebraCross_VALUE = 300;
      /**
       * <pre>
       * 400
       * </pre>
       *
       * <code>RoadSignClass_NoParkingArea = 400;</code>
       */
      public static final int RoadSignClass_NoParkingArea_VALUE = 400;
      /**
       * <pre>
       * 500 减速标线带
       * </pre>
       *
       * <code>RoadSignClass_SlowZone = 500;</code>
       */
      public static final int RoadSignClass_SlowZone_VALUE = 500;
      /**
       * <pre>
       * 600
       * </pre>
       *
       * <code>RoadSignClass_SpeedBump = 600;</code>
       */
      public static final int RoadSignClass_SpeedBump_VALUE = 600;
      /**
       * <pre>
       * 700
       * </pre>
       *
       * <code>RoadSignClass_PolePillar = 700;</code>
       */
      public static final int RoadSignClass_PolePillar_VALUE = 700;
      /**
       * <pre>
       * s速上限
       * </pre>
       *
       * <code>RoadSignClass_LimitSpd_Max = 801;</code>
       */
      public static final int RoadSignClass_LimitSpd_Max_VALUE = 801;
      /**
       * <pre>
       * 速下限
       * </pre>
       *
       * <code>RoadSignClass_LimitSpd_Min = 802;</code>
       */
      public static final int RoadSignClass_LimitSpd_Min_VALUE = 802;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static RoadSignClass valueOf(int value) {
        return forNumber(value);
      }

      public static RoadSignClass forNumber(int value) {
        switch (value) {
          case 0: return RoadSignClass_Unknown;
          case 100: return RoadSignClass_StopLine;
          case 200: return RoadSignClass_RoadArrow;
          case 201: return RoadSignClass_RoadArrow_Left;
          case 202: return RoadSignClass_RoadArrow_Right;
          case 203: return RoadSignClass_RoadArrow_Left_Right;
          case 204: return RoadSignClass_RoadArrow_Straight;
          case 205: return RoadSignClass_RoadArrow_Straight_Right;
          case 206: return RoadSignClass_RoadArrow_Straight_Left;
          case 207: return RoadSignClass_RoadArrow_Only_Turn;
          case 208: return RoadSignClass_RoadArrow_Left_Turn;
          case 209: return RoadSignClass_RoadArrow_Straight_Turn;
          case 210: return RoadSignClass_RoadArrow_Left_Merge;
          case 211: return RoadSignClass_RoadArrow_Right_Merge;
          case 212: return RoadSignClass_RoadArrow_Forbid_Sign;
          case 300: return RoadSignClass_ZebraCross;
          case 400: return RoadSignClass_NoParkingArea;
          case 500: return RoadSignClass_SlowZone;
          case 600: return RoadSignClass_SpeedBump;
          case 700: return RoadSignClass_PolePillar;
          case 801: return RoadSignClass_LimitSpd_Max;
          case 802: return RoadSignClass_LimitSpd_Min;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<RoadSignClass>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          RoadSignClass> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<RoadSignClass>() {
              @java.lang.Override
              public RoadSignClass findValueByNumber(int number) {
                return RoadSignClass.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return RoadSignClassVerifier.INSTANCE;
      }

      public static final class RoadSignClassVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
            INSTANCE = new RoadSignClassVerifier();
        private RoadSignClassVerifier() {
        }
        @java.lang.Override
        public boolean isInRange(int number) {
          return RoadSignClass.forNumber(number) != null;
        }
      };

      private final int value;

      private RoadSignClass(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:ad.msg.VisionRoadSign.RoadSignClass)
    }

    /**
     * <pre>
     *Predict=0,	//预测
     *Measured=1	//更新
     * </pre>
     *
     * Protobuf enum {@code ad.msg.VisionRoadSign.MeasureStatus}
     */
    public enum MeasureStatus
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <pre>
       *预测
       * </pre>
       *
       * <code>TSRFilterType_Predict = 0;</code>
       */
      TSRFilterType_Predict(0),
      /**
       * <pre>
       *更新
       * </pre>
       *
       * <code>TSRFilterType_Measured = 1;</code>
       */
      TSRFilterType_Measured(1),
      ;

      /**
       * <pre>
       *预测
       * </pre>
       *
       * <code>TSRFilterType_Predict = 0;</code>
       */
      public static final int TSRFilterType_Predict_VALUE = 0;
      /**
       * <pre>
       *更新
       * </pre>
       *
       * <code>TSRFilterType_Measured = 1;</code>
       */
      public static final int TSRFilterType_Measured_VALUE = 1;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static MeasureStatus valueOf(int value) {
        return forNumber(value);
      }

      public static MeasureStatus forNumber(int value) {
        switch (value) {
          case 0: return TSRFilterType_Predict;
          case 1: return TSRFilterType_Measured;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<MeasureStatus>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          MeasureStatus> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<MeasureStatus>() {
              @java.lang.Override
              public MeasureStatus findValueByNumber(int number) {
                return MeasureStatus.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return MeasureStatusVerifier.INSTANCE;
      }

      public static final class MeasureStatusVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
            INSTANCE = new MeasureStatusVerifier();
        private MeasureStatusVerifier() {
        }
        @java.lang.Override
        public boolean isInRange(int number) {
          return MeasureStatus.forNumber(number) != null;
        }
      };

      private final int value;

      private MeasureStatus(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:ad.msg.VisionRoadSign.MeasureStatus)
    }

    /**
     * <pre>
     * 道路标识线实例的车道分配
     * </pre>
     *
     * Protobuf enum {@code ad.msg.VisionRoadSign.LaneAssign}
     */
    public enum LaneAssign
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>LaneAssign_Unknown = 0;</code>
       */
      LaneAssign_Unknown(0),
      /**
       * <pre>
       * 自车道
       * </pre>
       *
       * <code>LaneAssign_Host_Lane = 1;</code>
       */
      LaneAssign_Host_Lane(1),
      /**
       * <pre>
       * 左自车道
       * </pre>
       *
       * <code>LaneAssign_Left_Lane = 2;</code>
       */
      LaneAssign_Left_Lane(2),
      /**
       * <pre>
       * 右自车道
       * </pre>
       *
       * <code>LaneAssign_Right_Lane = 3;</code>
       */
      LaneAssign_Right_Lane(3),
      /**
       * <pre>
       * 左左自车道
       * </pre>
       *
       * <code>LaneAssign_Left_Left_Lane = 4;</code>
       */
      LaneAssign_Left_Left_Lane(4),
      /**
       * <pre>
       * 右右自车道
       * </pre>
       *
       * <code>LaneAssign_Right_Right_Lane = 5;</code>
       */
      LaneAssign_Right_Right_Lane(5),
      /**
       * <pre>
       * 其他
       * </pre>
       *
       * <code>LaneAssign_Reserve2 = 6;</code>
       */
      LaneAssign_Reserve2(6),
      ;

      /**
       * <code>LaneAssign_Unknown = 0;</code>
       */
      public static final int LaneAssign_Unknown_VALUE = 0;
      /**
       * <pre>
       * 自车道
       * </pre>
       *
       * <code>LaneAssign_Host_Lane = 1;</code>
       */
      public static final int LaneAssign_Host_Lane_VALUE = 1;
      /**
       * <pre>
       * 左自车道
       * </pre>
       *
       * <code>LaneAssign_Left_Lane = 2;</code>
       */
      public static final int LaneAssign_Left_Lane_VALUE = 2;
      /**
       * <pre>
       * 右自车道
       * </pre>
       *
       * <code>LaneAssign_Right_Lane = 3;</code>
       */
      public static final int LaneAssign_Right_Lane_VALUE = 3;
      /**
       * <pre>
       * 左左自车道
       * </pre>
       *
       * <code>LaneAssign_Left_Left_Lane = 4;</code>
       */
      public static final int LaneAssign_Left_Left_Lane_VALUE = 4;
      /**
       * <pre>
       * 右右自车道
       * </pre>
       *
       * <code>LaneAssign_Right_Right_Lane = 5;</code>
       */
      public static final int LaneAssign_Right_Right_Lane_VALUE = 5;
      /**
       * <pre>
       * 其他
       * </pre>
       *
       * <code>LaneAssign_Reserve2 = 6;</code>
       */
      public static final int LaneAssign_Reserve2_VALUE = 6;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static LaneAssign valueOf(int value) {
        return forNumber(value);
      }

      public static LaneAssign forNumber(int value) {
        switch (value) {
          case 0: return LaneAssign_Unknown;
          case 1: return LaneAssign_Host_Lane;
          case 2: return LaneAssign_Left_Lane;
          case 3: return LaneAssign_Right_Lane;
          case 4: return LaneAssign_Left_Left_Lane;
          case 5: return LaneAssign_Right_Right_Lane;
          case 6: return LaneAssign_Reserve2;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<LaneAssign>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          LaneAssign> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<LaneAssign>() {
              @java.lang.Override
              public LaneAssign findValueByNumber(int number) {
                return LaneAssign.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return LaneAssignVerifier.INSTANCE;
      }

      public static final class LaneAssignVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
            INSTANCE = new LaneAssignVerifier();
        private LaneAssignVerifier() {
        }
        @java.lang.Override
        public boolean isInRange(int number) {
          return LaneAssign.forNumber(number) != null;
        }
      };

      private final int value;

      private LaneAssign(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:ad.msg.VisionRoadSign.LaneAssign)
    }

    /**
     * <pre>
     * 路牌反光信息 路牌颜色值(0 Unknown；1 White；2 Yellow；3 Red；4 Green；5 Reserve)
     * </pre>
     *
     * Protobuf enum {@code ad.msg.VisionRoadSign.RoadSignColor}
     */
    public enum RoadSignColor
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>RoadSignColor_Unknown = 0;</code>
       */
      RoadSignColor_Unknown(0),
      /**
       * <code>RoadSignColor_White = 1;</code>
       */
      RoadSignColor_White(1),
      /**
       * <code>RoadSignColor_Yellow = 2;</code>
       */
      RoadSignColor_Yellow(2),
      /**
       * <code>RoadSignColor_Red = 3;</code>
       */
      RoadSignColor_Red(3),
      /**
       * <code>RoadSignColor_Green = 4;</code>
       */
      RoadSignColor_Green(4),
      /**
       * <code>RoadSignColor_Reserve = 5;</code>
       */
      RoadSignColor_Reserve(5),
      ;

      /**
       * <code>RoadSignColor_Unknown = 0;</code>
       */
      public static final int RoadSignColor_Unknown_VALUE = 0;
      /**
       * <code>RoadSignColor_White = 1;</code>
       */
      public static final int RoadSignColor_White_VALUE = 1;
      /**
       * <code>RoadSignColor_Yellow = 2;</code>
       */
      public static final int RoadSignColor_Yellow_VALUE = 2;
      /**
       * <code>RoadSignColor_Red = 3;</code>
       */
      public static final int RoadSignColor_Red_VALUE = 3;
      /**
       * <code>RoadSignColor_Green = 4;</code>
       */
      public static final int RoadSignColor_Green_VALUE = 4;
      /**
       * <code>RoadSignColor_Reserve = 5;</code>
       */
      public static final int RoadSignColor_Reserve_VALUE = 5;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static RoadSignColor valueOf(int value) {
        return forNumber(value);
      }

      public static RoadSignColor forNumber(int value) {
        switch (value) {
          case 0: return RoadSignColor_Unknown;
          case 1: return RoadSignColor_White;
          case 2: return RoadSignColor_Yellow;
          case 3: return RoadSignColor_Red;
          case 4: return RoadSignColor_Green;
          case 5: return RoadSignColor_Reserve;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<RoadSignColor>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          RoadSignColor> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<RoadSignColor>() {
              @java.lang.Override
              public RoadSignColor findValueByNumber(int number) {
                return RoadSignColor.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return RoadSignColorVerifier.INSTANCE;
      }

      public static final class RoadSignColorVerifier implements
               com.google.protobuf.Internal.EnumVerifier {
        static final com.google.protobuf.Internal.EnumVerifier
            INSTANCE = new RoadSignColorVerifier();
        private RoadSignColorVerifier() {
        }
        @java.lang.Override
        public boolean isInRange(int number) {
          return RoadSignColor.forNumber(number) != null;
        }
      };

      private final int value;

      private RoadSignColor(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:ad.msg.VisionRoadSign.RoadSignColor)
    }

    private int bitField0_;
    public static final int ROADSIGN_ID_FIELD_NUMBER = 1;
    private int roadSignID_;
    /**
     * <code>optional int32 roadSignID = 1;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignID() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional int32 roadSignID = 1;</code>
     */
    @java.lang.Override
    public int getRoadSignID() {
      return roadSignID_;
    }
    /**
     * <code>optional int32 roadSignID = 1;</code>
     */
    private void setRoadSignID(int value) {
      bitField0_ |= 0x00000001;
      roadSignID_ = value;
    }
    /**
     * <code>optional int32 roadSignID = 1;</code>
     */
    private void clearRoadSignID() {
      bitField0_ = (bitField0_ & ~0x00000001);
      roadSignID_ = 0;
    }

    public static final int ROADSIGN_AGE_FIELD_NUMBER = 2;
    private int roadSignAge_;
    /**
     * <pre>
     * 目标存在的周期
     * </pre>
     *
     * <code>optional int32 roadSignAge = 2;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignAge() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     * 目标存在的周期
     * </pre>
     *
     * <code>optional int32 roadSignAge = 2;</code>
     */
    @java.lang.Override
    public int getRoadSignAge() {
      return roadSignAge_;
    }
    /**
     * <pre>
     * 目标存在的周期
     * </pre>
     *
     * <code>optional int32 roadSignAge = 2;</code>
     */
    private void setRoadSignAge(int value) {
      bitField0_ |= 0x00000002;
      roadSignAge_ = value;
    }
    /**
     * <pre>
     * 目标存在的周期
     * </pre>
     *
     * <code>optional int32 roadSignAge = 2;</code>
     */
    private void clearRoadSignAge() {
      bitField0_ = (bitField0_ & ~0x00000002);
      roadSignAge_ = 0;
    }

    public static final int ROADSIGN_CLASS_FIELD_NUMBER = 3;
    private int roadSignClass_;
    /**
     * <pre>
     * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignClass() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
     */
    @java.lang.Override
    public RoadSignClass getRoadSignClass() {
      RoadSignClass result = RoadSignClass.forNumber(roadSignClass_);
      return result == null ? RoadSignClass.RoadSignClass_Unknown : result;
    }
    /**
     * <pre>
     * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
     */
    private void setRoadSignClass(RoadSignClass value) {
      roadSignClass_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
     */
    private void clearRoadSignClass() {
      bitField0_ = (bitField0_ & ~0x00000004);
      roadSignClass_ = 0;
    }

    public static final int ROADSIGN_3DLIST_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<nio.ad.messages.VisionRoadSignOuterClass.PointXYZ> roadSign3DList_;
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    @java.lang.Override
    public java.util.List<nio.ad.messages.VisionRoadSignOuterClass.PointXYZ> getRoadSign3DListList() {
      return roadSign3DList_;
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    public java.util.List<? extends nio.ad.messages.VisionRoadSignOuterClass.PointXYZOrBuilder>
        getRoadSign3DListOrBuilderList() {
      return roadSign3DList_;
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    @java.lang.Override
    public int getRoadSign3DListCount() {
      return roadSign3DList_.size();
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    @java.lang.Override
    public nio.ad.messages.VisionRoadSignOuterClass.PointXYZ getRoadSign3DList(int index) {
      return roadSign3DList_.get(index);
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    public nio.ad.messages.VisionRoadSignOuterClass.PointXYZOrBuilder getRoadSign3DListOrBuilder(
        int index) {
      return roadSign3DList_.get(index);
    }
    private void ensureRoadSign3DListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<nio.ad.messages.VisionRoadSignOuterClass.PointXYZ> tmp =
          roadSign3DList_;
      if (!tmp.isModifiable()) {
        roadSign3DList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    private void setRoadSign3DList(
        int index, nio.ad.messages.VisionRoadSignOuterClass.PointXYZ value) {
      value.getClass();
  ensureRoadSign3DListIsMutable();
      roadSign3DList_.set(index, value);
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    private void addRoadSign3DList(nio.ad.messages.VisionRoadSignOuterClass.PointXYZ value) {
      value.getClass();
  ensureRoadSign3DListIsMutable();
      roadSign3DList_.add(value);
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    private void addRoadSign3DList(
        int index, nio.ad.messages.VisionRoadSignOuterClass.PointXYZ value) {
      value.getClass();
  ensureRoadSign3DListIsMutable();
      roadSign3DList_.add(index, value);
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    private void addAllRoadSign3DList(
        java.lang.Iterable<? extends nio.ad.messages.VisionRoadSignOuterClass.PointXYZ> values) {
      ensureRoadSign3DListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, roadSign3DList_);
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    private void clearRoadSign3DList() {
      roadSign3DList_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
     */
    private void removeRoadSign3DList(int index) {
      ensureRoadSign3DListIsMutable();
      roadSign3DList_.remove(index);
    }

    public static final int ROADSIGN_CONFIDENCE_FIELD_NUMBER = 6;
    private float roadSignConfidence_;
    /**
     * <pre>
     * 路标类别的置信度，用于各类别对比
     * </pre>
     *
     * <code>optional float roadSignConfidence = 6;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignConfidence() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * 路标类别的置信度，用于各类别对比
     * </pre>
     *
     * <code>optional float roadSignConfidence = 6;</code>
     */
    @java.lang.Override
    public float getRoadSignConfidence() {
      return roadSignConfidence_;
    }
    /**
     * <pre>
     * 路标类别的置信度，用于各类别对比
     * </pre>
     *
     * <code>optional float roadSignConfidence = 6;</code>
     */
    private void setRoadSignConfidence(float value) {
      bitField0_ |= 0x00000008;
      roadSignConfidence_ = value;
    }
    /**
     * <pre>
     * 路标类别的置信度，用于各类别对比
     * </pre>
     *
     * <code>optional float roadSignConfidence = 6;</code>
     */
    private void clearRoadSignConfidence() {
      bitField0_ = (bitField0_ & ~0x00000008);
      roadSignConfidence_ = 0F;
    }

    public static final int ROADSIGN_LANE_ASSIGN_FIELD_NUMBER = 7;
    private int roadSignLaneAssign_;
    /**
     * <pre>
     * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignLaneAssign() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
     */
    @java.lang.Override
    public LaneAssign getRoadSignLaneAssign() {
      LaneAssign result = LaneAssign.forNumber(roadSignLaneAssign_);
      return result == null ? LaneAssign.LaneAssign_Unknown : result;
    }
    /**
     * <pre>
     * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
     */
    private void setRoadSignLaneAssign(LaneAssign value) {
      roadSignLaneAssign_ = value.getNumber();
      bitField0_ |= 0x00000010;
    }
    /**
     * <pre>
     * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
     */
    private void clearRoadSignLaneAssign() {
      bitField0_ = (bitField0_ & ~0x00000010);
      roadSignLaneAssign_ = 0;
    }

    public static final int ROADSIGN_LANE_ASSIGN_PROB_FIELD_NUMBER = 8;
    private float roadSignLaneAssignProb_;
    /**
     * <pre>
     * 路标分配车道号置信度 0.0~1.0
     * </pre>
     *
     * <code>optional float roadSignLaneAssignProb = 8;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignLaneAssignProb() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * 路标分配车道号置信度 0.0~1.0
     * </pre>
     *
     * <code>optional float roadSignLaneAssignProb = 8;</code>
     */
    @java.lang.Override
    public float getRoadSignLaneAssignProb() {
      return roadSignLaneAssignProb_;
    }
    /**
     * <pre>
     * 路标分配车道号置信度 0.0~1.0
     * </pre>
     *
     * <code>optional float roadSignLaneAssignProb = 8;</code>
     */
    private void setRoadSignLaneAssignProb(float value) {
      bitField0_ |= 0x00000020;
      roadSignLaneAssignProb_ = value;
    }
    /**
     * <pre>
     * 路标分配车道号置信度 0.0~1.0
     * </pre>
     *
     * <code>optional float roadSignLaneAssignProb = 8;</code>
     */
    private void clearRoadSignLaneAssignProb() {
      bitField0_ = (bitField0_ & ~0x00000020);
      roadSignLaneAssignProb_ = 0F;
    }

    public static final int ROADSIGN_MEASURE_STATUS_FIELD_NUMBER = 9;
    private int roadSignMeasureStatus_;
    /**
     * <pre>
     * Predict=0,
     * Measured=1,
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignMeasureStatus() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <pre>
     * Predict=0,
     * Measured=1,
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
     */
    @java.lang.Override
    public MeasureStatus getRoadSignMeasureStatus() {
      MeasureStatus result = MeasureStatus.forNumber(roadSignMeasureStatus_);
      return result == null ? MeasureStatus.TSRFilterType_Predict : result;
    }
    /**
     * <pre>
     * Predict=0,
     * Measured=1,
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
     */
    private void setRoadSignMeasureStatus(MeasureStatus value) {
      roadSignMeasureStatus_ = value.getNumber();
      bitField0_ |= 0x00000040;
    }
    /**
     * <pre>
     * Predict=0,
     * Measured=1,
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
     */
    private void clearRoadSignMeasureStatus() {
      bitField0_ = (bitField0_ & ~0x00000040);
      roadSignMeasureStatus_ = 0;
    }

    public static final int ROADSIGN_COLOR_FIELD_NUMBER = 10;
    private int roadSignColor_;
    /**
     * <pre>
     * 路标颜色：  0 Unknown
     * 1：路标反光面白色，车道线为白色（虚线路牌）
     * 2：路标反光面黄色，车道线为橙色（出口路牌）
     * 3：路标反光面红色
     * 4：路标反光面绿色
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignColor() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <pre>
     * 路标颜色：  0 Unknown
     * 1：路标反光面白色，车道线为白色（虚线路牌）
     * 2：路标反光面黄色，车道线为橙色（出口路牌）
     * 3：路标反光面红色
     * 4：路标反光面绿色
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
     */
    @java.lang.Override
    public RoadSignColor getRoadSignColor() {
      RoadSignColor result = RoadSignColor.forNumber(roadSignColor_);
      return result == null ? RoadSignColor.RoadSignColor_Unknown : result;
    }
    /**
     * <pre>
     * 路标颜色：  0 Unknown
     * 1：路标反光面白色，车道线为白色（虚线路牌）
     * 2：路标反光面黄色，车道线为橙色（出口路牌）
     * 3：路标反光面红色
     * 4：路标反光面绿色
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
     */
    private void setRoadSignColor(RoadSignColor value) {
      roadSignColor_ = value.getNumber();
      bitField0_ |= 0x00000080;
    }
    /**
     * <pre>
     * 路标颜色：  0 Unknown
     * 1：路标反光面白色，车道线为白色（虚线路牌）
     * 2：路标反光面黄色，车道线为橙色（出口路牌）
     * 3：路标反光面红色
     * 4：路标反光面绿色
     * </pre>
     *
     * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
     */
    private void clearRoadSignColor() {
      bitField0_ = (bitField0_ & ~0x00000080);
      roadSignColor_ = 0;
    }

    public static final int ROADSIGN_VALUE_FIELD_NUMBER = 11;
    private float roadSignValue_;
    /**
     * <pre>
     * 限速值 单位m/s
     * </pre>
     *
     * <code>optional float roadSignValue = 11;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignValue() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * 限速值 单位m/s
     * </pre>
     *
     * <code>optional float roadSignValue = 11;</code>
     */
    @java.lang.Override
    public float getRoadSignValue() {
      return roadSignValue_;
    }
    /**
     * <pre>
     * 限速值 单位m/s
     * </pre>
     *
     * <code>optional float roadSignValue = 11;</code>
     */
    private void setRoadSignValue(float value) {
      bitField0_ |= 0x00000100;
      roadSignValue_ = value;
    }
    /**
     * <pre>
     * 限速值 单位m/s
     * </pre>
     *
     * <code>optional float roadSignValue = 11;</code>
     */
    private void clearRoadSignValue() {
      bitField0_ = (bitField0_ & ~0x00000100);
      roadSignValue_ = 0F;
    }

    public static final int ROADSIGN_HEADING_FIELD_NUMBER = 12;
    private float roadSignHeading_;
    /**
     * <pre>
     *路标中心点航向角 默认为0
     * </pre>
     *
     * <code>optional float roadSignHeading = 12;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignHeading() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <pre>
     *路标中心点航向角 默认为0
     * </pre>
     *
     * <code>optional float roadSignHeading = 12;</code>
     */
    @java.lang.Override
    public float getRoadSignHeading() {
      return roadSignHeading_;
    }
    /**
     * <pre>
     *路标中心点航向角 默认为0
     * </pre>
     *
     * <code>optional float roadSignHeading = 12;</code>
     */
    private void setRoadSignHeading(float value) {
      bitField0_ |= 0x00000200;
      roadSignHeading_ = value;
    }
    /**
     * <pre>
     *路标中心点航向角 默认为0
     * </pre>
     *
     * <code>optional float roadSignHeading = 12;</code>
     */
    private void clearRoadSignHeading() {
      bitField0_ = (bitField0_ & ~0x00000200);
      roadSignHeading_ = 0F;
    }

    public static final int ROADSIGN_CENTER_X_FIELD_NUMBER = 13;
    private float roadSignCenterX_;
    /**
     * <pre>
     * 路牌中心点x坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterX = 13;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignCenterX() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <pre>
     * 路牌中心点x坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterX = 13;</code>
     */
    @java.lang.Override
    public float getRoadSignCenterX() {
      return roadSignCenterX_;
    }
    /**
     * <pre>
     * 路牌中心点x坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterX = 13;</code>
     */
    private void setRoadSignCenterX(float value) {
      bitField0_ |= 0x00000400;
      roadSignCenterX_ = value;
    }
    /**
     * <pre>
     * 路牌中心点x坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterX = 13;</code>
     */
    private void clearRoadSignCenterX() {
      bitField0_ = (bitField0_ & ~0x00000400);
      roadSignCenterX_ = 0F;
    }

    public static final int ROADSIGN_CENTER_Y_FIELD_NUMBER = 14;
    private float roadSignCenterY_;
    /**
     * <pre>
     * 路牌中心点y坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterY = 14;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignCenterY() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <pre>
     * 路牌中心点y坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterY = 14;</code>
     */
    @java.lang.Override
    public float getRoadSignCenterY() {
      return roadSignCenterY_;
    }
    /**
     * <pre>
     * 路牌中心点y坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterY = 14;</code>
     */
    private void setRoadSignCenterY(float value) {
      bitField0_ |= 0x00000800;
      roadSignCenterY_ = value;
    }
    /**
     * <pre>
     * 路牌中心点y坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterY = 14;</code>
     */
    private void clearRoadSignCenterY() {
      bitField0_ = (bitField0_ & ~0x00000800);
      roadSignCenterY_ = 0F;
    }

    public static final int ROADSIGN_CENTER_Z_FIELD_NUMBER = 15;
    private float roadSignCenterZ_;
    /**
     * <pre>
     * 路牌中心点z坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterZ = 15;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignCenterZ() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <pre>
     * 路牌中心点z坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterZ = 15;</code>
     */
    @java.lang.Override
    public float getRoadSignCenterZ() {
      return roadSignCenterZ_;
    }
    /**
     * <pre>
     * 路牌中心点z坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterZ = 15;</code>
     */
    private void setRoadSignCenterZ(float value) {
      bitField0_ |= 0x00001000;
      roadSignCenterZ_ = value;
    }
    /**
     * <pre>
     * 路牌中心点z坐标 单位m
     * </pre>
     *
     * <code>optional float roadSignCenterZ = 15;</code>
     */
    private void clearRoadSignCenterZ() {
      bitField0_ = (bitField0_ & ~0x00001000);
      roadSignCenterZ_ = 0F;
    }

    public static final int ROADSIGN_LENGTH_FIELD_NUMBER = 16;
    private float roadSignLength_;
    /**
     * <pre>
     *路牌长 单位m
     * </pre>
     *
     * <code>optional float roadSignLength = 16;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignLength() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <pre>
     *路牌长 单位m
     * </pre>
     *
     * <code>optional float roadSignLength = 16;</code>
     */
    @java.lang.Override
    public float getRoadSignLength() {
      return roadSignLength_;
    }
    /**
     * <pre>
     *路牌长 单位m
     * </pre>
     *
     * <code>optional float roadSignLength = 16;</code>
     */
    private void setRoadSignLength(float value) {
      bitField0_ |= 0x00002000;
      roadSignLength_ = value;
    }
    /**
     * <pre>
     *路牌长 单位m
     * </pre>
     *
     * <code>optional float roadSignLength = 16;</code>
     */
    private void clearRoadSignLength() {
      bitField0_ = (bitField0_ & ~0x00002000);
      roadSignLength_ = 0F;
    }

    public static final int ROADSIGN_WIDTH_FIELD_NUMBER = 17;
    private float roadSignWidth_;
    /**
     * <pre>
     *路牌宽 单位m
     * </pre>
     *
     * <code>optional float roadSignWidth = 17;</code>
     */
    @java.lang.Override
    public boolean hasRoadSignWidth() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <pre>
     *路牌宽 单位m
     * </pre>
     *
     * <code>optional float roadSignWidth = 17;</code>
     */
    @java.lang.Override
    public float getRoadSignWidth() {
      return roadSignWidth_;
    }
    /**
     * <pre>
     *路牌宽 单位m
     * </pre>
     *
     * <code>optional float roadSignWidth = 17;</code>
     */
    private void setRoadSignWidth(float value) {
      bitField0_ |= 0x00004000;
      roadSignWidth_ = value;
    }
    /**
     * <pre>
     *路牌宽 单位m
     * </pre>
     *
     * <code>optional float roadSignWidth = 17;</code>
     */
    private void clearRoadSignWidth() {
      bitField0_ = (bitField0_ & ~0x00004000);
      roadSignWidth_ = 0F;
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ad.msg.VisionRoadSign}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign, Builder> implements
        // @@protoc_insertion_point(builder_implements:ad.msg.VisionRoadSign)
        nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignOrBuilder {
      // Construct using nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int32 roadSignID = 1;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignID() {
        return instance.hasRoadSignID();
      }
      /**
       * <code>optional int32 roadSignID = 1;</code>
       */
      @java.lang.Override
      public int getRoadSignID() {
        return instance.getRoadSignID();
      }
      /**
       * <code>optional int32 roadSignID = 1;</code>
       */
      public Builder setRoadSignID(int value) {
        copyOnWrite();
        instance.setRoadSignID(value);
        return this;
      }
      /**
       * <code>optional int32 roadSignID = 1;</code>
       */
      public Builder clearRoadSignID() {
        copyOnWrite();
        instance.clearRoadSignID();
        return this;
      }

      /**
       * <pre>
       * 目标存在的周期
       * </pre>
       *
       * <code>optional int32 roadSignAge = 2;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignAge() {
        return instance.hasRoadSignAge();
      }
      /**
       * <pre>
       * 目标存在的周期
       * </pre>
       *
       * <code>optional int32 roadSignAge = 2;</code>
       */
      @java.lang.Override
      public int getRoadSignAge() {
        return instance.getRoadSignAge();
      }
      /**
       * <pre>
       * 目标存在的周期
       * </pre>
       *
       * <code>optional int32 roadSignAge = 2;</code>
       */
      public Builder setRoadSignAge(int value) {
        copyOnWrite();
        instance.setRoadSignAge(value);
        return this;
      }
      /**
       * <pre>
       * 目标存在的周期
       * </pre>
       *
       * <code>optional int32 roadSignAge = 2;</code>
       */
      public Builder clearRoadSignAge() {
        copyOnWrite();
        instance.clearRoadSignAge();
        return this;
      }

      /**
       * <pre>
       * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignClass() {
        return instance.hasRoadSignClass();
      }
      /**
       * <pre>
       * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
       */
      @java.lang.Override
      public RoadSignClass getRoadSignClass() {
        return instance.getRoadSignClass();
      }
      /**
       * <pre>
       * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
       */
      public Builder setRoadSignClass(RoadSignClass value) {
        copyOnWrite();
        instance.setRoadSignClass(value);
        return this;
      }
      /**
       * <pre>
       * 路标类别 分类值不是连续的；rawTSR分类的结果可能输出 0 -- 32；FusionTSR分类结果可能输出 100
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignClass roadSignClass = 3;</code>
       */
      public Builder clearRoadSignClass() {
        copyOnWrite();
        instance.clearRoadSignClass();
        return this;
      }

      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      @java.lang.Override
      public java.util.List<nio.ad.messages.VisionRoadSignOuterClass.PointXYZ> getRoadSign3DListList() {
        return java.util.Collections.unmodifiableList(
            instance.getRoadSign3DListList());
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      @java.lang.Override
      public int getRoadSign3DListCount() {
        return instance.getRoadSign3DListCount();
      }/**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      @java.lang.Override
      public nio.ad.messages.VisionRoadSignOuterClass.PointXYZ getRoadSign3DList(int index) {
        return instance.getRoadSign3DList(index);
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder setRoadSign3DList(
          int index, nio.ad.messages.VisionRoadSignOuterClass.PointXYZ value) {
        copyOnWrite();
        instance.setRoadSign3DList(index, value);
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder setRoadSign3DList(
          int index, nio.ad.messages.VisionRoadSignOuterClass.PointXYZ.Builder builderForValue) {
        copyOnWrite();
        instance.setRoadSign3DList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder addRoadSign3DList(nio.ad.messages.VisionRoadSignOuterClass.PointXYZ value) {
        copyOnWrite();
        instance.addRoadSign3DList(value);
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder addRoadSign3DList(
          int index, nio.ad.messages.VisionRoadSignOuterClass.PointXYZ value) {
        copyOnWrite();
        instance.addRoadSign3DList(index, value);
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder addRoadSign3DList(
          nio.ad.messages.VisionRoadSignOuterClass.PointXYZ.Builder builderForValue) {
        copyOnWrite();
        instance.addRoadSign3DList(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder addRoadSign3DList(
          int index, nio.ad.messages.VisionRoadSignOuterClass.PointXYZ.Builder builderForValue) {
        copyOnWrite();
        instance.addRoadSign3DList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder addAllRoadSign3DList(
          java.lang.Iterable<? extends nio.ad.messages.VisionRoadSignOuterClass.PointXYZ> values) {
        copyOnWrite();
        instance.addAllRoadSign3DList(values);
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder clearRoadSign3DList() {
        copyOnWrite();
        instance.clearRoadSign3DList();
        return this;
      }
      /**
       * <code>repeated .ad.msg.PointXYZ roadSign_3DList = 4;</code>
       */
      public Builder removeRoadSign3DList(int index) {
        copyOnWrite();
        instance.removeRoadSign3DList(index);
        return this;
      }

      /**
       * <pre>
       * 路标类别的置信度，用于各类别对比
       * </pre>
       *
       * <code>optional float roadSignConfidence = 6;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignConfidence() {
        return instance.hasRoadSignConfidence();
      }
      /**
       * <pre>
       * 路标类别的置信度，用于各类别对比
       * </pre>
       *
       * <code>optional float roadSignConfidence = 6;</code>
       */
      @java.lang.Override
      public float getRoadSignConfidence() {
        return instance.getRoadSignConfidence();
      }
      /**
       * <pre>
       * 路标类别的置信度，用于各类别对比
       * </pre>
       *
       * <code>optional float roadSignConfidence = 6;</code>
       */
      public Builder setRoadSignConfidence(float value) {
        copyOnWrite();
        instance.setRoadSignConfidence(value);
        return this;
      }
      /**
       * <pre>
       * 路标类别的置信度，用于各类别对比
       * </pre>
       *
       * <code>optional float roadSignConfidence = 6;</code>
       */
      public Builder clearRoadSignConfidence() {
        copyOnWrite();
        instance.clearRoadSignConfidence();
        return this;
      }

      /**
       * <pre>
       * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignLaneAssign() {
        return instance.hasRoadSignLaneAssign();
      }
      /**
       * <pre>
       * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
       */
      @java.lang.Override
      public LaneAssign getRoadSignLaneAssign() {
        return instance.getRoadSignLaneAssign();
      }
      /**
       * <pre>
       * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
       */
      public Builder setRoadSignLaneAssign(LaneAssign value) {
        copyOnWrite();
        instance.setRoadSignLaneAssign(value);
        return this;
      }
      /**
       * <pre>
       * 路标车道分配 枚举值 Host车辆自车道、左自车道、右自车道、其他
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.LaneAssign roadSignLaneAssign = 7;</code>
       */
      public Builder clearRoadSignLaneAssign() {
        copyOnWrite();
        instance.clearRoadSignLaneAssign();
        return this;
      }

      /**
       * <pre>
       * 路标分配车道号置信度 0.0~1.0
       * </pre>
       *
       * <code>optional float roadSignLaneAssignProb = 8;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignLaneAssignProb() {
        return instance.hasRoadSignLaneAssignProb();
      }
      /**
       * <pre>
       * 路标分配车道号置信度 0.0~1.0
       * </pre>
       *
       * <code>optional float roadSignLaneAssignProb = 8;</code>
       */
      @java.lang.Override
      public float getRoadSignLaneAssignProb() {
        return instance.getRoadSignLaneAssignProb();
      }
      /**
       * <pre>
       * 路标分配车道号置信度 0.0~1.0
       * </pre>
       *
       * <code>optional float roadSignLaneAssignProb = 8;</code>
       */
      public Builder setRoadSignLaneAssignProb(float value) {
        copyOnWrite();
        instance.setRoadSignLaneAssignProb(value);
        return this;
      }
      /**
       * <pre>
       * 路标分配车道号置信度 0.0~1.0
       * </pre>
       *
       * <code>optional float roadSignLaneAssignProb = 8;</code>
       */
      public Builder clearRoadSignLaneAssignProb() {
        copyOnWrite();
        instance.clearRoadSignLaneAssignProb();
        return this;
      }

      /**
       * <pre>
       * Predict=0,
       * Measured=1,
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignMeasureStatus() {
        return instance.hasRoadSignMeasureStatus();
      }
      /**
       * <pre>
       * Predict=0,
       * Measured=1,
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
       */
      @java.lang.Override
      public MeasureStatus getRoadSignMeasureStatus() {
        return instance.getRoadSignMeasureStatus();
      }
      /**
       * <pre>
       * Predict=0,
       * Measured=1,
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
       */
      public Builder setRoadSignMeasureStatus(MeasureStatus value) {
        copyOnWrite();
        instance.setRoadSignMeasureStatus(value);
        return this;
      }
      /**
       * <pre>
       * Predict=0,
       * Measured=1,
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.MeasureStatus roadSignMeasureStatus = 9;</code>
       */
      public Builder clearRoadSignMeasureStatus() {
        copyOnWrite();
        instance.clearRoadSignMeasureStatus();
        return this;
      }

      /**
       * <pre>
       * 路标颜色：  0 Unknown
       * 1：路标反光面白色，车道线为白色（虚线路牌）
       * 2：路标反光面黄色，车道线为橙色（出口路牌）
       * 3：路标反光面红色
       * 4：路标反光面绿色
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignColor() {
        return instance.hasRoadSignColor();
      }
      /**
       * <pre>
       * 路标颜色：  0 Unknown
       * 1：路标反光面白色，车道线为白色（虚线路牌）
       * 2：路标反光面黄色，车道线为橙色（出口路牌）
       * 3：路标反光面红色
       * 4：路标反光面绿色
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
       */
      @java.lang.Override
      public RoadSignColor getRoadSignColor() {
        return instance.getRoadSignColor();
      }
      /**
       * <pre>
       * 路标颜色：  0 Unknown
       * 1：路标反光面白色，车道线为白色（虚线路牌）
       * 2：路标反光面黄色，车道线为橙色（出口路牌）
       * 3：路标反光面红色
       * 4：路标反光面绿色
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
       */
      public Builder setRoadSignColor(RoadSignColor value) {
        copyOnWrite();
        instance.setRoadSignColor(value);
        return this;
      }
      /**
       * <pre>
       * 路标颜色：  0 Unknown
       * 1：路标反光面白色，车道线为白色（虚线路牌）
       * 2：路标反光面黄色，车道线为橙色（出口路牌）
       * 3：路标反光面红色
       * 4：路标反光面绿色
       * </pre>
       *
       * <code>optional .ad.msg.VisionRoadSign.RoadSignColor roadSignColor = 10;</code>
       */
      public Builder clearRoadSignColor() {
        copyOnWrite();
        instance.clearRoadSignColor();
        return this;
      }

      /**
       * <pre>
       * 限速值 单位m/s
       * </pre>
       *
       * <code>optional float roadSignValue = 11;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignValue() {
        return instance.hasRoadSignValue();
      }
      /**
       * <pre>
       * 限速值 单位m/s
       * </pre>
       *
       * <code>optional float roadSignValue = 11;</code>
       */
      @java.lang.Override
      public float getRoadSignValue() {
        return instance.getRoadSignValue();
      }
      /**
       * <pre>
       * 限速值 单位m/s
       * </pre>
       *
       * <code>optional float roadSignValue = 11;</code>
       */
      public Builder setRoadSignValue(float value) {
        copyOnWrite();
        instance.setRoadSignValue(value);
        return this;
      }
      /**
       * <pre>
       * 限速值 单位m/s
       * </pre>
       *
       * <code>optional float roadSignValue = 11;</code>
       */
      public Builder clearRoadSignValue() {
        copyOnWrite();
        instance.clearRoadSignValue();
        return this;
      }

      /**
       * <pre>
       *路标中心点航向角 默认为0
       * </pre>
       *
       * <code>optional float roadSignHeading = 12;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignHeading() {
        return instance.hasRoadSignHeading();
      }
      /**
       * <pre>
       *路标中心点航向角 默认为0
       * </pre>
       *
       * <code>optional float roadSignHeading = 12;</code>
       */
      @java.lang.Override
      public float getRoadSignHeading() {
        return instance.getRoadSignHeading();
      }
      /**
       * <pre>
       *路标中心点航向角 默认为0
       * </pre>
       *
       * <code>optional float roadSignHeading = 12;</code>
       */
      public Builder setRoadSignHeading(float value) {
        copyOnWrite();
        instance.setRoadSignHeading(value);
        return this;
      }
      /**
       * <pre>
       *路标中心点航向角 默认为0
       * </pre>
       *
       * <code>optional float roadSignHeading = 12;</code>
       */
      public Builder clearRoadSignHeading() {
        copyOnWrite();
        instance.clearRoadSignHeading();
        return this;
      }

      /**
       * <pre>
       * 路牌中心点x坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterX = 13;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignCenterX() {
        return instance.hasRoadSignCenterX();
      }
      /**
       * <pre>
       * 路牌中心点x坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterX = 13;</code>
       */
      @java.lang.Override
      public float getRoadSignCenterX() {
        return instance.getRoadSignCenterX();
      }
      /**
       * <pre>
       * 路牌中心点x坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterX = 13;</code>
       */
      public Builder setRoadSignCenterX(float value) {
        copyOnWrite();
        instance.setRoadSignCenterX(value);
        return this;
      }
      /**
       * <pre>
       * 路牌中心点x坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterX = 13;</code>
       */
      public Builder clearRoadSignCenterX() {
        copyOnWrite();
        instance.clearRoadSignCenterX();
        return this;
      }

      /**
       * <pre>
       * 路牌中心点y坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterY = 14;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignCenterY() {
        return instance.hasRoadSignCenterY();
      }
      /**
       * <pre>
       * 路牌中心点y坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterY = 14;</code>
       */
      @java.lang.Override
      public float getRoadSignCenterY() {
        return instance.getRoadSignCenterY();
      }
      /**
       * <pre>
       * 路牌中心点y坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterY = 14;</code>
       */
      public Builder setRoadSignCenterY(float value) {
        copyOnWrite();
        instance.setRoadSignCenterY(value);
        return this;
      }
      /**
       * <pre>
       * 路牌中心点y坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterY = 14;</code>
       */
      public Builder clearRoadSignCenterY() {
        copyOnWrite();
        instance.clearRoadSignCenterY();
        return this;
      }

      /**
       * <pre>
       * 路牌中心点z坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterZ = 15;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignCenterZ() {
        return instance.hasRoadSignCenterZ();
      }
      /**
       * <pre>
       * 路牌中心点z坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterZ = 15;</code>
       */
      @java.lang.Override
      public float getRoadSignCenterZ() {
        return instance.getRoadSignCenterZ();
      }
      /**
       * <pre>
       * 路牌中心点z坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterZ = 15;</code>
       */
      public Builder setRoadSignCenterZ(float value) {
        copyOnWrite();
        instance.setRoadSignCenterZ(value);
        return this;
      }
      /**
       * <pre>
       * 路牌中心点z坐标 单位m
       * </pre>
       *
       * <code>optional float roadSignCenterZ = 15;</code>
       */
      public Builder clearRoadSignCenterZ() {
        copyOnWrite();
        instance.clearRoadSignCenterZ();
        return this;
      }

      /**
       * <pre>
       *路牌长 单位m
       * </pre>
       *
       * <code>optional float roadSignLength = 16;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignLength() {
        return instance.hasRoadSignLength();
      }
      /**
       * <pre>
       *路牌长 单位m
       * </pre>
       *
       * <code>optional float roadSignLength = 16;</code>
       */
      @java.lang.Override
      public float getRoadSignLength() {
        return instance.getRoadSignLength();
      }
      /**
       * <pre>
       *路牌长 单位m
       * </pre>
       *
       * <code>optional float roadSignLength = 16;</code>
       */
      public Builder setRoadSignLength(float value) {
        copyOnWrite();
        instance.setRoadSignLength(value);
        return this;
      }
      /**
       * <pre>
       *路牌长 单位m
       * </pre>
       *
       * <code>optional float roadSignLength = 16;</code>
       */
      public Builder clearRoadSignLength() {
        copyOnWrite();
        instance.clearRoadSignLength();
        return this;
      }

      /**
       * <pre>
       *路牌宽 单位m
       * </pre>
       *
       * <code>optional float roadSignWidth = 17;</code>
       */
      @java.lang.Override
      public boolean hasRoadSignWidth() {
        return instance.hasRoadSignWidth();
      }
      /**
       * <pre>
       *路牌宽 单位m
       * </pre>
       *
       * <code>optional float roadSignWidth = 17;</code>
       */
      @java.lang.Override
      public float getRoadSignWidth() {
        return instance.getRoadSignWidth();
      }
      /**
       * <pre>
       *路牌宽 单位m
       * </pre>
       *
       * <code>optional float roadSignWidth = 17;</code>
       */
      public Builder setRoadSignWidth(float value) {
        copyOnWrite();
        instance.setRoadSignWidth(value);
        return this;
      }
      /**
       * <pre>
       *路牌宽 单位m
       * </pre>
       *
       * <code>optional float roadSignWidth = 17;</code>
       */
      public Builder clearRoadSignWidth() {
        copyOnWrite();
        instance.clearRoadSignWidth();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ad.msg.VisionRoadSign)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "roadSignID_",
              "roadSignAge_",
              "roadSignClass_",
              nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.RoadSignClass.internalGetVerifier(),
              "roadSign3DList_",
              nio.ad.messages.VisionRoadSignOuterClass.PointXYZ.class,
              "roadSignConfidence_",
              "roadSignLaneAssign_",
              nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.LaneAssign.internalGetVerifier(),
              "roadSignLaneAssignProb_",
              "roadSignMeasureStatus_",
              nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.MeasureStatus.internalGetVerifier(),
              "roadSignColor_",
              nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.RoadSignColor.internalGetVerifier(),
              "roadSignValue_",
              "roadSignHeading_",
              "roadSignCenterX_",
              "roadSignCenterY_",
              "roadSignCenterZ_",
              "roadSignLength_",
              "roadSignWidth_",
            };
            java.lang.String info =
                "\u0001\u0010\u0000\u0001\u0001\u0011\u0010\u0000\u0001\u0000\u0001\u100b\u0000" +
                "\u0002\u100b\u0001\u0003\u100c\u0002\u0004\u001b\u0006\u1001\u0003\u0007\u100c" +
                "\u0004\b\u1001\u0005\t\u100c\u0006\n\u100c\u0007\u000b\u1001\b\f\u1001\t\r\u1001" +
                "\n\u000e\u1001\u000b\u000f\u1001\f\u0010\u1001\r\u0011\u1001\u000e";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign>(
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


    // @@protoc_insertion_point(class_scope:ad.msg.VisionRoadSign)
    private static final nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign DEFAULT_INSTANCE;
    static {
      VisionRoadSign defaultInstance = new VisionRoadSign();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        VisionRoadSign.class, defaultInstance);
    }

    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<VisionRoadSign> PARSER;

    public static com.google.protobuf.Parser<VisionRoadSign> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface VisionRoadSignDetectionOrBuilder extends
      // @@protoc_insertion_point(interface_extends:ad.msg.VisionRoadSignDetection)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    boolean hasTimestamp();
    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    long getTimestamp();

    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    java.util.List<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> 
        getRoadsignList();
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign getRoadsign(int index);
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    int getRoadsignCount();

    /**
     * <pre>
     *传感器数据时上游源时间戳
     * </pre>
     *
     * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    boolean hasSensorOriginalTs();
    /**
     * <pre>
     *传感器数据时上游源时间戳
     * </pre>
     *
     * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    nio.ad.messages.SensorTsHeader.SensorTSHeader getSensorOriginalTs();

    /**
     * <pre>
     *上游topic源发布时间ptp时间戳
     * </pre>
     *
     * <code>optional int64 publish_ptp_ts = 536870907;</code>
     */
    boolean hasPublishPtpTs();
    /**
     * <pre>
     *上游topic源发布时间ptp时间戳
     * </pre>
     *
     * <code>optional int64 publish_ptp_ts = 536870907;</code>
     */
    long getPublishPtpTs();

    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    boolean hasPublisherId();
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    java.lang.String getPublisherId();
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    com.google.protobuf.ByteString
        getPublisherIdBytes();

    /**
     * <pre>
     *上游自增计数
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     */
    boolean hasCounter();
    /**
     * <pre>
     *上游自增计数
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     */
    long getCounter();

    /**
     * <pre>
     *自增计数,发布时间戳
     * </pre>
     *
     * <code>optional int64 publish_ts = 536870911;</code>
     */
    boolean hasPublishTs();
    /**
     * <pre>
     *自增计数,发布时间戳
     * </pre>
     *
     * <code>optional int64 publish_ts = 536870911;</code>
     */
    long getPublishTs();
  }
  /**
   * Protobuf type {@code ad.msg.VisionRoadSignDetection}
   */
  public  static final class VisionRoadSignDetection extends
      com.google.protobuf.GeneratedMessageLite<
          VisionRoadSignDetection, VisionRoadSignDetection.Builder> implements
      // @@protoc_insertion_point(message_implements:ad.msg.VisionRoadSignDetection)
      VisionRoadSignDetectionOrBuilder {
    private VisionRoadSignDetection() {
      roadsign_ = emptyProtobufList();
      publisherId_ = "";
    }
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    private void setTimestamp(long value) {
      bitField0_ |= 0x00000001;
      timestamp_ = value;
    }
    /**
     * <code>optional int64 timestamp = 1;</code>
     */
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000001);
      timestamp_ = 0L;
    }

    public static final int ROADSIGN_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> roadsign_;
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    @java.lang.Override
    public java.util.List<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> getRoadsignList() {
      return roadsign_;
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    public java.util.List<? extends nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignOrBuilder>
        getRoadsignOrBuilderList() {
      return roadsign_;
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    @java.lang.Override
    public int getRoadsignCount() {
      return roadsign_.size();
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    @java.lang.Override
    public nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign getRoadsign(int index) {
      return roadsign_.get(index);
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    public nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignOrBuilder getRoadsignOrBuilder(
        int index) {
      return roadsign_.get(index);
    }
    private void ensureRoadsignIsMutable() {
      com.google.protobuf.Internal.ProtobufList<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> tmp =
          roadsign_;
      if (!tmp.isModifiable()) {
        roadsign_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    private void setRoadsign(
        int index, nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign value) {
      value.getClass();
  ensureRoadsignIsMutable();
      roadsign_.set(index, value);
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    private void addRoadsign(nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign value) {
      value.getClass();
  ensureRoadsignIsMutable();
      roadsign_.add(value);
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    private void addRoadsign(
        int index, nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign value) {
      value.getClass();
  ensureRoadsignIsMutable();
      roadsign_.add(index, value);
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    private void addAllRoadsign(
        java.lang.Iterable<? extends nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> values) {
      ensureRoadsignIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, roadsign_);
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    private void clearRoadsign() {
      roadsign_ = emptyProtobufList();
    }
    /**
     * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
     */
    private void removeRoadsign(int index) {
      ensureRoadsignIsMutable();
      roadsign_.remove(index);
    }

    public static final int SENSOR_ORIGINAL_TS_FIELD_NUMBER = 536870906;
    private nio.ad.messages.SensorTsHeader.SensorTSHeader sensorOriginalTs_;
    /**
     * <pre>
     *传感器数据时上游源时间戳
     * </pre>
     *
     * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    @java.lang.Override
    public boolean hasSensorOriginalTs() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <pre>
     *传感器数据时上游源时间戳
     * </pre>
     *
     * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    @java.lang.Override
    public nio.ad.messages.SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
      return sensorOriginalTs_ == null ? nio.ad.messages.SensorTsHeader.SensorTSHeader.getDefaultInstance() : sensorOriginalTs_;
    }
    /**
     * <pre>
     *传感器数据时上游源时间戳
     * </pre>
     *
     * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    private void setSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
      value.getClass();
      sensorOriginalTs_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     *传感器数据时上游源时间戳
     * </pre>
     *
     * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    private void mergeSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
      value.getClass();
  if (sensorOriginalTs_ != null &&
          sensorOriginalTs_ != nio.ad.messages.SensorTsHeader.SensorTSHeader.getDefaultInstance()) {
        sensorOriginalTs_ =
          nio.ad.messages.SensorTsHeader.SensorTSHeader.newBuilder(sensorOriginalTs_).mergeFrom(value).buildPartial();
      } else {
        sensorOriginalTs_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <pre>
     *传感器数据时上游源时间戳
     * </pre>
     *
     * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    private void clearSensorOriginalTs() {  sensorOriginalTs_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int PUBLISH_PTP_TS_FIELD_NUMBER = 536870907;
    private long publishPtpTs_;
    /**
     * <pre>
     *上游topic源发布时间ptp时间戳
     * </pre>
     *
     * <code>optional int64 publish_ptp_ts = 536870907;</code>
     */
    @java.lang.Override
    public boolean hasPublishPtpTs() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     *上游topic源发布时间ptp时间戳
     * </pre>
     *
     * <code>optional int64 publish_ptp_ts = 536870907;</code>
     */
    @java.lang.Override
    public long getPublishPtpTs() {
      return publishPtpTs_;
    }
    /**
     * <pre>
     *上游topic源发布时间ptp时间戳
     * </pre>
     *
     * <code>optional int64 publish_ptp_ts = 536870907;</code>
     */
    private void setPublishPtpTs(long value) {
      bitField0_ |= 0x00000004;
      publishPtpTs_ = value;
    }
    /**
     * <pre>
     *上游topic源发布时间ptp时间戳
     * </pre>
     *
     * <code>optional int64 publish_ptp_ts = 536870907;</code>
     */
    private void clearPublishPtpTs() {
      bitField0_ = (bitField0_ & ~0x00000004);
      publishPtpTs_ = 0L;
    }

    public static final int PUBLISHER_ID_FIELD_NUMBER = 536870909;
    private java.lang.String publisherId_;
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    @java.lang.Override
    public boolean hasPublisherId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    @java.lang.Override
    public java.lang.String getPublisherId() {
      return publisherId_;
    }
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPublisherIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(publisherId_);
    }
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void setPublisherId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      publisherId_ = value;
    }
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void clearPublisherId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      publisherId_ = getDefaultInstance().getPublisherId();
    }
    /**
     * <pre>
     *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
     * </pre>
     *
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void setPublisherIdBytes(
        com.google.protobuf.ByteString value) {
      publisherId_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int COUNTER_FIELD_NUMBER = 536870910;
    private long counter_;
    /**
     * <pre>
     *上游自增计数
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     */
    @java.lang.Override
    public boolean hasCounter() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     *上游自增计数
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     */
    @java.lang.Override
    public long getCounter() {
      return counter_;
    }
    /**
     * <pre>
     *上游自增计数
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     */
    private void setCounter(long value) {
      bitField0_ |= 0x00000010;
      counter_ = value;
    }
    /**
     * <pre>
     *上游自增计数
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     */
    private void clearCounter() {
      bitField0_ = (bitField0_ & ~0x00000010);
      counter_ = 0L;
    }

    public static final int PUBLISH_TS_FIELD_NUMBER = 536870911;
    private long publishTs_;
    /**
     * <pre>
     *自增计数,发布时间戳
     * </pre>
     *
     * <code>optional int64 publish_ts = 536870911;</code>
     */
    @java.lang.Override
    public boolean hasPublishTs() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     *自增计数,发布时间戳
     * </pre>
     *
     * <code>optional int64 publish_ts = 536870911;</code>
     */
    @java.lang.Override
    public long getPublishTs() {
      return publishTs_;
    }
    /**
     * <pre>
     *自增计数,发布时间戳
     * </pre>
     *
     * <code>optional int64 publish_ts = 536870911;</code>
     */
    private void setPublishTs(long value) {
      bitField0_ |= 0x00000020;
      publishTs_ = value;
    }
    /**
     * <pre>
     *自增计数,发布时间戳
     * </pre>
     *
     * <code>optional int64 publish_ts = 536870911;</code>
     */
    private void clearPublishTs() {
      bitField0_ = (bitField0_ & ~0x00000020);
      publishTs_ = 0L;
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code ad.msg.VisionRoadSignDetection}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection, Builder> implements
        // @@protoc_insertion_point(builder_implements:ad.msg.VisionRoadSignDetection)
        nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetectionOrBuilder {
      // Construct using nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional int64 timestamp = 1;</code>
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <code>optional int64 timestamp = 1;</code>
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>optional int64 timestamp = 1;</code>
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>optional int64 timestamp = 1;</code>
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      @java.lang.Override
      public java.util.List<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> getRoadsignList() {
        return java.util.Collections.unmodifiableList(
            instance.getRoadsignList());
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      @java.lang.Override
      public int getRoadsignCount() {
        return instance.getRoadsignCount();
      }/**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      @java.lang.Override
      public nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign getRoadsign(int index) {
        return instance.getRoadsign(index);
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder setRoadsign(
          int index, nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign value) {
        copyOnWrite();
        instance.setRoadsign(index, value);
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder setRoadsign(
          int index, nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.Builder builderForValue) {
        copyOnWrite();
        instance.setRoadsign(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder addRoadsign(nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign value) {
        copyOnWrite();
        instance.addRoadsign(value);
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder addRoadsign(
          int index, nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign value) {
        copyOnWrite();
        instance.addRoadsign(index, value);
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder addRoadsign(
          nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.Builder builderForValue) {
        copyOnWrite();
        instance.addRoadsign(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder addRoadsign(
          int index, nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.Builder builderForValue) {
        copyOnWrite();
        instance.addRoadsign(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder addAllRoadsign(
          java.lang.Iterable<? extends nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign> values) {
        copyOnWrite();
        instance.addAllRoadsign(values);
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder clearRoadsign() {
        copyOnWrite();
        instance.clearRoadsign();
        return this;
      }
      /**
       * <code>repeated .ad.msg.VisionRoadSign roadsign = 2;</code>
       */
      public Builder removeRoadsign(int index) {
        copyOnWrite();
        instance.removeRoadsign(index);
        return this;
      }

      /**
       * <pre>
       *传感器数据时上游源时间戳
       * </pre>
       *
       * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      @java.lang.Override
      public boolean hasSensorOriginalTs() {
        return instance.hasSensorOriginalTs();
      }
      /**
       * <pre>
       *传感器数据时上游源时间戳
       * </pre>
       *
       * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      @java.lang.Override
      public nio.ad.messages.SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
        return instance.getSensorOriginalTs();
      }
      /**
       * <pre>
       *传感器数据时上游源时间戳
       * </pre>
       *
       * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder setSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.setSensorOriginalTs(value);
        return this;
        }
      /**
       * <pre>
       *传感器数据时上游源时间戳
       * </pre>
       *
       * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder setSensorOriginalTs(
          nio.ad.messages.SensorTsHeader.SensorTSHeader.Builder builderForValue) {
        copyOnWrite();
        instance.setSensorOriginalTs(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *传感器数据时上游源时间戳
       * </pre>
       *
       * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder mergeSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.mergeSensorOriginalTs(value);
        return this;
      }
      /**
       * <pre>
       *传感器数据时上游源时间戳
       * </pre>
       *
       * <code>optional .ad.msg.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder clearSensorOriginalTs() {  copyOnWrite();
        instance.clearSensorOriginalTs();
        return this;
      }

      /**
       * <pre>
       *上游topic源发布时间ptp时间戳
       * </pre>
       *
       * <code>optional int64 publish_ptp_ts = 536870907;</code>
       */
      @java.lang.Override
      public boolean hasPublishPtpTs() {
        return instance.hasPublishPtpTs();
      }
      /**
       * <pre>
       *上游topic源发布时间ptp时间戳
       * </pre>
       *
       * <code>optional int64 publish_ptp_ts = 536870907;</code>
       */
      @java.lang.Override
      public long getPublishPtpTs() {
        return instance.getPublishPtpTs();
      }
      /**
       * <pre>
       *上游topic源发布时间ptp时间戳
       * </pre>
       *
       * <code>optional int64 publish_ptp_ts = 536870907;</code>
       */
      public Builder setPublishPtpTs(long value) {
        copyOnWrite();
        instance.setPublishPtpTs(value);
        return this;
      }
      /**
       * <pre>
       *上游topic源发布时间ptp时间戳
       * </pre>
       *
       * <code>optional int64 publish_ptp_ts = 536870907;</code>
       */
      public Builder clearPublishPtpTs() {
        copyOnWrite();
        instance.clearPublishPtpTs();
        return this;
      }

      /**
       * <pre>
       *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
       * </pre>
       *
       * <code>optional string publisher_id = 536870909;</code>
       */
      @java.lang.Override
      public boolean hasPublisherId() {
        return instance.hasPublisherId();
      }
      /**
       * <pre>
       *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
       * </pre>
       *
       * <code>optional string publisher_id = 536870909;</code>
       */
      @java.lang.Override
      public java.lang.String getPublisherId() {
        return instance.getPublisherId();
      }
      /**
       * <pre>
       *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
       * </pre>
       *
       * <code>optional string publisher_id = 536870909;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPublisherIdBytes() {
        return instance.getPublisherIdBytes();
      }
      /**
       * <pre>
       *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
       * </pre>
       *
       * <code>optional string publisher_id = 536870909;</code>
       */
      public Builder setPublisherId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPublisherId(value);
        return this;
      }
      /**
       * <pre>
       *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
       * </pre>
       *
       * <code>optional string publisher_id = 536870909;</code>
       */
      public Builder clearPublisherId() {
        copyOnWrite();
        instance.clearPublisherId();
        return this;
      }
      /**
       * <pre>
       *上游方topic发送名，用于标记是哪个分支的消息；test；delta;
       * </pre>
       *
       * <code>optional string publisher_id = 536870909;</code>
       */
      public Builder setPublisherIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPublisherIdBytes(value);
        return this;
      }

      /**
       * <pre>
       *上游自增计数
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       */
      @java.lang.Override
      public boolean hasCounter() {
        return instance.hasCounter();
      }
      /**
       * <pre>
       *上游自增计数
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       */
      @java.lang.Override
      public long getCounter() {
        return instance.getCounter();
      }
      /**
       * <pre>
       *上游自增计数
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       */
      public Builder setCounter(long value) {
        copyOnWrite();
        instance.setCounter(value);
        return this;
      }
      /**
       * <pre>
       *上游自增计数
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       */
      public Builder clearCounter() {
        copyOnWrite();
        instance.clearCounter();
        return this;
      }

      /**
       * <pre>
       *自增计数,发布时间戳
       * </pre>
       *
       * <code>optional int64 publish_ts = 536870911;</code>
       */
      @java.lang.Override
      public boolean hasPublishTs() {
        return instance.hasPublishTs();
      }
      /**
       * <pre>
       *自增计数,发布时间戳
       * </pre>
       *
       * <code>optional int64 publish_ts = 536870911;</code>
       */
      @java.lang.Override
      public long getPublishTs() {
        return instance.getPublishTs();
      }
      /**
       * <pre>
       *自增计数,发布时间戳
       * </pre>
       *
       * <code>optional int64 publish_ts = 536870911;</code>
       */
      public Builder setPublishTs(long value) {
        copyOnWrite();
        instance.setPublishTs(value);
        return this;
      }
      /**
       * <pre>
       *自增计数,发布时间戳
       * </pre>
       *
       * <code>optional int64 publish_ts = 536870911;</code>
       */
      public Builder clearPublishTs() {
        copyOnWrite();
        instance.clearPublishTs();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:ad.msg.VisionRoadSignDetection)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "timestamp_",
              "roadsign_",
              nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSign.class,
              "sensorOriginalTs_",
              "publishPtpTs_",
              "publisherId_",
              "counter_",
              "publishTs_",
            };
            java.lang.String info =
                "\u0001\u0007\u0000\u0001\u0001\uffff\uffff\u0007\u0007\u0000\u0001\u0000\u0001\u1003" +
                "\u0000\u0002\u001b\ufffa\uffff\u0007\u1009\u0001\ufffb\uffff\u0007\u1003\u0002" +
                "\ufffd\uffff\u0007\u1008\u0003\ufffe\uffff\u0007\u1003\u0004\uffff\uffff\u0007" +
                "\u1003\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection>(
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


    // @@protoc_insertion_point(class_scope:ad.msg.VisionRoadSignDetection)
    private static final nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection DEFAULT_INSTANCE;
    static {
      VisionRoadSignDetection defaultInstance = new VisionRoadSignDetection();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        VisionRoadSignDetection.class, defaultInstance);
    }

    public static nio.ad.messages.VisionRoadSignOuterClass.VisionRoadSignDetection getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<VisionRoadSignDetection> PARSER;

    public static com.google.protobuf.Parser<VisionRoadSignDetection> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
