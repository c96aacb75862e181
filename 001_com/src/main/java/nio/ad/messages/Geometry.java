package nio.ad.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Geometry {
    private Geometry() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

   /*************************************** LocVector3 ********************************************/
    public interface LocVector3OrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>optional double x = 1;</code>
         *
         * @return Whether the x field is set.
         */
        boolean hasX();

        /**
         * <code>optional double x = 1;</code>
         *
         * @return The x.
         */
        double getX();

        /**
         * <code>optional double y = 2;</code>
         *
         * @return Whether the y field is set.
         */
        boolean hasY();

        /**
         * <code>optional double y = 2;</code>
         *
         * @return The y.
         */
        double getY();

        /**
         * <code>optional double z = 3;</code>
         *
         * @return Whether the z field is set.
         */
        boolean hasZ();

        /**
         * <code>optional double z = 3;</code>
         *
         * @return The z.
         */
        double getZ();
    }

    public static final class LocVector3 extends com.google.protobuf.GeneratedMessageLite<LocVector3, LocVector3.Builder> implements LocVector3OrBuilder {
        private LocVector3() {
        }

        private int bitField0_;
        public static final int X_FIELD_NUMBER = 1;
        private double x_;

        /**
         * <code>optional double x = 1;</code>
         *
         * @return Whether the x field is set.
         */
        @Override
        public boolean hasX() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional double x = 1;</code>
         *
         * @return The x.
         */
        @Override
        public double getX() {
            return x_;
        }

        /**
         * <code>optional double x = 1;</code>
         *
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
         *
         * @return Whether the y field is set.
         */
        @Override
        public boolean hasY() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional double y = 2;</code>
         *
         * @return The y.
         */
        @Override
        public double getY() {
            return y_;
        }

        /**
         * <code>optional double y = 2;</code>
         *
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
         *
         * @return Whether the z field is set.
         */
        @Override
        public boolean hasZ() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional double z = 3;</code>
         *
         * @return The z.
         */
        @Override
        public double getZ() {
            return z_;
        }

        /**
         * <code>optional double z = 3;</code>
         *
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

        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static nio.ad.messages.Geometry.LocVector3 parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.google.protobuf.Parser<nio.ad.messages.Geometry.LocVector3> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final nio.ad.messages.Geometry.LocVector3 DEFAULT_INSTANCE = new nio.ad.messages.Geometry.LocVector3();

        static {
            GeneratedMessageLite.registerDefaultInstance(LocVector3.class, DEFAULT_INSTANCE);
        }

        public static LocVector3 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LocVector3 prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new nio.ad.messages.Geometry.LocVector3();
                }
                case NEW_BUILDER: {
                    return new nio.ad.messages.Geometry.LocVector3.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "x_",
                            "y_",
                            "z_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1000\u0000" +
                                    "\u0002\u1000\u0001\u0003\u1000\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<nio.ad.messages.Geometry.LocVector3> parser = PARSER;
                    if (parser == null) {
                        synchronized (nio.ad.messages.Geometry.LocVector3.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<LocVector3>(DEFAULT_INSTANCE);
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

        private static volatile com.google.protobuf.Parser<nio.ad.messages.Geometry.LocVector3> PARSER;

        public static nio.ad.messages.Geometry.LocVector3 parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static nio.ad.messages.Geometry.LocVector3 parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }


        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static nio.ad.messages.Geometry.LocVector3 parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static nio.ad.messages.Geometry.LocVector3 parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                nio.ad.messages.Geometry.LocVector3, Builder> implements
                nio.ad.messages.Geometry.LocVector3OrBuilder {
            // Construct using nio.ad.messages.Geometry.LocVector3.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional double x = 1;</code>
             *
             * @return Whether the x field is set.
             */
            @Override
            public boolean hasX() {
                return instance.hasX();
            }

            /**
             * <code>optional double x = 1;</code>
             *
             * @return The x.
             */
            @Override
            public double getX() {
                return instance.getX();
            }

            /**
             * <code>optional double x = 1;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <code>optional double y = 2;</code>
             *
             * @return Whether the y field is set.
             */
            @Override
            public boolean hasY() {
                return instance.hasY();
            }

            /**
             * <code>optional double y = 2;</code>
             *
             * @return The y.
             */
            @Override
            public double getY() {
                return instance.getY();
            }

            /**
             * <code>optional double y = 2;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            /**
             * <code>optional double z = 3;</code>
             *
             * @return Whether the z field is set.
             */
            @Override
            public boolean hasZ() {
                return instance.hasZ();
            }

            /**
             * <code>optional double z = 3;</code>
             *
             * @return The z.
             */
            @Override
            public double getZ() {
                return instance.getZ();
            }

            /**
             * <code>optional double z = 3;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearZ() {
                copyOnWrite();
                instance.clearZ();
                return this;
            }

        }
    }

/*************************************** LocEulerAngle ****************************************************/
    public interface LocEulerAngleOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>optional double roll = 1;</code>
         *
         * @return Whether the roll field is set.
         */
        boolean hasRoll();

        /**
         * <code>optional double roll = 1;</code>
         *
         * @return The roll.
         */
        double getRoll();

        /**
         * <code>optional double pitch = 2;</code>
         *
         * @return Whether the pitch field is set.
         */
        boolean hasPitch();

        /**
         * <code>optional double pitch = 2;</code>
         *
         * @return The pitch.
         */
        double getPitch();

        /**
         * <code>optional double yaw = 3;</code>
         *
         * @return Whether the yaw field is set.
         */
        boolean hasYaw();

        /**
         * <code>optional double yaw = 3;</code>
         *
         * @return The yaw.
         */
        double getYaw();
    }


    public static final class LocEulerAngle extends com.google.protobuf.GeneratedMessageLite<LocEulerAngle, LocEulerAngle.Builder> implements LocEulerAngleOrBuilder {
        private LocEulerAngle() {
        }

        private int bitField0_;
        public static final int ROLL_FIELD_NUMBER = 1;
        private double roll_;

        /**
         * <code>optional double roll = 1;</code>
         *
         * @return Whether the roll field is set.
         */
        @Override
        public boolean hasRoll() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional double roll = 1;</code>
         *
         * @return The roll.
         */
        @Override
        public double getRoll() {
            return roll_;
        }

        /**
         * <code>optional double roll = 1;</code>
         *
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
         *
         * @return Whether the pitch field is set.
         */
        @Override
        public boolean hasPitch() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional double pitch = 2;</code>
         *
         * @return The pitch.
         */
        @Override
        public double getPitch() {
            return pitch_;
        }

        /**
         * <code>optional double pitch = 2;</code>
         *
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
         *
         * @return Whether the yaw field is set.
         */
        @Override
        public boolean hasYaw() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional double yaw = 3;</code>
         *
         * @return The yaw.
         */
        @Override
        public double getYaw() {
            return yaw_;
        }

        /**
         * <code>optional double yaw = 3;</code>
         *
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

        public static LocEulerAngle parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static LocEulerAngle parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static com.google.protobuf.Parser<LocEulerAngle> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static final LocEulerAngle DEFAULT_INSTANCE = new LocEulerAngle();

        static {
            GeneratedMessageLite.registerDefaultInstance(LocEulerAngle.class, DEFAULT_INSTANCE);
        }

        public static LocEulerAngle getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LocEulerAngle();
                }
                case NEW_BUILDER: {
                    return new LocEulerAngle.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "roll_",
                            "pitch_",
                            "yaw_",
                    };
                    String info =
                            "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1000\u0000" +
                                    "\u0002\u1000\u0001\u0003\u1000\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<LocEulerAngle> parser = PARSER;
                    if (parser == null) {
                        synchronized (LocEulerAngle.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<LocEulerAngle>(DEFAULT_INSTANCE);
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

        private static volatile com.google.protobuf.Parser<LocEulerAngle> PARSER;

        public static LocEulerAngle parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LocEulerAngle parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static LocEulerAngle parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LocEulerAngle parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LocEulerAngle parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }


        public static LocEulerAngle parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LocEulerAngle parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LocEulerAngle parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static LocEulerAngle parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LocEulerAngle parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder(LocEulerAngle prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LocEulerAngle, Builder> implements LocEulerAngleOrBuilder {
            // Construct using nio.ad.messages.Geometry.LocEulerAngle.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional double roll = 1;</code>
             *
             * @return Whether the roll field is set.
             */
            @Override
            public boolean hasRoll() {
                return instance.hasRoll();
            }

            /**
             * <code>optional double roll = 1;</code>
             *
             * @return The roll.
             */
            @Override
            public double getRoll() {
                return instance.getRoll();
            }

            /**
             * <code>optional double roll = 1;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearRoll() {
                copyOnWrite();
                instance.clearRoll();
                return this;
            }

            /**
             * <code>optional double pitch = 2;</code>
             *
             * @return Whether the pitch field is set.
             */
            @Override
            public boolean hasPitch() {
                return instance.hasPitch();
            }

            /**
             * <code>optional double pitch = 2;</code>
             *
             * @return The pitch.
             */
            @Override
            public double getPitch() {
                return instance.getPitch();
            }

            /**
             * <code>optional double pitch = 2;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearPitch() {
                copyOnWrite();
                instance.clearPitch();
                return this;
            }

            /**
             * <code>optional double yaw = 3;</code>
             *
             * @return Whether the yaw field is set.
             */
            @Override
            public boolean hasYaw() {
                return instance.hasYaw();
            }

            /**
             * <code>optional double yaw = 3;</code>
             *
             * @return The yaw.
             */
            @Override
            public double getYaw() {
                return instance.getYaw();
            }

            /**
             * <code>optional double yaw = 3;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearYaw() {
                copyOnWrite();
                instance.clearYaw();
                return this;
            }

        }
    }

/************************************ LocQuaternion *****************************************************/
    public interface LocQuaternionOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>optional double x = 1;</code>
         *
         * @return Whether the x field is set.
         */
        boolean hasX();

        /**
         * <code>optional double x = 1;</code>
         *
         * @return The x.
         */
        double getX();

        /**
         * <code>optional double y = 2;</code>
         *
         * @return Whether the y field is set.
         */
        boolean hasY();

        /**
         * <code>optional double y = 2;</code>
         *
         * @return The y.
         */
        double getY();

        /**
         * <code>optional double z = 3;</code>
         *
         * @return Whether the z field is set.
         */
        boolean hasZ();

        /**
         * <code>optional double z = 3;</code>
         *
         * @return The z.
         */
        double getZ();

        /**
         * <code>optional double w = 4;</code>
         *
         * @return Whether the w field is set.
         */
        boolean hasW();

        /**
         * <code>optional double w = 4;</code>
         *
         * @return The w.
         */
        double getW();
    }

    public static final class LocQuaternion extends
            com.google.protobuf.GeneratedMessageLite<
                    LocQuaternion,
                    LocQuaternion.Builder> implements
            LocQuaternionOrBuilder {
        private LocQuaternion() {
        }

        private int bitField0_;
        public static final int X_FIELD_NUMBER = 1;
        private double x_;

        /**
         * <code>optional double x = 1;</code>
         *
         * @return Whether the x field is set.
         */
        @Override
        public boolean hasX() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>optional double x = 1;</code>
         *
         * @return The x.
         */
        @Override
        public double getX() {
            return x_;
        }

        /**
         * <code>optional double x = 1;</code>
         *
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
         *
         * @return Whether the y field is set.
         */
        @Override
        public boolean hasY() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <code>optional double y = 2;</code>
         *
         * @return The y.
         */
        @Override
        public double getY() {
            return y_;
        }

        /**
         * <code>optional double y = 2;</code>
         *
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
         *
         * @return Whether the z field is set.
         */
        @Override
        public boolean hasZ() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        /**
         * <code>optional double z = 3;</code>
         *
         * @return The z.
         */
        @Override
        public double getZ() {
            return z_;
        }

        /**
         * <code>optional double z = 3;</code>
         *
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

        public static final int W_FIELD_NUMBER = 4;
        private double w_;

        /**
         * <code>optional double w = 4;</code>
         *
         * @return Whether the w field is set.
         */
        @Override
        public boolean hasW() {
            return ((bitField0_ & 0x00000008) != 0);
        }

        /**
         * <code>optional double w = 4;</code>
         *
         * @return The w.
         */
        @Override
        public double getW() {
            return w_;
        }

        /**
         * <code>optional double w = 4;</code>
         *
         * @param value The w to set.
         */
        private void setW(double value) {
            bitField0_ |= 0x00000008;
            w_ = value;
        }

        /**
         * <code>optional double w = 4;</code>
         */
        private void clearW() {
            bitField0_ = (bitField0_ & ~0x00000008);
            w_ = 0D;
        }

        public static LocQuaternion parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        private static final LocQuaternion DEFAULT_INSTANCE = new LocQuaternion();

        static {
            GeneratedMessageLite.registerDefaultInstance(LocQuaternion.class, DEFAULT_INSTANCE);
        }

        public static LocQuaternion getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static com.google.protobuf.Parser<LocQuaternion> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LocQuaternion();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "x_",
                            "y_",
                            "z_",
                            "w_",
                    };
                    String info =
                            "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1000\u0000" +
                                    "\u0002\u1000\u0001\u0003\u1000\u0002\u0004\u1000\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<LocQuaternion> parser = PARSER;
                    if (parser == null) {
                        synchronized (LocQuaternion.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<LocQuaternion>(DEFAULT_INSTANCE);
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

        private static volatile com.google.protobuf.Parser<LocQuaternion> PARSER;

        public static LocQuaternion parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LocQuaternion parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LocQuaternion parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }


        public static LocQuaternion parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LocQuaternion parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LocQuaternion parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }


        public static LocQuaternion parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LocQuaternion parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LocQuaternion parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static LocQuaternion parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LocQuaternion parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder(LocQuaternion prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<
                LocQuaternion, Builder> implements
                LocQuaternionOrBuilder {
            // Construct using nio.ad.messages.Geometry.LocQuaternion.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>optional double x = 1;</code>
             *
             * @return Whether the x field is set.
             */
            @Override
            public boolean hasX() {
                return instance.hasX();
            }

            /**
             * <code>optional double x = 1;</code>
             *
             * @return The x.
             */
            @Override
            public double getX() {
                return instance.getX();
            }

            /**
             * <code>optional double x = 1;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearX() {
                copyOnWrite();
                instance.clearX();
                return this;
            }

            /**
             * <code>optional double y = 2;</code>
             *
             * @return Whether the y field is set.
             */
            @Override
            public boolean hasY() {
                return instance.hasY();
            }

            /**
             * <code>optional double y = 2;</code>
             *
             * @return The y.
             */
            @Override
            public double getY() {
                return instance.getY();
            }

            /**
             * <code>optional double y = 2;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearY() {
                copyOnWrite();
                instance.clearY();
                return this;
            }

            /**
             * <code>optional double z = 3;</code>
             *
             * @return Whether the z field is set.
             */
            @Override
            public boolean hasZ() {
                return instance.hasZ();
            }

            /**
             * <code>optional double z = 3;</code>
             *
             * @return The z.
             */
            @Override
            public double getZ() {
                return instance.getZ();
            }

            /**
             * <code>optional double z = 3;</code>
             *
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
             *
             * @return This builder for chaining.
             */
            public Builder clearZ() {
                copyOnWrite();
                instance.clearZ();
                return this;
            }

            /**
             * <code>optional double w = 4;</code>
             *
             * @return Whether the w field is set.
             */
            @Override
            public boolean hasW() {
                return instance.hasW();
            }

            /**
             * <code>optional double w = 4;</code>
             *
             * @return The w.
             */
            @Override
            public double getW() {
                return instance.getW();
            }

            /**
             * <code>optional double w = 4;</code>
             *
             * @param value The w to set.
             * @return This builder for chaining.
             */
            public Builder setW(double value) {
                copyOnWrite();
                instance.setW(value);
                return this;
            }

            /**
             * <code>optional double w = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearW() {
                copyOnWrite();
                instance.clearW();
                return this;
            }

        }
    }

}
