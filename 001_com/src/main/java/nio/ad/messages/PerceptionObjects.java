package nio.ad.messages;

public  final class PerceptionObjects {
  private PerceptionObjects() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public  static final class ObjectsDetection extends
      com.google.protobuf.GeneratedMessageLite<
          ObjectsDetection, ObjectsDetection.Builder> implements
      ObjectsDetectionOrBuilder {
    private ObjectsDetection() {
      staticobj_ = emptyProtobufList();
      publisherId_ = "";
    }
    private int bitField0_;

    private static final nio.ad.messages.PerceptionObjects.ObjectsDetection DEFAULT_INSTANCE =
        new nio.ad.messages.PerceptionObjects.ObjectsDetection();
    static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          ObjectsDetection.class, DEFAULT_INSTANCE);
    }

    public static nio.ad.messages.PerceptionObjects.ObjectsDetection getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ObjectsDetection> PARSER;

    public static com.google.protobuf.Parser<ObjectsDetection> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <code>optional uint64 timestamp = 1;</code>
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

    public static final int STATICOBJ_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<nio.ad.messages.PerceptionObjects.StaticObjects> staticobj_;
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    @java.lang.Override
    public java.util.List<nio.ad.messages.PerceptionObjects.StaticObjects> getStaticobjList() {
      return staticobj_;
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    public java.util.List<? extends nio.ad.messages.PerceptionObjects.StaticObjectsOrBuilder> 
        getStaticobjOrBuilderList() {
      return staticobj_;
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    @java.lang.Override
    public int getStaticobjCount() {
      return staticobj_.size();
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    @java.lang.Override
    public nio.ad.messages.PerceptionObjects.StaticObjects getStaticobj(int index) {
      return staticobj_.get(index);
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    public nio.ad.messages.PerceptionObjects.StaticObjectsOrBuilder getStaticobjOrBuilder(
        int index) {
      return staticobj_.get(index);
    }
    private void ensureStaticobjIsMutable() {
      com.google.protobuf.Internal.ProtobufList<nio.ad.messages.PerceptionObjects.StaticObjects> tmp = staticobj_;
      if (!tmp.isModifiable()) {
        staticobj_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    private void setStaticobj(
        int index, nio.ad.messages.PerceptionObjects.StaticObjects value) {
      value.getClass();
  ensureStaticobjIsMutable();
      staticobj_.set(index, value);
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    private void addStaticobj(nio.ad.messages.PerceptionObjects.StaticObjects value) {
      value.getClass();
  ensureStaticobjIsMutable();
      staticobj_.add(value);
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    private void addStaticobj(
        int index, nio.ad.messages.PerceptionObjects.StaticObjects value) {
      value.getClass();
  ensureStaticobjIsMutable();
      staticobj_.add(index, value);
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    private void addAllStaticobj(
        java.lang.Iterable<? extends nio.ad.messages.PerceptionObjects.StaticObjects> values) {
      ensureStaticobjIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, staticobj_);
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    private void clearStaticobj() {
      staticobj_ = emptyProtobufList();
    }
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    private void removeStaticobj(int index) {
      ensureStaticobjIsMutable();
      staticobj_.remove(index);
    }

    public static final int DYNAMICOBJ_FIELD_NUMBER = 3;
    private nio.ad.messages.PerceptionObjects.DynamicObjects dynamicobj_;
    /**
     * <code>optional DynamicObjects dynamicobj = 3;</code>
     */
    @java.lang.Override
    public boolean hasDynamicobj() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional DynamicObjects dynamicobj = 3;</code>
     */
    @java.lang.Override
    public nio.ad.messages.PerceptionObjects.DynamicObjects getDynamicobj() {
      return dynamicobj_ == null ? nio.ad.messages.PerceptionObjects.DynamicObjects.getDefaultInstance() : dynamicobj_;
    }
    /**
     * <code>optional DynamicObjects dynamicobj = 3;</code>
     */
    private void setDynamicobj(nio.ad.messages.PerceptionObjects.DynamicObjects value) {
      value.getClass();
      dynamicobj_ = value;
      bitField0_ |= 0x00000002;
      }
    /**
     * <code>optional DynamicObjects dynamicobj = 3;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeDynamicobj(nio.ad.messages.PerceptionObjects.DynamicObjects value) {
      value.getClass();
      if (dynamicobj_ != null &&
          dynamicobj_ != nio.ad.messages.PerceptionObjects.DynamicObjects.getDefaultInstance()) {
        dynamicobj_ =
          nio.ad.messages.PerceptionObjects.DynamicObjects.newBuilder(dynamicobj_).mergeFrom(value).buildPartial();
      } else {
        dynamicobj_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>optional DynamicObjects dynamicobj = 3;</code>
     */
    private void clearDynamicobj() {  dynamicobj_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int SENSOR_ORIGINAL_TS_FIELD_NUMBER = 536870906;
    private nio.ad.messages.SensorTsHeader.SensorTSHeader sensorOriginalTs_;
    /**
     * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    @java.lang.Override
    public boolean hasSensorOriginalTs() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    @java.lang.Override
    public nio.ad.messages.SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
      return sensorOriginalTs_ == null ? nio.ad.messages.SensorTsHeader.SensorTSHeader.getDefaultInstance() : sensorOriginalTs_;
    }
    /**
     * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    private void setSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
      value.getClass();
      sensorOriginalTs_ = value;
      bitField0_ |= 0x00000004;
      }
    /**
     * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
      value.getClass();
      if (sensorOriginalTs_ != null &&
          sensorOriginalTs_ != nio.ad.messages.SensorTsHeader.SensorTSHeader.getDefaultInstance()) {
        sensorOriginalTs_ =
          nio.ad.messages.SensorTsHeader.SensorTSHeader.newBuilder(sensorOriginalTs_).mergeFrom(value).buildPartial();
      } else {
        sensorOriginalTs_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    private void clearSensorOriginalTs() {  sensorOriginalTs_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int PUBLISH_PTP_TS_FIELD_NUMBER = 536870907;
    private long publishPtpTs_;
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    @java.lang.Override
    public boolean hasPublishPtpTs() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    @java.lang.Override
    public long getPublishPtpTs() {
      return publishPtpTs_;
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    private void setPublishPtpTs(long value) {
      bitField0_ |= 0x00000008;
      publishPtpTs_ = value;
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    private void clearPublishPtpTs() {
      bitField0_ = (bitField0_ & ~0x00000008);
      publishPtpTs_ = 0L;
    }

    public static final int PUBLISHER_ID_FIELD_NUMBER = 536870909;
    private java.lang.String publisherId_;
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    @java.lang.Override
    public boolean hasPublisherId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    @java.lang.Override
    public java.lang.String getPublisherId() {
      return publisherId_;
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPublisherIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(publisherId_);
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void setPublisherId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000010;
      publisherId_ = value;
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void clearPublisherId() {
      bitField0_ = (bitField0_ & ~0x00000010);
      publisherId_ = getDefaultInstance().getPublisherId();
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void setPublisherIdBytes(
        com.google.protobuf.ByteString value) {
      publisherId_ = value.toStringUtf8();
      bitField0_ |= 0x00000010;
    }

    public static final int COUNTER_FIELD_NUMBER = 536870910;
    private long counter_;
    /**
     * <code>optional uint64 counter = 536870910;</code>
     */
    @java.lang.Override
    public boolean hasCounter() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     */
    @java.lang.Override
    public long getCounter() {
      return counter_;
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     */
    private void setCounter(long value) {
      bitField0_ |= 0x00000020;
      counter_ = value;
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     */
    private void clearCounter() {
      bitField0_ = (bitField0_ & ~0x00000020);
      counter_ = 0L;
    }

    public static final int PUBLISH_TS_FIELD_NUMBER = 536870911;
    private long publishTs_;
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    @java.lang.Override
    public boolean hasPublishTs() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    @java.lang.Override
    public long getPublishTs() {
      return publishTs_;
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    private void setPublishTs(long value) {
      bitField0_ |= 0x00000040;
      publishTs_ = value;
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    private void clearPublishTs() {
      bitField0_ = (bitField0_ & ~0x00000040);
      publishTs_ = 0L;
    }

    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PerceptionObjects.ObjectsDetection parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.PerceptionObjects.ObjectsDetection prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Builder for {@code ObjectsDetection}.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.PerceptionObjects.ObjectsDetection, Builder> implements
        nio.ad.messages.PerceptionObjects.ObjectsDetectionOrBuilder {
      // Construct using nio.ad.messages.PerceptionObjects.ObjectsDetection.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      /**
       * <code>optional uint64 timestamp = 1;</code>
       */
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      @java.lang.Override
      public java.util.List<nio.ad.messages.PerceptionObjects.StaticObjects> getStaticobjList() {
        return java.util.Collections.unmodifiableList(
            instance.getStaticobjList());
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      @java.lang.Override
      public int getStaticobjCount() {
        return instance.getStaticobjCount();
      }/**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      @java.lang.Override
      public nio.ad.messages.PerceptionObjects.StaticObjects getStaticobj(int index) {
        return instance.getStaticobj(index);
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder setStaticobj(
          int index, nio.ad.messages.PerceptionObjects.StaticObjects value) {
        copyOnWrite();
        instance.setStaticobj(index, value);
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder setStaticobj(
          int index, nio.ad.messages.PerceptionObjects.StaticObjects.Builder builderForValue) {
        copyOnWrite();
        instance.setStaticobj(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder addStaticobj(nio.ad.messages.PerceptionObjects.StaticObjects value) {
        copyOnWrite();
        instance.addStaticobj(value);
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder addStaticobj(
          int index, nio.ad.messages.PerceptionObjects.StaticObjects value) {
        copyOnWrite();
        instance.addStaticobj(index, value);
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder addStaticobj(
          nio.ad.messages.PerceptionObjects.StaticObjects.Builder builderForValue) {
        copyOnWrite();
        instance.addStaticobj(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder addStaticobj(
          int index, nio.ad.messages.PerceptionObjects.StaticObjects.Builder builderForValue) {
        copyOnWrite();
        instance.addStaticobj(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder addAllStaticobj(
          java.lang.Iterable<? extends nio.ad.messages.PerceptionObjects.StaticObjects> values) {
        copyOnWrite();
        instance.addAllStaticobj(values);
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder clearStaticobj() {
        copyOnWrite();
        instance.clearStaticobj();
        return this;
      }
      /**
       * <code>repeated StaticObjects staticobj = 2;</code>
       */
      public Builder removeStaticobj(int index) {
        copyOnWrite();
        instance.removeStaticobj(index);
        return this;
      }

      /**
       * <code>optional DynamicObjects dynamicobj = 3;</code>
       */
      @java.lang.Override
      public boolean hasDynamicobj() {
        return instance.hasDynamicobj();
      }
      /**
       * <code>optional DynamicObjects dynamicobj = 3;</code>
       */
      @java.lang.Override
      public nio.ad.messages.PerceptionObjects.DynamicObjects getDynamicobj() {
        return instance.getDynamicobj();
      }
      /**
       * <code>optional DynamicObjects dynamicobj = 3;</code>
       */
      public Builder setDynamicobj(nio.ad.messages.PerceptionObjects.DynamicObjects value) {
        copyOnWrite();
        instance.setDynamicobj(value);
        return this;
        }
      /**
       * <code>optional DynamicObjects dynamicobj = 3;</code>
       */
      public Builder setDynamicobj(
          nio.ad.messages.PerceptionObjects.DynamicObjects.Builder builderForValue) {
        copyOnWrite();
        instance.setDynamicobj(builderForValue.build());
        return this;
      }
      /**
       * <code>optional DynamicObjects dynamicobj = 3;</code>
       */
      public Builder mergeDynamicobj(nio.ad.messages.PerceptionObjects.DynamicObjects value) {
        copyOnWrite();
        instance.mergeDynamicobj(value);
        return this;
      }
      /**
       * <code>optional DynamicObjects dynamicobj = 3;</code>
       */
      public Builder clearDynamicobj() {  copyOnWrite();
        instance.clearDynamicobj();
        return this;
      }

      /**
       * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      @java.lang.Override
      public boolean hasSensorOriginalTs() {
        return instance.hasSensorOriginalTs();
      }
      /**
       * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      @java.lang.Override
      public nio.ad.messages.SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
        return instance.getSensorOriginalTs();
      }
      /**
       * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder setSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.setSensorOriginalTs(value);
        return this;
        }
      /**
       * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder setSensorOriginalTs(
          nio.ad.messages.SensorTsHeader.SensorTSHeader.Builder builderForValue) {
        copyOnWrite();
        instance.setSensorOriginalTs(builderForValue.build());
        return this;
      }
      /**
       * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder mergeSensorOriginalTs(nio.ad.messages.SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.mergeSensorOriginalTs(value);
        return this;
      }
      /**
       * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
       */
      public Builder clearSensorOriginalTs() {  copyOnWrite();
        instance.clearSensorOriginalTs();
        return this;
      }

      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       */
      @java.lang.Override
      public boolean hasPublishPtpTs() {
        return instance.hasPublishPtpTs();
      }
      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       */
      @java.lang.Override
      public long getPublishPtpTs() {
        return instance.getPublishPtpTs();
      }
      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       */
      public Builder setPublishPtpTs(long value) {
        copyOnWrite();
        instance.setPublishPtpTs(value);
        return this;
      }
      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       */
      public Builder clearPublishPtpTs() {
        copyOnWrite();
        instance.clearPublishPtpTs();
        return this;
      }

      /**
       * <code>optional string publisher_id = 536870909;</code>
       */
      @java.lang.Override
      public boolean hasPublisherId() {
        return instance.hasPublisherId();
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       */
      @java.lang.Override
      public java.lang.String getPublisherId() {
        return instance.getPublisherId();
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPublisherIdBytes() {
        return instance.getPublisherIdBytes();
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       */
      public Builder setPublisherId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPublisherId(value);
        return this;
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       */
      public Builder clearPublisherId() {
        copyOnWrite();
        instance.clearPublisherId();
        return this;
      }
      /**
       * <code>optional string publisher_id = 536870909;</code>
       */
      public Builder setPublisherIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPublisherIdBytes(value);
        return this;
      }

      /**
       * <code>optional uint64 counter = 536870910;</code>
       */
      @java.lang.Override
      public boolean hasCounter() {
        return instance.hasCounter();
      }
      /**
       * <code>optional uint64 counter = 536870910;</code>
       */
      @java.lang.Override
      public long getCounter() {
        return instance.getCounter();
      }
      /**
       * <code>optional uint64 counter = 536870910;</code>
       */
      public Builder setCounter(long value) {
        copyOnWrite();
        instance.setCounter(value);
        return this;
      }
      /**
       * <code>optional uint64 counter = 536870910;</code>
       */
      public Builder clearCounter() {
        copyOnWrite();
        instance.clearCounter();
        return this;
      }

      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       */
      @java.lang.Override
      public boolean hasPublishTs() {
        return instance.hasPublishTs();
      }
      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       */
      @java.lang.Override
      public long getPublishTs() {
        return instance.getPublishTs();
      }
      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       */
      public Builder setPublishTs(long value) {
        copyOnWrite();
        instance.setPublishTs(value);
        return this;
      }
      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       */
      public Builder clearPublishTs() {
        copyOnWrite();
        instance.clearPublishTs();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new nio.ad.messages.PerceptionObjects.ObjectsDetection();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "timestamp_",
              "staticobj_",
              nio.ad.messages.PerceptionObjects.StaticObjects.class,
              "dynamicobj_",
              "sensorOriginalTs_",
              "publishPtpTs_",
              "publisherId_",
              "counter_",
              "publishTs_",
            };
            java.lang.String info =
                "\u0001\b\u0000\u0001\u0001\uffff\uffff\u0007\b\u0000\u0001\u0000\u0001\u1003\u0000" +
                "\u0002\u001b\u0003\u1009\u0001\ufffa\uffff\u0007\u1009\u0002\ufffb\uffff\u0007" +
                "\u1003\u0003\ufffd\uffff\u0007\u1008\u0004\ufffe\uffff\u0007\u1003\u0005\uffff" +
                "\uffff\u0007\u1003\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.PerceptionObjects.ObjectsDetection> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.PerceptionObjects.ObjectsDetection.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ObjectsDetection>(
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
  }
  public interface ObjectsDetectionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    boolean hasTimestamp();
    /**
     * <code>optional uint64 timestamp = 1;</code>
     */
    long getTimestamp();

    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    java.util.List<nio.ad.messages.PerceptionObjects.StaticObjects> 
        getStaticobjList();
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    nio.ad.messages.PerceptionObjects.StaticObjects getStaticobj(int index);
    /**
     * <code>repeated StaticObjects staticobj = 2;</code>
     */
    int getStaticobjCount();

    /**
     * <code>optional DynamicObjects dynamicobj = 3;</code>
     */
    boolean hasDynamicobj();
    /**
     * <code>optional DynamicObjects dynamicobj = 3;</code>
     */
    nio.ad.messages.PerceptionObjects.DynamicObjects getDynamicobj();

    /**
     * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    boolean hasSensorOriginalTs();
    /**
     * <code>optional SensorTSHeader sensor_original_ts = 536870906;</code>
     */
    nio.ad.messages.SensorTsHeader.SensorTSHeader getSensorOriginalTs();

    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    boolean hasPublishPtpTs();
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    long getPublishPtpTs();

    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    boolean hasPublisherId();
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    java.lang.String getPublisherId();
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    com.google.protobuf.ByteString
        getPublisherIdBytes();

    /**
     * <code>optional uint64 counter = 536870910;</code>
     */
    boolean hasCounter();
    /**
     * <code>optional uint64 counter = 536870910;</code>
     */
    long getCounter();

    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    boolean hasPublishTs();
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    long getPublishTs();
  }

}
