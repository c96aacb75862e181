package com.tencent.taes.push.mqtt.bean;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class MsgStatusInfoOuterClass {
    public static Descriptors.FileDescriptor fileDescriptor;
    public static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    public static Descriptors.Descriptor descriptor;

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        MsgStatusInfoOuterClass.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.Descriptor getDescriptor2() {
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    /**
     * 消息的各状态信息
     */
    public static final class MsgStatusInfo extends GeneratedMessage implements MessageOrBuilder {
        public static final int CLIENTID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        public static final int MSGLABEL_FIELD_NUMBER = 3;
        public static final int MSGSTATUS_FIELD_NUMBER = 4;
        private static final MsgStatusInfo DEFAULT_INSTANCE;
        public static final int STATUSINFO_FIELD_NUMBER = 5;
        @Deprecated
        public static final Parser<MsgStatusInfo> PARSER = new AbstractParser<MsgStatusInfo>() {
            public MsgStatusInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                try {
                    return new MsgStatusInfo(codedInputStream, extensionRegistryLite);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw ((InvalidProtocolBufferException) e.getCause());
                    }
                    throw e;
                }
            }
        };
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private ByteString clientid_;
        private int bitField0_;
        private ByteString msglabel_;
        private ByteString statusinfo_;
        private int msgstatus_;
        private int timestamp_;
        private byte memoizedIsInitialized = -1;

        static {
            DEFAULT_INSTANCE = new MsgStatusInfo();
        }

        private MsgStatusInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private MsgStatusInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) {
            this();
            boolean done = false;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            this.clientid_ = codedInputStream.readBytes();
                        } else if (readTag == 16) {
                            this.bitField0_ |= 2;
                            this.timestamp_ = codedInputStream.readUInt32();
                        } else if (readTag == 26) {
                            this.bitField0_ |= 4;
                            this.msglabel_ = codedInputStream.readBytes();
                        } else if (readTag == 32) {
                            int readEnum = codedInputStream.readEnum();
                            // unknown enum numbers are kept as unknown fields
                            if (MsgStatus.valueOf(readEnum) == null) {
                                newBuilder.mergeVarintField(4, readEnum);
                            } else {
                                this.bitField0_ |= 8;
                                this.msgstatus_ = readEnum;
                            }
                        } else if (readTag == 42) {
                            this.bitField0_ |= 16;
                            this.statusinfo_ = codedInputStream.readBytes();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                } catch (Throwable t) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw t;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static MsgStatusInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Descriptors.Descriptor getDescriptor() {
            return MsgStatusInfoOuterClass.getDescriptor2();
        }

        public static MsgStatusInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * <code>DEFAULT_INSTANCE.toBuilder().mergeInfo(info)</code>
         */
        public static MsgStatusInfoBuilder newBuilder(MsgStatusInfo info) {
            return DEFAULT_INSTANCE.toBuilder().mergeInfo(info);
        }

        public static MsgStatusInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        /**
         * <code>PARSER.parseDelimitedFrom(inputStream)</code>
         */
        public static MsgStatusInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static MsgStatusInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * <code>PARSER.parseFrom(byteString, extensionRegistryLite)</code>
         */
        public static MsgStatusInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        /**
         * <code>PARSER.parseFrom(bytes)</code>
         */
        public static MsgStatusInfo parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }

        /**
         * <code>PARSER.parseFrom(bytes, extensionRegistryLite)</code>
         */
        public static MsgStatusInfo parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistryLite);
        }

        /**
         * <code>PARSER.parseFrom(byteString)</code>
         */
        public static MsgStatusInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        /**
         * <code>PARSER.parseFrom(inputStream)</code>
         */
        public static MsgStatusInfo parseFrom(InputStream inputStream) throws IOException {
            return PARSER.parseFrom(inputStream);
        }

        /**
         * <code>PARSER.parseFrom(inputStream, extensionRegistryLite)</code>
         */
        public static MsgStatusInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static MsgStatusInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static Parser<MsgStatusInfo> parser() {
            return PARSER;
        }

        public ByteString getClientid() {
            return this.clientid_;
        }

        public MsgStatusInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public ByteString getMsglabel() {
            return this.msglabel_;
        }

        public MsgStatus getMsgstatus() {
            MsgStatus bridgeForNumber = MsgStatus.valueOf(this.msgstatus_);
            return bridgeForNumber == null ? MsgStatus.INVALID : bridgeForNumber;
        }

        public Parser<MsgStatusInfo> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int computeBytesSize;
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((this.bitField0_ & 1) == 1) {
                i = 0 + CodedOutputStream.computeBytesSize(1, this.clientid_);
            }
            if ((this.bitField0_ & 2) == 2) {
                i += CodedOutputStream.computeUInt32Size(2, this.timestamp_);
            }
            if ((this.bitField0_ & 4) == 4) {
                i += CodedOutputStream.computeBytesSize(3, this.msglabel_);
            }
            if ((this.bitField0_ & 8) == 8) {
                i += CodedOutputStream.computeEnumSize(4, this.msgstatus_);
            }
            if ((this.bitField0_ & 16) == 16) {
                computeBytesSize = i + CodedOutputStream.computeBytesSize(5, this.statusinfo_);
            } else {
                computeBytesSize = i;
            }
            i = computeBytesSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            return i;
        }

        public ByteString getStatusinfo() {
            return this.statusinfo_;
        }

        public int getTimestamp() {
            return this.timestamp_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasClientid() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasMsglabel() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasMsgstatus() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasStatusinfo() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 2) == 2;
        }

        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MsgStatusInfoOuterClass.getFieldAccessorTable().ensureFieldAccessorsInitialized(MsgStatusInfo.class, MsgStatusInfoBuilder.class);
        }

        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == (byte) 1) {
                return true;
            }
            if (b == (byte) 0) {
                return false;
            }
            if (!hasClientid()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasTimestamp()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasMsglabel()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (!hasMsgstatus()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            } else if (hasStatusinfo()) {
                this.memoizedIsInitialized = (byte) 1;
                return true;
            } else {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }

        public MsgStatusInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new MsgStatusInfoBuilder(builderParent);
        }

        public MsgStatusInfoBuilder newBuilderForType() {
            return newBuilder();
        }

        public MsgStatusInfoBuilder toBuilder() {
            return this == DEFAULT_INSTANCE ? new MsgStatusInfoBuilder() : new MsgStatusInfoBuilder().mergeInfo(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, this.clientid_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeUInt32(2, this.timestamp_);
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, this.msglabel_);
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeEnum(4, this.msgstatus_);
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeBytes(5, this.statusinfo_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        private MsgStatusInfo() {
            this.clientid_ = ByteString.EMPTY;
            this.timestamp_ = 0;
            this.msglabel_ = ByteString.EMPTY;
            this.msgstatus_ = 0;
            this.statusinfo_ = ByteString.EMPTY;
        }

        public static final class MsgStatusInfoBuilder extends GeneratedMessage.Builder<MsgStatusInfoBuilder> implements MessageOrBuilder {
            public int bitField0;
            public ByteString clientid;
            public ByteString statusinfo;
            public int timestamp;
            public ByteString msglabel;
            public int msgstatus;

            public MsgStatusInfoBuilder clear() {
                super.clear();
                this.clientid = ByteString.EMPTY;
                this.bitField0 &= -2;
                this.timestamp = 0;
                this.bitField0 &= -3;
                this.msglabel = ByteString.EMPTY;
                this.bitField0 &= -5;
                this.msgstatus = 0;
                this.bitField0 &= -9;
                this.statusinfo = ByteString.EMPTY;
                this.bitField0 &= -17;
                return this;
            }

            public MsgStatusInfoBuilder mergeFrom(Message message) {
                if (message instanceof MsgStatusInfo) {
                    return mergeInfo((MsgStatusInfo) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public MsgStatusInfo getDefaultInstanceForType() {
                return MsgStatusInfo.getDefaultInstance();
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return MsgStatusInfoOuterClass.getDescriptor2();
            }

            public boolean hasClientid() {
                return (this.bitField0 & 1) == 1;
            }

            public boolean hasMsglabel() {
                return (this.bitField0 & 4) == 4;
            }

            public boolean hasMsgstatus() {
                return (this.bitField0 & 8) == 8;
            }

            public boolean hasStatusinfo() {
                return (this.bitField0 & 16) == 16;
            }

            public boolean hasTimestamp() {
                return (this.bitField0 & 2) == 2;
            }

            public MsgStatusInfo build() {
                MsgStatusInfo msgStatusInfo = buildPartial();
                if (!msgStatusInfo.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(msgStatusInfo);
                }
                return msgStatusInfo;
            }

            public MsgStatusInfo buildPartial() {
                int i;
                MsgStatusInfo msgStatusInfo = new MsgStatusInfo(this);
                int bits = this.bitField0;
                if ((bits & 1) == 1) {
                    i = 1;
                } else {
                    i = 0;
                }
                msgStatusInfo.clientid_ = this.clientid;
                if ((bits & 2) == 2) {
                    i |= 2;
                }
                msgStatusInfo.timestamp_ = this.timestamp;
                if ((bits & 4) == 4) {
                    i |= 4;
                }
                msgStatusInfo.msglabel_ = this.msglabel;
                if ((bits & 8) == 8) {
                    i |= 8;
                }
                msgStatusInfo.msgstatus_ = this.msgstatus;
                if ((bits & 16) == 16) {
                    i |= 16;
                }
                msgStatusInfo.statusinfo_ = this.statusinfo;
                msgStatusInfo.bitField0_ = i;
                onBuilt();
                return msgStatusInfo;
            }

            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MsgStatusInfoOuterClass.getFieldAccessorTable().ensureFieldAccessorsInitialized(MsgStatusInfo.class, MsgStatusInfoBuilder.class);
            }

            public final boolean isInitialized() {
                if (!hasClientid()) {
                    return false;
                }
                if (!hasTimestamp()) {
                    return false;
                }
                if (!hasMsglabel()) {
                    return false;
                }
                if (!hasMsgstatus()) {
                    return false;
                }
                if (hasStatusinfo()) {
                    return true;
                }
                return false;
            }

            public MsgStatusInfoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                MsgStatusInfo parsePartialFrom;
                try {
                    parsePartialFrom = MsgStatusInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // keep whatever was read before the failure
                    MsgStatusInfo unfinished = (MsgStatusInfo) e.getUnfinishedMessage();
                    if (unfinished != null) {
                        mergeInfo(unfinished);
                    }
                    throw e;
                }
                if (parsePartialFrom != null) {
                    mergeInfo(parsePartialFrom);
                }
                return this;
            }

            public MsgStatusInfoBuilder mergeInfo(MsgStatusInfo toMerge) {
                if (toMerge == MsgStatusInfo.getDefaultInstance()) {
                    return this;
                }
                if (toMerge.hasClientid()) {
                    setClientid(toMerge.getClientid());
                }
                if (toMerge.hasTimestamp()) {
                    setTimestamp(toMerge.getTimestamp());
                }
                if (toMerge.hasMsglabel()) {
                    setMsglabel(toMerge.getMsglabel());
                }
                if (toMerge.hasMsgstatus()) {
                    setMsgstatus(toMerge.getMsgstatus());
                }
                if (toMerge.hasStatusinfo()) {
                    setStatusinfo(toMerge.getStatusinfo());
                }
                mergeUnknownFields(toMerge.unknownFields);
                onChanged();
                return this;
            }

            public MsgStatusInfoBuilder setClientid(ByteString byteString) {
                if (byteString == null) {
                    throw null;
                }
                this.clientid = byteString;
                this.bitField0 |= 1;
                onChanged();
                return this;
            }

            public MsgStatusInfoBuilder setMsglabel(ByteString byteString) {
                if (byteString == null) {
                    throw null;
                }
                this.msglabel = byteString;
                this.bitField0 |= 4;
                onChanged();
                return this;
            }

            public MsgStatusInfoBuilder setMsgstatus(MsgStatus msgStatus) {
                if (msgStatus == null) {
                    throw null;
                }
                this.bitField0 |= 8;
                this.msgstatus = msgStatus.getNumber();
                onChanged();
                return this;
            }

            public MsgStatusInfoBuilder setStatusinfo(ByteString byteString) {
                if (byteString == null) {
                    throw null;
                }
                this.statusinfo = byteString;
                this.bitField0 |= 16;
                onChanged();
                return this;
            }

            public MsgStatusInfoBuilder setTimestamp(int i) {
                this.timestamp = i;
                this.bitField0 |= 2;
                onChanged();
                return this;
            }

            public final void initFields() {
                boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }

            public MsgStatusInfoBuilder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.clientid = ByteString.EMPTY;
                this.msglabel = ByteString.EMPTY;
                this.msgstatus = 0;
                this.statusinfo = ByteString.EMPTY;
                initFields();
            }

            public MsgStatusInfoBuilder() {
                this.clientid = ByteString.EMPTY;
                this.msglabel = ByteString.EMPTY;
                this.msgstatus = 0;
                this.statusinfo = ByteString.EMPTY;
                initFields();
            }
        }
    }

    /**
     * 消息状态信息枚举类
     */
    public enum MsgStatus implements ProtocolMessageEnum {
        /**
         * 异常状态
         */
        INVALID(0, 0),
        /**
         * 无消息
         */
        NO_MSG(1, 1),
        /**
         * 消息未投放
         */
        MSG_NOT_SEND(2, 2),
        /**
         * 消息投放中
         */
        MSG_SENDING(3, 3),
        /**
         * 消息已投达
         */
        MSG_ACK(4, 4),
        /**
         * 消息过期未投放
         */
        MSG_EXPIRE_NOT_SEND(5, 5),
        /**
         * 消息过期投放中
         */
        MSG_EXPIRE_SENDING(6, 6),
        /**
         * 客户端丢弃消息
         */
        MSG_CLIENT_DISCARD(7, 7),
        /**
         * 客户端缓存消息
         */
        MSG_CLIENT_CACHING(8, 8),
        /**
         * 客户端已取走消息
         */
        MSG_CLIENT_DISPATCHED(9, 9),
        /**
         * 客户端消息已过期
         */
        MSG_CLIENT_EXPIRED(10, 10);

        public static final int INVALID_VALUE = 0;
        public static final int MSG_ACK_VALUE = 4;
        public static final int MSG_CLIENT_CACHING_VALUE = 8;
        public static final int MSG_CLIENT_DISCARD_VALUE = 7;
        public static final int MSG_CLIENT_DISPATCHED_VALUE = 9;
        public static final int MSG_CLIENT_EXPIRED_VALUE = 10;
        public static final int MSG_EXPIRE_NOT_SEND_VALUE = 5;
        public static final int MSG_EXPIRE_SENDING_VALUE = 6;
        public static final int MSG_NOT_SEND_VALUE = 2;
        public static final int MSG_SENDING_VALUE = 3;
        public static final int NO_MSG_VALUE = 1;
        private static final Internal.EnumLiteMap<MsgStatus> internalValueMap = new Internal.EnumLiteMap<MsgStatus>() {
            public MsgStatus findValueByNumber(int i) {
                return MsgStatus.valueOf(i);
            }
        };
        private static final MsgStatus[] VALUES = values();
        private final int index;
        private final int value;

        MsgStatus(int index, int value) {
            this.index = index;
            this.value = value;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return MsgStatusInfoOuterClass.getFileDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<MsgStatus> internalGetValueMap() {
            return internalValueMap;
        }

        public static MsgStatus valueOf(int i) {
            if (i == 0) {
                return INVALID;
            }
            if (i == 1) {
                return NO_MSG;
            }
            if (i == 2) {
                return MSG_NOT_SEND;
            }
            if (i == 3) {
                return MSG_SENDING;
            }
            if (i == 4) {
                return MSG_ACK;
            }
            if (i == 5) {
                return MSG_EXPIRE_NOT_SEND;
            }
            if (i == 6) {
                return MSG_EXPIRE_SENDING;
            }
            if (i == 7) {
                return MSG_CLIENT_DISCARD;
            }
            if (i == 8) {
                return MSG_CLIENT_CACHING;
            }
            if (i == 9) {
                return MSG_CLIENT_DISPATCHED;
            }
            if (i != 10) {
                return null;
            }
            return MSG_CLIENT_EXPIRED;
        }

        public static MsgStatus valueOf(Descriptors.EnumValueDescriptor enumValueDescriptor) {
            if (enumValueDescriptor.getType() == getDescriptor()) {
                return VALUES[enumValueDescriptor.getIndex()];
            }
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final int getNumber() {
            return this.value;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(this.index);
        }
    }

    static {
        String[] strArr = new String[]{"\n\u0013MsgStatusInfo.proto\"\u0082\u0001\n\rMsgStatusInfo\u0012\u0010\n\bclientid\u0018\u0001 \u0002(\f\u0012\u0011\n\ttimestamp\u0018\u0002 \u0002(\r\u0012\u0010\n\bmsglabel\u0018\u0003 \u0002(\f\u0012&\n\tmsgstatus\u0018\u0004 \u0002(\u000e2\n.MsgStatus:\u0007INVALID\u0012\u0012\n\nstatusinfo\u0018\u0005 \u0002(\f*\u00e8\u0001\n\tMsgStatus\u0012\u000b\n\u0007INVALID\u0010\u0000\u0012\n\n\u0006NO_MSG\u0010\u0001\u0012\u0010\n\fMSG_NOT_SEND\u0010\u0002\u0012\u000f\n\u000bMSG_SENDING\u0010\u0003\u0012\u000b\n\u0007MSG_ACK\u0010\u0004\u0012\u0017\n\u0013MSG_EXPIRE_NOT_SEND\u0010\u0005\u0012\u0016\n\u0012MSG_EXPIRE_SENDING\u0010\u0006\u0012\u0016\n\u0012MSG_CLIENT_DISCARD\u0010\u0007\u0012\u0016\n\u0012MSG_CLIENT_CACHING\u0010\b\u0012\u0019\n\u0015MSG_CLIENT_DISPATCHED\u0010\t\u0012\u0016\n\u0012MSG_CLIENT_EXPIRED\u0010\n"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                MsgStatusInfoOuterClass.setFileDescriptor(fileDescriptor);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0], assigner);
        descriptor = getFileDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(descriptor, new String[]{"Clientid", "Timestamp", "Msglabel", "Msgstatus", "Statusinfo"});
    }
}
