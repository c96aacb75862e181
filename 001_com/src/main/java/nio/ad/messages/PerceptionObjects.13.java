package nio.ad.messages;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PerceptionObjects {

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


}
