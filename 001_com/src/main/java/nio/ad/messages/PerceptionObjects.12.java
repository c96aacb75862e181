package nio.ad.messages;

public final class PerceptionObjects
{
  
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
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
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
}
