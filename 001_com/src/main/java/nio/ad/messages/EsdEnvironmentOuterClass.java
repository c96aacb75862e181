package nio.ad.messages;

public final class EsdEnvironmentOuterClass {
  private EsdEnvironmentOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public static final class EsdEnvironment extends
      com.google.protobuf.GeneratedMessageLite<
          EsdEnvironment, EsdEnvironment.Builder> implements
      EsdEnvironmentOrBuilder {
    private EsdEnvironment() {
      publisherId_ = "";
    }
    public static final class Vector3d extends
        com.google.protobuf.GeneratedMessageLite<
            Vector3d, Vector3d.Builder> implements
        Vector3dOrBuilder {
      private Vector3d() {
      }
      private int bitField0_;
      public static final int X_FIELD_NUMBER = 1;
      private double x_;
      /**
       * <code>optional double x = 1;</code>
       * @return Whether the x field is set.
       */
      @java.lang.Override
      public boolean hasX() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional double x = 1;</code>
       * @return The x.
       */
      @java.lang.Override
      public double getX() {
        return x_;
      }
      /**
       * <code>optional double x = 1;</code>
       * @param value The x to set.
       */
      private void setX(double value) {
        bitField0_ |= 0x00000001;
        x_ = value;
      }
      /**
       * <code>optional double x = 1;</code>
       */
      private void clearX() {
        bitField0_ = (bitField0_ & ~0x00000001);
        x_ = 0D;
      }

      public static final int Y_FIELD_NUMBER = 2;
      private double y_;
      /**
       * <code>optional double y = 2;</code>
       * @return Whether the y field is set.
       */
      @java.lang.Override
      public boolean hasY() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional double y = 2;</code>
       * @return The y.
       */
      @java.lang.Override
      public double getY() {
        return y_;
      }
      /**
       * <code>optional double y = 2;</code>
       * @param value The y to set.
       */
      private void setY(double value) {
        bitField0_ |= 0x00000002;
        y_ = value;
      }
      /**
       * <code>optional double y = 2;</code>
       */
      private void clearY() {
        bitField0_ = (bitField0_ & ~0x00000002);
        y_ = 0D;
      }

      public static final int Z_FIELD_NUMBER = 3;
      private double z_;
      /**
       * <code>optional double z = 3;</code>
       * @return Whether the z field is set.
       */
      @java.lang.Override
      public boolean hasZ() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional double z = 3;</code>
       * @return The z.
       */
      @java.lang.Override
      public double getZ() {
        return z_;
      }
      /**
       * <code>optional double z = 3;</code>
       * @param value The z to set.
       */
      private void setZ(double value) {
        bitField0_ |= 0x00000004;
        z_ = value;
      }
      /**
       * <code>optional double z = 3;</code>
       */
      private void clearZ() {
        bitField0_ = (bitField0_ & ~0x00000004);
        z_ = 0D;
      }

      public static Vector3d parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Vector3d parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Vector3d parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Vector3d parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Vector3d parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Vector3d parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Vector3d parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Vector3d parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Vector3d parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Vector3d parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Vector3d parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Vector3d parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Vector3d prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      @java.lang.Override
      public final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Vector3d();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "x_",
                "y_",
                "z_",
              };
              // Encoded field table read by the lite runtime's schema.
              java.lang.String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1000\u0000" +
                  "\u0002\u1000\u0001\u0003\u1000\u0002";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<Vector3d> parser = PARSER;
            if (parser == null) {
              synchronized (Vector3d.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Vector3d>(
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
          com.google.protobuf.GeneratedMessageLite.Builder<
            Vector3d, Builder> implements
          Vector3dOrBuilder {
        // Construct using EsdEnvironment.Vector3d.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        /**
         * <code>optional double x = 1;</code>
         * @return Whether the x field is set.
         */
        public boolean hasX() {
          return instance.hasX();
        }
        /**
         * <code>optional double x = 1;</code>
         * @return The x.
         */
        public double getX() {
          return instance.getX();
        }
        /**
         * <code>optional double x = 1;</code>
         * @param value The x to set.
         * @return This builder for chaining.
         */
        public Builder setX(double value) {
          copyOnWrite();
          instance.setX(value);
          return this;
        }
        /**
         * <code>optional double x = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearX() {
          copyOnWrite();
          instance.clearX();
          return this;
        }

        /**
         * <code>optional double y = 2;</code>
         * @return Whether the y field is set.
         */
        public boolean hasY() {
          return instance.hasY();
        }
        /**
         * <code>optional double y = 2;</code>
         * @return The y.
         */
        public double getY() {
          return instance.getY();
        }
        /**
         * <code>optional double y = 2;</code>
         * @param value The y to set.
         * @return This builder for chaining.
         */
        public Builder setY(double value) {
          copyOnWrite();
          instance.setY(value);
          return this;
        }
        /**
         * <code>optional double y = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearY() {
          copyOnWrite();
          instance.clearY();
          return this;
        }

        /**
         * <code>optional double z = 3;</code>
         * @return Whether the z field is set.
         */
        public boolean hasZ() {
          return instance.hasZ();
        }
        /**
         * <code>optional double z = 3;</code>
         * @return The z.
         */
        public double getZ() {
          return instance.getZ();
        }
        /**
         * <code>optional double z = 3;</code>
         * @param value The z to set.
         * @return This builder for chaining.
         */
        public Builder setZ(double value) {
          copyOnWrite();
          instance.setZ(value);
          return this;
        }
        /**
         * <code>optional double z = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearZ() {
          copyOnWrite();
          instance.clearZ();
          return this;
        }
      }
      private static final Vector3d DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Vector3d();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            Vector3d.class, DEFAULT_INSTANCE);
      }

      public static Vector3d getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Vector3d> PARSER;

      public static com.google.protobuf.Parser<Vector3d> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface Vector3dOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
      double getX();

      double getY();

      double getZ();

      boolean hasX();

      boolean hasY();

      boolean hasZ();
    }

    public static final class EulerAngle extends
        com.google.protobuf.GeneratedMessageLite<
            EulerAngle, EulerAngle.Builder> implements
        EulerAngleOrBuilder {
      private EulerAngle() {
      }
      private int bitField0_;
      public static final int ROLL_FIELD_NUMBER = 1;
      private double roll_;
      /**
       * <code>optional double roll = 1;</code>
       * @return Whether the roll field is set.
       */
      @java.lang.Override
      public boolean hasRoll() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional double roll = 1;</code>
       * @return The roll.
       */
      @java.lang.Override
      public double getRoll() {
        return roll_;
      }
      /**
       * <code>optional double roll = 1;</code>
       * @param value The roll to set.
       */
      private void setRoll(double value) {
        bitField0_ |= 0x00000001;
        roll_ = value;
      }
      /**
       * <code>optional double roll = 1;</code>
       */
      private void clearRoll() {
        bitField0_ = (bitField0_ & ~0x00000001);
        roll_ = 0D;
      }

      public static final int PITCH_FIELD_NUMBER = 2;
      private double pitch_;
      /**
       * <code>optional double pitch = 2;</code>
       * @return Whether the pitch field is set.
       */
      @java.lang.Override
      public boolean hasPitch() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional double pitch = 2;</code>
       * @return The pitch.
       */
      @java.lang.Override
      public double getPitch() {
        return pitch_;
      }
      /**
       * <code>optional double pitch = 2;</code>
       * @param value The pitch to set.
       */
      private void setPitch(double value) {
        bitField0_ |= 0x00000002;
        pitch_ = value;
      }
      /**
       * <code>optional double pitch = 2;</code>
       */
      private void clearPitch() {
        bitField0_ = (bitField0_ & ~0x00000002);
        pitch_ = 0D;
      }

      public static final int YAW_FIELD_NUMBER = 3;
      private double yaw_;
      /**
       * <code>optional double yaw = 3;</code>
       * @return Whether the yaw field is set.
       */
      @java.lang.Override
      public boolean hasYaw() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional double yaw = 3;</code>
       * @return The yaw.
       */
      @java.lang.Override
      public double getYaw() {
        return yaw_;
      }
      /**
       * <code>optional double yaw = 3;</code>
       * @param value The yaw to set.
       */
      private void setYaw(double value) {
        bitField0_ |= 0x00000004;
        yaw_ = value;
      }
      /**
       * <code>optional double yaw = 3;</code>
       */
      private void clearYaw() {
        bitField0_ = (bitField0_ & ~0x00000004);
        yaw_ = 0D;
      }

      public static EulerAngle parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static EulerAngle parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static EulerAngle parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static EulerAngle parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static EulerAngle parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static EulerAngle parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static EulerAngle parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static EulerAngle parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static EulerAngle parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static EulerAngle parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static EulerAngle parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static EulerAngle parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(EulerAngle prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      @java.lang.Override
      public final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new EulerAngle();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "roll_",
                "pitch_",
                "yaw_",
              };
              // Encoded field table read by the lite runtime's schema.
              java.lang.String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1000\u0000" +
                  "\u0002\u1000\u0001\u0003\u1000\u0002";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<EulerAngle> parser = PARSER;
            if (parser == null) {
              synchronized (EulerAngle.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<EulerAngle>(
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
          com.google.protobuf.GeneratedMessageLite.Builder<
            EulerAngle, Builder> implements
          EulerAngleOrBuilder {
        // Construct using EsdEnvironment.EulerAngle.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        /**
         * <code>optional double roll = 1;</code>
         * @return Whether the roll field is set.
         */
        public boolean hasRoll() {
          return instance.hasRoll();
        }
        /**
         * <code>optional double roll = 1;</code>
         * @return The roll.
         */
        public double getRoll() {
          return instance.getRoll();
        }
        /**
         * <code>optional double roll = 1;</code>
         * @param value The roll to set.
         * @return This builder for chaining.
         */
        public Builder setRoll(double value) {
          copyOnWrite();
          instance.setRoll(value);
          return this;
        }
        /**
         * <code>optional double roll = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearRoll() {
          copyOnWrite();
          instance.clearRoll();
          return this;
        }

        /**
         * <code>optional double pitch = 2;</code>
         * @return Whether the pitch field is set.
         */
        public boolean hasPitch() {
          return instance.hasPitch();
        }
        /**
         * <code>optional double pitch = 2;</code>
         * @return The pitch.
         */
        public double getPitch() {
          return instance.getPitch();
        }
        /**
         * <code>optional double pitch = 2;</code>
         * @param value The pitch to set.
         * @return This builder for chaining.
         */
        public Builder setPitch(double value) {
          copyOnWrite();
          instance.setPitch(value);
          return this;
        }
        /**
         * <code>optional double pitch = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearPitch() {
          copyOnWrite();
          instance.clearPitch();
          return this;
        }

        /**
         * <code>optional double yaw = 3;</code>
         * @return Whether the yaw field is set.
         */
        public boolean hasYaw() {
          return instance.hasYaw();
        }
        /**
         * <code>optional double yaw = 3;</code>
         * @return The yaw.
         */
        public double getYaw() {
          return instance.getYaw();
        }
        /**
         * <code>optional double yaw = 3;</code>
         * @param value The yaw to set.
         * @return This builder for chaining.
         */
        public Builder setYaw(double value) {
          copyOnWrite();
          instance.setYaw(value);
          return this;
        }
        /**
         * <code>optional double yaw = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearYaw() {
          copyOnWrite();
          instance.clearYaw();
          return this;
        }
      }
      private static final EulerAngle DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new EulerAngle();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            EulerAngle.class, DEFAULT_INSTANCE);
      }

      public static EulerAngle getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<EulerAngle> PARSER;

      public static com.google.protobuf.Parser<EulerAngle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface EulerAngleOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
      double getPitch();

      double getRoll();

      double getYaw();

      boolean hasPitch();

      boolean hasRoll();

      boolean hasYaw();
    }

    public static final class Localization extends
        com.google.protobuf.GeneratedMessageLite<
            Localization, Localization.Builder> implements
        LocalizationOrBuilder {
      private Localization() {
      }
      public enum Status
          implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>UNINITIALIZED = 0;</code>
         */
        UNINITIALIZED(0),
        /**
         * <code>VALID = 1;</code>
         */
        VALID(1),
        /**
         * <code>INVALID = 2;</code>
         */
        INVALID(2),
        /**
         * <code>SENSOR_ERROR = 3;</code>
         */
        SENSOR_ERROR(3),
        ;

        /**
         * <code>UNINITIALIZED = 0;</code>
         */
        public static final int UNINITIALIZED_VALUE = 0;
        /**
         * <code>VALID = 1;</code>
         */
        public static final int VALID_VALUE = 1;
        /**
         * <code>INVALID = 2;</code>
         */
        public static final int INVALID_VALUE = 2;
        /**
         * <code>SENSOR_ERROR = 3;</code>
         */
        public static final int SENSOR_ERROR_VALUE = 3;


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
        public static Status valueOf(int value) {
          return forNumber(value);
        }

        public static Status forNumber(int value) {
          switch (value) {
            case 0: return UNINITIALIZED;
            case 1: return VALID;
            case 2: return INVALID;
            case 3: return SENSOR_ERROR;
            default: return null;
          }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Status>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
            Status> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<Status>() {
                public Status findValueByNumber(int number) {
                  return Status.forNumber(number);
                }
              };

        public static com.google.protobuf.Internal.EnumVerifier 
            internalGetVerifier() {
          return StatusVerifier.INSTANCE;
        }

        public static final class StatusVerifier implements 
             com.google.protobuf.Internal.EnumVerifier { 
                static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StatusVerifier();
                private StatusVerifier() {
                }
                @java.lang.Override
                public boolean isInRange(int number) {
                  return Status.forNumber(number) != null;
                }
              };

        private final int value;

        private Status(int value) {
          this.value = value;
        }
      }

      private int bitField0_;
      public static final int TIMESTAMP_FIELD_NUMBER = 1;
      private double timestamp_;
      /**
       * <code>optional double timestamp = 1;</code>
       * @return Whether the timestamp field is set.
       */
      @java.lang.Override
      public boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>optional double timestamp = 1;</code>
       * @return The timestamp.
       */
      @java.lang.Override
      public double getTimestamp() {
        return timestamp_;
      }
      /**
       * <code>optional double timestamp = 1;</code>
       * @param value The timestamp to set.
       */
      private void setTimestamp(double value) {
        bitField0_ |= 0x00000001;
        timestamp_ = value;
      }
      /**
       * <code>optional double timestamp = 1;</code>
       */
      private void clearTimestamp() {
        bitField0_ = (bitField0_ & ~0x00000001);
        timestamp_ = 0D;
      }

      public static final int STATUS_FIELD_NUMBER = 2;
      private int status_;
      @java.lang.Override public boolean hasStatus() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @java.lang.Override public Status getStatus() {
        Status result = Status.forNumber(status_);
        return result == null ? Status.UNINITIALIZED : result;
      }
      private void setStatus(Status value) {
        status_ = value.getNumber();
      bitField0_ |= 0x00000002;
      }
      private void clearStatus() {
        bitField0_ = (bitField0_ & ~0x00000002);
        status_ = 0;
      }

      public static final int EULER_ANGLE_FIELD_NUMBER = 3;
      private EulerAngle eulerAngle_;
      @java.lang.Override
      public boolean hasEulerAngle() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      @java.lang.Override
      public EulerAngle getEulerAngle() {
        return eulerAngle_ == null ? EulerAngle.getDefaultInstance() : eulerAngle_;
      }
      private void setEulerAngle(EulerAngle value) {
        value.getClass();
      eulerAngle_ = value;
        bitField0_ |= 0x00000004;
      }
      private void mergeEulerAngle(EulerAngle value) {
        value.getClass();
      if (eulerAngle_ != null &&
            eulerAngle_ != EulerAngle.getDefaultInstance()) {
          eulerAngle_ =
            EulerAngle.newBuilder(eulerAngle_).mergeFrom(value).buildPartial();
        } else {
          eulerAngle_ = value;
        }
        bitField0_ |= 0x00000004;
      }
      private void clearEulerAngle() {  eulerAngle_ = null;
        bitField0_ = (bitField0_ & ~0x00000004);
      }

      public static final int POSITION_FIELD_NUMBER = 4;
      private Vector3d position_;
      @java.lang.Override
      public boolean hasPosition() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      @java.lang.Override
      public Vector3d getPosition() {
        return position_ == null ? Vector3d.getDefaultInstance() : position_;
      }
      private void setPosition(Vector3d value) {
        value.getClass();
      position_ = value;
        bitField0_ |= 0x00000008;
      }
      private void mergePosition(Vector3d value) {
        value.getClass();
      if (position_ != null &&
            position_ != Vector3d.getDefaultInstance()) {
          position_ =
            Vector3d.newBuilder(position_).mergeFrom(value).buildPartial();
        } else {
          position_ = value;
        }
        bitField0_ |= 0x00000008;
      }
      private void clearPosition() {  position_ = null;
        bitField0_ = (bitField0_ & ~0x00000008);
      }

      public static final int VELOCITY_FIELD_NUMBER = 5;
      private Vector3d velocity_;
      @java.lang.Override
      public boolean hasVelocity() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      @java.lang.Override
      public Vector3d getVelocity() {
        return velocity_ == null ? Vector3d.getDefaultInstance() : velocity_;
      }
      private void setVelocity(Vector3d value) {
        value.getClass();
      velocity_ = value;
        bitField0_ |= 0x00000010;
      }
      private void mergeVelocity(Vector3d value) {
        value.getClass();
      if (velocity_ != null &&
            velocity_ != Vector3d.getDefaultInstance()) {
          velocity_ =
            Vector3d.newBuilder(velocity_).mergeFrom(value).buildPartial();
        } else {
          velocity_ = value;
        }
        bitField0_ |= 0x00000010;
      }
      private void clearVelocity() {  velocity_ = null;
        bitField0_ = (bitField0_ & ~0x00000010);
      }

      public static final int LINEAR_ACC_FIELD_NUMBER = 6;
      private Vector3d linearAcc_;
      @java.lang.Override
      public boolean hasLinearAcc() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      @java.lang.Override
      public Vector3d getLinearAcc() {
        return linearAcc_ == null ? Vector3d.getDefaultInstance() : linearAcc_;
      }
      private void setLinearAcc(Vector3d value) {
        value.getClass();
      linearAcc_ = value;
        bitField0_ |= 0x00000020;
      }
      private void mergeLinearAcc(Vector3d value) {
        value.getClass();
      if (linearAcc_ != null &&
            linearAcc_ != Vector3d.getDefaultInstance()) {
          linearAcc_ =
            Vector3d.newBuilder(linearAcc_).mergeFrom(value).buildPartial();
        } else {
          linearAcc_ = value;
        }
        bitField0_ |= 0x00000020;
      }
      private void clearLinearAcc() {  linearAcc_ = null;
        bitField0_ = (bitField0_ & ~0x00000020);
      }

      public static final int ANGULAR_VEL_FIELD_NUMBER = 7;
      private Vector3d angularVel_;
      @java.lang.Override
      public boolean hasAngularVel() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      @java.lang.Override
      public Vector3d getAngularVel() {
        return angularVel_ == null ? Vector3d.getDefaultInstance() : angularVel_;
      }
      private void setAngularVel(Vector3d value) {
        value.getClass();
      angularVel_ = value;
        bitField0_ |= 0x00000040;
      }
      private void mergeAngularVel(Vector3d value) {
        value.getClass();
      if (angularVel_ != null &&
            angularVel_ != Vector3d.getDefaultInstance()) {
          angularVel_ =
            Vector3d.newBuilder(angularVel_).mergeFrom(value).buildPartial();
        } else {
          angularVel_ = value;
        }
        bitField0_ |= 0x00000040;
      }
      private void clearAngularVel() {  angularVel_ = null;
        bitField0_ = (bitField0_ & ~0x00000040);
      }

      public static Localization parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Localization parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Localization parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Localization parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Localization parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Localization parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Localization parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Localization parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Localization parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Localization parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Localization parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Localization parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Localization prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      @java.lang.Override
      public final java.lang.Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Localization();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "bitField0_",
                "timestamp_",
                "status_",
                Status.internalGetVerifier(),
                "eulerAngle_",
                "position_",
                "velocity_",
                "linearAcc_",
                "angularVel_",
              };
              // Encoded field table read by the lite runtime's schema.
              java.lang.String info =
                  "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1000\u0000" +
                  "\u0002\u100c\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009" +
                  "\u0005\u0007\u1009\u0006";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<Localization> parser = PARSER;
            if (parser == null) {
              synchronized (Localization.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Localization>(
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
          com.google.protobuf.GeneratedMessageLite.Builder<
            Localization, Builder> implements
          LocalizationOrBuilder {
        // Construct using EsdEnvironment.Localization.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        /**
         * <code>optional double timestamp = 1;</code>
         * @return Whether the timestamp field is set.
         */
        public boolean hasTimestamp() {
          return instance.hasTimestamp();
        }
        /**
         * <code>optional double timestamp = 1;</code>
         * @return The timestamp.
         */
        public double getTimestamp() {
          return instance.getTimestamp();
        }
        /**
         * <code>optional double timestamp = 1;</code>
         * @param value The timestamp to set.
         * @return This builder for chaining.
         */
        public Builder setTimestamp(double value) {
          copyOnWrite();
          instance.setTimestamp(value);
          return this;
        }
        /**
         * <code>optional double timestamp = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimestamp() {
          copyOnWrite();
          instance.clearTimestamp();
          return this;
        }

        public boolean hasStatus() {
          return instance.hasStatus();
        }
        public Status getStatus() {
          return instance.getStatus();
        }
        public Builder setStatus(Status value) {
          copyOnWrite();
          instance.setStatus(value);
          return this;
        }
        public Builder clearStatus() {
          copyOnWrite();
          instance.clearStatus();
          return this;
        }

        @java.lang.Override
        public boolean hasEulerAngle() {
          return instance.hasEulerAngle();
        }
        @java.lang.Override
        public EulerAngle getEulerAngle() {
          return instance.getEulerAngle();
        }
        public Builder setEulerAngle(EulerAngle value) {
          copyOnWrite();
          instance.setEulerAngle(value);
          return this;
          }
        public Builder setEulerAngle(
            EulerAngle.Builder builderForValue) {
          copyOnWrite();
          instance.setEulerAngle(builderForValue.build());
          return this;
        }
        public Builder mergeEulerAngle(EulerAngle value) {
          copyOnWrite();
          instance.mergeEulerAngle(value);
          return this;
        }
        public Builder clearEulerAngle() {  copyOnWrite();
          instance.clearEulerAngle();
          return this;
        }

        @java.lang.Override
        public boolean hasPosition() {
          return instance.hasPosition();
        }
        @java.lang.Override
        public Vector3d getPosition() {
          return instance.getPosition();
        }
        public Builder setPosition(Vector3d value) {
          copyOnWrite();
          instance.setPosition(value);
          return this;
          }
        public Builder setPosition(
            Vector3d.Builder builderForValue) {
          copyOnWrite();
          instance.setPosition(builderForValue.build());
          return this;
        }
        public Builder mergePosition(Vector3d value) {
          copyOnWrite();
          instance.mergePosition(value);
          return this;
        }
        public Builder clearPosition() {  copyOnWrite();
          instance.clearPosition();
          return this;
        }

        @java.lang.Override
        public boolean hasVelocity() {
          return instance.hasVelocity();
        }
        @java.lang.Override
        public Vector3d getVelocity() {
          return instance.getVelocity();
        }
        public Builder setVelocity(Vector3d value) {
          copyOnWrite();
          instance.setVelocity(value);
          return this;
          }
        public Builder setVelocity(
            Vector3d.Builder builderForValue) {
          copyOnWrite();
          instance.setVelocity(builderForValue.build());
          return this;
        }
        public Builder mergeVelocity(Vector3d value) {
          copyOnWrite();
          instance.mergeVelocity(value);
          return this;
        }
        public Builder clearVelocity() {  copyOnWrite();
          instance.clearVelocity();
          return this;
        }

        @java.lang.Override
        public boolean hasLinearAcc() {
          return instance.hasLinearAcc();
        }
        @java.lang.Override
        public Vector3d getLinearAcc() {
          return instance.getLinearAcc();
        }
        public Builder setLinearAcc(Vector3d value) {
          copyOnWrite();
          instance.setLinearAcc(value);
          return this;
          }
        public Builder setLinearAcc(
            Vector3d.Builder builderForValue) {
          copyOnWrite();
          instance.setLinearAcc(builderForValue.build());
          return this;
        }
        public Builder mergeLinearAcc(Vector3d value) {
          copyOnWrite();
          instance.mergeLinearAcc(value);
          return this;
        }
        public Builder clearLinearAcc() {  copyOnWrite();
          instance.clearLinearAcc();
          return this;
        }

        @java.lang.Override
        public boolean hasAngularVel() {
          return instance.hasAngularVel();
        }
        @java.lang.Override
        public Vector3d getAngularVel() {
          return instance.getAngularVel();
        }
        public Builder setAngularVel(Vector3d value) {
          copyOnWrite();
          instance.setAngularVel(value);
          return this;
          }
        public Builder setAngularVel(
            Vector3d.Builder builderForValue) {
          copyOnWrite();
          instance.setAngularVel(builderForValue.build());
          return this;
        }
        public Builder mergeAngularVel(Vector3d value) {
          copyOnWrite();
          instance.mergeAngularVel(value);
          return this;
        }
        public Builder clearAngularVel() {  copyOnWrite();
          instance.clearAngularVel();
          return this;
        }
      }
      private static final Localization DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new Localization();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            Localization.class, DEFAULT_INSTANCE);
      }

      public static Localization getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Localization> PARSER;

      public static com.google.protobuf.Parser<Localization> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface LocalizationOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
      Vector3d getAngularVel();

      EulerAngle getEulerAngle();

      Vector3d getLinearAcc();

      Vector3d getPosition();

      Localization.Status getStatus();

      double getTimestamp();

      Vector3d getVelocity();

      boolean hasAngularVel();

      boolean hasEulerAngle();

      boolean hasLinearAcc();

      boolean hasPosition();

      boolean hasStatus();

      boolean hasTimestamp();

      boolean hasVelocity();
    }

    private int bitField0_;
    public static final int ROAD_DETECTION_FIELD_NUMBER = 1;
    private VisionRoadDetection.RoadDetection roadDetection_;
    @java.lang.Override
    public boolean hasRoadDetection() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public VisionRoadDetection.RoadDetection getRoadDetection() {
      return roadDetection_ == null ? VisionRoadDetection.RoadDetection.getDefaultInstance() : roadDetection_;
    }
    private void setRoadDetection(VisionRoadDetection.RoadDetection value) {
      value.getClass();
    roadDetection_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeRoadDetection(VisionRoadDetection.RoadDetection value) {
      value.getClass();
    if (roadDetection_ != null &&
          roadDetection_ != VisionRoadDetection.RoadDetection.getDefaultInstance()) {
        roadDetection_ =
          VisionRoadDetection.RoadDetection.newBuilder(roadDetection_).mergeFrom(value).buildPartial();
      } else {
        roadDetection_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearRoadDetection() {  roadDetection_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int OBJECTS_DETECTION_FIELD_NUMBER = 2;
    private PerceptionObjects.ObjectsDetection objectsDetection_;
    @java.lang.Override
    public boolean hasObjectsDetection() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public PerceptionObjects.ObjectsDetection getObjectsDetection() {
      return objectsDetection_ == null ? PerceptionObjects.ObjectsDetection.getDefaultInstance() : objectsDetection_;
    }
    private void setObjectsDetection(PerceptionObjects.ObjectsDetection value) {
      value.getClass();
    objectsDetection_ = value;
      bitField0_ |= 0x00000002;
    }
    private void mergeObjectsDetection(PerceptionObjects.ObjectsDetection value) {
      value.getClass();
    if (objectsDetection_ != null &&
          objectsDetection_ != PerceptionObjects.ObjectsDetection.getDefaultInstance()) {
        objectsDetection_ =
          PerceptionObjects.ObjectsDetection.newBuilder(objectsDetection_).mergeFrom(value).buildPartial();
      } else {
        objectsDetection_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearObjectsDetection() {  objectsDetection_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static final int ROAD_SIGN_DETECTION_FIELD_NUMBER = 3;
    private VisionRoadSignOuterClass.VisionRoadSignDetection roadSignDetection_;
    @java.lang.Override
    public boolean hasRoadSignDetection() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public VisionRoadSignOuterClass.VisionRoadSignDetection getRoadSignDetection() {
      return roadSignDetection_ == null ? VisionRoadSignOuterClass.VisionRoadSignDetection.getDefaultInstance() : roadSignDetection_;
    }
    private void setRoadSignDetection(VisionRoadSignOuterClass.VisionRoadSignDetection value) {
      value.getClass();
    roadSignDetection_ = value;
      bitField0_ |= 0x00000004;
    }
    private void mergeRoadSignDetection(VisionRoadSignOuterClass.VisionRoadSignDetection value) {
      value.getClass();
    if (roadSignDetection_ != null &&
          roadSignDetection_ != VisionRoadSignOuterClass.VisionRoadSignDetection.getDefaultInstance()) {
        roadSignDetection_ =
          VisionRoadSignOuterClass.VisionRoadSignDetection.newBuilder(roadSignDetection_).mergeFrom(value).buildPartial();
      } else {
        roadSignDetection_ = value;
      }
      bitField0_ |= 0x00000004;
    }
    private void clearRoadSignDetection() {  roadSignDetection_ = null;
      bitField0_ = (bitField0_ & ~0x00000004);
    }

    public static final int TRAFFIC_LIGHT_DETECTION_FIELD_NUMBER = 4;
    private VisionTrafficLight.TrafficLightDetection trafficLightDetection_;
    @java.lang.Override
    public boolean hasTrafficLightDetection() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public VisionTrafficLight.TrafficLightDetection getTrafficLightDetection() {
      return trafficLightDetection_ == null ? VisionTrafficLight.TrafficLightDetection.getDefaultInstance() : trafficLightDetection_;
    }
    private void setTrafficLightDetection(VisionTrafficLight.TrafficLightDetection value) {
      value.getClass();
    trafficLightDetection_ = value;
      bitField0_ |= 0x00000008;
    }
    private void mergeTrafficLightDetection(VisionTrafficLight.TrafficLightDetection value) {
      value.getClass();
    if (trafficLightDetection_ != null &&
          trafficLightDetection_ != VisionTrafficLight.TrafficLightDetection.getDefaultInstance()) {
        trafficLightDetection_ =
          VisionTrafficLight.TrafficLightDetection.newBuilder(trafficLightDetection_).mergeFrom(value).buildPartial();
      } else {
        trafficLightDetection_ = value;
      }
      bitField0_ |= 0x00000008;
    }
    private void clearTrafficLightDetection() {  trafficLightDetection_ = null;
      bitField0_ = (bitField0_ & ~0x00000008);
    }

    public static final int RELATIVE_LOCALIZATION_FIELD_NUMBER = 5;
    private Localization relativeLocalization_;
    @java.lang.Override
    public boolean hasRelativeLocalization() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public Localization getRelativeLocalization() {
      return relativeLocalization_ == null ? Localization.getDefaultInstance() : relativeLocalization_;
    }
    private void setRelativeLocalization(Localization value) {
      value.getClass();
    relativeLocalization_ = value;
      bitField0_ |= 0x00000010;
    }
    private void mergeRelativeLocalization(Localization value) {
      value.getClass();
    if (relativeLocalization_ != null &&
          relativeLocalization_ != Localization.getDefaultInstance()) {
        relativeLocalization_ =
          Localization.newBuilder(relativeLocalization_).mergeFrom(value).buildPartial();
      } else {
        relativeLocalization_ = value;
      }
      bitField0_ |= 0x00000010;
    }
    private void clearRelativeLocalization() {  relativeLocalization_ = null;
      bitField0_ = (bitField0_ & ~0x00000010);
    }

    public static final int SENSOR_ORIGINAL_TS_FIELD_NUMBER = 536870906;
    private SensorTsHeader.SensorTSHeader sensorOriginalTs_;
    @java.lang.Override
    public boolean hasSensorOriginalTs() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public SensorTsHeader.SensorTSHeader getSensorOriginalTs() {
      return sensorOriginalTs_ == null ? SensorTsHeader.SensorTSHeader.getDefaultInstance() : sensorOriginalTs_;
    }
    private void setSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
      value.getClass();
    sensorOriginalTs_ = value;
      bitField0_ |= 0x00000020;
    }
    private void mergeSensorOriginalTs(SensorTsHeader.SensorTSHeader value) {
      value.getClass();
    if (sensorOriginalTs_ != null &&
          sensorOriginalTs_ != SensorTsHeader.SensorTSHeader.getDefaultInstance()) {
        sensorOriginalTs_ =
          SensorTsHeader.SensorTSHeader.newBuilder(sensorOriginalTs_).mergeFrom(value).buildPartial();
      } else {
        sensorOriginalTs_ = value;
      }
      bitField0_ |= 0x00000020;
    }
    private void clearSensorOriginalTs() {  sensorOriginalTs_ = null;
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
      return ((bitField0_ & 0x00000080) != 0);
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
      bitField0_ |= 0x00000080;
      publishPtpTs_ = value;
    }
    /**
     * <code>optional uint64 publish_ptp_ts = 536870907;</code>
     */
    private void clearPublishPtpTs() {
      bitField0_ = (bitField0_ & ~0x00000080);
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
      return ((bitField0_ & 0x00000040) != 0);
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
      bitField0_ |= 0x00000040;
      publisherId_ = value;
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     */
    private void clearPublisherId() {
      bitField0_ = (bitField0_ & ~0x00000040);
      publisherId_ = getDefaultInstance().getPublisherId();
    }
    /**
     * <code>optional string publisher_id = 536870909;</code>
     * @param value The bytes for publisherId to set.
     */
    private void setPublisherIdBytes(
        com.google.protobuf.ByteString value) {
      publisherId_ = value.toStringUtf8();
      bitField0_ |= 0x00000040;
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

    public static EsdEnvironment parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EsdEnvironment parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EsdEnvironment parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EsdEnvironment parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EsdEnvironment parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static EsdEnvironment parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static EsdEnvironment parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EsdEnvironment parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EsdEnvironment parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static EsdEnvironment parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static EsdEnvironment parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static EsdEnvironment parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(EsdEnvironment prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @java.lang.Override
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new EsdEnvironment();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "roadDetection_",
              "objectsDetection_",
              "roadSignDetection_",
              "trafficLightDetection_",
              "relativeLocalization_",
              "sensorOriginalTs_",
              "publishPtpTs_",
              "publisherId_",
              "counter_",
              "publishTs_",
            };
            // Encoded field table read by the lite runtime's schema.
            java.lang.String info =
                "\u0001\n\u0000\u0001\u0001\uffff\uffff\u0007\n\u0000\u0000\u0000\u0001\u1009\u0000" +
                "\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\ufffa\uffff\u0007" +
                "\u1009\u0005\ufffb\uffff\u0007\u1003\u0007\ufffd\uffff\u0007\u1008\u0006\ufffe\uffff" +
                "\u0007\u1003\b\uffff\uffff\u0007\u1003\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<EsdEnvironment> parser = PARSER;
          if (parser == null) {
            synchronized (EsdEnvironment.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<EsdEnvironment>(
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
        com.google.protobuf.GeneratedMessageLite.Builder<
          EsdEnvironment, Builder> implements
        EsdEnvironmentOrBuilder {
      // Construct using EsdEnvironment.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @java.lang.Override
      public boolean hasRoadDetection() {
        return instance.hasRoadDetection();
      }
      @java.lang.Override
      public VisionRoadDetection.RoadDetection getRoadDetection() {
        return instance.getRoadDetection();
      }
      public Builder setRoadDetection(VisionRoadDetection.RoadDetection value) {
        copyOnWrite();
        instance.setRoadDetection(value);
        return this;
        }
      public Builder setRoadDetection(
          VisionRoadDetection.RoadDetection.Builder builderForValue) {
        copyOnWrite();
        instance.setRoadDetection(builderForValue.build());
        return this;
      }
      public Builder mergeRoadDetection(VisionRoadDetection.RoadDetection value) {
        copyOnWrite();
        instance.mergeRoadDetection(value);
        return this;
      }
      public Builder clearRoadDetection() {  copyOnWrite();
        instance.clearRoadDetection();
        return this;
      }

      @java.lang.Override
      public boolean hasObjectsDetection() {
        return instance.hasObjectsDetection();
      }
      @java.lang.Override
      public PerceptionObjects.ObjectsDetection getObjectsDetection() {
        return instance.getObjectsDetection();
      }
      public Builder setObjectsDetection(PerceptionObjects.ObjectsDetection value) {
        copyOnWrite();
        instance.setObjectsDetection(value);
        return this;
        }
      public Builder setObjectsDetection(
          PerceptionObjects.ObjectsDetection.Builder builderForValue) {
        copyOnWrite();
        instance.setObjectsDetection(builderForValue.build());
        return this;
      }
      public Builder mergeObjectsDetection(PerceptionObjects.ObjectsDetection value) {
        copyOnWrite();
        instance.mergeObjectsDetection(value);
        return this;
      }
      public Builder clearObjectsDetection() {  copyOnWrite();
        instance.clearObjectsDetection();
        return this;
      }

      @java.lang.Override
      public boolean hasRoadSignDetection() {
        return instance.hasRoadSignDetection();
      }
      @java.lang.Override
      public VisionRoadSignOuterClass.VisionRoadSignDetection getRoadSignDetection() {
        return instance.getRoadSignDetection();
      }
      public Builder setRoadSignDetection(VisionRoadSignOuterClass.VisionRoadSignDetection value) {
        copyOnWrite();
        instance.setRoadSignDetection(value);
        return this;
        }
      public Builder setRoadSignDetection(
          VisionRoadSignOuterClass.VisionRoadSignDetection.Builder builderForValue) {
        copyOnWrite();
        instance.setRoadSignDetection(builderForValue.build());
        return this;
      }
      public Builder mergeRoadSignDetection(VisionRoadSignOuterClass.VisionRoadSignDetection value) {
        copyOnWrite();
        instance.mergeRoadSignDetection(value);
        return this;
      }
      public Builder clearRoadSignDetection() {  copyOnWrite();
        instance.clearRoadSignDetection();
        return this;
      }

      @java.lang.Override
      public boolean hasTrafficLightDetection() {
        return instance.hasTrafficLightDetection();
      }
      @java.lang.Override
      public VisionTrafficLight.TrafficLightDetection getTrafficLightDetection() {
        return instance.getTrafficLightDetection();
      }
      public Builder setTrafficLightDetection(VisionTrafficLight.TrafficLightDetection value) {
        copyOnWrite();
        instance.setTrafficLightDetection(value);
        return this;
        }
      public Builder setTrafficLightDetection(
          VisionTrafficLight.TrafficLightDetection.Builder builderForValue) {
        copyOnWrite();
        instance.setTrafficLightDetection(builderForValue.build());
        return this;
      }
      public Builder mergeTrafficLightDetection(VisionTrafficLight.TrafficLightDetection value) {
        copyOnWrite();
        instance.mergeTrafficLightDetection(value);
        return this;
      }
      public Builder clearTrafficLightDetection() {  copyOnWrite();
        instance.clearTrafficLightDetection();
        return this;
      }

      @java.lang.Override
      public boolean hasRelativeLocalization() {
        return instance.hasRelativeLocalization();
      }
      @java.lang.Override
      public Localization getRelativeLocalization() {
        return instance.getRelativeLocalization();
      }
      public Builder setRelativeLocalization(Localization value) {
        copyOnWrite();
        instance.setRelativeLocalization(value);
        return this;
        }
      public Builder setRelativeLocalization(
          Localization.Builder builderForValue) {
        copyOnWrite();
        instance.setRelativeLocalization(builderForValue.build());
        return this;
      }
      public Builder mergeRelativeLocalization(Localization value) {
        copyOnWrite();
        instance.mergeRelativeLocalization(value);
        return this;
      }
      public Builder clearRelativeLocalization() {  copyOnWrite();
        instance.clearRelativeLocalization();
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

      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       * @return Whether the publishPtpTs field is set.
       */
      public boolean hasPublishPtpTs() {
        return instance.hasPublishPtpTs();
      }
      /**
       * <code>optional uint64 publish_ptp_ts = 536870907;</code>
       * @return The publishPtpTs.
       */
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
    }
    private static final EsdEnvironment DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new EsdEnvironment();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          EsdEnvironment.class, DEFAULT_INSTANCE);
    }

    public static EsdEnvironment getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<EsdEnvironment> PARSER;

    public static com.google.protobuf.Parser<EsdEnvironment> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface EsdEnvironmentOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasRoadDetection();
    VisionRoadDetection.RoadDetection getRoadDetection();

    boolean hasObjectsDetection();
    PerceptionObjects.ObjectsDetection getObjectsDetection();

    boolean hasRoadSignDetection();
    VisionRoadSignOuterClass.VisionRoadSignDetection getRoadSignDetection();

    boolean hasTrafficLightDetection();
    VisionTrafficLight.TrafficLightDetection getTrafficLightDetection();

    boolean hasRelativeLocalization();
    EsdEnvironment.Localization getRelativeLocalization();

    boolean hasSensorOriginalTs();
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
}
