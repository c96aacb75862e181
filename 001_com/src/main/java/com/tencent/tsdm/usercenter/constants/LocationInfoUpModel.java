/*
 * Hand-written protobuf encoding of a location upload. The Builder sets each field on one hidden
 * message, build hands that message back, and toByteArray writes all twelve fields in a fixed
 * order to the protobuf wire format.
 */
package com.tencent.tsdm.usercenter.constants;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * 长连接位置上报的消息定义（protobuf 编码）
 */
public final class LocationInfoUpModel {

    /**
     * Private constructor: the class is only a namespace for the nested message type.
     */
    private LocationInfoUpModel() {
    }

    /**
     * 一次位置上报；字段号按声明顺序 1 到 12
     */
    public static final class ContextLocationUpload {
        private int systemLocationPermission;
        private int locationAvailable;
        private int accuracy;
        private long direction;
        private long speed;
        private long altitude;
        private long systemGenTime;
        private long time;
        private int motionType;
        private int motionTypeConfidence;
        private int inOutStatus;
        private int provider;

        /**
         * Private, so new messages can only be created through newBuilder.
         */
        private ContextLocationUpload() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Writes every field, zero values included, so the encoded size never shrinks for default
         * values.
         */
        public byte[] toByteArray() {
            try {
                // Fixed scratch buffer; a write past its end makes CodedOutputStream throw an
                // IOException subclass, which the catch below turns into IllegalStateException.
                byte[] out = new byte[1024];
                CodedOutputStream cos = CodedOutputStream.newInstance(out);
                // Each int32 field is a tag varint ((field << 3) | 0) and then the value varint,
                // for example field 1 with value 1 encodes as the two bytes 0x08 0x01; negative
                // int32 values take ten bytes.
                cos.writeInt32(1, systemLocationPermission);
                cos.writeInt32(2, locationAvailable);
                cos.writeInt32(3, accuracy);
                cos.writeInt64(4, direction);
                cos.writeInt64(5, speed);
                cos.writeInt64(6, altitude);
                cos.writeInt64(7, systemGenTime);
                cos.writeInt64(8, time);
                cos.writeInt32(9, motionType);
                cos.writeInt32(10, motionTypeConfidence);
                cos.writeInt32(11, inOutStatus);
                cos.writeInt32(12, provider);
                // getTotalBytesWritten gives the encoded length, so only that prefix of the buffer
                // is copied into the result.
                byte[] result = new byte[cos.getTotalBytesWritten()];
                System.arraycopy(out, 0, result, 0, result.length);
                return result;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public static final class Builder {
            /**
             * The one message this builder fills; every setter writes into it and returns the
             * builder for chaining.
             */
            private final ContextLocationUpload msg = new ContextLocationUpload();

            public Builder setSystemLocationPermission(int value) {
                msg.systemLocationPermission = value;
                return this;
            }

            public Builder setLocationAvailable(int value) {
                msg.locationAvailable = value;
                return this;
            }

            public Builder setAccuracy(int value) {
                msg.accuracy = value;
                return this;
            }

            public Builder setDirection(long value) {
                msg.direction = value;
                return this;
            }

            public Builder setSpeed(long value) {
                msg.speed = value;
                return this;
            }

            public Builder setAltitude(long value) {
                msg.altitude = value;
                return this;
            }

            public Builder setSystemGenTime(long value) {
                msg.systemGenTime = value;
                return this;
            }

            public Builder setTime(long value) {
                msg.time = value;
                return this;
            }

            public Builder setMotionType(int value) {
                msg.motionType = value;
                return this;
            }

            public Builder setMotionTypeConfidence(int value) {
                msg.motionTypeConfidence = value;
                return this;
            }

            public Builder setInOutStatus(int value) {
                msg.inOutStatus = value;
                return this;
            }

            public Builder setProvider(int value) {
                msg.provider = value;
                return this;
            }

            public ContextLocationUpload build() {
                // Returns the same instance the setters wrote to, not a copy, so setter calls made
                // after build still change the returned message.
                return msg;
            }
        }
    }
}
