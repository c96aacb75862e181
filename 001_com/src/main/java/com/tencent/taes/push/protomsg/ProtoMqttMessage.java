package com.tencent.taes.push.protomsg;

import androidx.annotation.Keep;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

@Keep
public final class ProtoMqttMessage {
    private ProtoMqttMessage() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public interface ConfigOrBuilder extends MessageOrBuilder {

        boolean hasGpsStillCounter();

        int getGpsStillCounter();

        boolean hasGpsMovingRecordFre();

        int getGpsMovingRecordFre();

        boolean hasGpsStillSendFre();

        int getGpsStillSendFre();

        boolean hasGpsMovingSendFre();

        int getGpsMovingSendFre();

        boolean hasHeartFre();

        int getHeartFre();

        boolean hasCanRecordFre();

        int getCanRecordFre();

        boolean hasCanRecordStillCounter();

        int getCanRecordStillCounter();

        boolean hasLowSpeedSampleFreq();

        int getLowSpeedSampleFreq();

        boolean hasHighSpeedSampleFreq();

        int getHighSpeedSampleFreq();

        boolean hasUniReportFreq();

        int getUniReportFreq();
    }

    @Keep
    public static final class MsgPacket extends
            GeneratedMessage implements MsgPacketOrBuilder {
        private MsgPacket(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private MsgPacket() {
            topic_ = ByteString.EMPTY;
            clientid_ = ByteString.EMPTY;
            msgid_ = 0;
            bcompress_ = false;
            msgcontent_ = ByteString.EMPTY;
            timestamp_ = 0;
            expiretime_ = 0;
            msglabel_ = ByteString.EMPTY;
        }

        public static MsgPacket getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private MsgPacket(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) {
            this();
            com.google.protobuf.UnknownFieldSet.Builder builder = UnknownFieldSet
                    .newBuilder();
            boolean flag = false;
            try {
                while (!flag) {
                    int i = codedinputstream.readTag();
                    switch (i) {
                        default:
                            if (!parseUnknownField(codedinputstream, builder,
                                    extensionregistrylite, i)) {
                                flag = true;
                            }
                            break;

                        case 0:
                            flag = true;
                            break;

                        case 10:
                            bitField0_ = 1 | bitField0_;
                            topic_ = codedinputstream.readBytes();
                            break;

                        case 18:
                            bitField0_ = 2 | bitField0_;
                            clientid_ = codedinputstream.readBytes();
                            break;

                        case 24:
                            bitField0_ = 4 | bitField0_;
                            msgid_ = codedinputstream.readUInt32();
                            break;

                        case 32:
                            bitField0_ = 8 | bitField0_;
                            bcompress_ = codedinputstream.readBool();
                            break;

                        case 42:
                            bitField0_ = 16 | bitField0_;
                            msgcontent_ = codedinputstream.readBytes();
                            break;

                        case 48:
                            bitField0_ = 32 | bitField0_;
                            timestamp_ = codedinputstream.readUInt32();
                            break;

                        case 56:
                            bitField0_ = 64 | bitField0_;
                            expiretime_ = codedinputstream.readUInt32();
                            break;

                        case 66:
                            bitField0_ = 128 | bitField0_;
                            msglabel_ = codedinputstream.readBytes();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                throw new RuntimeException(
                        invalidprotocolbufferexception.setUnfinishedMessage(this));
            } catch (IOException ioexception) {
                throw new RuntimeException(
                        (new InvalidProtocolBufferException(ioexception.getMessage()))
                                .setUnfinishedMessage(this));
            } finally {
                unknownFields = builder.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return ProtoMqttMessage.internal_static_MsgPacket_descriptor;
        }

        @Override
        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoMqttMessage.internal_static_MsgPacket_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.class,
                            com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder.class);
        }

        @Override
        public Parser<MsgPacket> getParserForType() {
            return PARSER;
        }

        public static Parser<MsgPacket> parser() {
            return PARSER;
        }

        private int bitField0_;
        public static final int TOPIC_FIELD_NUMBER = 1;
        @Keep
        private ByteString topic_;
        public static final int CLIENTID_FIELD_NUMBER = 2;
        @Keep
        private ByteString clientid_;
        public static final int MSGID_FIELD_NUMBER = 3;
        private int msgid_;
        public static final int BCOMPRESS_FIELD_NUMBER = 4;
        private boolean bcompress_;
        public static final int MSGCONTENT_FIELD_NUMBER = 5;
        @Keep
        private ByteString msgcontent_;
        public static final int TIMESTAMP_FIELD_NUMBER = 6;
        private int timestamp_;
        public static final int EXPIRETIME_FIELD_NUMBER = 7;
        private int expiretime_;
        public static final int MSGLABEL_FIELD_NUMBER = 8;
        @Keep
        private ByteString msglabel_;
        private static final MsgPacket defaultInstance = new MsgPacket();
        private byte memoizedIsInitialized = -1;
        private static final long serialVersionUID = 0L;

        @Override
        @Keep
        public boolean hasTopic() {
            return (bitField0_ & 1) == 1;
        }

        @Override
        @Keep
        public ByteString getTopic() {
            return topic_;
        }

        @Override
        @Keep
        public boolean hasClientid() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        @Keep
        public ByteString getClientid() {
            return clientid_;
        }

        @Override
        @Keep
        public boolean hasMsgid() {
            return (bitField0_ & 4) == 4;
        }

        @Override
        @Keep
        public int getMsgid() {
            return msgid_;
        }

        @Override
        @Keep
        public boolean hasBcompress() {
            return (bitField0_ & 8) == 8;
        }

        @Override
        @Keep
        public boolean getBcompress() {
            return bcompress_;
        }

        @Override
        @Keep
        public boolean hasMsgcontent() {
            return (bitField0_ & 16) == 16;
        }

        @Override
        @Keep
        public ByteString getMsgcontent() {
            return msgcontent_;
        }

        @Override
        @Keep
        public boolean hasTimestamp() {
            return (bitField0_ & 32) == 32;
        }

        @Override
        @Keep
        public int getTimestamp() {
            return timestamp_;
        }

        @Override
        @Keep
        public boolean hasExpiretime() {
            return (bitField0_ & 64) == 64;
        }

        @Override
        @Keep
        public int getExpiretime() {
            return expiretime_;
        }

        @Override
        @Keep
        public boolean hasMsglabel() {
            return (bitField0_ & 128) == 128;
        }

        @Override
        @Keep
        public ByteString getMsglabel() {
            return msglabel_;
        }

        @Override
        @Keep
        public final boolean isInitialized() {

            byte memoized = memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            }
            if (!hasTopic()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasClientid()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasBcompress()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasMsgcontent()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        @Keep
        public void writeTo(CodedOutputStream codedoutputstream) throws IOException {
            if ((bitField0_ & 1) == 1) {
                codedoutputstream.writeBytes(1, topic_);
            }
            if ((bitField0_ & 2) == 2) {
                codedoutputstream.writeBytes(2, clientid_);
            }
            if ((bitField0_ & 4) == 4) {
                codedoutputstream.writeUInt32(3, msgid_);
            }
            if ((bitField0_ & 8) == 8) {
                codedoutputstream.writeBool(4, bcompress_);
            }
            if ((bitField0_ & 16) == 16) {
                codedoutputstream.writeBytes(5, msgcontent_);
            }
            if ((bitField0_ & 32) == 32) {
                codedoutputstream.writeUInt32(6, timestamp_);
            }
            if ((bitField0_ & 64) == 64) {
                codedoutputstream.writeUInt32(7, expiretime_);
            }
            if ((bitField0_ & 128) == 128) {
                codedoutputstream.writeBytes(8, msglabel_);
            }
            unknownFields.writeTo(codedoutputstream);
        }

        @Override
        @Keep
        public int getSerializedSize() {

            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if ((bitField0_ & 1) == 1) {
                j += CodedOutputStream.computeBytesSize(1, topic_);
            }
            if ((bitField0_ & 2) == 2) {
                j += CodedOutputStream.computeBytesSize(2, clientid_);
            }
            if ((bitField0_ & 4) == 4) {
                j += CodedOutputStream.computeUInt32Size(3, msgid_);
            }
            if ((bitField0_ & 8) == 8) {
                j += CodedOutputStream.computeBoolSize(4, bcompress_);
            }
            if ((bitField0_ & 16) == 16) {
                j += CodedOutputStream.computeBytesSize(5, msgcontent_);
            }
            if ((bitField0_ & 32) == 32) {
                j += CodedOutputStream.computeUInt32Size(6, timestamp_);
            }
            if ((bitField0_ & 64) == 64) {
                j += CodedOutputStream.computeUInt32Size(7, expiretime_);
            }
            if ((bitField0_ & 128) == 128) {
                j += CodedOutputStream.computeBytesSize(8, msglabel_);
            }
            j += unknownFields.getSerializedSize();
            memoizedSize = j;
            return j;
        }

        @Deprecated
        public static final Parser<MsgPacket> PARSER = new AbstractParser<MsgPacket>() {
            @Override
            public MsgPacket parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {
                try {
                    return new MsgPacket(codedinputstream, extensionregistrylite);
                } catch (RuntimeException ex) {
                    if (ex.getCause() instanceof InvalidProtocolBufferException)
                        throw (InvalidProtocolBufferException) ex.getCause();
                    throw ex;
                }

            }

        };

        @Keep
        public static MsgPacket parseFrom(CodedInputStream codedinputstream) throws IOException {

            return PARSER.parseFrom(codedinputstream);
        }

        @Keep
        public static MsgPacket parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {

            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        @Keep
        public static MsgPacket parseFrom(ByteString bytestring) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytestring);
        }

        @Keep
        public static MsgPacket parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        @Keep
        public static MsgPacket parseDelimitedFrom(InputStream inputstream) throws IOException {

            return PARSER.parseDelimitedFrom(inputstream);
        }

        @Keep
        public static MsgPacket parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {

            return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
        }

        @Keep
        public static MsgPacket parseFrom(byte bytes[]) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytes);
        }

        @Keep
        public static MsgPacket parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite) throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        @Keep
        public static MsgPacket parseFrom(InputStream inputstream) throws IOException {

            return PARSER.parseFrom(inputstream);
        }

