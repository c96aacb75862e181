/*
 * Holds one upstream message with nine fields (cmd, body, bussMsgId, contentType, msgUpTimestamp,
 * compress, compressAlgorithm, encrypted and userId) and converts it to and from the protocol
 * buffers wire format. Bytes enter through the static parseFrom and parseDelimitedFrom methods.
 * These hand the bytes to PARSER, which runs the private stream constructor to read tag after tag
 * into the fields. writeTo and getSerializedSize walk the same fields back out, leaving out any
 * field still at its default. The message has no setters; the nested Builder holds a mutable copy
 * of every field, and buildPartial copies them into a new message, while descriptors and
 * reflection tables come from Data for both.
 */
package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code ClientUpMsg}
 */
public final class ClientUpMsg extends
        GeneratedMessageV3 implements
        ClientUpMsgOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Each *_FIELD_NUMBER constant is the field's number on the wire. The tag read during parsing
     * is this number shifted left three bits plus the wire type, so field 1 with varint type 0
     * gives tag 8.
     */
    public static final int CMD_FIELD_NUMBER = 1;
    private long cmd_;

    public static final int BODY_FIELD_NUMBER = 2;
    /**
     * Null means body was never set. getBody then returns the OminData default instance, hasBody
     * reports false, and writeTo leaves field 2 out.
     */
    private OminData body_;

    public static final int BUSS_MSG_ID_FIELD_NUMBER = 3;
    private long bussMsgId_;

    public static final int CONTENT_TYPE_FIELD_NUMBER = 4;
    private int contentType_;

    public static final int MSG_UP_TIMESTAMP_FIELD_NUMBER = 5;
    private long msgUpTimestamp_;

    public static final int COMPRESS_FIELD_NUMBER = 6;
    private boolean compress_;

    public static final int COMPRESS_ALGORITHM_FIELD_NUMBER = 7;
    /**
     * Holds either a String or a ByteString of its UTF-8 bytes. Each getter converts on first use
     * and stores the converted form back here, so repeated calls do the conversion once. Being
     * volatile, the swapped reference is seen whole by other threads.
     */
    private volatile Object compressAlgorithm_;

    public static final int ENCRYPTED_FIELD_NUMBER = 8;
    private boolean encrypted_;

    public static final int USER_ID_FIELD_NUMBER = 9;
    private long userId_;

    /**
     * Caches the isInitialized result: -1 means not yet checked, 1 means initialized, 0 means not;
     * only 1 is ever stored here.
     */
    private byte memoizedIsInitialized = -1;

    // Use ClientUpMsg.newBuilder() to construct.
    private ClientUpMsg(GeneratedMessageV3.Builder<?> builder) {
        // Used by Builder.buildPartial, which then copies each field in; the superclass takes the
        // builder's unknown fields.
        super(builder);
    }

    private ClientUpMsg() {
        // Every other field keeps its Java zero value and body_ stays null; this constructor
        // serves DEFAULT_INSTANCE, newInstance and the start of parsing.
        compressAlgorithm_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private ClientUpMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Reads fields until tag 0 (end of input) or an end-group tag. A field that appears more
        // than once is overwritten by its later value, except body, whose later copies are merged
        // onto the earlier one. Unrecognized tags are kept in unknownFields so they are written
        // back out unchanged.
        this();
        // Fails before any input is read when no registry is given.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input; for example, the bytes 08 05 give tag
                // 8 and then cmd_ = 5.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        cmd_ = input.readUInt64();
                        break;
                    }
                    // Tag 18 is field 2 with length-delimited wire type 2. If a body was already
                    // read, the new bytes are merged onto it, so repeated occurrences of field 2
                    // combine rather than replace.
                    case 18: {
                        OminData.Builder subBuilder = null;
                        if (body_ != null) {
                            subBuilder = body_.toBuilder();
                        }
                        body_ = input.readMessage(OminData.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(body_);
                            body_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 24: {

                        bussMsgId_ = input.readInt64();
                        break;
                    }
                    case 32: {

                        contentType_ = input.readUInt32();
                        break;
                    }
                    case 40: {

                        msgUpTimestamp_ = input.readInt64();
                        break;
                    }
                    case 48: {

                        compress_ = input.readBool();
                        break;
                    }
                    // Tag 58 is field 7, length-delimited; readStringRequireUtf8 rejects bytes
                    // that are not valid UTF-8 with InvalidProtocolBufferException.
                    case 58: {
                        String s = input.readStringRequireUtf8();

                        compressAlgorithm_ = s;
                        break;
                    }
                    case 64: {

                        encrypted_ = input.readBool();
                        break;
                    }
                    case 72: {

                        userId_ = input.readInt64();
                        break;
                    }
                    default: {
                        // parseUnknownField stores the field and returns true; it returns false on
                        // an end-group tag, which ends this message.
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partial message lets callers such as Builder.mergeFrom keep the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other IOException is wrapped so that this constructor throws only
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so a partial message also gets the unknown fields
            // read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Data.internal_static_ClientUpMsg_descriptor;
    }

    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Data.internal_static_ClientUpMsg_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ClientUpMsg.class, ClientUpMsg.Builder.class);
    }

    public long getCmd() {
        return cmd_;
    }

    public boolean hasBody() {
        return body_ != null;
    }

    public OminData getBody() {
        return body_ == null ? OminData.getDefaultInstance() : body_;
    }

    public OminDataOrBuilder getBodyOrBuilder() {
        return getBody();
    }

    public long getBussMsgId() {
        return bussMsgId_;
    }

    public int getContentType() {
        return contentType_;
    }

    public long getMsgUpTimestamp() {
        return msgUpTimestamp_;
    }

    public boolean getCompress() {
        return compress_;
    }

    /**
     * Decodes a ByteString value once and stores the String back, so later calls return the cached
     * String directly.
     */
    public String getCompressAlgorithm() {
        Object ref = compressAlgorithm_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            compressAlgorithm_ = s;
            return s;
        }
    }

    /**
     * Reverse of getCompressAlgorithm: encodes a String to UTF-8 once and caches the ByteString.
     * writeTo and getSerializedSize both call this, so the string is encoded a single time across
     * sizing and writing.
     */
    public ByteString
    getCompressAlgorithmBytes() {
        Object ref = compressAlgorithm_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            compressAlgorithm_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean getEncrypted() {
        return encrypted_;
    }

    public long getUserId() {
        return userId_;
    }

    @Override
    public final boolean isInitialized() {
        // The check has no conditions: it records 1 and returns true, so Builder.build never
        // rejects this message.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order and only when they differ from their default
        // (0, false or empty string). For example, cmd 0 and userId 7 write only tag 72 followed
        // by the varint 7. Any condition changed here must change the same way in
        // getSerializedSize, or the computed size will not match the bytes written.
        if (cmd_ != 0L) {
            output.writeUInt64(1, cmd_);
        }
        // Body is written whenever it is set, even if it equals OminData's default, because
        // presence is tracked by null rather than by content.
        if (body_ != null) {
            output.writeMessage(2, getBody());
        }
        if (bussMsgId_ != 0L) {
            output.writeInt64(3, bussMsgId_);
        }
        if (contentType_ != 0) {
            output.writeUInt32(4, contentType_);
        }
        if (msgUpTimestamp_ != 0L) {
            output.writeInt64(5, msgUpTimestamp_);
        }
        if (compress_ != false) {
            output.writeBool(6, compress_);
        }
        if (!getCompressAlgorithmBytes().isEmpty()) {
            // Passes the raw field, which getCompressAlgorithmBytes has just turned into a
            // ByteString, so no second encoding happens.
            GeneratedMessageV3.writeString(output, 7, compressAlgorithm_);
        }
        if (encrypted_ != false) {
            output.writeBool(8, encrypted_);
        }
        if (userId_ != 0L) {
            output.writeInt64(9, userId_);
        }
        // Unknown fields kept from parsing go last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call. The message cannot change, so the computed size
        // is cached and reused by later calls.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (cmd_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, cmd_);
        }
        if (body_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getBody());
        }
        if (bussMsgId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, bussMsgId_);
        }
        if (contentType_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(4, contentType_);
        }
        if (msgUpTimestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(5, msgUpTimestamp_);
        }
        if (compress_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(6, compress_);
        }
        if (!getCompressAlgorithmBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(7, compressAlgorithm_);
        }
        if (encrypted_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(8, encrypted_);
        }
        if (userId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(9, userId_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Objects of another type fall back to the superclass comparison. Body is compared by
        // presence first, so a message with no body is not equal to one holding an empty OminData,
        // even though getBody returns equal values for both.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientUpMsg)) {
            return super.equals(obj);
        }
        ClientUpMsg other =
                (ClientUpMsg) obj;

        if (getCmd()
                != other.getCmd()) {
            return false;
        }
        if (hasBody() != other.hasBody()) {
            return false;
        }
        if (hasBody()) {
            if (!getBody()
                    .equals(other.getBody())) {
                return false;
            }
        }
        if (getBussMsgId()
                != other.getBussMsgId()) {
            return false;
        }
        if (getContentType()
                != other.getContentType()) {
            return false;
        }
        if (getMsgUpTimestamp()
                != other.getMsgUpTimestamp()) {
            return false;
        }
        if (getCompress()
                != other.getCompress()) {
            return false;
        }
        if (!getCompressAlgorithm()
                .equals(other.getCompressAlgorithm())) {
            return false;
        }
        if (getEncrypted()
                != other.getEncrypted()) {
            return false;
        }
        if (getUserId()
                != other.getUserId()) {
            return false;
        }
        // Unknown fields count too, so two messages parsed from inputs that differ only in
        // unrecognized fields are unequal.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Cached after the first call, with 0 meaning not yet computed. Starting from 41 and the
        // descriptor's hash, each field mixes in its number times 37 and then its value times 53.
        // Body contributes only when present, matching equals, so equal messages give equal
        // hashes.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash)
                + getDescriptor().hashCode();
        hash = (37 * hash) + CMD_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getCmd());
        if (hasBody()) {
            hash = (37 * hash) + BODY_FIELD_NUMBER;
            hash = (53 * hash) + getBody().hashCode();
        }
        hash = (37 * hash) + BUSS_MSG_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getBussMsgId());
        hash = (37 * hash) + CONTENT_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getContentType();
        hash = (37 * hash) + MSG_UP_TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getMsgUpTimestamp());
        hash = (37 * hash) + COMPRESS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getCompress());
        hash = (37 * hash) + COMPRESS_ALGORITHM_FIELD_NUMBER;
        hash = (53 * hash) + getCompressAlgorithm().hashCode();
        hash = (37 * hash) + ENCRYPTED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEncrypted());
        hash = (37 * hash) + USER_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getUserId());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static ClientUpMsg parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Every parseFrom overload delegates to PARSER, which throws
        // InvalidProtocolBufferException for malformed bytes; the stream overloads below rethrow
        // the underlying IOException instead of wrapping it.
        return PARSER.parseFrom(data);
    }

    public static ClientUpMsg parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientUpMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ClientUpMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientUpMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ClientUpMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientUpMsg parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ClientUpMsg parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ClientUpMsg parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // follow each other on one stream; it returns null when the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ClientUpMsg parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ClientUpMsg parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ClientUpMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starts from the default instance, so toBuilder returns an empty Builder without any
        // merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ClientUpMsg prototype) {
        // Copies prototype's non-default fields and any body into a fresh builder, following the
        // rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds nothing, so it skips mergeFrom and just returns a new empty
        // Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // The builder reports its changes to the given parent; this is used when the message is
        // edited as a nested field inside another builder.
        return new Builder(parent);
    }
    @Override
    public Object newInstance(
            UnusedPrivateParameter unused) {
        // Returns a new empty message through the private constructor, not the shared default
        // instance.
        return new ClientUpMsg();
    }

    public static ClientUpMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ClientUpMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<ClientUpMsg> getParserForType() {
        return PARSER;
    }
    @Override
    public ClientUpMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty message with every field at its default and body null; newBuilder, toBuilder
     * and Builder.mergeFrom compare against it by reference.
     */
    private static final ClientUpMsg DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ClientUpMsg();
    }

    private static final Parser<ClientUpMsg>
            PARSER = new AbstractParser<ClientUpMsg>() {
        @Override
        public ClientUpMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ClientUpMsg(input, extensionRegistry);
        }
    };

    /**
     * Protobuf type {@code ClientUpMsg}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ClientUpMsgOrBuilder {
        /**
         * Mirrors the message's fields one for one; buildPartial copies them into a new
         * ClientUpMsg.
         */
        private long cmd_;

        /**
         * Body lives in exactly one of these two places. It is in body_ while handled as a whole
         * value, or in bodyBuilder_ once getBodyBuilder has run. After that, body_ stays null
         * until clear or clearBody drops the field builder.
         */
        private OminData body_;
        private SingleFieldBuilderV3<
                OminData, OminData.Builder, OminDataOrBuilder> bodyBuilder_;

        private long bussMsgId_;

        private int contentType_;

        private long msgUpTimestamp_;

        private boolean compress_;

        /**
         * Holds a String or a ByteString, converted lazily by the getters in the same way as in
         * the message.
         */
        private Object compressAlgorithm_ = "";

        private boolean encrypted_;

        private long userId_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return Data.internal_static_ClientUpMsg_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Data.internal_static_ClientUpMsg_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ClientUpMsg.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
        @Override
        public Builder clear() {
            // Returns every field to its default. Dropping bodyBuilder_ detaches any
            // OminData.Builder handed out earlier, so later edits to that builder no longer reach
            // this one.
            super.clear();
            cmd_ = 0L;

            if (bodyBuilder_ == null) {
                body_ = null;
            } else {
                body_ = null;
                bodyBuilder_ = null;
            }
            bussMsgId_ = 0L;

            contentType_ = 0;

            msgUpTimestamp_ = 0L;

            compress_ = false;

            compressAlgorithm_ = "";

            encrypted_ = false;

            userId_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Data.internal_static_ClientUpMsg_descriptor;
        }

        @Override
        public ClientUpMsg getDefaultInstanceForType() {
            return ClientUpMsg.getDefaultInstance();
        }

        @Override
        public ClientUpMsg build() {
            // Adds the initialization check on top of buildPartial; since isInitialized always
            // returns true here, both give the same result.
            ClientUpMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ClientUpMsg buildPartial() {
            // The builder stays usable after this; with a field builder present, body is taken
            // from that builder's current state.
            ClientUpMsg result = new ClientUpMsg(this);
            result.cmd_ = cmd_;
            if (bodyBuilder_ == null) {
                result.body_ = body_;
            } else {
                result.body_ = bodyBuilder_.build();
            }
            result.bussMsgId_ = bussMsgId_;
            result.contentType_ = contentType_;
            result.msgUpTimestamp_ = msgUpTimestamp_;
            result.compress_ = compress_;
            result.compressAlgorithm_ = compressAlgorithm_;
            result.encrypted_ = encrypted_;
            result.userId_ = userId_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ClientUpMsg) {
                return mergeFrom((ClientUpMsg)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ClientUpMsg other) {
            // A scalar or string field of other overwrites this builder's value only when it is
            // not its default, so merging a message with cmd 0 keeps this builder's cmd. Body is
            // merged rather than replaced, and unknown fields are added to those already held.
            // Merging the default instance returns at once with no change.
            if (other == ClientUpMsg.getDefaultInstance()) {
                return this;}

            if (other.getCmd() != 0L) {
                setCmd(other.getCmd());
            }
            if (other.hasBody()) {
                mergeBody(other.getBody());
            }
            if (other.getBussMsgId() != 0L) {
                setBussMsgId(other.getBussMsgId());
            }
            if (other.getContentType() != 0) {
                setContentType(other.getContentType());
            }
            if (other.getMsgUpTimestamp() != 0L) {
                setMsgUpTimestamp(other.getMsgUpTimestamp());
            }
            if (other.getCompress() != false) {
                setCompress(other.getCompress());
            }
            if (!other.getCompressAlgorithm()
                    .isEmpty()) {
                // Copies the raw String or ByteString without conversion; the isEmpty check above
                // has already decoded and cached it on other.
                compressAlgorithm_ = other.compressAlgorithm_;
                onChanged();
            }
            if (other.getEncrypted() != false) {
                setEncrypted(other.getEncrypted());
            }
            if (other.getUserId() != 0L) {
                setUserId(other.getUserId());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Whatever was parsed before a failure is still merged in the finally block, and then
            // the original IOException is rethrown. The builder may therefore hold partial data
            // after an exception.
            ClientUpMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ClientUpMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public long getCmd() {
            return cmd_;
        }

        public Builder setCmd(long value) {

            cmd_ = value;
            onChanged();
            return this;
        }

        public Builder clearCmd() {

            cmd_ = 0L;
            onChanged();
            return this;
        }

        public boolean hasBody() {
            // True while a field builder exists even if nothing was set on it, since calling
            // getBodyBuilder counts as setting the body.
            return bodyBuilder_ != null || body_ != null;
        }

        public OminData getBody() {
            if (bodyBuilder_ == null) {
                return body_ == null ? OminData.getDefaultInstance() : body_;
            } else {
                return bodyBuilder_.getMessage();
            }
        }

        /**
         * Replaces the body outright, unlike mergeBody, which combines the new value with the
         * existing one.
         */
        public Builder setBody(OminData value) {
            if (bodyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                body_ = value;
                onChanged();
            } else {
                bodyBuilder_.setMessage(value);
            }

            return this;
        }

        public Builder setBody(
                OminData.Builder builderForValue) {
            if (bodyBuilder_ == null) {
                // builderForValue.build() runs now, so later changes to that builder do not reach
                // this one.
                body_ = builderForValue.build();
                onChanged();
            } else {
                bodyBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        public Builder mergeBody(OminData value) {
            // With an existing body, fields set in value overwrite those of the current body and
            // the rest are kept; with no body, value is stored as it is.
            if (bodyBuilder_ == null) {
                if (body_ != null) {
                    body_ =
                            OminData.newBuilder(body_).mergeFrom(value).buildPartial();
                } else {
                    body_ = value;
                }
                onChanged();
            } else {
                bodyBuilder_.mergeFrom(value);
            }

            return this;
        }

        public Builder clearBody() {
            if (bodyBuilder_ == null) {
                body_ = null;
                onChanged();
            } else {
                body_ = null;
                bodyBuilder_ = null;
            }

            return this;
        }

        public OminData.Builder getBodyBuilder() {

            // Switches body into field-builder mode and returns its live builder, whose edits
            // appear in the next build. onChanged is called because the caller can now change body
            // through it.
            onChanged();
            return getBodyFieldBuilder().getBuilder();
        }

        public OminDataOrBuilder getBodyOrBuilder() {
            // Reads the body without switching to field-builder mode, unlike getBodyBuilder.
            if (bodyBuilder_ != null) {
                return bodyBuilder_.getMessageOrBuilder();
            } else {
                return body_ == null ?
                        OminData.getDefaultInstance() : body_;
            }
        }

        private SingleFieldBuilderV3<
                OminData, OminData.Builder, OminDataOrBuilder>
        getBodyFieldBuilder() {
            // Created on first need from the current body, or from OminData's default when unset.
            // body_ is then cleared so the field builder holds the only copy.
            if (bodyBuilder_ == null) {
                bodyBuilder_ = new SingleFieldBuilderV3<>(
                        getBody(),
                        getParentForChildren(),
                        isClean());
                body_ = null;
            }
            return bodyBuilder_;
        }

        public long getBussMsgId() {
            return bussMsgId_;
        }

        public Builder setBussMsgId(long value) {

            bussMsgId_ = value;
            onChanged();
            return this;
        }

        public Builder clearBussMsgId() {

            bussMsgId_ = 0L;
            onChanged();
            return this;
        }

        public int getContentType() {
            return contentType_;
        }

        public Builder setContentType(int value) {

            contentType_ = value;
            onChanged();
            return this;
        }

        public Builder clearContentType() {

            contentType_ = 0;
            onChanged();
            return this;
        }

        public long getMsgUpTimestamp() {
            return msgUpTimestamp_;
        }

        public Builder setMsgUpTimestamp(long value) {

            msgUpTimestamp_ = value;
            onChanged();
            return this;
        }

        public Builder clearMsgUpTimestamp() {

            msgUpTimestamp_ = 0L;
            onChanged();
            return this;
        }

        public boolean getCompress() {
            return compress_;
        }

        public Builder setCompress(boolean value) {

            compress_ = value;
            onChanged();
            return this;
        }

        public Builder clearCompress() {

            compress_ = false;
            onChanged();
            return this;
        }

        public String getCompressAlgorithm() {
            Object ref = compressAlgorithm_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                compressAlgorithm_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getCompressAlgorithmBytes() {
            Object ref = compressAlgorithm_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                compressAlgorithm_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setCompressAlgorithm(
                String value) {
            // Null is rejected here; the empty string is the default value, which writeTo leaves
            // out.
            if (value == null) {
                throw new NullPointerException();
            }

            compressAlgorithm_ = value;
            onChanged();
            return this;
        }

        public Builder clearCompressAlgorithm() {

            // The default instance's value is the empty string set in ClientUpMsg's no-argument
            // constructor.
            compressAlgorithm_ = getDefaultInstance().getCompressAlgorithm();
            onChanged();
            return this;
        }

        public Builder setCompressAlgorithmBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the stored
            // value always decodes in getCompressAlgorithm.
            checkByteStringIsUtf8(value);

            compressAlgorithm_ = value;
            onChanged();
            return this;
        }

        public boolean getEncrypted() {
            return encrypted_;
        }

        public Builder setEncrypted(boolean value) {

            encrypted_ = value;
            onChanged();
            return this;
        }

        public Builder clearEncrypted() {

            encrypted_ = false;
            onChanged();
            return this;
        }

        public long getUserId() {
            return userId_;
        }

        public Builder setUserId(long value) {

            userId_ = value;
            onChanged();
            return this;
        }

        public Builder clearUserId() {

            userId_ = 0L;
            onChanged();
            return this;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces all unknown fields at once, whereas mergeUnknownFields below combines the
            // given set with those already held.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

}
