package nio.ad.messages;

// PerceptionObjects: the Dimension message, its Builder, and the
// DimensionOrBuilder interface, which expose object size fields.
public final class PerceptionObjects {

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
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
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

}
