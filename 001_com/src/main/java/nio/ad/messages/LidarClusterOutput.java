package nio.ad.messages;

public final class LidarClusterOutput {

  private LidarClusterOutput() {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   *
   * Protobuf enum {@code nio.ad.messages.LidarSemanticClass}
   */
  public enum LidarSemanticClass
          implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * Vehicle
     * </pre>
     *
     * <code>LSC_VEHICLE = 0;</code>
     */
    LSC_VEHICLE(0),
    /**
     * <pre>
     * Pedestrian
     * </pre>
     *
     * <code>LSC_PEDESTRIAN = 1;</code>
     */
    LSC_PEDESTRIAN(1),
    /**
     * <code>LSC_PEDESTRIAN_OBJECT = 2;</code>
     */
    LSC_PEDESTRIAN_OBJECT(2),
    /**
     * <code>LSC_CYCLIST = 3;</code>
     */
    LSC_CYCLIST(3),
    /**
     * <code>LSC_CYCLE = 4;</code>
     */
    LSC_CYCLE(4),
    /**
     * <pre>
     * Animal
     * </pre>
     *
     * <code>LSC_ANIMAL = 5;</code>
     */
    LSC_ANIMAL(5),
    /**
     * <code>LSC_CONE = 6;</code>
     */
    LSC_CONE(6),
    /**
     * <code>LSC_CONSTRUCTION_POLE = 7;</code>
     */
    LSC_CONSTRUCTION_POLE(7),
    /**
     * <code>LSC_BARRIER = 8;</code>
     */
    LSC_BARRIER(8),
    /**
     * <code>LSC_VEGETATION = 9;</code>
     */
    LSC_VEGETATION(9),
    /**
     * <code>LSC_CURB = 10;</code>
     */
    LSC_CURB(10),
    /**
     * <code>LSC_POLE_TREETRUNK = 11;</code>
     */
    LSC_POLE_TREETRUNK(11),
    /**
     * <code>LSC_SIGN = 12;</code>
     */
    LSC_SIGN(12),
    /**
     * <code>LSC_GROUND = 13;</code>
     */
    LSC_GROUND(13),
    /**
     * <code>LSC_WALEABLE_GROUND = 14;</code>
     */
    LSC_WALEABLE_GROUND(14),
    /**
     * <code>LSC_BUMP = 15;</code>
     */
    LSC_BUMP(15),
    /**
     * <code>LSC_HOLLOW = 16;</code>
     */
    LSC_HOLLOW(16),
    /**
     * <code>LSC_FILTERABLE = 17;</code>
     */
    LSC_FILTERABLE(17),
    /**
     * <code>LSC_OTHER_IMPERMANENTOBJECT = 18;</code>
     */
    LSC_OTHER_IMPERMANENTOBJECT(18),
    /**
     * <code>LSC_OTHER_PERMANENTOBJECT = 19;</code>
     */
    LSC_OTHER_PERMANENTOBJECT(19),
    /**
     * <code>LSC_OBW = 20;</code>
     */
    LSC_OBW(20),
    /**
     * <code>LSC_ANTI_COLLISION_BUCKET = 21;</code>
     */
    LSC_ANTI_COLLISION_BUCKET(21);

    /**
     * <pre>
     * Vehicle
     * </pre>
     *
     * <code>LSC_VEHICLE = 0;</code>
     */
    public static final int LSC_VEHICLE_VALUE = 0;
    /**
     * <pre>
     * Pedestrian
     * </pre>
     *
     * <code>LSC_PEDESTRIAN = 1;</code>
     */
    public static final int LSC_PEDESTRIAN_VALUE = 1;
    /**
     * <code>LSC_PEDESTRIAN_OBJECT = 2;</code>
     */
    public static final int LSC_PEDESTRIAN_OBJECT_VALUE = 2;
    /**
     * <code>LSC_CYCLIST = 3;</code>
     */
    public static final int LSC_CYCLIST_VALUE = 3;
    /**
     * <code>LSC_CYCLE = 4;</code>
     */
    public static final int LSC_CYCLE_VALUE = 4;
    /**
     * <pre>
     * Animal
     * </pre>
     *
     * <code>LSC_ANIMAL = 5;</code>
     */
    public static final int LSC_ANIMAL_VALUE = 5;
    /**
     * <code>LSC_CONE = 6;</code>
     */
    public static final int LSC_CONE_VALUE = 6;
    /**
     * <code>LSC_CONSTRUCTION_POLE = 7;</code>
     */
    public static final int LSC_CONSTRUCTION_POLE_VALUE = 7;
    /**
     * <code>LSC_BARRIER = 8;</code>
     */
    public static final int LSC_BARRIER_VALUE = 8;
    /**
     * <code>LSC_VEGETATION = 9;</code>
     */
    public static final int LSC_VEGETATION_VALUE = 9;
    /**
     * <code>LSC_CURB = 10;</code>
     */
    public static final int LSC_CURB_VALUE = 10;
    /**
     * <code>LSC_POLE_TREETRUNK = 11;</code>
     */
    public static final int LSC_POLE_TREETRUNK_VALUE = 11;
    /**
     * <code>LSC_SIGN = 12;</code>
     */
    public static final int LSC_SIGN_VALUE = 12;
    /**
     * <code>LSC_GROUND = 13;</code>
     */
    public static final int LSC_GROUND_VALUE = 13;
    /**
     * <code>LSC_WALEABLE_GROUND = 14;</code>
     */
    public static final int LSC_WALEABLE_GROUND_VALUE = 14;
    /**
     * <code>LSC_BUMP = 15;</code>
     */
    public static final int LSC_BUMP_VALUE = 15;
    /**
     * <code>LSC_HOLLOW = 16;</code>
     */
    public static final int LSC_HOLLOW_VALUE = 16;
    /**
     * <code>LSC_FILTERABLE = 17;</code>
     */
    public static final int LSC_FILTERABLE_VALUE = 17;
    /**
     * <code>LSC_OTHER_IMPERMANENTOBJECT = 18;</code>
     */
    public static final int LSC_OTHER_IMPERMANENTOBJECT_VALUE = 18;
    /**
     * <code>LSC_OTHER_PERMANENTOBJECT = 19;</code>
     */
    public static final int LSC_OTHER_PERMANENTOBJECT_VALUE = 19;
    /**
     * <code>LSC_OBW = 20;</code>
     */
    public static final int LSC_OBW_VALUE = 20;
    /**
     * <code>LSC_ANTI_COLLISION_BUCKET = 21;</code>
     */
    public static final int LSC_ANTI_COLLISION_BUCKET_VALUE = 21;


    public final int getNumber() { return value; }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static LidarSemanticClass valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LidarSemanticClass forNumber(int value) {
      switch (value) {
        case 0: return LSC_VEHICLE;
        case 1: return LSC_PEDESTRIAN;
        case 2: return LSC_PEDESTRIAN_OBJECT;
        case 3: return LSC_CYCLIST;
        case 4: return LSC_CYCLE;
        case 5: return LSC_ANIMAL;
        case 6: return LSC_CONE;
        case 7: return LSC_CONSTRUCTION_POLE;
        case 8: return LSC_BARRIER;
        case 9: return LSC_VEGETATION;
        case 10: return LSC_CURB;
        case 11: return LSC_POLE_TREETRUNK;
        case 12: return LSC_SIGN;
        case 13: return LSC_GROUND;
        case 14: return LSC_WALEABLE_GROUND;
        case 15: return LSC_BUMP;
        case 16: return LSC_HOLLOW;
        case 17: return LSC_FILTERABLE;
        case 18: return LSC_OTHER_IMPERMANENTOBJECT;
        case 19: return LSC_OTHER_PERMANENTOBJECT;
        case 20: return LSC_OBW;
        case 21: return LSC_ANTI_COLLISION_BUCKET;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<LidarSemanticClass>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        LidarSemanticClass> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<LidarSemanticClass>() {
            public LidarSemanticClass findValueByNumber(int number) {
              return LidarSemanticClass.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return LidarSemanticClassVerifier.INSTANCE;
    }

    public static final class LidarSemanticClassVerifier implements
        com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new LidarSemanticClassVerifier();
      private LidarSemanticClassVerifier() {
      }
      @java.lang.Override
      public boolean isInRange(int number) {
        return LidarSemanticClass.forNumber(number) != null;
      }
    };

    private final int value;

    private LidarSemanticClass(int value) {
      this.value = value;
    }

  }

  /**
   *
   * Protobuf enum {@code nio.ad.messages.LidarObjectDetectionSource}
   */
  public enum LidarObjectDetectionSource
          implements com.google.protobuf.Internal.EnumLite {
    /**
     * <code>OBJ_ONLYFROM_OD = 0;</code>
     */
    OBJ_ONLYFROM_OD(0),
    /**
     * <code>OBJ_ONLYFROM_GOD = 1;</code>
     */
    OBJ_ONLYFROM_GOD(1),
    /**
     * <code>OBJ_BOTHFROM_OD_GOD = 2;</code>
     */
    OBJ_BOTHFROM_OD_GOD(2);

    /**
     * <code>OBJ_ONLYFROM_OD = 0;</code>
     */
    public static final int OBJ_ONLYFROM_OD_VALUE = 0;
    /**
     * <code>OBJ_ONLYFROM_GOD = 1;</code>
     */
    public static final int OBJ_ONLYFROM_GOD_VALUE = 1;
    /**
     * <code>OBJ_BOTHFROM_OD_GOD = 2;</code>
     */
    public static final int OBJ_BOTHFROM_OD_GOD_VALUE = 2;


    public final int getNumber() { return value; }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static LidarObjectDetectionSource valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static LidarObjectDetectionSource forNumber(int value) {
      switch (value) {
        case 0: return OBJ_ONLYFROM_OD;
        case 1: return OBJ_ONLYFROM_GOD;
        case 2: return OBJ_BOTHFROM_OD_GOD;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<LidarObjectDetectionSource>
    internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        LidarObjectDetectionSource> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<LidarObjectDetectionSource>() {
            public LidarObjectDetectionSource findValueByNumber(int number) {
              return LidarObjectDetectionSource.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier
        internalGetVerifier() {
      return LidarObjectDetectionSourceVerifier.INSTANCE;
    }

    public static final class LidarObjectDetectionSourceVerifier implements
        com.google.protobuf.Internal.EnumVerifier {
      static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
          new LidarObjectDetectionSourceVerifier();
      private LidarObjectDetectionSourceVerifier() {
      }
      @java.lang.Override
      public boolean isInRange(int number) {
        return LidarObjectDetectionSource.forNumber(number) != null;
      }
    };

    private final int value;

    private LidarObjectDetectionSource(int value) {
      this.value = value;
    }

  }

  public interface LidarClusterObjectsOrBuilder extends
           com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint64 timestamp = 1;</code>
     * @return Whether the timestamp field is set.
     */
    boolean hasTimestamp();
    /**
     * <code>optional uint64 timestamp = 1;</code>
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    java.util.List<LidarClusterObject>
    getLidarClusterObjectListList();
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    LidarClusterObject getLidarClusterObjectList(int index);
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    int getLidarClusterObjectListCount();

    /**
     * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
     * @return Whether the sensorOriginalTs field is set.
     */
    boolean hasSensorOriginalTs();
    /**
     * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
     * @return The sensorOriginalTs.
     */
    SensorTsHeader.SensorTSHeader getSensorOriginalTs();

    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     * @return Whether the publishPtpTs field is set.
     */
    boolean hasPublishPtpTs();
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     * @return The publishPtpTs.
     */
    long getPublishPtpTs();

    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return Whether the publisherId field is set.
     */
    boolean hasPublisherId();
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The publisherId.
     */
    String getPublisherId();
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The bytes for publisherId.
     */
    com.google.protobuf.ByteString
        getPublisherIdBytes();

    /**
     * <pre>
     * counter 
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     * @return Whether the counter field is set.
     */
    boolean hasCounter();
    /**
     * <pre>
     * counter 
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     * @return The counter.
     */
    long getCounter();

    /**
     * <pre>
     * publish time stamp
     * </pre>
     *
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return Whether the publishTs field is set.
     */
    boolean hasPublishTs();
    /**
     * <pre>
     * publish time stamp
     * </pre>
     *
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return The publishTs.
     */
    long getPublishTs();
  }
  /**
   *
   * Protobuf type {@code nio.ad.messages.LidarClusterObjects}
   */
  public  static final class LidarClusterObjects extends
          com.google.protobuf.GeneratedMessageLite<
                  LidarClusterObjects, LidarClusterObjects.Builder> implements
          LidarClusterObjectsOrBuilder {
    private LidarClusterObjects() {
      lidarClusterObjectList_ = emptyProtobufList();
      publisherId_ = "";
    }
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    /**
     * <code>optional uint64 timestamp = 1;</code>
     * @return Whether the timestamp field is set.
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional uint64 timestamp = 1;</code>
     * @return The timestamp.
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>optional uint64 timestamp = 1;</code>
     * @param value The timestamp to set.
     */
    private void setTimestamp(long value) {
      bitField0_ |= 0x00000001;
      timestamp_ = value;
    }
    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000001);
      timestamp_ = 0L;
    }

    public static final int LIDAR_CLUSTER_OBJECT_LIST_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<LidarClusterObject> lidarClusterObjectList_;
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    @java.lang.Override
    public java.util.List<LidarClusterObject> getLidarClusterObjectListList() {
      return lidarClusterObjectList_;
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    public java.util.List<? extends LidarClusterObjectOrBuilder>
        getLidarClusterObjectListOrBuilderList() {
      return lidarClusterObjectList_;
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    @java.lang.Override
    public int getLidarClusterObjectListCount() {
      return lidarClusterObjectList_.size();
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    @java.lang.Override
    public LidarClusterObject getLidarClusterObjectList(int index) {
      return lidarClusterObjectList_.get(index);
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    public LidarClusterObjectOrBuilder getLidarClusterObjectListOrBuilder(
        int index) {
      return lidarClusterObjectList_.get(index);
    }
    private void ensureLidarClusterObjectListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<LidarClusterObject> tmp = lidarClusterObjectList_;
      if (!tmp.isModifiable()) {
        lidarClusterObjectList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    private void setLidarClusterObjectList(
        int index, LidarClusterObject value) {
      value.getClass();
  ensureLidarClusterObjectListIsMutable();
      lidarClusterObjectList_.set(index, value);
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    private void addLidarClusterObjectList(LidarClusterObject value) {
      value.getClass();
  ensureLidarClusterObjectListIsMutable();
      lidarClusterObjectList_.add(value);
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    private void addLidarClusterObjectList(
        int index, LidarClusterObject value) {
      value.getClass();
  ensureLidarClusterObjectListIsMutable();
      lidarClusterObjectList_.add(index, value);
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    private void addAllLidarClusterObjectList(
        Iterable<? extends LidarClusterObject> values) {
      ensureLidarClusterObjectListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, lidarClusterObjectList_);
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    private void clearLidarClusterObjectList() {
      lidarClusterObjectList_ = emptyProtobufList();
    }
    /**
     * <pre>
     * lidar cluster list
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
     */
    private void removeLidarClusterObjectList(int index) {
      ensureLidarClusterObjectListIsMutable();
      lidarClusterObjectList_.remove(index);
    }

    public static final int SENSOR_ORIGINAL_TS_FIELD_NUMBER = 536870906;
    private SensorTsHeader.SensorTSHeader sensorOriginalTs_;
    /**
     * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
     * @return Whether the sensorOriginalTs field is set.
     */
    @java.lang.Override
    public boolean hasSensorOriginalTs() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
     * @return The sensorOriginalTs.
     */
    @java.lang.Override
    public SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
      return sensorOriginalTs_ == null ? SensorTsHeader.SensorTSHeader.getDefaultInstance() : sensorOriginalTs_;
    }
    /**
     * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    private void setSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
      value.getClass();
  sensorOriginalTs_ = value;
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
      value.getClass();
  if (sensorOriginalTs_ != null &&
        sensorOriginalTs_ != SensorTsHeader.SensorTSHeader.getDefaultInstance()) {
      sensorOriginalTs_ =
        SensorTsHeader.SensorTSHeader.newBuilder(sensorOriginalTs_).mergeFrom(value).buildPartial();
    } else {
      sensorOriginalTs_ = value;
    }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    private void clearSensorOriginalTs() {  sensorOriginalTs_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int PUBLISH_PTP_TS_FIELD_NUMBER = 536870907;
    private long publishPtpTs_;
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     * @return Whether the publishPtpTs field is set.
     */
    @java.lang.Override
    public boolean hasPublishPtpTs() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     * @return The publishPtpTs.
     */
    @java.lang.Override
    public long getPublishPtpTs() {
      return publishPtpTs_;
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     * @param value The publishPtpTs to set.
     */
    private void setPublishPtpTs(long value) {
      bitField0_ |= 0x00000004;
      publishPtpTs_ = value;
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    private void clearPublishPtpTs() {
      bitField0_ = (bitField0_ & ~0x00000004);
      publishPtpTs_ = 0L;
    }

    public static final int PUBLISHER_ID_FIELD_NUMBER = 536870909;
    private String publisherId_;
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return Whether the publisherId field is set.
     */
    @java.lang.Override
    public boolean hasPublisherId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The publisherId.
     */
    @java.lang.Override
    public String getPublisherId() {
      return publisherId_;
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The bytes for publisherId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPublisherIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(publisherId_);
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @param value The publisherId to set.
     */
    private void setPublisherId(
        String value) {
      value.getClass();
      bitField0_ |= 0x00000008;
      publisherId_ = value;
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void clearPublisherId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      publisherId_ = getDefaultInstance().getPublisherId();
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @param value The bytes for publisherId to set.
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
     * counter 
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     * @return Whether the counter field is set.
     */
    @java.lang.Override
    public boolean hasCounter() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * counter 
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     * @return The counter.
     */
    @java.lang.Override
    public long getCounter() {
      return counter_;
    }
    /**
     * <pre>
     * counter 
     * </pre>
     *
     * <code>optional uint64 counter = 536870910;</code>
     * @param value The counter to set.
     */
    private void setCounter(long value) {
      bitField0_ |= 0x00000010;
      counter_ = value;
    }
    /**
     * <pre>
     * counter 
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
     * publish time stamp
     * </pre>
     *
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return Whether the publishTs field is set.
     */
    @java.lang.Override
    public boolean hasPublishTs() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * publish time stamp
     * </pre>
     *
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return The publishTs.
     */
    @java.lang.Override
    public long getPublishTs() {
      return publishTs_;
    }
    /**
     * <pre>
     * publish time stamp
     * </pre>
     *
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @param value The publishTs to set.
     */
    private void setPublishTs(long value) {
      bitField0_ |= 0x00000020;
      publishTs_ = value;
    }
    /**
     * <pre>
     * publish time stamp
     * </pre>
     *
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    private void clearPublishTs() {
      bitField0_ = (bitField0_ & ~0x00000020);
      publishTs_ = 0L;
    }

    public static LidarClusterObjects parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarClusterObjects parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarClusterObjects parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarClusterObjects parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarClusterObjects parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarClusterObjects parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarClusterObjects parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarClusterObjects parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarClusterObjects parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LidarClusterObjects parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarClusterObjects parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarClusterObjects parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LidarClusterObjects prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code nio.ad.messages.LidarClusterObjects}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LidarClusterObjects, Builder> implements
        LidarClusterObjectsOrBuilder {
      // Construct using nio.ad.messages.LidarClusterOutput.LidarClusterObjects.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint64 timestamp = 1;</code>
       * @return Whether the timestamp field is set.
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       * @return The timestamp.
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       * @param value The timestamp to set.
       * @return This builder for chaining.
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }


      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      @java.lang.Override
      public java.util.List<LidarClusterObject> getLidarClusterObjectListList() {
        return java.util.Collections.unmodifiableList(
            instance.getLidarClusterObjectListList());
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      @java.lang.Override
      public int getLidarClusterObjectListCount() {
        return instance.getLidarClusterObjectListCount();
      }/**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      @java.lang.Override
      public LidarClusterObject getLidarClusterObjectList(int index) {
        return instance.getLidarClusterObjectList(index);
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder setLidarClusterObjectList(
          int index, LidarClusterObject value) {
        copyOnWrite();
        instance.setLidarClusterObjectList(index, value);
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder setLidarClusterObjectList(
          int index, LidarClusterObject.Builder builderForValue) {
        copyOnWrite();
        instance.setLidarClusterObjectList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder addLidarClusterObjectList(LidarClusterObject value) {
        copyOnWrite();
        instance.addLidarClusterObjectList(value);
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder addLidarClusterObjectList(
          int index, LidarClusterObject value) {
        copyOnWrite();
        instance.addLidarClusterObjectList(index, value);
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder addLidarClusterObjectList(
          LidarClusterObject.Builder builderForValue) {
        copyOnWrite();
        instance.addLidarClusterObjectList(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder addLidarClusterObjectList(
          int index, LidarClusterObject.Builder builderForValue) {
        copyOnWrite();
        instance.addLidarClusterObjectList(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder addAllLidarClusterObjectList(
          Iterable<? extends LidarClusterObject> values) {
        copyOnWrite();
        instance.addAllLidarClusterObjectList(values);
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder clearLidarClusterObjectList() {
        copyOnWrite();
        instance.clearLidarClusterObjectList();
        return this;
      }
      /**
       * <pre>
       * lidar cluster list
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarClusterObject lidar_cluster_object_list = 2;</code>
       */
      public Builder removeLidarClusterObjectList(int index) {
        copyOnWrite();
        instance.removeLidarClusterObjectList(index);
        return this;
      }


      /**
       * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
       * @return Whether the sensorOriginalTs field is set.
       */
      @java.lang.Override
      public boolean hasSensorOriginalTs() {
        return instance.hasSensorOriginalTs();
      }
      /**
       * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
       * @return The sensorOriginalTs.
       */
      @java.lang.Override
      public SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
        return instance.getSensorOriginalTs();
      }
      /**
       * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder setSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.setSensorOriginalTs(value);
        return this;
        }
      /**
       * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder setSensorOriginalTs(
          SensorTsHeader.SensorTSHeader.Builder builderForValue) {
        copyOnWrite();
        instance.setSensorOriginalTs(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder mergeSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.mergeSensorOriginalTs(value);
        return this;
      }
      /**
       * <code>optional .nio.ad.messages.SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder clearSensorOriginalTs() {  copyOnWrite();
        instance.clearSensorOriginalTs();
        return this;
      }


      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       * @return Whether the publishPtpTs field is set.
       */
      @java.lang.Override
      public boolean hasPublishPtpTs() {
        return instance.hasPublishPtpTs();
      }
      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       * @return The publishPtpTs.
       */
      @java.lang.Override
      public long getPublishPtpTs() {
        return instance.getPublishPtpTs();
      }
      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       * @param value The publishPtpTs to set.
       * @return This builder for chaining.
       */
      public Builder setPublishPtpTs(long value) {
        copyOnWrite();
        instance.setPublishPtpTs(value);
        return this;
      }
      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       * @return This builder for chaining.
       */
      public Builder clearPublishPtpTs() {
        copyOnWrite();
        instance.clearPublishPtpTs();
        return this;
      }


      /**
       * <code>optional string publisher_id = 536870909;</code>
       * @return Whether the publisherId field is set.
       */
      @java.lang.Override
      public boolean hasPublisherId() {
        return instance.hasPublisherId();
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       * @return The publisherId.
       */
      @java.lang.Override
      public String getPublisherId() {
        return instance.getPublisherId();
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       * @return The bytes for publisherId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPublisherIdBytes() {
        return instance.getPublisherIdBytes();
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       * @param value The publisherId to set.
       * @return This builder for chaining.
       */
      public Builder setPublisherId(
          String value) {
        copyOnWrite();
        instance.setPublisherId(value);
        return this;
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       * @return This builder for chaining.
       */
      public Builder clearPublisherId() {
        copyOnWrite();
        instance.clearPublisherId();
        return this;
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       * @param value The bytes for publisherId to set.
       * @return This builder for chaining.
       */
      public Builder setPublisherIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPublisherIdBytes(value);
        return this;
      }


      /**
       * <pre>
       * counter 
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       * @return Whether the counter field is set.
       */
      @java.lang.Override
      public boolean hasCounter() {
        return instance.hasCounter();
      }
      /**
       * <pre>
       * counter 
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       * @return The counter.
       */
      @java.lang.Override
      public long getCounter() {
        return instance.getCounter();
      }
      /**
       * <pre>
       * counter 
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       * @param value The counter to set.
       * @return This builder for chaining.
       */
      public Builder setCounter(long value) {
        copyOnWrite();
        instance.setCounter(value);
        return this;
      }
      /**
       * <pre>
       * counter 
       * </pre>
       *
       * <code>optional uint64 counter = 536870910;</code>
       * @return This builder for chaining.
       */
      public Builder clearCounter() {
        copyOnWrite();
        instance.clearCounter();
        return this;
      }


      /**
       * <pre>
       * publish time stamp
       * </pre>
       *
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return Whether the publishTs field is set.
       */
      @java.lang.Override
      public boolean hasPublishTs() {
        return instance.hasPublishTs();
      }
      /**
       * <pre>
       * publish time stamp
       * </pre>
       *
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return The publishTs.
       */
      @java.lang.Override
      public long getPublishTs() {
        return instance.getPublishTs();
      }
      /**
       * <pre>
       * publish time stamp
       * </pre>
       *
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @param value The publishTs to set.
       * @return This builder for chaining.
       */
      public Builder setPublishTs(long value) {
        copyOnWrite();
        instance.setPublishTs(value);
        return this;
      }
      /**
       * <pre>
       * publish time stamp
       * </pre>
       *
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return This builder for chaining.
       */
      public Builder clearPublishTs() {
        copyOnWrite();
        instance.clearPublishTs();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LidarClusterObjects();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "timestamp_",
            "lidarClusterObjectList_",
            LidarClusterObject.class,
            "sensorOriginalTs_",
            "publishPtpTs_",
            "publisherId_",
            "counter_",
            "publishTs_",
          };
          String info =
              "\u0001\u0007\u0000\u0001\u0001\uffff\uffff\u0007\u0007\u0000\u0001\u0000\u0001\u1003\u0000" +
              "\u0002\u001b\ufffa\uffff\u0007\u1009\u0001\ufffb\uffff\u0007\u1003\u0002\ufffd\uffff\u0007\u1008" +
              "\u0003\ufffe\uffff\u0007\u1003\u0004\uffff\uffff\u0007\u1003\u0005";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LidarClusterObjects> parser = PARSER;
          if (parser == null) {
            synchronized (LidarClusterObjects.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LidarClusterObjects>(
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


    private static final LidarClusterObjects DEFAULT_INSTANCE;
    static {
      LidarClusterObjects defaultInstance = new LidarClusterObjects();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LidarClusterObjects.class, defaultInstance);
    }

    public static LidarClusterObjects getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LidarClusterObjects> PARSER;

    public static com.google.protobuf.Parser<LidarClusterObjects> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LidarClusterObjectOrBuilder extends
           com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *  类别,置信度
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
     * @return Whether the lidarClusterClass field is set.
     */
    boolean hasLidarClusterClass();
    /**
     * <pre>
     *  类别,置信度
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
     * @return The lidarClusterClass.
     */
    LidarSemanticClass getLidarClusterClass();

    /**
     * <code>optional float lidar_cluster_probability = 2;</code>
     * @return Whether the lidarClusterProbability field is set.
     */
    boolean hasLidarClusterProbability();
    /**
     * <code>optional float lidar_cluster_probability = 2;</code>
     * @return The lidarClusterProbability.
     */
    float getLidarClusterProbability();

    /**
     * <pre>
     *  速度相关
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
     * @return Whether the lidarClusterVelocity field is set.
     */
    boolean hasLidarClusterVelocity();
    /**
     * <pre>
     *  速度相关
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
     * @return The lidarClusterVelocity.
     */
    LidarClusterObject.LCOVelocity getLidarClusterVelocity();

    /**
     * <pre>
     * 运动状态
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
     * @return Whether the lidarClusterMotionState field is set.
     */
    boolean hasLidarClusterMotionState();
    /**
     * <pre>
     * 运动状态
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
     * @return The lidarClusterMotionState.
     */
    LidarClusterObject.LCOMotionStatus getLidarClusterMotionState();

    /**
     * <pre>
     * 种群点个数
     * </pre>
     *
     * <code>optional uint32 lidar_cluster_points_num = 5;</code>
     * @return Whether the lidarClusterPointsNum field is set.
     */
    boolean hasLidarClusterPointsNum();
    /**
     * <pre>
     * 种群点个数
     * </pre>
     *
     * <code>optional uint32 lidar_cluster_points_num = 5;</code>
     * @return The lidarClusterPointsNum.
     */
    int getLidarClusterPointsNum();

    /**
     * <pre>
     *  簇点云的高度属性
     * </pre>
     *
     * <code>optional float lidar_cluster_points_height_max = 6;</code>
     * @return Whether the lidarClusterPointsHeightMax field is set.
     */
    boolean hasLidarClusterPointsHeightMax();
    /**
     * <pre>
     *  簇点云的高度属性
     * </pre>
     *
     * <code>optional float lidar_cluster_points_height_max = 6;</code>
     * @return The lidarClusterPointsHeightMax.
     */
    float getLidarClusterPointsHeightMax();

    /**
     * <code>optional float lidar_cluster_points_height_min = 7;</code>
     * @return Whether the lidarClusterPointsHeightMin field is set.
     */
    boolean hasLidarClusterPointsHeightMin();
    /**
     * <code>optional float lidar_cluster_points_height_min = 7;</code>
     * @return The lidarClusterPointsHeightMin.
     */
    float getLidarClusterPointsHeightMin();

    /**
     * <code>optional float lidar_cluster_points_height_ground = 8;</code>
     * @return Whether the lidarClusterPointsHeightGround field is set.
     */
    boolean hasLidarClusterPointsHeightGround();
    /**
     * <code>optional float lidar_cluster_points_height_ground = 8;</code>
     * @return The lidarClusterPointsHeightGround.
     */
    float getLidarClusterPointsHeightGround();

    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    java.util.List<LidarPoint2D> 
        getLidarClusterPolygonList();
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    LidarPoint2D getLidarClusterPolygon(int index);
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    int getLidarClusterPolygonCount();

    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    java.util.List<LidarPoint2D> 
        getLidarClusterVoxelList();
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    LidarPoint2D getLidarClusterVoxel(int index);
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    int getLidarClusterVoxelCount();

    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @return A list containing the lidarClusterVoxelObjMask.
     */
    java.util.List<Integer> getLidarClusterVoxelObjMaskList();
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @return The count of lidarClusterVoxelObjMask.
     */
    int getLidarClusterVoxelObjMaskCount();
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @param index The index of the element to return.
     * @return The lidarClusterVoxelObjMask at the given index.
     */
    int getLidarClusterVoxelObjMask(int index);

    /**
     * <pre>
     * BBox
     * </pre>
     *
     * <code>optional float lidar_cluster_center_x = 12;</code>
     * @return Whether the lidarClusterCenterX field is set.
     */
    boolean hasLidarClusterCenterX();
    /**
     * <pre>
     * BBox
     * </pre>
     *
     * <code>optional float lidar_cluster_center_x = 12;</code>
     * @return The lidarClusterCenterX.
     */
    float getLidarClusterCenterX();

    /**
     * <code>optional float lidar_cluster_center_y = 13;</code>
     * @return Whether the lidarClusterCenterY field is set.
     */
    boolean hasLidarClusterCenterY();
    /**
     * <code>optional float lidar_cluster_center_y = 13;</code>
     * @return The lidarClusterCenterY.
     */
    float getLidarClusterCenterY();

    /**
     * <code>optional float lidar_cluster_center_z = 14;</code>
     * @return Whether the lidarClusterCenterZ field is set.
     */
    boolean hasLidarClusterCenterZ();
    /**
     * <code>optional float lidar_cluster_center_z = 14;</code>
     * @return The lidarClusterCenterZ.
     */
    float getLidarClusterCenterZ();

    /**
     * <code>optional float lidar_cluster_width = 15;</code>
     * @return Whether the lidarClusterWidth field is set.
     */
    boolean hasLidarClusterWidth();
    /**
     * <code>optional float lidar_cluster_width = 15;</code>
     * @return The lidarClusterWidth.
     */
    float getLidarClusterWidth();

    /**
     * <code>optional float lidar_cluster_height = 16;</code>
     * @return Whether the lidarClusterHeight field is set.
     */
    boolean hasLidarClusterHeight();
    /**
     * <code>optional float lidar_cluster_height = 16;</code>
     * @return The lidarClusterHeight.
     */
    float getLidarClusterHeight();

    /**
     * <code>optional float lidar_cluster_length = 17;</code>
     * @return Whether the lidarClusterLength field is set.
     */
    boolean hasLidarClusterLength();
    /**
     * <code>optional float lidar_cluster_length = 17;</code>
     * @return The lidarClusterLength.
     */
    float getLidarClusterLength();

    /**
     * <code>optional bool is_background = 18;</code>
     * @return Whether the isBackground field is set.
     */
    boolean hasIsBackground();
    /**
     * <code>optional bool is_background = 18;</code>
     * @return The isBackground.
     */
    boolean getIsBackground();

    /**
     * <code>optional bool is_hanging = 19;</code>
     * @return Whether the isHanging field is set.
     */
    boolean hasIsHanging();
    /**
     * <code>optional bool is_hanging = 19;</code>
     * @return The isHanging.
     */
    boolean getIsHanging();

    /**
     * <code>optional bool is_continuous = 20;</code>
     * @return Whether the isContinuous field is set.
     */
    boolean hasIsContinuous();
    /**
     * <code>optional bool is_continuous = 20;</code>
     * @return The isContinuous.
     */
    boolean getIsContinuous();

    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @return A list containing the lidarClusterSemanticScore.
     */
    java.util.List<Float> getLidarClusterSemanticScoreList();
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @return The count of lidarClusterSemanticScore.
     */
    int getLidarClusterSemanticScoreCount();
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @param index The index of the element to return.
     * @return The lidarClusterSemanticScore at the given index.
     */
    float getLidarClusterSemanticScore(int index);

    /**
     * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
     * @return Whether the lidarClusterMeanTimestamp field is set.
     */
    boolean hasLidarClusterMeanTimestamp();
    /**
     * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
     * @return The lidarClusterMeanTimestamp.
     */
    long getLidarClusterMeanTimestamp();

    /**
     * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
     * @return Whether the lidarClusterMbrYaw field is set.
     */
    boolean hasLidarClusterMbrYaw();
    /**
     * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
     * @return The lidarClusterMbrYaw.
     */
    float getLidarClusterMbrYaw();

    /**
     * <code>optional float lidar_cluster_second_return_ration = 24;</code>
     * @return Whether the lidarClusterSecondReturnRation field is set.
     */
    boolean hasLidarClusterSecondReturnRation();
    /**
     * <code>optional float lidar_cluster_second_return_ration = 24;</code>
     * @return The lidarClusterSecondReturnRation.
     */
    float getLidarClusterSecondReturnRation();

    /**
     * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
     * @return Whether the lidarClusterHighReflectionRation field is set.
     */
    boolean hasLidarClusterHighReflectionRation();
    /**
     * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
     * @return The lidarClusterHighReflectionRation.
     */
    float getLidarClusterHighReflectionRation();
  }
  /**
   *
   * Protobuf type {@code nio.ad.messages.LidarClusterObject}
   */
  public  static final class LidarClusterObject extends
          com.google.protobuf.GeneratedMessageLite<
                  LidarClusterObject, LidarClusterObject.Builder> implements
          LidarClusterObjectOrBuilder {
    private LidarClusterObject() {
      lidarClusterPolygon_ = emptyProtobufList();
      lidarClusterVoxel_ = emptyProtobufList();
      lidarClusterVoxelObjMask_ = emptyIntList();
      lidarClusterSemanticScore_ = emptyFloatList();
    }
    /**
     * Protobuf enum {@code nio.ad.messages.LidarClusterObject.LCOMotionStatus}
     */
    public enum LCOMotionStatus
            implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>LCO_MOTION_STATUS_UNKNOWN = 0;</code>
       */
      LCO_MOTION_STATUS_UNKNOWN(0),
      /**
       * <code>LCO_MOTION_STATUS_STATIC = 1;</code>
       */
      LCO_MOTION_STATUS_STATIC(1),
      /**
       * <code>LCO_MOTION_STATUS_STOPPED = 2;</code>
       */
      LCO_MOTION_STATUS_STOPPED(2),
      /**
       * <code>LCO_MOTION_STATUS_MOVING_SLOWLY = 3;</code>
       */
      LCO_MOTION_STATUS_MOVING_SLOWLY(3),
      /**
       * <code>LCO_MOTION_STATUS_MOVING = 4;</code>
       */
      LCO_MOTION_STATUS_MOVING(4);

      /**
       * <code>LCO_MOTION_STATUS_UNKNOWN = 0;</code>
       */
      public static final int LCO_MOTION_STATUS_UNKNOWN_VALUE = 0;
      /**
       * <code>LCO_MOTION_STATUS_STATIC = 1;</code>
       */
      public static final int LCO_MOTION_STATUS_STATIC_VALUE = 1;
      /**
       * <code>LCO_MOTION_STATUS_STOPPED = 2;</code>
       */
      public static final int LCO_MOTION_STATUS_STOPPED_VALUE = 2;
      /**
       * <code>LCO_MOTION_STATUS_MOVING_SLOWLY = 3;</code>
       */
      public static final int LCO_MOTION_STATUS_MOVING_SLOWLY_VALUE = 3;
      /**
       * <code>LCO_MOTION_STATUS_MOVING = 4;</code>
       */
      public static final int LCO_MOTION_STATUS_MOVING_VALUE = 4;


      public final int getNumber() { return value; }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static LCOMotionStatus valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static LCOMotionStatus forNumber(int value) {
        switch (value) {
          case 0: return LCO_MOTION_STATUS_UNKNOWN;
          case 1: return LCO_MOTION_STATUS_STATIC;
          case 2: return LCO_MOTION_STATUS_STOPPED;
          case 3: return LCO_MOTION_STATUS_MOVING_SLOWLY;
          case 4: return LCO_MOTION_STATUS_MOVING;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<LCOMotionStatus>
      internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          LCOMotionStatus> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<LCOMotionStatus>() {
              public LCOMotionStatus findValueByNumber(int number) {
                return LCOMotionStatus.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return LCOMotionStatusVerifier.INSTANCE;
      }

      public static final class LCOMotionStatusVerifier implements 
               com.google.protobuf.Internal.EnumVerifier { 
                  static final com.google.protobuf.Internal.EnumVerifier INSTANCE =
                          new LCOMotionStatusVerifier();
                  private LCOMotionStatusVerifier() {
                  }
                  @java.lang.Override
                  public boolean isInRange(int number) {
                    return LCOMotionStatus.forNumber(number) != null;
                  }
                };

      private final int value;

      private LCOMotionStatus(int value) {
        this.value = value;
      }

    }

    private int bitField0_;
    public static final int LIDAR_CLUSTER_CLASS_FIELD_NUMBER = 1;
    private int lidarClusterClass_;
    /**
     * <pre>
     *  类别,置信度
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
     * @return Whether the lidarClusterClass field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterClass() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     *  类别,置信度
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
     * @return The lidarClusterClass.
     */
    @java.lang.Override
    public LidarSemanticClass getLidarClusterClass() {
      LidarSemanticClass result = LidarSemanticClass.forNumber(lidarClusterClass_);
      return result == null ? LidarSemanticClass.LSC_VEHICLE : result;
    }
    /**
     * <pre>
     *  类别,置信度
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
     * @param value The lidarClusterClass to set.
     */
    private void setLidarClusterClass(LidarSemanticClass value) {
      lidarClusterClass_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    /**
     * <pre>
     *  类别,置信度
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
     */
    private void clearLidarClusterClass() {
      bitField0_ = (bitField0_ & ~0x00000001);
      lidarClusterClass_ = 0;
    }

    public static final int LIDAR_CLUSTER_PROBABILITY_FIELD_NUMBER = 2;
    private float lidarClusterProbability_;
    /**
     * <code>optional float lidar_cluster_probability = 2;</code>
     * @return Whether the lidarClusterProbability field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterProbability() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional float lidar_cluster_probability = 2;</code>
     * @return The lidarClusterProbability.
     */
    @java.lang.Override
    public float getLidarClusterProbability() {
      return lidarClusterProbability_;
    }
    /**
     * <code>optional float lidar_cluster_probability = 2;</code>
     * @param value The lidarClusterProbability to set.
     */
    private void setLidarClusterProbability(float value) {
      bitField0_ |= 0x00000002;
      lidarClusterProbability_ = value;
    }
    /**
     * <code>optional float lidar_cluster_probability = 2;</code>
     */
    private void clearLidarClusterProbability() {
      bitField0_ = (bitField0_ & ~0x00000002);
      lidarClusterProbability_ = 0F;
    }

    public static final int LIDAR_CLUSTER_VELOCITY_FIELD_NUMBER = 3;
    private LidarClusterObject.LCOVelocity lidarClusterVelocity_;
    /**
     * <pre>
     *  速度相关
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
     * @return Whether the lidarClusterVelocity field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterVelocity() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     *  速度相关
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
     * @return The lidarClusterVelocity.
     */
    @java.lang.Override
    public LidarClusterObject.LCOVelocity getLidarClusterVelocity() {
      return lidarClusterVelocity_ == null ? LidarClusterObject.LCOVelocity.getDefaultInstance() : lidarClusterVelocity_;
    }
    /**
     * <pre>
     *  速度相关
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
     */
    private void setLidarClusterVelocity(LidarClusterObject.LCOVelocity value) {
      value.getClass();
  lidarClusterVelocity_ = value;
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     *  速度相关
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeLidarClusterVelocity(LidarClusterObject.LCOVelocity value) {
      value.getClass();
  if (lidarClusterVelocity_ != null &&
        lidarClusterVelocity_ != LidarClusterObject.LCOVelocity.getDefaultInstance()) {
      lidarClusterVelocity_ =
        LidarClusterObject.LCOVelocity.newBuilder(lidarClusterVelocity_).mergeFrom(value).buildPartial();
    } else {
      lidarClusterVelocity_ = value;
    }
      bitField0_ |= 0x00000004;
    }
    /**
     * <pre>
     *  速度相关
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
     */
    private void clearLidarClusterVelocity() {  lidarClusterVelocity_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int LIDAR_CLUSTER_MOTION_STATE_FIELD_NUMBER = 4;
    private int lidarClusterMotionState_;
    /**
     * <pre>
     * 运动状态
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
     * @return Whether the lidarClusterMotionState field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterMotionState() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <pre>
     * 运动状态
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
     * @return The lidarClusterMotionState.
     */
    @java.lang.Override
    public LCOMotionStatus getLidarClusterMotionState() {
      LCOMotionStatus result = LCOMotionStatus.forNumber(lidarClusterMotionState_);
      return result == null ? LCOMotionStatus.LCO_MOTION_STATUS_UNKNOWN : result;
    }
    /**
     * <pre>
     * 运动状态
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
     * @param value The lidarClusterMotionState to set.
     */
    private void setLidarClusterMotionState(LCOMotionStatus value) {
      lidarClusterMotionState_ = value.getNumber();
      bitField0_ |= 0x00000008;
    }
    /**
     * <pre>
     * 运动状态
     * </pre>
     *
     * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
     */
    private void clearLidarClusterMotionState() {
      bitField0_ = (bitField0_ & ~0x00000008);
      lidarClusterMotionState_ = 0;
    }

    public static final int LIDAR_CLUSTER_POINTS_NUM_FIELD_NUMBER = 5;
    private int lidarClusterPointsNum_;
    /**
     * <pre>
     * 种群点个数
     * </pre>
     *
     * <code>optional uint32 lidar_cluster_points_num = 5;</code>
     * @return Whether the lidarClusterPointsNum field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterPointsNum() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <pre>
     * 种群点个数
     * </pre>
     *
     * <code>optional uint32 lidar_cluster_points_num = 5;</code>
     * @return The lidarClusterPointsNum.
     */
    @java.lang.Override
    public int getLidarClusterPointsNum() {
      return lidarClusterPointsNum_;
    }
    /**
     * <pre>
     * 种群点个数
     * </pre>
     *
     * <code>optional uint32 lidar_cluster_points_num = 5;</code>
     * @param value The lidarClusterPointsNum to set.
     */
    private void setLidarClusterPointsNum(int value) {
      bitField0_ |= 0x00000010;
      lidarClusterPointsNum_ = value;
    }
    /**
     * <pre>
     * 种群点个数
     * </pre>
     *
     * <code>optional uint32 lidar_cluster_points_num = 5;</code>
     */
    private void clearLidarClusterPointsNum() {
      bitField0_ = (bitField0_ & ~0x00000010);
      lidarClusterPointsNum_ = 0;
    }

    public static final int LIDAR_CLUSTER_POINTS_HEIGHT_MAX_FIELD_NUMBER = 6;
    private float lidarClusterPointsHeightMax_;
    /**
     * <pre>
     *  簇点云的高度属性
     * </pre>
     *
     * <code>optional float lidar_cluster_points_height_max = 6;</code>
     * @return Whether the lidarClusterPointsHeightMax field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterPointsHeightMax() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     *  簇点云的高度属性
     * </pre>
     *
     * <code>optional float lidar_cluster_points_height_max = 6;</code>
     * @return The lidarClusterPointsHeightMax.
     */
    @java.lang.Override
    public float getLidarClusterPointsHeightMax() {
      return lidarClusterPointsHeightMax_;
    }
    /**
     * <pre>
     *  簇点云的高度属性
     * </pre>
     *
     * <code>optional float lidar_cluster_points_height_max = 6;</code>
     * @param value The lidarClusterPointsHeightMax to set.
     */
    private void setLidarClusterPointsHeightMax(float value) {
      bitField0_ |= 0x00000020;
      lidarClusterPointsHeightMax_ = value;
    }
    /**
     * <pre>
     *  簇点云的高度属性
     * </pre>
     *
     * <code>optional float lidar_cluster_points_height_max = 6;</code>
     */
    private void clearLidarClusterPointsHeightMax() {
      bitField0_ = (bitField0_ & ~0x00000020);
      lidarClusterPointsHeightMax_ = 0F;
    }

    public static final int LIDAR_CLUSTER_POINTS_HEIGHT_MIN_FIELD_NUMBER = 7;
    private float lidarClusterPointsHeightMin_;
    /**
     * <code>optional float lidar_cluster_points_height_min = 7;</code>
     * @return Whether the lidarClusterPointsHeightMin field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterPointsHeightMin() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional float lidar_cluster_points_height_min = 7;</code>
     * @return The lidarClusterPointsHeightMin.
     */
    @java.lang.Override
    public float getLidarClusterPointsHeightMin() {
      return lidarClusterPointsHeightMin_;
    }
    /**
     * <code>optional float lidar_cluster_points_height_min = 7;</code>
     * @param value The lidarClusterPointsHeightMin to set.
     */
    private void setLidarClusterPointsHeightMin(float value) {
      bitField0_ |= 0x00000040;
      lidarClusterPointsHeightMin_ = value;
    }
    /**
     * <code>optional float lidar_cluster_points_height_min = 7;</code>
     */
    private void clearLidarClusterPointsHeightMin() {
      bitField0_ = (bitField0_ & ~0x00000040);
      lidarClusterPointsHeightMin_ = 0F;
    }

    public static final int LIDAR_CLUSTER_POINTS_HEIGHT_GROUND_FIELD_NUMBER = 8;
    private float lidarClusterPointsHeightGround_;
    /**
     * <code>optional float lidar_cluster_points_height_ground = 8;</code>
     * @return Whether the lidarClusterPointsHeightGround field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterPointsHeightGround() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional float lidar_cluster_points_height_ground = 8;</code>
     * @return The lidarClusterPointsHeightGround.
     */
    @java.lang.Override
    public float getLidarClusterPointsHeightGround() {
      return lidarClusterPointsHeightGround_;
    }
    /**
     * <code>optional float lidar_cluster_points_height_ground = 8;</code>
     * @param value The lidarClusterPointsHeightGround to set.
     */
    private void setLidarClusterPointsHeightGround(float value) {
      bitField0_ |= 0x00000080;
      lidarClusterPointsHeightGround_ = value;
    }
    /**
     * <code>optional float lidar_cluster_points_height_ground = 8;</code>
     */
    private void clearLidarClusterPointsHeightGround() {
      bitField0_ = (bitField0_ & ~0x00000080);
      lidarClusterPointsHeightGround_ = 0F;
    }

    public static final int LIDAR_CLUSTER_POLYGON_FIELD_NUMBER = 9;
    private com.google.protobuf.Internal.ProtobufList<LidarPoint2D> lidarClusterPolygon_;
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    @java.lang.Override
    public java.util.List<LidarPoint2D> getLidarClusterPolygonList() {
      return lidarClusterPolygon_;
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    public java.util.List<? extends LidarPoint2DOrBuilder>
        getLidarClusterPolygonOrBuilderList() {
      return lidarClusterPolygon_;
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    @java.lang.Override
    public int getLidarClusterPolygonCount() {
      return lidarClusterPolygon_.size();
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    @java.lang.Override
    public LidarPoint2D getLidarClusterPolygon(int index) {
      return lidarClusterPolygon_.get(index);
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    public LidarPoint2DOrBuilder getLidarClusterPolygonOrBuilder(
        int index) {
      return lidarClusterPolygon_.get(index);
    }
    private void ensureLidarClusterPolygonIsMutable() {
      com.google.protobuf.Internal.ProtobufList<LidarPoint2D> tmp = lidarClusterPolygon_;
      if (!tmp.isModifiable()) {
        lidarClusterPolygon_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    private void setLidarClusterPolygon(
        int index, LidarPoint2D value) {
      value.getClass();
  ensureLidarClusterPolygonIsMutable();
      lidarClusterPolygon_.set(index, value);
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    private void addLidarClusterPolygon(LidarPoint2D value) {
      value.getClass();
  ensureLidarClusterPolygonIsMutable();
      lidarClusterPolygon_.add(value);
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    private void addLidarClusterPolygon(
        int index, LidarPoint2D value) {
      value.getClass();
  ensureLidarClusterPolygonIsMutable();
      lidarClusterPolygon_.add(index, value);
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    private void addAllLidarClusterPolygon(
        Iterable<? extends LidarPoint2D> values) {
      ensureLidarClusterPolygonIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, lidarClusterPolygon_);
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    private void clearLidarClusterPolygon() {
      lidarClusterPolygon_ = emptyProtobufList();
    }
    /**
     * <pre>
     *  障碍物边界
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
     */
    private void removeLidarClusterPolygon(int index) {
      ensureLidarClusterPolygonIsMutable();
      lidarClusterPolygon_.remove(index);
    }

    public static final int LIDAR_CLUSTER_VOXEL_FIELD_NUMBER = 10;
    private com.google.protobuf.Internal.ProtobufList<LidarPoint2D> lidarClusterVoxel_;
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    @java.lang.Override
    public java.util.List<LidarPoint2D> getLidarClusterVoxelList() {
      return lidarClusterVoxel_;
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    public java.util.List<? extends LidarPoint2DOrBuilder>
        getLidarClusterVoxelOrBuilderList() {
      return lidarClusterVoxel_;
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    @java.lang.Override
    public int getLidarClusterVoxelCount() {
      return lidarClusterVoxel_.size();
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    @java.lang.Override
    public LidarPoint2D getLidarClusterVoxel(int index) {
      return lidarClusterVoxel_.get(index);
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    public LidarPoint2DOrBuilder getLidarClusterVoxelOrBuilder(
        int index) {
      return lidarClusterVoxel_.get(index);
    }
    private void ensureLidarClusterVoxelIsMutable() {
      com.google.protobuf.Internal.ProtobufList<LidarPoint2D> tmp = lidarClusterVoxel_;
      if (!tmp.isModifiable()) {
        lidarClusterVoxel_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    private void setLidarClusterVoxel(
        int index, LidarPoint2D value) {
      value.getClass();
  ensureLidarClusterVoxelIsMutable();
      lidarClusterVoxel_.set(index, value);
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    private void addLidarClusterVoxel(LidarPoint2D value) {
      value.getClass();
  ensureLidarClusterVoxelIsMutable();
      lidarClusterVoxel_.add(value);
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    private void addLidarClusterVoxel(
        int index, LidarPoint2D value) {
      value.getClass();
  ensureLidarClusterVoxelIsMutable();
      lidarClusterVoxel_.add(index, value);
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    private void addAllLidarClusterVoxel(
        Iterable<? extends LidarPoint2D> values) {
      ensureLidarClusterVoxelIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, lidarClusterVoxel_);
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    private void clearLidarClusterVoxel() {
      lidarClusterVoxel_ = emptyProtobufList();
    }
    /**
     * <pre>
     *  障碍物体素点
     * </pre>
     *
     * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
     */
    private void removeLidarClusterVoxel(int index) {
      ensureLidarClusterVoxelIsMutable();
      lidarClusterVoxel_.remove(index);
    }

    public static final int LIDAR_CLUSTER_VOXEL_OBJ_MASK_FIELD_NUMBER = 11;
    private com.google.protobuf.Internal.IntList lidarClusterVoxelObjMask_;
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @return A list containing the lidarClusterVoxelObjMask.
     */
    @java.lang.Override
    public java.util.List<Integer>
        getLidarClusterVoxelObjMaskList() {
      return lidarClusterVoxelObjMask_;
    }
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @return The count of lidarClusterVoxelObjMask.
     */
    @java.lang.Override
    public int getLidarClusterVoxelObjMaskCount() {
      return lidarClusterVoxelObjMask_.size();
    }
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @param index The index of the element to return.
     * @return The lidarClusterVoxelObjMask at the given index.
     */
    @java.lang.Override
    public int getLidarClusterVoxelObjMask(int index) {
      return lidarClusterVoxelObjMask_.getInt(index);
    }
    private void ensureLidarClusterVoxelObjMaskIsMutable() {
      com.google.protobuf.Internal.IntList tmp = lidarClusterVoxelObjMask_;
      if (!tmp.isModifiable()) {
        lidarClusterVoxelObjMask_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @param index The index to set the value at.
     * @param value The lidarClusterVoxelObjMask to set.
     */
    private void setLidarClusterVoxelObjMask(
        int index, int value) {
      ensureLidarClusterVoxelObjMaskIsMutable();
      lidarClusterVoxelObjMask_.setInt(index, value);
    }
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @param value The lidarClusterVoxelObjMask to add.
     */
    private void addLidarClusterVoxelObjMask(int value) {
      ensureLidarClusterVoxelObjMaskIsMutable();
      lidarClusterVoxelObjMask_.addInt(value);
    }
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     * @param values The lidarClusterVoxelObjMask to add.
     */
    private void addAllLidarClusterVoxelObjMask(
        Iterable<? extends Integer> values) {
      ensureLidarClusterVoxelObjMaskIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, lidarClusterVoxelObjMask_);
    }
    /**
     * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
     */
    private void clearLidarClusterVoxelObjMask() {
      lidarClusterVoxelObjMask_ = emptyIntList();
    }

    public static final int LIDAR_CLUSTER_CENTER_X_FIELD_NUMBER = 12;
    private float lidarClusterCenterX_;
    /**
     * <pre>
     * BBox
     * </pre>
     *
     * <code>optional float lidar_cluster_center_x = 12;</code>
     * @return Whether the lidarClusterCenterX field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterCenterX() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <pre>
     * BBox
     * </pre>
     *
     * <code>optional float lidar_cluster_center_x = 12;</code>
     * @return The lidarClusterCenterX.
     */
    @java.lang.Override
    public float getLidarClusterCenterX() {
      return lidarClusterCenterX_;
    }
    /**
     * <pre>
     * BBox
     * </pre>
     *
     * <code>optional float lidar_cluster_center_x = 12;</code>
     * @param value The lidarClusterCenterX to set.
     */
    private void setLidarClusterCenterX(float value) {
      bitField0_ |= 0x00000100;
      lidarClusterCenterX_ = value;
    }
    /**
     * <pre>
     * BBox
     * </pre>
     *
     * <code>optional float lidar_cluster_center_x = 12;</code>
     */
    private void clearLidarClusterCenterX() {
      bitField0_ = (bitField0_ & ~0x00000100);
      lidarClusterCenterX_ = 0F;
    }

    public static final int LIDAR_CLUSTER_CENTER_Y_FIELD_NUMBER = 13;
    private float lidarClusterCenterY_;
    /**
     * <code>optional float lidar_cluster_center_y = 13;</code>
     * @return Whether the lidarClusterCenterY field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterCenterY() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional float lidar_cluster_center_y = 13;</code>
     * @return The lidarClusterCenterY.
     */
    @java.lang.Override
    public float getLidarClusterCenterY() {
      return lidarClusterCenterY_;
    }
    /**
     * <code>optional float lidar_cluster_center_y = 13;</code>
     * @param value The lidarClusterCenterY to set.
     */
    private void setLidarClusterCenterY(float value) {
      bitField0_ |= 0x00000200;
      lidarClusterCenterY_ = value;
    }
    /**
     * <code>optional float lidar_cluster_center_y = 13;</code>
     */
    private void clearLidarClusterCenterY() {
      bitField0_ = (bitField0_ & ~0x00000200);
      lidarClusterCenterY_ = 0F;
    }

    public static final int LIDAR_CLUSTER_CENTER_Z_FIELD_NUMBER = 14;
    private float lidarClusterCenterZ_;
    /**
     * <code>optional float lidar_cluster_center_z = 14;</code>
     * @return Whether the lidarClusterCenterZ field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterCenterZ() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional float lidar_cluster_center_z = 14;</code>
     * @return The lidarClusterCenterZ.
     */
    @java.lang.Override
    public float getLidarClusterCenterZ() {
      return lidarClusterCenterZ_;
    }
    /**
     * <code>optional float lidar_cluster_center_z = 14;</code>
     * @param value The lidarClusterCenterZ to set.
     */
    private void setLidarClusterCenterZ(float value) {
      bitField0_ |= 0x00000400;
      lidarClusterCenterZ_ = value;
    }
    /**
     * <code>optional float lidar_cluster_center_z = 14;</code>
     */
    private void clearLidarClusterCenterZ() {
      bitField0_ = (bitField0_ & ~0x00000400);
      lidarClusterCenterZ_ = 0F;
    }

    public static final int LIDAR_CLUSTER_WIDTH_FIELD_NUMBER = 15;
    private float lidarClusterWidth_;
    /**
     * <code>optional float lidar_cluster_width = 15;</code>
     * @return Whether the lidarClusterWidth field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterWidth() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional float lidar_cluster_width = 15;</code>
     * @return The lidarClusterWidth.
     */
    @java.lang.Override
    public float getLidarClusterWidth() {
      return lidarClusterWidth_;
    }
    /**
     * <code>optional float lidar_cluster_width = 15;</code>
     * @param value The lidarClusterWidth to set.
     */
    private void setLidarClusterWidth(float value) {
      bitField0_ |= 0x00000800;
      lidarClusterWidth_ = value;
    }
    /**
     * <code>optional float lidar_cluster_width = 15;</code>
     */
    private void clearLidarClusterWidth() {
      bitField0_ = (bitField0_ & ~0x00000800);
      lidarClusterWidth_ = 0F;
    }

    public static final int LIDAR_CLUSTER_HEIGHT_FIELD_NUMBER = 16;
    private float lidarClusterHeight_;
    /**
     * <code>optional float lidar_cluster_height = 16;</code>
     * @return Whether the lidarClusterHeight field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterHeight() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional float lidar_cluster_height = 16;</code>
     * @return The lidarClusterHeight.
     */
    @java.lang.Override
    public float getLidarClusterHeight() {
      return lidarClusterHeight_;
    }
    /**
     * <code>optional float lidar_cluster_height = 16;</code>
     * @param value The lidarClusterHeight to set.
     */
    private void setLidarClusterHeight(float value) {
      bitField0_ |= 0x00001000;
      lidarClusterHeight_ = value;
    }
    /**
     * <code>optional float lidar_cluster_height = 16;</code>
     */
    private void clearLidarClusterHeight() {
      bitField0_ = (bitField0_ & ~0x00001000);
      lidarClusterHeight_ = 0F;
    }

    public static final int LIDAR_CLUSTER_LENGTH_FIELD_NUMBER = 17;
    private float lidarClusterLength_;
    /**
     * <code>optional float lidar_cluster_length = 17;</code>
     * @return Whether the lidarClusterLength field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterLength() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional float lidar_cluster_length = 17;</code>
     * @return The lidarClusterLength.
     */
    @java.lang.Override
    public float getLidarClusterLength() {
      return lidarClusterLength_;
    }
    /**
     * <code>optional float lidar_cluster_length = 17;</code>
     * @param value The lidarClusterLength to set.
     */
    private void setLidarClusterLength(float value) {
      bitField0_ |= 0x00002000;
      lidarClusterLength_ = value;
    }
    /**
     * <code>optional float lidar_cluster_length = 17;</code>
     */
    private void clearLidarClusterLength() {
      bitField0_ = (bitField0_ & ~0x00002000);
      lidarClusterLength_ = 0F;
    }

    public static final int IS_BACKGROUND_FIELD_NUMBER = 18;
    private boolean isBackground_;
    /**
     * <code>optional bool is_background = 18;</code>
     * @return Whether the isBackground field is set.
     */
    @java.lang.Override
    public boolean hasIsBackground() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional bool is_background = 18;</code>
     * @return The isBackground.
     */
    @java.lang.Override
    public boolean getIsBackground() {
      return isBackground_;
    }
    /**
     * <code>optional bool is_background = 18;</code>
     * @param value The isBackground to set.
     */
    private void setIsBackground(boolean value) {
      bitField0_ |= 0x00004000;
      isBackground_ = value;
    }
    /**
     * <code>optional bool is_background = 18;</code>
     */
    private void clearIsBackground() {
      bitField0_ = (bitField0_ & ~0x00004000);
      isBackground_ = false;
    }

    public static final int IS_HANGING_FIELD_NUMBER = 19;
    private boolean isHanging_;
    /**
     * <code>optional bool is_hanging = 19;</code>
     * @return Whether the isHanging field is set.
     */
    @java.lang.Override
    public boolean hasIsHanging() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional bool is_hanging = 19;</code>
     * @return The isHanging.
     */
    @java.lang.Override
    public boolean getIsHanging() {
      return isHanging_;
    }
    /**
     * <code>optional bool is_hanging = 19;</code>
     * @param value The isHanging to set.
     */
    private void setIsHanging(boolean value) {
      bitField0_ |= 0x00008000;
      isHanging_ = value;
    }
    /**
     * <code>optional bool is_hanging = 19;</code>
     */
    private void clearIsHanging() {
      bitField0_ = (bitField0_ & ~0x00008000);
      isHanging_ = false;
    }

    public static final int IS_CONTINUOUS_FIELD_NUMBER = 20;
    private boolean isContinuous_;
    /**
     * <code>optional bool is_continuous = 20;</code>
     * @return Whether the isContinuous field is set.
     */
    @java.lang.Override
    public boolean hasIsContinuous() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional bool is_continuous = 20;</code>
     * @return The isContinuous.
     */
    @java.lang.Override
    public boolean getIsContinuous() {
      return isContinuous_;
    }
    /**
     * <code>optional bool is_continuous = 20;</code>
     * @param value The isContinuous to set.
     */
    private void setIsContinuous(boolean value) {
      bitField0_ |= 0x00010000;
      isContinuous_ = value;
    }
    /**
     * <code>optional bool is_continuous = 20;</code>
     */
    private void clearIsContinuous() {
      bitField0_ = (bitField0_ & ~0x00010000);
      isContinuous_ = false;
    }

    public static final int LIDAR_CLUSTER_SEMANTIC_SCORE_FIELD_NUMBER = 21;
    private com.google.protobuf.Internal.FloatList lidarClusterSemanticScore_;
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @return A list containing the lidarClusterSemanticScore.
     */
    @java.lang.Override
    public java.util.List<Float>
        getLidarClusterSemanticScoreList() {
      return lidarClusterSemanticScore_;
    }
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @return The count of lidarClusterSemanticScore.
     */
    @java.lang.Override
    public int getLidarClusterSemanticScoreCount() {
      return lidarClusterSemanticScore_.size();
    }
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @param index The index of the element to return.
     * @return The lidarClusterSemanticScore at the given index.
     */
    @java.lang.Override
    public float getLidarClusterSemanticScore(int index) {
      return lidarClusterSemanticScore_.getFloat(index);
    }
    private void ensureLidarClusterSemanticScoreIsMutable() {
      com.google.protobuf.Internal.FloatList tmp = lidarClusterSemanticScore_;
      if (!tmp.isModifiable()) {
        lidarClusterSemanticScore_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @param index The index to set the value at.
     * @param value The lidarClusterSemanticScore to set.
     */
    private void setLidarClusterSemanticScore(
        int index, float value) {
      ensureLidarClusterSemanticScoreIsMutable();
      lidarClusterSemanticScore_.setFloat(index, value);
    }
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @param value The lidarClusterSemanticScore to add.
     */
    private void addLidarClusterSemanticScore(float value) {
      ensureLidarClusterSemanticScoreIsMutable();
      lidarClusterSemanticScore_.addFloat(value);
    }
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     * @param values The lidarClusterSemanticScore to add.
     */
    private void addAllLidarClusterSemanticScore(
        Iterable<? extends Float> values) {
      ensureLidarClusterSemanticScoreIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, lidarClusterSemanticScore_);
    }
    /**
     * <code>repeated float lidar_cluster_semantic_score = 21;</code>
     */
    private void clearLidarClusterSemanticScore() {
      lidarClusterSemanticScore_ = emptyFloatList();
    }

    public static final int LIDAR_CLUSTER_MEAN_TIMESTAMP_FIELD_NUMBER = 22;
    private long lidarClusterMeanTimestamp_;
    /**
     * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
     * @return Whether the lidarClusterMeanTimestamp field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterMeanTimestamp() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
     * @return The lidarClusterMeanTimestamp.
     */
    @java.lang.Override
    public long getLidarClusterMeanTimestamp() {
      return lidarClusterMeanTimestamp_;
    }
    /**
     * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
     * @param value The lidarClusterMeanTimestamp to set.
     */
    private void setLidarClusterMeanTimestamp(long value) {
      bitField0_ |= 0x00020000;
      lidarClusterMeanTimestamp_ = value;
    }
    /**
     * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
     */
    private void clearLidarClusterMeanTimestamp() {
      bitField0_ = (bitField0_ & ~0x00020000);
      lidarClusterMeanTimestamp_ = 0L;
    }

    public static final int LIDAR_CLUSTER_MBR_YAW_FIELD_NUMBER = 23;
    private float lidarClusterMbrYaw_;
    /**
     * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
     * @return Whether the lidarClusterMbrYaw field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterMbrYaw() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
     * @return The lidarClusterMbrYaw.
     */
    @java.lang.Override
    public float getLidarClusterMbrYaw() {
      return lidarClusterMbrYaw_;
    }
    /**
     * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
     * @param value The lidarClusterMbrYaw to set.
     */
    private void setLidarClusterMbrYaw(float value) {
      bitField0_ |= 0x00040000;
      lidarClusterMbrYaw_ = value;
    }
    /**
     * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
     */
    private void clearLidarClusterMbrYaw() {
      bitField0_ = (bitField0_ & ~0x00040000);
      lidarClusterMbrYaw_ = 0F;
    }

    public static final int LIDAR_CLUSTER_SECOND_RETURN_RATION_FIELD_NUMBER = 24;
    private float lidarClusterSecondReturnRation_;
    /**
     * <code>optional float lidar_cluster_second_return_ration = 24;</code>
     * @return Whether the lidarClusterSecondReturnRation field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterSecondReturnRation() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     * <code>optional float lidar_cluster_second_return_ration = 24;</code>
     * @return The lidarClusterSecondReturnRation.
     */
    @java.lang.Override
    public float getLidarClusterSecondReturnRation() {
      return lidarClusterSecondReturnRation_;
    }
    /**
     * <code>optional float lidar_cluster_second_return_ration = 24;</code>
     * @param value The lidarClusterSecondReturnRation to set.
     */
    private void setLidarClusterSecondReturnRation(float value) {
      bitField0_ |= 0x00080000;
      lidarClusterSecondReturnRation_ = value;
    }
    /**
     * <code>optional float lidar_cluster_second_return_ration = 24;</code>
     */
    private void clearLidarClusterSecondReturnRation() {
      bitField0_ = (bitField0_ & ~0x00080000);
      lidarClusterSecondReturnRation_ = 0F;
    }

    public static final int LIDAR_CLUSTER_HIGH_REFLECTION_RATION_FIELD_NUMBER = 25;
    private float lidarClusterHighReflectionRation_;
    /**
     * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
     * @return Whether the lidarClusterHighReflectionRation field is set.
     */
    @java.lang.Override
    public boolean hasLidarClusterHighReflectionRation() {
      return ((bitField0_ & 0x00100000) != 0);
    }
    /**
     * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
     * @return The lidarClusterHighReflectionRation.
     */
    @java.lang.Override
    public float getLidarClusterHighReflectionRation() {
      return lidarClusterHighReflectionRation_;
    }
    /**
     * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
     * @param value The lidarClusterHighReflectionRation to set.
     */
    private void setLidarClusterHighReflectionRation(float value) {
      bitField0_ |= 0x00100000;
      lidarClusterHighReflectionRation_ = value;
    }
    /**
     * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
     */
    private void clearLidarClusterHighReflectionRation() {
      bitField0_ = (bitField0_ & ~0x00100000);
      lidarClusterHighReflectionRation_ = 0F;
    }

    public static LidarClusterObject parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarClusterObject parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarClusterObject parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarClusterObject parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarClusterObject parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarClusterObject parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarClusterObject parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarClusterObject parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarClusterObject parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LidarClusterObject parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarClusterObject parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarClusterObject parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LidarClusterObject prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code nio.ad.messages.LidarClusterObject}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LidarClusterObject, Builder> implements
        LidarClusterObjectOrBuilder {
      // Construct using nio.ad.messages.LidarClusterOutput.LidarClusterObject.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *  类别,置信度
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
       * @return Whether the lidarClusterClass field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterClass() {
        return instance.hasLidarClusterClass();
      }
      /**
       * <pre>
       *  类别,置信度
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
       * @return The lidarClusterClass.
       */
      @java.lang.Override
      public LidarSemanticClass getLidarClusterClass() {
        return instance.getLidarClusterClass();
      }
      /**
       * <pre>
       *  类别,置信度
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
       * @param value The lidarClusterClass to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterClass(LidarSemanticClass value) {
        copyOnWrite();
        instance.setLidarClusterClass(value);
        return this;
      }
      /**
       * <pre>
       *  类别,置信度
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarSemanticClass lidar_cluster_class = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterClass() {
        copyOnWrite();
        instance.clearLidarClusterClass();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_probability = 2;</code>
       * @return Whether the lidarClusterProbability field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterProbability() {
        return instance.hasLidarClusterProbability();
      }
      /**
       * <code>optional float lidar_cluster_probability = 2;</code>
       * @return The lidarClusterProbability.
       */
      @java.lang.Override
      public float getLidarClusterProbability() {
        return instance.getLidarClusterProbability();
      }
      /**
       * <code>optional float lidar_cluster_probability = 2;</code>
       * @param value The lidarClusterProbability to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterProbability(float value) {
        copyOnWrite();
        instance.setLidarClusterProbability(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_probability = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterProbability() {
        copyOnWrite();
        instance.clearLidarClusterProbability();
        return this;
      }


      /**
       * <pre>
       *  速度相关
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
       * @return Whether the lidarClusterVelocity field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterVelocity() {
        return instance.hasLidarClusterVelocity();
      }
      /**
       * <pre>
       *  速度相关
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
       * @return The lidarClusterVelocity.
       */
      @java.lang.Override
      public LidarClusterObject.LCOVelocity getLidarClusterVelocity() {
        return instance.getLidarClusterVelocity();
      }
      /**
       * <pre>
       *  速度相关
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
       */
      public Builder setLidarClusterVelocity(LidarClusterObject.LCOVelocity value) {
        copyOnWrite();
        instance.setLidarClusterVelocity(value);
        return this;
        }
      /**
       * <pre>
       *  速度相关
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
       */
      public Builder setLidarClusterVelocity(
          LidarClusterObject.LCOVelocity.Builder builderForValue) {
        copyOnWrite();
        instance.setLidarClusterVelocity(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  速度相关
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
       */
      public Builder mergeLidarClusterVelocity(LidarClusterObject.LCOVelocity value) {
        copyOnWrite();
        instance.mergeLidarClusterVelocity(value);
        return this;
      }
      /**
       * <pre>
       *  速度相关
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOVelocity lidar_cluster_velocity = 3;</code>
       */
      public Builder clearLidarClusterVelocity() {  copyOnWrite();
        instance.clearLidarClusterVelocity();
        return this;
      }


      /**
       * <pre>
       * 运动状态
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
       * @return Whether the lidarClusterMotionState field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterMotionState() {
        return instance.hasLidarClusterMotionState();
      }
      /**
       * <pre>
       * 运动状态
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
       * @return The lidarClusterMotionState.
       */
      @java.lang.Override
      public LCOMotionStatus getLidarClusterMotionState() {
        return instance.getLidarClusterMotionState();
      }
      /**
       * <pre>
       * 运动状态
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
       * @param value The lidarClusterMotionState to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterMotionState(LCOMotionStatus value) {
        copyOnWrite();
        instance.setLidarClusterMotionState(value);
        return this;
      }
      /**
       * <pre>
       * 运动状态
       * </pre>
       *
       * <code>optional .nio.ad.messages.LidarClusterObject.LCOMotionStatus lidar_cluster_motion_state = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterMotionState() {
        copyOnWrite();
        instance.clearLidarClusterMotionState();
        return this;
      }


      /**
       * <pre>
       * 种群点个数
       * </pre>
       *
       * <code>optional uint32 lidar_cluster_points_num = 5;</code>
       * @return Whether the lidarClusterPointsNum field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterPointsNum() {
        return instance.hasLidarClusterPointsNum();
      }
      /**
       * <pre>
       * 种群点个数
       * </pre>
       *
       * <code>optional uint32 lidar_cluster_points_num = 5;</code>
       * @return The lidarClusterPointsNum.
       */
      @java.lang.Override
      public int getLidarClusterPointsNum() {
        return instance.getLidarClusterPointsNum();
      }
      /**
       * <pre>
       * 种群点个数
       * </pre>
       *
       * <code>optional uint32 lidar_cluster_points_num = 5;</code>
       * @param value The lidarClusterPointsNum to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterPointsNum(int value) {
        copyOnWrite();
        instance.setLidarClusterPointsNum(value);
        return this;
      }
      /**
       * <pre>
       * 种群点个数
       * </pre>
       *
       * <code>optional uint32 lidar_cluster_points_num = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterPointsNum() {
        copyOnWrite();
        instance.clearLidarClusterPointsNum();
        return this;
      }


      /**
       * <pre>
       *  簇点云的高度属性
       * </pre>
       *
       * <code>optional float lidar_cluster_points_height_max = 6;</code>
       * @return Whether the lidarClusterPointsHeightMax field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterPointsHeightMax() {
        return instance.hasLidarClusterPointsHeightMax();
      }
      /**
       * <pre>
       *  簇点云的高度属性
       * </pre>
       *
       * <code>optional float lidar_cluster_points_height_max = 6;</code>
       * @return The lidarClusterPointsHeightMax.
       */
      @java.lang.Override
      public float getLidarClusterPointsHeightMax() {
        return instance.getLidarClusterPointsHeightMax();
      }
      /**
       * <pre>
       *  簇点云的高度属性
       * </pre>
       *
       * <code>optional float lidar_cluster_points_height_max = 6;</code>
       * @param value The lidarClusterPointsHeightMax to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterPointsHeightMax(float value) {
        copyOnWrite();
        instance.setLidarClusterPointsHeightMax(value);
        return this;
      }
      /**
       * <pre>
       *  簇点云的高度属性
       * </pre>
       *
       * <code>optional float lidar_cluster_points_height_max = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterPointsHeightMax() {
        copyOnWrite();
        instance.clearLidarClusterPointsHeightMax();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_points_height_min = 7;</code>
       * @return Whether the lidarClusterPointsHeightMin field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterPointsHeightMin() {
        return instance.hasLidarClusterPointsHeightMin();
      }
      /**
       * <code>optional float lidar_cluster_points_height_min = 7;</code>
       * @return The lidarClusterPointsHeightMin.
       */
      @java.lang.Override
      public float getLidarClusterPointsHeightMin() {
        return instance.getLidarClusterPointsHeightMin();
      }
      /**
       * <code>optional float lidar_cluster_points_height_min = 7;</code>
       * @param value The lidarClusterPointsHeightMin to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterPointsHeightMin(float value) {
        copyOnWrite();
        instance.setLidarClusterPointsHeightMin(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_points_height_min = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterPointsHeightMin() {
        copyOnWrite();
        instance.clearLidarClusterPointsHeightMin();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_points_height_ground = 8;</code>
       * @return Whether the lidarClusterPointsHeightGround field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterPointsHeightGround() {
        return instance.hasLidarClusterPointsHeightGround();
      }
      /**
       * <code>optional float lidar_cluster_points_height_ground = 8;</code>
       * @return The lidarClusterPointsHeightGround.
       */
      @java.lang.Override
      public float getLidarClusterPointsHeightGround() {
        return instance.getLidarClusterPointsHeightGround();
      }
      /**
       * <code>optional float lidar_cluster_points_height_ground = 8;</code>
       * @param value The lidarClusterPointsHeightGround to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterPointsHeightGround(float value) {
        copyOnWrite();
        instance.setLidarClusterPointsHeightGround(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_points_height_ground = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterPointsHeightGround() {
        copyOnWrite();
        instance.clearLidarClusterPointsHeightGround();
        return this;
      }


      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      @java.lang.Override
      public java.util.List<LidarPoint2D> getLidarClusterPolygonList() {
        return java.util.Collections.unmodifiableList(
            instance.getLidarClusterPolygonList());
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      @java.lang.Override
      public int getLidarClusterPolygonCount() {
        return instance.getLidarClusterPolygonCount();
      }/**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      @java.lang.Override
      public LidarPoint2D getLidarClusterPolygon(int index) {
        return instance.getLidarClusterPolygon(index);
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder setLidarClusterPolygon(
          int index, LidarPoint2D value) {
        copyOnWrite();
        instance.setLidarClusterPolygon(index, value);
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder setLidarClusterPolygon(
          int index, LidarPoint2D.Builder builderForValue) {
        copyOnWrite();
        instance.setLidarClusterPolygon(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder addLidarClusterPolygon(LidarPoint2D value) {
        copyOnWrite();
        instance.addLidarClusterPolygon(value);
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder addLidarClusterPolygon(
          int index, LidarPoint2D value) {
        copyOnWrite();
        instance.addLidarClusterPolygon(index, value);
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder addLidarClusterPolygon(
          LidarPoint2D.Builder builderForValue) {
        copyOnWrite();
        instance.addLidarClusterPolygon(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder addLidarClusterPolygon(
          int index, LidarPoint2D.Builder builderForValue) {
        copyOnWrite();
        instance.addLidarClusterPolygon(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder addAllLidarClusterPolygon(
          Iterable<? extends LidarPoint2D> values) {
        copyOnWrite();
        instance.addAllLidarClusterPolygon(values);
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder clearLidarClusterPolygon() {
        copyOnWrite();
        instance.clearLidarClusterPolygon();
        return this;
      }
      /**
       * <pre>
       *  障碍物边界
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_polygon = 9;</code>
       */
      public Builder removeLidarClusterPolygon(int index) {
        copyOnWrite();
        instance.removeLidarClusterPolygon(index);
        return this;
      }


      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      @java.lang.Override
      public java.util.List<LidarPoint2D> getLidarClusterVoxelList() {
        return java.util.Collections.unmodifiableList(
            instance.getLidarClusterVoxelList());
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      @java.lang.Override
      public int getLidarClusterVoxelCount() {
        return instance.getLidarClusterVoxelCount();
      }/**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      @java.lang.Override
      public LidarPoint2D getLidarClusterVoxel(int index) {
        return instance.getLidarClusterVoxel(index);
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder setLidarClusterVoxel(
          int index, LidarPoint2D value) {
        copyOnWrite();
        instance.setLidarClusterVoxel(index, value);
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder setLidarClusterVoxel(
          int index, LidarPoint2D.Builder builderForValue) {
        copyOnWrite();
        instance.setLidarClusterVoxel(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder addLidarClusterVoxel(LidarPoint2D value) {
        copyOnWrite();
        instance.addLidarClusterVoxel(value);
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder addLidarClusterVoxel(
          int index, LidarPoint2D value) {
        copyOnWrite();
        instance.addLidarClusterVoxel(index, value);
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder addLidarClusterVoxel(
          LidarPoint2D.Builder builderForValue) {
        copyOnWrite();
        instance.addLidarClusterVoxel(builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder addLidarClusterVoxel(
          int index, LidarPoint2D.Builder builderForValue) {
        copyOnWrite();
        instance.addLidarClusterVoxel(index,
            builderForValue.build());
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder addAllLidarClusterVoxel(
          Iterable<? extends LidarPoint2D> values) {
        copyOnWrite();
        instance.addAllLidarClusterVoxel(values);
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder clearLidarClusterVoxel() {
        copyOnWrite();
        instance.clearLidarClusterVoxel();
        return this;
      }
      /**
       * <pre>
       *  障碍物体素点
       * </pre>
       *
       * <code>repeated .nio.ad.messages.LidarPoint2D lidar_cluster_voxel = 10;</code>
       */
      public Builder removeLidarClusterVoxel(int index) {
        copyOnWrite();
        instance.removeLidarClusterVoxel(index);
        return this;
      }


      /**
       * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
       * @return A list containing the lidarClusterVoxelObjMask.
       */
      @java.lang.Override
      public java.util.List<Integer>
          getLidarClusterVoxelObjMaskList() {
        return java.util.Collections.unmodifiableList(
            instance.getLidarClusterVoxelObjMaskList());
      }
      /**
       * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
       * @return The count of lidarClusterVoxelObjMask.
       */
      @java.lang.Override
      public int getLidarClusterVoxelObjMaskCount() {
        return instance.getLidarClusterVoxelObjMaskCount();
      }
      /**
       * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
       * @param index The index of the element to return.
       * @return The lidarClusterVoxelObjMask at the given index.
       */
      @java.lang.Override
      public int getLidarClusterVoxelObjMask(int index) {
        return instance.getLidarClusterVoxelObjMask(index);
      }
      /**
       * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
       * @param index The index to set the value at.
       * @param value The lidarClusterVoxelObjMask to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterVoxelObjMask(
          int index, int value) {
        copyOnWrite();
        instance.setLidarClusterVoxelObjMask(index, value);
        return this;
      }
      /**
       * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
       * @param value The lidarClusterVoxelObjMask to add.
       * @return This builder for chaining.
       */
      public Builder addLidarClusterVoxelObjMask(int value) {
        copyOnWrite();
        instance.addLidarClusterVoxelObjMask(value);
        return this;
      }
      /**
       * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
       * @param values The lidarClusterVoxelObjMask to add.
       * @return This builder for chaining.
       */
      public Builder addAllLidarClusterVoxelObjMask(
          Iterable<? extends Integer> values) {
        copyOnWrite();
        instance.addAllLidarClusterVoxelObjMask(values);
        return this;
      }
      /**
       * <code>repeated int32 lidar_cluster_voxel_obj_mask = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterVoxelObjMask() {
        copyOnWrite();
        instance.clearLidarClusterVoxelObjMask();
        return this;
      }


      /**
       * <pre>
       * BBox
       * </pre>
       *
       * <code>optional float lidar_cluster_center_x = 12;</code>
       * @return Whether the lidarClusterCenterX field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterCenterX() {
        return instance.hasLidarClusterCenterX();
      }
      /**
       * <pre>
       * BBox
       * </pre>
       *
       * <code>optional float lidar_cluster_center_x = 12;</code>
       * @return The lidarClusterCenterX.
       */
      @java.lang.Override
      public float getLidarClusterCenterX() {
        return instance.getLidarClusterCenterX();
      }
      /**
       * <pre>
       * BBox
       * </pre>
       *
       * <code>optional float lidar_cluster_center_x = 12;</code>
       * @param value The lidarClusterCenterX to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterCenterX(float value) {
        copyOnWrite();
        instance.setLidarClusterCenterX(value);
        return this;
      }
      /**
       * <pre>
       * BBox
       * </pre>
       *
       * <code>optional float lidar_cluster_center_x = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterCenterX() {
        copyOnWrite();
        instance.clearLidarClusterCenterX();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_center_y = 13;</code>
       * @return Whether the lidarClusterCenterY field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterCenterY() {
        return instance.hasLidarClusterCenterY();
      }
      /**
       * <code>optional float lidar_cluster_center_y = 13;</code>
       * @return The lidarClusterCenterY.
       */
      @java.lang.Override
      public float getLidarClusterCenterY() {
        return instance.getLidarClusterCenterY();
      }
      /**
       * <code>optional float lidar_cluster_center_y = 13;</code>
       * @param value The lidarClusterCenterY to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterCenterY(float value) {
        copyOnWrite();
        instance.setLidarClusterCenterY(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_center_y = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterCenterY() {
        copyOnWrite();
        instance.clearLidarClusterCenterY();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_center_z = 14;</code>
       * @return Whether the lidarClusterCenterZ field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterCenterZ() {
        return instance.hasLidarClusterCenterZ();
      }
      /**
       * <code>optional float lidar_cluster_center_z = 14;</code>
       * @return The lidarClusterCenterZ.
       */
      @java.lang.Override
      public float getLidarClusterCenterZ() {
        return instance.getLidarClusterCenterZ();
      }
      /**
       * <code>optional float lidar_cluster_center_z = 14;</code>
       * @param value The lidarClusterCenterZ to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterCenterZ(float value) {
        copyOnWrite();
        instance.setLidarClusterCenterZ(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_center_z = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterCenterZ() {
        copyOnWrite();
        instance.clearLidarClusterCenterZ();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_width = 15;</code>
       * @return Whether the lidarClusterWidth field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterWidth() {
        return instance.hasLidarClusterWidth();
      }
      /**
       * <code>optional float lidar_cluster_width = 15;</code>
       * @return The lidarClusterWidth.
       */
      @java.lang.Override
      public float getLidarClusterWidth() {
        return instance.getLidarClusterWidth();
      }
      /**
       * <code>optional float lidar_cluster_width = 15;</code>
       * @param value The lidarClusterWidth to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterWidth(float value) {
        copyOnWrite();
        instance.setLidarClusterWidth(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_width = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterWidth() {
        copyOnWrite();
        instance.clearLidarClusterWidth();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_height = 16;</code>
       * @return Whether the lidarClusterHeight field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterHeight() {
        return instance.hasLidarClusterHeight();
      }
      /**
       * <code>optional float lidar_cluster_height = 16;</code>
       * @return The lidarClusterHeight.
       */
      @java.lang.Override
      public float getLidarClusterHeight() {
        return instance.getLidarClusterHeight();
      }
      /**
       * <code>optional float lidar_cluster_height = 16;</code>
       * @param value The lidarClusterHeight to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterHeight(float value) {
        copyOnWrite();
        instance.setLidarClusterHeight(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_height = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterHeight() {
        copyOnWrite();
        instance.clearLidarClusterHeight();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_length = 17;</code>
       * @return Whether the lidarClusterLength field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterLength() {
        return instance.hasLidarClusterLength();
      }
      /**
       * <code>optional float lidar_cluster_length = 17;</code>
       * @return The lidarClusterLength.
       */
      @java.lang.Override
      public float getLidarClusterLength() {
        return instance.getLidarClusterLength();
      }
      /**
       * <code>optional float lidar_cluster_length = 17;</code>
       * @param value The lidarClusterLength to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterLength(float value) {
        copyOnWrite();
        instance.setLidarClusterLength(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_length = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterLength() {
        copyOnWrite();
        instance.clearLidarClusterLength();
        return this;
      }


      /**
       * <code>optional bool is_background = 18;</code>
       * @return Whether the isBackground field is set.
       */
      @java.lang.Override
      public boolean hasIsBackground() {
        return instance.hasIsBackground();
      }
      /**
       * <code>optional bool is_background = 18;</code>
       * @return The isBackground.
       */
      @java.lang.Override
      public boolean getIsBackground() {
        return instance.getIsBackground();
      }
      /**
       * <code>optional bool is_background = 18;</code>
       * @param value The isBackground to set.
       * @return This builder for chaining.
       */
      public Builder setIsBackground(boolean value) {
        copyOnWrite();
        instance.setIsBackground(value);
        return this;
      }
      /**
       * <code>optional bool is_background = 18;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsBackground() {
        copyOnWrite();
        instance.clearIsBackground();
        return this;
      }


      /**
       * <code>optional bool is_hanging = 19;</code>
       * @return Whether the isHanging field is set.
       */
      @java.lang.Override
      public boolean hasIsHanging() {
        return instance.hasIsHanging();
      }
      /**
       * <code>optional bool is_hanging = 19;</code>
       * @return The isHanging.
       */
      @java.lang.Override
      public boolean getIsHanging() {
        return instance.getIsHanging();
      }
      /**
       * <code>optional bool is_hanging = 19;</code>
       * @param value The isHanging to set.
       * @return This builder for chaining.
       */
      public Builder setIsHanging(boolean value) {
        copyOnWrite();
        instance.setIsHanging(value);
        return this;
      }
      /**
       * <code>optional bool is_hanging = 19;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsHanging() {
        copyOnWrite();
        instance.clearIsHanging();
        return this;
      }


      /**
       * <code>optional bool is_continuous = 20;</code>
       * @return Whether the isContinuous field is set.
       */
      @java.lang.Override
      public boolean hasIsContinuous() {
        return instance.hasIsContinuous();
      }
      /**
       * <code>optional bool is_continuous = 20;</code>
       * @return The isContinuous.
       */
      @java.lang.Override
      public boolean getIsContinuous() {
        return instance.getIsContinuous();
      }
      /**
       * <code>optional bool is_continuous = 20;</code>
       * @param value The isContinuous to set.
       * @return This builder for chaining.
       */
      public Builder setIsContinuous(boolean value) {
        copyOnWrite();
        instance.setIsContinuous(value);
        return this;
      }
      /**
       * <code>optional bool is_continuous = 20;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsContinuous() {
        copyOnWrite();
        instance.clearIsContinuous();
        return this;
      }


      /**
       * <code>repeated float lidar_cluster_semantic_score = 21;</code>
       * @return A list containing the lidarClusterSemanticScore.
       */
      @java.lang.Override
      public java.util.List<Float>
          getLidarClusterSemanticScoreList() {
        return java.util.Collections.unmodifiableList(
            instance.getLidarClusterSemanticScoreList());
      }
      /**
       * <code>repeated float lidar_cluster_semantic_score = 21;</code>
       * @return The count of lidarClusterSemanticScore.
       */
      @java.lang.Override
      public int getLidarClusterSemanticScoreCount() {
        return instance.getLidarClusterSemanticScoreCount();
      }
      /**
       * <code>repeated float lidar_cluster_semantic_score = 21;</code>
       * @param index The index of the element to return.
       * @return The lidarClusterSemanticScore at the given index.
       */
      @java.lang.Override
      public float getLidarClusterSemanticScore(int index) {
        return instance.getLidarClusterSemanticScore(index);
      }
      /**
       * <code>repeated float lidar_cluster_semantic_score = 21;</code>
       * @param index The index to set the value at.
       * @param value The lidarClusterSemanticScore to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterSemanticScore(
          int index, float value) {
        copyOnWrite();
        instance.setLidarClusterSemanticScore(index, value);
        return this;
      }
      /**
       * <code>repeated float lidar_cluster_semantic_score = 21;</code>
       * @param value The lidarClusterSemanticScore to add.
       * @return This builder for chaining.
       */
      public Builder addLidarClusterSemanticScore(float value) {
        copyOnWrite();
        instance.addLidarClusterSemanticScore(value);
        return this;
      }
      /**
       * <code>repeated float lidar_cluster_semantic_score = 21;</code>
       * @param values The lidarClusterSemanticScore to add.
       * @return This builder for chaining.
       */
      public Builder addAllLidarClusterSemanticScore(
          Iterable<? extends Float> values) {
        copyOnWrite();
        instance.addAllLidarClusterSemanticScore(values);
        return this;
      }
      /**
       * <code>repeated float lidar_cluster_semantic_score = 21;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterSemanticScore() {
        copyOnWrite();
        instance.clearLidarClusterSemanticScore();
        return this;
      }


      /**
       * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
       * @return Whether the lidarClusterMeanTimestamp field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterMeanTimestamp() {
        return instance.hasLidarClusterMeanTimestamp();
      }
      /**
       * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
       * @return The lidarClusterMeanTimestamp.
       */
      @java.lang.Override
      public long getLidarClusterMeanTimestamp() {
        return instance.getLidarClusterMeanTimestamp();
      }
      /**
       * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
       * @param value The lidarClusterMeanTimestamp to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterMeanTimestamp(long value) {
        copyOnWrite();
        instance.setLidarClusterMeanTimestamp(value);
        return this;
      }
      /**
       * <code>optional uint64 lidar_cluster_mean_timestamp = 22;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterMeanTimestamp() {
        copyOnWrite();
        instance.clearLidarClusterMeanTimestamp();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
       * @return Whether the lidarClusterMbrYaw field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterMbrYaw() {
        return instance.hasLidarClusterMbrYaw();
      }
      /**
       * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
       * @return The lidarClusterMbrYaw.
       */
      @java.lang.Override
      public float getLidarClusterMbrYaw() {
        return instance.getLidarClusterMbrYaw();
      }
      /**
       * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
       * @param value The lidarClusterMbrYaw to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterMbrYaw(float value) {
        copyOnWrite();
        instance.setLidarClusterMbrYaw(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_mbr_yaw = 23;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterMbrYaw() {
        copyOnWrite();
        instance.clearLidarClusterMbrYaw();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_second_return_ration = 24;</code>
       * @return Whether the lidarClusterSecondReturnRation field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterSecondReturnRation() {
        return instance.hasLidarClusterSecondReturnRation();
      }
      /**
       * <code>optional float lidar_cluster_second_return_ration = 24;</code>
       * @return The lidarClusterSecondReturnRation.
       */
      @java.lang.Override
      public float getLidarClusterSecondReturnRation() {
        return instance.getLidarClusterSecondReturnRation();
      }
      /**
       * <code>optional float lidar_cluster_second_return_ration = 24;</code>
       * @param value The lidarClusterSecondReturnRation to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterSecondReturnRation(float value) {
        copyOnWrite();
        instance.setLidarClusterSecondReturnRation(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_second_return_ration = 24;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterSecondReturnRation() {
        copyOnWrite();
        instance.clearLidarClusterSecondReturnRation();
        return this;
      }


      /**
       * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
       * @return Whether the lidarClusterHighReflectionRation field is set.
       */
      @java.lang.Override
      public boolean hasLidarClusterHighReflectionRation() {
        return instance.hasLidarClusterHighReflectionRation();
      }
      /**
       * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
       * @return The lidarClusterHighReflectionRation.
       */
      @java.lang.Override
      public float getLidarClusterHighReflectionRation() {
        return instance.getLidarClusterHighReflectionRation();
      }
      /**
       * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
       * @param value The lidarClusterHighReflectionRation to set.
       * @return This builder for chaining.
       */
      public Builder setLidarClusterHighReflectionRation(float value) {
        copyOnWrite();
        instance.setLidarClusterHighReflectionRation(value);
        return this;
      }
      /**
       * <code>optional float lidar_cluster_high_reflection_ration = 25;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarClusterHighReflectionRation() {
        copyOnWrite();
        instance.clearLidarClusterHighReflectionRation();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LidarClusterObject();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "lidarClusterClass_",
            LidarSemanticClass.internalGetVerifier(),
            "lidarClusterProbability_",
            "lidarClusterVelocity_",
            "lidarClusterMotionState_",
            LCOMotionStatus.internalGetVerifier(),
            "lidarClusterPointsNum_",
            "lidarClusterPointsHeightMax_",
            "lidarClusterPointsHeightMin_",
            "lidarClusterPointsHeightGround_",
            "lidarClusterPolygon_",
            LidarPoint2D.class,
            "lidarClusterVoxel_",
            LidarPoint2D.class,
            "lidarClusterVoxelObjMask_",
            "lidarClusterCenterX_",
            "lidarClusterCenterY_",
            "lidarClusterCenterZ_",
            "lidarClusterWidth_",
            "lidarClusterHeight_",
            "lidarClusterLength_",
            "isBackground_",
            "isHanging_",
            "isContinuous_",
            "lidarClusterSemanticScore_",
            "lidarClusterMeanTimestamp_",
            "lidarClusterMbrYaw_",
            "lidarClusterSecondReturnRation_",
            "lidarClusterHighReflectionRation_",
          };
          String info =
              "\u0001\u0019\u0000\u0001\u0001\u0019\u0019\u0000\u0004\u0000\u0001\u100c\u0000\u0002\u1001" +
              "\u0001\u0003\u1009\u0002\u0004\u100c\u0003\u0005\u100b\u0004\u0006\u1001\u0005\u0007\u1001" +
              "\u0006\b\u1001\u0007\t\u001b\n\u001b\u000b\u0016\f\u1001\b\r\u1001\t\u000e\u1001\n\u000f" +
              "\u1001\u000b\u0010\u1001\f\u0011\u1001\r\u0012\u1007\u000e\u0013\u1007\u000f\u0014\u1007" +
              "\u0010\u0015\u0013\u0016\u1003\u0011\u0017\u1001\u0012\u0018\u1001\u0013\u0019\u1001" +
              "\u0014";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LidarClusterObject> parser = PARSER;
          if (parser == null) {
            synchronized (LidarClusterObject.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LidarClusterObject>(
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


    private static final LidarClusterObject DEFAULT_INSTANCE;
    static {
      LidarClusterObject defaultInstance = new LidarClusterObject();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LidarClusterObject.class, defaultInstance);
    }

    public static LidarClusterObject getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LidarClusterObject> PARSER;

    public static com.google.protobuf.Parser<LidarClusterObject> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     *
     * Protobuf type {@code nio.ad.messages.LidarClusterObject.LCOVelocity}
     */
    public  static final class LCOVelocity extends
            com.google.protobuf.GeneratedMessageLite<
                    LCOVelocity, LCOVelocity.Builder> implements
            LCOVelocityOrBuilder {
      private LCOVelocity() {
      }
      private int bitField0_;
      public static final int LCO_LONG_VELOCITY_FIELD_NUMBER = 1;
      private float lcoLongVelocity_;
      /**
       * <code>optional float lco_long_velocity = 1;</code>
       * @return Whether the lcoLongVelocity field is set.
       */
      @java.lang.Override
      public boolean hasLcoLongVelocity() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional float lco_long_velocity = 1;</code>
       * @return The lcoLongVelocity.
       */
      @java.lang.Override
      public float getLcoLongVelocity() {
        return lcoLongVelocity_;
      }
      /**
       * <code>optional float lco_long_velocity = 1;</code>
       * @param value The lcoLongVelocity to set.
       */
      private void setLcoLongVelocity(float value) {
        bitField0_ |= 0x00000001;
        lcoLongVelocity_ = value;
      }
      /**
       * <code>optional float lco_long_velocity = 1;</code>
       */
      private void clearLcoLongVelocity() {
        bitField0_ = (bitField0_ & ~0x00000001);
        lcoLongVelocity_ = 0F;
      }

      public static final int LCO_LONG_VELOCITY_STD_FIELD_NUMBER = 2;
      private float lcoLongVelocityStd_;
      /**
       * <code>optional float lco_long_velocity_std = 2;</code>
       * @return Whether the lcoLongVelocityStd field is set.
       */
      @java.lang.Override
      public boolean hasLcoLongVelocityStd() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional float lco_long_velocity_std = 2;</code>
       * @return The lcoLongVelocityStd.
       */
      @java.lang.Override
      public float getLcoLongVelocityStd() {
        return lcoLongVelocityStd_;
      }
      /**
       * <code>optional float lco_long_velocity_std = 2;</code>
       * @param value The lcoLongVelocityStd to set.
       */
      private void setLcoLongVelocityStd(float value) {
        bitField0_ |= 0x00000002;
        lcoLongVelocityStd_ = value;
      }
      /**
       * <code>optional float lco_long_velocity_std = 2;</code>
       */
      private void clearLcoLongVelocityStd() {
        bitField0_ = (bitField0_ & ~0x00000002);
        lcoLongVelocityStd_ = 0F;
      }

      public static final int LCO_LAT_VELOCITY_FIELD_NUMBER = 3;
      private float lcoLatVelocity_;
      /**
       * <code>optional float lco_lat_velocity = 3;</code>
       * @return Whether the lcoLatVelocity field is set.
       */
      @java.lang.Override
      public boolean hasLcoLatVelocity() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional float lco_lat_velocity = 3;</code>
       * @return The lcoLatVelocity.
       */
      @java.lang.Override
      public float getLcoLatVelocity() {
        return lcoLatVelocity_;
      }
      /**
       * <code>optional float lco_lat_velocity = 3;</code>
       * @param value The lcoLatVelocity to set.
       */
      private void setLcoLatVelocity(float value) {
        bitField0_ |= 0x00000004;
        lcoLatVelocity_ = value;
      }
      /**
       * <code>optional float lco_lat_velocity = 3;</code>
       */
      private void clearLcoLatVelocity() {
        bitField0_ = (bitField0_ & ~0x00000004);
        lcoLatVelocity_ = 0F;
      }

      public static final int LCO_LAT_VELOCITY_STD_FIELD_NUMBER = 4;
      private float lcoLatVelocityStd_;
      /**
       * <code>optional float lco_lat_velocity_std = 4;</code>
       * @return Whether the lcoLatVelocityStd field is set.
       */
      @java.lang.Override
      public boolean hasLcoLatVelocityStd() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional float lco_lat_velocity_std = 4;</code>
       * @return The lcoLatVelocityStd.
       */
      @java.lang.Override
      public float getLcoLatVelocityStd() {
        return lcoLatVelocityStd_;
      }
      /**
       * <code>optional float lco_lat_velocity_std = 4;</code>
       * @param value The lcoLatVelocityStd to set.
       */
      private void setLcoLatVelocityStd(float value) {
        bitField0_ |= 0x00000008;
        lcoLatVelocityStd_ = value;
      }
      /**
       * <code>optional float lco_lat_velocity_std = 4;</code>
       */
      private void clearLcoLatVelocityStd() {
        bitField0_ = (bitField0_ & ~0x00000008);
        lcoLatVelocityStd_ = 0F;
      }

      public static final int LCO_UP_VELOCITY_FIELD_NUMBER = 5;
      private float lcoUpVelocity_;
      /**
       * <code>optional float lco_up_velocity = 5;</code>
       * @return Whether the lcoUpVelocity field is set.
       */
      @java.lang.Override
      public boolean hasLcoUpVelocity() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional float lco_up_velocity = 5;</code>
       * @return The lcoUpVelocity.
       */
      @java.lang.Override
      public float getLcoUpVelocity() {
        return lcoUpVelocity_;
      }
      /**
       * <code>optional float lco_up_velocity = 5;</code>
       * @param value The lcoUpVelocity to set.
       */
      private void setLcoUpVelocity(float value) {
        bitField0_ |= 0x00000010;
        lcoUpVelocity_ = value;
      }
      /**
       * <code>optional float lco_up_velocity = 5;</code>
       */
      private void clearLcoUpVelocity() {
        bitField0_ = (bitField0_ & ~0x00000010);
        lcoUpVelocity_ = 0F;
      }

      public static final int LCO_UP_VELOCITY_STD_FIELD_NUMBER = 6;
      private float lcoUpVelocityStd_;
      /**
       * <pre>
       * 高度方向速度标准差
       * </pre>
       *
       * <code>optional float lco_up_velocity_std = 6;</code>
       * @return Whether the lcoUpVelocityStd field is set.
       */
      @java.lang.Override
      public boolean hasLcoUpVelocityStd() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <pre>
       * 高度方向速度标准差
       * </pre>
       *
       * <code>optional float lco_up_velocity_std = 6;</code>
       * @return The lcoUpVelocityStd.
       */
      @java.lang.Override
      public float getLcoUpVelocityStd() {
        return lcoUpVelocityStd_;
      }
      /**
       * <pre>
       * 高度方向速度标准差
       * </pre>
       *
       * <code>optional float lco_up_velocity_std = 6;</code>
       * @param value The lcoUpVelocityStd to set.
       */
      private void setLcoUpVelocityStd(float value) {
        bitField0_ |= 0x00000020;
        lcoUpVelocityStd_ = value;
      }
      /**
       * <pre>
       * 高度方向速度标准差
       * </pre>
       *
       * <code>optional float lco_up_velocity_std = 6;</code>
       */
      private void clearLcoUpVelocityStd() {
        bitField0_ = (bitField0_ & ~0x00000020);
        lcoUpVelocityStd_ = 0F;
      }

      public static LCOVelocity parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static LCOVelocity parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static LCOVelocity parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static LCOVelocity parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static LCOVelocity parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static LCOVelocity parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static LCOVelocity parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static LCOVelocity parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static LCOVelocity parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static LCOVelocity parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static LCOVelocity parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static LCOVelocity parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(LCOVelocity prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code nio.ad.messages.LidarClusterObject.LCOVelocity}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            LCOVelocity, Builder> implements
          LCOVelocityOrBuilder {
        // Construct using nio.ad.messages.LidarClusterOutput.LidarClusterObject.LCOVelocity.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional float lco_long_velocity = 1;</code>
         * @return Whether the lcoLongVelocity field is set.
         */
        @java.lang.Override
        public boolean hasLcoLongVelocity() {
          return instance.hasLcoLongVelocity();
        }
        /**
         * <code>optional float lco_long_velocity = 1;</code>
         * @return The lcoLongVelocity.
         */
        @java.lang.Override
        public float getLcoLongVelocity() {
          return instance.getLcoLongVelocity();
        }
        /**
         * <code>optional float lco_long_velocity = 1;</code>
         * @param value The lcoLongVelocity to set.
         * @return This builder for chaining.
         */
        public Builder setLcoLongVelocity(float value) {
          copyOnWrite();
          instance.setLcoLongVelocity(value);
          return this;
        }
        /**
         * <code>optional float lco_long_velocity = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearLcoLongVelocity() {
          copyOnWrite();
          instance.clearLcoLongVelocity();
          return this;
        }


        /**
         * <code>optional float lco_long_velocity_std = 2;</code>
         * @return Whether the lcoLongVelocityStd field is set.
         */
        @java.lang.Override
        public boolean hasLcoLongVelocityStd() {
          return instance.hasLcoLongVelocityStd();
        }
        /**
         * <code>optional float lco_long_velocity_std = 2;</code>
         * @return The lcoLongVelocityStd.
         */
        @java.lang.Override
        public float getLcoLongVelocityStd() {
          return instance.getLcoLongVelocityStd();
        }
        /**
         * <code>optional float lco_long_velocity_std = 2;</code>
         * @param value The lcoLongVelocityStd to set.
         * @return This builder for chaining.
         */
        public Builder setLcoLongVelocityStd(float value) {
          copyOnWrite();
          instance.setLcoLongVelocityStd(value);
          return this;
        }
        /**
         * <code>optional float lco_long_velocity_std = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearLcoLongVelocityStd() {
          copyOnWrite();
          instance.clearLcoLongVelocityStd();
          return this;
        }


        /**
         * <code>optional float lco_lat_velocity = 3;</code>
         * @return Whether the lcoLatVelocity field is set.
         */
        @java.lang.Override
        public boolean hasLcoLatVelocity() {
          return instance.hasLcoLatVelocity();
        }
        /**
         * <code>optional float lco_lat_velocity = 3;</code>
         * @return The lcoLatVelocity.
         */
        @java.lang.Override
        public float getLcoLatVelocity() {
          return instance.getLcoLatVelocity();
        }
        /**
         * <code>optional float lco_lat_velocity = 3;</code>
         * @param value The lcoLatVelocity to set.
         * @return This builder for chaining.
         */
        public Builder setLcoLatVelocity(float value) {
          copyOnWrite();
          instance.setLcoLatVelocity(value);
          return this;
        }
        /**
         * <code>optional float lco_lat_velocity = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearLcoLatVelocity() {
          copyOnWrite();
          instance.clearLcoLatVelocity();
          return this;
        }


        /**
         * <code>optional float lco_lat_velocity_std = 4;</code>
         * @return Whether the lcoLatVelocityStd field is set.
         */
        @java.lang.Override
        public boolean hasLcoLatVelocityStd() {
          return instance.hasLcoLatVelocityStd();
        }
        /**
         * <code>optional float lco_lat_velocity_std = 4;</code>
         * @return The lcoLatVelocityStd.
         */
        @java.lang.Override
        public float getLcoLatVelocityStd() {
          return instance.getLcoLatVelocityStd();
        }
        /**
         * <code>optional float lco_lat_velocity_std = 4;</code>
         * @param value The lcoLatVelocityStd to set.
         * @return This builder for chaining.
         */
        public Builder setLcoLatVelocityStd(float value) {
          copyOnWrite();
          instance.setLcoLatVelocityStd(value);
          return this;
        }
        /**
         * <code>optional float lco_lat_velocity_std = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLcoLatVelocityStd() {
          copyOnWrite();
          instance.clearLcoLatVelocityStd();
          return this;
        }


        /**
         * <code>optional float lco_up_velocity = 5;</code>
         * @return Whether the lcoUpVelocity field is set.
         */
        @java.lang.Override
        public boolean hasLcoUpVelocity() {
          return instance.hasLcoUpVelocity();
        }
        /**
         * <code>optional float lco_up_velocity = 5;</code>
         * @return The lcoUpVelocity.
         */
        @java.lang.Override
        public float getLcoUpVelocity() {
          return instance.getLcoUpVelocity();
        }
        /**
         * <code>optional float lco_up_velocity = 5;</code>
         * @param value The lcoUpVelocity to set.
         * @return This builder for chaining.
         */
        public Builder setLcoUpVelocity(float value) {
          copyOnWrite();
          instance.setLcoUpVelocity(value);
          return this;
        }
        /**
         * <code>optional float lco_up_velocity = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearLcoUpVelocity() {
          copyOnWrite();
          instance.clearLcoUpVelocity();
          return this;
        }


        /**
         * <pre>
         * 高度方向速度标准差
         * </pre>
         *
         * <code>optional float lco_up_velocity_std = 6;</code>
         * @return Whether the lcoUpVelocityStd field is set.
         */
        @java.lang.Override
        public boolean hasLcoUpVelocityStd() {
          return instance.hasLcoUpVelocityStd();
        }
        /**
         * <pre>
         * 高度方向速度标准差
         * </pre>
         *
         * <code>optional float lco_up_velocity_std = 6;</code>
         * @return The lcoUpVelocityStd.
         */
        @java.lang.Override
        public float getLcoUpVelocityStd() {
          return instance.getLcoUpVelocityStd();
        }
        /**
         * <pre>
         * 高度方向速度标准差
         * </pre>
         *
         * <code>optional float lco_up_velocity_std = 6;</code>
         * @param value The lcoUpVelocityStd to set.
         * @return This builder for chaining.
         */
        public Builder setLcoUpVelocityStd(float value) {
          copyOnWrite();
          instance.setLcoUpVelocityStd(value);
          return this;
        }
        /**
         * <pre>
         * 高度方向速度标准差
         * </pre>
         *
         * <code>optional float lco_up_velocity_std = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearLcoUpVelocityStd() {
          copyOnWrite();
          instance.clearLcoUpVelocityStd();
          return this;
        }

      }
      @java.lang.Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new LCOVelocity();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
              "bitField0_",
              "lcoLongVelocity_",
              "lcoLongVelocityStd_",
              "lcoLatVelocity_",
              "lcoLatVelocityStd_",
              "lcoUpVelocity_",
              "lcoUpVelocityStd_",
            };
            String info =
                "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001" +
                "\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<LCOVelocity> parser = PARSER;
            if (parser == null) {
              synchronized (LCOVelocity.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<LCOVelocity>(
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


      private static final LCOVelocity DEFAULT_INSTANCE;
      static {
        LCOVelocity defaultInstance = new LCOVelocity();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          LCOVelocity.class, defaultInstance);
      }

      public static LCOVelocity getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<LCOVelocity> PARSER;

      public static com.google.protobuf.Parser<LCOVelocity> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface LCOVelocityOrBuilder extends
             com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional float lco_long_velocity = 1;</code>
       * @return Whether the lcoLongVelocity field is set.
       */
      boolean hasLcoLongVelocity();
      /**
       * <code>optional float lco_long_velocity = 1;</code>
       * @return The lcoLongVelocity.
       */
      float getLcoLongVelocity();

      /**
       * <code>optional float lco_long_velocity_std = 2;</code>
       * @return Whether the lcoLongVelocityStd field is set.
       */
      boolean hasLcoLongVelocityStd();
      /**
       * <code>optional float lco_long_velocity_std = 2;</code>
       * @return The lcoLongVelocityStd.
       */
      float getLcoLongVelocityStd();

      /**
       * <code>optional float lco_lat_velocity = 3;</code>
       * @return Whether the lcoLatVelocity field is set.
       */
      boolean hasLcoLatVelocity();
      /**
       * <code>optional float lco_lat_velocity = 3;</code>
       * @return The lcoLatVelocity.
       */
      float getLcoLatVelocity();

      /**
       * <code>optional float lco_lat_velocity_std = 4;</code>
       * @return Whether the lcoLatVelocityStd field is set.
       */
      boolean hasLcoLatVelocityStd();
      /**
       * <code>optional float lco_lat_velocity_std = 4;</code>
       * @return The lcoLatVelocityStd.
       */
      float getLcoLatVelocityStd();

      /**
       * <code>optional float lco_up_velocity = 5;</code>
       * @return Whether the lcoUpVelocity field is set.
       */
      boolean hasLcoUpVelocity();
      /**
       * <code>optional float lco_up_velocity = 5;</code>
       * @return The lcoUpVelocity.
       */
      float getLcoUpVelocity();

      /**
       * <pre>
       * 高度方向速度标准差
       * </pre>
       *
       * <code>optional float lco_up_velocity_std = 6;</code>
       * @return Whether the lcoUpVelocityStd field is set.
       */
      boolean hasLcoUpVelocityStd();
      /**
       * <pre>
       * 高度方向速度标准差
       * </pre>
       *
       * <code>optional float lco_up_velocity_std = 6;</code>
       * @return The lcoUpVelocityStd.
       */
      float getLcoUpVelocityStd();
    }
  }

  /**
   *
   * Protobuf type {@code nio.ad.messages.LidarPoint2D}
   */
  public  static final class LidarPoint2D extends
          com.google.protobuf.GeneratedMessageLite<
                  LidarPoint2D, LidarPoint2D.Builder> implements
          LidarPoint2DOrBuilder {
    private LidarPoint2D() {
    }
    private int bitField0_;
    public static final int LIDAR_POINT_2D_X_FIELD_NUMBER = 1;
    private float lidarPoint2DX_;
    /**
     * <pre>
     *  x,y坐标
     * </pre>
     *
     * <code>optional float lidar_point_2d_x = 1;</code>
     * @return Whether the lidarPoint2DX field is set.
     */
    @java.lang.Override
    public boolean hasLidarPoint2DX() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <pre>
     *  x,y坐标
     * </pre>
     *
     * <code>optional float lidar_point_2d_x = 1;</code>
     * @return The lidarPoint2DX.
     */
    @java.lang.Override
    public float getLidarPoint2DX() {
      return lidarPoint2DX_;
    }
    /**
     * <pre>
     *  x,y坐标
     * </pre>
     *
     * <code>optional float lidar_point_2d_x = 1;</code>
     * @param value The lidarPoint2DX to set.
     */
    private void setLidarPoint2DX(float value) {
      bitField0_ |= 0x00000001;
      lidarPoint2DX_ = value;
    }
    /**
     * <pre>
     *  x,y坐标
     * </pre>
     *
     * <code>optional float lidar_point_2d_x = 1;</code>
     */
    private void clearLidarPoint2DX() {
      bitField0_ = (bitField0_ & ~0x00000001);
      lidarPoint2DX_ = 0F;
    }

    public static final int LIDAR_POINT_2D_Y_FIELD_NUMBER = 2;
    private float lidarPoint2DY_;
    /**
     * <code>optional float lidar_point_2d_y = 2;</code>
     * @return Whether the lidarPoint2DY field is set.
     */
    @java.lang.Override
    public boolean hasLidarPoint2DY() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional float lidar_point_2d_y = 2;</code>
     * @return The lidarPoint2DY.
     */
    @java.lang.Override
    public float getLidarPoint2DY() {
      return lidarPoint2DY_;
    }
    /**
     * <code>optional float lidar_point_2d_y = 2;</code>
     * @param value The lidarPoint2DY to set.
     */
    private void setLidarPoint2DY(float value) {
      bitField0_ |= 0x00000002;
      lidarPoint2DY_ = value;
    }
    /**
     * <code>optional float lidar_point_2d_y = 2;</code>
     */
    private void clearLidarPoint2DY() {
      bitField0_ = (bitField0_ & ~0x00000002);
      lidarPoint2DY_ = 0F;
    }

    public static LidarPoint2D parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarPoint2D parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarPoint2D parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarPoint2D parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarPoint2D parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarPoint2D parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarPoint2D parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarPoint2D parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarPoint2D parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LidarPoint2D parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarPoint2D parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarPoint2D parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LidarPoint2D prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code nio.ad.messages.LidarPoint2D}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LidarPoint2D, Builder> implements
        LidarPoint2DOrBuilder {
      // Construct using nio.ad.messages.LidarClusterOutput.LidarPoint2D.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *  x,y坐标
       * </pre>
       *
       * <code>optional float lidar_point_2d_x = 1;</code>
       * @return Whether the lidarPoint2DX field is set.
       */
      @java.lang.Override
      public boolean hasLidarPoint2DX() {
        return instance.hasLidarPoint2DX();
      }
      /**
       * <pre>
       *  x,y坐标
       * </pre>
       *
       * <code>optional float lidar_point_2d_x = 1;</code>
       * @return The lidarPoint2DX.
       */
      @java.lang.Override
      public float getLidarPoint2DX() {
        return instance.getLidarPoint2DX();
      }
      /**
       * <pre>
       *  x,y坐标
       * </pre>
       *
       * <code>optional float lidar_point_2d_x = 1;</code>
       * @param value The lidarPoint2DX to set.
       * @return This builder for chaining.
       */
      public Builder setLidarPoint2DX(float value) {
        copyOnWrite();
        instance.setLidarPoint2DX(value);
        return this;
      }
      /**
       * <pre>
       *  x,y坐标
       * </pre>
       *
       * <code>optional float lidar_point_2d_x = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarPoint2DX() {
        copyOnWrite();
        instance.clearLidarPoint2DX();
        return this;
      }


      /**
       * <code>optional float lidar_point_2d_y = 2;</code>
       * @return Whether the lidarPoint2DY field is set.
       */
      @java.lang.Override
      public boolean hasLidarPoint2DY() {
        return instance.hasLidarPoint2DY();
      }
      /**
       * <code>optional float lidar_point_2d_y = 2;</code>
       * @return The lidarPoint2DY.
       */
      @java.lang.Override
      public float getLidarPoint2DY() {
        return instance.getLidarPoint2DY();
      }
      /**
       * <code>optional float lidar_point_2d_y = 2;</code>
       * @param value The lidarPoint2DY to set.
       * @return This builder for chaining.
       */
      public Builder setLidarPoint2DY(float value) {
        copyOnWrite();
        instance.setLidarPoint2DY(value);
        return this;
      }
      /**
       * <code>optional float lidar_point_2d_y = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearLidarPoint2DY() {
        copyOnWrite();
        instance.clearLidarPoint2DY();
        return this;
      }

    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LidarPoint2D();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
            "bitField0_",
            "lidarPoint2DX_",
            "lidarPoint2DY_",
          };
          String info =
              "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001" +
              "\u0001";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LidarPoint2D> parser = PARSER;
          if (parser == null) {
            synchronized (LidarPoint2D.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LidarPoint2D>(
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


    private static final LidarPoint2D DEFAULT_INSTANCE;
    static {
      LidarPoint2D defaultInstance = new LidarPoint2D();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LidarPoint2D.class, defaultInstance);
    }

    public static LidarPoint2D getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LidarPoint2D> PARSER;

    public static com.google.protobuf.Parser<LidarPoint2D> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LidarPoint2DOrBuilder extends
           com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *  x,y坐标
     * </pre>
     *
     * <code>optional float lidar_point_2d_x = 1;</code>
     * @return Whether the lidarPoint2DX field is set.
     */
    boolean hasLidarPoint2DX();
    /**
     * <pre>
     *  x,y坐标
     * </pre>
     *
     * <code>optional float lidar_point_2d_x = 1;</code>
     * @return The lidarPoint2DX.
     */
    float getLidarPoint2DX();

    /**
     * <code>optional float lidar_point_2d_y = 2;</code>
     * @return Whether the lidarPoint2DY field is set.
     */
    boolean hasLidarPoint2DY();
    /**
     * <code>optional float lidar_point_2d_y = 2;</code>
     * @return The lidarPoint2DY.
     */
    float getLidarPoint2DY();
  }
}
