package nio.ad.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PerceptionObjects {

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
            return (VehicleBody) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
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
                ((VehicleBody) this.instance).clearBoxAcceleration();
                return this;
            }

            public Builder clearBoxDimension() {
                copyOnWrite();
                ((VehicleBody) this.instance).clearBoxDimension();
                return this;
            }

            public Builder clearBoxHeading() {
                copyOnWrite();
                ((VehicleBody) this.instance).clearBoxHeading();
                return this;
            }

            public Builder clearBoxIndex() {
                copyOnWrite();
                ((VehicleBody) this.instance).clearBoxIndex();
                return this;
            }

            public Builder clearBoxPosition() {
                copyOnWrite();
                ((VehicleBody) this.instance).clearBoxPosition();
                return this;
            }

            public Builder clearBoxVelocity() {
                copyOnWrite();
                ((VehicleBody) this.instance).clearBoxVelocity();
                return this;
            }

            @Override
            public Acceleration getBoxAcceleration() {
                return ((VehicleBody) this.instance).getBoxAcceleration();
            }

            @Override
            public Dimension getBoxDimension() {
                return ((VehicleBody) this.instance).getBoxDimension();
            }

            @Override
            public float getBoxHeading() {
                return ((VehicleBody) this.instance).getBoxHeading();
            }

            @Override
            public int getBoxIndex() {
                return ((VehicleBody) this.instance).getBoxIndex();
            }

            @Override
            public Position getBoxPosition() {
                return ((VehicleBody) this.instance).getBoxPosition();
            }

            @Override
            public Velocity getBoxVelocity() {
                return ((VehicleBody) this.instance).getBoxVelocity();
            }

            @Override
            public boolean hasBoxAcceleration() {
                return ((VehicleBody) this.instance).hasBoxAcceleration();
            }

            @Override
            public boolean hasBoxDimension() {
                return ((VehicleBody) this.instance).hasBoxDimension();
            }

            @Override
            public boolean hasBoxHeading() {
                return ((VehicleBody) this.instance).hasBoxHeading();
            }

            @Override
            public boolean hasBoxIndex() {
                return ((VehicleBody) this.instance).hasBoxIndex();
            }

            @Override
            public boolean hasBoxPosition() {
                return ((VehicleBody) this.instance).hasBoxPosition();
            }

            @Override
            public boolean hasBoxVelocity() {
                return ((VehicleBody) this.instance).hasBoxVelocity();
            }

            public Builder mergeBoxAcceleration(Acceleration value) {
                copyOnWrite();
                ((VehicleBody) this.instance).mergeBoxAcceleration(value);
                return this;
            }

            public Builder mergeBoxDimension(Dimension value) {
                copyOnWrite();
                ((VehicleBody) this.instance).mergeBoxDimension(value);
                return this;
            }

            public Builder mergeBoxPosition(Position value) {
                copyOnWrite();
                ((VehicleBody) this.instance).mergeBoxPosition(value);
                return this;
            }

            public Builder mergeBoxVelocity(Velocity value) {
                copyOnWrite();
                ((VehicleBody) this.instance).mergeBoxVelocity(value);
                return this;
            }

            public Builder setBoxAcceleration(Acceleration.Builder builderForValue) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxAcceleration(builderForValue.build());
                return this;
            }

            public Builder setBoxDimension(Dimension.Builder builderForValue) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxDimension(builderForValue.build());
                return this;
            }

            public Builder setBoxHeading(float value) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxHeading(value);
                return this;
            }

            public Builder setBoxIndex(int value) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxIndex(value);
                return this;
            }

            public Builder setBoxPosition(Position.Builder builderForValue) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxPosition(builderForValue.build());
                return this;
            }

            public Builder setBoxVelocity(Velocity.Builder builderForValue) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxVelocity(builderForValue.build());
                return this;
            }

            public Builder setBoxAcceleration(Acceleration value) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxAcceleration(value);
                return this;
            }

            public Builder setBoxDimension(Dimension value) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxDimension(value);
                return this;
            }

            public Builder setBoxPosition(Position value) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxPosition(value);
                return this;
            }

            public Builder setBoxVelocity(Velocity value) {
                copyOnWrite();
                ((VehicleBody) this.instance).setBoxVelocity(value);
                return this;
            }
        }

        public static VehicleBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder(VehicleBody prototype) {
            return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static VehicleBody parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static VehicleBody parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VehicleBody parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VehicleBody parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static VehicleBody parseFrom(InputStream input) throws IOException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VehicleBody parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VehicleBody parseDelimitedFrom(InputStream input) throws IOException {
            return (VehicleBody)GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static VehicleBody parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (VehicleBody) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static VehicleBody parseFrom(CodedInputStream input) throws IOException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static VehicleBody parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (VehicleBody)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        static {
            VehicleBody defaultInstance = new VehicleBody();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(VehicleBody.class, defaultInstance);
        }
    }

    public interface VehicleBodyOrBuilder extends
            MessageLiteOrBuilder {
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
}
