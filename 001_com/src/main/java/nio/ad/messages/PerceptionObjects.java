package nio.ad.messages;

import com.google.protobuf.GeneratedMessageLite;
import java.util.Collections;
import java.util.List;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

/**
 * This is an outer holder class for generated perception message types. It is final and only
 * groups nested types.
 */
// PerceptionObjects: the Dimension message, its Builder, and the
// DimensionOrBuilder interface, which expose object size fields.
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

  public interface DynamicObjectsOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * The dynamic objects of one detection frame. Its fields are not read by this app, so the
   * message declares none: every field it carries is kept as an unknown field and written back
   * unchanged.
   */
  public static final class DynamicObjects extends
      com.google.protobuf.GeneratedMessageLite<
          DynamicObjects, DynamicObjects.Builder> implements
      DynamicObjectsOrBuilder {
    private DynamicObjects() {
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DynamicObjects prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DynamicObjects, Builder> implements
        DynamicObjectsOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new DynamicObjects();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = null;
          java.lang.String info = "\u0001\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<DynamicObjects> parser = PARSER;
          if (parser == null) {
            synchronized (DynamicObjects.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<DynamicObjects>(DEFAULT_INSTANCE);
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

    private static final DynamicObjects DEFAULT_INSTANCE;
    static {
      DynamicObjects defaultInstance = new DynamicObjects();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DynamicObjects.class, defaultInstance);
    }

    public static DynamicObjects getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<DynamicObjects> PARSER;

    public static com.google.protobuf.Parser<DynamicObjects> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface StaticObjectsOrBuilder extends
      MessageLiteOrBuilder {
    LidarClusterOutput.LidarClusterObject getLidarClusterObject();
    LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource();
    OBSLaneAssignment getOBSLaneAssignment();
    ObsType getOBSType();
    Source getSource();
    boolean hasLidarClusterObject();
    boolean hasLidarObjectDetectionSource();
    boolean hasOBSAge();
    boolean hasOBSAngLeftLine();
    boolean hasOBSAngRightLine();
    boolean hasOBSDstLeftLine();
    boolean hasOBSDstRightLine();
    boolean hasOBSHeading();
    boolean hasOBSHeadingSTD();
    boolean hasOBSID();
    boolean hasOBSLaneAssignment();
    boolean hasOBSLatDistance();
    boolean hasOBSLatDistanceSTD();
    boolean hasOBSLongDistance();
    boolean hasOBSLongDistanceSTD();
    boolean hasOBSObjectHeight();
    boolean hasOBSObjectHeightSTD();
    boolean hasOBSObjectLength();
    boolean hasOBSObjectLengthSTD();
    boolean hasOBSObjectWidth();
    boolean hasOBSObjectWidthSTD();
    boolean hasOBSType();
    boolean hasOBSTypeProbability();
    boolean hasOBSVerticalDistance();
    boolean hasOBSVerticalDistanceSTD();
    boolean hasObsExistenceProbability();
    boolean hasSource();
    float getOBSAngLeftLine();
    float getOBSAngRightLine();
    float getOBSDstLeftLine();
    float getOBSDstRightLine();
    float getOBSHeading();
    float getOBSHeadingSTD();
    float getOBSLatDistance();
    float getOBSLatDistanceSTD();
    float getOBSLongDistance();
    float getOBSLongDistanceSTD();
    float getOBSObjectHeight();
    float getOBSObjectHeightSTD();
    float getOBSObjectLength();
    float getOBSObjectLengthSTD();
    float getOBSObjectWidth();
    float getOBSObjectWidthSTD();
    float getOBSTypeProbability();
    float getOBSVerticalDistance();
    float getOBSVerticalDistanceSTD();
    float getObsExistenceProbability();
    int getOBSAge();
    int getOBSID();
    java.util.List<java.lang.Integer> getOBSLaneIDList();
    int getOBSLaneIDCount();
    int getOBSLaneID(int index);
  }

  /**
   * Message type built on the protobuf lite runtime; instances are read-only and all changes go
   * through Builder, which edits its own copy and leaves any message already built untouched.
   */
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

    private void clearOBSAge() {
      bitField0_ = (bitField0_ & ~0x00000001);
      oBSAge_ = 0;
    }

    private void clearOBSID() {
      bitField0_ = (bitField0_ & ~0x00000002);
      oBSID_ = 0;
    }

    private void clearOBSType() {
      bitField0_ = (bitField0_ & ~0x00000004);
      oBSType_ = 0;
    }

    private void clearOBSTypeProbability() {
      bitField0_ = (bitField0_ & ~0x00000008);
      oBSTypeProbability_ = 0F;
    }

    private void clearOBSLatDistance() {
      bitField0_ = (bitField0_ & ~0x00000010);
      oBSLatDistance_ = 0F;
    }

    private void clearOBSLatDistanceSTD() {
      bitField0_ = (bitField0_ & ~0x00000020);
      oBSLatDistanceSTD_ = 0F;
    }

    private void clearOBSLongDistance() {
      bitField0_ = (bitField0_ & ~0x00000040);
      oBSLongDistance_ = 0F;
    }

    private void clearOBSLongDistanceSTD() {
      bitField0_ = (bitField0_ & ~0x00000080);
      oBSLongDistanceSTD_ = 0F;
    }

    private void clearOBSObjectLength() {
      bitField0_ = (bitField0_ & ~0x00000100);
      oBSObjectLength_ = 0F;
    }

    private void clearOBSObjectLengthSTD() {
      bitField0_ = (bitField0_ & ~0x00000200);
      oBSObjectLengthSTD_ = 0F;
    }

    private void clearOBSObjectWidth() {
      bitField0_ = (bitField0_ & ~0x00000400);
      oBSObjectWidth_ = 0F;
    }

    private void clearOBSObjectWidthSTD() {
      bitField0_ = (bitField0_ & ~0x00000800);
      oBSObjectWidthSTD_ = 0F;
    }

    private void clearOBSObjectHeight() {
      bitField0_ = (bitField0_ & ~0x00001000);
      oBSObjectHeight_ = 0F;
    }

    private void clearOBSObjectHeightSTD() {
      bitField0_ = (bitField0_ & ~0x00002000);
      oBSObjectHeightSTD_ = 0F;
    }

    private void clearSource() {
      bitField0_ = (bitField0_ & ~0x00004000);
      source_ = 0;
    }

    private void clearLidarClusterObject() {
      bitField0_ = (bitField0_ & ~0x00008000);
      lidarClusterObject_ = null;
    }

    private void mergeLidarClusterObject(LidarClusterOutput.LidarClusterObject value) {
      value.getClass();
      if (lidarClusterObject_ != null &&
          lidarClusterObject_ != LidarClusterOutput.LidarClusterObject.getDefaultInstance()) {
        lidarClusterObject_ =
          LidarClusterOutput.LidarClusterObject.newBuilder(lidarClusterObject_).mergeFrom(value).buildPartial();
      } else {
        lidarClusterObject_ = value;
      }
      bitField0_ |= 0x00008000;
    }

    private void clearLidarObjectDetectionSource() {
      bitField0_ = (bitField0_ & ~0x00010000);
      lidarObjectDetectionSource_ = 0;
    }

    private void clearOBSLaneAssignment() {
      bitField0_ = (bitField0_ & ~0x00020000);
      oBSLaneAssignment_ = 0;
    }

    private void clearOBSHeading() {
      bitField0_ = (bitField0_ & ~0x00040000);
      oBSHeading_ = 0F;
    }

    private void clearOBSHeadingSTD() {
      bitField0_ = (bitField0_ & ~0x00080000);
      oBSHeadingSTD_ = 0F;
    }

    private void clearOBSVerticalDistance() {
      bitField0_ = (bitField0_ & ~0x00100000);
      oBSVerticalDistance_ = 0F;
    }

    private void clearOBSVerticalDistanceSTD() {
      bitField0_ = (bitField0_ & ~0x00200000);
      oBSVerticalDistanceSTD_ = 0F;
    }

    private void clearOBSDstLeftLine() {
      bitField0_ = (bitField0_ & ~0x00400000);
      oBSDstLeftLine_ = 0F;
    }

    private void clearOBSDstRightLine() {
      bitField0_ = (bitField0_ & ~0x00800000);
      oBSDstRightLine_ = 0F;
    }

    private void clearOBSAngLeftLine() {
      bitField0_ = (bitField0_ & ~0x01000000);
      oBSAngLeftLine_ = 0F;
    }

    private void clearOBSAngRightLine() {
      bitField0_ = (bitField0_ & ~0x02000000);
      oBSAngRightLine_ = 0F;
    }

    private void clearObsExistenceProbability() {
      bitField0_ = (bitField0_ & ~0x04000000);
      obsExistenceProbability_ = 0F;
    }

    private void ensureOBSLaneIDIsMutable() {
      com.google.protobuf.Internal.IntList tmp = oBSLaneID_;
      if (!tmp.isModifiable()) {
        oBSLaneID_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
      }
    }
    private void addOBSLaneID(int value) {
      ensureOBSLaneIDIsMutable();
      oBSLaneID_.addInt(value);
    }
    private void addAllOBSLaneID(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureOBSLaneIDIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, oBSLaneID_);
    }
    private void clearOBSLaneID() {
      oBSLaneID_ = emptyIntList();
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
      return DEFAULT_INSTANCE.createBuilder(prototype);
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
    /**
     * Each mutator calls copyOnWrite() before touching instance, so a message handed out by
     * build() is never changed by later calls on this builder; removing that call would let later
     * edits leak into messages already returned.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.PerceptionObjects.StaticObjects, Builder> implements
        StaticObjectsOrBuilder {
      /**
       * The builder starts from the shared default instance; copyOnWrite() replaces it with a
       * private copy before the first edit, so the default itself never changes.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Values are appended after any ids already present, in iteration order; duplicates are
       * kept. Calling this with [3, 3] on a list of [1] gives [1, 3, 3].
       */
      public Builder addAllOBSLaneID(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllOBSLaneID(values);
        return this;
      }

      /**
       * Like the other float setters, this stores the value as given; the builder does not check
       * its range.
       */
      public Builder setObsExistenceProbability(float value) {
        copyOnWrite();
        instance.setObsExistenceProbability(value);
        return this;
      }

      /**
       * Clearing makes hasSource() false, and getSource() then returns the field's default rather
       * than the last value set.
       */
      public Builder clearSource() {
        copyOnWrite();
        instance.clearSource();
        return this;
      }
      public Builder setOBSID(int value) {
        copyOnWrite();
        instance.setOBSID(value);
        return this;
      }

      public Builder addOBSLaneID(int value) {
        copyOnWrite();
        instance.addOBSLaneID(value);
        return this;
      }

      public Builder clearOBSObjectWidth() {
        copyOnWrite();
        instance.clearOBSObjectWidth();
        return this;
      }

      public Builder clearOBSLaneAssignment() {
        copyOnWrite();
        instance.clearOBSLaneAssignment();
        return this;
      }
      public Builder setOBSVerticalDistanceSTD(float value) {
        copyOnWrite();
        instance.setOBSVerticalDistanceSTD(value);
        return this;
      }

      public Builder setLidarClusterObject(LidarClusterOutput.LidarClusterObject value) {
        copyOnWrite();
        instance.setLidarClusterObject(value);
        return this;
      }
      public Builder setOBSAngLeftLine(float value) {
        copyOnWrite();
        instance.setOBSAngLeftLine(value);
        return this;
      }

      public Builder clearOBSLongDistance() {
        copyOnWrite();
        instance.clearOBSLongDistance();
        return this;
      }
      public Builder setOBSTypeProbability(float value) {
        copyOnWrite();
        instance.setOBSTypeProbability(value);
        return this;
      }
      public Builder setOBSObjectLengthSTD(float value) {
        copyOnWrite();
        instance.setOBSObjectLengthSTD(value);
        return this;
      }

      public Builder setSource(Source value) {
        copyOnWrite();
        instance.setSource(value);
        return this;
      }

      /**
       * Getters on the builder read the current working copy, so they show edits made before
       * build() as well.
       */
      @Override
      public OBSLaneAssignment getOBSLaneAssignment() {
        return instance.getOBSLaneAssignment();
      }
      public Builder setOBSLaneAssignment(OBSLaneAssignment value) {
        copyOnWrite();
        instance.setOBSLaneAssignment(value);
        return this;
      }

      /**
       * The nested builder is built at this moment; changes made to builderForValue after this
       * call do not reach this message.
       */
      public Builder setLidarClusterObject(
          LidarClusterOutput.LidarClusterObject.Builder builderForValue) {
        copyOnWrite();
        instance.setLidarClusterObject(builderForValue.build());
        return this;
      }

      /**
       * Scalar clear methods such as this one reset both the value and its presence bit, so the
       * has method returns false afterwards; setting a field to its default value is different,
       * because it still marks the field as present.
       */
      public Builder clearOBSAge() {
        copyOnWrite();
        instance.clearOBSAge();
        return this;
      }

      @Override
      public float getOBSObjectHeightSTD() {
        return instance.getOBSObjectHeightSTD();
      }

      @Override
      public int getOBSID() {
        return instance.getOBSID();
      }
      public Builder clearOBSObjectLength() {
        copyOnWrite();
        instance.clearOBSObjectLength();
        return this;
      }

      public Builder clearOBSDstRightLine() {
        copyOnWrite();
        instance.clearOBSDstRightLine();
        return this;
      }
      /**
       * The has methods tell an explicitly set field apart from one that was never set; the getter
       * alone cannot do this, because an unset float field reads as 0.0.
       */
      @Override
      public boolean hasOBSDstLeftLine() {
        return instance.hasOBSDstLeftLine();
      }

      @Override
      public float getOBSObjectWidthSTD() {
        return instance.getOBSObjectWidthSTD();
      }

      public Builder clearLidarObjectDetectionSource() {
        copyOnWrite();
        instance.clearLidarObjectDetectionSource();
        return this;
      }
      @Override
      public boolean hasOBSLongDistanceSTD() {
        return instance.hasOBSLongDistanceSTD();
      }

      @Override
      public boolean hasOBSLatDistance() {
        return instance.hasOBSLatDistance();
      }

      public Builder setOBSObjectWidthSTD(float value) {
        copyOnWrite();
        instance.setOBSObjectWidthSTD(value);
        return this;
      }

      public Builder clearObsExistenceProbability() {
        copyOnWrite();
        instance.clearObsExistenceProbability();
        return this;
      }
      @Override
      public float getOBSObjectHeight() {
        return instance.getOBSObjectHeight();
      }

      @Override
      public float getOBSObjectLengthSTD() {
        return instance.getOBSObjectLengthSTD();
      }

      public Builder clearOBSDstLeftLine() {
        copyOnWrite();
        instance.clearOBSDstLeftLine();
        return this;
      }
      public Builder setOBSVerticalDistance(float value) {
        copyOnWrite();
        instance.setOBSVerticalDistance(value);
        return this;
      }

      public Builder clearOBSObjectHeightSTD() {
        copyOnWrite();
        instance.clearOBSObjectHeightSTD();
        return this;
      }

      @Override
      public float getOBSHeading() {
        return instance.getOBSHeading();
      }

      @Override
      public float getOBSTypeProbability() {
        return instance.getOBSTypeProbability();
      }

      public Builder setOBSLongDistance(float value) {
        copyOnWrite();
        instance.setOBSLongDistance(value);
        return this;
      }
      @Override
      public float getOBSVerticalDistance() {
        return instance.getOBSVerticalDistance();
      }

      @Override
      public float getOBSAngLeftLine() {
        return instance.getOBSAngLeftLine();
      }

      @Override
      public boolean hasOBSObjectLengthSTD() {
        return instance.hasOBSObjectLengthSTD();
      }

      public Builder setOBSObjectLength(float value) {
        copyOnWrite();
        instance.setOBSObjectLength(value);
        return this;
      }
      public Builder clearOBSAngRightLine() {
        copyOnWrite();
        instance.clearOBSAngRightLine();
        return this;
      }

      @Override
      public Source getSource() {
        return instance.getSource();
      }

      public Builder setOBSHeadingSTD(float value) {
        copyOnWrite();
        instance.setOBSHeadingSTD(value);
        return this;
      }

      @Override
      public float getOBSVerticalDistanceSTD() {
        return instance.getOBSVerticalDistanceSTD();
      }

      public Builder clearOBSHeading() {
        copyOnWrite();
        instance.clearOBSHeading();
        return this;
      }
      public Builder setOBSObjectHeight(float value) {
        copyOnWrite();
        instance.setOBSObjectHeight(value);
        return this;
      }

      @Override
      public LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource() {
        return instance.getLidarObjectDetectionSource();
      }
      @Override
      public boolean hasOBSDstRightLine() {
        return instance.hasOBSDstRightLine();
      }

      public Builder clearOBSLongDistanceSTD() {
        copyOnWrite();
        instance.clearOBSLongDistanceSTD();
        return this;
      }
      @Override
      public boolean hasOBSLaneAssignment() {
        return instance.hasOBSLaneAssignment();
      }

      public Builder setOBSAge(int value) {
        copyOnWrite();
        instance.setOBSAge(value);
        return this;
      }
      public Builder setOBSHeading(float value) {
        copyOnWrite();
        instance.setOBSHeading(value);
        return this;
      }
      @Override
      public boolean hasOBSObjectHeightSTD() {
        return instance.hasOBSObjectHeightSTD();
      }
      @Override
      public boolean hasOBSAngRightLine() {
        return instance.hasOBSAngRightLine();
      }
      @Override
      public boolean hasOBSHeading() {
        return instance.hasOBSHeading();
      }
      @Override
      public boolean hasOBSVerticalDistance() {
        return instance.hasOBSVerticalDistance();
      }

      public Builder setOBSObjectWidth(float value) {
        copyOnWrite();
        instance.setOBSObjectWidth(value);
        return this;
      }

      public Builder clearOBSAngLeftLine() {
        copyOnWrite();
        instance.clearOBSAngLeftLine();
        return this;
      }

      /**
       * Unlike setLidarClusterObject, this merges value into any cluster object already present
       * rather than replacing it, so fields that are set in value overwrite and the others keep
       * their old values.
       */
      public Builder mergeLidarClusterObject(LidarClusterOutput.LidarClusterObject value) {
        copyOnWrite();
        instance.mergeLidarClusterObject(value);
        return this;
      }

      @Override
      public boolean hasOBSVerticalDistanceSTD() {
        return instance.hasOBSVerticalDistanceSTD();
      }

      /**
       * Removes every lane id and leaves an empty list, so getOBSLaneIDCount() returns 0.
       */
      public Builder clearOBSLaneID() {
        copyOnWrite();
        instance.clearOBSLaneID();
        return this;
      }

      public Builder clearOBSVerticalDistance() {
        copyOnWrite();
        instance.clearOBSVerticalDistance();
        return this;
      }

      @Override
      public float getObsExistenceProbability() {
        return instance.getObsExistenceProbability();
      }

      @Override
      public boolean hasOBSTypeProbability() {
        return instance.hasOBSTypeProbability();
      }

      public Builder setOBSDstLeftLine(float value) {
        copyOnWrite();
        instance.setOBSDstLeftLine(value);
        return this;
      }
      @Override
      public int getOBSAge() {
        return instance.getOBSAge();
      }

      @Override
      public float getOBSHeadingSTD() {
        return instance.getOBSHeadingSTD();
      }

      @Override
      public boolean hasOBSAge() {
        return instance.hasOBSAge();
      }

      public Builder setLidarObjectDetectionSource(LidarClusterOutput.LidarObjectDetectionSource value) {
        copyOnWrite();
        instance.setLidarObjectDetectionSource(value);
        return this;
      }
      @Override
      public boolean hasOBSLongDistance() {
        return instance.hasOBSLongDistance();
      }

      public Builder setOBSLatDistance(float value) {
        copyOnWrite();
        instance.setOBSLatDistance(value);
        return this;
      }

      @Override
      public float getOBSLongDistanceSTD() {
        return instance.getOBSLongDistanceSTD();
      }
      public Builder clearOBSType() {
        copyOnWrite();
        instance.clearOBSType();
        return this;
      }

      /**
       * The index must lie in 0 to getOBSLaneIDCount() - 1; reading past the end of the repeated
       * field fails.
       */
      @Override
      public int getOBSLaneID(int index) {
        return instance.getOBSLaneID(index);
      }
      public Builder setOBSLatDistanceSTD(float value) {
        copyOnWrite();
        instance.setOBSLatDistanceSTD(value);
        return this;
      }

      public Builder clearOBSTypeProbability() {
        copyOnWrite();
        instance.clearOBSTypeProbability();
        return this;
      }

      public Builder clearOBSLatDistance() {
        copyOnWrite();
        instance.clearOBSLatDistance();
        return this;
      }

      public Builder setOBSDstRightLine(float value) {
        copyOnWrite();
        instance.setOBSDstRightLine(value);
        return this;
      }

      public Builder clearOBSHeadingSTD() {
        copyOnWrite();
        instance.clearOBSHeadingSTD();
        return this;
      }

      @Override
      public boolean hasOBSObjectWidthSTD() {
        return instance.hasOBSObjectWidthSTD();
      }

      @Override
      public float getOBSObjectLength() {
        return instance.getOBSObjectLength();
      }

      public Builder clearOBSVerticalDistanceSTD() {
        copyOnWrite();
        instance.clearOBSVerticalDistanceSTD();
        return this;
      }
      public Builder clearOBSObjectLengthSTD() {
        copyOnWrite();
        instance.clearOBSObjectLengthSTD();
        return this;
      }

      public Builder clearOBSObjectHeight() {
        copyOnWrite();
        instance.clearOBSObjectHeight();
        return this;
      }

      @Override
      public boolean hasOBSType() {
        return instance.hasOBSType();
      }
      @Override
      public boolean hasOBSObjectWidth() {
        return instance.hasOBSObjectWidth();
      }

      public Builder setOBSLongDistanceSTD(float value) {
        copyOnWrite();
        instance.setOBSLongDistanceSTD(value);
        return this;
      }

      @Override
      public LidarClusterOutput.LidarClusterObject getLidarClusterObject() {
        return instance.getLidarClusterObject();
      }

      @Override
      public float getOBSDstRightLine() {
        return instance.getOBSDstRightLine();
      }

      @Override
      public float getOBSAngRightLine() {
        return instance.getOBSAngRightLine();
      }

      @Override
      public float getOBSLongDistance() {
        return instance.getOBSLongDistance();
      }

      @Override
      public float getOBSDstLeftLine() {
        return instance.getOBSDstLeftLine();
      }
      @Override
      public boolean hasOBSLatDistanceSTD() {
        return instance.hasOBSLatDistanceSTD();
      }

      public Builder setOBSAngRightLine(float value) {
        copyOnWrite();
        instance.setOBSAngRightLine(value);
        return this;
      }

      @Override
      public ObsType getOBSType() {
        return instance.getOBSType();
      }

      public Builder setOBSType(ObsType value) {
        copyOnWrite();
        instance.setOBSType(value);
        return this;
      }

      @Override
      public float getOBSObjectWidth() {
        return instance.getOBSObjectWidth();
      }

      @Override
      public boolean hasOBSAngLeftLine() {
        return instance.hasOBSAngLeftLine();
      }

      /**
       * The index must point at an existing element, from 0 to getOBSLaneIDCount() - 1; this
       * replaces an entry and does not grow the list.
       */
      public Builder setOBSLaneID(int index, int value) {
        copyOnWrite();
        instance.setOBSLaneID(index, value);
        return this;
      }

      public Builder setOBSObjectHeightSTD(float value) {
        copyOnWrite();
        instance.setOBSObjectHeightSTD(value);
        return this;
      }
      @Override
      public float getOBSLatDistance() {
        return instance.getOBSLatDistance();
      }
      public Builder clearOBSObjectWidthSTD() {
        copyOnWrite();
        instance.clearOBSObjectWidthSTD();
        return this;
      }

      @Override
      public boolean hasOBSID() {
        return instance.hasOBSID();
      }

      public Builder clearOBSLatDistanceSTD() {
        copyOnWrite();
        instance.clearOBSLatDistanceSTD();
        return this;
      }
      @Override
      public boolean hasOBSObjectLength() {
        return instance.hasOBSObjectLength();
      }

      @Override
      public boolean hasOBSHeadingSTD() {
        return instance.hasOBSHeadingSTD();
      }

      /**
       * After this call, hasLidarClusterObject() returns false and the getter gives back the
       * default cluster object.
       */
      public Builder clearLidarClusterObject() {
        copyOnWrite();
        instance.clearLidarClusterObject();
        return this;
      }

      public Builder clearOBSID() {
        copyOnWrite();
        instance.clearOBSID();
        return this;
      }

      @Override
      public int getOBSLaneIDCount() {
        return instance.getOBSLaneIDCount();
      }

      /**
       * The list is wrapped read-only so callers cannot change the builder's repeated field except
       * through addOBSLaneID, addAllOBSLaneID, setOBSLaneID and clearOBSLaneID.
       */
      @Override
      public List<Integer> getOBSLaneIDList() {
        return Collections.unmodifiableList(instance.getOBSLaneIDList());
      }

      @Override
      public float getOBSLatDistanceSTD() {
        return instance.getOBSLatDistanceSTD();
      }

      @Override
      public boolean hasLidarClusterObject() {
        return instance.hasLidarClusterObject();
      }

      @Override
      public boolean hasLidarObjectDetectionSource() {
        return instance.hasLidarObjectDetectionSource();
      }

      @Override
      public boolean hasOBSObjectHeight() {
        return instance.hasOBSObjectHeight();
      }

      @Override
      public boolean hasObsExistenceProbability() {
        return instance.hasObsExistenceProbability();
      }

      @Override
      public boolean hasSource() {
        return instance.hasSource();
      }

    }
}
    /**
     * Generated lite message whose optional fields record presence in two int masks: bitField0_
     * holds 32 flags and the rest spill into bitField1_. A field's has-state is its bit, not its
     * value, so a field set to 0 or false still counts as present.
     */
    /**
     * This message type is built on the lite protobuf runtime. It is immutable once built, and
     * changes go through its Builder.
     */
    public static final class DynamicObj extends
            GeneratedMessageLite<DynamicObj, DynamicObj.Builder> implements
            DynamicObjOrBuilder {
        /**
         * Shared prototype used by newBuilder, the parsers and the merge checks below. It must not
         * be mutated, since every default lookup returns this same object.
         */
        private static final DynamicObj DEFAULT_INSTANCE = new DynamicObj();
        /**
         * Presence flags for the first 32 optional fields. Bit 0x80000000 (oBJCutInLatDistanceSTD)
         * is the sign bit, so this int goes negative when that flag is set; test it with masks,
         * never with comparisons.
         */
        private int bitField0_;
        /**
         * Presence flags for the optional fields that did not fit in bitField0_. Each setter ORs
         * in one bit and the matching clear ANDs with its complement. For example, 0x10000 pairs
         * with 0xFFFEFFFF.
         */
        private int bitField1_;
        private boolean hasArticulatedTrailers_;
        private LidarClusterOutput.LidarClusterObject lidarClusterObject_;
        private int lidarObjectDetectionSource_;
        private LidarPredictionOutput.LidarTrajectoryPrediction lidarTrajectoryPrediction_;
        private Acceleration oBJAbsAcc_;
        private Velocity oBJAbsVelocity_;
        private int oBJAgeFrame_;
        private float oBJAgeSecond_;
        private float oBJAngLeftLine_;
        private float oBJAngRightLine_;
        private float oBJAngleRateSTD_;
        private float oBJAngleRate_;
        private float oBJBrakeLightProbability_;
        private int oBJBrakeLight_;
        private int oBJColor_;
        private float oBJCutInAngleSTD_;
        private float oBJCutInAngle_;
        private float oBJCutInLatDistanceSTD_;
        private float oBJCutInLatDistance_;
        private float oBJCutInLongDistanceSTD_;
        private float oBJCutInLongDistance_;
        private Dimension oBJDimension_;
        private Position oBJDistance_;
        private float oBJDstLeftLine_;
        private float oBJDstRightLine_;
        private float oBJExistenceProbability_;
        private int oBJHBStatus_;
        private float oBJHeadingSTD_;
        private float oBJHeading_;
        private boolean oBJIsBlockedLeft_;
        private int oBJIsBlockedParts_;
        private boolean oBJIsBlockedRight_;
        private boolean oBJIsVeryClose_;
        private int oBJLaneAssignment_;
        private float oBJLeftIndicatorProbability_;
        private int oBJLeftIndicator_;
        private int oBJMeasuringStatus_;
        private float oBJMissingAgeSecond_;
        private int oBJMotionCategory_;
        private int oBJMotionStatus_;
        private int oBJObjectClass_;
        private int oBJObjectDoorLeftStatus_;
        private int oBJObjectDoorRightStatus_;
        private int oBJObjectID_;
        private int oBJRelateID_;
        private float oBJRightIndicatorProbability_;
        private int oBJRightIndicator_;
        private int oBJTurnIndicator_;
        private float objClassProbability_;
        private float objMotionConsistentProb_;
        private int source_;
        /**
         * Repeated fields have no presence bit; being set means being non-empty. They start as the
         * shared immutable empty list and are copied before any write.
         */
        private Internal.IntList oBJLaneID_ = GeneratedMessageLite.emptyIntList();
        private Internal.ProtobufList<VehicleBody> vehicleBodies_ = GeneratedMessageLite.emptyProtobufList();

        /**
         * Clears presence bit 0x10000 of bitField1_ (mask 0xFFFEFFFF is its complement) and
         * restores the proto default false.
         */
        private void clearHasArticulatedTrailers() {
            this.bitField1_ &= 0xFFFEFFFF;
            this.hasArticulatedTrailers_ = false;
        }

        /**
         * The reference is dropped and the bit is cleared, so the getter falls back to the default
         * instance instead of returning null.
         */
        private void clearLidarClusterObject() {
            this.lidarClusterObject_ = null;
            this.bitField1_ &= 0xFFFFFFBF;
        }

        private void clearLidarObjectDetectionSource() {
            this.bitField1_ &= 0xFFFFFF7F;
            this.lidarObjectDetectionSource_ = 0;
        }

        private void clearLidarTrajectoryPrediction() {
            this.lidarTrajectoryPrediction_ = null;
            this.bitField1_ &= 0xFFFFFEFF;
        }

        private void clearOBJAbsAcc() {
            this.oBJAbsAcc_ = null;
            this.bitField0_ &= 0xFEFFFFFF;
        }

        private void clearOBJAbsVelocity() {
            this.oBJAbsVelocity_ = null;
            this.bitField0_ &= 0xFF7FFFFF;
        }

        /**
         * Mask 0xFFFFFFFD is ~0x2, the bit set by setOBJAgeFrame. Every clear in this class must
         * use the exact complement of its setter's bit, or it will erase another field's presence.
         */
        private void clearOBJAgeFrame() {
            this.bitField0_ &= 0xFFFFFFFD;
            this.oBJAgeFrame_ = 0;
        }

        /**
         * A float resets to 0.0f, the proto3 default. Without the cleared bit, a stored 0.0f would
         * still read as present.
         */
        private void clearOBJAgeSecond() {
            this.bitField1_ &= 0xFFFFFFEF;
            this.oBJAgeSecond_ = 0.0f;
        }

        private void clearOBJAngLeftLine() {
            this.bitField1_ &= 0xFFFFFDFF;
            this.oBJAngLeftLine_ = 0.0f;
        }

        private void clearOBJAngRightLine() {
            this.bitField1_ &= 0xFFFFFBFF;
            this.oBJAngRightLine_ = 0.0f;
        }

        private void clearOBJAngleRate() {
            this.bitField0_ &= 0xFFFFDFFF;
            this.oBJAngleRate_ = 0.0f;
        }

        private void clearOBJAngleRateSTD() {
            this.bitField0_ &= 0xFFFFBFFF;
            this.oBJAngleRateSTD_ = 0.0f;
        }

        private void clearOBJBrakeLight() {
            this.bitField0_ &= 0xFFFF7FFF;
            this.oBJBrakeLight_ = 0;
        }

        private void clearOBJBrakeLightProbability() {
            this.bitField1_ &= 0xFFFFDFFF;
            this.oBJBrakeLightProbability_ = 0.0f;
        }

        private void clearOBJColor() {
            this.bitField0_ &= 0xFFFFFFF7;
            this.oBJColor_ = 0;
        }

        private void clearOBJCutInAngle() {
            this.bitField1_ &= 0xFFFFFFFB;
            this.oBJCutInAngle_ = 0.0f;
        }

        private void clearOBJCutInAngleSTD() {
            this.bitField1_ &= 0xFFFFFFF7;
            this.oBJCutInAngleSTD_ = 0.0f;
        }

        private void clearOBJCutInLatDistance() {
            this.bitField0_ &= 0xBFFFFFFF;
            this.oBJCutInLatDistance_ = 0.0f;
        }

        private void clearOBJCutInLatDistanceSTD() {
            // Mask 0x7FFFFFFF clears only the top (sign) bit of bitField0_, which is the flag set
            // by setOBJCutInLatDistanceSTD.
            this.bitField0_ &= 0x7FFFFFFF;
            this.oBJCutInLatDistanceSTD_ = 0.0f;
        }

        private void clearOBJCutInLongDistance() {
            this.bitField1_ &= 0xFFFFFFFE;
            this.oBJCutInLongDistance_ = 0.0f;
        }

        private void clearOBJCutInLongDistanceSTD() {
            this.bitField1_ &= 0xFFFFFFFD;
            this.oBJCutInLongDistanceSTD_ = 0.0f;
        }

        private void clearOBJDimension() {
            this.oBJDimension_ = null;
            this.bitField0_ &= 0xFDFFFFFF;
        }

        private void clearOBJDistance() {
            this.oBJDistance_ = null;
            this.bitField0_ &= 0xFFBFFFFF;
        }

        private void clearOBJDstLeftLine() {
            this.bitField0_ &= 0xFFFBFFFF;
            this.oBJDstLeftLine_ = 0.0f;
        }

        private void clearOBJDstRightLine() {
            this.bitField0_ &= 0xFFF7FFFF;
            this.oBJDstRightLine_ = 0.0f;
        }

        private void clearOBJExistenceProbability() {
            this.bitField0_ &= 0xFFFFFFEF;
            this.oBJExistenceProbability_ = 0.0f;
        }

        private void clearOBJHBStatus() {
            this.bitField0_ &= 0xFFFDFFFF;
            this.oBJHBStatus_ = 0;
        }

        private void clearOBJHeading() {
            this.bitField0_ &= 0xFFFFF7FF;
            this.oBJHeading_ = 0.0f;
        }

        private void clearOBJHeadingSTD() {
            this.bitField0_ &= 0xFFFFEFFF;
            this.oBJHeadingSTD_ = 0.0f;
        }

        private void clearOBJIsBlockedLeft() {
            this.bitField0_ &= 0xFFEFFFFF;
            this.oBJIsBlockedLeft_ = false;
        }

        private void clearOBJIsBlockedParts() {
            this.bitField0_ &= 0xFFFFFBFF;
            this.oBJIsBlockedParts_ = 0;
        }

        private void clearOBJIsBlockedRight() {
            this.bitField0_ &= 0xFFDFFFFF;
            this.oBJIsBlockedRight_ = false;
        }

        private void clearOBJIsVeryClose() {
            this.bitField0_ &= 0xFFFFFFDF;
            this.oBJIsVeryClose_ = false;
        }

        private void clearOBJLaneAssignment() {
            this.bitField0_ &= 0xFFFFFFBF;
            this.oBJLaneAssignment_ = 0;
        }

        /**
         * Resets to the shared empty list instead of clearing in place, because the current list
         * may be shared and immutable.
         */
        private void clearOBJLaneID() {
            this.oBJLaneID_ = GeneratedMessageLite.emptyIntList();
        }

        private void clearOBJLeftIndicator() {
            this.bitField1_ &= 0xFFFFF7FF;
            this.oBJLeftIndicator_ = 0;
        }

        private void clearOBJLeftIndicatorProbability() {
            this.bitField1_ &= 0xFFFFBFFF;
            this.oBJLeftIndicatorProbability_ = 0.0f;
        }

        private void clearOBJMeasuringStatus() {
            this.bitField0_ &= 0xFFFFFF7F;
            this.oBJMeasuringStatus_ = 0;
        }

        private void clearOBJMissingAgeSecond() {
            this.bitField1_ &= 0xFFFFFFDF;
            this.oBJMissingAgeSecond_ = 0.0f;
        }

        private void clearOBJMotionCategory() {
            this.bitField0_ &= 0xFFFFFDFF;
            this.oBJMotionCategory_ = 0;
        }

        private void clearOBJMotionStatus() {
            this.bitField0_ &= 0xFFFFFEFF;
            this.oBJMotionStatus_ = 0;
        }

        private void clearOBJObjectClass() {
            this.bitField0_ &= 0xFFFFFFFE;
            this.oBJObjectClass_ = 0;
        }

        private void clearOBJObjectDoorLeftStatus() {
            this.bitField0_ &= 0xEFFFFFFF;
            this.oBJObjectDoorLeftStatus_ = 0;
        }

        private void clearOBJObjectDoorRightStatus() {
            this.bitField0_ &= 0xDFFFFFFF;
            this.oBJObjectDoorRightStatus_ = 0;
        }

        private void clearOBJObjectID() {
            this.bitField0_ &= 0xFFFFFFFB;
            this.oBJObjectID_ = 0;
        }

        private void clearOBJRelateID() {
            this.bitField0_ &= 0xF7FFFFFF;
            this.oBJRelateID_ = 0;
        }

        private void clearOBJRightIndicator() {
            this.bitField1_ &= 0xFFFFEFFF;
            this.oBJRightIndicator_ = 0;
        }

        private void clearOBJRightIndicatorProbability() {
            this.bitField1_ &= 0xFFFF7FFF;
            this.oBJRightIndicatorProbability_ = 0.0f;
        }

        private void clearOBJTurnIndicator() {
            this.bitField0_ &= 0xFFFEFFFF;
            this.oBJTurnIndicator_ = 0;
        }

        private void clearObjClassProbability() {
            this.bitField1_ &= 0xFFFDFFFF;
            this.objClassProbability_ = 0.0f;
        }

        private void clearObjMotionConsistentProb() {
            this.bitField1_ &= 0xFFFBFFFF;
            this.objMotionConsistentProb_ = 0.0f;
        }

        private void clearSource() {
            this.bitField0_ &= 0xFBFFFFFF;
            this.source_ = 0;
        }

        /**
         * Same as clearOBJLaneID: the list is swapped out, never cleared in place.
         */
        private void clearVehicleBodies() {
            this.vehicleBodies_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Copy-on-write guard. The list may be the shared empty list or one shared with another
         * message, so writing to it in place would change other instances too.
         */
        private void ensureOBJLaneIDIsMutable() {
            final Internal.IntList tmp = this.oBJLaneID_;
            if (!tmp.isModifiable()) {
                this.oBJLaneID_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * Same copy-on-write rule as ensureOBJLaneIDIsMutable; every mutator of vehicleBodies_
         * must call this first.
         */
        private void ensureVehicleBodiesIsMutable() {
            final Internal.ProtobufList<VehicleBody> tmp = this.vehicleBodies_;
            if (!tmp.isModifiable()) {
                this.vehicleBodies_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static DynamicObj getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Merges rather than replaces. If a non-default sub-message is already held, the incoming
         * fields are laid over it. If the held value is null or the shared default, the incoming
         * object is stored as is, with no copy.
         */
        private void mergeLidarClusterObject(final LidarClusterOutput.LidarClusterObject value) {
            // Throws NullPointerException for a null argument before any state changes, so a
            // failed call leaves the presence bit and the field untouched.
            value.getClass();
            // An identity comparison against the default instance is enough because unset
            // sub-messages are either null or exactly that shared object.
            if (this.lidarClusterObject_ != null && this.lidarClusterObject_ != LidarClusterOutput.LidarClusterObject.getDefaultInstance()) {
                // buildPartial skips the initialized check, so a merged result missing required
                // sub-fields is kept rather than rejected.
                this.lidarClusterObject_ = LidarClusterOutput.LidarClusterObject.newBuilder(this.lidarClusterObject_).mergeFrom(value).buildPartial();
            }
            else {
                this.lidarClusterObject_ = value;
            }
            // The bit is set in both branches, so after a merge the field always reports as
            // present, even when the merged value equals the default.
            this.bitField1_ |= 0x40;
        }

        private void mergeLidarTrajectoryPrediction(final LidarPredictionOutput.LidarTrajectoryPrediction value) {
            value.getClass();
            if (this.lidarTrajectoryPrediction_ != null && this.lidarTrajectoryPrediction_ != LidarPredictionOutput.LidarTrajectoryPrediction.getDefaultInstance()) {
                this.lidarTrajectoryPrediction_ = LidarPredictionOutput.LidarTrajectoryPrediction.newBuilder(this.lidarTrajectoryPrediction_).mergeFrom(value).buildPartial();
            }
            else {
                this.lidarTrajectoryPrediction_ = value;
            }
            this.bitField1_ |= 0x100;
        }

        private void mergeOBJAbsAcc(final Acceleration value) {
            value.getClass();
            if (this.oBJAbsAcc_ != null && this.oBJAbsAcc_ != Acceleration.getDefaultInstance()) {
                this.oBJAbsAcc_ = Acceleration.newBuilder(this.oBJAbsAcc_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJAbsAcc_ = value;
            }
            this.bitField0_ |= 0x1000000;
        }

        private void mergeOBJAbsVelocity(final Velocity value) {
            value.getClass();
            if (this.oBJAbsVelocity_ != null && this.oBJAbsVelocity_ != Velocity.getDefaultInstance()) {
                this.oBJAbsVelocity_ = Velocity.newBuilder(this.oBJAbsVelocity_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJAbsVelocity_ = value;
            }
            this.bitField0_ |= 0x800000;
        }

        private void mergeOBJDimension(final Dimension value) {
            value.getClass();
            if (this.oBJDimension_ != null && this.oBJDimension_ != Dimension.getDefaultInstance()) {
                this.oBJDimension_ = Dimension.newBuilder(this.oBJDimension_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJDimension_ = value;
            }
            this.bitField0_ |= 0x2000000;
        }

        private void mergeOBJDistance(final Position value) {
            value.getClass();
            if (this.oBJDistance_ != null && this.oBJDistance_ != Position.getDefaultInstance()) {
                this.oBJDistance_ = Position.newBuilder(this.oBJDistance_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJDistance_ = value;
            }
            this.bitField0_ |= 0x400000;
        }

        /**
         * The builder starts from the shared default instance, so every field begins unset.
         */
        public static DynamicObj.Builder newBuilder() {
            return (DynamicObj.Builder)DynamicObj.DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Reads a varint length prefix, then that many bytes. If the stream is already at its end,
         * it returns null rather than throwing, so callers looping over a stream must check for
         * null.
         */
        public static DynamicObj parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DynamicObj.DEFAULT_INSTANCE, input);
        }

        /**
         * Parses the whole remaining buffer as one message. Malformed bytes throw
         * InvalidProtocolBufferException.
         */
        public static DynamicObj parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DynamicObj.DEFAULT_INSTANCE, data);
        }

        /**
         * All parse entry points go through this single parser bound to DEFAULT_INSTANCE.
         */
        public static Parser<DynamicObj> parser() {
            return DynamicObj.DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The list is made mutable before removing. An index outside 0..size-1 throws from the
         * list, and nothing else changes.
         */
        private void addVehicleBodies(final VehicleBody value) {
            value.getClass();
            this.ensureVehicleBodiesIsMutable();
            this.vehicleBodies_.add(value);
        }

        private void addVehicleBodies(final int index, final VehicleBody value) {
            value.getClass();
            this.ensureVehicleBodiesIsMutable();
            this.vehicleBodies_.add(index, value);
        }

        private void removeVehicleBodies(final int index) {
            this.ensureVehicleBodiesIsMutable();
            this.vehicleBodies_.remove(index);
        }

        /**
         * Storing false still marks the field present; only clearHasArticulatedTrailers removes
         * presence.
         */
        private void setHasArticulatedTrailers(final boolean value) {
            this.bitField1_ |= 0x10000;
            this.hasArticulatedTrailers_ = value;
        }

        /**
         * Replaces any held sub-message outright. Use mergeLidarClusterObject to combine fields
         * instead.
         */
        private void setLidarClusterObject(final LidarClusterOutput.LidarClusterObject value) {
            value.getClass();
            this.lidarClusterObject_ = value;
            this.bitField1_ |= 0x40;
        }

        /**
         * Only the enum's wire number is stored, so values unknown to this enum can still be held
         * in the int field. A null enum throws at getNumber before the bit is set.
         */
        private void setLidarObjectDetectionSource(final LidarClusterOutput.LidarObjectDetectionSource value) {
            this.lidarObjectDetectionSource_ = value.getNumber();
            this.bitField1_ |= 0x80;
        }

        private void setLidarTrajectoryPrediction(final LidarPredictionOutput.LidarTrajectoryPrediction value) {
            value.getClass();
            this.lidarTrajectoryPrediction_ = value;
            this.bitField1_ |= 0x100;
        }

        private void setOBJAbsAcc(final Acceleration value) {
            value.getClass();
            this.oBJAbsAcc_ = value;
            this.bitField0_ |= 0x1000000;
        }

        private void setOBJAbsVelocity(final Velocity value) {
            value.getClass();
            this.oBJAbsVelocity_ = value;
            this.bitField0_ |= 0x800000;
        }

        private void setOBJAgeFrame(final int value) {
            this.bitField0_ |= 0x2;
            this.oBJAgeFrame_ = value;
        }

        private void setOBJAgeSecond(final float value) {
            this.bitField1_ |= 0x10;
            this.oBJAgeSecond_ = value;
        }

        private void setOBJAngLeftLine(final float value) {
            this.bitField1_ |= 0x200;
            this.oBJAngLeftLine_ = value;
        }

        private void setOBJAngRightLine(final float value) {
            this.bitField1_ |= 0x400;
            this.oBJAngRightLine_ = value;
        }

        private void setOBJAngleRate(final float value) {
            this.bitField0_ |= 0x2000;
            this.oBJAngleRate_ = value;
        }

        private void setOBJAngleRateSTD(final float value) {
            this.bitField0_ |= 0x4000;
            this.oBJAngleRateSTD_ = value;
        }

        /**
         * Like the other enum setters, this stores getNumber(). A null argument throws before the
         * presence bit changes.
         */
        private void setOBJBrakeLight(final OBJBrakeLight value) {
            this.oBJBrakeLight_ = value.getNumber();
            this.bitField0_ |= 0x8000;
        }

        private void setOBJBrakeLightProbability(final float value) {
            this.bitField1_ |= 0x2000;
            this.oBJBrakeLightProbability_ = value;
        }

        private void setOBJColor(final OBJColor value) {
            this.oBJColor_ = value.getNumber();
            this.bitField0_ |= 0x8;
        }

        private void setOBJCutInAngle(final float value) {
            this.bitField1_ |= 0x4;
            this.oBJCutInAngle_ = value;
        }

        private void setOBJCutInAngleSTD(final float value) {
            this.bitField1_ |= 0x8;
            this.oBJCutInAngleSTD_ = value;
        }

        private void setOBJCutInLatDistance(final float value) {
            this.bitField0_ |= 0x40000000;
            this.oBJCutInLatDistance_ = value;
        }

        private void setOBJCutInLatDistanceSTD(final float value) {
            // 0x80000000 is the highest bit of bitField0_; the next optional field starts again at
            // 0x1 in bitField1_ (see setOBJCutInLongDistance).
            this.bitField0_ |= 0x80000000;
            this.oBJCutInLatDistanceSTD_ = value;
        }

        private void setOBJCutInLongDistance(final float value) {
            // First flag of the second mask, following bit 0x80000000 of bitField0_.
            this.bitField1_ |= 0x1;
            this.oBJCutInLongDistance_ = value;
        }

        private void setOBJCutInLongDistanceSTD(final float value) {
            this.bitField1_ |= 0x2;
            this.oBJCutInLongDistanceSTD_ = value;
        }

        private void setOBJDimension(final Dimension value) {
            value.getClass();
            this.oBJDimension_ = value;
            this.bitField0_ |= 0x2000000;
        }

        private void setOBJDistance(final Position value) {
            value.getClass();
            this.oBJDistance_ = value;
            this.bitField0_ |= 0x400000;
        }

        private void setOBJDstLeftLine(final float value) {
            this.bitField0_ |= 0x40000;
            this.oBJDstLeftLine_ = value;
        }

        private void setOBJDstRightLine(final float value) {
            this.bitField0_ |= 0x80000;
            this.oBJDstRightLine_ = value;
        }

        private void setOBJExistenceProbability(final float value) {
            this.bitField0_ |= 0x10;
            this.oBJExistenceProbability_ = value;
        }

        private void setOBJHBStatus(final OBJHBStatus value) {
            this.oBJHBStatus_ = value.getNumber();
            this.bitField0_ |= 0x20000;
        }

        private void setOBJHeading(final float value) {
            this.bitField0_ |= 0x800;
            this.oBJHeading_ = value;
        }

        private void setOBJHeadingSTD(final float value) {
            this.bitField0_ |= 0x1000;
            this.oBJHeadingSTD_ = value;
        }

        private void setOBJIsBlockedLeft(final boolean value) {
            this.bitField0_ |= 0x100000;
            this.oBJIsBlockedLeft_ = value;
        }

        /**
         * Stored as a plain int with no enum check, so any value is accepted.
         */
        private void setOBJIsBlockedParts(final int value) {
            this.bitField0_ |= 0x400;
            this.oBJIsBlockedParts_ = value;
        }

        private void setOBJIsBlockedRight(final boolean value) {
            this.bitField0_ |= 0x200000;
            this.oBJIsBlockedRight_ = value;
        }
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
    @java.lang.Override
    public OBJObjectClass getOBJObjectClass() {
      OBJObjectClass result = OBJObjectClass.forNumber(oBJObjectClass_);
      return result == null ? OBJObjectClass.OBJObjectClass_Unknown : result;
    }
    @java.lang.Override
    public int getOBJAgeFrame() {
      return oBJAgeFrame_;
    }
    @java.lang.Override
    public int getOBJObjectID() {
      return oBJObjectID_;
    }
    private void setOBJObjectID(int value) {
      bitField0_ |= 0x00000004;
      oBJObjectID_ = value;
    }
    @java.lang.Override
    public OBJColor getOBJColor() {
      OBJColor result = OBJColor.forNumber(oBJColor_);
      return result == null ? OBJColor.OBJColor_Unknown : result;
    }
    @java.lang.Override
    public float getOBJExistenceProbability() {
      return oBJExistenceProbability_;
    }
    @java.lang.Override
    public boolean getOBJIsVeryClose() {
      return oBJIsVeryClose_;
    }
    @java.lang.Override
    public OBJLaneAssignment getOBJLaneAssignment() {
      OBJLaneAssignment result = OBJLaneAssignment.forNumber(oBJLaneAssignment_);
      return result == null ? OBJLaneAssignment.OBJLaneAssignment_Unknown : result;
    }
    @java.lang.Override
    public int getOBJMeasuringStatus() {
      return oBJMeasuringStatus_;
    }
    @java.lang.Override
    public OBJMotionStatus getOBJMotionStatus() {
      OBJMotionStatus result = OBJMotionStatus.forNumber(oBJMotionStatus_);
      return result == null ? OBJMotionStatus.OBJMotionStatus_Unknown : result;
    }
    @java.lang.Override
    public OBJMotionCategory getOBJMotionCategory() {
      OBJMotionCategory result = OBJMotionCategory.forNumber(oBJMotionCategory_);
      return result == null ? OBJMotionCategory.OBJMotionCategory_Unknown : result;
    }
    @java.lang.Override
    public int getOBJIsBlockedParts() {
      return oBJIsBlockedParts_;
    }
    @java.lang.Override
    public float getOBJHeading() {
      return oBJHeading_;
    }
    @java.lang.Override
    public float getOBJHeadingSTD() {
      return oBJHeadingSTD_;
    }
    @java.lang.Override
    public float getOBJAngleRate() {
      return oBJAngleRate_;
    }
    @java.lang.Override
    public float getOBJAngleRateSTD() {
      return oBJAngleRateSTD_;
    }
    @java.lang.Override
    public OBJBrakeLight getOBJBrakeLight() {
      OBJBrakeLight result = OBJBrakeLight.forNumber(oBJBrakeLight_);
      return result == null ? OBJBrakeLight.OBJBrakeLight_Invalid : result;
    }
    @java.lang.Override
    public OBJTurnIndicator getOBJTurnIndicator() {
      OBJTurnIndicator result = OBJTurnIndicator.forNumber(oBJTurnIndicator_);
      return result == null ? OBJTurnIndicator.OBJTurnIndicator_Off : result;
    }
    @java.lang.Override
    public OBJHBStatus getOBJHBStatus() {
      OBJHBStatus result = OBJHBStatus.forNumber(oBJHBStatus_);
      return result == null ? OBJHBStatus.OBJHBStatus_Off : result;
    }
    @java.lang.Override
    public float getOBJDstLeftLine() {
      return oBJDstLeftLine_;
    }
    @java.lang.Override
    public float getOBJDstRightLine() {
      return oBJDstRightLine_;
    }
    @java.lang.Override
    public boolean getOBJIsBlockedLeft() {
      return oBJIsBlockedLeft_;
    }
    @java.lang.Override
    public boolean getOBJIsBlockedRight() {
      return oBJIsBlockedRight_;
    }
    @java.lang.Override
    public Position getOBJDistance() {
      return oBJDistance_ == null ? Position.getDefaultInstance() : oBJDistance_;
    }
    @java.lang.Override
    public Velocity getOBJAbsVelocity() {
      return oBJAbsVelocity_ == null ? Velocity.getDefaultInstance() : oBJAbsVelocity_;
    }
    @java.lang.Override
    public boolean hasOBJAbsAcc() {
      return ((bitField0_ & 0x01000000) != 0);
    }
    @java.lang.Override
    public Acceleration getOBJAbsAcc() {
      return oBJAbsAcc_ == null ? Acceleration.getDefaultInstance() : oBJAbsAcc_;
    }
    @java.lang.Override
    public Dimension getOBJDimension() {
      return oBJDimension_ == null ? Dimension.getDefaultInstance() : oBJDimension_;
    }
    @java.lang.Override
    public Source getSource() {
      Source result = Source.forNumber(source_);
      return result == null ? Source.Source_Vision : result;
    }
    @java.lang.Override
    public int getOBJRelateID() {
      return oBJRelateID_;
    }
    @java.lang.Override
    public OBJDoorStatus getOBJObjectDoorLeftStatus() {
      OBJDoorStatus result = OBJDoorStatus.forNumber(oBJObjectDoorLeftStatus_);
      return result == null ? OBJDoorStatus.OBJDoorStatus_Close : result;
    }
    @java.lang.Override
    public OBJDoorStatus getOBJObjectDoorRightStatus() {
      OBJDoorStatus result = OBJDoorStatus.forNumber(oBJObjectDoorRightStatus_);
      return result == null ? OBJDoorStatus.OBJDoorStatus_Close : result;
    }
    @java.lang.Override
    public float getOBJCutInLatDistance() {
      return oBJCutInLatDistance_;
    }
    @java.lang.Override
    public float getOBJCutInLatDistanceSTD() {
      return oBJCutInLatDistanceSTD_;
    }
    @java.lang.Override
    public float getOBJCutInLongDistance() {
      return oBJCutInLongDistance_;
    }
    @java.lang.Override
    public float getOBJCutInLongDistanceSTD() {
      return oBJCutInLongDistanceSTD_;
    }
    @java.lang.Override
    public float getOBJCutInAngle() {
      return oBJCutInAngle_;
    }
    @java.lang.Override
    public float getOBJCutInAngleSTD() {
      return oBJCutInAngleSTD_;
    }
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
    @java.lang.Override
    public float getOBJAgeSecond() {
      return oBJAgeSecond_;
    }
    @java.lang.Override
    public float getOBJMissingAgeSecond() {
      return oBJMissingAgeSecond_;
    }
    @java.lang.Override
    public boolean hasLidarClusterObject() {
      return ((bitField1_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public LidarClusterOutput.LidarClusterObject getLidarClusterObject() {
      return lidarClusterObject_ == null ? LidarClusterOutput.LidarClusterObject.getDefaultInstance() : lidarClusterObject_;
    }
    @java.lang.Override
    public boolean hasLidarObjectDetectionSource() {
      return ((bitField1_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource() {
      LidarClusterOutput.LidarObjectDetectionSource result = LidarClusterOutput.LidarObjectDetectionSource.forNumber(lidarObjectDetectionSource_);
      return result == null ? LidarClusterOutput.LidarObjectDetectionSource.OBJ_ONLYFROM_OD : result;
    }
    @java.lang.Override
    public boolean hasLidarTrajectoryPrediction() {
      return ((bitField1_ & 0x00000100) != 0);
    }
    @java.lang.Override
    public LidarPredictionOutput.LidarTrajectoryPrediction getLidarTrajectoryPrediction() {
      return lidarTrajectoryPrediction_ == null ? LidarPredictionOutput.LidarTrajectoryPrediction.getDefaultInstance() : lidarTrajectoryPrediction_;
    }
    @java.lang.Override
    public float getOBJAngLeftLine() {
      return oBJAngLeftLine_;
    }
    @java.lang.Override
    public float getOBJAngRightLine() {
      return oBJAngRightLine_;
    }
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
    @java.lang.Override
    public float getOBJBrakeLightProbability() {
      return oBJBrakeLightProbability_;
    }
    @java.lang.Override
    public float getOBJLeftIndicatorProbability() {
      return oBJLeftIndicatorProbability_;
    }
    /**
     * <pre>
     *右转向灯概率
     * </pre>
     */
    @java.lang.Override
    public float getOBJRightIndicatorProbability() {
      return oBJRightIndicatorProbability_;
    }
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
    /**
     * <pre>
     *车辆分类概率
     * </pre>
     */
    @java.lang.Override
    public float getObjClassProbability() {
      return objClassProbability_;
    }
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
        /**
         * Motion category reported for a dynamic object. The wire number of each constant is the
         * int passed to its constructor, not its declaration position, so reordering constants is
         * safe but changing a number breaks messages already encoded with it.
         */
        public enum OBJMotionCategory implements
                Internal.EnumLite {
            /**
             * Number 0 is the proto default, so an object whose category was never set reads back
             * as Unknown.
             */
            OBJMotionCategory_Unknown(0),
            OBJMotionCategory_Passing_In(1),
            OBJMotionCategory_Passing_Out(2),

            OBJMotionCategory_Close_Cut_In(3),

            OBJMotionCategory_Moving_In(4),

            OBJMotionCategory_Moving_Out(5),

            OBJMotionCategory_Left_Crossing(6),

            OBJMotionCategory_Right_Crossing(7),

            /**
             * Numbers 8 to 11 have no per-constant comments in the value list; they follow the
             * same rule, each _VALUE constant must equal the constructor argument of its enum
             * constant.
             */
            OBJMotionCategory_LTAP(8),
            OBJMotionCategory_RTAP(9),
            OBJMotionCategory_Preceeding(10),
            OBJMotionCategory_Oncoming(11),
            /**
             * The lone semicolon ends the constant list so that fields and methods can follow.
             */
            ;

            // Unknown
            public static final int OBJMotionCategory_Unknown_VALUE = 0;
            // Passing_In
            public static final int OBJMotionCategory_Passing_In_VALUE = 1;
            // Passing_Out
            public static final int OBJMotionCategory_Passing_Out_VALUE = 2;

            // Close_Cut_In
            public static final int OBJMotionCategory_Close_Cut_In_VALUE = 3;

            // Moving_In
            public static final int OBJMotionCategory_Moving_In_VALUE = 4;

            // Moving_Out
            public static final int OBJMotionCategory_Moving_Out_VALUE = 5;

            // Left_Crossing
            public static final int OBJMotionCategory_Left_Crossing_VALUE = 6;

            // Right_Crossing
            public static final int OBJMotionCategory_Right_Crossing_VALUE = 7;
            /**
             * These int constants let switch statements and wire code use the number without going
             * through the enum; keep them equal to the constructor arguments.
             */
            public static final int OBJMotionCategory_LTAP_VALUE = 8;
            public static final int OBJMotionCategory_RTAP_VALUE = 9;
            public static final int OBJMotionCategory_Preceeding_VALUE = 10;
            public static final int OBJMotionCategory_Oncoming_VALUE = 11;


            /**
             * Exposes the number-to-constant lookup for the protobuf runtime, which uses it when
             * decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJMotionCategory>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Shared, stateless lookup created once per enum; it only delegates to forNumber, so
             * both always agree.
             */
            private static final Internal.EnumLiteMap<OBJMotionCategory>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJMotionCategory>() {
                        @Override
                        public OBJMotionCategory findValueByNumber(int number) {
                            return OBJMotionCategory.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Kept only as an alias of forNumber; it returns null for unknown numbers like
             * forNumber does, unlike the name-based Enum.valueOf that throws.
             */
            @Deprecated
            public static OBJMotionCategory valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a wire number to its constant. Returns null for any number outside 0 to 11, for
             * example 12 or -1, so callers must handle null rather than expect Unknown.
             */
            public static OBJMotionCategory forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJMotionCategory_Unknown;
                    case 1:
                        return OBJMotionCategory_Passing_In;
                    case 2:
                        return OBJMotionCategory_Passing_Out;
                    case 3:
                        return OBJMotionCategory_Close_Cut_In;
                    case 4:
                        return OBJMotionCategory_Moving_In;
                    case 5:
                        return OBJMotionCategory_Moving_Out;
                    case 6:
                        return OBJMotionCategory_Left_Crossing;
                    case 7:
                        return OBJMotionCategory_Right_Crossing;
                    case 8:
                        return OBJMotionCategory_LTAP;
                    case 9:
                        return OBJMotionCategory_RTAP;
                    case 10:
                        return OBJMotionCategory_Preceeding;
                    case 11:
                        return OBJMotionCategory_Oncoming;
                }
                // Unknown numbers yield null instead of OBJMotionCategory_Unknown, which keeps
                // "not recognised" distinct from "explicitly 0".
                return null;
            }

            /**
             * Tells the protobuf runtime whether a decoded number names a known constant; it is
             * defined through forNumber, so adding a case there is enough to widen the accepted
             * range.
             */
            public static final class OBJMotionCategoryVerifier implements
                    Internal.EnumVerifier {
                /**
                 * Single shared instance; the private constructor below prevents others.
                 */
                static final Internal.EnumVerifier INSTANCE =
                        new OBJMotionCategoryVerifier();

                private OBJMotionCategoryVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJMotionCategory.forNumber(number) != null;
                }
            }

            /**
             * Stray empty declaration; it has no effect on the enum.
             */
            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJMotionCategoryVerifier.INSTANCE;
            }

            /**
             * Wire number of this constant, fixed at construction.
             */
            private final int value;

            OBJMotionCategory(int value) {
                this.value = value;
            }
        }
        /**
         * Stray empty declaration inside DynamicObj; it has no effect.
         */
        ;
        /**
         * Lane relation of a dynamic object to the ego lane and its lines. Numbers 0 to 5 name
         * lanes, 6 to 15 name lane lines, for example 6 is the left line of the host lane.
         */
        public enum OBJLaneAssignment implements
                Internal.EnumLite {
            /**
             * Number 0 is the default when the field is unset.
             */
            OBJLaneAssignment_Unknown(0),
            // The dynamic object is within the ego's lane.
            OBJLaneAssignment_Host(1),
            // The dynamic object is within the left neighbor lane.
            OBJLaneAssignment_Left(2),
            // The dynamic object is within the right neighbor lane.
            OBJLaneAssignment_Right(3),
            // The dynamic object is within the left-left lane.
            OBJLaneAssignment_Left_Left(4),
            // The dynamic object is within the right-right lane.
            OBJLaneAssignment_Right_Right(5),
            /**
             * From here the values describe a line position rather than a lane; each pair gives
             * the left then right line of one lane, host first, then adjacent left, adjacent
             * right, left-left and right-right.
             */
            OBJLaneAssignment_Host_Left_Line(6),
            OBJLaneAssignment_Host_Right_Line(7),
            OBJLaneAssignment_Adjacent_Left_Left_Line(8),
            OBJLaneAssignment_Adjacent_Left_Right_Line(9),
            OBJLaneAssignment_Adjacent_Right_Left_Line(10),
            OBJLaneAssignment_Adjacent_Right_Right_Line(11),
            OBJLaneAssignment_LeftLeft_Left_Line(12),
            OBJLaneAssignment_LeftLeft_Right_Line(13),
            OBJLaneAssignment_RightRight_Left_Line(14),
            OBJLaneAssignment_RightRight_Right_Line(15),
            ;

            // Unknown
            public static final int OBJLaneAssignment_Unknown_VALUE = 0;
            // Host
            public static final int OBJLaneAssignment_Host_VALUE = 1;
            // Left
            public static final int OBJLaneAssignment_Left_VALUE = 2;
            // Right
            public static final int OBJLaneAssignment_Right_VALUE = 3;
            // Left_Left
            public static final int OBJLaneAssignment_Left_Left_VALUE = 4;
            // Right_Right
            public static final int OBJLaneAssignment_Right_Right_VALUE = 5;
            /**
             * As with the lanes above, each _VALUE constant must stay equal to the constructor
             * argument of its enum constant.
             */
            public static final int OBJLaneAssignment_Host_Left_Line_VALUE = 6;
            public static final int OBJLaneAssignment_Host_Right_Line_VALUE = 7;
            public static final int OBJLaneAssignment_Adjacent_Left_Left_Line_VALUE = 8;
            public static final int OBJLaneAssignment_Adjacent_Left_Right_Line_VALUE = 9;
            public static final int OBJLaneAssignment_Adjacent_Right_Left_Line_VALUE = 10;
            public static final int OBJLaneAssignment_Adjacent_Right_Right_Line_VALUE = 11;
            public static final int OBJLaneAssignment_LeftLeft_Left_Line_VALUE = 12;
            public static final int OBJLaneAssignment_LeftLeft_Right_Line_VALUE = 13;
            public static final int OBJLaneAssignment_RightRight_Left_Line_VALUE = 14;
            public static final int OBJLaneAssignment_RightRight_Right_Line_VALUE = 15;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJLaneAssignment>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Stateless shared lookup that only delegates to forNumber.
             */
            private static final Internal.EnumLiteMap<OBJLaneAssignment>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJLaneAssignment>() {
                        @Override
                        public OBJLaneAssignment findValueByNumber(int number) {
                            return OBJLaneAssignment.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJLaneAssignment valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 15 to constants; any other number, for example 16, returns null.
             */
            public static OBJLaneAssignment forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJLaneAssignment_Unknown;
                    case 1:
                        return OBJLaneAssignment_Host;
                    case 2:
                        return OBJLaneAssignment_Left;
                    case 3:
                        return OBJLaneAssignment_Right;
                    case 4:
                        return OBJLaneAssignment_Left_Left;
                    case 5:
                        return OBJLaneAssignment_Right_Right;
                    case 6:
                        return OBJLaneAssignment_Host_Left_Line;
                    case 7:
                        return OBJLaneAssignment_Host_Right_Line;
                    case 8:
                        return OBJLaneAssignment_Adjacent_Left_Left_Line;
                    case 9:
                        return OBJLaneAssignment_Adjacent_Left_Right_Line;
                    case 10:
                        return OBJLaneAssignment_Adjacent_Right_Left_Line;
                    case 11:
                        return OBJLaneAssignment_Adjacent_Right_Right_Line;
                    case 12:
                        return OBJLaneAssignment_LeftLeft_Left_Line;
                    case 13:
                        return OBJLaneAssignment_LeftLeft_Right_Line;
                    case 14:
                        return OBJLaneAssignment_RightRight_Left_Line;
                    case 15:
                        return OBJLaneAssignment_RightRight_Right_Line;
                }
                // Null, not Unknown, marks a number this enum does not know.
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 15.
             */
            public static final class OBJLaneAssignmentVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJLaneAssignmentVerifier();

                private OBJLaneAssignmentVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJLaneAssignment.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJLaneAssignmentVerifier.INSTANCE;
            }

            /**
             * Wire number of this constant, fixed at construction.
             */
            private final int value;

            OBJLaneAssignment(int value) {
                this.value = value;
            }
        }
        @Override
        public boolean hasOBJDstLeftLine() {
            return (this.bitField0_ & 0x40000) != 0;
        }
        @Override
        public boolean hasOBJDstRightLine() {
            return (this.bitField0_ & 0x80000) != 0;
        }
        @Override
        public boolean hasOBJAngLeftLine() {
            return (this.bitField1_ & 0x200) != 0;
        }
        @Override
        public boolean hasOBJAngRightLine() {
            return (this.bitField1_ & 0x400) != 0;
        }
        @Override
        public boolean hasOBJObjectID() {
            return (this.bitField0_ & 0x00000004) != 0;
        }
        @Override
        public boolean hasOBJRelateID() {
            return (this.bitField0_ & 0x08000000) != 0;
        }
        @Override
        public boolean hasSource() {
            return (this.bitField0_ & 0x04000000) != 0;
        }
        @Override
        public boolean hasOBJColor() {
            return (this.bitField0_ & 0x8) != 0;
        }
        @Override
        public boolean hasOBJObjectClass() {
            return (this.bitField0_ & 0x00000001) != 0;
        }
        @Override
        public boolean hasOBJLaneAssignment() {
            return (this.bitField0_ & 0x00000040) != 0;
        }
        @Override
        public boolean hasOBJMotionCategory() {
            return (this.bitField0_ & 0x00000200) != 0;
        }
        @Override
        public boolean hasOBJMotionStatus() {
            return (this.bitField0_ & 0x00000100) != 0;
        }
        @Override
        public boolean hasOBJAgeFrame() {
            return (this.bitField0_ & 0x2) != 0;
        }
        @Override
        public boolean hasOBJAgeSecond() {
            return (this.bitField1_ & 0x10) != 0;
        }
        @Override
        public boolean hasOBJMissingAgeSecond() {
            return (this.bitField1_ & 0x00000020) != 0;
        }
        @Override
        public boolean hasOBJLeftIndicator() {
            return (this.bitField1_ & 0x00000800) != 0;
        }
        @Override
        public boolean hasOBJLeftIndicatorProbability() {
            return (this.bitField1_ & 0x00004000) != 0;
        }
        @Override
        public boolean hasOBJRightIndicator() {
            return (this.bitField1_ & 0x00001000) != 0;
        }
        @Override
        public boolean hasOBJRightIndicatorProbability() {
            return (this.bitField1_ & 0x00008000) != 0;
        }
        @Override
        public boolean hasOBJTurnIndicator() {
            return (this.bitField0_ & 0x00010000) != 0;
        }
        @Override
        public boolean hasOBJBrakeLight() {
            return (this.bitField0_ & 0x8000) != 0;
        }
        @Override
        public boolean hasOBJBrakeLightProbability() {
            return (this.bitField1_ & 0x2000) != 0;
        }
        @Override
        public boolean hasOBJHBStatus() {
            return (this.bitField0_ & 0x20000) != 0;
        }
        @Override
        public boolean hasOBJIsBlockedParts() {
            return (this.bitField0_ & 0x400) != 0;
        }
        @Override
        public boolean hasOBJIsBlockedLeft() {
            return (this.bitField0_ & 0x100000) != 0;
        }
        @Override
        public boolean hasOBJIsBlockedRight() {
            return (this.bitField0_ & 0x200000) != 0;
        }
        @Override
        public boolean hasOBJCutInLongDistance() {
            return (this.bitField1_ & 0x1) != 0;
        }
        @Override
        public boolean hasOBJCutInLongDistanceSTD() {
            return (this.bitField1_ & 0x2) != 0;
        }
        @Override
        public boolean hasOBJCutInLatDistance() {
            return (this.bitField0_ & 0x40000000) != 0;
        }
        @Override
        public boolean hasOBJCutInLatDistanceSTD() {
            return (this.bitField0_ & 0x80000000) != 0;
        }
        @Override
        public boolean hasOBJCutInAngle() {
            return (this.bitField1_ & 0x4) != 0;
        }
        @Override
        public boolean hasOBJCutInAngleSTD() {
            return (this.bitField1_ & 0x8) != 0;
        }
        @Override
        public boolean hasOBJObjectDoorLeftStatus() {
            return (this.bitField0_ & 0x10000000) != 0;
        }
        @Override
        public boolean hasOBJObjectDoorRightStatus() {
            return (this.bitField0_ & 0x20000000) != 0;
        }
        @Override
        public boolean hasOBJIsVeryClose() {
            return (this.bitField0_ & 0x00000020) != 0;
        }
        @Override
        public boolean hasOBJMeasuringStatus() {
            return (this.bitField0_ & 0x00000080) != 0;
        }
        @Override
        public boolean hasOBJDistance() {
            return (this.bitField0_ & 0x400000) != 0;
        }
        @Override
        public boolean hasOBJAbsVelocity() {
            return (this.bitField0_ & 0x800000) != 0;
        }
        @Override
        public boolean hasOBJHeading() {
            return (this.bitField0_ & 0x800) != 0;
        }
        @Override
        public boolean hasOBJDimension() {
            return (this.bitField0_ & 0x2000000) != 0;
        }
        @Override
        public boolean hasOBJExistenceProbability() {
            return (this.bitField0_ & 0x10) != 0;
        }
        @Override
        public boolean hasObjClassProbability() {
            return (this.bitField1_ & 0x00020000) != 0;
        }
        @Override
        public boolean hasObjMotionConsistentProb() {
            return (this.bitField1_ & 0x00040000) != 0;
        }
        @Override
        public boolean hasOBJAngleRate() {
            return (this.bitField0_ & 0x2000) != 0;
        }
        @Override
        public boolean hasOBJAngleRateSTD() {
            return (this.bitField0_ & 0x4000) != 0;
        }
        @Override
        public boolean hasOBJHeadingSTD() {
            return (this.bitField0_ & 0x1000) != 0;
        }

        /**
         * Builder for DynamicObj. Each setter first calls copyOnWrite so that a message already
         * handed out from build is not changed by later edits, then writes into the builder's own
         * instance.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<DynamicObj, Builder> implements DynamicObjOrBuilder {
            private Builder() {
                super(DynamicObj.DEFAULT_INSTANCE);
            }

            /**
             * Takes a nested builder and stores the message it builds at call time; later changes
             * to that builder are not reflected here.
             */
            public Builder setLidarTrajectoryPrediction(LidarPredictionOutput.LidarTrajectoryPrediction.Builder builderForValue) {
                // Must run before touching instance; skipping it would mutate a message that may
                // already be shared.
                copyOnWrite();
                instance.setLidarTrajectoryPrediction(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJAbsAcc(Acceleration.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJAbsAcc(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJAbsVelocity(
                    Velocity.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJAbsVelocity(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJDimension(
                    Dimension.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJDimension(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJDistance(
                    Position.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJDistance(builderForValue.build());
                return this;
            }

            /**
             * Replaces the element at index in the repeated vehicle bodies; index must name an
             * existing element.
             */
            public Builder setVehicleBodies(
                    int index, VehicleBody.Builder builderForValue) {
                copyOnWrite();
                instance.setVehicleBodies(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one vehicle body built from the given builder.
             */
            public Builder addVehicleBodies(
                    VehicleBody.Builder builderForValue) {
                copyOnWrite();
                instance.addVehicleBodies(builderForValue.build());
                return this;
            }

            /**
             * Inserts at index, shifting later elements up by one; index may range from 0 to the
             * current count.
             */
            public Builder addVehicleBodies(
                    int index, VehicleBody.Builder builderForValue) {
                copyOnWrite();
                instance.addVehicleBodies(index, builderForValue.build());
                return this;
            }
            @Override
            public boolean hasLidarTrajectoryPrediction() {
                return instance.hasLidarTrajectoryPrediction();
            }
            @Override
            public LidarPredictionOutput.LidarTrajectoryPrediction getLidarTrajectoryPrediction() {
                return instance.getLidarTrajectoryPrediction();
            }
            @Override
            public boolean hasLidarClusterObject() {
                return instance.hasLidarClusterObject();
            }
            @Override
            public LidarClusterOutput.LidarClusterObject getLidarClusterObject() {
                return instance.getLidarClusterObject();
            }
            @Override
            public boolean hasLidarObjectDetectionSource() {
                return instance.hasLidarObjectDetectionSource();
            }
            @Override
            public LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource() {
                return instance.getLidarObjectDetectionSource();
            }
            @Override
            public java.util.List<Integer> getOBJLaneIDList() {
                return instance.getOBJLaneIDList();
            }
            @Override
            public int getOBJLaneIDCount() {
                return instance.getOBJLaneIDCount();
            }
            @Override
            public int getOBJLaneID(int index) {
                return instance.getOBJLaneID(index);
            }
            @Override
            public boolean hasOBJDstLeftLine() {
                return instance.hasOBJDstLeftLine();
            }
            @Override
            public float getOBJDstLeftLine() {
                return instance.getOBJDstLeftLine();
            }
            @Override
            public boolean hasOBJDstRightLine() {
                return instance.hasOBJDstRightLine();
            }
            @Override
            public float getOBJDstRightLine() {
                return instance.getOBJDstRightLine();
            }
            @Override
            public boolean hasOBJAngLeftLine() {
                return instance.hasOBJAngLeftLine();
            }
            @Override
            public float getOBJAngLeftLine() {
                return instance.getOBJAngLeftLine();
            }
            @Override
            public boolean hasOBJAngRightLine() {
                return instance.hasOBJAngRightLine();
            }
            @Override
            public float getOBJAngRightLine() {
                return instance.getOBJAngRightLine();
            }
            @Override
            public java.util.List<VehicleBody> getVehicleBodiesList() {
                return instance.getVehicleBodiesList();
            }
            @Override
            public VehicleBody getVehicleBodies(int index) {
                return instance.getVehicleBodies(index);
            }
            @Override
            public int getVehicleBodiesCount() {
                return instance.getVehicleBodiesCount();
            }
            @Override
            public boolean hasOBJObjectID() {
                return instance.hasOBJObjectID();
            }
            @Override
            public int getOBJObjectID() {
                return instance.getOBJObjectID();
            }
            @Override
            public boolean hasOBJRelateID() {
                return instance.hasOBJRelateID();
            }
            @Override
            public int getOBJRelateID() {
                return instance.getOBJRelateID();
            }
            @Override
            public boolean hasSource() {
                return instance.hasSource();
            }
            @Override
            public Source getSource() {
                return instance.getSource();
            }
            @Override
            public boolean hasOBJColor() {
                return instance.hasOBJColor();
            }
            @Override
            public DynamicObj.OBJColor getOBJColor() {
                return instance.getOBJColor();
            }
            @Override
            public boolean hasOBJObjectClass() {
                return instance.hasOBJObjectClass();
            }
            @Override
            public DynamicObj.OBJObjectClass getOBJObjectClass() {
                return instance.getOBJObjectClass();
            }
            @Override
            public boolean hasOBJLaneAssignment() {
                return instance.hasOBJLaneAssignment();
            }
            @Override
            public DynamicObj.OBJLaneAssignment getOBJLaneAssignment() {
                return instance.getOBJLaneAssignment();
            }
            @Override
            public boolean hasOBJMotionCategory() {
                return instance.hasOBJMotionCategory();
            }
            @Override
            public DynamicObj.OBJMotionCategory getOBJMotionCategory() {
                return instance.getOBJMotionCategory();
            }
            @Override
            public boolean hasOBJMotionStatus() {
                return instance.hasOBJMotionStatus();
            }
            @Override
            public DynamicObj.OBJMotionStatus getOBJMotionStatus() {
                return instance.getOBJMotionStatus();
            }
            @Override
            public boolean hasOBJAgeFrame() {
                return instance.hasOBJAgeFrame();
            }
            @Override
            public int getOBJAgeFrame() {
                return instance.getOBJAgeFrame();
            }
            @Override
            public boolean hasOBJAgeSecond() {
                return instance.hasOBJAgeSecond();
            }
            @Override
            public float getOBJAgeSecond() {
                return instance.getOBJAgeSecond();
            }
            @Override
            public boolean hasOBJMissingAgeSecond() {
                return instance.hasOBJMissingAgeSecond();
            }
            @Override
            public float getOBJMissingAgeSecond() {
                return instance.getOBJMissingAgeSecond();
            }
            @Override
            public boolean hasOBJLeftIndicator() {
                return instance.hasOBJLeftIndicator();
            }
            @Override
            public DynamicObj.OBJLightStatus getOBJLeftIndicator() {
                return instance.getOBJLeftIndicator();
            }
            @Override
            public boolean hasOBJLeftIndicatorProbability() {
                return instance.hasOBJLeftIndicatorProbability();
            }
            @Override
            public float getOBJLeftIndicatorProbability() {
                return instance.getOBJLeftIndicatorProbability();
            }
            @Override
            public boolean hasOBJRightIndicator() {
                return instance.hasOBJRightIndicator();
            }
            @Override
            public DynamicObj.OBJLightStatus getOBJRightIndicator() {
                return instance.getOBJRightIndicator();
            }
            @Override
            public boolean hasOBJRightIndicatorProbability() {
                return instance.hasOBJRightIndicatorProbability();
            }
            @Override
            public float getOBJRightIndicatorProbability() {
                return instance.getOBJRightIndicatorProbability();
            }
            @Override
            public boolean hasOBJTurnIndicator() {
                return instance.hasOBJTurnIndicator();
            }
            @Override
            public DynamicObj.OBJTurnIndicator getOBJTurnIndicator() {
                return instance.getOBJTurnIndicator();
            }
            @Override
            public boolean hasOBJBrakeLight() {
                return instance.hasOBJBrakeLight();
            }
            @Override
            public DynamicObj.OBJBrakeLight getOBJBrakeLight() {
                return instance.getOBJBrakeLight();
            }
            @Override
            public boolean hasOBJBrakeLightProbability() {
                return instance.hasOBJBrakeLightProbability();
            }
            @Override
            public float getOBJBrakeLightProbability() {
                return instance.getOBJBrakeLightProbability();
            }
            @Override
            public boolean hasOBJHBStatus() {
                return instance.hasOBJHBStatus();
            }
            @Override
            public DynamicObj.OBJHBStatus getOBJHBStatus() {
                return instance.getOBJHBStatus();
            }
            @Override
            public boolean hasOBJIsBlockedParts() {
                return instance.hasOBJIsBlockedParts();
            }
            @Override
            public int getOBJIsBlockedParts() {
                return instance.getOBJIsBlockedParts();
            }
            @Override
            public boolean hasOBJIsBlockedLeft() {
                return instance.hasOBJIsBlockedLeft();
            }
            @Override
            public boolean getOBJIsBlockedLeft() {
                return instance.getOBJIsBlockedLeft();
            }
            @Override
            public boolean hasOBJIsBlockedRight() {
                return instance.hasOBJIsBlockedRight();
            }
            @Override
            public boolean getOBJIsBlockedRight() {
                return instance.getOBJIsBlockedRight();
            }
            @Override
            public boolean hasOBJCutInLongDistance() {
                return instance.hasOBJCutInLongDistance();
            }
            @Override
            public float getOBJCutInLongDistance() {
                return instance.getOBJCutInLongDistance();
            }
            @Override
            public boolean hasOBJCutInLongDistanceSTD() {
                return instance.hasOBJCutInLongDistanceSTD();
            }
            @Override
            public float getOBJCutInLongDistanceSTD() {
                return instance.getOBJCutInLongDistanceSTD();
            }
            @Override
            public boolean hasOBJCutInLatDistance() {
                return instance.hasOBJCutInLatDistance();
            }
            @Override
            public float getOBJCutInLatDistance() {
                return instance.getOBJCutInLatDistance();
            }
            @Override
            public boolean hasOBJCutInLatDistanceSTD() {
                return instance.hasOBJCutInLatDistanceSTD();
            }
            @Override
            public float getOBJCutInLatDistanceSTD() {
                return instance.getOBJCutInLatDistanceSTD();
            }
            @Override
            public boolean hasOBJCutInAngle() {
                return instance.hasOBJCutInAngle();
            }
            @Override
            public float getOBJCutInAngle() {
                return instance.getOBJCutInAngle();
            }
            @Override
            public boolean hasOBJCutInAngleSTD() {
                return instance.hasOBJCutInAngleSTD();
            }
            @Override
            public float getOBJCutInAngleSTD() {
                return instance.getOBJCutInAngleSTD();
            }
            @Override
            public boolean hasOBJObjectDoorLeftStatus() {
                return instance.hasOBJObjectDoorLeftStatus();
            }
            @Override
            public DynamicObj.OBJDoorStatus getOBJObjectDoorLeftStatus() {
                return instance.getOBJObjectDoorLeftStatus();
            }
            @Override
            public boolean hasOBJObjectDoorRightStatus() {
                return instance.hasOBJObjectDoorRightStatus();
            }
            @Override
            public DynamicObj.OBJDoorStatus getOBJObjectDoorRightStatus() {
                return instance.getOBJObjectDoorRightStatus();
            }
            @Override
            public boolean hasOBJIsVeryClose() {
                return instance.hasOBJIsVeryClose();
            }
            @Override
            public boolean getOBJIsVeryClose() {
                return instance.getOBJIsVeryClose();
            }
            @Override
            public boolean hasOBJMeasuringStatus() {
                return instance.hasOBJMeasuringStatus();
            }
            @Override
            public int getOBJMeasuringStatus() {
                return instance.getOBJMeasuringStatus();
            }
            @Override
            public boolean hasHasArticulatedTrailers() {
                return instance.hasHasArticulatedTrailers();
            }
            @Override
            public boolean getHasArticulatedTrailers() {
                return instance.getHasArticulatedTrailers();
            }
            @Override
            public boolean hasOBJDistance() {
                return instance.hasOBJDistance();
            }
            @Override
            public Position getOBJDistance() {
                return instance.getOBJDistance();
            }
            @Override
            public boolean hasOBJAbsVelocity() {
                return instance.hasOBJAbsVelocity();
            }
            @Override
            public Velocity getOBJAbsVelocity() {
                return instance.getOBJAbsVelocity();
            }
            @Override
            public boolean hasOBJAbsAcc() {
                return instance.hasOBJAbsAcc();
            }
            @Override
            public Acceleration getOBJAbsAcc() {
                return instance.getOBJAbsAcc();
            }
            @Override
            public boolean hasOBJHeading() {
                return instance.hasOBJHeading();
            }
            @Override
            public float getOBJHeading() {
                return instance.getOBJHeading();
            }
            @Override
            public boolean hasOBJDimension() {
                return instance.hasOBJDimension();
            }
            @Override
            public Dimension getOBJDimension() {
                return instance.getOBJDimension();
            }
            @Override
            public boolean hasOBJExistenceProbability() {
                return instance.hasOBJExistenceProbability();
            }
            @Override
            public float getOBJExistenceProbability() {
                return instance.getOBJExistenceProbability();
            }
            @Override
            public boolean hasObjClassProbability() {
                return instance.hasObjClassProbability();
            }
            @Override
            public float getObjClassProbability() {
                return instance.getObjClassProbability();
            }
            @Override
            public boolean hasObjMotionConsistentProb() {
                return instance.hasObjMotionConsistentProb();
            }
            @Override
            public float getObjMotionConsistentProb() {
                return instance.getObjMotionConsistentProb();
            }
            @Override
            public boolean hasOBJAngleRate() {
                return instance.hasOBJAngleRate();
            }
            @Override
            public float getOBJAngleRate() {
                return instance.getOBJAngleRate();
            }
            @Override
            public boolean hasOBJAngleRateSTD() {
                return instance.hasOBJAngleRateSTD();
            }
            @Override
            public float getOBJAngleRateSTD() {
                return instance.getOBJAngleRateSTD();
            }
            @Override
            public boolean hasOBJHeadingSTD() {
                return instance.hasOBJHeadingSTD();
            }
            @Override
            public float getOBJHeadingSTD() {
                return instance.getOBJHeadingSTD();
            }
        }
        /**
         * Turn indicator state of an object; Both is number 3 and 0 means Off, so an unset field
         * reads as Off.
         */
        public enum OBJTurnIndicator implements
                Internal.EnumLite {
            OBJTurnIndicator_Off(0),
            OBJTurnIndicator_Left(1),
            OBJTurnIndicator_Right(2),
            OBJTurnIndicator_Both(3),
            ;

            // Off
            public static final int OBJTurnIndicator_Off_VALUE = 0;
            // Left
            public static final int OBJTurnIndicator_Left_VALUE = 1;
            // Right
            public static final int OBJTurnIndicator_Right_VALUE = 2;
            // Both
            public static final int OBJTurnIndicator_Both_VALUE = 3;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJTurnIndicator>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJTurnIndicator>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJTurnIndicator>() {
                        @Override
                        public OBJTurnIndicator findValueByNumber(int number) {
                            return OBJTurnIndicator.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJTurnIndicator valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 3 to constants; any other number returns null.
             */
            public static OBJTurnIndicator forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJTurnIndicator_Off;
                    case 1:
                        return OBJTurnIndicator_Left;
                    case 2:
                        return OBJTurnIndicator_Right;
                    case 3:
                        return OBJTurnIndicator_Both;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 3.
             */
            public static final class OBJTurnIndicatorVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJTurnIndicatorVerifier();

                private OBJTurnIndicatorVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJTurnIndicator.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJTurnIndicatorVerifier.INSTANCE;
            }

            private final int value;

            OBJTurnIndicator(int value) {
                this.value = value;
            }
        }
        /**
         * Door state of an object. Number 0 is Close, so an unset field reads as closed rather
         * than unknown.
         */
        public enum OBJDoorStatus implements
                Internal.EnumLite {
            OBJDoorStatus_Close(0),
            OBJDoorStatus_Open(1),
            OBJDoorStatus_Partial(2),
            ;

            // Close
            public static final int OBJDoorStatus_Close_VALUE = 0;
            // Open
            public static final int OBJDoorStatus_Open_VALUE = 1;
            // Partial
            public static final int OBJDoorStatus_Partial_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJDoorStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJDoorStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJDoorStatus>() {
                        @Override
                        public OBJDoorStatus findValueByNumber(int number) {
                            return OBJDoorStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJDoorStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJDoorStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJDoorStatus_Close;
                    case 1:
                        return OBJDoorStatus_Open;
                    case 2:
                        return OBJDoorStatus_Partial;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJDoorStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJDoorStatusVerifier();

                private OBJDoorStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJDoorStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJDoorStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJDoorStatus(int value) {
                this.value = value;
            }
        }
        /**
         * Brake light state. Unlike the turn indicator, 0 is Invalid and Off is 2, so an unset
         * field does not read as Off.
         */
        public enum OBJBrakeLight implements
                Internal.EnumLite {
            OBJBrakeLight_Invalid(0),
            OBJBrakeLight_On(1),
            OBJBrakeLight_Off(2),
            ;

            // Invalid
            public static final int OBJBrakeLight_Invalid_VALUE = 0;
            // On
            public static final int OBJBrakeLight_On_VALUE = 1;
            // Off
            public static final int OBJBrakeLight_Off_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJBrakeLight>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJBrakeLight>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJBrakeLight>() {
                        @Override
                        public OBJBrakeLight findValueByNumber(int number) {
                            return OBJBrakeLight.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJBrakeLight valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJBrakeLight forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJBrakeLight_Invalid;
                    case 1:
                        return OBJBrakeLight_On;
                    case 2:
                        return OBJBrakeLight_Off;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJBrakeLightVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJBrakeLightVerifier();

                private OBJBrakeLightVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJBrakeLight.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJBrakeLightVerifier.INSTANCE;
            }

            private final int value;

            OBJBrakeLight(int value) {
                this.value = value;
            }
        }
        /**
         * Motion state of an object; 0 is Unknown and the moving states grow from Static at 1 to
         * Moving at 4.
         */
        public enum OBJMotionStatus implements
                Internal.EnumLite {
            OBJMotionStatus_Unknown(0),
            OBJMotionStatus_Static(1),
            OBJMotionStatus_Stopped(2),
            OBJMotionStatus_Moving_Slowly(3),
            OBJMotionStatus_Moving(4),
            ;

            // Unknown
            public static final int OBJMotionStatus_Unknown_VALUE = 0;
            // Static
            public static final int OBJMotionStatus_Static_VALUE = 1;
            // Stopped
            public static final int OBJMotionStatus_Stopped_VALUE = 2;
            // Moving_Slowly
            public static final int OBJMotionStatus_Moving_Slowly_VALUE = 3;
            // Moving
            public static final int OBJMotionStatus_Moving_VALUE = 4;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJMotionStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJMotionStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJMotionStatus>() {
                        @Override
                        public OBJMotionStatus findValueByNumber(int number) {
                            return OBJMotionStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJMotionStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 4 to constants; any other number returns null.
             */
            public static OBJMotionStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJMotionStatus_Unknown;
                    case 1:
                        return OBJMotionStatus_Static;
                    case 2:
                        return OBJMotionStatus_Stopped;
                    case 3:
                        return OBJMotionStatus_Moving_Slowly;
                    case 4:
                        return OBJMotionStatus_Moving;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 4.
             */
            public static final class OBJMotionStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJMotionStatusVerifier();

                private OBJMotionStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJMotionStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJMotionStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJMotionStatus(int value) {
                this.value = value;
            }
        }
        /**
         * Three-state status with Blink at 2; 0 is Off, so an unset field reads as Off.
         */
        public enum OBJHBStatus implements
                Internal.EnumLite {
            OBJHBStatus_Off(0),
            OBJHBStatus_On(1),
            OBJHBStatus_Blink(2),
            ;

            // Off
            public static final int OBJHBStatus_Off_VALUE = 0;
            // On
            public static final int OBJHBStatus_On_VALUE = 1;
            // Blink
            public static final int OBJHBStatus_Blink_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJHBStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJHBStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJHBStatus>() {
                        @Override
                        public OBJHBStatus findValueByNumber(int number) {
                            return OBJHBStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJHBStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJHBStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJHBStatus_Off;
                    case 1:
                        return OBJHBStatus_On;
                    case 2:
                        return OBJHBStatus_Blink;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJHBStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJHBStatusVerifier();

                private OBJHBStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJHBStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJHBStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJHBStatus(int value) {
                this.value = value;
            }
        }
        /**
         * Generic light state with the same numbering as OBJBrakeLight: 0 Invalid, 1 On, 2 Off.
         * Its constants drop the Status part of the type name, so they are OBJLight_ not
         * OBJLightStatus_.
         */
        public enum OBJLightStatus implements
                Internal.EnumLite {
            OBJLight_Invalid(0),
            OBJLight_On(1),
            OBJLight_Off(2),
            ;

            // Invalid
            public static final int OBJLight_Invalid_VALUE = 0;
            // On
            public static final int OBJLight_On_VALUE = 1;
            // Off
            public static final int OBJLight_Off_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJLightStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJLightStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJLightStatus>() {
                        @Override
                        public OBJLightStatus findValueByNumber(int number) {
                            return OBJLightStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJLightStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJLightStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJLight_Invalid;
                    case 1:
                        return OBJLight_On;
                    case 2:
                        return OBJLight_Off;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJLightStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJLightStatusVerifier();

                private OBJLightStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJLightStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJLightStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJLightStatus(int value) {
                this.value = value;
            }
        }
        /**
         * These are color codes carried in a DynamicObj. Value 0 is Unknown, which is what a
         * reader sees when the field holds the enum's first value.
         */
        public enum OBJColor
        implements com.google.protobuf.Internal.EnumLite {
            /**
             * <code>OBJColor_Unknown = 0;</code>
             */
            OBJColor_Unknown(0),
            /**
             * <code>OBJColor_White = 1;</code>
             */
            OBJColor_White(1),
            /**
             * <code>OBJColor_Black = 2;</code>
             */
            OBJColor_Black(2),
            /**
             * <code>OBJColor_Blue = 3;</code>
             */
            OBJColor_Blue(3),
            /**
             * <code>OBJColor_Red = 4;</code>
             */
            OBJColor_Red(4),
            /**
             * The trailing semicolon ends the constant list before the _VALUE fields and members
             * that follow.
             */
            ;

            /**
             * <code>OBJColor_Unknown = 0;</code>
             */
            public static final int OBJColor_Unknown_VALUE = 0;
            /**
             * <code>OBJColor_White = 1;</code>
             */
            public static final int OBJColor_White_VALUE = 1;
            /**
             * <code>OBJColor_Black = 2;</code>
             */
            public static final int OBJColor_Black_VALUE = 2;
            /**
             * <code>OBJColor_Blue = 3;</code>
             */
            public static final int OBJColor_Blue_VALUE = 3;
            /**
             * <code>OBJColor_Red = 4;</code>
             */
            public static final int OBJColor_Red_VALUE = 4;

            /**
             * This map delegates to forNumber, so it has the same null result for unknown numbers.
             * It is created once and shared for the life of the class.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap<OBJColor>
                    internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<OBJColor>() {
                @Override
                public OBJColor findValueByNumber(int number) {
                    return OBJColor.forNumber(number);
                }
            };

            /**
             * This returns the declared wire number, which for this enum is equal to the ordinal
             * only because the numbers run 0 to 4 with no gaps.
             */
            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static OBJColor valueOf(int value) {
                // This behaves exactly like forNumber, including returning null for an unknown
                // number. It is kept only for callers that use the older name.
                return forNumber(value);
            }

            /**
             * This maps a wire number to its constant. It is the single source of truth used by
             * valueOf, the value map and the verifier.
             */
            public static OBJColor forNumber(int value) {
                // Each case must match the number passed to the constructor of the same constant
                // and the matching _VALUE field.
                switch (value) {
                    case 0: return OBJColor_Unknown;
                    case 1: return OBJColor_White;
                    case 2: return OBJColor_Black;
                    case 3: return OBJColor_Blue;
                    case 4: return OBJColor_Red;
                    // Any number outside 0 to 4 yields null rather than an exception, so callers
                    // must check for null before using the result. Wire data written by a peer
                    // that knows more colors lands here.
                    default: return null;
                }
            }

            /**
             * This exposes the shared lookup map for the protobuf runtime. It returns the same
             * instance on every call.
             */
            public static com.google.protobuf.Internal.EnumLiteMap<OBJColor>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * This exposes the range check that the protobuf runtime uses to decide whether a
             * parsed number is a known color.
             */
            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return OBJColorVerifier.INSTANCE;
            }

            /**
             * This class is stateless and is reached only through INSTANCE. The private
             * constructor stops other instances from being made.
             */
            public static final class OBJColorVerifier implements com.google.protobuf.Internal.EnumVerifier {
                /**
                 * This instance is package-visible and is returned by internalGetVerifier.
                 */
                static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new OBJColorVerifier();

                private OBJColorVerifier() {}

                @Override
                public boolean isInRange(int number) {
                    // This is true only when forNumber finds a constant, so the verifier and the
                    // lookup cannot disagree. Adding a constant without adding its case would make
                    // the verifier reject that number too.
                    return OBJColor.forNumber(number) != null;
                }
            };

            /**
             * This holds the wire number fixed at construction. It never changes afterwards and is
             * what getNumber reports.
             */
            private final int value;

            /**
             * The argument is the wire number, not a position. Constants can be reordered in
             * source without changing encoded values.
             */
            private OBJColor(int value) {
                this.value = value;
            }
        }
        /**
         * These are object class codes with grouped, sparse numbers. Unknown is 0, and the
         * families start at 100, 200, 300 and so on.
         */
        public enum OBJObjectClass
        implements com.google.protobuf.Internal.EnumLite {
            /**
             * <code>OBJObjectClass_Unknown = 0;</code>
             */
            OBJObjectClass_Unknown(0),
            /**
             * <code>OBJObjectClass_SmallVehicle = 100;</code>
             */
            OBJObjectClass_SmallVehicle(100),
            /**
             * <code>OBJObjectClass_Car = 101;</code>
             */
            OBJObjectClass_Car(101),
            /**
             * <code>OBJObjectClass_SUV = 102;</code>
             */
            OBJObjectClass_SUV(102),
            /**
             * <code>OBJObjectClass_PickUp = 103;</code>
             */
            OBJObjectClass_PickUp(103),
            /**
             * <code>OBJObjectClass_MPV_VAN = 104;</code>
             */
            OBJObjectClass_MPV_VAN(104),
            /**
             * <code>OBJObjectClass_BigVehicle = 200;</code>
             */
            OBJObjectClass_BigVehicle(200),
            /**
             * <code>OBJObjectClass_Truck = 201;</code>
             */
            OBJObjectClass_Truck(201),
            /**
             * <code>OBJObjectClass_BUS = 202;</code>
             */
            OBJObjectClass_BUS(202),
            /**
             * <code>OBJObjectClass_Special_Truck = 203;</code>
             */
            OBJObjectClass_Special_Truck(203),
            /**
             * <code>OBJObjectClass_Trailer = 204;</code>
             */
            OBJObjectClass_Trailer(204),
            /**
             * <code>OBJObjectClass_Tricycle = 300;</code>
             */
            OBJObjectClass_Tricycle(300),
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle = 400;</code>
             */
            OBJObjectClass_Two_wheels_vehicle(400),
            /**
             * <code>OBJObjectClass_Motorbike = 401;</code>
             */
            OBJObjectClass_Motorbike(401),
            /**
             * <code>OBJObjectClass_Ebike = 402;</code>
             */
            OBJObjectClass_Ebike(402),
            /**
             * <code>OBJObjectClass_Bicycle = 403;</code>
             */
            OBJObjectClass_Bicycle(403),
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle_P = 410;</code>
             */
            OBJObjectClass_Two_wheels_vehicle_P(410),
            /**
             * <code>OBJObjectClass_Motorbike_P = 411;</code>
             */
            OBJObjectClass_Motorbike_P(411),
            /**
             * <code>OBJObjectClass_Ebike_P = 412;</code>
             */
            OBJObjectClass_Ebike_P(412),
            /**
             * <code>OBJObjectClass_Bicycle_P = 413;</code>
             */
            OBJObjectClass_Bicycle_P(413),
            /**
             * <code>OBJObjectClass_Pedestrian = 500;</code>
             */
            OBJObjectClass_Pedestrian(500),
            /**
             * <code>OBJObjectClass_Adult = 501;</code>
             */
            OBJObjectClass_Adult(501),
            /**
             * <code>OBJObjectClass_Child = 502;</code>
             */
            OBJObjectClass_Child(502),
            /**
             * <code>OBJObjectClass_Animal = 600;</code>
             */
            OBJObjectClass_Animal(600),
            /**
             * <code>OBJObjectClass_Cat = 601;</code>
             */
            OBJObjectClass_Cat(601),
            /**
             * <code>OBJObjectClass_Dog = 602;</code>
             */
            OBJObjectClass_Dog(602),
            /**
             * <code>OBJObjectClass_Special = 700;</code>
             */
            OBJObjectClass_Special(700),
            /**
             * <code>OBJObjectClass_Pram = 701;</code>
             */
            OBJObjectClass_Pram(701),
            /**
             * <code>OBJObjectClass_ShoppingCart = 702;</code>
             */
            OBJObjectClass_ShoppingCart(702),
            /**
             * This ends the constant list. Any new constant also needs a _VALUE field, a case in
             * forNumber and a unique number.
             */
            ;

            /**
             * <code>OBJObjectClass_Unknown = 0;</code>
             */
            public static final int OBJObjectClass_Unknown_VALUE = 0;
            /**
             * <code>OBJObjectClass_SmallVehicle = 100;</code>
             */
            public static final int OBJObjectClass_SmallVehicle_VALUE = 100;
            /**
             * <code>OBJObjectClass_Car = 101;</code>
             */
            public static final int OBJObjectClass_Car_VALUE = 101;
            /**
             * <code>OBJObjectClass_SUV = 102;</code>
             */
            public static final int OBJObjectClass_SUV_VALUE = 102;
            /**
             * <code>OBJObjectClass_PickUp = 103;</code>
             */
            public static final int OBJObjectClass_PickUp_VALUE = 103;
            /**
             * <code>OBJObjectClass_MPV_VAN = 104;</code>
             */
            public static final int OBJObjectClass_MPV_VAN_VALUE = 104;
            /**
             * <code>OBJObjectClass_BigVehicle = 200;</code>
             */
            public static final int OBJObjectClass_BigVehicle_VALUE = 200;
            /**
             * <code>OBJObjectClass_Truck = 201;</code>
             */
            public static final int OBJObjectClass_Truck_VALUE = 201;
            /**
             * <code>OBJObjectClass_BUS = 202;</code>
             */
            public static final int OBJObjectClass_BUS_VALUE = 202;
            /**
             * <code>OBJObjectClass_Special_Truck = 203;</code>
             */
            public static final int OBJObjectClass_Special_Truck_VALUE = 203;
            /**
             * <code>OBJObjectClass_Trailer = 204;</code>
             */
            public static final int OBJObjectClass_Trailer_VALUE = 204;
            /**
             * <code>OBJObjectClass_Tricycle = 300;</code>
             */
            public static final int OBJObjectClass_Tricycle_VALUE = 300;
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle = 400;</code>
             */
            public static final int OBJObjectClass_Two_wheels_vehicle_VALUE = 400;
            /**
             * <code>OBJObjectClass_Motorbike = 401;</code>
             */
            public static final int OBJObjectClass_Motorbike_VALUE = 401;
            /**
             * <code>OBJObjectClass_Ebike = 402;</code>
             */
            public static final int OBJObjectClass_Ebike_VALUE = 402;
            /**
             * <code>OBJObjectClass_Bicycle = 403;</code>
             */
            public static final int OBJObjectClass_Bicycle_VALUE = 403;
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle_P = 410;</code>
             */
            public static final int OBJObjectClass_Two_wheels_vehicle_P_VALUE = 410;
            /**
             * <code>OBJObjectClass_Motorbike_P = 411;</code>
             */
            public static final int OBJObjectClass_Motorbike_P_VALUE = 411;
            /**
             * <code>OBJObjectClass_Ebike_P = 412;</code>
             */
            public static final int OBJObjectClass_Ebike_P_VALUE = 412;
            /**
             * <code>OBJObjectClass_Bicycle_P = 413;</code>
             */
            public static final int OBJObjectClass_Bicycle_P_VALUE = 413;
            /**
             * <code>OBJObjectClass_Pedestrian = 500;</code>
             */
            public static final int OBJObjectClass_Pedestrian_VALUE = 500;
            /**
             * <code>OBJObjectClass_Adult = 501;</code>
             */
            public static final int OBJObjectClass_Adult_VALUE = 501;
            /**
             * <code>OBJObjectClass_Child = 502;</code>
             */
            public static final int OBJObjectClass_Child_VALUE = 502;
            /**
             * <code>OBJObjectClass_Animal = 600;</code>
             */
            public static final int OBJObjectClass_Animal_VALUE = 600;
            /**
             * <code>OBJObjectClass_Cat = 601;</code>
             */
            public static final int OBJObjectClass_Cat_VALUE = 601;
            /**
             * <code>OBJObjectClass_Dog = 602;</code>
             */
            public static final int OBJObjectClass_Dog_VALUE = 602;
            /**
             * <code>OBJObjectClass_Special = 700;</code>
             */
            public static final int OBJObjectClass_Special_VALUE = 700;
            /**
             * <code>OBJObjectClass_Pram = 701;</code>
             */
            public static final int OBJObjectClass_Pram_VALUE = 701;
            /**
             * <code>OBJObjectClass_ShoppingCart = 702;</code>
             */
            public static final int OBJObjectClass_ShoppingCart_VALUE = 702;

            /**
             * This map delegates to forNumber and shares its gaps. It is a single shared instance.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap<OBJObjectClass>
                    internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<OBJObjectClass>() {
                @Override
                public OBJObjectClass findValueByNumber(int number) {
                    return OBJObjectClass.forNumber(number);
                }
            };

            /**
             * This returns the declared wire number. That number differs from ordinal() for every
             * constant after the first, for example Car is 101 but has ordinal 2.
             */
            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static OBJObjectClass valueOf(int value) {
                // This behaves exactly like forNumber, including returning null for an unknown
                // number or a gap number.
                return forNumber(value);
            }

            /**
             * The numbering is sparse and grouped by hundreds. Each group has a base member ending
             * in 00 and more specific members numbered just above it, for example 200 with 201 to
             * 204. The wire number, not the ordinal, is what identifies a constant, so ordinal()
             * must not be used in its place.
             */
            public static OBJObjectClass forNumber(int value) {
                // Each case number here must match the constructor argument and the matching
                // _VALUE constant. The three are kept in step by hand, and a mismatch would make a
                // value decode to a different constant than it encodes from.
                switch (value) {
                    case 0: return OBJObjectClass_Unknown;
                    case 100: return OBJObjectClass_SmallVehicle;
                    case 101: return OBJObjectClass_Car;
                    case 102: return OBJObjectClass_SUV;
                    case 103: return OBJObjectClass_PickUp;
                    case 104: return OBJObjectClass_MPV_VAN;
                    case 200: return OBJObjectClass_BigVehicle;
                    case 201: return OBJObjectClass_Truck;
                    case 202: return OBJObjectClass_BUS;
                    case 203: return OBJObjectClass_Special_Truck;
                    case 204: return OBJObjectClass_Trailer;
                    case 300: return OBJObjectClass_Tricycle;
                    case 400: return OBJObjectClass_Two_wheels_vehicle;
                    case 401: return OBJObjectClass_Motorbike;
                    case 402: return OBJObjectClass_Ebike;
                    case 403: return OBJObjectClass_Bicycle;
                    // The 410 to 413 block mirrors the 400 to 403 block one for one, with the
                    // suffix _P. The two blocks stay distinct numbers, so a value from one block
                    // never decodes as a member of the other.
                    case 410: return OBJObjectClass_Two_wheels_vehicle_P;
                    case 411: return OBJObjectClass_Motorbike_P;
                    case 412: return OBJObjectClass_Ebike_P;
                    case 413: return OBJObjectClass_Bicycle_P;
                    case 500: return OBJObjectClass_Pedestrian;
                    case 501: return OBJObjectClass_Adult;
                    case 502: return OBJObjectClass_Child;
                    case 600: return OBJObjectClass_Animal;
                    case 601: return OBJObjectClass_Cat;
                    case 602: return OBJObjectClass_Dog;
                    case 700: return OBJObjectClass_Special;
                    case 701: return OBJObjectClass_Pram;
                    case 702: return OBJObjectClass_ShoppingCart;
                    // Numbers in the gaps between groups, such as 105, 199, 301 or 404, also fall
                    // through to null. Only the 29 listed numbers map to constants.
                    default: return null;
                }
            }

            /**
             * This returns the same shared lookup map on every call.
             */
            public static com.google.protobuf.Internal.EnumLiteMap<OBJObjectClass>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * This exposes the range check that the runtime uses to decide whether a parsed number
             * is a known class.
             */
            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return OBJObjectClassVerifier.INSTANCE;
            }

            /**
             * This class is stateless and has one shared INSTANCE. The private constructor blocks
             * any other instance.
             */
            public static final class OBJObjectClassVerifier implements com.google.protobuf.Internal.EnumVerifier {
                /**
                 * This instance is package-visible and is returned by internalGetVerifier.
                 */
                static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new OBJObjectClassVerifier();

                private OBJObjectClassVerifier() {}

                @Override
                public boolean isInRange(int number) {
                    // This is true only for the exact numbers listed in forNumber. For example,
                    // 410 is accepted and 405 is rejected, although both lie inside the 400 to 413
                    // span.
                    return OBJObjectClass.forNumber(number) != null;
                }
            };

            /**
             * This holds the sparse wire number fixed at construction, for example 602 for Dog.
             */
            private final int value;

            /**
             * The argument is the wire number. Reordering constants does not change what is
             * written to or read from the wire.
             */
            private OBJObjectClass(int value) {
                this.value = value;
            }
        }
}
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
    /**
     * Each optional scalar or message field here is paired with a has method. A getter on an unset
     * field returns a default, so use the has method to tell absent from zero.
     */
    public interface DynamicObjOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return Whether the lidarTrajectoryPrediction field is set.
         */
        boolean hasLidarTrajectoryPrediction();
        /**
         * @return The lidarTrajectoryPrediction.
         */
        LidarPredictionOutput.LidarTrajectoryPrediction getLidarTrajectoryPrediction();

        /**
         * @return Whether the lidarClusterObject field is set.
         */
        boolean hasLidarClusterObject();
        /**
         * @return The lidarClusterObject.
         */
        LidarClusterOutput.LidarClusterObject getLidarClusterObject();

        /**
         * @return Whether the lidarObjectDetectionSource field is set.
         */
        boolean hasLidarObjectDetectionSource();
        /**
         * @return The lidarObjectDetectionSource.
         */
        LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource();

        /**
         * @return A list containing the oBJLaneID.
         */
        java.util.List<Integer> getOBJLaneIDList();
        /**
         * @return The count of oBJLaneID.
         */
        int getOBJLaneIDCount();
        /**
         * @param index The index of the element to return.
         * @return The oBJLaneID at the given index.
         */
        int getOBJLaneID(int index);

        /**
         * @return Whether the oBJDstLeftLine field is set.
         */
        boolean hasOBJDstLeftLine();
        /**
         * @return The oBJDstLeftLine.
         */
        float getOBJDstLeftLine();

        /**
         * @return Whether the oBJDstRightLine field is set.
         */
        boolean hasOBJDstRightLine();
        /**
         * @return The oBJDstRightLine.
         */
        float getOBJDstRightLine();

        /**
         * @return Whether the oBJAngLeftLine field is set.
         */
        boolean hasOBJAngLeftLine();
        /**
         * @return The oBJAngLeftLine.
         */
        float getOBJAngLeftLine();

        /**
         * @return Whether the oBJAngRightLine field is set.
         */
        boolean hasOBJAngRightLine();
        /**
         * @return The oBJAngRightLine.
         */
        float getOBJAngRightLine();

        /**
         * This repeated field has no has method. An empty list and an absent field cannot be told
         * apart.
         */
        java.util.List<VehicleBody>
        getVehicleBodiesList();
        /**
         * The index must be in the range 0 to getVehicleBodiesCount() - 1.
         */
        VehicleBody getVehicleBodies(int index);
        /**
         * This returns 0 when no vehicle bodies are present.
         */
        int getVehicleBodiesCount();

        /**
         * @return Whether the oBJObjectID field is set.
         */
        boolean hasOBJObjectID();
        /**
         * @return The oBJObjectID.
         */
        int getOBJObjectID();

        /**
         * @return Whether the oBJRelateID field is set.
         */
        boolean hasOBJRelateID();
        /**
         * @return The oBJRelateID.
         */
        int getOBJRelateID();

        /**
         * @return Whether the source field is set.
         */
        boolean hasSource();
        /**
         * @return The source.
         */
        Source getSource();

        /**
         * @return Whether the oBJColor field is set.
         */
        boolean hasOBJColor();
        /**
         * @return The oBJColor.
         */
        DynamicObj.OBJColor getOBJColor();

        /**
         * @return Whether the oBJObjectClass field is set.
         */
        boolean hasOBJObjectClass();
        /**
         * @return The oBJObjectClass.
         */
        DynamicObj.OBJObjectClass getOBJObjectClass();

        /**
         * @return Whether the oBJLaneAssignment field is set.
         */
        boolean hasOBJLaneAssignment();
        /**
         * @return The oBJLaneAssignment.
         */
        DynamicObj.OBJLaneAssignment getOBJLaneAssignment();

        /**
         * @return Whether the oBJMotionCategory field is set.
         */
        boolean hasOBJMotionCategory();
        /**
         * @return The oBJMotionCategory.
         */
        DynamicObj.OBJMotionCategory getOBJMotionCategory();

        /**
         * @return Whether the oBJMotionStatus field is set.
         */
        boolean hasOBJMotionStatus();
        /**
         * @return The oBJMotionStatus.
         */
        DynamicObj.OBJMotionStatus getOBJMotionStatus();

        /**
         * @return Whether the oBJAgeFrame field is set.
         */
        boolean hasOBJAgeFrame();
        /**
         * @return The oBJAgeFrame.
         */
        int getOBJAgeFrame();

        /**
         * @return Whether the oBJAgeSecond field is set.
         */
        boolean hasOBJAgeSecond();
        /**
         * @return The oBJAgeSecond.
         */
        float getOBJAgeSecond();

        /**
         * @return Whether the oBJMissingAgeSecond field is set.
         */
        boolean hasOBJMissingAgeSecond();
        /**
         * @return The oBJMissingAgeSecond.
         */
        float getOBJMissingAgeSecond();

        /**
         * @return Whether the oBJLeftIndicator field is set.
         */
        boolean hasOBJLeftIndicator();
        /**
         * @return The oBJLeftIndicator.
         */
        DynamicObj.OBJLightStatus getOBJLeftIndicator();

        /**
         * @return Whether the oBJLeftIndicatorProbability field is set.
         */
        boolean hasOBJLeftIndicatorProbability();
        /**
         * @return The oBJLeftIndicatorProbability.
         */
        float getOBJLeftIndicatorProbability();

        /**
         * @return Whether the oBJRightIndicator field is set.
         */
        boolean hasOBJRightIndicator();
        /**
         * @return The oBJRightIndicator.
         */
        DynamicObj.OBJLightStatus getOBJRightIndicator();

        /**
         * @return Whether the oBJRightIndicatorProbability field is set.
         */
        boolean hasOBJRightIndicatorProbability();
        /**
         * @return The oBJRightIndicatorProbability.
         */
        float getOBJRightIndicatorProbability();

        /**
         * @return Whether the oBJTurnIndicator field is set.
         */
        boolean hasOBJTurnIndicator();
        /**
         * @return The oBJTurnIndicator.
         */
        DynamicObj.OBJTurnIndicator getOBJTurnIndicator();

        /**
         * @return Whether the oBJBrakeLight field is set.
         */
        boolean hasOBJBrakeLight();
        /**
         * @return The oBJBrakeLight.
         */
        DynamicObj.OBJBrakeLight getOBJBrakeLight();

        /**
         * @return Whether the oBJBrakeLightProbability field is set.
         */
        boolean hasOBJBrakeLightProbability();
        /**
         * @return The oBJBrakeLightProbability.
         */
        float getOBJBrakeLightProbability();

        /**
         * @return Whether the oBJHBStatus field is set.
         */
        boolean hasOBJHBStatus();
        /**
         * @return The oBJHBStatus.
         */
        DynamicObj.OBJHBStatus getOBJHBStatus();

        /**
         * @return Whether the oBJIsBlockedParts field is set.
         */
        boolean hasOBJIsBlockedParts();
        /**
         * @return The oBJIsBlockedParts.
         */
        int getOBJIsBlockedParts();

        /**
         * @return Whether the oBJIsBlockedLeft field is set.
         */
        boolean hasOBJIsBlockedLeft();
        /**
         * @return The oBJIsBlockedLeft.
         */
        boolean getOBJIsBlockedLeft();

        /**
         * @return Whether the oBJIsBlockedRight field is set.
         */
        boolean hasOBJIsBlockedRight();
        /**
         * @return The oBJIsBlockedRight.
         */
        boolean getOBJIsBlockedRight();

        /**
         * @return Whether the oBJCutInLongDistance field is set.
         */
        boolean hasOBJCutInLongDistance();
        /**
         * @return The oBJCutInLongDistance.
         */
        float getOBJCutInLongDistance();

        /**
         * @return Whether the oBJCutInLongDistanceSTD field is set.
         */
        boolean hasOBJCutInLongDistanceSTD();
        /**
         * @return The oBJCutInLongDistanceSTD.
         */
        float getOBJCutInLongDistanceSTD();

        /**
         * @return Whether the oBJCutInLatDistance field is set.
         */
        boolean hasOBJCutInLatDistance();
        /**
         * @return The oBJCutInLatDistance.
         */
        float getOBJCutInLatDistance();

        /**
         * @return Whether the oBJCutInLatDistanceSTD field is set.
         */
        boolean hasOBJCutInLatDistanceSTD();
        /**
         * @return The oBJCutInLatDistanceSTD.
         */
        float getOBJCutInLatDistanceSTD();

        /**
         * @return Whether the oBJCutInAngle field is set.
         */
        boolean hasOBJCutInAngle();
        /**
         * @return The oBJCutInAngle.
         */
        float getOBJCutInAngle();

        /**
         * @return Whether the oBJCutInAngleSTD field is set.
         */
        boolean hasOBJCutInAngleSTD();
        /**
         * @return The oBJCutInAngleSTD.
         */
        float getOBJCutInAngleSTD();

        /**
         * @return Whether the oBJObjectDoorLeftStatus field is set.
         */
        boolean hasOBJObjectDoorLeftStatus();
        /**
         * @return The oBJObjectDoorLeftStatus.
         */
        DynamicObj.OBJDoorStatus getOBJObjectDoorLeftStatus();

        /**
         * @return Whether the oBJObjectDoorRightStatus field is set.
         */
        boolean hasOBJObjectDoorRightStatus();
        /**
         * @return The oBJObjectDoorRightStatus.
         */
        DynamicObj.OBJDoorStatus getOBJObjectDoorRightStatus();

        /**
         * @return Whether the oBJIsVeryClose field is set.
         */
        boolean hasOBJIsVeryClose();
        /**
         * @return The oBJIsVeryClose.
         */
        boolean getOBJIsVeryClose();

        /**
         * @return Whether the oBJMeasuringStatus field is set.
         */
        boolean hasOBJMeasuringStatus();
        /**
         * @return The oBJMeasuringStatus.
         */
        int getOBJMeasuringStatus();

        /**
         * @return Whether the hasArticulatedTrailers field is set.
         */
        boolean hasHasArticulatedTrailers();
        /**
         * @return The hasArticulatedTrailers.
         */
        boolean getHasArticulatedTrailers();

        /**
         * @return Whether the oBJDistance field is set.
         */
        boolean hasOBJDistance();
        /**
         * @return The oBJDistance.
         */
        Position getOBJDistance();

        /**
         * @return Whether the oBJAbsVelocity field is set.
         */
        boolean hasOBJAbsVelocity();
        /**
         * @return The oBJAbsVelocity.
         */
        Velocity getOBJAbsVelocity();

        /**
         * @return Whether the oBJAbsAcc field is set.
         */
        boolean hasOBJAbsAcc();
        /**
         * @return The oBJAbsAcc.
         */
        Acceleration getOBJAbsAcc();

        /**
         * @return Whether the oBJHeading field is set.
         */
        boolean hasOBJHeading();
        /**
         * @return The oBJHeading.
         */
        float getOBJHeading();

        /**
         * @return Whether the oBJDimension field is set.
         */
        boolean hasOBJDimension();
        /**
         * @return The oBJDimension.
         */
        Dimension getOBJDimension();

        /**
         * @return Whether the oBJExistenceProbability field is set.
         */
        boolean hasOBJExistenceProbability();
        /**
         * @return The oBJExistenceProbability.
         */
        float getOBJExistenceProbability();

        /**
         * @return Whether the objClassProbability field is set.
         */
        boolean hasObjClassProbability();
        /**
         * @return The objClassProbability.
         */
        float getObjClassProbability();

        /**
         * @return Whether the objMotionConsistentProb field is set.
         */
        boolean hasObjMotionConsistentProb();
        /**
         * @return The objMotionConsistentProb.
         */
        float getObjMotionConsistentProb();

        /**
         * @return Whether the oBJAngleRate field is set.
         */
        boolean hasOBJAngleRate();
        /**
         * @return The oBJAngleRate.
         */
        float getOBJAngleRate();

        /**
         * @return Whether the oBJAngleRateSTD field is set.
         */
        boolean hasOBJAngleRateSTD();
        /**
         * @return The oBJAngleRateSTD.
         */
        float getOBJAngleRateSTD();

        /**
         * @return Whether the oBJHeadingSTD field is set.
         */
        boolean hasOBJHeadingSTD();
        /**
         * @return The oBJHeadingSTD.
         */
        float getOBJHeadingSTD();
    }
    public interface ObjInfoOrBuilder extends
        MessageLiteOrBuilder {

        /**
         * @return Whether the oBJObjectCount field is set.
         */
        boolean hasOBJObjectCount();
        /**
         * @return The oBJObjectCount.
         */
        int getOBJObjectCount();

        /**
         * @return Whether the oBJVRUCount field is set.
         */
        boolean hasOBJVRUCount();
        /**
         * @return The oBJVRUCount.
         */
        int getOBJVRUCount();

        /**
         * @return Whether the oBJVDCount field is set.
         */
        boolean hasOBJVDCount();
        /**
         * @return The oBJVDCount.
         */
        int getOBJVDCount();

        /**
         * @return Whether the oBJCIPVID field is set.
         */
        boolean hasOBJCIPVID();
        /**
         * @return The oBJCIPVID.
         */
        int getOBJCIPVID();

        /**
         * @return Whether the oBJCIPVLost field is set.
         */
        boolean hasOBJCIPVLost();
        /**
         * @return The oBJCIPVLost.
         */
        boolean getOBJCIPVLost();

        /**
         * @return Whether the oBJIsCCI field is set.
         */
        boolean hasOBJIsCCI();
        /**
         * @return The oBJIsCCI.
         */
        boolean getOBJIsCCI();

        /**
         * @return Whether the oBJCCISide field is set.
         */
        boolean hasOBJCCISide();
        /**
         * @return The oBJCCISide.
         */
        ObjInfo.OBJCCISide getOBJCCISide();

        /**
         * @return Whether the oBJCCIID field is set.
         */
        boolean hasOBJCCIID();
        /**
         * @return The oBJCCIID.
         */
        int getOBJCCIID();
    }
    public  static final class ObjInfo extends
        GeneratedMessageLite<
            ObjInfo, ObjInfo.Builder> implements
        ObjInfoOrBuilder {
        private ObjInfo() {
        }

        public enum OBJCCISide
            implements Internal.EnumLite {
            OBJCCISide_Unknown(0),
            OBJCCISide_Left(1),
            OBJCCISide_Right(2),
            ;

            public static final int OBJCCISide_Unknown_VALUE = 0;
            public static final int OBJCCISide_Left_VALUE = 1;
            public static final int OBJCCISide_Right_VALUE = 2;


            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static OBJCCISide valueOf(int value) {
                return forNumber(value);
            }

            public static OBJCCISide forNumber(int value) {
                switch (value) {
                    case 0: return OBJCCISide_Unknown;
                    case 1: return OBJCCISide_Left;
                    case 2: return OBJCCISide_Right;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<OBJCCISide>
                    internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<
                    OBJCCISide> internalValueMap =
                      new Internal.EnumLiteMap<OBJCCISide>() {
                        @Override
                        public OBJCCISide findValueByNumber(int number) {
                          return OBJCCISide.forNumber(number);
                        }
                      };

            public static Internal.EnumVerifier 
                internalGetVerifier() {
                return OBJCCISideVerifier.INSTANCE;
            }

            public static final class OBJCCISideVerifier implements 
                     Internal.EnumVerifier { 
                         static final Internal.EnumVerifier           INSTANCE = new OBJCCISideVerifier();

                         private OBJCCISideVerifier() {}

                         @Override
                         public boolean isInRange(int number) {
                           return OBJCCISide.forNumber(number) != null;
                         }
                       };

            private final int value;

            private OBJCCISide(int value) {
                this.value = value;
            }
        }

        private int bitField0_;
        public static final int OBJ_OBJECT_COUNT_FIELD_NUMBER = 1;
        private int oBJObjectCount_;
        /**
         * @return Whether the oBJObjectCount field is set.
         */
        @Override
        public boolean hasOBJObjectCount() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * @return The oBJObjectCount.
         */
        @Override
        public int getOBJObjectCount() {
            return oBJObjectCount_;
        }
        /**
         * @param value The oBJObjectCount to set.
         */
        private void setOBJObjectCount(int value) {
            bitField0_ |= 0x00000001;
            oBJObjectCount_ = value;
        }
        private void clearOBJObjectCount() {
            bitField0_ = (bitField0_ & ~0x00000001);
            oBJObjectCount_ = 0;
        }

        public static final int OBJ_VRU_COUNT_FIELD_NUMBER = 2;
        private int oBJVRUCount_;
        /**
         * @return Whether the oBJVRUCount field is set.
         */
        @Override
        public boolean hasOBJVRUCount() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * @return The oBJVRUCount.
         */
        @Override
        public int getOBJVRUCount() {
            return oBJVRUCount_;
        }
        /**
         * @param value The oBJVRUCount to set.
         */
        private void setOBJVRUCount(int value) {
            bitField0_ |= 0x00000002;
            oBJVRUCount_ = value;
        }
        private void clearOBJVRUCount() {
            bitField0_ = (bitField0_ & ~0x00000002);
            oBJVRUCount_ = 0;
        }

        public static final int OBJ_VD_COUNT_FIELD_NUMBER = 3;
        private int oBJVDCount_;
        /**
         * @return Whether the oBJVDCount field is set.
         */
        @Override
        public boolean hasOBJVDCount() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * @return The oBJVDCount.
         */
        @Override
        public int getOBJVDCount() {
            return oBJVDCount_;
        }
        /**
         * @param value The oBJVDCount to set.
         */
        private void setOBJVDCount(int value) {
            bitField0_ |= 0x00000004;
            oBJVDCount_ = value;
        }
        private void clearOBJVDCount() {
            bitField0_ = (bitField0_ & ~0x00000004);
            oBJVDCount_ = 0;
        }

        public static final int OBJ_CIPV_ID_FIELD_NUMBER = 4;
        private int oBJCIPVID_;
        /**
         * @return Whether the oBJCIPVID field is set.
         */
        @Override
        public boolean hasOBJCIPVID() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * @return The oBJCIPVID.
         */
        @Override
        public int getOBJCIPVID() {
            return oBJCIPVID_;
        }
        /**
         * @param value The oBJCIPVID to set.
         */
        private void setOBJCIPVID(int value) {
            bitField0_ |= 0x00000008;
            oBJCIPVID_ = value;
        }
        private void clearOBJCIPVID() {
            bitField0_ = (bitField0_ & ~0x00000008);
            oBJCIPVID_ = 0;
        }

        public static final int OBJ_CIPV_LOST_FIELD_NUMBER = 5;
        private boolean oBJCIPVLost_;
        /**
         * @return Whether the oBJCIPVLost field is set.
         */
        @Override
        public boolean hasOBJCIPVLost() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * @return The oBJCIPVLost.
         */
        @Override
        public boolean getOBJCIPVLost() {
            return oBJCIPVLost_;
        }
        /**
         * @param value The oBJCIPVLost to set.
         */
        private void setOBJCIPVLost(boolean value) {
            bitField0_ |= 0x00000010;
            oBJCIPVLost_ = value;
        }
        private void clearOBJCIPVLost() {
            bitField0_ = (bitField0_ & ~0x00000010);
            oBJCIPVLost_ = false;
        }

        public static final int OBJ_IS_CCI_FIELD_NUMBER = 6;
        private boolean oBJIsCCI_;
        /**
         * @return Whether the oBJIsCCI field is set.
         */
        @Override
        public boolean hasOBJIsCCI() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * @return The oBJIsCCI.
         */
        @Override
        public boolean getOBJIsCCI() {
            return oBJIsCCI_;
        }
        /**
         * @param value The oBJIsCCI to set.
         */
        private void setOBJIsCCI(boolean value) {
            bitField0_ |= 0x00000020;
            oBJIsCCI_ = value;
        }
        private void clearOBJIsCCI() {
            bitField0_ = (bitField0_ & ~0x00000020);
            oBJIsCCI_ = false;
        }

        public static final int OBJ_CCI_SIDE_FIELD_NUMBER = 7;
        private int oBJCCISide_;
        /**
         * @return Whether the oBJCCISide field is set.
         */
        @Override
        public boolean hasOBJCCISide() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * @return The oBJCCISide.
         */
        @Override
        public OBJCCISide getOBJCCISide() {
            OBJCCISide result = OBJCCISide.forNumber(oBJCCISide_);
            return result == null ? OBJCCISide.OBJCCISide_Unknown : result;
        }
        /**
         * @param value The oBJCCISide to set.
         */
        private void setOBJCCISide(OBJCCISide value) {
            oBJCCISide_ = value.getNumber();
                bitField0_ |= 0x00000040;
        }
        private void clearOBJCCISide() {
            bitField0_ = (bitField0_ & ~0x00000040);
            oBJCCISide_ = 0;
        }

        public static final int OBJ_CCI_ID_FIELD_NUMBER = 8;
        private int oBJCCIID_;
        /**
         * @return Whether the oBJCCIID field is set.
         */
        @Override
        public boolean hasOBJCCIID() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * @return The oBJCCIID.
         */
        @Override
        public int getOBJCCIID() {
            return oBJCCIID_;
        }
        /**
         * @param value The oBJCCIID to set.
         */
        private void setOBJCCIID(int value) {
            bitField0_ |= 0x00000080;
            oBJCCIID_ = value;
        }
        private void clearOBJCCIID() {
            bitField0_ = (bitField0_ & ~0x00000080);
            oBJCCIID_ = 0;
        }

        public static ObjInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ObjInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ObjInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ObjInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ObjInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static ObjInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ObjInfo parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ObjInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ObjInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static ObjInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ObjInfo parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static ObjInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ObjInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                    ObjInfo, Builder> implements
                ObjInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return Whether the oBJObjectCount field is set.
             */
            @Override
            public boolean hasOBJObjectCount() {
                return instance.hasOBJObjectCount();
            }
            /**
             * @return The oBJObjectCount.
             */
            @Override
            public int getOBJObjectCount() {
                return instance.getOBJObjectCount();
            }
            /**
             * @param value The oBJObjectCount to set.
             * @return This builder for chaining.
             */
            public Builder setOBJObjectCount(int value) {
                copyOnWrite();
                instance.setOBJObjectCount(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJObjectCount() {
                copyOnWrite();
                instance.clearOBJObjectCount();
                return this;
            }

            /**
             * @return Whether the oBJVRUCount field is set.
             */
            @Override
            public boolean hasOBJVRUCount() {
                return instance.hasOBJVRUCount();
            }
            /**
             * @return The oBJVRUCount.
             */
            @Override
            public int getOBJVRUCount() {
                return instance.getOBJVRUCount();
            }
            /**
             * @param value The oBJVRUCount to set.
             * @return This builder for chaining.
             */
            public Builder setOBJVRUCount(int value) {
                copyOnWrite();
                instance.setOBJVRUCount(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJVRUCount() {
                copyOnWrite();
                instance.clearOBJVRUCount();
                return this;
            }

            /**
             * @return Whether the oBJVDCount field is set.
             */
            @Override
            public boolean hasOBJVDCount() {
                return instance.hasOBJVDCount();
            }
            /**
             * @return The oBJVDCount.
             */
            @Override
            public int getOBJVDCount() {
                return instance.getOBJVDCount();
            }
            /**
             * @param value The oBJVDCount to set.
             * @return This builder for chaining.
             */
            public Builder setOBJVDCount(int value) {
                copyOnWrite();
                instance.setOBJVDCount(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJVDCount() {
                copyOnWrite();
                instance.clearOBJVDCount();
                return this;
            }

            /**
             * @return Whether the oBJCIPVID field is set.
             */
            @Override
            public boolean hasOBJCIPVID() {
                return instance.hasOBJCIPVID();
            }
            /**
             * @return The oBJCIPVID.
             */
            @Override
            public int getOBJCIPVID() {
                return instance.getOBJCIPVID();
            }
            /**
             * @param value The oBJCIPVID to set.
             * @return This builder for chaining.
             */
            public Builder setOBJCIPVID(int value) {
                copyOnWrite();
                instance.setOBJCIPVID(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJCIPVID() {
                copyOnWrite();
                instance.clearOBJCIPVID();
                return this;
            }

            /**
             * @return Whether the oBJCIPVLost field is set.
             */
            @Override
            public boolean hasOBJCIPVLost() {
                return instance.hasOBJCIPVLost();
            }
            /**
             * @return The oBJCIPVLost.
             */
            @Override
            public boolean getOBJCIPVLost() {
                return instance.getOBJCIPVLost();
            }
            /**
             * @param value The oBJCIPVLost to set.
             * @return This builder for chaining.
             */
            public Builder setOBJCIPVLost(boolean value) {
                copyOnWrite();
                instance.setOBJCIPVLost(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJCIPVLost() {
                copyOnWrite();
                instance.clearOBJCIPVLost();
                return this;
            }

            /**
             * @return Whether the oBJIsCCI field is set.
             */
            @Override
            public boolean hasOBJIsCCI() {
                return instance.hasOBJIsCCI();
            }
            /**
             * @return The oBJIsCCI.
             */
            @Override
            public boolean getOBJIsCCI() {
                return instance.getOBJIsCCI();
            }
            /**
             * @param value The oBJIsCCI to set.
             * @return This builder for chaining.
             */
            public Builder setOBJIsCCI(boolean value) {
                copyOnWrite();
                instance.setOBJIsCCI(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJIsCCI() {
                copyOnWrite();
                instance.clearOBJIsCCI();
                return this;
            }

            /**
             * @return Whether the oBJCCISide field is set.
             */
            @Override
            public boolean hasOBJCCISide() {
                return instance.hasOBJCCISide();
            }
            /**
             * @return The oBJCCISide.
             */
            @Override
            public OBJCCISide getOBJCCISide() {
                return instance.getOBJCCISide();
            }
            /**
             * @param value The oBJCCISide to set.
             * @return This builder for chaining.
             */
            public Builder setOBJCCISide(OBJCCISide value) {
                copyOnWrite();
                instance.setOBJCCISide(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJCCISide() {
                copyOnWrite();
                instance.clearOBJCCISide();
                return this;
            }

            /**
             * @return Whether the oBJCCIID field is set.
             */
            @Override
            public boolean hasOBJCCIID() {
                return instance.hasOBJCCIID();
            }
            /**
             * @return The oBJCCIID.
             */
            @Override
            public int getOBJCCIID() {
                return instance.getOBJCCIID();
            }
            /**
             * @param value The oBJCCIID to set.
             * @return This builder for chaining.
             */
            public Builder setOBJCCIID(int value) {
                copyOnWrite();
                instance.setOBJCCIID(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearOBJCCIID() {
                copyOnWrite();
                instance.clearOBJCCIID();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ObjInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                        "bitField0_",
                        "oBJObjectCount_",
                        "oBJVRUCount_",
                        "oBJVDCount_",
                        "oBJCIPVID_",
                        "oBJCIPVLost_",
                        "oBJIsCCI_",
                        "oBJCCISide_",
                        OBJCCISide.internalGetVerifier(),
                        "oBJCCIID_",
                    };
                    String info =
                        "\u0001\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u100b" +
                        "\u0001\u0003\u100b\u0002\u0004\u100b\u0003\u0005\u1007\u0004\u0006\u1007\u0005" +
                        "\u0007\u100c\u0006\b\u100b\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ObjInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (ObjInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                    new DefaultInstanceBasedParser<ObjInfo>(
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

        private static final ObjInfo DEFAULT_INSTANCE;
        static {
            ObjInfo defaultInstance = new ObjInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
              ObjInfo.class, defaultInstance);
        }

        public static ObjInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<ObjInfo> PARSER;

        public static com.google.protobuf.Parser<ObjInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
    public static final class VehicleBody extends
            GeneratedMessageLite<VehicleBody, VehicleBody.Builder> implements
            VehicleBodyOrBuilder {
        public static final int BOX_ACCELERATION_FIELD_NUMBER = 5;
        public static final int BOX_DIMENSION_FIELD_NUMBER = 3;
        public static final int BOX_HEADING_FIELD_NUMBER = 6;
        public static final int BOX_INDEX_FIELD_NUMBER = 1;
        public static final int BOX_POSITION_FIELD_NUMBER = 2;
        public static final int BOX_VELOCITY_FIELD_NUMBER = 4;
        private static volatile Parser<VehicleBody> PARSER;
        private static final VehicleBody DEFAULT_INSTANCE;
        private int bitField0_;
        private Acceleration boxAcceleration_;
        private Dimension boxDimension_;
        private float boxHeading_;
        private int boxIndex_;
        private Position boxPosition_;
        private Velocity boxVelocity_;

        private VehicleBody() {
        }

        private void clearBoxAcceleration() {
            this.boxAcceleration_ = null;
            this.bitField0_ &= -17;
        }

        private void clearBoxDimension() {
            this.boxDimension_ = null;
            this.bitField0_ &= -5;
        }

        private void clearBoxHeading() {
            this.bitField0_ &= -33;
            this.boxHeading_ = 0.0f;
        }

        private void clearBoxIndex() {
            this.bitField0_ &= -2;
            this.boxIndex_ = 0;
        }

        private void clearBoxPosition() {
            this.boxPosition_ = null;
            this.bitField0_ &= -3;
        }

        private void clearBoxVelocity() {
            this.boxVelocity_ = null;
            this.bitField0_ &= -9;
        }

        public static VehicleBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void mergeBoxAcceleration(Acceleration other) {
            other.getClass();
            Acceleration prev = this.boxAcceleration_;
            if (prev == null || prev == Acceleration.getDefaultInstance()) {
                this.boxAcceleration_ = other;
            } else {
                this.boxAcceleration_ = Acceleration.newBuilder(this.boxAcceleration_).mergeFrom(other).buildPartial();
            }
            this.bitField0_ |= 16;
        }

        private void mergeBoxDimension(Dimension other) {
            other.getClass();
            Dimension prev = this.boxDimension_;
            if (prev == null || prev == Dimension.getDefaultInstance()) {
                this.boxDimension_ = other;
            } else {
                this.boxDimension_ = Dimension.newBuilder(this.boxDimension_).mergeFrom(other).buildPartial();
            }
            this.bitField0_ |= 4;
        }

        private void mergeBoxPosition(Position other) {
            other.getClass();
            Position prev = this.boxPosition_;
            if (prev == null || prev == Position.getDefaultInstance()) {
                this.boxPosition_ = other;
            } else {
                this.boxPosition_ = Position.newBuilder(this.boxPosition_).mergeFrom(other).buildPartial();
            }
            this.bitField0_ |= 2;
        }

        private void mergeBoxVelocity(Velocity other) {
            other.getClass();
            Velocity prev = this.boxVelocity_;
            if (prev == null || prev == Velocity.getDefaultInstance()) {
                this.boxVelocity_ = other;
            } else {
                this.boxVelocity_ = Velocity.newBuilder(this.boxVelocity_).mergeFrom(other).buildPartial();
            }
            this.bitField0_ |= 8;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static VehicleBody parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<VehicleBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setBoxAcceleration(Acceleration value) {
            value.getClass();
            this.boxAcceleration_ = value;
            this.bitField0_ |= 16;
        }

        private void setBoxDimension(Dimension value) {
            value.getClass();
            this.boxDimension_ = value;
            this.bitField0_ |= 4;
        }

        private void setBoxHeading(float value) {
            this.bitField0_ |= 32;
            this.boxHeading_ = value;
        }

        private void setBoxIndex(int value) {
            this.bitField0_ |= 1;
            this.boxIndex_ = value;
        }

        private void setBoxPosition(Position value) {
            value.getClass();
            this.boxPosition_ = value;
            this.bitField0_ |= 2;
        }

        private void setBoxVelocity(Velocity value) {
            value.getClass();
            this.boxVelocity_ = value;
            this.bitField0_ |= 8;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new VehicleBody();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = {"bitField0_", "boxIndex_", "boxPosition_", "boxDimension_", "boxVelocity_", "boxAcceleration_", "boxHeading_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1001\u0005", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<VehicleBody> prev = PARSER;
                    if (prev == null) {
                        synchronized (VehicleBody.class) {
                            prev = PARSER;
                            if (prev == null) {
                                prev = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = prev;
                            }
                        }
                    }
                    return prev;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public Acceleration getBoxAcceleration() {
            Acceleration acceleration = this.boxAcceleration_;
            return acceleration == null ? Acceleration.getDefaultInstance() : acceleration;
        }

        @Override
        public Dimension getBoxDimension() {
            Dimension dimension = this.boxDimension_;
            return dimension == null ? Dimension.getDefaultInstance() : dimension;
        }

        @Override
        public float getBoxHeading() {
            return this.boxHeading_;
        }

        @Override
        public int getBoxIndex() {
            return this.boxIndex_;
        }

        @Override
        public Position getBoxPosition() {
            Position position = this.boxPosition_;
            return position == null ? Position.getDefaultInstance() : position;
        }

        @Override
        public Velocity getBoxVelocity() {
            Velocity velocity = this.boxVelocity_;
            return velocity == null ? Velocity.getDefaultInstance() : velocity;
        }

        @Override
        public boolean hasBoxAcceleration() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public boolean hasBoxDimension() {
            return (this.bitField0_ & 4) != 0;
        }

        @Override
        public boolean hasBoxHeading() {
            return (this.bitField0_ & 32) != 0;
        }

        @Override
        public boolean hasBoxIndex() {
            return (this.bitField0_ & 1) != 0;
        }

        @Override
        public boolean hasBoxPosition() {
            return (this.bitField0_ & 2) != 0;
        }

        @Override
        public boolean hasBoxVelocity() {
            return (this.bitField0_ & 8) != 0;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<VehicleBody, Builder> implements VehicleBodyOrBuilder {

            private Builder() {
                super(VehicleBody.DEFAULT_INSTANCE);
            }

            public Builder clearBoxAcceleration() {
                copyOnWrite();
                this.instance.clearBoxAcceleration();
                return this;
            }

            public Builder clearBoxDimension() {
                copyOnWrite();
                this.instance.clearBoxDimension();
                return this;
            }

            public Builder clearBoxHeading() {
                copyOnWrite();
                this.instance.clearBoxHeading();
                return this;
            }

            public Builder clearBoxIndex() {
                copyOnWrite();
                this.instance.clearBoxIndex();
                return this;
            }

            public Builder clearBoxPosition() {
                copyOnWrite();
                this.instance.clearBoxPosition();
                return this;
            }

            public Builder clearBoxVelocity() {
                copyOnWrite();
                this.instance.clearBoxVelocity();
                return this;
            }

            @Override
            public Acceleration getBoxAcceleration() {
                return this.instance.getBoxAcceleration();
            }

            @Override
            public Dimension getBoxDimension() {
                return this.instance.getBoxDimension();
            }

            @Override
            public float getBoxHeading() {
                return this.instance.getBoxHeading();
            }

            @Override
            public int getBoxIndex() {
                return this.instance.getBoxIndex();
            }

            @Override
            public Position getBoxPosition() {
                return this.instance.getBoxPosition();
            }

            @Override
            public Velocity getBoxVelocity() {
                return this.instance.getBoxVelocity();
            }

            @Override
            public boolean hasBoxAcceleration() {
                return this.instance.hasBoxAcceleration();
            }

            @Override
            public boolean hasBoxDimension() {
                return this.instance.hasBoxDimension();
            }

            @Override
            public boolean hasBoxHeading() {
                return this.instance.hasBoxHeading();
            }

            @Override
            public boolean hasBoxIndex() {
                return this.instance.hasBoxIndex();
            }

            @Override
            public boolean hasBoxPosition() {
                return this.instance.hasBoxPosition();
            }

            @Override
            public boolean hasBoxVelocity() {
                return this.instance.hasBoxVelocity();
            }

            public Builder mergeBoxAcceleration(Acceleration value) {
                copyOnWrite();
                this.instance.mergeBoxAcceleration(value);
                return this;
            }

            public Builder mergeBoxDimension(Dimension value) {
                copyOnWrite();
                this.instance.mergeBoxDimension(value);
                return this;
            }

            public Builder mergeBoxPosition(Position value) {
                copyOnWrite();
                this.instance.mergeBoxPosition(value);
                return this;
            }

            public Builder mergeBoxVelocity(Velocity value) {
                copyOnWrite();
                this.instance.mergeBoxVelocity(value);
                return this;
            }

            public Builder setBoxAcceleration(Acceleration.Builder builderForValue) {
                copyOnWrite();
                this.instance.setBoxAcceleration(builderForValue.build());
                return this;
            }

            public Builder setBoxDimension(Dimension.Builder builderForValue) {
                copyOnWrite();
                this.instance.setBoxDimension(builderForValue.build());
                return this;
            }

            public Builder setBoxHeading(float value) {
                copyOnWrite();
                this.instance.setBoxHeading(value);
                return this;
            }

            public Builder setBoxIndex(int value) {
                copyOnWrite();
                this.instance.setBoxIndex(value);
                return this;
            }

            public Builder setBoxPosition(Position.Builder builderForValue) {
                copyOnWrite();
                this.instance.setBoxPosition(builderForValue.build());
                return this;
            }

            public Builder setBoxVelocity(Velocity.Builder builderForValue) {
                copyOnWrite();
                this.instance.setBoxVelocity(builderForValue.build());
                return this;
            }

            public Builder setBoxAcceleration(Acceleration value) {
                copyOnWrite();
                this.instance.setBoxAcceleration(value);
                return this;
            }

            public Builder setBoxDimension(Dimension value) {
                copyOnWrite();
                this.instance.setBoxDimension(value);
                return this;
            }

            public Builder setBoxPosition(Position value) {
                copyOnWrite();
                this.instance.setBoxPosition(value);
                return this;
            }

            public Builder setBoxVelocity(Velocity value) {
                copyOnWrite();
                this.instance.setBoxVelocity(value);
                return this;
            }
        }

        public static VehicleBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder(VehicleBody prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static VehicleBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VehicleBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VehicleBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VehicleBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VehicleBody parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VehicleBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VehicleBody parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VehicleBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VehicleBody parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VehicleBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        static {
            VehicleBody defaultInstance = new VehicleBody();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(VehicleBody.class, defaultInstance);
        }
    }
  public static final class Dimension extends
      com.google.protobuf.GeneratedMessageLite<
          Dimension, Dimension.Builder> implements
      DimensionOrBuilder {
    private Dimension() {
    }
    private int bitField0_;
    public static final int OBJ_LENGTH_FIELD_NUMBER = 1;
    private float oBJLength_;
    /**
     * <code>optional float OBJ_LENGTH = 1;</code>
     */
    public boolean hasOBJLength() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional float OBJ_LENGTH = 1;</code>
     */
    @java.lang.Override
    public float getOBJLength() {
      return oBJLength_;
    }
    /**
     * <code>optional float OBJ_LENGTH = 1;</code>
     */
    private void setOBJLength(float value) {
      bitField0_ |= 0x00000001;
      oBJLength_ = value;
    }
    /**
     * <code>optional float OBJ_LENGTH = 1;</code>
     */
    private void clearOBJLength() {
      bitField0_ = (bitField0_ & ~0x00000001);
      oBJLength_ = 0F;
    }

    public static final int OBJ_LENGTH_STD_FIELD_NUMBER = 2;
    private float oBJLengthSTD_;
    /**
     * <code>optional float OBJ_LENGTH_STD = 2;</code>
     */
    public boolean hasOBJLengthSTD() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional float OBJ_LENGTH_STD = 2;</code>
     */
    @java.lang.Override
    public float getOBJLengthSTD() {
      return oBJLengthSTD_;
    }
    /**
     * <code>optional float OBJ_LENGTH_STD = 2;</code>
     */
    private void setOBJLengthSTD(float value) {
      bitField0_ |= 0x00000002;
      oBJLengthSTD_ = value;
    }
    /**
     * <code>optional float OBJ_LENGTH_STD = 2;</code>
     */
    private void clearOBJLengthSTD() {
      bitField0_ = (bitField0_ & ~0x00000002);
      oBJLengthSTD_ = 0F;
    }

    public static final int OBJ_WIDTH_FIELD_NUMBER = 3;
    private float oBJWidth_;
    /**
     * <code>optional float OBJ_WIDTH = 3;</code>
     */
    public boolean hasOBJWidth() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional float OBJ_WIDTH = 3;</code>
     */
    @java.lang.Override
    public float getOBJWidth() {
      return oBJWidth_;
    }
    /**
     * <code>optional float OBJ_WIDTH = 3;</code>
     */
    private void setOBJWidth(float value) {
      bitField0_ |= 0x00000004;
      oBJWidth_ = value;
    }
    /**
     * <code>optional float OBJ_WIDTH = 3;</code>
     */
    private void clearOBJWidth() {
      bitField0_ = (bitField0_ & ~0x00000004);
      oBJWidth_ = 0F;
    }

    public static final int OBJ_WIDTH_STD_FIELD_NUMBER = 4;
    private float oBJWidthSTD_;
    /**
     * <code>optional float OBJ_WIDTH_STD = 4;</code>
     */
    public boolean hasOBJWidthSTD() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional float OBJ_WIDTH_STD = 4;</code>
     */
    @java.lang.Override
    public float getOBJWidthSTD() {
      return oBJWidthSTD_;
    }
    /**
     * <code>optional float OBJ_WIDTH_STD = 4;</code>
     */
    private void setOBJWidthSTD(float value) {
      bitField0_ |= 0x00000008;
      oBJWidthSTD_ = value;
    }
    /**
     * <code>optional float OBJ_WIDTH_STD = 4;</code>
     */
    private void clearOBJWidthSTD() {
      bitField0_ = (bitField0_ & ~0x00000008);
      oBJWidthSTD_ = 0F;
    }

    public static final int OBJ_HEIGHT_FIELD_NUMBER = 5;
    private float oBJHeight_;
    /**
     * <code>optional float OBJ_HEIGHT = 5;</code>
     */
    public boolean hasOBJHeight() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional float OBJ_HEIGHT = 5;</code>
     */
    @java.lang.Override
    public float getOBJHeight() {
      return oBJHeight_;
    }
    /**
     * <code>optional float OBJ_HEIGHT = 5;</code>
     */
    private void setOBJHeight(float value) {
      bitField0_ |= 0x00000010;
      oBJHeight_ = value;
    }
    /**
     * <code>optional float OBJ_HEIGHT = 5;</code>
     */
    private void clearOBJHeight() {
      bitField0_ = (bitField0_ & ~0x00000010);
      oBJHeight_ = 0F;
    }

    public static final int OBJ_HEIGHT_STD_FIELD_NUMBER = 6;
    private float oBJHeightSTD_;
    /**
     * <code>optional float OBJ_HEIGHT_STD = 6;</code>
     */
    public boolean hasOBJHeightSTD() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional float OBJ_HEIGHT_STD = 6;</code>
     */
    @java.lang.Override
    public float getOBJHeightSTD() {
      return oBJHeightSTD_;
    }
    /**
     * <code>optional float OBJ_HEIGHT_STD = 6;</code>
     */
    private void setOBJHeightSTD(float value) {
      bitField0_ |= 0x00000020;
      oBJHeightSTD_ = value;
    }
    /**
     * <code>optional float OBJ_HEIGHT_STD = 6;</code>
     */
    private void clearOBJHeightSTD() {
      bitField0_ = (bitField0_ & ~0x00000020);
      oBJHeightSTD_ = 0F;
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.PerceptionObjects.Dimension prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.PerceptionObjects.Dimension, Builder> implements
        nio.ad.messages.PerceptionObjects.DimensionOrBuilder {
      // Construct using nio.ad.messages.PerceptionObjects.Dimension.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * <code>optional float OBJ_LENGTH = 1;</code>
       */
      @java.lang.Override
      public boolean hasOBJLength() {
        return instance.hasOBJLength();
      }
      /**
       * <code>optional float OBJ_LENGTH = 1;</code>
       */
      @java.lang.Override
      public float getOBJLength() {
        return instance.getOBJLength();
      }
      /**
       * <code>optional float OBJ_LENGTH = 1;</code>
       */
      public Builder setOBJLength(float value) {
        copyOnWrite();
        instance.setOBJLength(value);
        return this;
      }
      /**
       * <code>optional float OBJ_LENGTH = 1;</code>
       */
      public Builder clearOBJLength() {
        copyOnWrite();
        instance.clearOBJLength();
        return this;
      }

      /**
       * <code>optional float OBJ_LENGTH_STD = 2;</code>
       */
      @java.lang.Override
      public boolean hasOBJLengthSTD() {
        return instance.hasOBJLengthSTD();
      }
      /**
       * <code>optional float OBJ_LENGTH_STD = 2;</code>
       */
      @java.lang.Override
      public float getOBJLengthSTD() {
        return instance.getOBJLengthSTD();
      }
      /**
       * <code>optional float OBJ_LENGTH_STD = 2;</code>
       */
      public Builder setOBJLengthSTD(float value) {
        copyOnWrite();
        instance.setOBJLengthSTD(value);
        return this;
      }
      /**
       * <code>optional float OBJ_LENGTH_STD = 2;</code>
       */
      public Builder clearOBJLengthSTD() {
        copyOnWrite();
        instance.clearOBJLengthSTD();
        return this;
      }

      /**
       * <code>optional float OBJ_WIDTH = 3;</code>
       */
      @java.lang.Override
      public boolean hasOBJWidth() {
        return instance.hasOBJWidth();
      }
      /**
       * <code>optional float OBJ_WIDTH = 3;</code>
       */
      @java.lang.Override
      public float getOBJWidth() {
        return instance.getOBJWidth();
      }
      /**
       * <code>optional float OBJ_WIDTH = 3;</code>
       */
      public Builder setOBJWidth(float value) {
        copyOnWrite();
        instance.setOBJWidth(value);
        return this;
      }
      /**
       * <code>optional float OBJ_WIDTH = 3;</code>
       */
      public Builder clearOBJWidth() {
        copyOnWrite();
        instance.clearOBJWidth();
        return this;
      }

      /**
       * <code>optional float OBJ_WIDTH_STD = 4;</code>
       */
      @java.lang.Override
      public boolean hasOBJWidthSTD() {
        return instance.hasOBJWidthSTD();
      }
      /**
       * <code>optional float OBJ_WIDTH_STD = 4;</code>
       */
      @java.lang.Override
      public float getOBJWidthSTD() {
        return instance.getOBJWidthSTD();
      }
      /**
       * <code>optional float OBJ_WIDTH_STD = 4;</code>
       */
      public Builder setOBJWidthSTD(float value) {
        copyOnWrite();
        instance.setOBJWidthSTD(value);
        return this;
      }
      /**
       * <code>optional float OBJ_WIDTH_STD = 4;</code>
       */
      public Builder clearOBJWidthSTD() {
        copyOnWrite();
        instance.clearOBJWidthSTD();
        return this;
      }

      /**
       * <code>optional float OBJ_HEIGHT = 5;</code>
       */
      @java.lang.Override
      public boolean hasOBJHeight() {
        return instance.hasOBJHeight();
      }
      /**
       * <code>optional float OBJ_HEIGHT = 5;</code>
       */
      @java.lang.Override
      public float getOBJHeight() {
        return instance.getOBJHeight();
      }
      /**
       * <code>optional float OBJ_HEIGHT = 5;</code>
       */
      public Builder setOBJHeight(float value) {
        copyOnWrite();
        instance.setOBJHeight(value);
        return this;
      }
      /**
       * <code>optional float OBJ_HEIGHT = 5;</code>
       */
      public Builder clearOBJHeight() {
        copyOnWrite();
        instance.clearOBJHeight();
        return this;
      }

      /**
       * <code>optional float OBJ_HEIGHT_STD = 6;</code>
       */
      @java.lang.Override
      public boolean hasOBJHeightSTD() {
        return instance.hasOBJHeightSTD();
      }
      /**
       * <code>optional float OBJ_HEIGHT_STD = 6;</code>
       */
      @java.lang.Override
      public float getOBJHeightSTD() {
        return instance.getOBJHeightSTD();
      }
      /**
       * <code>optional float OBJ_HEIGHT_STD = 6;</code>
       */
      public Builder setOBJHeightSTD(float value) {
        copyOnWrite();
        instance.setOBJHeightSTD(value);
        return this;
      }
      /**
       * <code>optional float OBJ_HEIGHT_STD = 6;</code>
       */
      public Builder clearOBJHeightSTD() {
        copyOnWrite();
        instance.clearOBJHeightSTD();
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
          return new Dimension();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "oBJLength_",
              "oBJLengthSTD_",
              "oBJWidth_",
              "oBJWidthSTD_",
              "oBJHeight_",
              "oBJHeightSTD_",
            };
            java.lang.String info =
                "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000" +
                "\u0001\u1001\u0000\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005" +
                "\u1001\u0004\u0006\u1001\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.PerceptionObjects.Dimension> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.PerceptionObjects.Dimension.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<nio.ad.messages.PerceptionObjects.Dimension>(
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


    private static final nio.ad.messages.PerceptionObjects.Dimension DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Dimension();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Dimension.class, DEFAULT_INSTANCE);
    }

    public static nio.ad.messages.PerceptionObjects.Dimension getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Dimension> PARSER;

    public static com.google.protobuf.Parser<Dimension> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface DimensionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional float OBJ_LENGTH = 1;</code>
     */
    boolean hasOBJLength();
    /**
     * <code>optional float OBJ_LENGTH = 1;</code>
     */
    float getOBJLength();

    /**
     * <code>optional float OBJ_LENGTH_STD = 2;</code>
     */
    boolean hasOBJLengthSTD();
    /**
     * <code>optional float OBJ_LENGTH_STD = 2;</code>
     */
    float getOBJLengthSTD();

    /**
     * <code>optional float OBJ_WIDTH = 3;</code>
     */
    boolean hasOBJWidth();
    /**
     * <code>optional float OBJ_WIDTH = 3;</code>
     */
    float getOBJWidth();

    /**
     * <code>optional float OBJ_WIDTH_STD = 4;</code>
     */
    boolean hasOBJWidthSTD();
    /**
     * <code>optional float OBJ_WIDTH_STD = 4;</code>
     */
    float getOBJWidthSTD();

    /**
     * <code>optional float OBJ_HEIGHT = 5;</code>
     */
    boolean hasOBJHeight();
    /**
     * <code>optional float OBJ_HEIGHT = 5;</code>
     */
    float getOBJHeight();

    /**
     * <code>optional float OBJ_HEIGHT_STD = 6;</code>
     */
    boolean hasOBJHeightSTD();
    /**
     * <code>optional float OBJ_HEIGHT_STD = 6;</code>
     */
    float getOBJHeightSTD();
  }
  public static final class Position extends
      com.google.protobuf.GeneratedMessageLite<
          Position, Position.Builder> implements
      PositionOrBuilder {
    private Position() {
    }
    private int bitField0_;
    public static final int LONG_POSITION_FIELD_NUMBER = 1;
    private float longPosition_;
    @java.lang.Override
    public boolean hasLongPosition() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public float getLongPosition() {
      return longPosition_;
    }
    private void setLongPosition(float value) {
      bitField0_ |= 0x00000001;
      longPosition_ = value;
    }
    private void clearLongPosition() {
      bitField0_ = (bitField0_ & ~0x00000001);
      longPosition_ = 0F;
    }

    public static final int LONG_POSITION_STD_FIELD_NUMBER = 2;
    private float longPositionSTD_;
    @java.lang.Override
    public boolean hasLongPositionSTD() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public float getLongPositionSTD() {
      return longPositionSTD_;
    }
    private void setLongPositionSTD(float value) {
      bitField0_ |= 0x00000002;
      longPositionSTD_ = value;
    }
    private void clearLongPositionSTD() {
      bitField0_ = (bitField0_ & ~0x00000002);
      longPositionSTD_ = 0F;
    }

    public static final int LAT_POSITION_FIELD_NUMBER = 3;
    private float latPosition_;
    @java.lang.Override
    public boolean hasLatPosition() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public float getLatPosition() {
      return latPosition_;
    }
    private void setLatPosition(float value) {
      bitField0_ |= 0x00000004;
      latPosition_ = value;
    }
    private void clearLatPosition() {
      bitField0_ = (bitField0_ & ~0x00000004);
      latPosition_ = 0F;
    }

    public static final int LAT_POSITION_STD_FIELD_NUMBER = 4;
    private float latPositionSTD_;
    @java.lang.Override
    public boolean hasLatPositionSTD() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public float getLatPositionSTD() {
      return latPositionSTD_;
    }
    private void setLatPositionSTD(float value) {
      bitField0_ |= 0x00000008;
      latPositionSTD_ = value;
    }
    private void clearLatPositionSTD() {
      bitField0_ = (bitField0_ & ~0x00000008);
      latPositionSTD_ = 0F;
    }

    public static final int VERTICAL_POSITION_FIELD_NUMBER = 5;
    private float verticalPosition_;
    @java.lang.Override
    public boolean hasVerticalPosition() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public float getVerticalPosition() {
      return verticalPosition_;
    }
    private void setVerticalPosition(float value) {
      bitField0_ |= 0x00000010;
      verticalPosition_ = value;
    }
    private void clearVerticalPosition() {
      bitField0_ = (bitField0_ & ~0x00000010);
      verticalPosition_ = 0F;
    }

    public static final int VERTICAL_POSITION_STD_FIELD_NUMBER = 6;
    private float verticalPositionSTD_;
    @java.lang.Override
    public boolean hasVerticalPositionSTD() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public float getVerticalPositionSTD() {
      return verticalPositionSTD_;
    }
    private void setVerticalPositionSTD(float value) {
      bitField0_ |= 0x00000020;
      verticalPositionSTD_ = value;
    }
    private void clearVerticalPositionSTD() {
      bitField0_ = (bitField0_ & ~0x00000020);
      verticalPositionSTD_ = 0F;
    }

    public static Position parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Position parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Position parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Position parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Position parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Position parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Position parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Position parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Position parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Position parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Position parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Position parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Position prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private static final Position DEFAULT_INSTANCE;
    static {
      Position defaultInstance = new Position();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Position.class, defaultInstance);
    }

    public static Position getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<Position> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @SuppressWarnings("serial")
    private static volatile com.google.protobuf.Parser<Position> PARSER;

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Position, Position.Builder> implements
        PositionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public Builder clearLongPosition() {
        copyOnWrite();
        instance.clearLongPosition();
        return this;
      }

      public Builder clearLongPositionSTD() {
        copyOnWrite();
        instance.clearLongPositionSTD();
        return this;
      }

      public Builder clearLatPosition() {
        copyOnWrite();
        instance.clearLatPosition();
        return this;
      }

      public Builder clearLatPositionSTD() {
        copyOnWrite();
        instance.clearLatPositionSTD();
        return this;
      }

      public Builder clearVerticalPosition() {
        copyOnWrite();
        instance.clearVerticalPosition();
        return this;
      }

      public Builder clearVerticalPositionSTD() {
        copyOnWrite();
        instance.clearVerticalPositionSTD();
        return this;
      }


      @java.lang.Override
      public boolean hasLongPosition() {
        return instance.hasLongPosition();
      }
      @java.lang.Override
      public float getLongPosition() {
        return instance.getLongPosition();
      }
      public Builder setLongPosition(float value) {
        copyOnWrite();
        instance.setLongPosition(value);
        return this;
      }

      @java.lang.Override
      public boolean hasLongPositionSTD() {
        return instance.hasLongPositionSTD();
      }
      @java.lang.Override
      public float getLongPositionSTD() {
        return instance.getLongPositionSTD();
      }
      public Builder setLongPositionSTD(float value) {
        copyOnWrite();
        instance.setLongPositionSTD(value);
        return this;
      }

      @java.lang.Override
      public boolean hasLatPosition() {
        return instance.hasLatPosition();
      }
      @java.lang.Override
      public float getLatPosition() {
        return instance.getLatPosition();
      }
      public Builder setLatPosition(float value) {
        copyOnWrite();
        instance.setLatPosition(value);
        return this;
      }

      @java.lang.Override
      public boolean hasLatPositionSTD() {
        return instance.hasLatPositionSTD();
      }
      @java.lang.Override
      public float getLatPositionSTD() {
        return instance.getLatPositionSTD();
      }
      public Builder setLatPositionSTD(float value) {
        copyOnWrite();
        instance.setLatPositionSTD(value);
        return this;
      }

      @java.lang.Override
      public boolean hasVerticalPosition() {
        return instance.hasVerticalPosition();
      }
      @java.lang.Override
      public float getVerticalPosition() {
        return instance.getVerticalPosition();
      }
      public Builder setVerticalPosition(float value) {
        copyOnWrite();
        instance.setVerticalPosition(value);
        return this;
      }

      @java.lang.Override
      public boolean hasVerticalPositionSTD() {
        return instance.hasVerticalPositionSTD();
      }
      @java.lang.Override
      public float getVerticalPositionSTD() {
        return instance.getVerticalPositionSTD();
      }
      public Builder setVerticalPositionSTD(float value) {
        copyOnWrite();
        instance.setVerticalPositionSTD(value);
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
          return new Position();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "longPosition_",
              "longPositionSTD_",
              "latPosition_",
              "latPositionSTD_",
              "verticalPosition_",
              "verticalPositionSTD_",
            };
            java.lang.String info =
                "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001\u0001" +
                "\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Position> parser = PARSER;
          if (parser == null) {
            synchronized (Position.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Position>(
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
  public interface PositionOrBuilder extends
      MessageLiteOrBuilder {

    float getLatPosition();

    float getLatPositionSTD();

    float getLongPosition();

    float getLongPositionSTD();

    float getVerticalPosition();

    float getVerticalPositionSTD();

    boolean hasLatPosition();

    boolean hasLatPositionSTD();

    boolean hasLongPosition();

    boolean hasLongPositionSTD();

    boolean hasVerticalPosition();

    boolean hasVerticalPositionSTD();
  }
  
  // -----------------------------------
  //  public static interface
  // -----------------------------------
  public static interface AccelerationOrBuilder
    extends com.google.protobuf.MessageLiteOrBuilder {

    // optional float longAcc = 1;
    /**
     * <code>optional float longAcc = 1;</code>
     *
     * <pre>
     *加速度
     * </pre>
     */
    boolean hasLongAcc();
    /**
     * <code>optional float longAcc = 1;</code>
     *
     * <pre>
     *加速度
     * </pre>
     */
    float getLongAcc();

    // optional float longAccSTD = 2;
    /**
     * <code>optional float longAccSTD = 2;</code>
     *
     * <pre>
     *纵向加速度均方根误差
     * </pre>
     */
    boolean hasLongAccSTD();
    /**
     * <code>optional float longAccSTD = 2;</code>
     *
     * <pre>
     *纵向加速度均方根误差
     * </pre>
     */
    float getLongAccSTD();

    // optional float latAcc = 3;
    /**
     * <code>optional float latAcc = 3;</code>
     */
    boolean hasLatAcc();
    /**
     * <code>optional float latAcc = 3;</code>
     */
    float getLatAcc();

    // optional float latAccSTD = 4;
    /**
     * <code>optional float latAccSTD = 4;</code>
     */
    boolean hasLatAccSTD();
    /**
     * <code>optional float latAccSTD = 4;</code>
     */
    float getLatAccSTD();

    // optional float upAcc = 5;
    /**
     * <code>optional float upAcc = 5;</code>
     */
    boolean hasUpAcc();
    /**
     * <code>optional float upAcc = 5;</code>
     */
    float getUpAcc();

    // optional float upAccSTD = 6;
    /**
     * <code>optional float upAccSTD = 6;</code>
     */
    boolean hasUpAccSTD();
    /**
     * <code>optional float upAccSTD = 6;</code>
     */
    float getUpAccSTD();
  }
  
  // -----------------------------------
  //  public static class
  // -----------------------------------
  /**
   * Protobuf type {@code Acceleration}
   *
   * <pre>
   *加速度
   * </pre>
   */
  public static final class Acceleration extends com.google.protobuf.GeneratedMessageLite<
      Acceleration, Acceleration.Builder> implements AccelerationOrBuilder {
    // Use Acceleration.newBuilder() to construct.
    private Acceleration() {
      longAcc_ = 0F;
      longAccSTD_ = 0F;
      latAcc_ = 0F;
      latAccSTD_ = 0F;
      upAcc_ = 0F;
      upAccSTD_ = 0F;
    }
    
    private int bitField0_;
    public static final int LONG_ACC_FIELD_NUMBER = 1;
    private float longAcc_;
    /**
     * <code>optional float longAcc = 1;</code>
     *
     * <pre>
     *加速度
     * </pre>
     */
    @Override
    public boolean hasLongAcc() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional float longAcc = 1;</code>
     *
     * <pre>
     *加速度
     * </pre>
     */
    @Override
    public float getLongAcc() {
      return longAcc_;
    }
    /**
     * <code>optional float longAcc = 1;</code>
     *
     * <pre>
     *加速度
     * </pre>
     */
    private void setLongAcc(float value) {
      bitField0_ |= 0x00000001;
      longAcc_ = value;
    }
    /**
     * <code>optional float longAcc = 1;</code>
     *
     * <pre>
     *加速度
     * </pre>
     */
    private void clearLongAcc() {
      bitField0_ = (bitField0_ & ~0x00000001);
      longAcc_ = 0F;
    }

    public static final int LONG_ACC_STD_FIELD_NUMBER = 2;
    private float longAccSTD_;
    /**
     * <code>optional float longAccSTD = 2;</code>
     *
     * <pre>
     *纵向加速度均方根误差
     * </pre>
     */
    @Override
    public boolean hasLongAccSTD() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional float longAccSTD = 2;</code>
     *
     * <pre>
     *纵向加速度均方根误差
     * </pre>
     */
    @Override
    public float getLongAccSTD() {
      return longAccSTD_;
    }
    /**
     * <code>optional float longAccSTD = 2;</code>
     *
     * <pre>
     *纵向加速度均方根误差
     * </pre>
     */
    private void setLongAccSTD(float value) {
      bitField0_ |= 0x00000002;
      longAccSTD_ = value;
    }
    /**
     * <code>optional float longAccSTD = 2;</code>
     *
     * <pre>
     *纵向加速度均方根误差
     * </pre>
     */
    private void clearLongAccSTD() {
      bitField0_ = (bitField0_ & ~0x00000002);
      longAccSTD_ = 0F;
    }

    public static final int LAT_ACC_FIELD_NUMBER = 3;
    private float latAcc_;
    /**
     * <code>optional float latAcc = 3;</code>
     */
    @Override
    public boolean hasLatAcc() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional float latAcc = 3;</code>
     */
    @Override
    public float getLatAcc() {
      return latAcc_;
    }
    /**
     * <code>optional float latAcc = 3;</code>
     */
    private void setLatAcc(float value) {
      bitField0_ |= 0x00000004;
      latAcc_ = value;
    }
    /**
     * <code>optional float latAcc = 3;</code>
     */
    private void clearLatAcc() {
      bitField0_ = (bitField0_ & ~0x00000004);
      latAcc_ = 0F;
    }

    public static final int LAT_ACC_STD_FIELD_NUMBER = 4;
    private float latAccSTD_;
    /**
     * <code>optional float latAccSTD = 4;</code>
     */
    @Override
    public boolean hasLatAccSTD() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional float latAccSTD = 4;</code>
     */
    @Override
    public float getLatAccSTD() {
      return latAccSTD_;
    }
    /**
     * <code>optional float latAccSTD = 4;</code>
     */
    private void setLatAccSTD(float value) {
      bitField0_ |= 0x00000008;
      latAccSTD_ = value;
    }
    /**
     * <code>optional float latAccSTD = 4;</code>
     */
    private void clearLatAccSTD() {
      bitField0_ = (bitField0_ & ~0x00000008);
      latAccSTD_ = 0F;
    }

    public static final int UP_ACC_FIELD_NUMBER = 5;
    private float upAcc_;
    /**
     * <code>optional float upAcc = 5;</code>
     */
    @Override
    public boolean hasUpAcc() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional float upAcc = 5;</code>
     */
    @Override
    public float getUpAcc() {
      return upAcc_;
    }
    /**
     * <code>optional float upAcc = 5;</code>
     */
    private void setUpAcc(float value) {
      bitField0_ |= 0x00000010;
      upAcc_ = value;
    }
    /**
     * <code>optional float upAcc = 5;</code>
     */
    private void clearUpAcc() {
      bitField0_ = (bitField0_ & ~0x00000010);
      upAcc_ = 0F;
    }

    public static final int UP_ACC_STD_FIELD_NUMBER = 6;
    private float upAccSTD_;
    /**
     * <code>optional float upAccSTD = 6;</code>
     */
    @Override
    public boolean hasUpAccSTD() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional float upAccSTD = 6;</code>
     */
    @Override
    public float getUpAccSTD() {
      return upAccSTD_;
    }
    /**
     * <code>optional float upAccSTD = 6;</code>
     */
    private void setUpAccSTD(float value) {
      bitField0_ |= 0x00000020;
      upAccSTD_ = value;
    }
    /**
     * <code>optional float upAccSTD = 6;</code>
     */
    private void clearUpAccSTD() {
      bitField0_ = (bitField0_ & ~0x00000020);
      upAccSTD_ = 0F;
    }

    public static Acceleration parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Acceleration parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Acceleration parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Acceleration parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Acceleration parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Acceleration parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Acceleration parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Acceleration parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Acceleration parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Acceleration parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Acceleration parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Acceleration parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Acceleration prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }
    /**
     * Protobuf type {@code Acceleration}
     *
     * <pre>
     *加速度
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Acceleration, Builder> implements
        AccelerationOrBuilder {
      // Construct using nio.ad.messages.PerceptionObjects.Acceleration.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      // optional float longAcc = 1;
      /**
       * <code>optional float longAcc = 1;</code>
       *
       * <pre>
       *加速度
       * </pre>
       */
      @Override
      public boolean hasLongAcc() {
        return instance.hasLongAcc();
      }
      /**
       * <code>optional float longAcc = 1;</code>
       *
       * <pre>
       *加速度
       * </pre>
       */
      @Override
      public float getLongAcc() {
        return instance.getLongAcc();
      }
      /**
       * <code>optional float longAcc = 1;</code>
       *
       * <pre>
       *加速度
       * </pre>
       */
      public Builder setLongAcc(float value) {
        copyOnWrite();
        instance.setLongAcc(value);
        return this;
      }
      /**
       * <code>optional float longAcc = 1;</code>
       *
       * <pre>
       *加速度
       * </pre>
       */
      public Builder clearLongAcc() {
        copyOnWrite();
        instance.clearLongAcc();
        return this;
      }

      // optional float longAccSTD = 2;
      /**
       * <code>optional float longAccSTD = 2;</code>
       *
       * <pre>
       *纵向加速度均方根误差
       * </pre>
       */
      @Override
      public boolean hasLongAccSTD() {
        return instance.hasLongAccSTD();
      }
      /**
       * <code>optional float longAccSTD = 2;</code>
       *
       * <pre>
       *纵向加速度均方根误差
       * </pre>
       */
      @Override
      public float getLongAccSTD() {
        return instance.getLongAccSTD();
      }
      /**
       * <code>optional float longAccSTD = 2;</code>
       *
       * <pre>
       *纵向加速度均方根误差
       * </pre>
       */
      public Builder setLongAccSTD(float value) {
        copyOnWrite();
        instance.setLongAccSTD(value);
        return this;
      }
      /**
       * <code>optional float longAccSTD = 2;</code>
       *
       * <pre>
       *纵向加速度均方根误差
       * </pre>
       */
      public Builder clearLongAccSTD() {
        copyOnWrite();
        instance.clearLongAccSTD();
        return this;
      }

      // optional float latAcc = 3;
      /**
       * <code>optional float latAcc = 3;</code>
       */
      @Override
      public boolean hasLatAcc() {
        return instance.hasLatAcc();
      }
      /**
       * <code>optional float latAcc = 3;</code>
       */
      @Override
      public float getLatAcc() {
        return instance.getLatAcc();
      }
      /**
       * <code>optional float latAcc = 3;</code>
       */
      public Builder setLatAcc(float value) {
        copyOnWrite();
        instance.setLatAcc(value);
        return this;
      }
      /**
       * <code>optional float latAcc = 3;</code>
       */
      public Builder clearLatAcc() {
        copyOnWrite();
        instance.clearLatAcc();
        return this;
      }

      // optional float latAccSTD = 4;
      /**
       * <code>optional float latAccSTD = 4;</code>
       */
      @Override
      public boolean hasLatAccSTD() {
        return instance.hasLatAccSTD();
      }
      /**
       * <code>optional float latAccSTD = 4;</code>
       */
      @Override
      public float getLatAccSTD() {
        return instance.getLatAccSTD();
      }
      /**
       * <code>optional float latAccSTD = 4;</code>
       */
      public Builder setLatAccSTD(float value) {
        copyOnWrite();
        instance.setLatAccSTD(value);
        return this;
      }
      /**
       * <code>optional float latAccSTD = 4;</code>
       */
      public Builder clearLatAccSTD() {
        copyOnWrite();
        instance.clearLatAccSTD();
        return this;
      }

      // optional float upAcc = 5;
      /**
       * <code>optional float upAcc = 5;</code>
       */
      @Override
      public boolean hasUpAcc() {
        return instance.hasUpAcc();
      }
      /**
       * <code>optional float upAcc = 5;</code>
       */
      @Override
      public float getUpAcc() {
        return instance.getUpAcc();
      }
      /**
       * <code>optional float upAcc = 5;</code>
       */
      public Builder setUpAcc(float value) {
        copyOnWrite();
        instance.setUpAcc(value);
        return this;
      }
      /**
       * <code>optional float upAcc = 5;</code>
       */
      public Builder clearUpAcc() {
        copyOnWrite();
        instance.clearUpAcc();
        return this;
      }

      // optional float upAccSTD = 6;
      /**
       * <code>optional float upAccSTD = 6;</code>
       */
      @Override
      public boolean hasUpAccSTD() {
        return instance.hasUpAccSTD();
      }
      /**
       * <code>optional float upAccSTD = 6;</code>
       */
      @Override
      public float getUpAccSTD() {
        return instance.getUpAccSTD();
      }
      /**
       * <code>optional float upAccSTD = 6;</code>
       */
      public Builder setUpAccSTD(float value) {
        copyOnWrite();
        instance.setUpAccSTD(value);
        return this;
      }
      /**
       * <code>optional float upAccSTD = 6;</code>
       */
      public Builder clearUpAccSTD() {
        copyOnWrite();
        instance.clearUpAccSTD();
        return this;
      }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Acceleration();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "longAcc_",
              "longAccSTD_",
              "latAcc_",
              "latAccSTD_",
              "upAcc_",
              "upAccSTD_",
            };
            String info =
                "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1001" +
                "\u0000\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004" +
                "\u0006\u1001\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Acceleration> parser = PARSER;
          if (parser == null) {
            synchronized (Acceleration.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Acceleration>(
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


    private static final Acceleration DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Acceleration();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Acceleration.class, DEFAULT_INSTANCE);
    }

    public static Acceleration getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Acceleration> PARSER;

    public static com.google.protobuf.Parser<Acceleration> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
    public static final class Velocity extends
            GeneratedMessageLite<
                    Velocity, Velocity.Builder> implements
            VelocityOrBuilder {
        private Velocity() {
        }
        private int bitField0_;
        public static final int LONG_VELOCITY_FIELD_NUMBER = 1;
        private float longVelocity_;
        /**
         * @return Whether the longVelocity field is set.
         */
        @Override
        public boolean hasLongVelocity() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * @return The longVelocity.
         */
        @Override
        public float getLongVelocity() {
            return longVelocity_;
        }
        /**
         * @param value The longVelocity to set.
         */
        private void setLongVelocity(float value) {
            bitField0_ |= 0x00000001;
            longVelocity_ = value;
        }
        private void clearLongVelocity() {
            bitField0_ = (bitField0_ & ~0x00000001);
            longVelocity_ = 0F;
        }

        public static final int LONG_VELOCITY_STD_FIELD_NUMBER = 2;
        private float longVelocitySTD_;
        /**
         * @return Whether the longVelocitySTD field is set.
         */
        @Override
        public boolean hasLongVelocitySTD() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * @return The longVelocitySTD.
         */
        @Override
        public float getLongVelocitySTD() {
            return longVelocitySTD_;
        }
        /**
         * @param value The longVelocitySTD to set.
         */
        private void setLongVelocitySTD(float value) {
            bitField0_ |= 0x00000002;
            longVelocitySTD_ = value;
        }
        private void clearLongVelocitySTD() {
            bitField0_ = (bitField0_ & ~0x00000002);
            longVelocitySTD_ = 0F;
        }

        public static final int LAT_VELOCITY_FIELD_NUMBER = 3;
        private float latVelocity_;
        /**
         * @return Whether the latVelocity field is set.
         */
        @Override
        public boolean hasLatVelocity() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * @return The latVelocity.
         */
        @Override
        public float getLatVelocity() {
            return latVelocity_;
        }
        /**
         * @param value The latVelocity to set.
         */
        private void setLatVelocity(float value) {
            bitField0_ |= 0x00000004;
            latVelocity_ = value;
        }
        private void clearLatVelocity() {
            bitField0_ = (bitField0_ & ~0x00000004);
            latVelocity_ = 0F;
        }

        public static final int LAT_VELOCITY_STD_FIELD_NUMBER = 4;
        private float latVelocitySTD_;
        /**
         * @return Whether the latVelocitySTD field is set.
         */
        @Override
        public boolean hasLatVelocitySTD() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * @return The latVelocitySTD.
         */
        @Override
        public float getLatVelocitySTD() {
            return latVelocitySTD_;
        }
        /**
         * @param value The latVelocitySTD to set.
         */
        private void setLatVelocitySTD(float value) {
            bitField0_ |= 0x00000008;
            latVelocitySTD_ = value;
        }
        private void clearLatVelocitySTD() {
            bitField0_ = (bitField0_ & ~0x00000008);
            latVelocitySTD_ = 0F;
        }

        public static final int UP_VELOCITY_FIELD_NUMBER = 5;
        private float upVelocity_;
        /**
         * @return Whether the upVelocity field is set.
         */
        @Override
        public boolean hasUpVelocity() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * @return The upVelocity.
         */
        @Override
        public float getUpVelocity() {
            return upVelocity_;
        }
        /**
         * @param value The upVelocity to set.
         */
        private void setUpVelocity(float value) {
            bitField0_ |= 0x00000010;
            upVelocity_ = value;
        }
        private void clearUpVelocity() {
            bitField0_ = (bitField0_ & ~0x00000010);
            upVelocity_ = 0F;
        }

        public static final int UP_VELOCITY_STD_FIELD_NUMBER = 6;
        private float upVelocitySTD_;
        /**
         * @return Whether the upVelocitySTD field is set.
         */
        @Override
        public boolean hasUpVelocitySTD() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * @return The upVelocitySTD.
         */
        @Override
        public float getUpVelocitySTD() {
            return upVelocitySTD_;
        }
        /**
         * @param value The upVelocitySTD to set.
         */
        private void setUpVelocitySTD(float value) {
            bitField0_ |= 0x00000020;
            upVelocitySTD_ = value;
        }
        private void clearUpVelocitySTD() {
            bitField0_ = (bitField0_ & ~0x00000020);
            upVelocitySTD_ = 0F;
        }

        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static nio.ad.messages.PerceptionObjects.Velocity parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(nio.ad.messages.PerceptionObjects.Velocity prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static nio.ad.messages.PerceptionObjects.Velocity getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<nio.ad.messages.PerceptionObjects.Velocity> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new nio.ad.messages.PerceptionObjects.Velocity();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "longVelocity_",
                            "longVelocitySTD_",
                            "latVelocity_",
                            "latVelocitySTD_",
                            "upVelocity_",
                            "upVelocitySTD_",
                    };
                    String info =
                            "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1001\u0000"
                                    + "\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006"
                                    + "\u1001\u0005";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<nio.ad.messages.PerceptionObjects.Velocity> parser = PARSER;
                    if (parser == null) {
                        synchronized (nio.ad.messages.PerceptionObjects.Velocity.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<nio.ad.messages.PerceptionObjects.Velocity>(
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


        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        nio.ad.messages.PerceptionObjects.Velocity, Builder> implements
                VelocityOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return Whether the longVelocity field is set.
             */
            @Override
            public boolean hasLongVelocity() {
                return instance.hasLongVelocity();
            }
            /**
             * @return The longVelocity.
             */
            @Override
            public float getLongVelocity() {
                return instance.getLongVelocity();
            }
            /**
             * @param value The longVelocity to set.
             * @return This builder for chaining.
             */
            public Builder setLongVelocity(float value) {
                copyOnWrite();
                instance.setLongVelocity(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearLongVelocity() {
                copyOnWrite();
                instance.clearLongVelocity();
                return this;
            }

            /**
             * @return Whether the longVelocitySTD field is set.
             */
            @Override
            public boolean hasLongVelocitySTD() {
                return instance.hasLongVelocitySTD();
            }
            /**
             * @return The longVelocitySTD.
             */
            @Override
            public float getLongVelocitySTD() {
                return instance.getLongVelocitySTD();
            }
            /**
             * @param value The longVelocitySTD to set.
             * @return This builder for chaining.
             */
            public Builder setLongVelocitySTD(float value) {
                copyOnWrite();
                instance.setLongVelocitySTD(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearLongVelocitySTD() {
                copyOnWrite();
                instance.clearLongVelocitySTD();
                return this;
            }

            /**
             * @return Whether the latVelocity field is set.
             */
            @Override
            public boolean hasLatVelocity() {
                return instance.hasLatVelocity();
            }
            /**
             * @return The latVelocity.
             */
            @Override
            public float getLatVelocity() {
                return instance.getLatVelocity();
            }
            /**
             * @param value The latVelocity to set.
             * @return This builder for chaining.
             */
            public Builder setLatVelocity(float value) {
                copyOnWrite();
                instance.setLatVelocity(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearLatVelocity() {
                copyOnWrite();
                instance.clearLatVelocity();
                return this;
            }

            /**
             * @return Whether the latVelocitySTD field is set.
             */
            @Override
            public boolean hasLatVelocitySTD() {
                return instance.hasLatVelocitySTD();
            }
            /**
             * @return The latVelocitySTD.
             */
            @Override
            public float getLatVelocitySTD() {
                return instance.getLatVelocitySTD();
            }
            /**
             * @param value The latVelocitySTD to set.
             * @return This builder for chaining.
             */
            public Builder setLatVelocitySTD(float value) {
                copyOnWrite();
                instance.setLatVelocitySTD(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearLatVelocitySTD() {
                copyOnWrite();
                instance.clearLatVelocitySTD();
                return this;
            }

            /**
             * @return Whether the upVelocity field is set.
             */
            @Override
            public boolean hasUpVelocity() {
                return instance.hasUpVelocity();
            }
            /**
             * @return The upVelocity.
             */
            @Override
            public float getUpVelocity() {
                return instance.getUpVelocity();
            }
            /**
             * @param value The upVelocity to set.
             * @return This builder for chaining.
             */
            public Builder setUpVelocity(float value) {
                copyOnWrite();
                instance.setUpVelocity(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearUpVelocity() {
                copyOnWrite();
                instance.clearUpVelocity();
                return this;
            }

            /**
             * @return Whether the upVelocitySTD field is set.
             */
            @Override
            public boolean hasUpVelocitySTD() {
                return instance.hasUpVelocitySTD();
            }
            /**
             * @return The upVelocitySTD.
             */
            @Override
            public float getUpVelocitySTD() {
                return instance.getUpVelocitySTD();
            }
            /**
             * @param value The upVelocitySTD to set.
             * @return This builder for chaining.
             */
            public Builder setUpVelocitySTD(float value) {
                copyOnWrite();
                instance.setUpVelocitySTD(value);
                return this;
            }
            /**
             * @return This builder for chaining.
             */
            public Builder clearUpVelocitySTD() {
                copyOnWrite();
                instance.clearUpVelocitySTD();
                return this;
            }
        }

        private static final nio.ad.messages.PerceptionObjects.Velocity DEFAULT_INSTANCE;
        static {
            Velocity defaultInstance = new Velocity();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Velocity.class, defaultInstance);
        }

        private static volatile Parser<nio.ad.messages.PerceptionObjects.Velocity> PARSER;
    }
    public interface VelocityOrBuilder extends MessageLiteOrBuilder {

        /**
         * @return Whether the longVelocity field is set.
         */
        boolean hasLongVelocity();
        /**
         * @return The longVelocity.
         */
        float getLongVelocity();

        /**
         * @return Whether the longVelocitySTD field is set.
         */
        boolean hasLongVelocitySTD();
        /**
         * @return The longVelocitySTD.
         */
        float getLongVelocitySTD();

        /**
         * @return Whether the latVelocity field is set.
         */
        boolean hasLatVelocity();
        /**
         * @return The latVelocity.
         */
        float getLatVelocity();

        /**
         * @return Whether the latVelocitySTD field is set.
         */
        boolean hasLatVelocitySTD();
        /**
         * @return The latVelocitySTD.
         */
        float getLatVelocitySTD();

        /**
         * @return Whether the upVelocity field is set.
         */
        boolean hasUpVelocity();
        /**
         * @return The upVelocity.
         */
        float getUpVelocity();

        /**
         * @return Whether the upVelocitySTD field is set.
         */
        boolean hasUpVelocitySTD();
        /**
         * @return The upVelocitySTD.
         */
        float getUpVelocitySTD();
    }
    public enum Source implements Internal.EnumLite {
        Source_Vision(0),
        Source_Lidar(1),
        Source_Fusion(2),
        ;

        public static final int Source_Vision_VALUE = 0;
        public static final int Source_Lidar_VALUE = 1;
        public static final int Source_Fusion_VALUE = 2;


        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Source valueOf(int value) {
            return forNumber(value);
        }

        public static Source forNumber(int value) {
            switch (value) {
                case 0: return Source_Vision;
                case 1: return Source_Lidar;
                case 2: return Source_Fusion;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Source>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                Source> internalValueMap =
                new Internal.EnumLiteMap<Source>() {
                    @Override
                    public Source findValueByNumber(int number) {
                        return Source.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return SourceVerifier.INSTANCE;
        }

        public static final class SourceVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new SourceVerifier();

            private SourceVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return Source.forNumber(number) != null;
            }
        };

        private final int value;

        private Source(int value) {
            this.value = value;
        }
    }
    public enum ObsType implements Internal.EnumLite {
        ObsType_Invalid(0),
        ;

        public static final int ObsType_Invalid_VALUE = 0;

        @Override
        public final int getNumber() {
            return value;
        }

        public static ObsType forNumber(int value) {
            switch (value) {
                case 0: return ObsType_Invalid;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ObsType>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                ObsType> internalValueMap =
                new Internal.EnumLiteMap<ObsType>() {
                    @Override
                    public ObsType findValueByNumber(int number) {
                        return ObsType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return ObsTypeVerifier.INSTANCE;
        }

        public static final class ObsTypeVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new ObsTypeVerifier();

            private ObsTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return ObsType.forNumber(number) != null;
            }
        };

        private final int value;

        private ObsType(int value) {
            this.value = value;
        }
    }

    public enum OBSLaneAssignment implements Internal.EnumLite {
        OBSLaneAssignment_Unknown(0),
        ;

        public static final int OBSLaneAssignment_Unknown_VALUE = 0;

        @Override
        public final int getNumber() {
            return value;
        }

        public static OBSLaneAssignment forNumber(int value) {
            switch (value) {
                case 0: return OBSLaneAssignment_Unknown;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<OBSLaneAssignment>
        internalGetValueMap() {
            return internalValueMap;
        }
        private static final Internal.EnumLiteMap<
                OBSLaneAssignment> internalValueMap =
                new Internal.EnumLiteMap<OBSLaneAssignment>() {
                    @Override
                    public OBSLaneAssignment findValueByNumber(int number) {
                        return OBSLaneAssignment.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return OBSLaneAssignmentVerifier.INSTANCE;
        }

        public static final class OBSLaneAssignmentVerifier implements
                Internal.EnumVerifier {
            static final Internal.EnumVerifier INSTANCE = new OBSLaneAssignmentVerifier();

            private OBSLaneAssignmentVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return OBSLaneAssignment.forNumber(number) != null;
            }
        };

        private final int value;

        private OBSLaneAssignment(int value) {
            this.value = value;
        }
    }
}
