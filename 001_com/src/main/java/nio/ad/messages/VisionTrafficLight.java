package nio.ad.messages;

public final class VisionTrafficLight {
  private VisionTrafficLight() {
  }
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static final class TrafficLightDetection extends
      com.google.protobuf.GeneratedMessageLite<
          TrafficLightDetection, TrafficLightDetection.Builder> implements
      TrafficLightDetectionOrBuilder {
    private TrafficLightDetection() {
      trafficlight_ = emptyProtobufList();
      tLDJunction_ = emptyProtobufList();
      panellight_ = emptyProtobufList();
      publisherId_ = "";
    }
    // Presence bits of the optional fields.
    private int bitField0_;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private long timestamp_;
    @java.lang.Override
    public boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {
      bitField0_ |= 0x00000001;
      timestamp_ = value;
    }
    private void clearTimestamp() {
      bitField0_ = (bitField0_ & ~0x00000001);
      timestamp_ = 0L;
    }

    public static final int TRAFFICLIGHT_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<TrafficLight> trafficlight_;
    @java.lang.Override
    public java.util.List<TrafficLight> getTrafficlightList() {
      return trafficlight_;
    }
    public java.util.List<? extends TrafficLightOrBuilder>
        getTrafficlightOrBuilderList() {
      return trafficlight_;
    }
    @java.lang.Override
    public int getTrafficlightCount() {
      return trafficlight_.size();
    }
    @java.lang.Override
    public TrafficLight getTrafficlight(int index) {
      return trafficlight_.get(index);
    }
    public TrafficLightOrBuilder getTrafficlightOrBuilder(
        int index) {
      return trafficlight_.get(index);
    }
    private void ensureTrafficlightIsMutable() {
      com.google.protobuf.Internal.ProtobufList<TrafficLight> tmp = trafficlight_;
      if (!tmp.isModifiable()) {
        trafficlight_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setTrafficlight(
        int index, TrafficLight value) {
      value.getClass();
  ensureTrafficlightIsMutable();
      trafficlight_.set(index, value);
    }
    private void addTrafficlight(TrafficLight value) {
      value.getClass();
  ensureTrafficlightIsMutable();
      trafficlight_.add(value);
    }
    private void addTrafficlight(
        int index, TrafficLight value) {
      value.getClass();
  ensureTrafficlightIsMutable();
      trafficlight_.add(index, value);
    }
    private void addAllTrafficlight(
        java.lang.Iterable<? extends TrafficLight> values) {
      ensureTrafficlightIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, trafficlight_);
    }
    private void clearTrafficlight() {
      trafficlight_ = emptyProtobufList();
    }
    private void removeTrafficlight(int index) {
      ensureTrafficlightIsMutable();
      trafficlight_.remove(index);
    }

    public static final int TLD_JUNCTION_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<TLDJunction> tLDJunction_;
    @java.lang.Override
    public java.util.List<TLDJunction> getTLDJunctionList() {
      return tLDJunction_;
    }
    public java.util.List<? extends TLDJunctionOrBuilder>
        getTLDJunctionOrBuilderList() {
      return tLDJunction_;
    }
    @java.lang.Override
    public int getTLDJunctionCount() {
      return tLDJunction_.size();
    }
    @java.lang.Override
    public TLDJunction getTLDJunction(int index) {
      return tLDJunction_.get(index);
    }
    public TLDJunctionOrBuilder getTLDJunctionOrBuilder(
        int index) {
      return tLDJunction_.get(index);
    }
    private void ensureTLDJunctionIsMutable() {
      com.google.protobuf.Internal.ProtobufList<TLDJunction> tmp = tLDJunction_;
      if (!tmp.isModifiable()) {
        tLDJunction_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setTLDJunction(
        int index, TLDJunction value) {
      value.getClass();
  ensureTLDJunctionIsMutable();
      tLDJunction_.set(index, value);
    }
    private void addTLDJunction(TLDJunction value) {
      value.getClass();
  ensureTLDJunctionIsMutable();
      tLDJunction_.add(value);
    }
    private void addTLDJunction(
        int index, TLDJunction value) {
      value.getClass();
  ensureTLDJunctionIsMutable();
      tLDJunction_.add(index, value);
    }
    private void addAllTLDJunction(
        java.lang.Iterable<? extends TLDJunction> values) {
      ensureTLDJunctionIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tLDJunction_);
    }
    private void clearTLDJunction() {
      tLDJunction_ = emptyProtobufList();
    }
    private void removeTLDJunction(int index) {
      ensureTLDJunctionIsMutable();
      tLDJunction_.remove(index);
    }

    public static final int PANELLIGHT_FIELD_NUMBER = 5;
    private com.google.protobuf.Internal.ProtobufList<PanelLight> panellight_;
    @java.lang.Override
    public java.util.List<PanelLight> getPanellightList() {
      return panellight_;
    }
    public java.util.List<? extends PanelLightOrBuilder>
        getPanellightOrBuilderList() {
      return panellight_;
    }
    @java.lang.Override
    public int getPanellightCount() {
      return panellight_.size();
    }
    @java.lang.Override
    public PanelLight getPanellight(int index) {
      return panellight_.get(index);
    }
    public PanelLightOrBuilder getPanellightOrBuilder(
        int index) {
      return panellight_.get(index);
    }
    private void ensurePanellightIsMutable() {
      com.google.protobuf.Internal.ProtobufList<PanelLight> tmp = panellight_;
      if (!tmp.isModifiable()) {
        panellight_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setPanellight(
        int index, PanelLight value) {
      value.getClass();
  ensurePanellightIsMutable();
      panellight_.set(index, value);
    }
    private void addPanellight(PanelLight value) {
      value.getClass();
  ensurePanellightIsMutable();
      panellight_.add(value);
    }
    private void addPanellight(
        int index, PanelLight value) {
      value.getClass();
  ensurePanellightIsMutable();
      panellight_.add(index, value);
    }
    private void addAllPanellight(
        java.lang.Iterable<? extends PanelLight> values) {
      ensurePanellightIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, panellight_);
    }
    private void clearPanellight() {
      panellight_ = emptyProtobufList();
    }
    private void removePanellight(int index) {
      ensurePanellightIsMutable();
      panellight_.remove(index);
    }

    public static final int SENSOR_ORIGINAL_TS_FIELD_NUMBER = 536870906;
    private SensorTsHeader.SensorTSHeader sensorOriginalTs_;
    @java.lang.Override
    public boolean hasSensorOriginalTs() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
      return sensorOriginalTs_ == null ? SensorTsHeader.SensorTSHeader.getDefaultInstance() : sensorOriginalTs_;
    }
    private void setSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
      value.getClass();
      sensorOriginalTs_ = value;
      bitField0_ |= 0x00000002;
    }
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
    private void clearSensorOriginalTs() {  sensorOriginalTs_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int PUBLISH_PTP_TS_FIELD_NUMBER = 536870907;
    private long publishPtpTs_;
    @java.lang.Override
    public boolean hasPublishPtpTs() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public long getPublishPtpTs() {
      return publishPtpTs_;
    }
    private void setPublishPtpTs(long value) {
      bitField0_ |= 0x00000004;
      publishPtpTs_ = value;
    }
    private void clearPublishPtpTs() {
      bitField0_ = (bitField0_ & ~0x00000004);
      publishPtpTs_ = 0L;
    }

    public static final int PUBLISHER_ID_FIELD_NUMBER = 536870909;
    private java.lang.String publisherId_;
    @java.lang.Override
    public boolean hasPublisherId() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public java.lang.String getPublisherId() {
      return publisherId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPublisherIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(publisherId_);
    }
    private void setPublisherId(
        java.lang.String value) {
      value.getClass();
  bitField0_ |= 0x00000008;
      publisherId_ = value;
    }
    private void clearPublisherId() {
      bitField0_ = (bitField0_ & ~0x00000008);
      publisherId_ = getDefaultInstance().getPublisherId();
    }
    private void setPublisherIdBytes(
        com.google.protobuf.ByteString value) {
      publisherId_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int COUNTER_FIELD_NUMBER = 536870910;
    private long counter_;
    @java.lang.Override
    public boolean hasCounter() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public long getCounter() {
      return counter_;
    }
    private void setCounter(long value) {
      bitField0_ |= 0x00000010;
      counter_ = value;
    }
    private void clearCounter() {
      bitField0_ = (bitField0_ & ~0x00000010);
      counter_ = 0L;
    }

    public static final int PUBLISH_TS_FIELD_NUMBER = 536870911;
    private long publishTs_;
    @java.lang.Override
    public boolean hasPublishTs() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public long getPublishTs() {
      return publishTs_;
    }
    private void setPublishTs(long value) {
      bitField0_ |= 0x00000020;
      publishTs_ = value;
    }
    private void clearPublishTs() {
      bitField0_ = (bitField0_ & ~0x00000020);
      publishTs_ = 0L;
    }

    public static TrafficLightDetection parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficLightDetection parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficLightDetection parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficLightDetection parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficLightDetection parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficLightDetection parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficLightDetection parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TrafficLightDetection parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TrafficLightDetection parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TrafficLightDetection parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TrafficLightDetection parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TrafficLightDetection parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TrafficLightDetection prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TrafficLightDetection, Builder>
        implements
        TrafficLightDetectionOrBuilder {
      // Construct using VisionTrafficLight.TrafficLightDetection.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasTimestamp() {
        return instance.hasTimestamp();
      }
      @java.lang.Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      @java.lang.Override
      public java.util.List<TrafficLight> getTrafficlightList() {
        return java.util.Collections.unmodifiableList(
            instance.getTrafficlightList());
      }
      @java.lang.Override
      public int getTrafficlightCount() {
        return instance.getTrafficlightCount();
      }
      @java.lang.Override
      public TrafficLight getTrafficlight(int index) {
        return instance.getTrafficlight(index);
      }
      public Builder setTrafficlight(
          int index, TrafficLight value) {
        copyOnWrite();
        instance.setTrafficlight(index, value);
        return this;
      }
      public Builder setTrafficlight(
          int index, TrafficLight.Builder builderForValue) {
        copyOnWrite();
        instance.setTrafficlight(index,
        builderForValue.build());
        return this;
      }
      public Builder addTrafficlight(TrafficLight value) {
        copyOnWrite();
        instance.addTrafficlight(value);
        return this;
      }
      public Builder addTrafficlight(
          int index, TrafficLight value) {
        copyOnWrite();
        instance.addTrafficlight(index, value);
        return this;
      }
      public Builder addTrafficlight(
          TrafficLight.Builder builderForValue) {
        copyOnWrite();
        instance.addTrafficlight(builderForValue.build());
        return this;
      }
      public Builder addTrafficlight(
          int index, TrafficLight.Builder builderForValue) {
        copyOnWrite();
        instance.addTrafficlight(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllTrafficlight(
          java.lang.Iterable<? extends TrafficLight> values) {
        copyOnWrite();
        instance.addAllTrafficlight(values);
        return this;
      }
      public Builder clearTrafficlight() {
        copyOnWrite();
        instance.clearTrafficlight();
        return this;
      }
      public Builder removeTrafficlight(int index) {
        copyOnWrite();
        instance.removeTrafficlight(index);
        return this;
      }

      @java.lang.Override
      public java.util.List<TLDJunction> getTLDJunctionList() {
        return java.util.Collections.unmodifiableList(
            instance.getTLDJunctionList());
      }
      @java.lang.Override
      public int getTLDJunctionCount() {
        return instance.getTLDJunctionCount();
      }
      @java.lang.Override
      public TLDJunction getTLDJunction(int index) {
        return instance.getTLDJunction(index);
      }
      public Builder setTLDJunction(
          int index, TLDJunction value) {
        copyOnWrite();
        instance.setTLDJunction(index, value);
        return this;
      }
      public Builder setTLDJunction(
          int index, TLDJunction.Builder builderForValue) {
        copyOnWrite();
        instance.setTLDJunction(index,
        builderForValue.build());
        return this;
      }
      public Builder addTLDJunction(TLDJunction value) {
        copyOnWrite();
        instance.addTLDJunction(value);
        return this;
      }
      public Builder addTLDJunction(
          int index, TLDJunction value) {
        copyOnWrite();
        instance.addTLDJunction(index, value);
        return this;
      }
      public Builder addTLDJunction(
          TLDJunction.Builder builderForValue) {
        copyOnWrite();
        instance.addTLDJunction(builderForValue.build());
        return this;
      }
      public Builder addTLDJunction(
          int index, TLDJunction.Builder builderForValue) {
        copyOnWrite();
        instance.addTLDJunction(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllTLDJunction(
          java.lang.Iterable<? extends TLDJunction> values) {
        copyOnWrite();
        instance.addAllTLDJunction(values);
        return this;
      }
      public Builder clearTLDJunction() {
        copyOnWrite();
        instance.clearTLDJunction();
        return this;
      }
      public Builder removeTLDJunction(int index) {
        copyOnWrite();
        instance.removeTLDJunction(index);
        return this;
      }

      @java.lang.Override
      public java.util.List<PanelLight> getPanellightList() {
        return java.util.Collections.unmodifiableList(
            instance.getPanellightList());
      }
      @java.lang.Override
      public int getPanellightCount() {
        return instance.getPanellightCount();
      }
      @java.lang.Override
      public PanelLight getPanellight(int index) {
        return instance.getPanellight(index);
      }
      public Builder setPanellight(
          int index, PanelLight value) {
        copyOnWrite();
        instance.setPanellight(index, value);
        return this;
      }
      public Builder setPanellight(
          int index, PanelLight.Builder builderForValue) {
        copyOnWrite();
        instance.setPanellight(index,
        builderForValue.build());
        return this;
      }
      public Builder addPanellight(PanelLight value) {
        copyOnWrite();
        instance.addPanellight(value);
        return this;
      }
      public Builder addPanellight(
          int index, PanelLight value) {
        copyOnWrite();
        instance.addPanellight(index, value);
        return this;
      }
      public Builder addPanellight(
          PanelLight.Builder builderForValue) {
        copyOnWrite();
        instance.addPanellight(builderForValue.build());
        return this;
      }
      public Builder addPanellight(
          int index, PanelLight.Builder builderForValue) {
        copyOnWrite();
        instance.addPanellight(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllPanellight(
          java.lang.Iterable<? extends PanelLight> values) {
        copyOnWrite();
        instance.addAllPanellight(values);
        return this;
      }
      public Builder clearPanellight() {
        copyOnWrite();
        instance.clearPanellight();
        return this;
      }
      public Builder removePanellight(int index) {
        copyOnWrite();
        instance.removePanellight(index);
        return this;
      }

      @java.lang.Override
      public boolean hasSensorOriginalTs() {
        return instance.hasSensorOriginalTs();
      }
      @java.lang.Override
      public SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
        return instance.getSensorOriginalTs();
      }
      public Builder setSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.setSensorOriginalTs(value);
        return this;
        }
      public Builder setSensorOriginalTs(
          SensorTsHeader.SensorTSHeader.Builder builderForValue) {
        copyOnWrite();
        instance.setSensorOriginalTs(builderForValue.build());
        return this;
      }
      public Builder mergeSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
        copyOnWrite();
        instance.mergeSensorOriginalTs(value);
        return this;
      }
      public Builder clearSensorOriginalTs() {  copyOnWrite();
        instance.clearSensorOriginalTs();
        return this;
      }

      @java.lang.Override
      public boolean hasPublishPtpTs() {
        return instance.hasPublishPtpTs();
      }
      @java.lang.Override
      public long getPublishPtpTs() {
        return instance.getPublishPtpTs();
      }
      public Builder setPublishPtpTs(long value) {
        copyOnWrite();
        instance.setPublishPtpTs(value);
        return this;
      }
      public Builder clearPublishPtpTs() {
        copyOnWrite();
        instance.clearPublishPtpTs();
        return this;
      }

      @java.lang.Override
      public boolean hasPublisherId() {
        return instance.hasPublisherId();
      }
      @java.lang.Override
      public java.lang.String getPublisherId() {
        return instance.getPublisherId();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPublisherIdBytes() {
        return instance.getPublisherIdBytes();
      }
      public Builder setPublisherId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPublisherId(value);
        return this;
      }
      public Builder clearPublisherId() {
        copyOnWrite();
        instance.clearPublisherId();
        return this;
      }
      public Builder setPublisherIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPublisherIdBytes(value);
        return this;
      }

      @java.lang.Override
      public boolean hasCounter() {
        return instance.hasCounter();
      }
      @java.lang.Override
      public long getCounter() {
        return instance.getCounter();
      }
      public Builder setCounter(long value) {
        copyOnWrite();
        instance.setCounter(value);
        return this;
      }
      public Builder clearCounter() {
        copyOnWrite();
        instance.clearCounter();
        return this;
      }

      @java.lang.Override
      public boolean hasPublishTs() {
        return instance.hasPublishTs();
      }
      @java.lang.Override
      public long getPublishTs() {
        return instance.getPublishTs();
      }
      public Builder setPublishTs(long value) {
        copyOnWrite();
        instance.setPublishTs(value);
        return this;
      }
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
          return new TrafficLightDetection();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "timestamp_",
              "trafficlight_",
              TrafficLight.class,
              "tLDJunction_",
              TLDJunction.class,
              "panellight_",
              PanelLight.class,
              "sensorOriginalTs_",
              "publishPtpTs_",
              "publisherId_",
              "counter_",
              "publishTs_",
            };
            java.lang.String info =
                "\u0001\t\0\u0001\u0001\uffff\uffff\u0007\t\0\u0003\0\u0001\u1003\0\u0002\u001b\u0004" +
                "\u001b\u0005\u001b\ufffa\uffff\u0007\u1009\u0001\ufffb\uffff\u0007\u1003\u0002\ufffd" +
                "\uffff\u0007\u1008\u0003\ufffe\uffff\u0007\u1003\u0004\uffff\uffff\u0007\u1003\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TrafficLightDetection> parser = PARSER;
          if (parser == null) {
            synchronized (TrafficLightDetection.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TrafficLightDetection>(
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


    private static final TrafficLightDetection DEFAULT_INSTANCE;
    static {
      TrafficLightDetection defaultInstance = new TrafficLightDetection();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TrafficLightDetection.class, defaultInstance);
    }

    public static TrafficLightDetection getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TrafficLightDetection> PARSER;

    public static com.google.protobuf.Parser<TrafficLightDetection> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TrafficLightDetectionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasTimestamp();
    long getTimestamp();

    java.util.List<TrafficLight> 
        getTrafficlightList();
    TrafficLight getTrafficlight(int index);
    int getTrafficlightCount();

    java.util.List<TLDJunction> 
        getTLDJunctionList();
    TLDJunction getTLDJunction(int index);
    int getTLDJunctionCount();

    java.util.List<PanelLight> 
        getPanellightList();
    PanelLight getPanellight(int index);
    int getPanellightCount();

    boolean hasSensorOriginalTs();
    SensorTsHeader.SensorTSHeader getSensorOriginalTs();

    boolean hasPublishPtpTs();
    long getPublishPtpTs();

    boolean hasPublisherId();
    java.lang.String getPublisherId();
    com.google.protobuf.ByteString
        getPublisherIdBytes();

    boolean hasCounter();
    long getCounter();

    boolean hasPublishTs();
    long getPublishTs();
  }
  public static final class TrafficLight extends
      com.google.protobuf.GeneratedMessageLite<
          TrafficLight, TrafficLight.Builder> implements
      TrafficLightOrBuilder {
    public enum TLDType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>TLDType_Unknown = 0;</code>
       */
      TLDType_Unknown(0),
      /**
       * <code>TLDType_Circle = 1;</code>
       */
      TLDType_Circle(1),
      /**
       * <code>TLDType_Left = 2;</code>
       */
      TLDType_Left(2),
      /**
       * <code>TLDType_Right = 3;</code>
       */
      TLDType_Right(3),
      /**
       * <code>TLDType_Up = 4;</code>
       */
      TLDType_Up(4),
      /**
       * <code>TLDType_U_Turn = 5;</code>
       */
      TLDType_U_Turn(5),
      /**
       * <code>TLDType_Pedestrian = 6;</code>
       */
      TLDType_Pedestrian(6),
      /**
       * <code>TLDType_Bicycle = 7;</code>
       */
      TLDType_Bicycle(7),
      /**
       * <code>TLDType_Straight_Up = 8;</code>
       */
      TLDType_Straight_Up(8),
      /**
       * <code>TLDType_Forbid = 9;</code>
       */
      TLDType_Forbid(9),
      /**
       * <code>TLDType_Straight_Down = 10;</code>
       */
      TLDType_Straight_Down(10),
      /**
       * <code>TLDType_Warning = 11;</code>
       */
      TLDType_Warning(11),
      /**
       * <code>TLDType_Railway = 12;</code>
       */
      TLDType_Railway(12),
      /**
       * <code>TLDType_Turn_Right = 13;</code>
       */
      TLDType_Turn_Right(13),
      /**
       * <code>TLDType_Turn_Left = 14;</code>
       */
      TLDType_Turn_Left(14),
      /**
       * <code>TLDType_Timer = 100;</code>
       */
      TLDType_Timer(100),
      ;

      /**
       * <code>TLDType_Unknown = 0;</code>
       */
      public static final int TLDType_Unknown_VALUE = 0;
      /**
       * <code>TLDType_Circle = 1;</code>
       */
      public static final int TLDType_Circle_VALUE = 1;
      /**
       * <code>TLDType_Left = 2;</code>
       */
      public static final int TLDType_Left_VALUE = 2;
      /**
       * <code>TLDType_Right = 3;</code>
       */
      public static final int TLDType_Right_VALUE = 3;
      /**
       * <code>TLDType_Up = 4;</code>
       */
      public static final int TLDType_Up_VALUE = 4;
      /**
       * <code>TLDType_U_Turn = 5;</code>
       */
      public static final int TLDType_U_Turn_VALUE = 5;
      /**
       * <code>TLDType_Pedestrian = 6;</code>
       */
      public static final int TLDType_Pedestrian_VALUE = 6;
      /**
       * <code>TLDType_Bicycle = 7;</code>
       */
      public static final int TLDType_Bicycle_VALUE = 7;
      /**
       * <code>TLDType_Straight_Up = 8;</code>
       */
      public static final int TLDType_Straight_Up_VALUE = 8;
      /**
       * <code>TLDType_Forbid = 9;</code>
       */
      public static final int TLDType_Forbid_VALUE = 9;
      /**
       * <code>TLDType_Straight_Down = 10;</code>
       */
      public static final int TLDType_Straight_Down_VALUE = 10;
      /**
       * <code>TLDType_Warning = 11;</code>
       */
      public static final int TLDType_Warning_VALUE = 11;
      /**
       * <code>TLDType_Railway = 12;</code>
       */
      public static final int TLDType_Railway_VALUE = 12;
      /**
       * <code>TLDType_Turn_Right = 13;</code>
       */
      public static final int TLDType_Turn_Right_VALUE = 13;
      /**
       * <code>TLDType_Turn_Left = 14;</code>
       */
      public static final int TLDType_Turn_Left_VALUE = 14;
      /**
       * <code>TLDType_Timer = 100;</code>
       */
      public static final int TLDType_Timer_VALUE = 100;


      @java.lang.Override
      public final int getNumber() { return value; }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static TLDType valueOf(int value) {
        return forNumber(value);
      }

      public static TLDType forNumber(int value) {
        switch (value) {
          case 0: return TLDType_Unknown;
          case 1: return TLDType_Circle;
          case 2: return TLDType_Left;
          case 3: return TLDType_Right;
          case 4: return TLDType_Up;
          case 5: return TLDType_U_Turn;
          case 6: return TLDType_Pedestrian;
          case 7: return TLDType_Bicycle;
          case 8: return TLDType_Straight_Up;
          case 9: return TLDType_Forbid;
          case 10: return TLDType_Straight_Down;
          case 11: return TLDType_Warning;
          case 12: return TLDType_Railway;
          case 13: return TLDType_Turn_Right;
          case 14: return TLDType_Turn_Left;
          case 100: return TLDType_Timer;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<TLDType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          TLDType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<TLDType>() {
              @java.lang.Override
              public TLDType findValueByNumber(int number) {
                return TLDType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return TLDTypeVerifier.INSTANCE;
      }

      public static final class TLDTypeVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TLDTypeVerifier();
              private TLDTypeVerifier() {
              }
              @java.lang.Override
              public boolean isInRange(int number) {
                return TLDType.forNumber(number) != null;
              }
            };

      private final int value;

      private TLDType(int value) {
        this.value = value;
      }
    }

    public enum TLDColor
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>TLDColor_Unknown = 0;</code>
       */
      TLDColor_Unknown(0),
      /**
       * <code>TLDColor_Red = 1;</code>
       */
      TLDColor_Red(1),
      /**
       * <code>TLDColor_Yellow = 2;</code>
       */
      TLDColor_Yellow(2),
      /**
       * <code>TLDColor_Green = 3;</code>
       */
      TLDColor_Green(3),
      /**
       * <code>TLDColor_Gray = 4;</code>
       */
      TLDColor_Gray(4),
      ;

      /**
       * <code>TLDColor_Unknown = 0;</code>
       */
      public static final int TLDColor_Unknown_VALUE = 0;
      /**
       * <code>TLDColor_Red = 1;</code>
       */
      public static final int TLDColor_Red_VALUE = 1;
      /**
       * <code>TLDColor_Yellow = 2;</code>
       */
      public static final int TLDColor_Yellow_VALUE = 2;
      /**
       * <code>TLDColor_Green = 3;</code>
       */
      public static final int TLDColor_Green_VALUE = 3;
      /**
       * <code>TLDColor_Gray = 4;</code>
       */
      public static final int TLDColor_Gray_VALUE = 4;


      @java.lang.Override
      public final int getNumber() { return value; }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static TLDColor valueOf(int value) {
        return forNumber(value);
      }

      public static TLDColor forNumber(int value) {
        switch (value) {
          case 0: return TLDColor_Unknown;
          case 1: return TLDColor_Red;
          case 2: return TLDColor_Yellow;
          case 3: return TLDColor_Green;
          case 4: return TLDColor_Gray;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<TLDColor>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          TLDColor> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<TLDColor>() {
              @java.lang.Override
              public TLDColor findValueByNumber(int number) {
                return TLDColor.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return TLDColorVerifier.INSTANCE;
      }

      public static final class TLDColorVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new TLDColorVerifier();
              private TLDColorVerifier() {
              }
              @java.lang.Override
              public boolean isInRange(int number) {
                return TLDColor.forNumber(number) != null;
              }
            };

      private final int value;

      private TLDColor(int value) {
        this.value = value;
      }
    }

    public enum LaneAssign
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>LaneAssign_Unknown = 0;</code>
       */
      LaneAssign_Unknown(0),
      /**
       * <code>LaneAssign_Host_Lane = 1;</code>
       */
      LaneAssign_Host_Lane(1),
      /**
       * <code>LaneAssign_Left_Lane = 2;</code>
       */
      LaneAssign_Left_Lane(2),
      /**
       * <code>LaneAssign_Right_Lane = 3;</code>
       */
      LaneAssign_Right_Lane(3),
      /**
       * <code>LaneAssign_Left_Left_Lane = 4;</code>
       */
      LaneAssign_Left_Left_Lane(4),
      /**
       * <code>LaneAssign_Right_Right_Lane = 5;</code>
       */
      LaneAssign_Right_Right_Lane(5),
      /**
       * <code>LaneAssign_Reserve2 = 6;</code>
       */
      LaneAssign_Reserve2(6),
      ;

      /**
       * <code>LaneAssign_Unknown = 0;</code>
       */
      public static final int LaneAssign_Unknown_VALUE = 0;
      /**
       * <code>LaneAssign_Host_Lane = 1;</code>
       */
      public static final int LaneAssign_Host_Lane_VALUE = 1;
      /**
       * <code>LaneAssign_Left_Lane = 2;</code>
       */
      public static final int LaneAssign_Left_Lane_VALUE = 2;
      /**
       * <code>LaneAssign_Right_Lane = 3;</code>
       */
      public static final int LaneAssign_Right_Lane_VALUE = 3;
      /**
       * <code>LaneAssign_Left_Left_Lane = 4;</code>
       */
      public static final int LaneAssign_Left_Left_Lane_VALUE = 4;
      /**
       * <code>LaneAssign_Right_Right_Lane = 5;</code>
       */
      public static final int LaneAssign_Right_Right_Lane_VALUE = 5;
      /**
       * <code>LaneAssign_Reserve2 = 6;</code>
       */
      public static final int LaneAssign_Reserve2_VALUE = 6;


      @java.lang.Override
      public final int getNumber() { return value; }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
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
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new LaneAssignVerifier();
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
    }

    // Presence bits of the optional fields.
    private int bitField0_;
    public static final int TLD_PANEL_ID_FIELD_NUMBER = 1;
    private int tLDPanelID_;
    @java.lang.Override
    public boolean hasTLDPanelID() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public int getTLDPanelID() {
      return tLDPanelID_;
    }
    private void setTLDPanelID(int value) {
      bitField0_ |= 0x00000001;
      tLDPanelID_ = value;
    }
    private void clearTLDPanelID() {
      bitField0_ = (bitField0_ & ~0x00000001);
      tLDPanelID_ = 0;
    }

    public static final int TLD_ID_FIELD_NUMBER = 2;
    private int tLDID_;
    @java.lang.Override
    public boolean hasTLDID() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public int getTLDID() {
      return tLDID_;
    }
    private void setTLDID(int value) {
      bitField0_ |= 0x00000002;
      tLDID_ = value;
    }
    private void clearTLDID() {
      bitField0_ = (bitField0_ & ~0x00000002);
      tLDID_ = 0;
    }

    public static final int TLD_AGE_FIELD_NUMBER = 3;
    private int tLDAge_;
    @java.lang.Override
    public boolean hasTLDAge() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public int getTLDAge() {
      return tLDAge_;
    }
    private void setTLDAge(int value) {
      bitField0_ |= 0x00000004;
      tLDAge_ = value;
    }
    private void clearTLDAge() {
      bitField0_ = (bitField0_ & ~0x00000004);
      tLDAge_ = 0;
    }

    public static final int TLD_TYPE_FIELD_NUMBER = 4;
    private int tLDType_;
    @java.lang.Override
    public boolean hasTLDType() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public TLDType getTLDType() {
      TLDType result = TLDType.forNumber(tLDType_);
      return result == null ? TLDType.TLDType_Unknown : result;
    }
    private void setTLDType(TLDType value) {
      tLDType_ = value.getNumber();
      bitField0_ |= 0x00000008;
    }
    private void clearTLDType() {
      bitField0_ = (bitField0_ & ~0x00000008);
      tLDType_ = 0;
    }

    public static final int TLD_COLOR_FIELD_NUMBER = 5;
    private int tLDColor_;
    @java.lang.Override
    public boolean hasTLDColor() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public TLDColor getTLDColor() {
      TLDColor result = TLDColor.forNumber(tLDColor_);
      return result == null ? TLDColor.TLDColor_Unknown : result;
    }
    private void setTLDColor(TLDColor value) {
      tLDColor_ = value.getNumber();
      bitField0_ |= 0x00000010;
    }
    private void clearTLDColor() {
      bitField0_ = (bitField0_ & ~0x00000010);
      tLDColor_ = 0;
    }

    public static final int TLD_STATUS_FIELD_NUMBER = 6;
    private int tLDStatus_;
    @java.lang.Override
    public boolean hasTLDStatus() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public int getTLDStatus() {
      return tLDStatus_;
    }
    private void setTLDStatus(int value) {
      bitField0_ |= 0x00000020;
      tLDStatus_ = value;
    }
    private void clearTLDStatus() {
      bitField0_ = (bitField0_ & ~0x00000020);
      tLDStatus_ = 0;
    }

    public static final int TLD_TIMER_FIELD_NUMBER = 7;
    private int tLDTimer_;
    @java.lang.Override
    public boolean hasTLDTimer() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public int getTLDTimer() {
      return tLDTimer_;
    }
    private void setTLDTimer(int value) {
      bitField0_ |= 0x00000040;
      tLDTimer_ = value;
    }
    private void clearTLDTimer() {
      bitField0_ = (bitField0_ & ~0x00000040);
      tLDTimer_ = 0;
    }

    public static final int TLD_DISTANCE3D_X_FIELD_NUMBER = 8;
    private float tLDDistance3DX_;
    @java.lang.Override
    public boolean hasTLDDistance3DX() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public float getTLDDistance3DX() {
      return tLDDistance3DX_;
    }
    private void setTLDDistance3DX(float value) {
      bitField0_ |= 0x00000080;
      tLDDistance3DX_ = value;
    }
    private void clearTLDDistance3DX() {
      bitField0_ = (bitField0_ & ~0x00000080);
      tLDDistance3DX_ = 0F;
    }

    public static final int TLD_DISTANCE3D_Y_FIELD_NUMBER = 9;
    private float tLDDistance3DY_;
    @java.lang.Override
    public boolean hasTLDDistance3DY() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @java.lang.Override
    public float getTLDDistance3DY() {
      return tLDDistance3DY_;
    }
    private void setTLDDistance3DY(float value) {
      bitField0_ |= 0x00000100;
      tLDDistance3DY_ = value;
    }
    private void clearTLDDistance3DY() {
      bitField0_ = (bitField0_ & ~0x00000100);
      tLDDistance3DY_ = 0F;
    }

    public static final int TLD_DISTANCE3D_Z_FIELD_NUMBER = 10;
    private float tLDDistance3DZ_;
    @java.lang.Override
    public boolean hasTLDDistance3DZ() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @java.lang.Override
    public float getTLDDistance3DZ() {
      return tLDDistance3DZ_;
    }
    private void setTLDDistance3DZ(float value) {
      bitField0_ |= 0x00000200;
      tLDDistance3DZ_ = value;
    }
    private void clearTLDDistance3DZ() {
      bitField0_ = (bitField0_ & ~0x00000200);
      tLDDistance3DZ_ = 0F;
    }

    public static final int TLD_RELEVANCY_LANE_FIELD_NUMBER = 13;
    private int tLDRelevancyLane_;
    @java.lang.Override
    public boolean hasTLDRelevancyLane() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @java.lang.Override
    public LaneAssign getTLDRelevancyLane() {
      LaneAssign result = LaneAssign.forNumber(tLDRelevancyLane_);
      return result == null ? LaneAssign.LaneAssign_Unknown : result;
    }
    private void setTLDRelevancyLane(LaneAssign value) {
      tLDRelevancyLane_ = value.getNumber();
      bitField0_ |= 0x00000400;
    }
    private void clearTLDRelevancyLane() {
      bitField0_ = (bitField0_ & ~0x00000400);
      tLDRelevancyLane_ = 0;
    }

    public static final int TLD_PANEL_WIDTH_3D_FIELD_NUMBER = 14;
    private float tLDPanelWidth3D_;
    @java.lang.Override
    public boolean hasTLDPanelWidth3D() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @java.lang.Override
    public float getTLDPanelWidth3D() {
      return tLDPanelWidth3D_;
    }
    private void setTLDPanelWidth3D(float value) {
      bitField0_ |= 0x00000800;
      tLDPanelWidth3D_ = value;
    }
    private void clearTLDPanelWidth3D() {
      bitField0_ = (bitField0_ & ~0x00000800);
      tLDPanelWidth3D_ = 0F;
    }

    public static final int TLD_PANEL_HEIGHT_3D_FIELD_NUMBER = 15;
    private float tLDPanelHeight3D_;
    @java.lang.Override
    public boolean hasTLDPanelHeight3D() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    @java.lang.Override
    public float getTLDPanelHeight3D() {
      return tLDPanelHeight3D_;
    }
    private void setTLDPanelHeight3D(float value) {
      bitField0_ |= 0x00001000;
      tLDPanelHeight3D_ = value;
    }
    private void clearTLDPanelHeight3D() {
      bitField0_ = (bitField0_ & ~0x00001000);
      tLDPanelHeight3D_ = 0F;
    }

    public static final int TLD_MEASURE_STATUS_FIELD_NUMBER = 18;
    private int tLDMeasureStatus_;
    @java.lang.Override
    public boolean hasTLDMeasureStatus() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    @java.lang.Override
    public int getTLDMeasureStatus() {
      return tLDMeasureStatus_;
    }
    private void setTLDMeasureStatus(int value) {
      bitField0_ |= 0x00002000;
      tLDMeasureStatus_ = value;
    }
    private void clearTLDMeasureStatus() {
      bitField0_ = (bitField0_ & ~0x00002000);
      tLDMeasureStatus_ = 0;
    }

    public static final int TLD_CONFIDENCE_TYPE_FIELD_NUMBER = 19;
    private float tLDConfidenceType_;
    @java.lang.Override
    public boolean hasTLDConfidenceType() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    @java.lang.Override
    public float getTLDConfidenceType() {
      return tLDConfidenceType_;
    }
    private void setTLDConfidenceType(float value) {
      bitField0_ |= 0x00004000;
      tLDConfidenceType_ = value;
    }
    private void clearTLDConfidenceType() {
      bitField0_ = (bitField0_ & ~0x00004000);
      tLDConfidenceType_ = 0F;
    }

    public static final int TLD_CONFIDENCE_COLOR_FIELD_NUMBER = 20;
    private float tLDConfidenceColor_;
    @java.lang.Override
    public boolean hasTLDConfidenceColor() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    @java.lang.Override
    public float getTLDConfidenceColor() {
      return tLDConfidenceColor_;
    }
    private void setTLDConfidenceColor(float value) {
      bitField0_ |= 0x00008000;
      tLDConfidenceColor_ = value;
    }
    private void clearTLDConfidenceColor() {
      bitField0_ = (bitField0_ & ~0x00008000);
      tLDConfidenceColor_ = 0F;
    }

    public static final int TLD_CONFIDENCE_TIMER_FIELD_NUMBER = 21;
    private float tLDConfidenceTimer_;
    @java.lang.Override
    public boolean hasTLDConfidenceTimer() {
      return ((bitField0_ & 0x00010000) != 0);
    }
    @java.lang.Override
    public float getTLDConfidenceTimer() {
      return tLDConfidenceTimer_;
    }
    private void setTLDConfidenceTimer(float value) {
      bitField0_ |= 0x00010000;
      tLDConfidenceTimer_ = value;
    }
    private void clearTLDConfidenceTimer() {
      bitField0_ = (bitField0_ & ~0x00010000);
      tLDConfidenceTimer_ = 0F;
    }

    public static final int TLD_JUNCTION_ID_FIELD_NUMBER = 22;
    private int tLDJunctionID_;
    @java.lang.Override
    public boolean hasTLDJunctionID() {
      return ((bitField0_ & 0x00020000) != 0);
    }
    @java.lang.Override
    public int getTLDJunctionID() {
      return tLDJunctionID_;
    }
    private void setTLDJunctionID(int value) {
      bitField0_ |= 0x00020000;
      tLDJunctionID_ = value;
    }
    private void clearTLDJunctionID() {
      bitField0_ = (bitField0_ & ~0x00020000);
      tLDJunctionID_ = 0;
    }

    public static final int TLD_BLOCKED_FIELD_NUMBER = 23;
    private boolean tldBlocked_;
    @java.lang.Override
    public boolean hasTldBlocked() {
      return ((bitField0_ & 0x00040000) != 0);
    }
    @java.lang.Override
    public boolean getTldBlocked() {
      return tldBlocked_;
    }
    private void setTldBlocked(boolean value) {
      bitField0_ |= 0x00040000;
      tldBlocked_ = value;
    }
    private void clearTldBlocked() {
      bitField0_ = (bitField0_ & ~0x00040000);
      tldBlocked_ = false;
    }

    public static final int PANEL_BLOCKED_FIELD_NUMBER = 24;
    private boolean panelBlocked_;
    @java.lang.Override
    public boolean hasPanelBlocked() {
      return ((bitField0_ & 0x00080000) != 0);
    }
    @java.lang.Override
    public boolean getPanelBlocked() {
      return panelBlocked_;
    }
    private void setPanelBlocked(boolean value) {
      bitField0_ |= 0x00080000;
      panelBlocked_ = value;
    }
    private void clearPanelBlocked() {
      bitField0_ = (bitField0_ & ~0x00080000);
      panelBlocked_ = false;
    }

    public static TrafficLight parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficLight parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficLight parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficLight parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficLight parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TrafficLight parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TrafficLight parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TrafficLight parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TrafficLight parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TrafficLight parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TrafficLight parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TrafficLight parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TrafficLight prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TrafficLight, Builder>
        implements
        TrafficLightOrBuilder {
      // Construct using VisionTrafficLight.TrafficLight.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasTLDPanelID() {
        return instance.hasTLDPanelID();
      }
      @java.lang.Override
      public int getTLDPanelID() {
        return instance.getTLDPanelID();
      }
      public Builder setTLDPanelID(int value) {
        copyOnWrite();
        instance.setTLDPanelID(value);
        return this;
      }
      public Builder clearTLDPanelID() {
        copyOnWrite();
        instance.clearTLDPanelID();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDID() {
        return instance.hasTLDID();
      }
      @java.lang.Override
      public int getTLDID() {
        return instance.getTLDID();
      }
      public Builder setTLDID(int value) {
        copyOnWrite();
        instance.setTLDID(value);
        return this;
      }
      public Builder clearTLDID() {
        copyOnWrite();
        instance.clearTLDID();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDAge() {
        return instance.hasTLDAge();
      }
      @java.lang.Override
      public int getTLDAge() {
        return instance.getTLDAge();
      }
      public Builder setTLDAge(int value) {
        copyOnWrite();
        instance.setTLDAge(value);
        return this;
      }
      public Builder clearTLDAge() {
        copyOnWrite();
        instance.clearTLDAge();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDType() {
        return instance.hasTLDType();
      }
      @java.lang.Override
      public TLDType getTLDType() {
        return instance.getTLDType();
      }
      public Builder setTLDType(TLDType value) {
        copyOnWrite();
        instance.setTLDType(value);
        return this;
      }
      public Builder clearTLDType() {
        copyOnWrite();
        instance.clearTLDType();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDColor() {
        return instance.hasTLDColor();
      }
      @java.lang.Override
      public TLDColor getTLDColor() {
        return instance.getTLDColor();
      }
      public Builder setTLDColor(TLDColor value) {
        copyOnWrite();
        instance.setTLDColor(value);
        return this;
      }
      public Builder clearTLDColor() {
        copyOnWrite();
        instance.clearTLDColor();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDStatus() {
        return instance.hasTLDStatus();
      }
      @java.lang.Override
      public int getTLDStatus() {
        return instance.getTLDStatus();
      }
      public Builder setTLDStatus(int value) {
        copyOnWrite();
        instance.setTLDStatus(value);
        return this;
      }
      public Builder clearTLDStatus() {
        copyOnWrite();
        instance.clearTLDStatus();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDTimer() {
        return instance.hasTLDTimer();
      }
      @java.lang.Override
      public int getTLDTimer() {
        return instance.getTLDTimer();
      }
      public Builder setTLDTimer(int value) {
        copyOnWrite();
        instance.setTLDTimer(value);
        return this;
      }
      public Builder clearTLDTimer() {
        copyOnWrite();
        instance.clearTLDTimer();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDDistance3DX() {
        return instance.hasTLDDistance3DX();
      }
      @java.lang.Override
      public float getTLDDistance3DX() {
        return instance.getTLDDistance3DX();
      }
      public Builder setTLDDistance3DX(float value) {
        copyOnWrite();
        instance.setTLDDistance3DX(value);
        return this;
      }
      public Builder clearTLDDistance3DX() {
        copyOnWrite();
        instance.clearTLDDistance3DX();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDDistance3DY() {
        return instance.hasTLDDistance3DY();
      }
      @java.lang.Override
      public float getTLDDistance3DY() {
        return instance.getTLDDistance3DY();
      }
      public Builder setTLDDistance3DY(float value) {
        copyOnWrite();
        instance.setTLDDistance3DY(value);
        return this;
      }
      public Builder clearTLDDistance3DY() {
        copyOnWrite();
        instance.clearTLDDistance3DY();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDDistance3DZ() {
        return instance.hasTLDDistance3DZ();
      }
      @java.lang.Override
      public float getTLDDistance3DZ() {
        return instance.getTLDDistance3DZ();
      }
      public Builder setTLDDistance3DZ(float value) {
        copyOnWrite();
        instance.setTLDDistance3DZ(value);
        return this;
      }
      public Builder clearTLDDistance3DZ() {
        copyOnWrite();
        instance.clearTLDDistance3DZ();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDRelevancyLane() {
        return instance.hasTLDRelevancyLane();
      }
      @java.lang.Override
      public LaneAssign getTLDRelevancyLane() {
        return instance.getTLDRelevancyLane();
      }
      public Builder setTLDRelevancyLane(LaneAssign value) {
        copyOnWrite();
        instance.setTLDRelevancyLane(value);
        return this;
      }
      public Builder clearTLDRelevancyLane() {
        copyOnWrite();
        instance.clearTLDRelevancyLane();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDPanelWidth3D() {
        return instance.hasTLDPanelWidth3D();
      }
      @java.lang.Override
      public float getTLDPanelWidth3D() {
        return instance.getTLDPanelWidth3D();
      }
      public Builder setTLDPanelWidth3D(float value) {
        copyOnWrite();
        instance.setTLDPanelWidth3D(value);
        return this;
      }
      public Builder clearTLDPanelWidth3D() {
        copyOnWrite();
        instance.clearTLDPanelWidth3D();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDPanelHeight3D() {
        return instance.hasTLDPanelHeight3D();
      }
      @java.lang.Override
      public float getTLDPanelHeight3D() {
        return instance.getTLDPanelHeight3D();
      }
      public Builder setTLDPanelHeight3D(float value) {
        copyOnWrite();
        instance.setTLDPanelHeight3D(value);
        return this;
      }
      public Builder clearTLDPanelHeight3D() {
        copyOnWrite();
        instance.clearTLDPanelHeight3D();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDMeasureStatus() {
        return instance.hasTLDMeasureStatus();
      }
      @java.lang.Override
      public int getTLDMeasureStatus() {
        return instance.getTLDMeasureStatus();
      }
      public Builder setTLDMeasureStatus(int value) {
        copyOnWrite();
        instance.setTLDMeasureStatus(value);
        return this;
      }
      public Builder clearTLDMeasureStatus() {
        copyOnWrite();
        instance.clearTLDMeasureStatus();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDConfidenceType() {
        return instance.hasTLDConfidenceType();
      }
      @java.lang.Override
      public float getTLDConfidenceType() {
        return instance.getTLDConfidenceType();
      }
      public Builder setTLDConfidenceType(float value) {
        copyOnWrite();
        instance.setTLDConfidenceType(value);
        return this;
      }
      public Builder clearTLDConfidenceType() {
        copyOnWrite();
        instance.clearTLDConfidenceType();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDConfidenceColor() {
        return instance.hasTLDConfidenceColor();
      }
      @java.lang.Override
      public float getTLDConfidenceColor() {
        return instance.getTLDConfidenceColor();
      }
      public Builder setTLDConfidenceColor(float value) {
        copyOnWrite();
        instance.setTLDConfidenceColor(value);
        return this;
      }
      public Builder clearTLDConfidenceColor() {
        copyOnWrite();
        instance.clearTLDConfidenceColor();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDConfidenceTimer() {
        return instance.hasTLDConfidenceTimer();
      }
      @java.lang.Override
      public float getTLDConfidenceTimer() {
        return instance.getTLDConfidenceTimer();
      }
      public Builder setTLDConfidenceTimer(float value) {
        copyOnWrite();
        instance.setTLDConfidenceTimer(value);
        return this;
      }
      public Builder clearTLDConfidenceTimer() {
        copyOnWrite();
        instance.clearTLDConfidenceTimer();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDJunctionID() {
        return instance.hasTLDJunctionID();
      }
      @java.lang.Override
      public int getTLDJunctionID() {
        return instance.getTLDJunctionID();
      }
      public Builder setTLDJunctionID(int value) {
        copyOnWrite();
        instance.setTLDJunctionID(value);
        return this;
      }
      public Builder clearTLDJunctionID() {
        copyOnWrite();
        instance.clearTLDJunctionID();
        return this;
      }

      @java.lang.Override
      public boolean hasTldBlocked() {
        return instance.hasTldBlocked();
      }
      @java.lang.Override
      public boolean getTldBlocked() {
        return instance.getTldBlocked();
      }
      public Builder setTldBlocked(boolean value) {
        copyOnWrite();
        instance.setTldBlocked(value);
        return this;
      }
      public Builder clearTldBlocked() {
        copyOnWrite();
        instance.clearTldBlocked();
        return this;
      }

      @java.lang.Override
      public boolean hasPanelBlocked() {
        return instance.hasPanelBlocked();
      }
      @java.lang.Override
      public boolean getPanelBlocked() {
        return instance.getPanelBlocked();
      }
      public Builder setPanelBlocked(boolean value) {
        copyOnWrite();
        instance.setPanelBlocked(value);
        return this;
      }
      public Builder clearPanelBlocked() {
        copyOnWrite();
        instance.clearPanelBlocked();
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
          return new TrafficLight();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "tLDPanelID_",
              "tLDID_",
              "tLDAge_",
              "tLDType_",
              TLDType.internalGetVerifier(),
              "tLDColor_",
              TLDColor.internalGetVerifier(),
              "tLDStatus_",
              "tLDTimer_",
              "tLDDistance3DX_",
              "tLDDistance3DY_",
              "tLDDistance3DZ_",
              "tLDRelevancyLane_",
              LaneAssign.internalGetVerifier(),
              "tLDPanelWidth3D_",
              "tLDPanelHeight3D_",
              "tLDMeasureStatus_",
              "tLDConfidenceType_",
              "tLDConfidenceColor_",
              "tLDConfidenceTimer_",
              "tLDJunctionID_",
              "tldBlocked_",
              "panelBlocked_",
            };
            java.lang.String info =
                "\u0001\u0014\0\u0001\u0001\u0018\u0014\0\0\0\u0001\u100b\0\u0002\u100b\u0001\u0003" +
                "\u100b\u0002\u0004\u100c\u0003\u0005\u100c\u0004\u0006\u100b\u0005\u0007\u100b" +
                "\u0006\b\u1001\u0007\t\u1001\b\n\u1001\t\r\u100c\n\u000e\u1001\u000b\u000f\u1001" +
                "\f\u0012\u100b\r\u0013\u1001\u000e\u0014\u1001\u000f\u0015\u1001\u0010\u0016\u100b" +
                "\u0011\u0017\u1007\u0012\u0018\u1007\u0013";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TrafficLight> parser = PARSER;
          if (parser == null) {
            synchronized (TrafficLight.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TrafficLight>(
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


    private static final TrafficLight DEFAULT_INSTANCE;
    static {
      TrafficLight defaultInstance = new TrafficLight();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TrafficLight.class, defaultInstance);
    }

    public static TrafficLight getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TrafficLight> PARSER;

    public static com.google.protobuf.Parser<TrafficLight> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TrafficLightOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasTLDPanelID();
    int getTLDPanelID();

    boolean hasTLDID();
    int getTLDID();

    boolean hasTLDAge();
    int getTLDAge();

    boolean hasTLDType();
    TrafficLight.TLDType getTLDType();

    boolean hasTLDColor();
    TrafficLight.TLDColor getTLDColor();

    boolean hasTLDStatus();
    int getTLDStatus();

    boolean hasTLDTimer();
    int getTLDTimer();

    boolean hasTLDDistance3DX();
    float getTLDDistance3DX();

    boolean hasTLDDistance3DY();
    float getTLDDistance3DY();

    boolean hasTLDDistance3DZ();
    float getTLDDistance3DZ();

    boolean hasTLDRelevancyLane();
    TrafficLight.LaneAssign getTLDRelevancyLane();

    boolean hasTLDPanelWidth3D();
    float getTLDPanelWidth3D();

    boolean hasTLDPanelHeight3D();
    float getTLDPanelHeight3D();

    boolean hasTLDMeasureStatus();
    int getTLDMeasureStatus();

    boolean hasTLDConfidenceType();
    float getTLDConfidenceType();

    boolean hasTLDConfidenceColor();
    float getTLDConfidenceColor();

    boolean hasTLDConfidenceTimer();
    float getTLDConfidenceTimer();

    boolean hasTLDJunctionID();
    int getTLDJunctionID();

    boolean hasTldBlocked();
    boolean getTldBlocked();

    boolean hasPanelBlocked();
    boolean getPanelBlocked();
  }
  public static final class TLDJunction extends
      com.google.protobuf.GeneratedMessageLite<
          TLDJunction, TLDJunction.Builder> implements
      TLDJunctionOrBuilder {
    private TLDJunction() {
      tLDPanelID_ = emptyIntList();
      tLDID_ = emptyIntList();
      roadSignID_ = emptyIntList();
      tLDJunctionStatus_ = emptyIntList();
      panelsBlocked_ = emptyBooleanList();
    }
    public enum JunctionColor
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>JunctionColor_Unknown = 0;</code>
       */
      JunctionColor_Unknown(0),
      /**
       * <code>JunctionColor_Red = 1;</code>
       */
      JunctionColor_Red(1),
      /**
       * <code>JunctionColor_Yellow = 2;</code>
       */
      JunctionColor_Yellow(2),
      /**
       * <code>JunctionColor_Green = 3;</code>
       */
      JunctionColor_Green(3),
      /**
       * <code>JunctionColor_Gray = 4;</code>
       */
      JunctionColor_Gray(4),
      ;

      /**
       * <code>JunctionColor_Unknown = 0;</code>
       */
      public static final int JunctionColor_Unknown_VALUE = 0;
      /**
       * <code>JunctionColor_Red = 1;</code>
       */
      public static final int JunctionColor_Red_VALUE = 1;
      /**
       * <code>JunctionColor_Yellow = 2;</code>
       */
      public static final int JunctionColor_Yellow_VALUE = 2;
      /**
       * <code>JunctionColor_Green = 3;</code>
       */
      public static final int JunctionColor_Green_VALUE = 3;
      /**
       * <code>JunctionColor_Gray = 4;</code>
       */
      public static final int JunctionColor_Gray_VALUE = 4;


      @java.lang.Override
      public final int getNumber() { return value; }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static JunctionColor valueOf(int value) {
        return forNumber(value);
      }

      public static JunctionColor forNumber(int value) {
        switch (value) {
          case 0: return JunctionColor_Unknown;
          case 1: return JunctionColor_Red;
          case 2: return JunctionColor_Yellow;
          case 3: return JunctionColor_Green;
          case 4: return JunctionColor_Gray;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<JunctionColor>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          JunctionColor> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<JunctionColor>() {
              @java.lang.Override
              public JunctionColor findValueByNumber(int number) {
                return JunctionColor.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return JunctionColorVerifier.INSTANCE;
      }

      public static final class JunctionColorVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new JunctionColorVerifier();
              private JunctionColorVerifier() {
              }
              @java.lang.Override
              public boolean isInRange(int number) {
                return JunctionColor.forNumber(number) != null;
              }
            };

      private final int value;

      private JunctionColor(int value) {
        this.value = value;
      }
    }

    // Presence bits of the optional fields.
    private int bitField0_;
    public static final int TLD_JUNCTION_LEFT_FIELD_NUMBER = 1;
    private int tLDJunctionLeft_;
    @java.lang.Override
    public boolean hasTLDJunctionLeft() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public JunctionColor getTLDJunctionLeft() {
      JunctionColor result = JunctionColor.forNumber(tLDJunctionLeft_);
      return result == null ? JunctionColor.JunctionColor_Unknown : result;
    }
    private void setTLDJunctionLeft(JunctionColor value) {
      tLDJunctionLeft_ = value.getNumber();
      bitField0_ |= 0x00000001;
    }
    private void clearTLDJunctionLeft() {
      bitField0_ = (bitField0_ & ~0x00000001);
      tLDJunctionLeft_ = 0;
    }

    public static final int TLD_JUNCTION_UTURN_FIELD_NUMBER = 2;
    private int tLDJunctionUTurn_;
    @java.lang.Override
    public boolean hasTLDJunctionUTurn() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public JunctionColor getTLDJunctionUTurn() {
      JunctionColor result = JunctionColor.forNumber(tLDJunctionUTurn_);
      return result == null ? JunctionColor.JunctionColor_Unknown : result;
    }
    private void setTLDJunctionUTurn(JunctionColor value) {
      tLDJunctionUTurn_ = value.getNumber();
      bitField0_ |= 0x00000002;
    }
    private void clearTLDJunctionUTurn() {
      bitField0_ = (bitField0_ & ~0x00000002);
      tLDJunctionUTurn_ = 0;
    }

    public static final int TLD_JUNCTION_STRAIGHT_FIELD_NUMBER = 3;
    private int tLDJunctionStraight_;
    @java.lang.Override
    public boolean hasTLDJunctionStraight() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public JunctionColor getTLDJunctionStraight() {
      JunctionColor result = JunctionColor.forNumber(tLDJunctionStraight_);
      return result == null ? JunctionColor.JunctionColor_Unknown : result;
    }
    private void setTLDJunctionStraight(JunctionColor value) {
      tLDJunctionStraight_ = value.getNumber();
      bitField0_ |= 0x00000004;
    }
    private void clearTLDJunctionStraight() {
      bitField0_ = (bitField0_ & ~0x00000004);
      tLDJunctionStraight_ = 0;
    }

    public static final int TLD_JUNCTION_RIGHT_FIELD_NUMBER = 4;
    private int tLDJunctionRight_;
    @java.lang.Override
    public boolean hasTLDJunctionRight() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public JunctionColor getTLDJunctionRight() {
      JunctionColor result = JunctionColor.forNumber(tLDJunctionRight_);
      return result == null ? JunctionColor.JunctionColor_Unknown : result;
    }
    private void setTLDJunctionRight(JunctionColor value) {
      tLDJunctionRight_ = value.getNumber();
      bitField0_ |= 0x00000008;
    }
    private void clearTLDJunctionRight() {
      bitField0_ = (bitField0_ & ~0x00000008);
      tLDJunctionRight_ = 0;
    }

    public static final int TLD_JUNCTION_ID_FIELD_NUMBER = 5;
    private int tLDJunctionID_;
    @java.lang.Override
    public boolean hasTLDJunctionID() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public int getTLDJunctionID() {
      return tLDJunctionID_;
    }
    private void setTLDJunctionID(int value) {
      bitField0_ |= 0x00000010;
      tLDJunctionID_ = value;
    }
    private void clearTLDJunctionID() {
      bitField0_ = (bitField0_ & ~0x00000010);
      tLDJunctionID_ = 0;
    }

    public static final int TLD_PANEL_ID_FIELD_NUMBER = 6;
    private com.google.protobuf.Internal.IntList tLDPanelID_;
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getTLDPanelIDList() {
      return tLDPanelID_;
    }
    @java.lang.Override
    public int getTLDPanelIDCount() {
      return tLDPanelID_.size();
    }
    @java.lang.Override
    public int getTLDPanelID(int index) {
      return tLDPanelID_.getInt(index);
    }
    private void ensureTLDPanelIDIsMutable() {
      com.google.protobuf.Internal.IntList tmp = tLDPanelID_;
      if (!tmp.isModifiable()) {
        tLDPanelID_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setTLDPanelID(
        int index, int value) {
      ensureTLDPanelIDIsMutable();
      tLDPanelID_.setInt(index, value);
    }
    private void addTLDPanelID(int value) {
      ensureTLDPanelIDIsMutable();
      tLDPanelID_.addInt(value);
    }
    private void addAllTLDPanelID(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureTLDPanelIDIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tLDPanelID_);
    }
    private void clearTLDPanelID() {
      tLDPanelID_ = emptyIntList();
    }

    public static final int TLD_ID_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.IntList tLDID_;
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getTLDIDList() {
      return tLDID_;
    }
    @java.lang.Override
    public int getTLDIDCount() {
      return tLDID_.size();
    }
    @java.lang.Override
    public int getTLDID(int index) {
      return tLDID_.getInt(index);
    }
    private void ensureTLDIDIsMutable() {
      com.google.protobuf.Internal.IntList tmp = tLDID_;
      if (!tmp.isModifiable()) {
        tLDID_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setTLDID(
        int index, int value) {
      ensureTLDIDIsMutable();
      tLDID_.setInt(index, value);
    }
    private void addTLDID(int value) {
      ensureTLDIDIsMutable();
      tLDID_.addInt(value);
    }
    private void addAllTLDID(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureTLDIDIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tLDID_);
    }
    private void clearTLDID() {
      tLDID_ = emptyIntList();
    }

    public static final int ROADSIGN_ID_FIELD_NUMBER = 8;
    private com.google.protobuf.Internal.IntList roadSignID_;
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getRoadSignIDList() {
      return roadSignID_;
    }
    @java.lang.Override
    public int getRoadSignIDCount() {
      return roadSignID_.size();
    }
    @java.lang.Override
    public int getRoadSignID(int index) {
      return roadSignID_.getInt(index);
    }
    private void ensureRoadSignIDIsMutable() {
      com.google.protobuf.Internal.IntList tmp = roadSignID_;
      if (!tmp.isModifiable()) {
        roadSignID_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setRoadSignID(
        int index, int value) {
      ensureRoadSignIDIsMutable();
      roadSignID_.setInt(index, value);
    }
    private void addRoadSignID(int value) {
      ensureRoadSignIDIsMutable();
      roadSignID_.addInt(value);
    }
    private void addAllRoadSignID(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureRoadSignIDIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, roadSignID_);
    }
    private void clearRoadSignID() {
      roadSignID_ = emptyIntList();
    }

    public static final int TLD_JUNCTION_STATUS_FIELD_NUMBER = 9;
    private com.google.protobuf.Internal.IntList tLDJunctionStatus_;
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getTLDJunctionStatusList() {
      return tLDJunctionStatus_;
    }
    @java.lang.Override
    public int getTLDJunctionStatusCount() {
      return tLDJunctionStatus_.size();
    }
    @java.lang.Override
    public int getTLDJunctionStatus(int index) {
      return tLDJunctionStatus_.getInt(index);
    }
    private void ensureTLDJunctionStatusIsMutable() {
      com.google.protobuf.Internal.IntList tmp = tLDJunctionStatus_;
      if (!tmp.isModifiable()) {
        tLDJunctionStatus_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setTLDJunctionStatus(
        int index, int value) {
      ensureTLDJunctionStatusIsMutable();
      tLDJunctionStatus_.setInt(index, value);
    }
    private void addTLDJunctionStatus(int value) {
      ensureTLDJunctionStatusIsMutable();
      tLDJunctionStatus_.addInt(value);
    }
    private void addAllTLDJunctionStatus(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureTLDJunctionStatusIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tLDJunctionStatus_);
    }
    private void clearTLDJunctionStatus() {
      tLDJunctionStatus_ = emptyIntList();
    }

    public static final int TLD_JUNCTION_LEFT_TIMER_FIELD_NUMBER = 10;
    private int tldJunctionLeftTimer_;
    @java.lang.Override
    public boolean hasTldJunctionLeftTimer() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public int getTldJunctionLeftTimer() {
      return tldJunctionLeftTimer_;
    }
    private void setTldJunctionLeftTimer(int value) {
      bitField0_ |= 0x00000020;
      tldJunctionLeftTimer_ = value;
    }
    private void clearTldJunctionLeftTimer() {
      bitField0_ = (bitField0_ & ~0x00000020);
      tldJunctionLeftTimer_ = 0;
    }

    public static final int TLD_JUNCTION_UTURN_TIMER_FIELD_NUMBER = 11;
    private int tldJunctionUturnTimer_;
    @java.lang.Override
    public boolean hasTldJunctionUturnTimer() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public int getTldJunctionUturnTimer() {
      return tldJunctionUturnTimer_;
    }
    private void setTldJunctionUturnTimer(int value) {
      bitField0_ |= 0x00000040;
      tldJunctionUturnTimer_ = value;
    }
    private void clearTldJunctionUturnTimer() {
      bitField0_ = (bitField0_ & ~0x00000040);
      tldJunctionUturnTimer_ = 0;
    }

    public static final int TLD_JUNCTION_STRAIGHT_TIMER_FIELD_NUMBER = 12;
    private int tldJunctionStraightTimer_;
    @java.lang.Override
    public boolean hasTldJunctionStraightTimer() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public int getTldJunctionStraightTimer() {
      return tldJunctionStraightTimer_;
    }
    private void setTldJunctionStraightTimer(int value) {
      bitField0_ |= 0x00000080;
      tldJunctionStraightTimer_ = value;
    }
    private void clearTldJunctionStraightTimer() {
      bitField0_ = (bitField0_ & ~0x00000080);
      tldJunctionStraightTimer_ = 0;
    }

    public static final int TLD_JUNCTION_RIGHT_TIMER_FIELD_NUMBER = 13;
    private int tldJunctionRightTimer_;
    @java.lang.Override
    public boolean hasTldJunctionRightTimer() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @java.lang.Override
    public int getTldJunctionRightTimer() {
      return tldJunctionRightTimer_;
    }
    private void setTldJunctionRightTimer(int value) {
      bitField0_ |= 0x00000100;
      tldJunctionRightTimer_ = value;
    }
    private void clearTldJunctionRightTimer() {
      bitField0_ = (bitField0_ & ~0x00000100);
      tldJunctionRightTimer_ = 0;
    }

    public static final int PANELS_BLOCKED_FIELD_NUMBER = 14;
    private com.google.protobuf.Internal.BooleanList panelsBlocked_;
    @java.lang.Override
    public java.util.List<java.lang.Boolean>
        getPanelsBlockedList() {
      return panelsBlocked_;
    }
    @java.lang.Override
    public int getPanelsBlockedCount() {
      return panelsBlocked_.size();
    }
    @java.lang.Override
    public boolean getPanelsBlocked(int index) {
      return panelsBlocked_.getBoolean(index);
    }
    private void ensurePanelsBlockedIsMutable() {
      com.google.protobuf.Internal.BooleanList tmp = panelsBlocked_;
      if (!tmp.isModifiable()) {
        panelsBlocked_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setPanelsBlocked(
        int index, boolean value) {
      ensurePanelsBlockedIsMutable();
      panelsBlocked_.setBoolean(index, value);
    }
    private void addPanelsBlocked(boolean value) {
      ensurePanelsBlockedIsMutable();
      panelsBlocked_.addBoolean(value);
    }
    private void addAllPanelsBlocked(
        java.lang.Iterable<? extends java.lang.Boolean> values) {
      ensurePanelsBlockedIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, panelsBlocked_);
    }
    private void clearPanelsBlocked() {
      panelsBlocked_ = emptyBooleanList();
    }

    public static TLDJunction parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TLDJunction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TLDJunction parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TLDJunction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TLDJunction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static TLDJunction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static TLDJunction parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TLDJunction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TLDJunction parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static TLDJunction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static TLDJunction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static TLDJunction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(TLDJunction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          TLDJunction, Builder>
        implements
        TLDJunctionOrBuilder {
      // Construct using VisionTrafficLight.TLDJunction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasTLDJunctionLeft() {
        return instance.hasTLDJunctionLeft();
      }
      @java.lang.Override
      public JunctionColor getTLDJunctionLeft() {
        return instance.getTLDJunctionLeft();
      }
      public Builder setTLDJunctionLeft(JunctionColor value) {
        copyOnWrite();
        instance.setTLDJunctionLeft(value);
        return this;
      }
      public Builder clearTLDJunctionLeft() {
        copyOnWrite();
        instance.clearTLDJunctionLeft();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDJunctionUTurn() {
        return instance.hasTLDJunctionUTurn();
      }
      @java.lang.Override
      public JunctionColor getTLDJunctionUTurn() {
        return instance.getTLDJunctionUTurn();
      }
      public Builder setTLDJunctionUTurn(JunctionColor value) {
        copyOnWrite();
        instance.setTLDJunctionUTurn(value);
        return this;
      }
      public Builder clearTLDJunctionUTurn() {
        copyOnWrite();
        instance.clearTLDJunctionUTurn();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDJunctionStraight() {
        return instance.hasTLDJunctionStraight();
      }
      @java.lang.Override
      public JunctionColor getTLDJunctionStraight() {
        return instance.getTLDJunctionStraight();
      }
      public Builder setTLDJunctionStraight(JunctionColor value) {
        copyOnWrite();
        instance.setTLDJunctionStraight(value);
        return this;
      }
      public Builder clearTLDJunctionStraight() {
        copyOnWrite();
        instance.clearTLDJunctionStraight();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDJunctionRight() {
        return instance.hasTLDJunctionRight();
      }
      @java.lang.Override
      public JunctionColor getTLDJunctionRight() {
        return instance.getTLDJunctionRight();
      }
      public Builder setTLDJunctionRight(JunctionColor value) {
        copyOnWrite();
        instance.setTLDJunctionRight(value);
        return this;
      }
      public Builder clearTLDJunctionRight() {
        copyOnWrite();
        instance.clearTLDJunctionRight();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDJunctionID() {
        return instance.hasTLDJunctionID();
      }
      @java.lang.Override
      public int getTLDJunctionID() {
        return instance.getTLDJunctionID();
      }
      public Builder setTLDJunctionID(int value) {
        copyOnWrite();
        instance.setTLDJunctionID(value);
        return this;
      }
      public Builder clearTLDJunctionID() {
        copyOnWrite();
        instance.clearTLDJunctionID();
        return this;
      }

      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getTLDPanelIDList() {
        return java.util.Collections.unmodifiableList(
            instance.getTLDPanelIDList());
      }
      @java.lang.Override
      public int getTLDPanelIDCount() {
        return instance.getTLDPanelIDCount();
      }
      @java.lang.Override
      public int getTLDPanelID(int index) {
        return instance.getTLDPanelID(index);
      }
      public Builder setTLDPanelID(
          int index, int value) {
        copyOnWrite();
        instance.setTLDPanelID(index, value);
        return this;
      }
      public Builder addTLDPanelID(int value) {
        copyOnWrite();
        instance.addTLDPanelID(value);
        return this;
      }
      public Builder addAllTLDPanelID(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllTLDPanelID(values);
        return this;
      }
      public Builder clearTLDPanelID() {
        copyOnWrite();
        instance.clearTLDPanelID();
        return this;
      }

      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getTLDIDList() {
        return java.util.Collections.unmodifiableList(
            instance.getTLDIDList());
      }
      @java.lang.Override
      public int getTLDIDCount() {
        return instance.getTLDIDCount();
      }
      @java.lang.Override
      public int getTLDID(int index) {
        return instance.getTLDID(index);
      }
      public Builder setTLDID(
          int index, int value) {
        copyOnWrite();
        instance.setTLDID(index, value);
        return this;
      }
      public Builder addTLDID(int value) {
        copyOnWrite();
        instance.addTLDID(value);
        return this;
      }
      public Builder addAllTLDID(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllTLDID(values);
        return this;
      }
      public Builder clearTLDID() {
        copyOnWrite();
        instance.clearTLDID();
        return this;
      }

      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getRoadSignIDList() {
        return java.util.Collections.unmodifiableList(
            instance.getRoadSignIDList());
      }
      @java.lang.Override
      public int getRoadSignIDCount() {
        return instance.getRoadSignIDCount();
      }
      @java.lang.Override
      public int getRoadSignID(int index) {
        return instance.getRoadSignID(index);
      }
      public Builder setRoadSignID(
          int index, int value) {
        copyOnWrite();
        instance.setRoadSignID(index, value);
        return this;
      }
      public Builder addRoadSignID(int value) {
        copyOnWrite();
        instance.addRoadSignID(value);
        return this;
      }
      public Builder addAllRoadSignID(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllRoadSignID(values);
        return this;
      }
      public Builder clearRoadSignID() {
        copyOnWrite();
        instance.clearRoadSignID();
        return this;
      }

      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getTLDJunctionStatusList() {
        return java.util.Collections.unmodifiableList(
            instance.getTLDJunctionStatusList());
      }
      @java.lang.Override
      public int getTLDJunctionStatusCount() {
        return instance.getTLDJunctionStatusCount();
      }
      @java.lang.Override
      public int getTLDJunctionStatus(int index) {
        return instance.getTLDJunctionStatus(index);
      }
      public Builder setTLDJunctionStatus(
          int index, int value) {
        copyOnWrite();
        instance.setTLDJunctionStatus(index, value);
        return this;
      }
      public Builder addTLDJunctionStatus(int value) {
        copyOnWrite();
        instance.addTLDJunctionStatus(value);
        return this;
      }
      public Builder addAllTLDJunctionStatus(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllTLDJunctionStatus(values);
        return this;
      }
      public Builder clearTLDJunctionStatus() {
        copyOnWrite();
        instance.clearTLDJunctionStatus();
        return this;
      }

      @java.lang.Override
      public boolean hasTldJunctionLeftTimer() {
        return instance.hasTldJunctionLeftTimer();
      }
      @java.lang.Override
      public int getTldJunctionLeftTimer() {
        return instance.getTldJunctionLeftTimer();
      }
      public Builder setTldJunctionLeftTimer(int value) {
        copyOnWrite();
        instance.setTldJunctionLeftTimer(value);
        return this;
      }
      public Builder clearTldJunctionLeftTimer() {
        copyOnWrite();
        instance.clearTldJunctionLeftTimer();
        return this;
      }

      @java.lang.Override
      public boolean hasTldJunctionUturnTimer() {
        return instance.hasTldJunctionUturnTimer();
      }
      @java.lang.Override
      public int getTldJunctionUturnTimer() {
        return instance.getTldJunctionUturnTimer();
      }
      public Builder setTldJunctionUturnTimer(int value) {
        copyOnWrite();
        instance.setTldJunctionUturnTimer(value);
        return this;
      }
      public Builder clearTldJunctionUturnTimer() {
        copyOnWrite();
        instance.clearTldJunctionUturnTimer();
        return this;
      }

      @java.lang.Override
      public boolean hasTldJunctionStraightTimer() {
        return instance.hasTldJunctionStraightTimer();
      }
      @java.lang.Override
      public int getTldJunctionStraightTimer() {
        return instance.getTldJunctionStraightTimer();
      }
      public Builder setTldJunctionStraightTimer(int value) {
        copyOnWrite();
        instance.setTldJunctionStraightTimer(value);
        return this;
      }
      public Builder clearTldJunctionStraightTimer() {
        copyOnWrite();
        instance.clearTldJunctionStraightTimer();
        return this;
      }

      @java.lang.Override
      public boolean hasTldJunctionRightTimer() {
        return instance.hasTldJunctionRightTimer();
      }
      @java.lang.Override
      public int getTldJunctionRightTimer() {
        return instance.getTldJunctionRightTimer();
      }
      public Builder setTldJunctionRightTimer(int value) {
        copyOnWrite();
        instance.setTldJunctionRightTimer(value);
        return this;
      }
      public Builder clearTldJunctionRightTimer() {
        copyOnWrite();
        instance.clearTldJunctionRightTimer();
        return this;
      }

      @java.lang.Override
      public java.util.List<java.lang.Boolean>
          getPanelsBlockedList() {
        return java.util.Collections.unmodifiableList(
            instance.getPanelsBlockedList());
      }
      @java.lang.Override
      public int getPanelsBlockedCount() {
        return instance.getPanelsBlockedCount();
      }
      @java.lang.Override
      public boolean getPanelsBlocked(int index) {
        return instance.getPanelsBlocked(index);
      }
      public Builder setPanelsBlocked(
          int index, boolean value) {
        copyOnWrite();
        instance.setPanelsBlocked(index, value);
        return this;
      }
      public Builder addPanelsBlocked(boolean value) {
        copyOnWrite();
        instance.addPanelsBlocked(value);
        return this;
      }
      public Builder addAllPanelsBlocked(
          java.lang.Iterable<? extends java.lang.Boolean> values) {
        copyOnWrite();
        instance.addAllPanelsBlocked(values);
        return this;
      }
      public Builder clearPanelsBlocked() {
        copyOnWrite();
        instance.clearPanelsBlocked();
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
          return new TLDJunction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "tLDJunctionLeft_",
              JunctionColor.internalGetVerifier(),
              "tLDJunctionUTurn_",
              JunctionColor.internalGetVerifier(),
              "tLDJunctionStraight_",
              JunctionColor.internalGetVerifier(),
              "tLDJunctionRight_",
              JunctionColor.internalGetVerifier(),
              "tLDJunctionID_",
              "tLDPanelID_",
              "tLDID_",
              "roadSignID_",
              "tLDJunctionStatus_",
              "tldJunctionLeftTimer_",
              "tldJunctionUturnTimer_",
              "tldJunctionStraightTimer_",
              "tldJunctionRightTimer_",
              "panelsBlocked_",
            };
            java.lang.String info =
                "\u0001\u000e\0\u0001\u0001\u000e\u000e\0\u0005\0\u0001\u100c\0\u0002\u100c\u0001" +
                "\u0003\u100c\u0002\u0004\u100c\u0003\u0005\u100b\u0004\u0006\u001d\u0007\u001d" +
                "\b\u001d\t\u001d\n\u100b\u0005\u000b\u100b\u0006\f\u100b\u0007\r\u100b\b\u000e" +
                "\u0019";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<TLDJunction> parser = PARSER;
          if (parser == null) {
            synchronized (TLDJunction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<TLDJunction>(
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


    private static final TLDJunction DEFAULT_INSTANCE;
    static {
      TLDJunction defaultInstance = new TLDJunction();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TLDJunction.class, defaultInstance);
    }

    public static TLDJunction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TLDJunction> PARSER;

    public static com.google.protobuf.Parser<TLDJunction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface TLDJunctionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasTLDJunctionLeft();
    TLDJunction.JunctionColor getTLDJunctionLeft();

    boolean hasTLDJunctionUTurn();
    TLDJunction.JunctionColor getTLDJunctionUTurn();

    boolean hasTLDJunctionStraight();
    TLDJunction.JunctionColor getTLDJunctionStraight();

    boolean hasTLDJunctionRight();
    TLDJunction.JunctionColor getTLDJunctionRight();

    boolean hasTLDJunctionID();
    int getTLDJunctionID();

    java.util.List<java.lang.Integer> getTLDPanelIDList();
    int getTLDPanelIDCount();
    int getTLDPanelID(int index);

    java.util.List<java.lang.Integer> getTLDIDList();
    int getTLDIDCount();
    int getTLDID(int index);

    java.util.List<java.lang.Integer> getRoadSignIDList();
    int getRoadSignIDCount();
    int getRoadSignID(int index);

    java.util.List<java.lang.Integer> getTLDJunctionStatusList();
    int getTLDJunctionStatusCount();
    int getTLDJunctionStatus(int index);

    boolean hasTldJunctionLeftTimer();
    int getTldJunctionLeftTimer();

    boolean hasTldJunctionUturnTimer();
    int getTldJunctionUturnTimer();

    boolean hasTldJunctionStraightTimer();
    int getTldJunctionStraightTimer();

    boolean hasTldJunctionRightTimer();
    int getTldJunctionRightTimer();

    java.util.List<java.lang.Boolean> getPanelsBlockedList();
    int getPanelsBlockedCount();
    boolean getPanelsBlocked(int index);
  }
  public static final class PanelLight extends
      com.google.protobuf.GeneratedMessageLite<
          PanelLight, PanelLight.Builder> implements
      PanelLightOrBuilder {
    private PanelLight() {
      tLDID_ = emptyIntList();
    }
    // Presence bits of the optional fields.
    private int bitField0_;
    public static final int TLD_PANEL_ID_FIELD_NUMBER = 1;
    private int tLDPanelID_;
    @java.lang.Override
    public boolean hasTLDPanelID() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public int getTLDPanelID() {
      return tLDPanelID_;
    }
    private void setTLDPanelID(int value) {
      bitField0_ |= 0x00000001;
      tLDPanelID_ = value;
    }
    private void clearTLDPanelID() {
      bitField0_ = (bitField0_ & ~0x00000001);
      tLDPanelID_ = 0;
    }

    public static final int PANEL3D_WIDTH_FIELD_NUMBER = 2;
    private float panel3DWidth_;
    @java.lang.Override
    public boolean hasPanel3DWidth() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public float getPanel3DWidth() {
      return panel3DWidth_;
    }
    private void setPanel3DWidth(float value) {
      bitField0_ |= 0x00000002;
      panel3DWidth_ = value;
    }
    private void clearPanel3DWidth() {
      bitField0_ = (bitField0_ & ~0x00000002);
      panel3DWidth_ = 0F;
    }

    public static final int PANEL3D_HEIGHT_FIELD_NUMBER = 3;
    private float panel3DHeight_;
    @java.lang.Override
    public boolean hasPanel3DHeight() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public float getPanel3DHeight() {
      return panel3DHeight_;
    }
    private void setPanel3DHeight(float value) {
      bitField0_ |= 0x00000004;
      panel3DHeight_ = value;
    }
    private void clearPanel3DHeight() {
      bitField0_ = (bitField0_ & ~0x00000004);
      panel3DHeight_ = 0F;
    }

    public static final int PANEL3D_POS_X_FIELD_NUMBER = 4;
    private float panel3DPosX_;
    @java.lang.Override
    public boolean hasPanel3DPosX() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public float getPanel3DPosX() {
      return panel3DPosX_;
    }
    private void setPanel3DPosX(float value) {
      bitField0_ |= 0x00000008;
      panel3DPosX_ = value;
    }
    private void clearPanel3DPosX() {
      bitField0_ = (bitField0_ & ~0x00000008);
      panel3DPosX_ = 0F;
    }

    public static final int PANEL3D_POS_Y_FIELD_NUMBER = 5;
    private float panel3DPosY_;
    @java.lang.Override
    public boolean hasPanel3DPosY() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public float getPanel3DPosY() {
      return panel3DPosY_;
    }
    private void setPanel3DPosY(float value) {
      bitField0_ |= 0x00000010;
      panel3DPosY_ = value;
    }
    private void clearPanel3DPosY() {
      bitField0_ = (bitField0_ & ~0x00000010);
      panel3DPosY_ = 0F;
    }

    public static final int PANEL3D_POS_Z_FIELD_NUMBER = 6;
    private float panel3DPosZ_;
    @java.lang.Override
    public boolean hasPanel3DPosZ() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public float getPanel3DPosZ() {
      return panel3DPosZ_;
    }
    private void setPanel3DPosZ(float value) {
      bitField0_ |= 0x00000020;
      panel3DPosZ_ = value;
    }
    private void clearPanel3DPosZ() {
      bitField0_ = (bitField0_ & ~0x00000020);
      panel3DPosZ_ = 0F;
    }

    public static final int PANEL_HEADING_FIELD_NUMBER = 7;
    private float panelHeading_;
    @java.lang.Override
    public boolean hasPanelHeading() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    @java.lang.Override
    public float getPanelHeading() {
      return panelHeading_;
    }
    private void setPanelHeading(float value) {
      bitField0_ |= 0x00000040;
      panelHeading_ = value;
    }
    private void clearPanelHeading() {
      bitField0_ = (bitField0_ & ~0x00000040);
      panelHeading_ = 0F;
    }

    public static final int PANEL_CONFIDENCE_FIELD_NUMBER = 8;
    private float panelConfidence_;
    @java.lang.Override
    public boolean hasPanelConfidence() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    @java.lang.Override
    public float getPanelConfidence() {
      return panelConfidence_;
    }
    private void setPanelConfidence(float value) {
      bitField0_ |= 0x00000080;
      panelConfidence_ = value;
    }
    private void clearPanelConfidence() {
      bitField0_ = (bitField0_ & ~0x00000080);
      panelConfidence_ = 0F;
    }

    public static final int PANEL_MOVABLE_FIELD_NUMBER = 9;
    private int panelMovable_;
    @java.lang.Override
    public boolean hasPanelMovable() {
      return ((bitField0_ & 0x00000100) != 0);
    }
    @java.lang.Override
    public int getPanelMovable() {
      return panelMovable_;
    }
    private void setPanelMovable(int value) {
      bitField0_ |= 0x00000100;
      panelMovable_ = value;
    }
    private void clearPanelMovable() {
      bitField0_ = (bitField0_ & ~0x00000100);
      panelMovable_ = 0;
    }

    public static final int PANEL_BROKEN_FIELD_NUMBER = 10;
    private int panelBroken_;
    @java.lang.Override
    public boolean hasPanelBroken() {
      return ((bitField0_ & 0x00000200) != 0);
    }
    @java.lang.Override
    public int getPanelBroken() {
      return panelBroken_;
    }
    private void setPanelBroken(int value) {
      bitField0_ |= 0x00000200;
      panelBroken_ = value;
    }
    private void clearPanelBroken() {
      bitField0_ = (bitField0_ & ~0x00000200);
      panelBroken_ = 0;
    }

    public static final int TLD_JUNCTION_ID_FIELD_NUMBER = 11;
    private int tLDJunctionID_;
    @java.lang.Override
    public boolean hasTLDJunctionID() {
      return ((bitField0_ & 0x00000400) != 0);
    }
    @java.lang.Override
    public int getTLDJunctionID() {
      return tLDJunctionID_;
    }
    private void setTLDJunctionID(int value) {
      bitField0_ |= 0x00000400;
      tLDJunctionID_ = value;
    }
    private void clearTLDJunctionID() {
      bitField0_ = (bitField0_ & ~0x00000400);
      tLDJunctionID_ = 0;
    }

    public static final int TLD_ID_FIELD_NUMBER = 12;
    private com.google.protobuf.Internal.IntList tLDID_;
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getTLDIDList() {
      return tLDID_;
    }
    @java.lang.Override
    public int getTLDIDCount() {
      return tLDID_.size();
    }
    @java.lang.Override
    public int getTLDID(int index) {
      return tLDID_.getInt(index);
    }
    private void ensureTLDIDIsMutable() {
      com.google.protobuf.Internal.IntList tmp = tLDID_;
      if (!tmp.isModifiable()) {
        tLDID_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setTLDID(
        int index, int value) {
      ensureTLDIDIsMutable();
      tLDID_.setInt(index, value);
    }
    private void addTLDID(int value) {
      ensureTLDIDIsMutable();
      tLDID_.addInt(value);
    }
    private void addAllTLDID(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      ensureTLDIDIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, tLDID_);
    }
    private void clearTLDID() {
      tLDID_ = emptyIntList();
    }

    public static final int PANEL3D_POS_X_ESD_FIELD_NUMBER = 13;
    private float panel3DPosXEsd_;
    @java.lang.Override
    public boolean hasPanel3DPosXEsd() {
      return ((bitField0_ & 0x00000800) != 0);
    }
    @java.lang.Override
    public float getPanel3DPosXEsd() {
      return panel3DPosXEsd_;
    }
    private void setPanel3DPosXEsd(float value) {
      bitField0_ |= 0x00000800;
      panel3DPosXEsd_ = value;
    }
    private void clearPanel3DPosXEsd() {
      bitField0_ = (bitField0_ & ~0x00000800);
      panel3DPosXEsd_ = 0F;
    }

    public static final int PANEL3D_POS_Y_ESD_FIELD_NUMBER = 14;
    private float panel3DPosYEsd_;
    @java.lang.Override
    public boolean hasPanel3DPosYEsd() {
      return ((bitField0_ & 0x00001000) != 0);
    }
    @java.lang.Override
    public float getPanel3DPosYEsd() {
      return panel3DPosYEsd_;
    }
    private void setPanel3DPosYEsd(float value) {
      bitField0_ |= 0x00001000;
      panel3DPosYEsd_ = value;
    }
    private void clearPanel3DPosYEsd() {
      bitField0_ = (bitField0_ & ~0x00001000);
      panel3DPosYEsd_ = 0F;
    }

    public static final int PANEL3D_POS_Z_ESD_FIELD_NUMBER = 15;
    private float panel3DPosZEsd_;
    @java.lang.Override
    public boolean hasPanel3DPosZEsd() {
      return ((bitField0_ & 0x00002000) != 0);
    }
    @java.lang.Override
    public float getPanel3DPosZEsd() {
      return panel3DPosZEsd_;
    }
    private void setPanel3DPosZEsd(float value) {
      bitField0_ |= 0x00002000;
      panel3DPosZEsd_ = value;
    }
    private void clearPanel3DPosZEsd() {
      bitField0_ = (bitField0_ & ~0x00002000);
      panel3DPosZEsd_ = 0F;
    }

    public static final int PANEL_BLOCKED_FIELD_NUMBER = 16;
    private boolean panelBlocked_;
    @java.lang.Override
    public boolean hasPanelBlocked() {
      return ((bitField0_ & 0x00004000) != 0);
    }
    @java.lang.Override
    public boolean getPanelBlocked() {
      return panelBlocked_;
    }
    private void setPanelBlocked(boolean value) {
      bitField0_ |= 0x00004000;
      panelBlocked_ = value;
    }
    private void clearPanelBlocked() {
      bitField0_ = (bitField0_ & ~0x00004000);
      panelBlocked_ = false;
    }

    public static final int PANEL_BLOCKED_RATIO_FIELD_NUMBER = 17;
    private float panelBlockedRatio_;
    @java.lang.Override
    public boolean hasPanelBlockedRatio() {
      return ((bitField0_ & 0x00008000) != 0);
    }
    @java.lang.Override
    public float getPanelBlockedRatio() {
      return panelBlockedRatio_;
    }
    private void setPanelBlockedRatio(float value) {
      bitField0_ |= 0x00008000;
      panelBlockedRatio_ = value;
    }
    private void clearPanelBlockedRatio() {
      bitField0_ = (bitField0_ & ~0x00008000);
      panelBlockedRatio_ = 0F;
    }

    public static PanelLight parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PanelLight parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PanelLight parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PanelLight parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PanelLight parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PanelLight parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PanelLight parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PanelLight parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PanelLight parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PanelLight parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PanelLight parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PanelLight parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PanelLight prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PanelLight, Builder>
        implements
        PanelLightOrBuilder {
      // Construct using VisionTrafficLight.PanelLight.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public boolean hasTLDPanelID() {
        return instance.hasTLDPanelID();
      }
      @java.lang.Override
      public int getTLDPanelID() {
        return instance.getTLDPanelID();
      }
      public Builder setTLDPanelID(int value) {
        copyOnWrite();
        instance.setTLDPanelID(value);
        return this;
      }
      public Builder clearTLDPanelID() {
        copyOnWrite();
        instance.clearTLDPanelID();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DWidth() {
        return instance.hasPanel3DWidth();
      }
      @java.lang.Override
      public float getPanel3DWidth() {
        return instance.getPanel3DWidth();
      }
      public Builder setPanel3DWidth(float value) {
        copyOnWrite();
        instance.setPanel3DWidth(value);
        return this;
      }
      public Builder clearPanel3DWidth() {
        copyOnWrite();
        instance.clearPanel3DWidth();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DHeight() {
        return instance.hasPanel3DHeight();
      }
      @java.lang.Override
      public float getPanel3DHeight() {
        return instance.getPanel3DHeight();
      }
      public Builder setPanel3DHeight(float value) {
        copyOnWrite();
        instance.setPanel3DHeight(value);
        return this;
      }
      public Builder clearPanel3DHeight() {
        copyOnWrite();
        instance.clearPanel3DHeight();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DPosX() {
        return instance.hasPanel3DPosX();
      }
      @java.lang.Override
      public float getPanel3DPosX() {
        return instance.getPanel3DPosX();
      }
      public Builder setPanel3DPosX(float value) {
        copyOnWrite();
        instance.setPanel3DPosX(value);
        return this;
      }
      public Builder clearPanel3DPosX() {
        copyOnWrite();
        instance.clearPanel3DPosX();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DPosY() {
        return instance.hasPanel3DPosY();
      }
      @java.lang.Override
      public float getPanel3DPosY() {
        return instance.getPanel3DPosY();
      }
      public Builder setPanel3DPosY(float value) {
        copyOnWrite();
        instance.setPanel3DPosY(value);
        return this;
      }
      public Builder clearPanel3DPosY() {
        copyOnWrite();
        instance.clearPanel3DPosY();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DPosZ() {
        return instance.hasPanel3DPosZ();
      }
      @java.lang.Override
      public float getPanel3DPosZ() {
        return instance.getPanel3DPosZ();
      }
      public Builder setPanel3DPosZ(float value) {
        copyOnWrite();
        instance.setPanel3DPosZ(value);
        return this;
      }
      public Builder clearPanel3DPosZ() {
        copyOnWrite();
        instance.clearPanel3DPosZ();
        return this;
      }

      @java.lang.Override
      public boolean hasPanelHeading() {
        return instance.hasPanelHeading();
      }
      @java.lang.Override
      public float getPanelHeading() {
        return instance.getPanelHeading();
      }
      public Builder setPanelHeading(float value) {
        copyOnWrite();
        instance.setPanelHeading(value);
        return this;
      }
      public Builder clearPanelHeading() {
        copyOnWrite();
        instance.clearPanelHeading();
        return this;
      }

      @java.lang.Override
      public boolean hasPanelConfidence() {
        return instance.hasPanelConfidence();
      }
      @java.lang.Override
      public float getPanelConfidence() {
        return instance.getPanelConfidence();
      }
      public Builder setPanelConfidence(float value) {
        copyOnWrite();
        instance.setPanelConfidence(value);
        return this;
      }
      public Builder clearPanelConfidence() {
        copyOnWrite();
        instance.clearPanelConfidence();
        return this;
      }

      @java.lang.Override
      public boolean hasPanelMovable() {
        return instance.hasPanelMovable();
      }
      @java.lang.Override
      public int getPanelMovable() {
        return instance.getPanelMovable();
      }
      public Builder setPanelMovable(int value) {
        copyOnWrite();
        instance.setPanelMovable(value);
        return this;
      }
      public Builder clearPanelMovable() {
        copyOnWrite();
        instance.clearPanelMovable();
        return this;
      }

      @java.lang.Override
      public boolean hasPanelBroken() {
        return instance.hasPanelBroken();
      }
      @java.lang.Override
      public int getPanelBroken() {
        return instance.getPanelBroken();
      }
      public Builder setPanelBroken(int value) {
        copyOnWrite();
        instance.setPanelBroken(value);
        return this;
      }
      public Builder clearPanelBroken() {
        copyOnWrite();
        instance.clearPanelBroken();
        return this;
      }

      @java.lang.Override
      public boolean hasTLDJunctionID() {
        return instance.hasTLDJunctionID();
      }
      @java.lang.Override
      public int getTLDJunctionID() {
        return instance.getTLDJunctionID();
      }
      public Builder setTLDJunctionID(int value) {
        copyOnWrite();
        instance.setTLDJunctionID(value);
        return this;
      }
      public Builder clearTLDJunctionID() {
        copyOnWrite();
        instance.clearTLDJunctionID();
        return this;
      }

      @java.lang.Override
      public java.util.List<java.lang.Integer>
          getTLDIDList() {
        return java.util.Collections.unmodifiableList(
            instance.getTLDIDList());
      }
      @java.lang.Override
      public int getTLDIDCount() {
        return instance.getTLDIDCount();
      }
      @java.lang.Override
      public int getTLDID(int index) {
        return instance.getTLDID(index);
      }
      public Builder setTLDID(
          int index, int value) {
        copyOnWrite();
        instance.setTLDID(index, value);
        return this;
      }
      public Builder addTLDID(int value) {
        copyOnWrite();
        instance.addTLDID(value);
        return this;
      }
      public Builder addAllTLDID(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllTLDID(values);
        return this;
      }
      public Builder clearTLDID() {
        copyOnWrite();
        instance.clearTLDID();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DPosXEsd() {
        return instance.hasPanel3DPosXEsd();
      }
      @java.lang.Override
      public float getPanel3DPosXEsd() {
        return instance.getPanel3DPosXEsd();
      }
      public Builder setPanel3DPosXEsd(float value) {
        copyOnWrite();
        instance.setPanel3DPosXEsd(value);
        return this;
      }
      public Builder clearPanel3DPosXEsd() {
        copyOnWrite();
        instance.clearPanel3DPosXEsd();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DPosYEsd() {
        return instance.hasPanel3DPosYEsd();
      }
      @java.lang.Override
      public float getPanel3DPosYEsd() {
        return instance.getPanel3DPosYEsd();
      }
      public Builder setPanel3DPosYEsd(float value) {
        copyOnWrite();
        instance.setPanel3DPosYEsd(value);
        return this;
      }
      public Builder clearPanel3DPosYEsd() {
        copyOnWrite();
        instance.clearPanel3DPosYEsd();
        return this;
      }

      @java.lang.Override
      public boolean hasPanel3DPosZEsd() {
        return instance.hasPanel3DPosZEsd();
      }
      @java.lang.Override
      public float getPanel3DPosZEsd() {
        return instance.getPanel3DPosZEsd();
      }
      public Builder setPanel3DPosZEsd(float value) {
        copyOnWrite();
        instance.setPanel3DPosZEsd(value);
        return this;
      }
      public Builder clearPanel3DPosZEsd() {
        copyOnWrite();
        instance.clearPanel3DPosZEsd();
        return this;
      }

      @java.lang.Override
      public boolean hasPanelBlocked() {
        return instance.hasPanelBlocked();
      }
      @java.lang.Override
      public boolean getPanelBlocked() {
        return instance.getPanelBlocked();
      }
      public Builder setPanelBlocked(boolean value) {
        copyOnWrite();
        instance.setPanelBlocked(value);
        return this;
      }
      public Builder clearPanelBlocked() {
        copyOnWrite();
        instance.clearPanelBlocked();
        return this;
      }

      @java.lang.Override
      public boolean hasPanelBlockedRatio() {
        return instance.hasPanelBlockedRatio();
      }
      @java.lang.Override
      public float getPanelBlockedRatio() {
        return instance.getPanelBlockedRatio();
      }
      public Builder setPanelBlockedRatio(float value) {
        copyOnWrite();
        instance.setPanelBlockedRatio(value);
        return this;
      }
      public Builder clearPanelBlockedRatio() {
        copyOnWrite();
        instance.clearPanelBlockedRatio();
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
          return new PanelLight();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "tLDPanelID_",
              "panel3DWidth_",
              "panel3DHeight_",
              "panel3DPosX_",
              "panel3DPosY_",
              "panel3DPosZ_",
              "panelHeading_",
              "panelConfidence_",
              "panelMovable_",
              "panelBroken_",
              "tLDJunctionID_",
              "tLDID_",
              "panel3DPosXEsd_",
              "panel3DPosYEsd_",
              "panel3DPosZEsd_",
              "panelBlocked_",
              "panelBlockedRatio_",
            };
            java.lang.String info =
                "\u0001\u0011\0\u0001\u0001\u0011\u0011\0\u0001\0\u0001\u100b\0\u0002\u1001\u0001" +
                "\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005\u0007" +
                "\u1001\u0006\b\u1001\u0007\t\u100b\b\n\u100b\t\u000b\u100b\n\f\u001d\r\u1001\u000b" +
                "\u000e\u1001\f\u000f\u1001\r\u0010\u1007\u000e\u0011\u1001\u000f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<PanelLight> parser = PARSER;
          if (parser == null) {
            synchronized (PanelLight.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PanelLight>(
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


    private static final PanelLight DEFAULT_INSTANCE;
    static {
      PanelLight defaultInstance = new PanelLight();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PanelLight.class, defaultInstance);
    }

    public static PanelLight getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PanelLight> PARSER;

    public static com.google.protobuf.Parser<PanelLight> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface PanelLightOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasTLDPanelID();
    int getTLDPanelID();

    boolean hasPanel3DWidth();
    float getPanel3DWidth();

    boolean hasPanel3DHeight();
    float getPanel3DHeight();

    boolean hasPanel3DPosX();
    float getPanel3DPosX();

    boolean hasPanel3DPosY();
    float getPanel3DPosY();

    boolean hasPanel3DPosZ();
    float getPanel3DPosZ();

    boolean hasPanelHeading();
    float getPanelHeading();

    boolean hasPanelConfidence();
    float getPanelConfidence();

    boolean hasPanelMovable();
    int getPanelMovable();

    boolean hasPanelBroken();
    int getPanelBroken();

    boolean hasTLDJunctionID();
    int getTLDJunctionID();

    java.util.List<java.lang.Integer> getTLDIDList();
    int getTLDIDCount();
    int getTLDID(int index);

    boolean hasPanel3DPosXEsd();
    float getPanel3DPosXEsd();

    boolean hasPanel3DPosYEsd();
    float getPanel3DPosYEsd();

    boolean hasPanel3DPosZEsd();
    float getPanel3DPosZEsd();

    boolean hasPanelBlocked();
    boolean getPanelBlocked();

    boolean hasPanelBlockedRatio();
    float getPanelBlockedRatio();
  }
}
