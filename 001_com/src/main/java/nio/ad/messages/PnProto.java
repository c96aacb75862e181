package nio.ad.messages;

public final class PnProto {
  private PnProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface LocationInfoOrBuilder extends
      // @@protoc_insertion_point(interface_extends:nio.ad.messages.LocationInfo)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return Whether the timestampUtcNs field is set.
     */
    boolean hasTimestampUtcNs();
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return The timestampUtcNs.
     */
    long getTimestampUtcNs();

    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return Whether the timestampPtpNs field is set.
     */
    boolean hasTimestampPtpNs();
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return The timestampPtpNs.
     */
    long getTimestampPtpNs();

    /**
     * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
     * @return Whether the landmark field is set.
     */
    boolean hasLandmark();
    /**
     * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
     * @return The landmark.
     */
    nio.ad.messages.PnProto.LocationInfo.LandmarkType getLandmark();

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
    java.lang.String getPublisherId();
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The bytes for publisherId.
     */
    com.google.protobuf.ByteString
        getPublisherIdBytes();

    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @return Whether the counter field is set.
     */
    boolean hasCounter();
    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @return The counter.
     */
    long getCounter();

    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return Whether the publishTs field is set.
     */
    boolean hasPublishTs();
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return The publishTs.
     */
    long getPublishTs();
  }
  /**
   * Protobuf type {@code nio.ad.messages.LocationInfo}
   */
  public  static final class LocationInfo extends
      com.google.protobuf.GeneratedMessageLite<
          LocationInfo, LocationInfo.Builder> implements
      // @@protoc_insertion_point(message_implements:nio.ad.messages.LocationInfo)
      LocationInfoOrBuilder {
    private LocationInfo() {
      publisherId_ = "";
    }
    /**
     * Protobuf enum {@code nio.ad.messages.LocationInfo.LandmarkType}
     */
    public enum LandmarkType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ENTRANCE = 0;</code>
       */
      ENTRANCE(0),
      /**
       * <code>DESTINATION = 1;</code>
       */
      DESTINATION(1),
      /**
       * <code>EXIT = 2;</code>
       */
      EXIT(2),
      ;

      /**
       * <code>ENTRANCE = 0;</code>
       */
      public static final int ENTRANCE_VALUE = 0;
      /**
       * <code>DESTINATION = 1;</code>
       */
      public static final int DESTINATION_VALUE = 1;
      /**
       * <code>EXIT = 2;</code>
       */
      public static final int EXIT_VALUE = 2;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static LandmarkType valueOf(int value) {
        return forNumber(value);
      }

      public static LandmarkType forNumber(int value) {
        switch (value) {
          case 0: return ENTRANCE;
          case 1: return DESTINATION;
          case 2: return EXIT;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<LandmarkType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          LandmarkType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<LandmarkType>() {
              public LandmarkType findValueByNumber(int number) {
                return LandmarkType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return LandmarkTypeVerifier.INSTANCE;
      }

      public static final class LandmarkTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new LandmarkTypeVerifier();
              private LandmarkTypeVerifier() {}
              @java.lang.Override
              public boolean isInRange(int number) {
                return LandmarkType.forNumber(number) != null;
              }
            };

      private final int value;

      private LandmarkType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:nio.ad.messages.LocationInfo.LandmarkType)
    }

    private int bitField0_;
    public static final int TIMESTAMP_UTC_NS_FIELD_NUMBER = 1;
    private long timestampUtcNs_;
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return Whether the timestampUtcNs field is set.
     */
    @java.lang.Override
    public boolean hasTimestampUtcNs() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return The timestampUtcNs.
     */
    @java.lang.Override
    public long getTimestampUtcNs() {
      return timestampUtcNs_;
    }
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @param value The timestampUtcNs to set.
     */
    private void setTimestampUtcNs(long value) {
      bitField0_ |= 0x00000001;
      timestampUtcNs_ = value;
    }
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     */
    private void clearTimestampUtcNs() {
      bitField0_ = (bitField0_ & ~0x00000001);
      timestampUtcNs_ = 0L;
    }

    public static final int TIMESTAMP_PTP_NS_FIELD_NUMBER = 2;
    private long timestampPtpNs_;
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return Whether the timestampPtpNs field is set.
     */
    @java.lang.Override
    public boolean hasTimestampPtpNs() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return The timestampPtpNs.
     */
    @java.lang.Override
    public long getTimestampPtpNs() {
      return timestampPtpNs_;
    }
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @param value The timestampPtpNs to set.
     */
    private void setTimestampPtpNs(long value) {
      bitField0_ |= 0x00000002;
      timestampPtpNs_ = value;
    }
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     */
    private void clearTimestampPtpNs() {
      bitField0_ = (bitField0_ & ~0x00000002);
      timestampPtpNs_ = 0L;
    }

    public static final int LANDMARK_FIELD_NUMBER = 3;
    private int landmark_;
    /**
     * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
     * @return Whether the landmark field is set.
     */
    @java.lang.Override
    public boolean hasLandmark() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
     * @return The landmark.
     */
    @java.lang.Override
    public nio.ad.messages.PnProto.LocationInfo.LandmarkType getLandmark() {
      nio.ad.messages.PnProto.LocationInfo.LandmarkType result = nio.ad.messages.PnProto.LocationInfo.LandmarkType.forNumber(landmark_);
      return result == null ? nio.ad.messages.PnProto.LocationInfo.LandmarkType.ENTRANCE : result;
    }
    /**
     * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
     * @param value The landmark to set.
     */
    private void setLandmark(nio.ad.messages.PnProto.LocationInfo.LandmarkType value) {
      landmark_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }
    /**
     * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
     */
    private void clearLandmark() {
      bitField0_ = (bitField0_ & ~0x00000004);
      landmark_ = 0;
    }

    public static final int PUBLISH_PTP_TS_FIELD_NUMBER = 536870907;
    private long publishPtpTs_;
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     * @return Whether the publishPtpTs field is set.
     */
    @java.lang.Override
    public boolean hasPublishPtpTs() {
      return ((bitField0_ & 0x00000008) != 0);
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
     * @return Whether the publisherId field is set.
     */
    @java.lang.Override
    public boolean hasPublisherId() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The publisherId.
     */
    @java.lang.Override
    public java.lang.String getPublisherId() {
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
     * @param value The bytes for publisherId to set.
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
     * @return Whether the counter field is set.
     */
    @java.lang.Override
    public boolean hasCounter() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @return The counter.
     */
    @java.lang.Override
    public long getCounter() {
      return counter_;
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @param value The counter to set.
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
     * @return Whether the publishTs field is set.
     */
    @java.lang.Override
    public boolean hasPublishTs() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return The publishTs.
     */
    @java.lang.Override
    public long getPublishTs() {
      return publishTs_;
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @param value The publishTs to set.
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

    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.LocationInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.PnProto.LocationInfo prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code nio.ad.messages.LocationInfo}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.PnProto.LocationInfo, Builder> implements
        // @@protoc_insertion_point(builder_implements:nio.ad.messages.LocationInfo)
        nio.ad.messages.PnProto.LocationInfoOrBuilder {
      // Construct using nio.ad.messages.PnProto.LocationInfo.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @return Whether the timestampUtcNs field is set.
       */
      @java.lang.Override
      public boolean hasTimestampUtcNs() {
        return instance.hasTimestampUtcNs();
      }
      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @return The timestampUtcNs.
       */
      @java.lang.Override
      public long getTimestampUtcNs() {
        return instance.getTimestampUtcNs();
      }
      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @param value The timestampUtcNs to set.
       * @return This builder for chaining.
       */
      public Builder setTimestampUtcNs(long value) {
        copyOnWrite();
        instance.setTimestampUtcNs(value);
        return this;
      }
      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestampUtcNs() {
        copyOnWrite();
        instance.clearTimestampUtcNs();
        return this;
      }

      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @return Whether the timestampPtpNs field is set.
       */
      @java.lang.Override
      public boolean hasTimestampPtpNs() {
        return instance.hasTimestampPtpNs();
      }
      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @return The timestampPtpNs.
       */
      @java.lang.Override
      public long getTimestampPtpNs() {
        return instance.getTimestampPtpNs();
      }
      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @param value The timestampPtpNs to set.
       * @return This builder for chaining.
       */
      public Builder setTimestampPtpNs(long value) {
        copyOnWrite();
        instance.setTimestampPtpNs(value);
        return this;
      }
      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestampPtpNs() {
        copyOnWrite();
        instance.clearTimestampPtpNs();
        return this;
      }

      /**
       * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
       * @return Whether the landmark field is set.
       */
      @java.lang.Override
      public boolean hasLandmark() {
        return instance.hasLandmark();
      }
      /**
       * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
       * @return The landmark.
       */
      @java.lang.Override
      public nio.ad.messages.PnProto.LocationInfo.LandmarkType getLandmark() {
        return instance.getLandmark();
      }
      /**
       * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
       * @param value The landmark to set.
       * @return This builder for chaining.
       */
      public Builder setLandmark(nio.ad.messages.PnProto.LocationInfo.LandmarkType value) {
        copyOnWrite();
        instance.setLandmark(value);
        return this;
      }
      /**
       * <code>required .nio.ad.messages.LocationInfo.LandmarkType landmark = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearLandmark() {
        copyOnWrite();
        instance.clearLandmark();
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
      public java.lang.String getPublisherId() {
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
          java.lang.String value) {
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
       * <code>optional uint64 counter = 536870910;</code>
       * @return Whether the counter field is set.
       */
      @java.lang.Override
      public boolean hasCounter() {
        return instance.hasCounter();
      }
      /**
       * <code>optional uint64 counter = 536870910;</code>
       * @return The counter.
       */
      @java.lang.Override
      public long getCounter() {
        return instance.getCounter();
      }
      /**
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
       * <code>optional uint64 counter = 536870910;</code>
       * @return This builder for chaining.
       */
      public Builder clearCounter() {
        copyOnWrite();
        instance.clearCounter();
        return this;
      }

      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return Whether the publishTs field is set.
       */
      @java.lang.Override
      public boolean hasPublishTs() {
        return instance.hasPublishTs();
      }
      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return The publishTs.
       */
      @java.lang.Override
      public long getPublishTs() {
        return instance.getPublishTs();
      }
      /**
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
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return This builder for chaining.
       */
      public Builder clearPublishTs() {
        copyOnWrite();
        instance.clearPublishTs();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:nio.ad.messages.LocationInfo)
    }
    // 2 until the required-field check has been memoized
    private byte memoizedIsInitialized = 2;
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new nio.ad.messages.PnProto.LocationInfo();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "timestampUtcNs_",
              "timestampPtpNs_",
              "landmark_",
              nio.ad.messages.PnProto.LocationInfo.LandmarkType.internalGetVerifier(),
              "publishPtpTs_",
              "publisherId_",
              "counter_",
              "publishTs_",
            };
            java.lang.String info =
                "\u0001\u0007\u0000\u0001\u0001\uffff\uffff\u0007\u0007\u0000\u0000\u0001\u0001" +
                "\u1003\u0000\u0002\u1003\u0001\u0003\u150c\u0002\ufffb\uffff\u0007\u1003\u0003" +
                "\ufffd\uffff\u0007\u1008\u0004\ufffe\uffff\u0007\u1003\u0005\uffff\uffff\u0007" +
                "\u1003\u0006";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.PnProto.LocationInfo> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.PnProto.LocationInfo.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<nio.ad.messages.PnProto.LocationInfo>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:nio.ad.messages.LocationInfo)
    private static final nio.ad.messages.PnProto.LocationInfo DEFAULT_INSTANCE;
    static {
      LocationInfo defaultInstance = new LocationInfo();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LocationInfo.class, defaultInstance);
    }

    public static nio.ad.messages.PnProto.LocationInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LocationInfo> PARSER;

    public static com.google.protobuf.Parser<LocationInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MapTaskRequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:nio.ad.messages.MapTaskRequest)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return Whether the timestampUtcNs field is set.
     */
    boolean hasTimestampUtcNs();
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return The timestampUtcNs.
     */
    long getTimestampUtcNs();

    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return Whether the timestampPtpNs field is set.
     */
    boolean hasTimestampPtpNs();
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return The timestampPtpNs.
     */
    long getTimestampPtpNs();

    /**
     * <code>required string task_id = 3;</code>
     * @return Whether the taskId field is set.
     */
    boolean hasTaskId();
    /**
     * <code>required string task_id = 3;</code>
     * @return The taskId.
     */
    java.lang.String getTaskId();
    /**
     * <code>required string task_id = 3;</code>
     * @return The bytes for taskId.
     */
    com.google.protobuf.ByteString
        getTaskIdBytes();

    /**
     * <code>optional string map_id = 4;</code>
     * @return Whether the mapId field is set.
     */
    boolean hasMapId();
    /**
     * <code>optional string map_id = 4;</code>
     * @return The mapId.
     */
    java.lang.String getMapId();
    /**
     * <code>optional string map_id = 4;</code>
     * @return The bytes for mapId.
     */
    com.google.protobuf.ByteString
        getMapIdBytes();

    /**
     * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
     * @return Whether the action field is set.
     */
    boolean hasAction();
    /**
     * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
     * @return The action.
     */
    nio.ad.messages.PnProto.MapTaskRequest.ActionType getAction();

    /**
     * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
     * @return Whether the prop field is set.
     */
    boolean hasProp();
    /**
     * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
     * @return The prop.
     */
    nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty getProp();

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
    java.lang.String getPublisherId();
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The bytes for publisherId.
     */
    com.google.protobuf.ByteString
        getPublisherIdBytes();

    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @return Whether the counter field is set.
     */
    boolean hasCounter();
    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @return The counter.
     */
    long getCounter();

    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return Whether the publishTs field is set.
     */
    boolean hasPublishTs();
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return The publishTs.
     */
    long getPublishTs();
  }
  /**
   * Protobuf type {@code nio.ad.messages.MapTaskRequest}
   */
  public  static final class MapTaskRequest extends
      com.google.protobuf.GeneratedMessageLite<
          MapTaskRequest, MapTaskRequest.Builder> implements
      // @@protoc_insertion_point(message_implements:nio.ad.messages.MapTaskRequest)
      MapTaskRequestOrBuilder {
    private MapTaskRequest() {
      taskId_ = "";
      mapId_ = "";
      publisherId_ = "";
    }
    /**
     * Protobuf enum {@code nio.ad.messages.MapTaskRequest.ActionType}
     */
    public enum ActionType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>MAPPING_START = 0;</code>
       */
      MAPPING_START(0),
      /**
       * <code>MAPPING_END = 1;</code>
       */
      MAPPING_END(1),
      /**
       * <code>MAPPING_CANCEL = 2;</code>
       */
      MAPPING_CANCEL(2),
      ;

      /**
       * <code>MAPPING_START = 0;</code>
       */
      public static final int MAPPING_START_VALUE = 0;
      /**
       * <code>MAPPING_END = 1;</code>
       */
      public static final int MAPPING_END_VALUE = 1;
      /**
       * <code>MAPPING_CANCEL = 2;</code>
       */
      public static final int MAPPING_CANCEL_VALUE = 2;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static ActionType valueOf(int value) {
        return forNumber(value);
      }

      public static ActionType forNumber(int value) {
        switch (value) {
          case 0: return MAPPING_START;
          case 1: return MAPPING_END;
          case 2: return MAPPING_CANCEL;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<ActionType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          ActionType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ActionType>() {
              public ActionType findValueByNumber(int number) {
                return ActionType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return ActionTypeVerifier.INSTANCE;
      }

      public static final class ActionTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new ActionTypeVerifier();
              private ActionTypeVerifier() {}
              @java.lang.Override
              public boolean isInRange(int number) {
                return ActionType.forNumber(number) != null;
              }
            };

      private final int value;

      private ActionType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:nio.ad.messages.MapTaskRequest.ActionType)
    }

    /**
     * Protobuf enum {@code nio.ad.messages.MapTaskRequest.TaskType}
     */
    public enum TaskType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>IN_CAR_MAPPING = 0;</code>
       */
      IN_CAR_MAPPING(0),
      /**
       * <code>AVP_MAPPING = 1;</code>
       */
      AVP_MAPPING(1),
      /**
       * <code>AO = 2;</code>
       */
      AO(2),
      /**
       * <code>VIEW = 3;</code>
       */
      VIEW(3),
      ;

      /**
       * <code>IN_CAR_MAPPING = 0;</code>
       */
      public static final int IN_CAR_MAPPING_VALUE = 0;
      /**
       * <code>AVP_MAPPING = 1;</code>
       */
      public static final int AVP_MAPPING_VALUE = 1;
      /**
       * <code>AO = 2;</code>
       */
      public static final int AO_VALUE = 2;
      /**
       * <code>VIEW = 3;</code>
       */
      public static final int VIEW_VALUE = 3;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static TaskType valueOf(int value) {
        return forNumber(value);
      }

      public static TaskType forNumber(int value) {
        switch (value) {
          case 0: return IN_CAR_MAPPING;
          case 1: return AVP_MAPPING;
          case 2: return AO;
          case 3: return VIEW;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<TaskType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          TaskType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<TaskType>() {
              public TaskType findValueByNumber(int number) {
                return TaskType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return TaskTypeVerifier.INSTANCE;
      }

      public static final class TaskTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TaskTypeVerifier();
              private TaskTypeVerifier() {}
              @java.lang.Override
              public boolean isInRange(int number) {
                return TaskType.forNumber(number) != null;
              }
            };

      private final int value;

      private TaskType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:nio.ad.messages.MapTaskRequest.TaskType)
    }

    public interface MapTaskPropertyOrBuilder extends
        // @@protoc_insertion_point(interface_extends:nio.ad.messages.MapTaskRequest.MapTaskProperty)
        com.google.protobuf.MessageLiteOrBuilder {

      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
       * @return Whether the type field is set.
       */
      boolean hasType();
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
       * @return The type.
       */
      nio.ad.messages.PnProto.MapTaskRequest.TaskType getType();

      /**
       * <code>optional string result_file_paths = 2;</code>
       * @return Whether the resultFilePaths field is set.
       */
      boolean hasResultFilePaths();
      /**
       * <code>optional string result_file_paths = 2;</code>
       * @return The resultFilePaths.
       */
      java.lang.String getResultFilePaths();
      /**
       * <code>optional string result_file_paths = 2;</code>
       * @return The bytes for resultFilePaths.
       */
      com.google.protobuf.ByteString
          getResultFilePathsBytes();

      /**
       * <code>optional uint64 max_file_size = 3;</code>
       * @return Whether the maxFileSize field is set.
       */
      boolean hasMaxFileSize();
      /**
       * <code>optional uint64 max_file_size = 3;</code>
       * @return The maxFileSize.
       */
      long getMaxFileSize();

      /**
       * <code>optional uint64 max_file_count = 4;</code>
       * @return Whether the maxFileCount field is set.
       */
      boolean hasMaxFileCount();
      /**
       * <code>optional uint64 max_file_count = 4;</code>
       * @return The maxFileCount.
       */
      long getMaxFileCount();

      /**
       * <code>optional string mapping_config = 5;</code>
       * @return Whether the mappingConfig field is set.
       */
      boolean hasMappingConfig();
      /**
       * <code>optional string mapping_config = 5;</code>
       * @return The mappingConfig.
       */
      java.lang.String getMappingConfig();
      /**
       * <code>optional string mapping_config = 5;</code>
       * @return The bytes for mappingConfig.
       */
      com.google.protobuf.ByteString
          getMappingConfigBytes();
    }
    /**
     * Protobuf type {@code nio.ad.messages.MapTaskRequest.MapTaskProperty}
     */
    public  static final class MapTaskProperty extends
        com.google.protobuf.GeneratedMessageLite<
            MapTaskProperty, MapTaskProperty.Builder> implements
        // @@protoc_insertion_point(message_implements:nio.ad.messages.MapTaskRequest.MapTaskProperty)
        MapTaskPropertyOrBuilder {
      private MapTaskProperty() {
        resultFilePaths_ = "";
        mappingConfig_ = "";
      }

      private int bitField0_;
      public static final int TYPE_FIELD_NUMBER = 1;
      private int type_;
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
       * @return Whether the type field is set.
       */
      @java.lang.Override
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
       * @return The type.
       */
      @java.lang.Override
      public nio.ad.messages.PnProto.MapTaskRequest.TaskType getType() {
        nio.ad.messages.PnProto.MapTaskRequest.TaskType result = nio.ad.messages.PnProto.MapTaskRequest.TaskType.forNumber(type_);
        return result == null ? nio.ad.messages.PnProto.MapTaskRequest.TaskType.IN_CAR_MAPPING : result;
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
       * @param value The type to set.
       */
      private void setType(nio.ad.messages.PnProto.MapTaskRequest.TaskType value) {
        type_ = value.getNumber();
        bitField0_ |= 0x00000001;
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
       */
      private void clearType() {
        bitField0_ = (bitField0_ & ~0x00000001);
        type_ = 0;
      }

      public static final int RESULT_FILE_PATHS_FIELD_NUMBER = 2;
      private java.lang.String resultFilePaths_;
      /**
       * <code>optional string result_file_paths = 2;</code>
       * @return Whether the resultFilePaths field is set.
       */
      @java.lang.Override
      public boolean hasResultFilePaths() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional string result_file_paths = 2;</code>
       * @return The resultFilePaths.
       */
      @java.lang.Override
      public java.lang.String getResultFilePaths() {
        return resultFilePaths_;
      }
      /**
       * <code>optional string result_file_paths = 2;</code>
       * @return The bytes for resultFilePaths.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getResultFilePathsBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(resultFilePaths_);
      }
      /**
       * <code>optional string result_file_paths = 2;</code>
       * @param value The resultFilePaths to set.
       */
      private void setResultFilePaths(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000002;
        resultFilePaths_ = value;
      }
      /**
       * <code>optional string result_file_paths = 2;</code>
       */
      private void clearResultFilePaths() {
        bitField0_ = (bitField0_ & ~0x00000002);
        resultFilePaths_ = getDefaultInstance().getResultFilePaths();
      }
      /**
       * <code>optional string result_file_paths = 2;</code>
       * @param value The bytes for resultFilePaths to set.
       */
      private void setResultFilePathsBytes(
          com.google.protobuf.ByteString value) {
        resultFilePaths_ = value.toStringUtf8();
        bitField0_ |= 0x00000002;
      }

      public static final int MAX_FILE_SIZE_FIELD_NUMBER = 3;
      private long maxFileSize_;
      /**
       * <code>optional uint64 max_file_size = 3;</code>
       * @return Whether the maxFileSize field is set.
       */
      @java.lang.Override
      public boolean hasMaxFileSize() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional uint64 max_file_size = 3;</code>
       * @return The maxFileSize.
       */
      @java.lang.Override
      public long getMaxFileSize() {
        return maxFileSize_;
      }
      /**
       * <code>optional uint64 max_file_size = 3;</code>
       * @param value The maxFileSize to set.
       */
      private void setMaxFileSize(long value) {
        bitField0_ |= 0x00000004;
        maxFileSize_ = value;
      }
      /**
       * <code>optional uint64 max_file_size = 3;</code>
       */
      private void clearMaxFileSize() {
        bitField0_ = (bitField0_ & ~0x00000004);
        maxFileSize_ = 0L;
      }

      public static final int MAX_FILE_COUNT_FIELD_NUMBER = 4;
      private long maxFileCount_;
      /**
       * <code>optional uint64 max_file_count = 4;</code>
       * @return Whether the maxFileCount field is set.
       */
      @java.lang.Override
      public boolean hasMaxFileCount() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional uint64 max_file_count = 4;</code>
       * @return The maxFileCount.
       */
      @java.lang.Override
      public long getMaxFileCount() {
        return maxFileCount_;
      }
      /**
       * <code>optional uint64 max_file_count = 4;</code>
       * @param value The maxFileCount to set.
       */
      private void setMaxFileCount(long value) {
        bitField0_ |= 0x00000008;
        maxFileCount_ = value;
      }
      /**
       * <code>optional uint64 max_file_count = 4;</code>
       */
      private void clearMaxFileCount() {
        bitField0_ = (bitField0_ & ~0x00000008);
        maxFileCount_ = 0L;
      }

      public static final int MAPPING_CONFIG_FIELD_NUMBER = 5;
      private java.lang.String mappingConfig_;
      /**
       * <code>optional string mapping_config = 5;</code>
       * @return Whether the mappingConfig field is set.
       */
      @java.lang.Override
      public boolean hasMappingConfig() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional string mapping_config = 5;</code>
       * @return The mappingConfig.
       */
      @java.lang.Override
      public java.lang.String getMappingConfig() {
        return mappingConfig_;
      }
      /**
       * <code>optional string mapping_config = 5;</code>
       * @return The bytes for mappingConfig.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMappingConfigBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(mappingConfig_);
      }
      /**
       * <code>optional string mapping_config = 5;</code>
       * @param value The mappingConfig to set.
       */
      private void setMappingConfig(
          java.lang.String value) {
        value.getClass();
  bitField0_ |= 0x00000010;
        mappingConfig_ = value;
      }
      /**
       * <code>optional string mapping_config = 5;</code>
       */
      private void clearMappingConfig() {
        bitField0_ = (bitField0_ & ~0x00000010);
        mappingConfig_ = getDefaultInstance().getMappingConfig();
      }
      /**
       * <code>optional string mapping_config = 5;</code>
       * @param value The bytes for mappingConfig to set.
       */
      private void setMappingConfigBytes(
          com.google.protobuf.ByteString value) {
        mappingConfig_ = value.toStringUtf8();
        bitField0_ |= 0x00000010;
      }

      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      /**
       * Protobuf type {@code nio.ad.messages.MapTaskRequest.MapTaskProperty}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty, Builder> implements
          // @@protoc_insertion_point(builder_implements:nio.ad.messages.MapTaskRequest.MapTaskProperty)
          nio.ad.messages.PnProto.MapTaskRequest.MapTaskPropertyOrBuilder {
        // Construct using nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        /**
         * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
         * @return Whether the type field is set.
         */
        @java.lang.Override
        public boolean hasType() {
          return instance.hasType();
        }
        /**
         * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
         * @return The type.
         */
        @java.lang.Override
        public nio.ad.messages.PnProto.MapTaskRequest.TaskType getType() {
          return instance.getType();
        }
        /**
         * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(nio.ad.messages.PnProto.MapTaskRequest.TaskType value) {
          copyOnWrite();
          instance.setType(value);
          return this;
        }
        /**
         * <code>optional .nio.ad.messages.MapTaskRequest.TaskType type = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
          copyOnWrite();
          instance.clearType();
          return this;
        }

        /**
         * <code>optional string result_file_paths = 2;</code>
         * @return Whether the resultFilePaths field is set.
         */
        @java.lang.Override
        public boolean hasResultFilePaths() {
          return instance.hasResultFilePaths();
        }
        /**
         * <code>optional string result_file_paths = 2;</code>
         * @return The resultFilePaths.
         */
        @java.lang.Override
        public java.lang.String getResultFilePaths() {
          return instance.getResultFilePaths();
        }
        /**
         * <code>optional string result_file_paths = 2;</code>
         * @return The bytes for resultFilePaths.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getResultFilePathsBytes() {
          return instance.getResultFilePathsBytes();
        }
        /**
         * <code>optional string result_file_paths = 2;</code>
         * @param value The resultFilePaths to set.
         * @return This builder for chaining.
         */
        public Builder setResultFilePaths(
            java.lang.String value) {
          copyOnWrite();
          instance.setResultFilePaths(value);
          return this;
        }
        /**
         * <code>optional string result_file_paths = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearResultFilePaths() {
          copyOnWrite();
          instance.clearResultFilePaths();
          return this;
        }
        /**
         * <code>optional string result_file_paths = 2;</code>
         * @param value The bytes for resultFilePaths to set.
         * @return This builder for chaining.
         */
        public Builder setResultFilePathsBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setResultFilePathsBytes(value);
          return this;
        }

        /**
         * <code>optional uint64 max_file_size = 3;</code>
         * @return Whether the maxFileSize field is set.
         */
        @java.lang.Override
        public boolean hasMaxFileSize() {
          return instance.hasMaxFileSize();
        }
        /**
         * <code>optional uint64 max_file_size = 3;</code>
         * @return The maxFileSize.
         */
        @java.lang.Override
        public long getMaxFileSize() {
          return instance.getMaxFileSize();
        }
        /**
         * <code>optional uint64 max_file_size = 3;</code>
         * @param value The maxFileSize to set.
         * @return This builder for chaining.
         */
        public Builder setMaxFileSize(long value) {
          copyOnWrite();
          instance.setMaxFileSize(value);
          return this;
        }
        /**
         * <code>optional uint64 max_file_size = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearMaxFileSize() {
          copyOnWrite();
          instance.clearMaxFileSize();
          return this;
        }

        /**
         * <code>optional uint64 max_file_count = 4;</code>
         * @return Whether the maxFileCount field is set.
         */
        @java.lang.Override
        public boolean hasMaxFileCount() {
          return instance.hasMaxFileCount();
        }
        /**
         * <code>optional uint64 max_file_count = 4;</code>
         * @return The maxFileCount.
         */
        @java.lang.Override
        public long getMaxFileCount() {
          return instance.getMaxFileCount();
        }
        /**
         * <code>optional uint64 max_file_count = 4;</code>
         * @param value The maxFileCount to set.
         * @return This builder for chaining.
         */
        public Builder setMaxFileCount(long value) {
          copyOnWrite();
          instance.setMaxFileCount(value);
          return this;
        }
        /**
         * <code>optional uint64 max_file_count = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearMaxFileCount() {
          copyOnWrite();
          instance.clearMaxFileCount();
          return this;
        }

        /**
         * <code>optional string mapping_config = 5;</code>
         * @return Whether the mappingConfig field is set.
         */
        @java.lang.Override
        public boolean hasMappingConfig() {
          return instance.hasMappingConfig();
        }
        /**
         * <code>optional string mapping_config = 5;</code>
         * @return The mappingConfig.
         */
        @java.lang.Override
        public java.lang.String getMappingConfig() {
          return instance.getMappingConfig();
        }
        /**
         * <code>optional string mapping_config = 5;</code>
         * @return The bytes for mappingConfig.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
            getMappingConfigBytes() {
          return instance.getMappingConfigBytes();
        }
        /**
         * <code>optional string mapping_config = 5;</code>
         * @param value The mappingConfig to set.
         * @return This builder for chaining.
         */
        public Builder setMappingConfig(
            java.lang.String value) {
          copyOnWrite();
          instance.setMappingConfig(value);
          return this;
        }
        /**
         * <code>optional string mapping_config = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearMappingConfig() {
          copyOnWrite();
          instance.clearMappingConfig();
          return this;
        }
        /**
         * <code>optional string mapping_config = 5;</code>
         * @param value The bytes for mappingConfig to set.
         * @return This builder for chaining.
         */
        public Builder setMappingConfigBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setMappingConfigBytes(value);
          return this;
        }

        // @@protoc_insertion_point(builder_scope:nio.ad.messages.MapTaskRequest.MapTaskProperty)
      }
      @java.lang.Override
      @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
      public final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "type_",
                nio.ad.messages.PnProto.MapTaskRequest.TaskType.internalGetVerifier(),
                "resultFilePaths_",
                "maxFileSize_",
                "maxFileCount_",
                "mappingConfig_",
              };
              java.lang.String info =
                  "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u100c\u0000" +
                  "\u0002\u1008\u0001\u0003\u1003\u0002\u0004\u1003\u0003\u0005\u1008\u0004";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty> parser = PARSER;
            if (parser == null) {
              synchronized (nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty>(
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


      // @@protoc_insertion_point(class_scope:nio.ad.messages.MapTaskRequest.MapTaskProperty)
      private static final nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty DEFAULT_INSTANCE;
      static {
        MapTaskProperty defaultInstance = new MapTaskProperty();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          MapTaskProperty.class, defaultInstance);
      }

      public static nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<MapTaskProperty> PARSER;

      public static com.google.protobuf.Parser<MapTaskProperty> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    private int bitField0_;
    public static final int TIMESTAMP_UTC_NS_FIELD_NUMBER = 1;
    private long timestampUtcNs_;
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return Whether the timestampUtcNs field is set.
     */
    @java.lang.Override
    public boolean hasTimestampUtcNs() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @return The timestampUtcNs.
     */
    @java.lang.Override
    public long getTimestampUtcNs() {
      return timestampUtcNs_;
    }
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     * @param value The timestampUtcNs to set.
     */
    private void setTimestampUtcNs(long value) {
      bitField0_ |= 0x00000001;
      timestampUtcNs_ = value;
    }
    /**
     * <code>optional uint64 timestamp_utc_ns = 1;</code>
     */
    private void clearTimestampUtcNs() {
      bitField0_ = (bitField0_ & ~0x00000001);
      timestampUtcNs_ = 0L;
    }

    public static final int TIMESTAMP_PTP_NS_FIELD_NUMBER = 2;
    private long timestampPtpNs_;
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return Whether the timestampPtpNs field is set.
     */
    @java.lang.Override
    public boolean hasTimestampPtpNs() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @return The timestampPtpNs.
     */
    @java.lang.Override
    public long getTimestampPtpNs() {
      return timestampPtpNs_;
    }
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     * @param value The timestampPtpNs to set.
     */
    private void setTimestampPtpNs(long value) {
      bitField0_ |= 0x00000002;
      timestampPtpNs_ = value;
    }
    /**
     * <code>optional uint64 timestamp_ptp_ns = 2;</code>
     */
    private void clearTimestampPtpNs() {
      bitField0_ = (bitField0_ & ~0x00000002);
      timestampPtpNs_ = 0L;
    }

    public static final int TASK_ID_FIELD_NUMBER = 3;
    private java.lang.String taskId_;
    /**
     * <code>required string task_id = 3;</code>
     * @return Whether the taskId field is set.
     */
    @java.lang.Override
    public boolean hasTaskId() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>required string task_id = 3;</code>
     * @return The taskId.
     */
    @java.lang.Override
    public java.lang.String getTaskId() {
      return taskId_;
    }
    /**
     * <code>required string task_id = 3;</code>
     * @return The bytes for taskId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTaskIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(taskId_);
    }
    /**
     * <code>required string task_id = 3;</code>
     * @param value The taskId to set.
     */
    private void setTaskId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000004;
      taskId_ = value;
    }
    /**
     * <code>required string task_id = 3;</code>
     */
    private void clearTaskId() {
      bitField0_ = (bitField0_ & ~0x00000004);
      taskId_ = getDefaultInstance().getTaskId();
    }
    /**
     * <code>required string task_id = 3;</code>
     * @param value The bytes for taskId to set.
     */
    private void setTaskIdBytes(
        com.google.protobuf.ByteString value) {
      taskId_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int MAP_ID_FIELD_NUMBER = 4;
    private java.lang.String mapId_;
    /**
     * <code>optional string map_id = 4;</code>
     * @return Whether the mapId field is set.
     */
    @java.lang.Override
    public boolean hasMapId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string map_id = 4;</code>
     * @return The mapId.
     */
    @java.lang.Override
    public java.lang.String getMapId() {
      return mapId_;
    }
    /**
     * <code>optional string map_id = 4;</code>
     * @return The bytes for mapId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMapIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(mapId_);
    }
    /**
     * <code>optional string map_id = 4;</code>
     * @param value The mapId to set.
     */
    private void setMapId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      mapId_ = value;
    }
    /**
     * <code>optional string map_id = 4;</code>
     */
    private void clearMapId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      mapId_ = getDefaultInstance().getMapId();
    }
    /**
     * <code>optional string map_id = 4;</code>
     * @param value The bytes for mapId to set.
     */
    private void setMapIdBytes(
        com.google.protobuf.ByteString value) {
      mapId_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int ACTION_FIELD_NUMBER = 5;
    private int action_;
    /**
     * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
     * @return Whether the action field is set.
     */
    @java.lang.Override
    public boolean hasAction() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
     * @return The action.
     */
    @java.lang.Override
    public nio.ad.messages.PnProto.MapTaskRequest.ActionType getAction() {
      nio.ad.messages.PnProto.MapTaskRequest.ActionType result = nio.ad.messages.PnProto.MapTaskRequest.ActionType.forNumber(action_);
      return result == null ? nio.ad.messages.PnProto.MapTaskRequest.ActionType.MAPPING_START : result;
    }
    /**
     * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
     * @param value The action to set.
     */
    private void setAction(nio.ad.messages.PnProto.MapTaskRequest.ActionType value) {
      action_ = value.getNumber();
      bitField0_ |= 0x00000010;
    }
    /**
     * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
     */
    private void clearAction() {
      bitField0_ = (bitField0_ & ~0x00000010);
      action_ = 0;
    }

    public static final int PROP_FIELD_NUMBER = 6;
    private nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty prop_;
    /**
     * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
     * @return Whether the prop field is set.
     */
    @java.lang.Override
    public boolean hasProp() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
     * @return The prop.
     */
    @java.lang.Override
    public nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty getProp() {
      return prop_ == null ? nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty.getDefaultInstance() : prop_;
    }
    /**
     * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
     * @param value The prop to set.
     */
    private void setProp(nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty value) {
      value.getClass();
      prop_ = value;
      bitField0_ |= 0x00000020;
    }
    /**
     * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
     */
    @java.lang.SuppressWarnings({"ReferenceEquality"})
    private void mergeProp(nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty value) {
      value.getClass();
      if (prop_ != null &&
          prop_ != nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty.getDefaultInstance()) {
        prop_ = nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty.newBuilder(prop_).mergeFrom(value).buildPartial();
      } else {
        prop_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    /**
     * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
     */
    private void clearProp() {  prop_ = null;
      bitField0_ = (bitField0_ & ~0x00000020);
    }

    public static final int PUBLISH_PTP_TS_FIELD_NUMBER = 536870907;
    private long publishPtpTs_;
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     * @return Whether the publishPtpTs field is set.
     */
    @java.lang.Override
    public boolean hasPublishPtpTs() {
      return ((bitField0_ & 0x00000040) != 0);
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
      bitField0_ |= 0x00000040;
      publishPtpTs_ = value;
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    private void clearPublishPtpTs() {
      bitField0_ = (bitField0_ & ~0x00000040);
      publishPtpTs_ = 0L;
    }

    public static final int PUBLISHER_ID_FIELD_NUMBER = 536870909;
    private java.lang.String publisherId_;
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return Whether the publisherId field is set.
     */
    @java.lang.Override
    public boolean hasPublisherId() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @return The publisherId.
     */
    @java.lang.Override
    public java.lang.String getPublisherId() {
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
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000080;
      publisherId_ = value;
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void clearPublisherId() {
      bitField0_ = (bitField0_ & ~0x00000080);
      publisherId_ = getDefaultInstance().getPublisherId();
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @param value The bytes for publisherId to set.
     */
    private void setPublisherIdBytes(
        com.google.protobuf.ByteString value) {
      publisherId_ = value.toStringUtf8();
      bitField0_ |= 0x00000080;
    }

    public static final int COUNTER_FIELD_NUMBER = 536870910;
    private long counter_;
    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @return Whether the counter field is set.
     */
    @java.lang.Override
    public boolean hasCounter() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @return The counter.
     */
    @java.lang.Override
    public long getCounter() {
      return counter_;
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     * @param value The counter to set.
     */
    private void setCounter(long value) {
      bitField0_ |= 0x00000100;
      counter_ = value;
    }
    /**
     * <code>optional uint64 counter = 536870910;</code>
     */
    private void clearCounter() {
      bitField0_ = (bitField0_ & ~0x00000100);
      counter_ = 0L;
    }

    public static final int PUBLISH_TS_FIELD_NUMBER = 536870911;
    private long publishTs_;
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return Whether the publishTs field is set.
     */
    @java.lang.Override
    public boolean hasPublishTs() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @return The publishTs.
     */
    @java.lang.Override
    public long getPublishTs() {
      return publishTs_;
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     * @param value The publishTs to set.
     */
    private void setPublishTs(long value) {
      bitField0_ |= 0x00000200;
      publishTs_ = value;
    }
    /**
     * <code>optional uint64 publish_ts = 536870911;</code>
     */
    private void clearPublishTs() {
      bitField0_ = (bitField0_ & ~0x00000200);
      publishTs_ = 0L;
    }

    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.MapTaskRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.PnProto.MapTaskRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code nio.ad.messages.MapTaskRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.PnProto.MapTaskRequest, Builder> implements
        // @@protoc_insertion_point(builder_implements:nio.ad.messages.MapTaskRequest)
        nio.ad.messages.PnProto.MapTaskRequestOrBuilder {
      // Construct using nio.ad.messages.PnProto.MapTaskRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @return Whether the timestampUtcNs field is set.
       */
      @java.lang.Override
      public boolean hasTimestampUtcNs() {
        return instance.hasTimestampUtcNs();
      }
      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @return The timestampUtcNs.
       */
      @java.lang.Override
      public long getTimestampUtcNs() {
        return instance.getTimestampUtcNs();
      }
      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @param value The timestampUtcNs to set.
       * @return This builder for chaining.
       */
      public Builder setTimestampUtcNs(long value) {
        copyOnWrite();
        instance.setTimestampUtcNs(value);
        return this;
      }
      /**
       * <code>optional uint64 timestamp_utc_ns = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestampUtcNs() {
        copyOnWrite();
        instance.clearTimestampUtcNs();
        return this;
      }

      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @return Whether the timestampPtpNs field is set.
       */
      @java.lang.Override
      public boolean hasTimestampPtpNs() {
        return instance.hasTimestampPtpNs();
      }
      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @return The timestampPtpNs.
       */
      @java.lang.Override
      public long getTimestampPtpNs() {
        return instance.getTimestampPtpNs();
      }
      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @param value The timestampPtpNs to set.
       * @return This builder for chaining.
       */
      public Builder setTimestampPtpNs(long value) {
        copyOnWrite();
        instance.setTimestampPtpNs(value);
        return this;
      }
      /**
       * <code>optional uint64 timestamp_ptp_ns = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTimestampPtpNs() {
        copyOnWrite();
        instance.clearTimestampPtpNs();
        return this;
      }

      /**
       * <code>required string task_id = 3;</code>
       * @return Whether the taskId field is set.
       */
      @java.lang.Override
      public boolean hasTaskId() {
        return instance.hasTaskId();
      }
      /**
       * <code>required string task_id = 3;</code>
       * @return The taskId.
       */
      @java.lang.Override
      public java.lang.String getTaskId() {
        return instance.getTaskId();
      }
      /**
       * <code>required string task_id = 3;</code>
       * @return The bytes for taskId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTaskIdBytes() {
        return instance.getTaskIdBytes();
      }
      /**
       * <code>required string task_id = 3;</code>
       * @param value The taskId to set.
       * @return This builder for chaining.
       */
      public Builder setTaskId(
          java.lang.String value) {
        copyOnWrite();
        instance.setTaskId(value);
        return this;
      }
      /**
       * <code>required string task_id = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearTaskId() {
        copyOnWrite();
        instance.clearTaskId();
        return this;
      }
      /**
       * <code>required string task_id = 3;</code>
       * @param value The bytes for taskId to set.
       * @return This builder for chaining.
       */
      public Builder setTaskIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTaskIdBytes(value);
        return this;
      }

      /**
       * <code>optional string map_id = 4;</code>
       * @return Whether the mapId field is set.
       */
      @java.lang.Override
      public boolean hasMapId() {
        return instance.hasMapId();
      }
      /**
       * <code>optional string map_id = 4;</code>
       * @return The mapId.
       */
      @java.lang.Override
      public java.lang.String getMapId() {
        return instance.getMapId();
      }
      /**
       * <code>optional string map_id = 4;</code>
       * @return The bytes for mapId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMapIdBytes() {
        return instance.getMapIdBytes();
      }
      /**
       * <code>optional string map_id = 4;</code>
       * @param value The mapId to set.
       * @return This builder for chaining.
       */
      public Builder setMapId(
          java.lang.String value) {
        copyOnWrite();
        instance.setMapId(value);
        return this;
      }
      /**
       * <code>optional string map_id = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearMapId() {
        copyOnWrite();
        instance.clearMapId();
        return this;
      }
      /**
       * <code>optional string map_id = 4;</code>
       * @param value The bytes for mapId to set.
       * @return This builder for chaining.
       */
      public Builder setMapIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMapIdBytes(value);
        return this;
      }

      /**
       * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
       * @return Whether the action field is set.
       */
      @java.lang.Override
      public boolean hasAction() {
        return instance.hasAction();
      }
      /**
       * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
       * @return The action.
       */
      @java.lang.Override
      public nio.ad.messages.PnProto.MapTaskRequest.ActionType getAction() {
        return instance.getAction();
      }
      /**
       * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
       * @param value The action to set.
       * @return This builder for chaining.
       */
      public Builder setAction(nio.ad.messages.PnProto.MapTaskRequest.ActionType value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
      }
      /**
       * <code>required .nio.ad.messages.MapTaskRequest.ActionType action = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearAction() {
        copyOnWrite();
        instance.clearAction();
        return this;
      }

      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
       * @return Whether the prop field is set.
       */
      @java.lang.Override
      public boolean hasProp() {
        return instance.hasProp();
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
       * @return The prop.
       */
      @java.lang.Override
      public nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty getProp() {
        return instance.getProp();
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
       * @param value The prop to set.
       * @return This builder for chaining.
       */
      public Builder setProp(nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty value) {
        copyOnWrite();
        instance.setProp(value);
        return this;
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
       */
      public Builder setProp(
          nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty.Builder builderForValue) {
        copyOnWrite();
        instance.setProp(builderForValue.build());
        return this;
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
       */
      public Builder mergeProp(nio.ad.messages.PnProto.MapTaskRequest.MapTaskProperty value) {
        copyOnWrite();
        instance.mergeProp(value);
        return this;
      }
      /**
       * <code>optional .nio.ad.messages.MapTaskRequest.MapTaskProperty prop = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearProp() {  copyOnWrite();
        instance.clearProp();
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
      public java.lang.String getPublisherId() {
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
          java.lang.String value) {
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
       * <code>optional uint64 counter = 536870910;</code>
       * @return Whether the counter field is set.
       */
      @java.lang.Override
      public boolean hasCounter() {
        return instance.hasCounter();
      }
      /**
       * <code>optional uint64 counter = 536870910;</code>
       * @return The counter.
       */
      @java.lang.Override
      public long getCounter() {
        return instance.getCounter();
      }
      /**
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
       * <code>optional uint64 counter = 536870910;</code>
       * @return This builder for chaining.
       */
      public Builder clearCounter() {
        copyOnWrite();
        instance.clearCounter();
        return this;
      }

      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return Whether the publishTs field is set.
       */
      @java.lang.Override
      public boolean hasPublishTs() {
        return instance.hasPublishTs();
      }
      /**
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return The publishTs.
       */
      @java.lang.Override
      public long getPublishTs() {
        return instance.getPublishTs();
      }
      /**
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
       * <code>optional uint64 publish_ts = 536870911;</code>
       * @return This builder for chaining.
       */
      public Builder clearPublishTs() {
        copyOnWrite();
        instance.clearPublishTs();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:nio.ad.messages.MapTaskRequest)
    }
    // 2 until the required-field check has been memoized
    private byte memoizedIsInitialized = 2;
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new nio.ad.messages.PnProto.MapTaskRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "timestampUtcNs_",
              "timestampPtpNs_",
              "taskId_",
              "mapId_",
              "action_",
              nio.ad.messages.PnProto.MapTaskRequest.ActionType.internalGetVerifier(),
              "prop_",
              "publishPtpTs_",
              "publisherId_",
              "counter_",
              "publishTs_",
            };
            java.lang.String info =
                "\u0001\n\u0000\u0001\u0001\uffff\uffff\u0007\n\u0000\u0000\u0002\u0001\u1003" +
                "\u0000\u0002\u1003\u0001\u0003\u1508\u0002\u0004\u1008\u0003\u0005\u150c\u0004" +
                "\u0006\u1009\u0005\ufffb\uffff\u0007\u1003\u0006\ufffd\uffff\u0007\u1008\u0007" +
                "\ufffe\uffff\u0007\u1003\b\uffff\uffff\u0007\u1003\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.PnProto.MapTaskRequest> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.PnProto.MapTaskRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<nio.ad.messages.PnProto.MapTaskRequest>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:nio.ad.messages.MapTaskRequest)
    private static final nio.ad.messages.PnProto.MapTaskRequest DEFAULT_INSTANCE;
    static {
      MapTaskRequest defaultInstance = new MapTaskRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MapTaskRequest.class, defaultInstance);
    }

    public static nio.ad.messages.PnProto.MapTaskRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MapTaskRequest> PARSER;

    public static com.google.protobuf.Parser<MapTaskRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MapTaskResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:nio.ad.messages.MapTaskResponse)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>required string task_id = 1;</code>
     * @return Whether the taskId field is set.
     */
    boolean hasTaskId();
    /**
     * <code>required string task_id = 1;</code>
     * @return The taskId.
     */
    java.lang.String getTaskId();
    /**
     * <code>required string task_id = 1;</code>
     * @return The bytes for taskId.
     */
    com.google.protobuf.ByteString
        getTaskIdBytes();

    /**
     * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
     * @return Whether the status field is set.
     */
    boolean hasStatus();
    /**
     * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
     * @return The status.
     */
    nio.ad.messages.PnProto.MapTaskResponse.TaskStatus getStatus();

    /**
     * <code>repeated string fail_reason = 3;</code>
     * @return A list containing the failReason.
     */
    java.util.List<java.lang.String>
        getFailReasonList();
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @return The count of failReason.
     */
    int getFailReasonCount();
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param index The index of the element to return.
     * @return The failReason at the given index.
     */
    java.lang.String getFailReason(int index);
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the failReason at the given index.
     */
    com.google.protobuf.ByteString
        getFailReasonBytes(int index);

    /**
     * <code>optional uint64 data_size = 4;</code>
     * @return Whether the dataSize field is set.
     */
    boolean hasDataSize();
    /**
     * <code>optional uint64 data_size = 4;</code>
     * @return The dataSize.
     */
    long getDataSize();
  }
  /**
   * Protobuf type {@code nio.ad.messages.MapTaskResponse}
   */
  public  static final class MapTaskResponse extends
      com.google.protobuf.GeneratedMessageLite<
          MapTaskResponse, MapTaskResponse.Builder> implements
      // @@protoc_insertion_point(message_implements:nio.ad.messages.MapTaskResponse)
      MapTaskResponseOrBuilder {
    private MapTaskResponse() {
      taskId_ = "";
      failReason_ = emptyProtobufList();
    }
    /**
     * Protobuf enum {@code nio.ad.messages.MapTaskResponse.TaskStatus}
     */
    public enum TaskStatus
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>SUCCEED = 0;</code>
       */
      SUCCEED(0),
      /**
       * <code>FAILED = 1;</code>
       */
      FAILED(1),
      /**
       * <code>BUSY = 2;</code>
       */
      BUSY(2),
      /**
       * <code>UPLOADED = 3;</code>
       */
      UPLOADED(3),
      /**
       * <code>ADDITIONAL = 4;</code>
       */
      ADDITIONAL(4),
      ;

      /**
       * <code>SUCCEED = 0;</code>
       */
      public static final int SUCCEED_VALUE = 0;
      /**
       * <code>FAILED = 1;</code>
       */
      public static final int FAILED_VALUE = 1;
      /**
       * <code>BUSY = 2;</code>
       */
      public static final int BUSY_VALUE = 2;
      /**
       * <code>UPLOADED = 3;</code>
       */
      public static final int UPLOADED_VALUE = 3;
      /**
       * <code>ADDITIONAL = 4;</code>
       */
      public static final int ADDITIONAL_VALUE = 4;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static TaskStatus valueOf(int value) {
        return forNumber(value);
      }

      public static TaskStatus forNumber(int value) {
        switch (value) {
          case 0: return SUCCEED;
          case 1: return FAILED;
          case 2: return BUSY;
          case 3: return UPLOADED;
          case 4: return ADDITIONAL;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<TaskStatus>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          TaskStatus> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<TaskStatus>() {
              public TaskStatus findValueByNumber(int number) {
                return TaskStatus.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return TaskStatusVerifier.INSTANCE;
      }

      public static final class TaskStatusVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TaskStatusVerifier();
              private TaskStatusVerifier() {}
              @java.lang.Override
              public boolean isInRange(int number) {
                return TaskStatus.forNumber(number) != null;
              }
            };

      private final int value;

      private TaskStatus(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:nio.ad.messages.MapTaskResponse.TaskStatus)
    }

    private int bitField0_;
    public static final int TASK_ID_FIELD_NUMBER = 1;
    private java.lang.String taskId_;
    /**
     * <code>required string task_id = 1;</code>
     * @return Whether the taskId field is set.
     */
    @java.lang.Override
    public boolean hasTaskId() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required string task_id = 1;</code>
     * @return The taskId.
     */
    @java.lang.Override
    public java.lang.String getTaskId() {
      return taskId_;
    }
    /**
     * <code>required string task_id = 1;</code>
     * @return The bytes for taskId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTaskIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(taskId_);
    }
    /**
     * <code>required string task_id = 1;</code>
     * @param value The taskId to set.
     */
    private void setTaskId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000001;
      taskId_ = value;
    }
    /**
     * <code>required string task_id = 1;</code>
     */
    private void clearTaskId() {
      bitField0_ = (bitField0_ & ~0x00000001);
      taskId_ = getDefaultInstance().getTaskId();
    }
    /**
     * <code>required string task_id = 1;</code>
     * @param value The bytes for taskId to set.
     */
    private void setTaskIdBytes(
        com.google.protobuf.ByteString value) {
      taskId_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int STATUS_FIELD_NUMBER = 2;
    private int status_;
    /**
     * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
     * @return Whether the status field is set.
     */
    @java.lang.Override
    public boolean hasStatus() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
     * @return The status.
     */
    @java.lang.Override
    public nio.ad.messages.PnProto.MapTaskResponse.TaskStatus getStatus() {
      nio.ad.messages.PnProto.MapTaskResponse.TaskStatus result = nio.ad.messages.PnProto.MapTaskResponse.TaskStatus.forNumber(status_);
      return result == null ? nio.ad.messages.PnProto.MapTaskResponse.TaskStatus.SUCCEED : result;
    }
    /**
     * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
     * @param value The status to set.
     */
    private void setStatus(nio.ad.messages.PnProto.MapTaskResponse.TaskStatus value) {
      status_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }
    /**
     * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
     */
    private void clearStatus() {
      bitField0_ = (bitField0_ & ~0x00000002);
      status_ = 0;
    }

    public static final int FAIL_REASON_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> failReason_;
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @return A list containing the failReason.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getFailReasonList() {
      return failReason_;
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @return The count of failReason.
     */
    @java.lang.Override
    public int getFailReasonCount() {
      return failReason_.size();
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param index The index of the element to return.
     * @return The failReason at the given index.
     */
    @java.lang.Override
    public java.lang.String getFailReason(int index) {
      return failReason_.get(index);
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param index The index of the value to return.
     * @return The bytes of the failReason at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFailReasonBytes(int index) {
      return com.google.protobuf.ByteString.copyFromUtf8(
          failReason_.get(index));
    }
    private void ensureFailReasonIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = failReason_;
      if (!tmp.isModifiable()) {
        failReason_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
         }
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param index The index to set the value at.
     * @param value The failReason to set.
     */
    private void setFailReason(
        int index, java.lang.String value) {
      value.getClass();
  ensureFailReasonIsMutable();
      failReason_.set(index, value);
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param value The failReason to add.
     */
    private void addFailReason(
        java.lang.String value) {
      value.getClass();
  ensureFailReasonIsMutable();
      failReason_.add(value);
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param values The failReason to add.
     */
    private void addAllFailReason(
        java.lang.Iterable<java.lang.String> values) {
      ensureFailReasonIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, failReason_);
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     */
    private void clearFailReason() {
      failReason_ = emptyProtobufList();
    }
    /**
     * <code>repeated string fail_reason = 3;</code>
     * @param value The bytes of the failReason to add.
     */
    private void addFailReasonBytes(
        com.google.protobuf.ByteString value) {
      ensureFailReasonIsMutable();
      failReason_.add(value.toStringUtf8());
    }

    public static final int DATA_SIZE_FIELD_NUMBER = 4;
    private long dataSize_;
    /**
     * <code>optional uint64 data_size = 4;</code>
     * @return Whether the dataSize field is set.
     */
    @java.lang.Override
    public boolean hasDataSize() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional uint64 data_size = 4;</code>
     * @return The dataSize.
     */
    @java.lang.Override
    public long getDataSize() {
      return dataSize_;
    }
    /**
     * <code>optional uint64 data_size = 4;</code>
     * @param value The dataSize to set.
     */
    private void setDataSize(long value) {
      bitField0_ |= 0x00000004;
      dataSize_ = value;
    }
    /**
     * <code>optional uint64 data_size = 4;</code>
     */
    private void clearDataSize() {
      bitField0_ = (bitField0_ & ~0x00000004);
      dataSize_ = 0L;
    }

    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static nio.ad.messages.PnProto.MapTaskResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(nio.ad.messages.PnProto.MapTaskResponse prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code nio.ad.messages.MapTaskResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.PnProto.MapTaskResponse, Builder> implements
        // @@protoc_insertion_point(builder_implements:nio.ad.messages.MapTaskResponse)
        nio.ad.messages.PnProto.MapTaskResponseOrBuilder {
      // Construct using nio.ad.messages.PnProto.MapTaskResponse.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>required string task_id = 1;</code>
       * @return Whether the taskId field is set.
       */
      @java.lang.Override
      public boolean hasTaskId() {
        return instance.hasTaskId();
      }
      /**
       * <code>required string task_id = 1;</code>
       * @return The taskId.
       */
      @java.lang.Override
      public java.lang.String getTaskId() {
        return instance.getTaskId();
      }
      /**
       * <code>required string task_id = 1;</code>
       * @return The bytes for taskId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTaskIdBytes() {
        return instance.getTaskIdBytes();
      }
      /**
       * <code>required string task_id = 1;</code>
       * @param value The taskId to set.
       * @return This builder for chaining.
       */
      public Builder setTaskId(
          java.lang.String value) {
        copyOnWrite();
        instance.setTaskId(value);
        return this;
      }
      /**
       * <code>required string task_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearTaskId() {
        copyOnWrite();
        instance.clearTaskId();
        return this;
      }
      /**
       * <code>required string task_id = 1;</code>
       * @param value The bytes for taskId to set.
       * @return This builder for chaining.
       */
      public Builder setTaskIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTaskIdBytes(value);
        return this;
      }

      /**
       * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
       * @return Whether the status field is set.
       */
      @java.lang.Override
      public boolean hasStatus() {
        return instance.hasStatus();
      }
      /**
       * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
       * @return The status.
       */
      @java.lang.Override
      public nio.ad.messages.PnProto.MapTaskResponse.TaskStatus getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(nio.ad.messages.PnProto.MapTaskResponse.TaskStatus value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>required .nio.ad.messages.MapTaskResponse.TaskStatus status = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>repeated string fail_reason = 3;</code>
       * @return A list containing the failReason.
       */
      @java.lang.Override
      public java.util.List<java.lang.String>
          getFailReasonList() {
        return java.util.Collections.unmodifiableList(
            instance.getFailReasonList());
      }
      /**
       * <code>repeated string fail_reason = 3;</code>
       * @return The count of failReason.
       */
      @java.lang.Override
      public int getFailReasonCount() {
        return instance.getFailReasonCount();
      }/**
       * <code>repeated string fail_reason = 3;</code>
       * @param index The index of the element to return.
       * @return The failReason at the given index.
       */
      @java.lang.Override
      public java.lang.String getFailReason(int index) {
        return instance.getFailReason(index);
      }
      /**
       * <code>repeated string fail_reason = 3;</code>
       * @param index The index of the value to return.
       * @return The bytes of the failReason at the given index.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFailReasonBytes(int index) {
        return instance.getFailReasonBytes(index);
      }
      /**
       * <code>repeated string fail_reason = 3;</code>
       * @param index The index to set the value at.
       * @param value The failReason to set.
       * @return This builder for chaining.
       */
      public Builder setFailReason(
          int index, java.lang.String value) {
        copyOnWrite();
        instance.setFailReason(index, value);
        return this;
      }
      /**
       * <code>repeated string fail_reason = 3;</code>
       * @param value The failReason to add.
       * @return This builder for chaining.
       */
      public Builder addFailReason(
          java.lang.String value) {
        copyOnWrite();
        instance.addFailReason(value);
        return this;
      }
      /**
       * <code>repeated string fail_reason = 3;</code>
       * @param values The failReason to add.
       * @return This builder for chaining.
       */
      public Builder addAllFailReason(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllFailReason(values);
        return this;
      }
      /**
       * <code>repeated string fail_reason = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearFailReason() {
        copyOnWrite();
        instance.clearFailReason();
        return this;
      }
      /**
       * <code>repeated string fail_reason = 3;</code>
       * @param value The bytes of the failReason to add.
       * @return This builder for chaining.
       */
      public Builder addFailReasonBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.addFailReasonBytes(value);
        return this;
      }

      /**
       * <code>optional uint64 data_size = 4;</code>
       * @return Whether the dataSize field is set.
       */
      @java.lang.Override
      public boolean hasDataSize() {
        return instance.hasDataSize();
      }
      /**
       * <code>optional uint64 data_size = 4;</code>
       * @return The dataSize.
       */
      @java.lang.Override
      public long getDataSize() {
        return instance.getDataSize();
      }
      /**
       * <code>optional uint64 data_size = 4;</code>
       * @param value The dataSize to set.
       * @return This builder for chaining.
       */
      public Builder setDataSize(long value) {
        copyOnWrite();
        instance.setDataSize(value);
        return this;
      }
      /**
       * <code>optional uint64 data_size = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearDataSize() {
        copyOnWrite();
        instance.clearDataSize();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:nio.ad.messages.MapTaskResponse)
    }
    // 2 until the required-field check has been memoized
    private byte memoizedIsInitialized = 2;
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new nio.ad.messages.PnProto.MapTaskResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "taskId_",
              "status_",
              nio.ad.messages.PnProto.MapTaskResponse.TaskStatus.internalGetVerifier(),
              "failReason_",
              "dataSize_",
            };
            java.lang.String info =
                "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0001\u0002\u0001\u1508\u0000" +
                "\u0002\u150c\u0001\u0003\u001a\u0004\u1003\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<nio.ad.messages.PnProto.MapTaskResponse> parser = PARSER;
          if (parser == null) {
            synchronized (nio.ad.messages.PnProto.MapTaskResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<nio.ad.messages.PnProto.MapTaskResponse>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return memoizedIsInitialized;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:nio.ad.messages.MapTaskResponse)
    private static final nio.ad.messages.PnProto.MapTaskResponse DEFAULT_INSTANCE;
    static {
      MapTaskResponse defaultInstance = new MapTaskResponse();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MapTaskResponse.class, defaultInstance);
    }

    public static nio.ad.messages.PnProto.MapTaskResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MapTaskResponse> PARSER;

    public static com.google.protobuf.Parser<MapTaskResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
