package nio.nav.RouteSDInfo;

public final class NavRouteSDInfo {
  private NavRouteSDInfo() {
  }

  public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * <pre>
   * GPS 位置信息
   * </pre>
   *
   * Protobuf type {@code GPSLocation}
   */
  public static final class GPSLocation extends
      com.google.protobuf.GeneratedMessageLite<
          GPSLocation, GPSLocation.Builder> implements
      // @@protoc_insertion_point(message_implements:GPSLocation)
      GPSLocationOrBuilder {
    private GPSLocation() {
    }
    public static final int LONGITUDE_FIELD_NUMBER = 1;
    private double longitude_;
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>double longitude = 1;</code>
     * @return The longitude.
     */
    @Override
    public double getLongitude() {
      return longitude_;
    }
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>double longitude = 1;</code>
     * @param value The longitude to set.
     */
    private void setLongitude(double value) {
      
      longitude_ = value;
    }
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>double longitude = 1;</code>
     */
    private void clearLongitude() {
      
      longitude_ = 0D;
    }

    public static final int LATITUDE_FIELD_NUMBER = 2;
    private double latitude_;
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>double latitude = 2;</code>
     * @return The latitude.
     */
    @Override
    public double getLatitude() {
      return latitude_;
    }
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>double latitude = 2;</code>
     * @param value The latitude to set.
     */
    private void setLatitude(double value) {
      
      latitude_ = value;
    }
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>double latitude = 2;</code>
     */
    private void clearLatitude() {
      
      latitude_ = 0D;
    }

    public static GPSLocation parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GPSLocation parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GPSLocation parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GPSLocation parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GPSLocation parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static GPSLocation parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GPSLocation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GPSLocation parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static GPSLocation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GPSLocation parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GPSLocation parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static GPSLocation parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GPSLocation prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GPSLocation, Builder> implements
        // @@protoc_insertion_point(builder_implements:GPSLocation)
        GPSLocationOrBuilder {
      // Construct using NavRouteSDInfo.GPSLocation.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>double longitude = 1;</code>
       * @return The longitude.
       */
      @Override
      public double getLongitude() {
        return instance.getLongitude();
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>double longitude = 1;</code>
       * @param value The longitude to set.
       * @return This builder for chaining.
       */
      public Builder setLongitude(double value) {
        copyOnWrite();
        instance.setLongitude(value);
        return this;
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>double longitude = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearLongitude() {
        copyOnWrite();
        instance.clearLongitude();
        return this;
      }

      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>double latitude = 2;</code>
       * @return The latitude.
       */
      @Override
      public double getLatitude() {
        return instance.getLatitude();
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>double latitude = 2;</code>
       * @param value The latitude to set.
       * @return This builder for chaining.
       */
      public Builder setLatitude(double value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>double latitude = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearLatitude() {
        copyOnWrite();
        instance.clearLatitude();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:GPSLocation)
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new GPSLocation();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "longitude_",
              "latitude_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002" +
                "\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<GPSLocation> parser = PARSER;
          if (parser == null) {
            synchronized (GPSLocation.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<GPSLocation>(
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


    // @@protoc_insertion_point(class_scope:GPSLocation)
    private static final GPSLocation DEFAULT_INSTANCE;
    static {
      GPSLocation defaultInstance = new GPSLocation();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GPSLocation.class, defaultInstance);
    }

    public static GPSLocation getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<GPSLocation> PARSER;

    public static com.google.protobuf.Parser<GPSLocation> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface GPSLocationOrBuilder extends
      // @@protoc_insertion_point(interface_extends:GPSLocation)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>double longitude = 1;</code>
     * @return The longitude.
     */
    double getLongitude();

    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>double latitude = 2;</code>
     * @return The latitude.
     */
    double getLatitude();
  }

  /**
   * <pre>
   * 路线信息
   * </pre>
   *
   * Protobuf type {@code SDLinkInfo}
   */
  public static final class SDLinkInfo extends
      com.google.protobuf.GeneratedMessageLite<
          SDLinkInfo, SDLinkInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:SDLinkInfo)
      SDLinkInfoOrBuilder {
    private SDLinkInfo() {
      roadName_ = "";
      formway_ = emptyIntList();
      shapePoints_ = emptyProtobufList();
    }
    public static final int LINKID_FIELD_NUMBER = 1;
    private long linkid_;
    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 linkid = 1;</code>
     * @return The linkid.
     */
    @Override
    public long getLinkid() {
      return linkid_;
    }
    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 linkid = 1;</code>
     * @param value The linkid to set.
     */
    private void setLinkid(long value) {
      
      linkid_ = value;
    }
    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 linkid = 1;</code>
     */
    private void clearLinkid() {
      
      linkid_ = 0L;
    }

    public static final int DATA_VERSION_FIELD_NUMBER = 2;
    private long dataVersion_;
    /**
     * <pre>
     * 当前路线对应的数据版本
     * </pre>
     *
     * <code>uint64 data_version = 2;</code>
     * @return The dataVersion.
     */
    @Override
    public long getDataVersion() {
      return dataVersion_;
    }
    /**
     * <pre>
     * 当前路线对应的数据版本
     * </pre>
     *
     * <code>uint64 data_version = 2;</code>
     * @param value The dataVersion to set.
     */
    private void setDataVersion(long value) {
      
      dataVersion_ = value;
    }
    /**
     * <pre>
     * 当前路线对应的数据版本
     * </pre>
     *
     * <code>uint64 data_version = 2;</code>
     */
    private void clearDataVersion() {
      
      dataVersion_ = 0L;
    }

    public static final int LINK_LENGTH_FIELD_NUMBER = 3;
    private int linkLength_;
    /**
     * <pre>
     * 路线的长度
     * </pre>
     *
     * <code>int32 link_length = 3;</code>
     * @return The linkLength.
     */
    @Override
    public int getLinkLength() {
      return linkLength_;
    }
    /**
     * <pre>
     * 路线的长度
     * </pre>
     *
     * <code>int32 link_length = 3;</code>
     * @param value The linkLength to set.
     */
    private void setLinkLength(int value) {
      
      linkLength_ = value;
    }
    /**
     * <pre>
     * 路线的长度
     * </pre>
     *
     * <code>int32 link_length = 3;</code>
     */
    private void clearLinkLength() {
      
      linkLength_ = 0;
    }

    public static final int ROAD_CLASS_FIELD_NUMBER = 4;
    private int roadClass_;
    /**
     * <pre>
     * 道路等级
     * </pre>
     *
     * <code>int32 road_class = 4;</code>
     * @return The roadClass.
     */
    @Override
    public int getRoadClass() {
      return roadClass_;
    }
    /**
     * <pre>
     * 道路等级
     * </pre>
     *
     * <code>int32 road_class = 4;</code>
     * @param value The roadClass to set.
     */
    private void setRoadClass(int value) {
      
      roadClass_ = value;
    }
    /**
     * <pre>
     * 道路等级
     * </pre>
     *
     * <code>int32 road_class = 4;</code>
     */
    private void clearRoadClass() {
      
      roadClass_ = 0;
    }

    public static final int ROAD_NAME_FIELD_NUMBER = 5;
    private String roadName_;
    /**
     * <pre>
     * 路名
     * </pre>
     *
     * <code>string road_name = 5;</code>
     * @return The roadName.
     */
    @Override
    public String getRoadName() {
      return roadName_;
    }
    /**
     * <pre>
     * 路名
     * </pre>
     *
     * <code>string road_name = 5;</code>
     * @return The bytes for roadName.
     */
    @Override
    public com.google.protobuf.ByteString
        getRoadNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(roadName_);
    }
    /**
     * <pre>
     * 路名
     * </pre>
     *
     * <code>string road_name = 5;</code>
     * @param value The roadName to set.
     */
    private void setRoadName(
        String value) {
      value.getClass();
  
      roadName_ = value;
    }
    /**
     * <pre>
     * 路名
     * </pre>
     *
     * <code>string road_name = 5;</code>
     */
    private void clearRoadName() {

      roadName_ = getDefaultInstance().getRoadName();
    }
    /**
     * <pre>
     * 路名
     * </pre>
     *
     * <code>string road_name = 5;</code>
     * @param value The bytes for roadName to set.
     */
    private void setRoadNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      roadName_ = value.toStringUtf8();

    }

    public static final int IS_OVERHEAD_FIELD_NUMBER = 6;
    private boolean isOverhead_;
    /**
     * <pre>
     * 是否高架
     * </pre>
     *
     * <code>bool is_overhead = 6;</code>
     * @return The isOverhead.
     */
    @Override
    public boolean getIsOverhead() {
      return isOverhead_;
    }
    /**
     * <pre>
     * 是否高架
     * </pre>
     *
     * <code>bool is_overhead = 6;</code>
     * @param value The isOverhead to set.
     */
    private void setIsOverhead(boolean value) {
      
      isOverhead_ = value;
    }
    /**
     * <pre>
     * 是否高架
     * </pre>
     *
     * <code>bool is_overhead = 6;</code>
     */
    private void clearIsOverhead() {
      
      isOverhead_ = false;
    }

    public static final int HAS_PARALLEL_FIELD_NUMBER = 7;
    private boolean hasParallel_;
    /**
     * <pre>
     * 是否有平面
     * </pre>
     *
     * <code>bool has_parallel = 7;</code>
     * @return The hasParallel.
     */
    @Override
    public boolean getHasParallel() {
      return hasParallel_;
    }
    /**
     * <pre>
     * 是否有平面
     * </pre>
     *
     * <code>bool has_parallel = 7;</code>
     * @param value The hasParallel to set.
     */
    private void setHasParallel(boolean value) {
      
      hasParallel_ = value;
    }
    /**
     * <pre>
     * 是否有平面
     * </pre>
     *
     * <code>bool has_parallel = 7;</code>
     */
    private void clearHasParallel() {
      
      hasParallel_ = false;
    }

    public static final int HAS_MULTIOUT_FIELD_NUMBER = 8;
    private boolean hasMultiout_;
    /**
     * <pre>
     * 是否多出口
     * </pre>
     *
     * <code>bool has_multiout = 8;</code>
     * @return The hasMultiout.
     */
    @Override
    public boolean getHasMultiout() {
      return hasMultiout_;
    }
    /**
     * <pre>
     * 是否多出口
     * </pre>
     *
     * <code>bool has_multiout = 8;</code>
     * @param value The hasMultiout to set.
     */
    private void setHasMultiout(boolean value) {
      
      hasMultiout_ = value;
    }
    /**
     * <pre>
     * 是否多出口
     * </pre>
     *
     * <code>bool has_multiout = 8;</code>
     */
    private void clearHasMultiout() {
      
      hasMultiout_ = false;
    }

    public static final int HAS_MIXFORK_FIELD_NUMBER = 9;
    private boolean hasMixfork_;
    /**
     * <pre>
     * 是否多岔口
     * </pre>
     *
     * <code>bool has_mixfork = 9;</code>
     * @return The hasMixfork.
     */
    @Override
    public boolean getHasMixfork() {
      return hasMixfork_;
    }
    /**
     * <pre>
     * 是否多岔口
     * </pre>
     *
     * <code>bool has_mixfork = 9;</code>
     * @param value The hasMixfork to set.
     */
    private void setHasMixfork(boolean value) {
      
      hasMixfork_ = value;
    }
    /**
     * <pre>
     * 是否多岔口
     * </pre>
     *
     * <code>bool has_mixfork = 9;</code>
     */
    private void clearHasMixfork() {
      
      hasMixfork_ = false;
    }

    public static final int IS_TOLL_FIELD_NUMBER = 10;
    private boolean isToll_;
    /**
     * <pre>
     * 是否收费道路
     * </pre>
     *
     * <code>bool is_toll = 10;</code>
     * @return The isToll.
     */
    @Override
    public boolean getIsToll() {
      return isToll_;
    }
    /**
     * <pre>
     * 是否收费道路
     * </pre>
     *
     * <code>bool is_toll = 10;</code>
     * @param value The isToll to set.
     */
    private void setIsToll(boolean value) {
      
      isToll_ = value;
    }
    /**
     * <pre>
     * 是否收费道路
     * </pre>
     *
     * <code>bool is_toll = 10;</code>
     */
    private void clearIsToll() {
      
      isToll_ = false;
    }

    public static final int FORMWAY_FIELD_NUMBER = 11;
    private com.google.protobuf.Internal.IntList formway_;
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @return A list containing the formway.
     */
    @Override
    public java.util.List<Integer>
        getFormwayList() {
      return formway_;
    }
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @return The count of formway.
     */
    @Override
    public int getFormwayCount() {
      return formway_.size();
    }
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @param index The index of the element to return.
     * @return The formway at the given index.
     */
    @Override
    public int getFormway(int index) {
      return formway_.getInt(index);
    }
    private int formwayMemoizedSerializedSize = -1;
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @param index The index to set the value at.
     * @param value The formway to set.
     */
    private void setFormway(
        int index, int value) {
      ensureFormwayIsMutable();
      formway_.setInt(index, value);
    }
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @param value The formway to add.
     */
    private void addFormway(int value) {
      ensureFormwayIsMutable();
      formway_.addInt(value);
    }
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @param values The formway to add.
     */
    private void addAllFormway(
        Iterable<? extends Integer> values) {
      ensureFormwayIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, formway_);
    }
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     */
    private void clearFormway() {
      formway_ = emptyIntList();
    }
    private void ensureFormwayIsMutable() {
      com.google.protobuf.Internal.IntList tmp = formway_;
      if (!tmp.isModifiable()) {
        formway_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    public static final int LINK_DIRECT_FIELD_NUMBER = 12;
    private int linkDirect_;
    /**
     * <pre>
     * 路线道路方向
     * </pre>
     *
     * <code>int32 link_direct = 12;</code>
     * @return The linkDirect.
     */
    @Override
    public int getLinkDirect() {
      return linkDirect_;
    }
    /**
     * <pre>
     * 路线道路方向
     * </pre>
     *
     * <code>int32 link_direct = 12;</code>
     * @param value The linkDirect to set.
     */
    private void setLinkDirect(int value) {
      
      linkDirect_ = value;
    }
    /**
     * <pre>
     * 路线道路方向
     * </pre>
     *
     * <code>int32 link_direct = 12;</code>
     */
    private void clearLinkDirect() {
      
      linkDirect_ = 0;
    }

    public static final int ORIGIN_ROAD_CLASS_FIELD_NUMBER = 13;
    private int originRoadClass_;
    /**
     * <pre>
     * 原始道路等级
     * </pre>
     *
     * <code>int32 origin_road_class = 13;</code>
     * @return The originRoadClass.
     */
    @Override
    public int getOriginRoadClass() {
      return originRoadClass_;
    }
    /**
     * <pre>
     * 原始道路等级
     * </pre>
     *
     * <code>int32 origin_road_class = 13;</code>
     * @param value The originRoadClass to set.
     */
    private void setOriginRoadClass(int value) {
      
      originRoadClass_ = value;
    }
    /**
     * <pre>
     * 原始道路等级
     * </pre>
     *
     * <code>int32 origin_road_class = 13;</code>
     */
    private void clearOriginRoadClass() {
      
      originRoadClass_ = 0;
    }

    public static final int SHAPE_POINTS_FIELD_NUMBER = 14;
    private com.google.protobuf.Internal.ProtobufList<GPSLocation> shapePoints_;
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    @Override
    public java.util.List<GPSLocation> getShapePointsList() {
      return shapePoints_;
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    public java.util.List<? extends GPSLocationOrBuilder>
        getShapePointsOrBuilderList() {
      return shapePoints_;
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    @Override
    public int getShapePointsCount() {
      return shapePoints_.size();
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    @Override
    public GPSLocation getShapePoints(int index) {
      return shapePoints_.get(index);
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    public GPSLocationOrBuilder getShapePointsOrBuilder(
        int index) {
      return shapePoints_.get(index);
    }
    private void ensureShapePointsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<GPSLocation> tmp = shapePoints_;
      if (!tmp.isModifiable()) {
        shapePoints_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    private void setShapePoints(
        int index, GPSLocation value) {
      value.getClass();
  ensureShapePointsIsMutable();
      shapePoints_.set(index, value);
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    private void addShapePoints(GPSLocation value) {
      value.getClass();
  ensureShapePointsIsMutable();
      shapePoints_.add(value);
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    private void addShapePoints(
        int index, GPSLocation value) {
      value.getClass();
  ensureShapePointsIsMutable();
      shapePoints_.add(index, value);
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    private void addAllShapePoints(
        Iterable<? extends GPSLocation> values) {
      ensureShapePointsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, shapePoints_);
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    private void clearShapePoints() {
      shapePoints_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    private void removeShapePoints(int index) {
      ensureShapePointsIsMutable();
      shapePoints_.remove(index);
    }

    public static SDLinkInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDLinkInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDLinkInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDLinkInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDLinkInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDLinkInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDLinkInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDLinkInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SDLinkInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SDLinkInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SDLinkInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDLinkInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SDLinkInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SDLinkInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:SDLinkInfo)
        SDLinkInfoOrBuilder {
      // Construct using NavRouteSDInfo.SDLinkInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 路线id
       * </pre>
       *
       * <code>uint64 linkid = 1;</code>
       * @return The linkid.
       */
      @Override
      public long getLinkid() {
        return instance.getLinkid();
      }
      /**
       * <pre>
       * 路线id
       * </pre>
       *
       * <code>uint64 linkid = 1;</code>
       * @param value The linkid to set.
       * @return This builder for chaining.
       */
      public Builder setLinkid(long value) {
        copyOnWrite();
        instance.setLinkid(value);
        return this;
      }
      /**
       * <pre>
       * 路线id
       * </pre>
       *
       * <code>uint64 linkid = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearLinkid() {
        copyOnWrite();
        instance.clearLinkid();
        return this;
      }

      /**
       * <pre>
       * 当前路线对应的数据版本
       * </pre>
       *
       * <code>uint64 data_version = 2;</code>
       * @return The dataVersion.
       */
      @Override
      public long getDataVersion() {
        return instance.getDataVersion();
      }
      /**
       * <pre>
       * 当前路线对应的数据版本
       * </pre>
       *
       * <code>uint64 data_version = 2;</code>
       * @param value The dataVersion to set.
       * @return This builder for chaining.
       */
      public Builder setDataVersion(long value) {
        copyOnWrite();
        instance.setDataVersion(value);
        return this;
      }
      /**
       * <pre>
       * 当前路线对应的数据版本
       * </pre>
       *
       * <code>uint64 data_version = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDataVersion() {
        copyOnWrite();
        instance.clearDataVersion();
        return this;
      }

      /**
       * <pre>
       * 路线的长度
       * </pre>
       *
       * <code>int32 link_length = 3;</code>
       * @return The linkLength.
       */
      @Override
      public int getLinkLength() {
        return instance.getLinkLength();
      }
      /**
       * <pre>
       * 路线的长度
       * </pre>
       *
       * <code>int32 link_length = 3;</code>
       * @param value The linkLength to set.
       * @return This builder for chaining.
       */
      public Builder setLinkLength(int value) {
        copyOnWrite();
        instance.setLinkLength(value);
        return this;
      }
      /**
       * <pre>
       * 路线的长度
       * </pre>
       *
       * <code>int32 link_length = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearLinkLength() {
        copyOnWrite();
        instance.clearLinkLength();
        return this;
      }

      /**
       * <pre>
       * 道路等级
       * </pre>
       *
       * <code>int32 road_class = 4;</code>
       * @return The roadClass.
       */
      @Override
      public int getRoadClass() {
        return instance.getRoadClass();
      }
      /**
       * <pre>
       * 道路等级
       * </pre>
       *
       * <code>int32 road_class = 4;</code>
       * @param value The roadClass to set.
       * @return This builder for chaining.
       */
      public Builder setRoadClass(int value) {
        copyOnWrite();
        instance.setRoadClass(value);
        return this;
      }
      /**
       * <pre>
       * 道路等级
       * </pre>
       *
       * <code>int32 road_class = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearRoadClass() {
        copyOnWrite();
        instance.clearRoadClass();
        return this;
      }

      /**
       * <pre>
       * 路名
       * </pre>
       *
       * <code>string road_name = 5;</code>
       * @return The roadName.
       */
      @Override
      public String getRoadName() {
        return instance.getRoadName();
      }
      /**
       * <pre>
       * 路名
       * </pre>
       *
       * <code>string road_name = 5;</code>
       * @return The bytes for roadName.
       */
      @Override
      public com.google.protobuf.ByteString
          getRoadNameBytes() {
        return instance.getRoadNameBytes();
      }
      /**
       * <pre>
       * 路名
       * </pre>
       *
       * <code>string road_name = 5;</code>
       * @param value The roadName to set.
       * @return This builder for chaining.
       */
      public Builder setRoadName(
          String value) {
        copyOnWrite();
        instance.setRoadName(value);
        return this;
      }
      /**
       * <pre>
       * 路名
       * </pre>
       *
       * <code>string road_name = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearRoadName() {
        copyOnWrite();
        instance.clearRoadName();
        return this;
      }
      /**
       * <pre>
       * 路名
       * </pre>
       *
       * <code>string road_name = 5;</code>
       * @param value The bytes for roadName to set.
       * @return This builder for chaining.
       */
      public Builder setRoadNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRoadNameBytes(value);
        return this;
      }

      /**
       * <pre>
       * 是否高架
       * </pre>
       *
       * <code>bool is_overhead = 6;</code>
       * @return The isOverhead.
       */
      @Override
      public boolean getIsOverhead() {
        return instance.getIsOverhead();
      }
      /**
       * <pre>
       * 是否高架
       * </pre>
       *
       * <code>bool is_overhead = 6;</code>
       * @param value The isOverhead to set.
       * @return This builder for chaining.
       */
      public Builder setIsOverhead(boolean value) {
        copyOnWrite();
        instance.setIsOverhead(value);
        return this;
      }
      /**
       * <pre>
       * 是否高架
       * </pre>
       *
       * <code>bool is_overhead = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsOverhead() {
        copyOnWrite();
        instance.clearIsOverhead();
        return this;
      }

      /**
       * <pre>
       * 是否有平面
       * </pre>
       *
       * <code>bool has_parallel = 7;</code>
       * @return The hasParallel.
       */
      @Override
      public boolean getHasParallel() {
        return instance.getHasParallel();
      }
      /**
       * <pre>
       * 是否有平面
       * </pre>
       *
       * <code>bool has_parallel = 7;</code>
       * @param value The hasParallel to set.
       * @return This builder for chaining.
       */
      public Builder setHasParallel(boolean value) {
        copyOnWrite();
        instance.setHasParallel(value);
        return this;
      }
      /**
       * <pre>
       * 是否有平面
       * </pre>
       *
       * <code>bool has_parallel = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearHasParallel() {
        copyOnWrite();
        instance.clearHasParallel();
        return this;
      }

      /**
       * <pre>
       * 是否多出口
       * </pre>
       *
       * <code>bool has_multiout = 8;</code>
       * @return The hasMultiout.
       */
      @Override
      public boolean getHasMultiout() {
        return instance.getHasMultiout();
      }
      /**
       * <pre>
       * 是否多出口
       * </pre>
       *
       * <code>bool has_multiout = 8;</code>
       * @param value The hasMultiout to set.
       * @return This builder for chaining.
       */
      public Builder setHasMultiout(boolean value) {
        copyOnWrite();
        instance.setHasMultiout(value);
        return this;
      }
      /**
       * <pre>
       * 是否多出口
       * </pre>
       *
       * <code>bool has_multiout = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearHasMultiout() {
        copyOnWrite();
        instance.clearHasMultiout();
        return this;
      }

      /**
       * <pre>
       * 是否多岔口
       * </pre>
       *
       * <code>bool has_mixfork = 9;</code>
       * @return The hasMixfork.
       */
      @Override
      public boolean getHasMixfork() {
        return instance.getHasMixfork();
      }
      /**
       * <pre>
       * 是否多岔口
       * </pre>
       *
       * <code>bool has_mixfork = 9;</code>
       * @param value The hasMixfork to set.
       * @return This builder for chaining.
       */
      public Builder setHasMixfork(boolean value) {
        copyOnWrite();
        instance.setHasMixfork(value);
        return this;
      }
      /**
       * <pre>
       * 是否多岔口
       * </pre>
       *
       * <code>bool has_mixfork = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearHasMixfork() {
        copyOnWrite();
        instance.clearHasMixfork();
        return this;
      }

      /**
       * <pre>
       * 是否收费道路
       * </pre>
       *
       * <code>bool is_toll = 10;</code>
       * @return The isToll.
       */
      @Override
      public boolean getIsToll() {
        return instance.getIsToll();
      }
      /**
       * <pre>
       * 是否收费道路
       * </pre>
       *
       * <code>bool is_toll = 10;</code>
       * @param value The isToll to set.
       * @return This builder for chaining.
       */
      public Builder setIsToll(boolean value) {
        copyOnWrite();
        instance.setIsToll(value);
        return this;
      }
      /**
       * <pre>
       * 是否收费道路
       * </pre>
       *
       * <code>bool is_toll = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsToll() {
        copyOnWrite();
        instance.clearIsToll();
        return this;
      }

      /**
       * <pre>
       * 道路形态
       * </pre>
       *
       * <code>repeated int32 formway = 11;</code>
       * @return A list containing the formway.
       */
      @Override
      public java.util.List<Integer>
          getFormwayList() {
        return java.util.Collections.unmodifiableList(
            instance.getFormwayList());
      }
      /**
       * <pre>
       * 道路形态
       * </pre>
       *
       * <code>repeated int32 formway = 11;</code>
       * @return The count of formway.
       */
      @Override
      public int getFormwayCount() {
        return instance.getFormwayCount();
      }
      /**
       * <pre>
       * 道路形态
       * </pre>
       *
       * <code>repeated int32 formway = 11;</code>
       * @param index The index of the element to return.
       * @return The formway at the given index.
       */
      @Override
      public int getFormway(int index) {
        return instance.getFormway(index);
      }
      /**
       * <pre>
       * 道路形态
       * </pre>
       *
       * <code>repeated int32 formway = 11;</code>
       * @param index The index to set the value at.
       * @param value The formway to set.
       * @return This builder for chaining.
       */
      public Builder setFormway(
          int index, int value) {
        copyOnWrite();
        instance.setFormway(index, value);
        return this;
      }
      /**
       * <pre>
       * 道路形态
       * </pre>
       *
       * <code>repeated int32 formway = 11;</code>
       * @param value The formway to add.
       * @return This builder for chaining.
       */
      public Builder addFormway(int value) {
        copyOnWrite();
        instance.addFormway(value);
        return this;
      }
      /**
       * <pre>
       * 道路形态
       * </pre>
       *
       * <code>repeated int32 formway = 11;</code>
       * @param values The formway to add.
       * @return This builder for chaining.
       */
      public Builder addAllFormway(
          Iterable<? extends Integer> values) {
        copyOnWrite();
        instance.addAllFormway(values);
        return this;
      }
      /**
       * <pre>
       * 道路形态
       * </pre>
       *
       * <code>repeated int32 formway = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearFormway() {
        copyOnWrite();
        instance.clearFormway();
        return this;
      }

      /**
       * <pre>
       * 路线道路方向
       * </pre>
       *
       * <code>int32 link_direct = 12;</code>
       * @return The linkDirect.
       */
      @Override
      public int getLinkDirect() {
        return instance.getLinkDirect();
      }
      /**
       * <pre>
       * 路线道路方向
       * </pre>
       *
       * <code>int32 link_direct = 12;</code>
       * @param value The linkDirect to set.
       * @return This builder for chaining.
       */
      public Builder setLinkDirect(int value) {
        copyOnWrite();
        instance.setLinkDirect(value);
        return this;
      }
      /**
       * <pre>
       * 路线道路方向
       * </pre>
       *
       * <code>int32 link_direct = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearLinkDirect() {
        copyOnWrite();
        instance.clearLinkDirect();
        return this;
      }

      /**
       * <pre>
       * 原始道路等级
       * </pre>
       *
       * <code>int32 origin_road_class = 13;</code>
       * @return The originRoadClass.
       */
      @Override
      public int getOriginRoadClass() {
        return instance.getOriginRoadClass();
      }
      /**
       * <pre>
       * 原始道路等级
       * </pre>
       *
       * <code>int32 origin_road_class = 13;</code>
       * @param value The originRoadClass to set.
       * @return This builder for chaining.
       */
      public Builder setOriginRoadClass(int value) {
        copyOnWrite();
        instance.setOriginRoadClass(value);
        return this;
      }
      /**
       * <pre>
       * 原始道路等级
       * </pre>
       *
       * <code>int32 origin_road_class = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearOriginRoadClass() {
        copyOnWrite();
        instance.clearOriginRoadClass();
        return this;
      }

      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      @Override
      public java.util.List<GPSLocation> getShapePointsList() {
        return java.util.Collections.unmodifiableList(
            instance.getShapePointsList());
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      @Override
      public int getShapePointsCount() {
        return instance.getShapePointsCount();
      }/**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      @Override
      public GPSLocation getShapePoints(int index) {
        return instance.getShapePoints(index);
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder setShapePoints(
          int index, GPSLocation value) {
        copyOnWrite();
        instance.setShapePoints(index, value);
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder setShapePoints(
          int index, GPSLocation.Builder builderForValue) {
        copyOnWrite();
        instance.setShapePoints(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder addShapePoints(GPSLocation value) {
        copyOnWrite();
        instance.addShapePoints(value);
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder addShapePoints(
          int index, GPSLocation value) {
        copyOnWrite();
        instance.addShapePoints(index, value);
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder addShapePoints(
          GPSLocation.Builder builderForValue) {
        copyOnWrite();
        instance.addShapePoints(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder addShapePoints(
          int index, GPSLocation.Builder builderForValue) {
        copyOnWrite();
        instance.addShapePoints(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder addAllShapePoints(
          Iterable<? extends GPSLocation> values) {
        copyOnWrite();
        instance.addAllShapePoints(values);
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder clearShapePoints() {
        copyOnWrite();
        instance.clearShapePoints();
        return this;
      }
      /**
       * <pre>
       * 形状点列表
       * </pre>
       *
       * <code>repeated .GPSLocation shape_points = 14;</code>
       */
      public Builder removeShapePoints(int index) {
        copyOnWrite();
        instance.removeShapePoints(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SDLinkInfo)
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SDLinkInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "linkid_",
              "dataVersion_",
              "linkLength_",
              "roadClass_",
              "roadName_",
              "isOverhead_",
              "hasParallel_",
              "hasMultiout_",
              "hasMixfork_",
              "isToll_",
              "formway_",
              "linkDirect_",
              "originRoadClass_",
              "shapePoints_",
              GPSLocation.class,
            };
            String info =
                "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0002\u0000\u0001\u0003\u0002" +
                "\u0003\u0003\u0004\u0004\u0004\u0005\u0208\u0006\u0007\u0007\u0007\b\u0007\t\u0007" +
                "\n\u0007\u000b\'\f\u0004\r\u0004\u000e\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SDLinkInfo> parser = PARSER;
          if (parser == null) {
            synchronized (SDLinkInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SDLinkInfo>(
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


    // @@protoc_insertion_point(class_scope:SDLinkInfo)
    private static final SDLinkInfo DEFAULT_INSTANCE;
    static {
      SDLinkInfo defaultInstance = new SDLinkInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SDLinkInfo.class, defaultInstance);
    }

    public static SDLinkInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SDLinkInfo> PARSER;

    public static com.google.protobuf.Parser<SDLinkInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SDLinkInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SDLinkInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 linkid = 1;</code>
     * @return The linkid.
     */
    long getLinkid();

    /**
     * <pre>
     * 当前路线对应的数据版本
     * </pre>
     *
     * <code>uint64 data_version = 2;</code>
     * @return The dataVersion.
     */
    long getDataVersion();

    /**
     * <pre>
     * 路线的长度
     * </pre>
     *
     * <code>int32 link_length = 3;</code>
     * @return The linkLength.
     */
    int getLinkLength();

    /**
     * <pre>
     * 道路等级
     * </pre>
     *
     * <code>int32 road_class = 4;</code>
     * @return The roadClass.
     */
    int getRoadClass();

    /**
     * <pre>
     * 路名
     * </pre>
     *
     * <code>string road_name = 5;</code>
     * @return The roadName.
     */
    String getRoadName();
    /**
     * <pre>
     * 路名
     * </pre>
     *
     * <code>string road_name = 5;</code>
     * @return The bytes for roadName.
     */
    com.google.protobuf.ByteString
        getRoadNameBytes();

    /**
     * <pre>
     * 是否高架
     * </pre>
     *
     * <code>bool is_overhead = 6;</code>
     * @return The isOverhead.
     */
    boolean getIsOverhead();

    /**
     * <pre>
     * 是否有平面
     * </pre>
     *
     * <code>bool has_parallel = 7;</code>
     * @return The hasParallel.
     */
    boolean getHasParallel();

    /**
     * <pre>
     * 是否多出口
     * </pre>
     *
     * <code>bool has_multiout = 8;</code>
     * @return The hasMultiout.
     */
    boolean getHasMultiout();

    /**
     * <pre>
     * 是否多岔口
     * </pre>
     *
     * <code>bool has_mixfork = 9;</code>
     * @return The hasMixfork.
     */
    boolean getHasMixfork();

    /**
     * <pre>
     * 是否收费道路
     * </pre>
     *
     * <code>bool is_toll = 10;</code>
     * @return The isToll.
     */
    boolean getIsToll();

    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @return A list containing the formway.
     */
    java.util.List<Integer> getFormwayList();
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @return The count of formway.
     */
    int getFormwayCount();
    /**
     * <pre>
     * 道路形态
     * </pre>
     *
     * <code>repeated int32 formway = 11;</code>
     * @param index The index of the element to return.
     * @return The formway at the given index.
     */
    int getFormway(int index);

    /**
     * <pre>
     * 路线道路方向
     * </pre>
     *
     * <code>int32 link_direct = 12;</code>
     * @return The linkDirect.
     */
    int getLinkDirect();

    /**
     * <pre>
     * 原始道路等级
     * </pre>
     *
     * <code>int32 origin_road_class = 13;</code>
     * @return The originRoadClass.
     */
    int getOriginRoadClass();

    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    java.util.List<GPSLocation> 
        getShapePointsList();
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    GPSLocation getShapePoints(int index);
    /**
     * <pre>
     * 形状点列表
     * </pre>
     *
     * <code>repeated .GPSLocation shape_points = 14;</code>
     */
    int getShapePointsCount();
  }

  /**
   * <pre>
   * 路线上经过点的信息
   * </pre>
   *
   * Protobuf type {@code PassPointInfo}
   */
  public static final class PassPointInfo extends
      com.google.protobuf.GeneratedMessageLite<
          PassPointInfo, PassPointInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:PassPointInfo)
      PassPointInfoOrBuilder {
    private PassPointInfo() {
    }
    public static final int LINK_INDEX_FIELD_NUMBER = 1;
    private int linkIndex_;
    /**
     * <pre>
     * 该点所在路线的索引
     * </pre>
     *
     * <code>int32 link_index = 1;</code>
     * @return The linkIndex.
     */
    @Override
    public int getLinkIndex() {
      return linkIndex_;
    }
    /**
     * <pre>
     * 该点所在路线的索引
     * </pre>
     *
     * <code>int32 link_index = 1;</code>
     * @param value The linkIndex to set.
     */
    private void setLinkIndex(int value) {
      
      linkIndex_ = value;
    }
    /**
     * <pre>
     * 该点所在路线的索引
     * </pre>
     *
     * <code>int32 link_index = 1;</code>
     */
    private void clearLinkIndex() {
      
      linkIndex_ = 0;
    }

    public static final int ADSORB_POINTS_FIELD_NUMBER = 2;
    private GPSLocation adsorbPoints_;
    /**
     * <pre>
     * 吸附点的坐标
     * </pre>
     *
     * <code>.GPSLocation adsorb_points = 2;</code>
     */
    @Override
    public boolean hasAdsorbPoints() {
      return adsorbPoints_ != null;
    }
    /**
     * <pre>
     * 吸附点的坐标
     * </pre>
     *
     * <code>.GPSLocation adsorb_points = 2;</code>
     */
    @Override
    public GPSLocation getAdsorbPoints() {
      return adsorbPoints_ == null ? GPSLocation.getDefaultInstance() : adsorbPoints_;
    }
    /**
     * <pre>
     * 吸附点的坐标
     * </pre>
     *
     * <code>.GPSLocation adsorb_points = 2;</code>
     */
    private void setAdsorbPoints(GPSLocation value) {
      value.getClass();
  adsorbPoints_ = value;
      
      }
    /**
     * <pre>
     * 吸附点的坐标
     * </pre>
     *
     * <code>.GPSLocation adsorb_points = 2;</code>
     */
    private void mergeAdsorbPoints(GPSLocation value) {
      value.getClass();
  if (adsorbPoints_ != null &&
          adsorbPoints_ != GPSLocation.getDefaultInstance()) {
        adsorbPoints_ =
          GPSLocation.newBuilder(adsorbPoints_).mergeFrom(value).buildPartial();
      } else {
        adsorbPoints_ = value;
        
      }
    }
    /**
     * <pre>
     * 吸附点的坐标
     * </pre>
     *
     * <code>.GPSLocation adsorb_points = 2;</code>
     */
    private void clearAdsorbPoints() {  adsorbPoints_ = null;
      
    }

    public static PassPointInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PassPointInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PassPointInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PassPointInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PassPointInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PassPointInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PassPointInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PassPointInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PassPointInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PassPointInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PassPointInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PassPointInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PassPointInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PassPointInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:PassPointInfo)
        PassPointInfoOrBuilder {
      // Construct using NavRouteSDInfo.PassPointInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 该点所在路线的索引
       * </pre>
       *
       * <code>int32 link_index = 1;</code>
       * @return The linkIndex.
       */
      @Override
      public int getLinkIndex() {
        return instance.getLinkIndex();
      }
      /**
       * <pre>
       * 该点所在路线的索引
       * </pre>
       *
       * <code>int32 link_index = 1;</code>
       * @param value The linkIndex to set.
       * @return This builder for chaining.
       */
      public Builder setLinkIndex(int value) {
        copyOnWrite();
        instance.setLinkIndex(value);
        return this;
      }
      /**
       * <pre>
       * 该点所在路线的索引
       * </pre>
       *
       * <code>int32 link_index = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearLinkIndex() {
        copyOnWrite();
        instance.clearLinkIndex();
        return this;
      }

      /**
       * <pre>
       * 吸附点的坐标
       * </pre>
       *
       * <code>.GPSLocation adsorb_points = 2;</code>
       */
      @Override
      public boolean hasAdsorbPoints() {
        return instance.hasAdsorbPoints();
      }
      /**
       * <pre>
       * 吸附点的坐标
       * </pre>
       *
       * <code>.GPSLocation adsorb_points = 2;</code>
       */
      @Override
      public GPSLocation getAdsorbPoints() {
        return instance.getAdsorbPoints();
      }
      /**
       * <pre>
       * 吸附点的坐标
       * </pre>
       *
       * <code>.GPSLocation adsorb_points = 2;</code>
       */
      public Builder setAdsorbPoints(GPSLocation value) {
        copyOnWrite();
        instance.setAdsorbPoints(value);
        return this;
        }
      /**
       * <pre>
       * 吸附点的坐标
       * </pre>
       *
       * <code>.GPSLocation adsorb_points = 2;</code>
       */
      public Builder setAdsorbPoints(
          GPSLocation.Builder builderForValue) {
        copyOnWrite();
        instance.setAdsorbPoints(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 吸附点的坐标
       * </pre>
       *
       * <code>.GPSLocation adsorb_points = 2;</code>
       */
      public Builder mergeAdsorbPoints(GPSLocation value) {
        copyOnWrite();
        instance.mergeAdsorbPoints(value);
        return this;
      }
      /**
       * <pre>
       * 吸附点的坐标
       * </pre>
       *
       * <code>.GPSLocation adsorb_points = 2;</code>
       */
      public Builder clearAdsorbPoints() {  copyOnWrite();
        instance.clearAdsorbPoints();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:PassPointInfo)
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PassPointInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "linkIndex_",
              "adsorbPoints_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002" +
                "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<PassPointInfo> parser = PARSER;
          if (parser == null) {
            synchronized (PassPointInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PassPointInfo>(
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


    // @@protoc_insertion_point(class_scope:PassPointInfo)
    private static final PassPointInfo DEFAULT_INSTANCE;
    static {
      PassPointInfo defaultInstance = new PassPointInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PassPointInfo.class, defaultInstance);
    }

    public static PassPointInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PassPointInfo> PARSER;

    public static com.google.protobuf.Parser<PassPointInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PassPointInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:PassPointInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 该点所在路线的索引
     * </pre>
     *
     * <code>int32 link_index = 1;</code>
     * @return The linkIndex.
     */
    int getLinkIndex();

    /**
     * <pre>
     * 吸附点的坐标
     * </pre>
     *
     * <code>.GPSLocation adsorb_points = 2;</code>
     */
    boolean hasAdsorbPoints();
    /**
     * <pre>
     * 吸附点的坐标
     * </pre>
     *
     * <code>.GPSLocation adsorb_points = 2;</code>
     */
    GPSLocation getAdsorbPoints();
  }

  /**
   * Protobuf type {@code SDInfo}
   */
  public static final class SDInfo extends
      com.google.protobuf.GeneratedMessageLite<
          SDInfo, SDInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:SDInfo)
      SDInfoOrBuilder {
    private SDInfo() {
      sdLinkInfo_ = emptyProtobufList();
      passInfo_ = emptyProtobufList();
    }
    public static final int ROUTE_ID_FIELD_NUMBER = 1;
    private long routeId_;
    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 route_id = 1;</code>
     * @return The routeId.
     */
    @Override
    public long getRouteId() {
      return routeId_;
    }
    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 route_id = 1;</code>
     * @param value The routeId to set.
     */
    private void setRouteId(long value) {
      
      routeId_ = value;
    }
    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 route_id = 1;</code>
     */
    private void clearRouteId() {
      
      routeId_ = 0L;
    }

    public static final int SD_LINK_INFO_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<SDLinkInfo> sdLinkInfo_;
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    @Override
    public java.util.List<SDLinkInfo> getSdLinkInfoList() {
      return sdLinkInfo_;
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    public java.util.List<? extends SDLinkInfoOrBuilder>
        getSdLinkInfoOrBuilderList() {
      return sdLinkInfo_;
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    @Override
    public int getSdLinkInfoCount() {
      return sdLinkInfo_.size();
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    @Override
    public SDLinkInfo getSdLinkInfo(int index) {
      return sdLinkInfo_.get(index);
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    public SDLinkInfoOrBuilder getSdLinkInfoOrBuilder(
        int index) {
      return sdLinkInfo_.get(index);
    }
    private void ensureSdLinkInfoIsMutable() {
      com.google.protobuf.Internal.ProtobufList<SDLinkInfo> tmp = sdLinkInfo_;
      if (!tmp.isModifiable()) {
        sdLinkInfo_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    private void setSdLinkInfo(
        int index, SDLinkInfo value) {
      value.getClass();
  ensureSdLinkInfoIsMutable();
      sdLinkInfo_.set(index, value);
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    private void addSdLinkInfo(SDLinkInfo value) {
      value.getClass();
  ensureSdLinkInfoIsMutable();
      sdLinkInfo_.add(value);
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    private void addSdLinkInfo(
        int index, SDLinkInfo value) {
      value.getClass();
  ensureSdLinkInfoIsMutable();
      sdLinkInfo_.add(index, value);
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    private void addAllSdLinkInfo(
        Iterable<? extends SDLinkInfo> values) {
      ensureSdLinkInfoIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, sdLinkInfo_);
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    private void clearSdLinkInfo() {
      sdLinkInfo_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    private void removeSdLinkInfo(int index) {
      ensureSdLinkInfoIsMutable();
      sdLinkInfo_.remove(index);
    }

    public static final int PASS_INFO_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<PassPointInfo> passInfo_;
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    @Override
    public java.util.List<PassPointInfo> getPassInfoList() {
      return passInfo_;
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    public java.util.List<? extends PassPointInfoOrBuilder>
        getPassInfoOrBuilderList() {
      return passInfo_;
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    @Override
    public int getPassInfoCount() {
      return passInfo_.size();
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    @Override
    public PassPointInfo getPassInfo(int index) {
      return passInfo_.get(index);
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    public PassPointInfoOrBuilder getPassInfoOrBuilder(
        int index) {
      return passInfo_.get(index);
    }
    private void ensurePassInfoIsMutable() {
      com.google.protobuf.Internal.ProtobufList<PassPointInfo> tmp = passInfo_;
      if (!tmp.isModifiable()) {
        passInfo_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    private void setPassInfo(
        int index, PassPointInfo value) {
      value.getClass();
  ensurePassInfoIsMutable();
      passInfo_.set(index, value);
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    private void addPassInfo(PassPointInfo value) {
      value.getClass();
  ensurePassInfoIsMutable();
      passInfo_.add(value);
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    private void addPassInfo(
        int index, PassPointInfo value) {
      value.getClass();
  ensurePassInfoIsMutable();
      passInfo_.add(index, value);
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    private void addAllPassInfo(
        Iterable<? extends PassPointInfo> values) {
      ensurePassInfoIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, passInfo_);
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    private void clearPassInfo() {
      passInfo_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    private void removePassInfo(int index) {
      ensurePassInfoIsMutable();
      passInfo_.remove(index);
    }

    public static SDInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SDInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SDInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SDInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SDInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SDInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:SDInfo)
        SDInfoOrBuilder {
      // Construct using NavRouteSDInfo.SDInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 路线id
       * </pre>
       *
       * <code>uint64 route_id = 1;</code>
       * @return The routeId.
       */
      @Override
      public long getRouteId() {
        return instance.getRouteId();
      }
      /**
       * <pre>
       * 路线id
       * </pre>
       *
       * <code>uint64 route_id = 1;</code>
       * @param value The routeId to set.
       * @return This builder for chaining.
       */
      public Builder setRouteId(long value) {
        copyOnWrite();
        instance.setRouteId(value);
        return this;
      }
      /**
       * <pre>
       * 路线id
       * </pre>
       *
       * <code>uint64 route_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearRouteId() {
        copyOnWrite();
        instance.clearRouteId();
        return this;
      }

      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      @Override
      public java.util.List<SDLinkInfo> getSdLinkInfoList() {
        return java.util.Collections.unmodifiableList(
            instance.getSdLinkInfoList());
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      @Override
      public int getSdLinkInfoCount() {
        return instance.getSdLinkInfoCount();
      }/**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      @Override
      public SDLinkInfo getSdLinkInfo(int index) {
        return instance.getSdLinkInfo(index);
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder setSdLinkInfo(
          int index, SDLinkInfo value) {
        copyOnWrite();
        instance.setSdLinkInfo(index, value);
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder setSdLinkInfo(
          int index, SDLinkInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSdLinkInfo(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder addSdLinkInfo(SDLinkInfo value) {
        copyOnWrite();
        instance.addSdLinkInfo(value);
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder addSdLinkInfo(
          int index, SDLinkInfo value) {
        copyOnWrite();
        instance.addSdLinkInfo(index, value);
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder addSdLinkInfo(
          SDLinkInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addSdLinkInfo(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder addSdLinkInfo(
          int index, SDLinkInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addSdLinkInfo(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder addAllSdLinkInfo(
          Iterable<? extends SDLinkInfo> values) {
        copyOnWrite();
        instance.addAllSdLinkInfo(values);
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder clearSdLinkInfo() {
        copyOnWrite();
        instance.clearSdLinkInfo();
        return this;
      }
      /**
       * <pre>
       * 路线基础信息
       * </pre>
       *
       * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
       */
      public Builder removeSdLinkInfo(int index) {
        copyOnWrite();
        instance.removeSdLinkInfo(index);
        return this;
      }

      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      @Override
      public java.util.List<PassPointInfo> getPassInfoList() {
        return java.util.Collections.unmodifiableList(
            instance.getPassInfoList());
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      @Override
      public int getPassInfoCount() {
        return instance.getPassInfoCount();
      }/**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      @Override
      public PassPointInfo getPassInfo(int index) {
        return instance.getPassInfo(index);
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder setPassInfo(
          int index, PassPointInfo value) {
        copyOnWrite();
        instance.setPassInfo(index, value);
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder setPassInfo(
          int index, PassPointInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setPassInfo(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder addPassInfo(PassPointInfo value) {
        copyOnWrite();
        instance.addPassInfo(value);
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder addPassInfo(
          int index, PassPointInfo value) {
        copyOnWrite();
        instance.addPassInfo(index, value);
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder addPassInfo(
          PassPointInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addPassInfo(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder addPassInfo(
          int index, PassPointInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addPassInfo(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder addAllPassInfo(
          Iterable<? extends PassPointInfo> values) {
        copyOnWrite();
        instance.addAllPassInfo(values);
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder clearPassInfo() {
        copyOnWrite();
        instance.clearPassInfo();
        return this;
      }
      /**
       * <pre>
       * 经过点信息列表
       * </pre>
       *
       * <code>repeated .PassPointInfo pass_info = 3;</code>
       */
      public Builder removePassInfo(int index) {
        copyOnWrite();
        instance.removePassInfo(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SDInfo)
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SDInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "routeId_",
              "sdLinkInfo_",
              SDLinkInfo.class,
              "passInfo_",
              PassPointInfo.class,
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u0003\u0002" +
                "\u001b\u0003\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SDInfo> parser = PARSER;
          if (parser == null) {
            synchronized (SDInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SDInfo>(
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


    // @@protoc_insertion_point(class_scope:SDInfo)
    private static final SDInfo DEFAULT_INSTANCE;
    static {
      SDInfo defaultInstance = new SDInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SDInfo.class, defaultInstance);
    }

    public static SDInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SDInfo> PARSER;

    public static com.google.protobuf.Parser<SDInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SDInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SDInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 路线id
     * </pre>
     *
     * <code>uint64 route_id = 1;</code>
     * @return The routeId.
     */
    long getRouteId();

    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    java.util.List<SDLinkInfo> 
        getSdLinkInfoList();
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    SDLinkInfo getSdLinkInfo(int index);
    /**
     * <pre>
     * 路线基础信息
     * </pre>
     *
     * <code>repeated .SDLinkInfo sd_link_info = 2;</code>
     */
    int getSdLinkInfoCount();

    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    java.util.List<PassPointInfo> 
        getPassInfoList();
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    PassPointInfo getPassInfo(int index);
    /**
     * <pre>
     * 经过点信息列表
     * </pre>
     *
     * <code>repeated .PassPointInfo pass_info = 3;</code>
     */
    int getPassInfoCount();
  }

  /**
   * Protobuf type {@code SDInfoRequest}
   */
  public static final class SDInfoRequest extends
      com.google.protobuf.GeneratedMessageLite<
          SDInfoRequest, SDInfoRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:SDInfoRequest)
      SDInfoRequestOrBuilder {
    private SDInfoRequest() {
      requestId_ = "";
      routeIdList_ = emptyLongList();
    }
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The bytes for requestId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRequestIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @param value The requestId to set.
     */
    private void setRequestId(
        String value) {
      value.getClass();
  
      requestId_ = value;
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     */
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();

    }

    public static final int ROUTE_ID_LIST_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.LongList routeIdList_;
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @return A list containing the routeIdList.
     */
    @Override
    public java.util.List<Long>
        getRouteIdListList() {
      return routeIdList_;
    }
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @return The count of routeIdList.
     */
    @Override
    public int getRouteIdListCount() {
      return routeIdList_.size();
    }
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @param index The index of the element to return.
     * @return The routeIdList at the given index.
     */
    @Override
    public long getRouteIdList(int index) {
      return routeIdList_.getLong(index);
    }
    private int routeIdListMemoizedSerializedSize = -1;
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @param index The index to set the value at.
     * @param value The routeIdList to set.
     */
    private void setRouteIdList(
        int index, long value) {
      ensureRouteIdListIsMutable();
      routeIdList_.setLong(index, value);
    }
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @param value The routeIdList to add.
     */
    private void addRouteIdList(long value) {
      ensureRouteIdListIsMutable();
      routeIdList_.addLong(value);
    }
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @param values The routeIdList to add.
     */
    private void addAllRouteIdList(
        Iterable<? extends Long> values) {
      ensureRouteIdListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, routeIdList_);
    }
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     */
    private void clearRouteIdList() {
      routeIdList_ = emptyLongList();
    }
    private void ensureRouteIdListIsMutable() {
      com.google.protobuf.Internal.LongList tmp = routeIdList_;
      if (!tmp.isModifiable()) {
        routeIdList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    private long timestamp_;
    /**
     * <pre>
     * 请求时间戳
     * </pre>
     *
     * <code>uint64 timestamp = 3;</code>
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <pre>
     * 请求时间戳
     * </pre>
     *
     * <code>uint64 timestamp = 3;</code>
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
      
      timestamp_ = value;
    }
    /**
     * <pre>
     * 请求时间戳
     * </pre>
     *
     * <code>uint64 timestamp = 3;</code>
     */
    private void clearTimestamp() {
      
      timestamp_ = 0L;
    }

    public static SDInfoRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfoRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfoRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfoRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfoRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfoRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfoRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDInfoRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SDInfoRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SDInfoRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SDInfoRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDInfoRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SDInfoRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SDInfoRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:SDInfoRequest)
        SDInfoRequestOrBuilder {
      // Construct using NavRouteSDInfo.SDInfoRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @return The requestId.
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @return The bytes for requestId.
       */
      @Override
      public com.google.protobuf.ByteString
          getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @param value The requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestId(
          String value) {
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @param value The bytes for requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 路线id列表
       * </pre>
       *
       * <code>repeated uint64 route_id_list = 2;</code>
       * @return A list containing the routeIdList.
       */
      @Override
      public java.util.List<Long>
          getRouteIdListList() {
        return java.util.Collections.unmodifiableList(
            instance.getRouteIdListList());
      }
      /**
       * <pre>
       * 路线id列表
       * </pre>
       *
       * <code>repeated uint64 route_id_list = 2;</code>
       * @return The count of routeIdList.
       */
      @Override
      public int getRouteIdListCount() {
        return instance.getRouteIdListCount();
      }
      /**
       * <pre>
       * 路线id列表
       * </pre>
       *
       * <code>repeated uint64 route_id_list = 2;</code>
       * @param index The index of the element to return.
       * @return The routeIdList at the given index.
       */
      @Override
      public long getRouteIdList(int index) {
        return instance.getRouteIdList(index);
      }
      /**
       * <pre>
       * 路线id列表
       * </pre>
       *
       * <code>repeated uint64 route_id_list = 2;</code>
       * @param index The index to set the value at.
       * @param value The routeIdList to set.
       * @return This builder for chaining.
       */
      public Builder setRouteIdList(
          int index, long value) {
        copyOnWrite();
        instance.setRouteIdList(index, value);
        return this;
      }
      /**
       * <pre>
       * 路线id列表
       * </pre>
       *
       * <code>repeated uint64 route_id_list = 2;</code>
       * @param value The routeIdList to add.
       * @return This builder for chaining.
       */
      public Builder addRouteIdList(long value) {
        copyOnWrite();
        instance.addRouteIdList(value);
        return this;
      }
      /**
       * <pre>
       * 路线id列表
       * </pre>
       *
       * <code>repeated uint64 route_id_list = 2;</code>
       * @param values The routeIdList to add.
       * @return This builder for chaining.
       */
      public Builder addAllRouteIdList(
          Iterable<? extends Long> values) {
        copyOnWrite();
        instance.addAllRouteIdList(values);
        return this;
      }
      /**
       * <pre>
       * 路线id列表
       * </pre>
       *
       * <code>repeated uint64 route_id_list = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearRouteIdList() {
        copyOnWrite();
        instance.clearRouteIdList();
        return this;
      }

      /**
       * <pre>
       * 请求时间戳
       * </pre>
       *
       * <code>uint64 timestamp = 3;</code>
       * @return The timestamp.
       */
      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <pre>
       * 请求时间戳
       * </pre>
       *
       * <code>uint64 timestamp = 3;</code>
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <pre>
       * 请求时间戳
       * </pre>
       *
       * <code>uint64 timestamp = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SDInfoRequest)
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SDInfoRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "requestId_",
              "routeIdList_",
              "timestamp_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002" +
                "&\u0003\u0003";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SDInfoRequest> parser = PARSER;
          if (parser == null) {
            synchronized (SDInfoRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SDInfoRequest>(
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


    // @@protoc_insertion_point(class_scope:SDInfoRequest)
    private static final SDInfoRequest DEFAULT_INSTANCE;
    static {
      SDInfoRequest defaultInstance = new SDInfoRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SDInfoRequest.class, defaultInstance);
    }

    public static SDInfoRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SDInfoRequest> PARSER;

    public static com.google.protobuf.Parser<SDInfoRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SDInfoRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SDInfoRequest)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The requestId.
     */
    String getRequestId();
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The bytes for requestId.
     */
    com.google.protobuf.ByteString
        getRequestIdBytes();

    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @return A list containing the routeIdList.
     */
    java.util.List<Long> getRouteIdListList();
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @return The count of routeIdList.
     */
    int getRouteIdListCount();
    /**
     * <pre>
     * 路线id列表
     * </pre>
     *
     * <code>repeated uint64 route_id_list = 2;</code>
     * @param index The index of the element to return.
     * @return The routeIdList at the given index.
     */
    long getRouteIdList(int index);

    /**
     * <pre>
     * 请求时间戳
     * </pre>
     *
     * <code>uint64 timestamp = 3;</code>
     * @return The timestamp.
     */
    long getTimestamp();
  }

  /**
   * Protobuf type {@code SDInfoResponse}
   */
  public static final class SDInfoResponse extends
      com.google.protobuf.GeneratedMessageLite<
          SDInfoResponse, SDInfoResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:SDInfoResponse)
      SDInfoResponseOrBuilder {
    private SDInfoResponse() {
      requestId_ = "";
      sdInfoList_ = emptyProtobufList();
    }
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
      return requestId_;
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The bytes for requestId.
     */
    @Override
    public com.google.protobuf.ByteString
        getRequestIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @param value The requestId to set.
     */
    private void setRequestId(
        String value) {
      value.getClass();
  
      requestId_ = value;
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     */
    private void clearRequestId() {

      requestId_ = getDefaultInstance().getRequestId();
    }
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      requestId_ = value.toStringUtf8();

    }

    public static final int RESPONSE_STATE_FIELD_NUMBER = 2;
    private int responseState_;
    /**
     * <pre>
     * 响应状态
     * </pre>
     *
     * <code>int32 response_state = 2;</code>
     * @return The responseState.
     */
    @Override
    public int getResponseState() {
      return responseState_;
    }
    /**
     * <pre>
     * 响应状态
     * </pre>
     *
     * <code>int32 response_state = 2;</code>
     * @param value The responseState to set.
     */
    private void setResponseState(int value) {
      
      responseState_ = value;
    }
    /**
     * <pre>
     * 响应状态
     * </pre>
     *
     * <code>int32 response_state = 2;</code>
     */
    private void clearResponseState() {
      
      responseState_ = 0;
    }

    public static final int SD_INFO_LIST_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<SDInfo> sdInfoList_;
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    @Override
    public java.util.List<SDInfo> getSdInfoListList() {
      return sdInfoList_;
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    public java.util.List<? extends SDInfoOrBuilder>
        getSdInfoListOrBuilderList() {
      return sdInfoList_;
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    @Override
    public int getSdInfoListCount() {
      return sdInfoList_.size();
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    @Override
    public SDInfo getSdInfoList(int index) {
      return sdInfoList_.get(index);
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    public SDInfoOrBuilder getSdInfoListOrBuilder(
        int index) {
      return sdInfoList_.get(index);
    }
    private void ensureSdInfoListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<SDInfo> tmp = sdInfoList_;
      if (!tmp.isModifiable()) {
        sdInfoList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    private void setSdInfoList(
        int index, SDInfo value) {
      value.getClass();
  ensureSdInfoListIsMutable();
      sdInfoList_.set(index, value);
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    private void addSdInfoList(SDInfo value) {
      value.getClass();
  ensureSdInfoListIsMutable();
      sdInfoList_.add(value);
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    private void addSdInfoList(
        int index, SDInfo value) {
      value.getClass();
  ensureSdInfoListIsMutable();
      sdInfoList_.add(index, value);
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    private void addAllSdInfoList(
        Iterable<? extends SDInfo> values) {
      ensureSdInfoListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, sdInfoList_);
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    private void clearSdInfoList() {
      sdInfoList_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    private void removeSdInfoList(int index) {
      ensureSdInfoListIsMutable();
      sdInfoList_.remove(index);
    }

    public static SDInfoResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfoResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfoResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfoResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfoResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static SDInfoResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SDInfoResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDInfoResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SDInfoResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SDInfoResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SDInfoResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static SDInfoResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SDInfoResponse prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          SDInfoResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:SDInfoResponse)
        SDInfoResponseOrBuilder {
      // Construct using NavRouteSDInfo.SDInfoResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @return The requestId.
       */
      @Override
      public String getRequestId() {
        return instance.getRequestId();
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @return The bytes for requestId.
       */
      @Override
      public com.google.protobuf.ByteString
          getRequestIdBytes() {
        return instance.getRequestIdBytes();
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @param value The requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestId(
          String value) {
        copyOnWrite();
        instance.setRequestId(value);
        return this;
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearRequestId() {
        copyOnWrite();
        instance.clearRequestId();
        return this;
      }
      /**
       * <pre>
       * 请求id
       * </pre>
       *
       * <code>string request_id = 1;</code>
       * @param value The bytes for requestId to set.
       * @return This builder for chaining.
       */
      public Builder setRequestIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRequestIdBytes(value);
        return this;
      }

      /**
       * <pre>
       * 响应状态
       * </pre>
       *
       * <code>int32 response_state = 2;</code>
       * @return The responseState.
       */
      @Override
      public int getResponseState() {
        return instance.getResponseState();
      }
      /**
       * <pre>
       * 响应状态
       * </pre>
       *
       * <code>int32 response_state = 2;</code>
       * @param value The responseState to set.
       * @return This builder for chaining.
       */
      public Builder setResponseState(int value) {
        copyOnWrite();
        instance.setResponseState(value);
        return this;
      }
      /**
       * <pre>
       * 响应状态
       * </pre>
       *
       * <code>int32 response_state = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearResponseState() {
        copyOnWrite();
        instance.clearResponseState();
        return this;
      }

      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      @Override
      public java.util.List<SDInfo> getSdInfoListList() {
        return java.util.Collections.unmodifiableList(
            instance.getSdInfoListList());
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      @Override
      public int getSdInfoListCount() {
        return instance.getSdInfoListCount();
      }/**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      @Override
      public SDInfo getSdInfoList(int index) {
        return instance.getSdInfoList(index);
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder setSdInfoList(
          int index, SDInfo value) {
        copyOnWrite();
        instance.setSdInfoList(index, value);
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder setSdInfoList(
          int index, SDInfo.Builder builderForValue) {
        copyOnWrite();
        instance.setSdInfoList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder addSdInfoList(SDInfo value) {
        copyOnWrite();
        instance.addSdInfoList(value);
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder addSdInfoList(
          int index, SDInfo value) {
        copyOnWrite();
        instance.addSdInfoList(index, value);
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder addSdInfoList(
          SDInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addSdInfoList(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder addSdInfoList(
          int index, SDInfo.Builder builderForValue) {
        copyOnWrite();
        instance.addSdInfoList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder addAllSdInfoList(
          Iterable<? extends SDInfo> values) {
        copyOnWrite();
        instance.addAllSdInfoList(values);
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder clearSdInfoList() {
        copyOnWrite();
        instance.clearSdInfoList();
        return this;
      }
      /**
       * <pre>
       * 路线详情列表
       * </pre>
       *
       * <code>repeated .SDInfo sd_info_list = 3;</code>
       */
      public Builder removeSdInfoList(int index) {
        copyOnWrite();
        instance.removeSdInfoList(index);
        return this;
      }

      // @@protoc_insertion_point(builder_scope:SDInfoResponse)
    }
    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SDInfoResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "requestId_",
              "responseState_",
              "sdInfoList_",
              SDInfo.class,
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002" +
                "\u0004\u0003\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<SDInfoResponse> parser = PARSER;
          if (parser == null) {
            synchronized (SDInfoResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<SDInfoResponse>(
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


    // @@protoc_insertion_point(class_scope:SDInfoResponse)
    private static final SDInfoResponse DEFAULT_INSTANCE;
    static {
      SDInfoResponse defaultInstance = new SDInfoResponse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        SDInfoResponse.class, defaultInstance);
    }

    public static SDInfoResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SDInfoResponse> PARSER;

    public static com.google.protobuf.Parser<SDInfoResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface SDInfoResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:SDInfoResponse)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The requestId.
     */
    String getRequestId();
    /**
     * <pre>
     * 请求id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     * @return The bytes for requestId.
     */
    com.google.protobuf.ByteString
        getRequestIdBytes();

    /**
     * <pre>
     * 响应状态
     * </pre>
     *
     * <code>int32 response_state = 2;</code>
     * @return The responseState.
     */
    int getResponseState();

    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    java.util.List<SDInfo> 
        getSdInfoListList();
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    SDInfo getSdInfoList(int index);
    /**
     * <pre>
     * 路线详情列表
     * </pre>
     *
     * <code>repeated .SDInfo sd_info_list = 3;</code>
     */
    int getSdInfoListCount();
  }


}
