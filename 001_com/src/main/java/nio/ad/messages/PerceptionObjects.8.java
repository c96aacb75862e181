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

}