        @Keep
        public static MsgPacket parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {

            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder newBuilderForType() {

            return newBuilder();
        }

        public static com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder newBuilder() {

            return defaultInstance.toBuilder();
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {

            return new com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder(builderparent);
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder toBuilder() {
            return this == defaultInstance
                    ? new com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder()
                    : new com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder().mergeFrom(this);
        }

        public static com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder newBuilder(com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket msgpacket) {
            return defaultInstance.toBuilder().mergeFrom(msgpacket);
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder> implements com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacketOrBuilder {
            private int bitField0_;

            @Keep
            private ByteString topic_;

            @Keep
            private ByteString clientid_;

            private int msgid_;
            private boolean bcompress_;

            @Keep
            private ByteString msgcontent_;

            private int timestamp_;
            private int expiretime_;

            @Keep
            private ByteString msglabel_;

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return com.tencent.taes.push.protomsg.ProtoMqttMessage.internal_static_MsgPacket_descriptor;
            }

            @Override
            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return com.tencent.taes.push.protomsg.ProtoMqttMessage.internal_static_MsgPacket_fieldAccessorTable.ensureFieldAccessorsInitialized(com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.class, com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder.class);
            }

            // No nested message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            @Keep
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clear() {


                super.clear();
                topic_ = ByteString.EMPTY;
                bitField0_ = bitField0_ & -2;
                clientid_ = ByteString.EMPTY;
                bitField0_ = bitField0_ & -3;
                msgid_ = 0;
                bitField0_ = bitField0_ & -5;
                bcompress_ = false;
                bitField0_ = bitField0_ & -9;
                msgcontent_ = ByteString.EMPTY;
                bitField0_ = bitField0_ & -17;
                timestamp_ = 0;
                bitField0_ = bitField0_ & -33;
                expiretime_ = 0;
                bitField0_ = bitField0_ & -65;
                msglabel_ = ByteString.EMPTY;
                bitField0_ = bitField0_ & -129;
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {

                return getDescriptor();
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket getDefaultInstanceForType() {

                return com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.getDefaultInstance();
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket build() {

                com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket msgpacket = buildPartial();
                if (!msgpacket.isInitialized()) {
                    throw newUninitializedMessageException(msgpacket);
                } else {
                    return msgpacket;
                }
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket buildPartial() {


                com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket msgpacket = new com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket(this);
                int i = bitField0_;
                int j = 0;
                if ((i & 1) == 1) {
                    j |= 1;
                }
                msgpacket.topic_ = topic_;
                if ((i & 2) == 2) {
                    j |= 2;
                }
                msgpacket.clientid_ = clientid_;
                if ((i & 4) == 4) {
                    j |= 4;
                }
                msgpacket.msgid_ = msgid_;
                if ((i & 8) == 8) {
                    j |= 8;
                }
                msgpacket.bcompress_ = bcompress_;
                if ((i & 16) == 16) {
                    j |= 16;
                }
                msgpacket.msgcontent_ = msgcontent_;
                if ((i & 32) == 32) {
                    j |= 32;
                }
                msgpacket.timestamp_ = timestamp_;
                if ((i & 64) == 64) {
                    j |= 64;
                }
                msgpacket.expiretime_ = expiretime_;
                if ((i & 128) == 128) {
                    j |= 128;
                }
                msgpacket.msglabel_ = msglabel_;
                msgpacket.bitField0_ = j;
                onBuilt();
                return msgpacket;
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder mergeFrom(com.google.protobuf.Message message) {

                if (message instanceof com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket) {
                    return mergeFrom((com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket) message);
                } else {
                    super.mergeFrom(message);
                    return this;
                }
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder mergeFrom(com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket msgpacket) {
                if (msgpacket == com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.getDefaultInstance()) {
                    return this;
                }
                if (msgpacket.hasTopic()) {
                    setTopic(msgpacket.getTopic());
                }
                if (msgpacket.hasClientid()) {
                    setClientid(msgpacket.getClientid());
                }
                if (msgpacket.hasMsgid()) {
                    setMsgid(msgpacket.getMsgid());
                }
                if (msgpacket.hasBcompress()) {
                    setBcompress(msgpacket.getBcompress());
                }
                if (msgpacket.hasMsgcontent()) {
                    setMsgcontent(msgpacket.getMsgcontent());
                }
                if (msgpacket.hasTimestamp()) {
                    setTimestamp(msgpacket.getTimestamp());
                }
                if (msgpacket.hasExpiretime()) {
                    setExpiretime(msgpacket.getExpiretime());
                }
                if (msgpacket.hasMsglabel()) {
                    setMsglabel(msgpacket.getMsglabel());
                }
                mergeUnknownFields(msgpacket.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {

                if (!hasTopic()) {
                    return false;
                }
                if (!hasClientid()) {
                    return false;
                }
                if (!hasBcompress()) {
                    return false;
                }
                if (!hasMsgcontent()) {
                    return false;
                }
                if (!hasTimestamp()) {
                    return false;
                }
                return true;
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite) throws IOException {

                com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket msgpacket = null;
                com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket msgpacket1;
                try {
                    msgpacket1 = com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                    msgpacket = (com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket) invalidprotocolbufferexception.getUnfinishedMessage();
                    throw invalidprotocolbufferexception;
                } finally {
                    // Keep whatever was parsed before the failure.
                    if (msgpacket != null) {
                        mergeFrom(msgpacket);
                    }
                }
                if (msgpacket1 != null) {
                    mergeFrom(msgpacket1);
                }
                return this;
            }

            @Override
            @Keep
            public boolean hasTopic() {

                return (bitField0_ & 1) == 1;
            }

            @Override
            @Keep
            public ByteString getTopic() {

                return topic_;
            }

            @Keep
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setTopic(ByteString bytestring) {

                if (bytestring == null) {
                    throw new NullPointerException();
                } else {

                    bitField0_ = bitField0_ | 1;
                    topic_ = bytestring;
                    onChanged();
                    return this;
                }
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearTopic() {

                bitField0_ = bitField0_ & -2;
                topic_ = getDefaultInstance().getTopic();
                onChanged();
                return this;
            }

            @Override
            @Keep
            public boolean hasClientid() {

                return (bitField0_ & 2) == 2;
            }

            @Override
            @Keep
            public ByteString getClientid() {

                return clientid_;
            }

            @Keep
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setClientid(ByteString bytestring) {

                if (bytestring == null) {
                    throw new NullPointerException();
                } else {

                    bitField0_ = bitField0_ | 2;
                    clientid_ = bytestring;
                    onChanged();
                    return this;
                }
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearClientid() {

                bitField0_ = bitField0_ & -3;
                clientid_ = getDefaultInstance().getClientid();
                onChanged();
                return this;
            }

            @Override
            public boolean hasMsgid() {

                return (bitField0_ & 4) == 4;
            }

            @Override
            public int getMsgid() {

                return msgid_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setMsgid(int i) {

                bitField0_ = bitField0_ | 4;
                msgid_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearMsgid() {

                bitField0_ = bitField0_ & -5;
                msgid_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasBcompress() {

                return (bitField0_ & 8) == 8;
            }

            @Override
            public boolean getBcompress() {

                return bcompress_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setBcompress(boolean flag) {

                bitField0_ = bitField0_ | 8;
                bcompress_ = flag;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearBcompress() {

                bitField0_ = bitField0_ & -9;
                bcompress_ = false;
                onChanged();
                return this;
            }

            @Override
            public boolean hasMsgcontent() {

                return (bitField0_ & 16) == 16;
            }

            @Override
            @Keep
            public ByteString getMsgcontent() {

                return msgcontent_;
            }

            @Keep
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setMsgcontent(ByteString bytestring) {

                if (bytestring == null) {
                    throw new NullPointerException();
                } else {

                    bitField0_ = bitField0_ | 16;
                    msgcontent_ = bytestring;
                    onChanged();
                    return this;
                }
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearMsgcontent() {

                bitField0_ = bitField0_ & -17;
                msgcontent_ = getDefaultInstance().getMsgcontent();
                onChanged();
                return this;
            }

            @Override
            public boolean hasTimestamp() {

                return (bitField0_ & 32) == 32;
            }

            @Override
            public int getTimestamp() {

                return timestamp_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setTimestamp(int i) {

                bitField0_ = bitField0_ | 32;
                timestamp_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearTimestamp() {

                bitField0_ = bitField0_ & -33;
                timestamp_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasExpiretime() {

                return (bitField0_ & 64) == 64;
            }

            @Override
            public int getExpiretime() {

                return expiretime_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setExpiretime(int i) {

                bitField0_ = bitField0_ | 64;
                expiretime_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearExpiretime() {

                bitField0_ = bitField0_ & -65;
                expiretime_ = 0;
                onChanged();
                return this;
            }

            @Override
            @Keep
            public boolean hasMsglabel() {

                return (bitField0_ & 128) == 128;
            }

            @Override
            @Keep
            public ByteString getMsglabel() {

                return msglabel_;
            }

            @Keep
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder setMsglabel(ByteString bytestring) {

                if (bytestring == null) {
                    throw new NullPointerException();
                } else {

                    bitField0_ = bitField0_ | 128;
                    msglabel_ = bytestring;
                    onChanged();
                    return this;
                }
            }

            @Keep
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.MsgPacket.Builder clearMsglabel() {

                bitField0_ = bitField0_ & -129;
                msglabel_ = getDefaultInstance().getMsglabel();
                onChanged();
                return this;
            }

            private Builder() {
                topic_ = ByteString.EMPTY;
                clientid_ = ByteString.EMPTY;
                msgcontent_ = ByteString.EMPTY;
                msglabel_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
                super(builderparent);
                bitField0_ = 0;
                topic_ = ByteString.EMPTY;
                clientid_ = ByteString.EMPTY;
                msgcontent_ = ByteString.EMPTY;
                msglabel_ = ByteString.EMPTY;
                maybeForceBuilderInitialization();
            }


        }

    }

    public interface MsgPacketOrBuilder extends MessageOrBuilder {
        boolean hasTopic();

        @Keep
        ByteString getTopic();

        boolean hasClientid();

        @Keep
        ByteString getClientid();

        boolean hasMsgid();

        int getMsgid();

        boolean hasBcompress();

        boolean getBcompress();

        boolean hasMsgcontent();

        @Keep
        ByteString getMsgcontent();

        boolean hasTimestamp();

        int getTimestamp();

        boolean hasExpiretime();

        int getExpiretime();

        boolean hasMsglabel();

        @Keep
        ByteString getMsglabel();
    }

    @Keep
    public static final class Config extends
            GeneratedMessage implements ConfigOrBuilder {

        private Config(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private Config() {
            gpsStillCounter_ = 0;
            gpsMovingRecordFre_ = 0;
            gpsStillSendFre_ = 0;
            gpsMovingSendFre_ = 0;
            heartFre_ = 0;
            canRecordFre_ = 0;
            canRecordStillCounter_ = 0;
            lowSpeedSampleFreq_ = 0;
            highSpeedSampleFreq_ = 0;
            uniReportFreq_ = 0;
        }

        public static Config getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private Config(CodedInputStream codedinputstream,
                       ExtensionRegistryLite extensionregistrylite) {
            this();
            com.google.protobuf.UnknownFieldSet.Builder builder = UnknownFieldSet
                    .newBuilder();
            boolean flag = false;
            try {
                while (!flag) {
                    int i = codedinputstream.readTag();
                    switch (i) {
                        default:
                            if (parseUnknownField(codedinputstream, builder,
                                    extensionregistrylite, i))
                                continue;
                        case 0:
                            flag = true;
                            break;

                        case 8:
                            bitField0_ |= 0x1;
                            gpsStillCounter_ = codedinputstream.readUInt32();
                            break;

                        case 16:
                            bitField0_ |= 0x2;
                            gpsMovingRecordFre_ = codedinputstream.readUInt32();
                            break;

                        case 24:
                            bitField0_ |= 0x4;
                            gpsStillSendFre_ = codedinputstream.readUInt32();
                            break;

                        case 32:
                            bitField0_ |= 0x8;
                            gpsMovingSendFre_ = codedinputstream.readUInt32();
                            break;

                        case 40:
                            bitField0_ |= 0x10;
                            heartFre_ = codedinputstream.readUInt32();
                            break;

                        case 48:
                            bitField0_ |= 0x20;
                            canRecordFre_ = codedinputstream.readUInt32();
                            break;

                        case 56:
                            bitField0_ |= 0x40;
                            canRecordStillCounter_ = codedinputstream
                                    .readUInt32();
                            break;

                        case 64:
                            bitField0_ |= 0x80;
                            lowSpeedSampleFreq_ = codedinputstream.readUInt32();
                            break;

                        case 72:
                            bitField0_ |= 0x100;
                            highSpeedSampleFreq_ = codedinputstream
                                    .readUInt32();
                            break;

                        case 80:
                            bitField0_ |= 0x200;
                            uniReportFreq_ = codedinputstream.readUInt32();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                throw new RuntimeException(
                        invalidprotocolbufferexception
                                .setUnfinishedMessage(this));
            } catch (IOException ioexception) {
                throw new RuntimeException(
                        (new InvalidProtocolBufferException(ioexception
                                .getMessage()))
                                .setUnfinishedMessage(this));
            } finally {
                unknownFields = builder.build();
                makeExtensionsImmutable();
            }
        }

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
            return ProtoMqttMessage.internal_static_Config_descriptor;
        }

        @Override
        public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoMqttMessage.internal_static_Config_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.class,
                            com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder.class);
        }

        @Override
        public Parser<Config> getParserForType() {
            return PARSER;
        }

        public static Parser<Config> parser() {
            return PARSER;
        }

        private int bitField0_;
        public static final int GPSSTILLCOUNTER_FIELD_NUMBER = 1;
        private int gpsStillCounter_;
        public static final int GPSMOVINGRECORDFRE_FIELD_NUMBER = 2;
        private int gpsMovingRecordFre_;
        public static final int GPSSTILLSENDFRE_FIELD_NUMBER = 3;
        private int gpsStillSendFre_;
        public static final int GPSMOVINGSENDFRE_FIELD_NUMBER = 4;
        private int gpsMovingSendFre_;
        public static final int HEARTFRE_FIELD_NUMBER = 5;
        private int heartFre_;
        public static final int CANRECORDFRE_FIELD_NUMBER = 6;
        private int canRecordFre_;
        public static final int CANRECORDSTILLCOUNTER_FIELD_NUMBER = 7;
        private int canRecordStillCounter_;
        public static final int LOWSPEEDSAMPLEFREQ_FIELD_NUMBER = 8;
        private int lowSpeedSampleFreq_;
        public static final int HIGHSPEEDSAMPLEFREQ_FIELD_NUMBER = 9;
        private int highSpeedSampleFreq_;
        public static final int UNIREPORTFREQ_FIELD_NUMBER = 10;
        private int uniReportFreq_;
        private static final Config defaultInstance = new Config();
        private byte memoizedIsInitialized = -1;
        private static final long serialVersionUID = 0L;

        @Override
        public boolean hasGpsStillCounter() {
            return (bitField0_ & 0x1) == 1;
        }

        @Override
        public int getGpsStillCounter() {
            return gpsStillCounter_;
        }

        @Override
        public boolean hasGpsMovingRecordFre() {
            return (bitField0_ & 0x2) == 2;
        }

        @Override
        public int getGpsMovingRecordFre() {
            return gpsMovingRecordFre_;
        }

        @Override
        public boolean hasGpsStillSendFre() {
            return (bitField0_ & 0x4) == 4;
        }

        @Override
        public int getGpsStillSendFre() {
            return gpsStillSendFre_;
        }

        @Override
        public boolean hasGpsMovingSendFre() {
            return (bitField0_ & 0x8) == 8;
        }

        @Override
        public int getGpsMovingSendFre() {
            return gpsMovingSendFre_;
        }

        @Override
        public boolean hasHeartFre() {
            return (bitField0_ & 0x10) == 16;
        }

        @Override
        public int getHeartFre() {
            return heartFre_;
        }

        @Override
        public boolean hasCanRecordFre() {
            return (bitField0_ & 0x20) == 32;
        }

        @Override
        public int getCanRecordFre() {
            return canRecordFre_;
        }

        @Override
        public boolean hasCanRecordStillCounter() {
            return (bitField0_ & 0x40) == 64;
        }

        @Override
        public int getCanRecordStillCounter() {
            return canRecordStillCounter_;
        }

        @Override
        public boolean hasLowSpeedSampleFreq() {
            return (bitField0_ & 0x80) == 128;
        }

        @Override
        public int getLowSpeedSampleFreq() {
            return lowSpeedSampleFreq_;
        }

        @Override
        public boolean hasHighSpeedSampleFreq() {
            return (bitField0_ & 0x100) == 256;
        }

        @Override
        public int getHighSpeedSampleFreq() {
            return highSpeedSampleFreq_;
        }

        @Override
        public boolean hasUniReportFreq() {
            return (bitField0_ & 0x200) == 512;
        }

        @Override
        public int getUniReportFreq() {
            return uniReportFreq_;
        }

        @Override
        public final boolean isInitialized() {

            byte memoized = memoizedIsInitialized;
            if (memoized == 1) {
                return true;
            }
            if (memoized == 0) {
                return false;
            } else {
                memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream codedoutputstream)
                throws IOException {
            if ((bitField0_ & 0x1) == 1) {
                codedoutputstream.writeUInt32(1, gpsStillCounter_);
            }
            if ((bitField0_ & 0x2) == 2) {
                codedoutputstream.writeUInt32(2, gpsMovingRecordFre_);
            }
            if ((bitField0_ & 0x4) == 4) {
                codedoutputstream.writeUInt32(3, gpsStillSendFre_);
            }
            if ((bitField0_ & 0x8) == 8) {
                codedoutputstream.writeUInt32(4, gpsMovingSendFre_);
            }
            if ((bitField0_ & 0x10) == 16) {
                codedoutputstream.writeUInt32(5, heartFre_);
            }
            if ((bitField0_ & 0x20) == 32) {
                codedoutputstream.writeUInt32(6, canRecordFre_);
            }
            if ((bitField0_ & 0x40) == 64) {
                codedoutputstream.writeUInt32(7, canRecordStillCounter_);
            }
            if ((bitField0_ & 0x80) == 128) {
                codedoutputstream.writeUInt32(8, lowSpeedSampleFreq_);
            }
            if ((bitField0_ & 0x100) == 256) {
                codedoutputstream.writeUInt32(9, highSpeedSampleFreq_);
            }
            if ((bitField0_ & 0x200) == 512) {
                codedoutputstream.writeUInt32(10, uniReportFreq_);
            }
            unknownFields.writeTo(codedoutputstream);
        }

        @Override
        public int getSerializedSize() {

            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            int j = 0;
            if ((bitField0_ & 0x1) == 1) {
                j += CodedOutputStream.computeUInt32Size(1, gpsStillCounter_);
            }
            if ((bitField0_ & 0x2) == 2) {
                j += CodedOutputStream
                        .computeUInt32Size(2, gpsMovingRecordFre_);
            }
            if ((bitField0_ & 0x4) == 4) {
                j += CodedOutputStream.computeUInt32Size(3, gpsStillSendFre_);
            }
            if ((bitField0_ & 0x8) == 8) {
                j += CodedOutputStream.computeUInt32Size(4, gpsMovingSendFre_);
            }
            if ((bitField0_ & 0x10) == 16) {
                j += CodedOutputStream.computeUInt32Size(5, heartFre_);
            }
            if ((bitField0_ & 0x20) == 32) {
                j += CodedOutputStream.computeUInt32Size(6, canRecordFre_);
            }
            if ((bitField0_ & 0x40) == 64) {
                j += CodedOutputStream.computeUInt32Size(7,
                        canRecordStillCounter_);
            }
            if ((bitField0_ & 0x80) == 128) {
                j += CodedOutputStream.computeUInt32Size(8,
                        lowSpeedSampleFreq_);
            }
            if ((bitField0_ & 0x100) == 256) {
                j += CodedOutputStream.computeUInt32Size(9,
                        highSpeedSampleFreq_);
            }
            if ((bitField0_ & 0x200) == 512) {
                j += CodedOutputStream.computeUInt32Size(10, uniReportFreq_);
            }
            j += unknownFields.getSerializedSize();
            memoizedSize = j;
            return j;
        }

        @Deprecated
        public static final Parser<Config> PARSER = new AbstractParser<Config>() {
            @Override
            public Config parsePartialFrom(CodedInputStream codedinputstream,
                                           ExtensionRegistryLite extensionregistrylite)
                    throws InvalidProtocolBufferException {
                try {
                    return new Config(codedinputstream, extensionregistrylite);
                } catch (RuntimeException ex) {
                    if (ex.getCause() instanceof InvalidProtocolBufferException)
                        throw (InvalidProtocolBufferException) ex.getCause();
                    throw ex;
                }
            }
        };

        @Keep
        public static Config parseFrom(CodedInputStream codedinputstream)
                throws IOException {

            return PARSER.parseFrom(codedinputstream);
        }

        @Keep
        public static Config parseFrom(CodedInputStream codedinputstream,
                                       ExtensionRegistryLite extensionregistrylite)
                throws IOException {

            return PARSER.parseFrom(codedinputstream, extensionregistrylite);
        }

        @Keep
        public static Config parseFrom(ByteString bytestring)
                throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytestring);
        }

        @Keep
        public static Config parseFrom(ByteString bytestring,
                                       ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        @Keep
        public static Config parseDelimitedFrom(InputStream inputstream)
                throws IOException {

            return PARSER.parseDelimitedFrom(inputstream);
        }

        @Keep
        public static Config parseDelimitedFrom(InputStream inputstream,
                                                ExtensionRegistryLite extensionregistrylite)
                throws IOException {

            return PARSER.parseDelimitedFrom(inputstream,
                    extensionregistrylite);
        }

        @Keep
        public static Config parseFrom(byte bytes[])
                throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytes);
        }

        @Keep
        public static Config parseFrom(byte bytes[],
                                       ExtensionRegistryLite extensionregistrylite)
                throws InvalidProtocolBufferException {

            return PARSER.parseFrom(bytes, extensionregistrylite);
        }

        @Keep
        public static Config parseFrom(InputStream inputstream)
                throws IOException {

            return PARSER.parseFrom(inputstream);
        }

        @Keep
        public static Config parseFrom(InputStream inputstream,
                                       ExtensionRegistryLite extensionregistrylite)
                throws IOException {

            return PARSER.parseFrom(inputstream, extensionregistrylite);
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder newBuilderForType() {

            return newBuilder();
        }

        public static com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder newBuilder() {

            return defaultInstance.toBuilder();
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder newBuilderForType(
                com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {

            return new com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder(
                    builderparent);
        }

        @Override
        public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder toBuilder() {

            return this == defaultInstance
                    ? new com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder()
                    : new com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder().mergeFrom(this);
        }

        public static com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder newBuilder(
                com.tencent.taes.push.protomsg.ProtoMqttMessage.Config config) {
            return defaultInstance.toBuilder().mergeFrom(config);
        }

        @Keep
        public static final class Builder
                extends
                com.google.protobuf.GeneratedMessage.Builder<com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder>
                implements
                com.tencent.taes.push.protomsg.ProtoMqttMessage.ConfigOrBuilder {

            private int bitField0_;
            private int gpsStillCounter_;
            private int gpsMovingRecordFre_;
            private int gpsStillSendFre_;
            private int gpsMovingSendFre_;
            private int heartFre_;
            private int canRecordFre_;
            private int canRecordStillCounter_;
            private int lowSpeedSampleFreq_;
            private int highSpeedSampleFreq_;
            private int uniReportFreq_;

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
                return com.tencent.taes.push.protomsg.ProtoMqttMessage.internal_static_Config_descriptor;
            }

            @Override
            public com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return com.tencent.taes.push.protomsg.ProtoMqttMessage.internal_static_Config_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.class,
                                com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder.class);
            }

            // No nested message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
                if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clear() {


                super.clear();
                gpsStillCounter_ = 0;
                bitField0_ = bitField0_ & -2;
                gpsMovingRecordFre_ = 0;
                bitField0_ = bitField0_ & -3;
                gpsStillSendFre_ = 0;
                bitField0_ = bitField0_ & -5;
                gpsMovingSendFre_ = 0;
                bitField0_ = bitField0_ & -9;
                heartFre_ = 0;
                bitField0_ = bitField0_ & -17;
                canRecordFre_ = 0;
                bitField0_ = bitField0_ & -33;
                canRecordStillCounter_ = 0;
                bitField0_ = bitField0_ & -65;
                lowSpeedSampleFreq_ = 0;
                bitField0_ = bitField0_ & -129;
                highSpeedSampleFreq_ = 0;
                bitField0_ = bitField0_ & -257;
                uniReportFreq_ = 0;
                bitField0_ = bitField0_ & -513;
                return this;
            }

            @Override
            public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {

                return getDescriptor();
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config getDefaultInstanceForType() {

                return com.tencent.taes.push.protomsg.ProtoMqttMessage.Config
                        .getDefaultInstance();
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config build() {

                com.tencent.taes.push.protomsg.ProtoMqttMessage.Config config = buildPartial();
                if (!config.isInitialized()) {
                    throw newUninitializedMessageException(config);
                } else {
                    return config;
                }
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config buildPartial() {

                com.tencent.taes.push.protomsg.ProtoMqttMessage.Config config = new com.tencent.taes.push.protomsg.ProtoMqttMessage.Config(
                        this);
                int i = bitField0_;
                int j = 0;
                if ((i & 0x1) == 1) {
                    j |= 0x1;
                }
                config.gpsStillCounter_ = gpsStillCounter_;
                if ((i & 0x2) == 2) {
                    j |= 0x2;
                }
                config.gpsMovingRecordFre_ = gpsMovingRecordFre_;
                if ((i & 0x4) == 4) {
                    j |= 0x4;
                }
                config.gpsStillSendFre_ = gpsStillSendFre_;
                if ((i & 0x8) == 8) {
                    j |= 0x8;
                }
                config.gpsMovingSendFre_ = gpsMovingSendFre_;
                if ((i & 0x10) == 16) {
                    j |= 0x10;
                }
                config.heartFre_ = heartFre_;
                if ((i & 0x20) == 32) {
                    j |= 0x20;
                }
                config.canRecordFre_ = canRecordFre_;
                if ((i & 0x40) == 64) {
                    j |= 0x40;
                }
                config.canRecordStillCounter_ = canRecordStillCounter_;
                if ((i & 0x80) == 128) {
                    j |= 0x80;
                }
                config.lowSpeedSampleFreq_ = lowSpeedSampleFreq_;
                if ((i & 0x100) == 256) {
                    j |= 0x100;
                }
                config.highSpeedSampleFreq_ = highSpeedSampleFreq_;
                if ((i & 0x200) == 512) {
                    j |= 0x200;
                }
                config.uniReportFreq_ = uniReportFreq_;
                config.bitField0_ = j;
                onBuilt();
                return config;
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder mergeFrom(com.google.protobuf.Message message) {

                if (message instanceof com.tencent.taes.push.protomsg.ProtoMqttMessage.Config) {
                    return mergeFrom((com.tencent.taes.push.protomsg.ProtoMqttMessage.Config) message);
                } else {
                    super.mergeFrom(message);
                    return this;
                }
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder mergeFrom(
                    com.tencent.taes.push.protomsg.ProtoMqttMessage.Config config) {
                if (config == com.tencent.taes.push.protomsg.ProtoMqttMessage.Config
                        .getDefaultInstance()) {
                    return this;
                }
                if (config.hasGpsStillCounter()) {
                    setGpsStillCounter(config.getGpsStillCounter());
                }
                if (config.hasGpsMovingRecordFre()) {
                    setGpsMovingRecordFre(config.getGpsMovingRecordFre());
                }
                if (config.hasGpsStillSendFre()) {
                    setGpsStillSendFre(config.getGpsStillSendFre());
                }
                if (config.hasGpsMovingSendFre()) {
                    setGpsMovingSendFre(config.getGpsMovingSendFre());
                }
                if (config.hasHeartFre()) {
                    setHeartFre(config.getHeartFre());
                }
                if (config.hasCanRecordFre()) {
                    setCanRecordFre(config.getCanRecordFre());
                }
                if (config.hasCanRecordStillCounter()) {
                    setCanRecordStillCounter(config.getCanRecordStillCounter());
                }
                if (config.hasLowSpeedSampleFreq()) {
                    setLowSpeedSampleFreq(config.getLowSpeedSampleFreq());
                }
                if (config.hasHighSpeedSampleFreq()) {
                    setHighSpeedSampleFreq(config.getHighSpeedSampleFreq());
                }
                if (config.hasUniReportFreq()) {
                    setUniReportFreq(config.getUniReportFreq());
                }
                mergeUnknownFields(config.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {

                return true;
            }

            @Override
            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder mergeFrom(CodedInputStream codedinputstream,
                                                                                            ExtensionRegistryLite extensionregistrylite)
                    throws IOException {

                com.tencent.taes.push.protomsg.ProtoMqttMessage.Config config = null;
                com.tencent.taes.push.protomsg.ProtoMqttMessage.Config config1;
                try {
                    config1 = PARSER.parsePartialFrom(codedinputstream,
                            extensionregistrylite);
                } catch (InvalidProtocolBufferException invalidprotocolbufferexception) {
                    config = (com.tencent.taes.push.protomsg.ProtoMqttMessage.Config) invalidprotocolbufferexception
                            .getUnfinishedMessage();
                    throw invalidprotocolbufferexception;
                } finally {
                    // Keep whatever was parsed before the failure.
                    if (config != null) {
                        mergeFrom(config);
                    }
                }
                if (config1 != null) {
                    mergeFrom(config1);
                }
                return this;
            }

            @Override
            public boolean hasGpsStillCounter() {

                return (bitField0_ & 0x1) == 1;
            }

            @Override
            public int getGpsStillCounter() {

                return gpsStillCounter_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setGpsStillCounter(int i) {

                bitField0_ |= 0x1;
                gpsStillCounter_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearGpsStillCounter() {

                bitField0_ &= -2;
                gpsStillCounter_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasGpsMovingRecordFre() {

                return (bitField0_ & 0x2) == 2;
            }

            @Override
            public int getGpsMovingRecordFre() {

                return gpsMovingRecordFre_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setGpsMovingRecordFre(int i) {

                bitField0_ |= 0x2;
                gpsMovingRecordFre_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearGpsMovingRecordFre() {

                bitField0_ &= -3;
                gpsMovingRecordFre_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasGpsStillSendFre() {

                return (bitField0_ & 0x4) == 4;
            }

            @Override
            public int getGpsStillSendFre() {

                return gpsStillSendFre_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setGpsStillSendFre(int i) {

                bitField0_ |= 0x4;
                gpsStillSendFre_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearGpsStillSendFre() {

                bitField0_ &= -5;
                gpsStillSendFre_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasGpsMovingSendFre() {

                return (bitField0_ & 0x8) == 8;
            }

            @Override
            public int getGpsMovingSendFre() {

                return gpsMovingSendFre_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setGpsMovingSendFre(int i) {

                bitField0_ |= 0x8;
                gpsMovingSendFre_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearGpsMovingSendFre() {

                bitField0_ &= -9;
                gpsMovingSendFre_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasHeartFre() {

                return (bitField0_ & 0x10) == 16;
            }

            @Override
            public int getHeartFre() {

                return heartFre_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setHeartFre(int i) {

                bitField0_ |= 0x10;
                heartFre_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearHeartFre() {

                bitField0_ &= -17;
                heartFre_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCanRecordFre() {

                return (bitField0_ & 0x20) == 32;
            }

            @Override
            public int getCanRecordFre() {

                return canRecordFre_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setCanRecordFre(int i) {

                bitField0_ |= 0x20;
                canRecordFre_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearCanRecordFre() {

                bitField0_ &= -33;
                canRecordFre_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasCanRecordStillCounter() {

                return (bitField0_ & 0x40) == 64;
            }

            @Override
            public int getCanRecordStillCounter() {

                return canRecordStillCounter_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setCanRecordStillCounter(
                    int i) {

                bitField0_ |= 0x40;
                canRecordStillCounter_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearCanRecordStillCounter() {

                bitField0_ &= -65;
                canRecordStillCounter_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasLowSpeedSampleFreq() {

                return (bitField0_ & 0x80) == 128;
            }

            @Override
            public int getLowSpeedSampleFreq() {

                return lowSpeedSampleFreq_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setLowSpeedSampleFreq(int i) {

                bitField0_ |= 0x80;
                lowSpeedSampleFreq_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearLowSpeedSampleFreq() {

                bitField0_ &= -129;
                lowSpeedSampleFreq_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasHighSpeedSampleFreq() {

                return (bitField0_ & 0x100) == 256;
            }

            @Override
            public int getHighSpeedSampleFreq() {

                return highSpeedSampleFreq_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setHighSpeedSampleFreq(
                    int i) {

                bitField0_ |= 0x100;
                highSpeedSampleFreq_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearHighSpeedSampleFreq() {

                bitField0_ &= -257;
                highSpeedSampleFreq_ = 0;
                onChanged();
                return this;
            }

            @Override
            public boolean hasUniReportFreq() {

                return (bitField0_ & 0x200) == 512;
            }

            @Override
            public int getUniReportFreq() {

                return uniReportFreq_;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder setUniReportFreq(int i) {

                bitField0_ |= 0x200;
                uniReportFreq_ = i;
                onChanged();
                return this;
            }

            public com.tencent.taes.push.protomsg.ProtoMqttMessage.Config.Builder clearUniReportFreq() {

                bitField0_ &= -513;
                uniReportFreq_ = 0;
                onChanged();
                return this;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessage.BuilderParent builderparent) {
                super(builderparent);
                bitField0_ = 0;
                maybeForceBuilderInitialization();
            }



        }


    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.Descriptor internal_static_Config_descriptor;

    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_Config_fieldAccessorTable;

    private static com.google.protobuf.Descriptors.Descriptor internal_static_MsgPacket_descriptor;

    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_MsgPacket_fieldAccessorTable;

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{
                "\n\u0016ProtoMqttMessage.proto\"\u00a2\u0001\n\tMsgPacket\u0012\r\n\u0005topic\u0018\u0001 \u0002(\f\u0012\u0010\n\bclientid\u0018\u0002 \u0002(\f\u0012\r\n\u0005msgid\u0018\u0003 \u0001(\r\u0012\u0018\n\tbcompress\u0018\u0004 \u0002(\b:\u0005false\u0012\u0012\n\nmsgcontent\u0018\u0005 \u0002(\f\u0012\u0011\n\ttimestamp\u0018\u0006 \u0002(\r\u0012\u0012\n\nexpiretime\u0018\u0007 \u0001(\r\u0012\u0010\n\bmsglabel\u0018\b \u0001(\f\"\u0087\u0002\n\u0006Config\u0012\u0017\n\u000fgpsStillCounter\u0018\u0001 \u0001(\r\u0012\u001a\n\u0012gpsMovingRecordFre\u0018\u0002 \u0001(\r\u0012\u0017\n\u000fgpsStillSendFre\u0018\u0003 \u0001(\r\u0012\u0018\n\u0010gpsMovingSendFre\u0018\u0004 \u0001(\r\u0012\u0010\n\bheartFre\u0018\u0005 \u0001(\r\u0012\u0014\n\fcanRecordFre\u0018\u0006 \u0001(\r\u0012\u001d\n\u0015canRecordStillCounter\u0018\u0007 \u0001(\r\u0012\u001a\n\u0012lowSpeedSampleFreq\u0018\b ",
                "\u0001(\r\u0012\u001b\n\u0013highSpeedSampleFreq\u0018\t \u0001(\r\u0012\u0015\n\runiReportFreq\u0018\n \u0001(\r"
                };
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner descriptorassigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(com.google.protobuf.Descriptors.FileDescriptor filedescriptor) {
                descriptor = filedescriptor;
                return null;
            }


        };

        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new com.google.protobuf.Descriptors.FileDescriptor[]{
                }, descriptorassigner);
        internal_static_MsgPacket_descriptor = getDescriptor()
                .getMessageTypes().get(0);
        internal_static_MsgPacket_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_MsgPacket_descriptor, new String[]{"Topic", "Clientid",
                "Msgid", "Bcompress", "Msgcontent", "Timestamp", "Expiretime",
                "Msglabel",});
        internal_static_Config_descriptor = getDescriptor()
                .getMessageTypes().get(1);
        internal_static_Config_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_Config_descriptor, new String[]{"GpsStillCounter",
                "GpsMovingRecordFre", "GpsStillSendFre", "GpsMovingSendFre",
                "HeartFre", "CanRecordFre", "CanRecordStillCounter",
                "LowSpeedSampleFreq", "HighSpeedSampleFreq", "UniReportFreq",});
    }
}
