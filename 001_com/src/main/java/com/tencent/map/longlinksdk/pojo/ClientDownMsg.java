/*
 * Holds one downstream message as an immutable protocol buffers value with thirteen fields: id,
 * cmd, a nested OminData body, group_name, need_ack, need_report, buss_msg_id, content_type,
 * msg_down_timestamp, compress, compress_algorithm, encrypted and msg_box_ack. Bytes come in
 * through the static parseFrom methods or PARSER, and each of these runs the private stream
 * constructor, which reads tag after tag into the fields. writeTo and getSerializedSize turn the
 * fields back into bytes and skip every field that holds its default. Builder is the mutable side:
 * setters or mergeFrom fill it, then buildPartial copies its fields into a new message. Size, hash
 * code and the initialized check are cached on the message after first use, which holds because a
 * message's field values do not change after construction.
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
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code ClientDownMsg}
 */
public final class ClientDownMsg extends
        GeneratedMessageV3 implements
        ClientDownMsgOrBuilder {
    /**
     * Fixed so that Java serialization of the message does not depend on a hash computed from the
     * class shape.
     */
    private static final long serialVersionUID = 0L;

    // Use ClientDownMsg.newBuilder() to construct.
    private ClientDownMsg(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves the numeric and boolean fields at Java's zero defaults and body_ null, and sets both
     * string fields to an empty String, which is what the getters report for an unset field;
     * DEFAULT_INSTANCE and the stream constructor both start from this state.
     */
    private ClientDownMsg() {
        groupName_ = "";
        compressAlgorithm_ = "";
    }

    /**
     * Gives the runtime a fresh empty message made by the no-arg constructor; the parameter only
     * marks the call as coming from the library.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            UnusedPrivateParameter unused) {
        return new ClientDownMsg();
    }

    /**
     * Returns the fields the stream constructor met but has no case for, or those carried over
     * from a Builder; writeTo, getSerializedSize, equals and hashCode all include them, so unknown
     * data survives a parse and re-serialize round trip.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message from input until end of input or an end-group tag. Each case value is a
     * wire tag, the field number shifted left by three bits OR'd with the wire type: field 1 as a
     * varint gives 1<<3|0 = 8, field 3 as a length-delimited message gives 3<<3|2 = 26, and field
     * 11 as a string gives 11<<3|2 = 90. A scalar or string field seen twice keeps its last value,
     * while repeated body occurrences are merged.
     */
    private ClientDownMsg(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte of input is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects every tag that no case below handles, so writeTo can emit it again unchanged.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which is how a top-level message
                // with no end marker stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8: {

                        // uint64 is kept in a signed long: a wire value of 2^63 reads back as
                        // Long.MIN_VALUE, so callers must treat the bits as unsigned.
                        id_ = input.readUInt64();
                        break;
                    }
                    case 16: {

                        cmd_ = input.readUInt64();
                        break;
                    }
                    case 26: {
                        // When body already arrived earlier in the same stream, the new occurrence
                        // is merged over the old one instead of replacing it, following the
                        // protocol buffers rule for a message field that appears more than once; a
                        // first body that sets one field and a second that sets another yield a
                        // body with both.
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
                    case 34: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, so after parsing groupName_ always holds a decoded String.
                        String s = input.readStringRequireUtf8();

                        groupName_ = s;
                        break;
                    }
                    case 40: {

                        needAck_ = input.readBool();
                        break;
                    }
                    case 48: {

                        needReport_ = input.readBool();
                        break;
                    }
                    case 56: {

                        // Field 7 is a signed int64 read as a plain varint; without zigzag
                        // encoding a negative value takes ten bytes on the wire.
                        bussMsgId_ = input.readInt64();
                        break;
                    }
                    case 64: {

                        // uint32 is read into an int, so values above Integer.MAX_VALUE become
                        // negative; 4294967295 on the wire reads as -1.
                        contentType_ = input.readUInt32();
                        break;
                    }
                    case 72: {

                        msgDownTimestamp_ = input.readInt64();
                        break;
                    }
                    case 80: {

                        compress_ = input.readBool();
                        break;
                    }
                    case 90: {
                        // Same UTF-8 requirement as group_name; invalid bytes abort the parse.
                        String s = input.readStringRequireUtf8();

                        compressAlgorithm_ = s;
                        break;
                    }
                    case 96: {

                        encrypted_ = input.readBool();
                        break;
                    }
                    case 104: {

                        msgBoxAck_ = input.readBool();
                        break;
                    }
                    // For an unknown tag, parseUnknownField stores the field in unknownFields and
                    // returns false only for an end-group tag, which ends this message.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this partly filled message lets Builder.mergeFrom recover the fields read
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped so callers see a single exception type that still
            // carries the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even the unfinished message attached to an
            // exception has a built unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the schema descriptor held in Data; hashCode mixes its hash in, and reflective
     * access reads the field layout from it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Data.internal_static_ClientDownMsg_descriptor;
    }

    /**
     * On first call, binds the reflective accessor table in Data to this class and its Builder;
     * reflective getField and Builder.setField find fields through it.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Data.internal_static_ClientDownMsg_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ClientDownMsg.class, ClientDownMsg.Builder.class);
    }

    /**
     * Field numbers appear in the wire tags and in hashCode; changing one makes the bytes
     * unreadable by code that still uses the old number.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private long id_;

    /**
     * <code>uint64 id = 1;</code>
     *
     * @return The id.
     */
    @Override
    public long getId() {
        return id_;
    }

    public static final int CMD_FIELD_NUMBER = 2;
    private long cmd_;

    /**
     * <code>uint64 cmd = 2;</code>
     *
     * @return The cmd.
     */
    @Override
    public long getCmd() {
        return cmd_;
    }

    public static final int BODY_FIELD_NUMBER = 3;
    /**
     * Null means the field was never set; getBody then returns OminData's default instance instead
     * of null, and hasBody reports false.
     */
    private OminData body_;

    /**
     * <code>.OminData body = 3;</code>
     *
     * @return Whether the body field is set.
     */
    @Override
    public boolean hasBody() {
        return body_ != null;
    }

    /**
     * <code>.OminData body = 3;</code>
     *
     * @return The body.
     */
    @Override
    public OminData getBody() {
        // Never returns null: an unset body reads as OminData's default instance, so only hasBody
        // can tell unset from set-but-empty.
        return body_ == null ? OminData.getDefaultInstance() : body_;
    }

    /**
     * <code>.OminData body = 3;</code>
     */
    @Override
    public OminDataOrBuilder getBodyOrBuilder() {
        // The message is immutable, so the body message itself serves as the read-only view.
        return getBody();
    }

    public static final int GROUP_NAME_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString of UTF-8 bytes; each accessor converts on demand and
     * stores the converted form back here, and volatile makes that swapped reference visible
     * across threads.
     */
    private volatile Object groupName_;

    /**
     * <code>string group_name = 4;</code>
     *
     * @return The groupName.
     */
    @Override
    public String getGroupName() {
        // If the field holds bytes, decodes them once and keeps the String so later calls skip the
        // decoding.
        Object ref = groupName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            groupName_ = s;
            return s;
        }
    }

    /**
     * <code>string group_name = 4;</code>
     *
     * @return The bytes for groupName.
     */
    @Override
    public ByteString
    getGroupNameBytes() {
        // Encodes a String once and keeps the bytes, so writeTo and getSerializedSize, which both
        // call this, do not re-encode on every use.
        Object ref = groupName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            groupName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int NEED_ACK_FIELD_NUMBER = 5;
    private boolean needAck_;

    /**
     * <pre>
     * 服务端是否需要客户端确认下行数据
     * </pre>
     *
     * <code>bool need_ack = 5;</code>
     *
     * @return The needAck.
     */
    @Override
    public boolean getNeedAck() {
        return needAck_;
    }

    public static final int NEED_REPORT_FIELD_NUMBER = 6;
    private boolean needReport_;

    /**
     * <pre>
     * 是否需要上报
     * </pre>
     *
     * <code>bool need_report = 6;</code>
     *
     * @return The needReport.
     */
    @Override
    public boolean getNeedReport() {
        return needReport_;
    }

    public static final int BUSS_MSG_ID_FIELD_NUMBER = 7;
    private long bussMsgId_;

    /**
     * <code>int64 buss_msg_id = 7;</code>
     *
     * @return The bussMsgId.
     */
    @Override
    public long getBussMsgId() {
        return bussMsgId_;
    }

    public static final int CONTENT_TYPE_FIELD_NUMBER = 8;
    private int contentType_;

    /**
     * <code>uint32 content_type = 8;</code>
     *
     * @return The contentType.
     */
    @Override
    public int getContentType() {
        return contentType_;
    }

    public static final int MSG_DOWN_TIMESTAMP_FIELD_NUMBER = 9;
    private long msgDownTimestamp_;

    /**
     * <pre>
     * 服务端下发时间戳
     * </pre>
     *
     * <code>int64 msg_down_timestamp = 9;</code>
     *
     * @return The msgDownTimestamp.
     */
    @Override
    public long getMsgDownTimestamp() {
        return msgDownTimestamp_;
    }

    public static final int COMPRESS_FIELD_NUMBER = 10;
    private boolean compress_;

    /**
     * <pre>
     * 是否压缩
     * </pre>
     *
     * <code>bool compress = 10;</code>
     *
     * @return The compress.
     */
    @Override
    public boolean getCompress() {
        return compress_;
    }

    public static final int COMPRESS_ALGORITHM_FIELD_NUMBER = 11;
    /**
     * Uses the same String-or-ByteString caching as groupName_.
     */
    private volatile Object compressAlgorithm_;

    /**
     * <pre>
     * 压缩算法
     * </pre>
     *
     * <code>string compress_algorithm = 11;</code>
     *
     * @return The compressAlgorithm.
     */
    @Override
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
     * <pre>
     * 压缩算法
     * </pre>
     *
     * <code>string compress_algorithm = 11;</code>
     *
     * @return The bytes for compressAlgorithm.
     */
    @Override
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

    public static final int ENCRYPTED_FIELD_NUMBER = 12;
    private boolean encrypted_;

    /**
     * <pre>
     * 是否加密
     * </pre>
     *
     * <code>bool encrypted = 12;</code>
     *
     * @return The encrypted.
     */
    @Override
    public boolean getEncrypted() {
        return encrypted_;
    }

    public static final int MSG_BOX_ACK_FIELD_NUMBER = 13;
    private boolean msgBoxAck_;

    /**
     * <pre>
     * 是否需要发送信箱确认包
     * </pre>
     *
     * <code>bool msg_box_ack = 13;</code>
     *
     * @return The msgBoxAck.
     */
    @Override
    public boolean getMsgBoxAck() {
        return msgBoxAck_;
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means initialized and 0 means
     * not.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // No field of this type needs checking, so the first call records 1 and every call returns
        // true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in field-number order and omits each one equal to its default (0, false, empty
     * string, unset body), so an all-default message writes only its unknown fields. A message
     * with only id = 5 writes the two bytes 0x08 0x05: the tag for field 1, then the varint 5.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (id_ != 0L) {
            output.writeUInt64(1, id_);
        }
        if (cmd_ != 0L) {
            output.writeUInt64(2, cmd_);
        }
        if (body_ != null) {
            output.writeMessage(3, getBody());
        }
        // getGroupNameBytes runs first and leaves groupName_ as a ByteString, so writeString then
        // writes those bytes without encoding the String a second time.
        if (!getGroupNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, groupName_);
        }
        if (needAck_ != false) {
            output.writeBool(5, needAck_);
        }
        if (needReport_ != false) {
            output.writeBool(6, needReport_);
        }
        if (bussMsgId_ != 0L) {
            output.writeInt64(7, bussMsgId_);
        }
        if (contentType_ != 0) {
            output.writeUInt32(8, contentType_);
        }
        if (msgDownTimestamp_ != 0L) {
            output.writeInt64(9, msgDownTimestamp_);
        }
        if (compress_ != false) {
            output.writeBool(10, compress_);
        }
        // As with field 4, the bytes form is cached by the emptiness test before writeString uses
        // it.
        if (!getCompressAlgorithmBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, compressAlgorithm_);
        }
        if (encrypted_ != false) {
            output.writeBool(12, encrypted_);
        }
        if (msgBoxAck_ != false) {
            output.writeBool(13, msgBoxAck_);
        }
        // Unknown fields always go last, after all known fields.
        unknownFields.writeTo(output);
    }

    /**
     * Returns the byte count that writeTo produces, using the same default-skipping tests, and
     * caches it in memoizedSize, where -1 marks it as not computed. For id = 5 alone the result is
     * 2: one tag byte plus one varint byte.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (id_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(1, id_);
        }
        if (cmd_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(2, cmd_);
        }
        if (body_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getBody());
        }
        if (!getGroupNameBytes().isEmpty()) {
            // computeStringSize accepts either stored form; the emptiness test above has already
            // left the bytes cached.
            size += GeneratedMessageV3.computeStringSize(4, groupName_);
        }
        if (needAck_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(5, needAck_);
        }
        if (needReport_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(6, needReport_);
        }
        if (bussMsgId_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(7, bussMsgId_);
        }
        if (contentType_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(8, contentType_);
        }
        if (msgDownTimestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(9, msgDownTimestamp_);
        }
        if (compress_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(10, compress_);
        }
        if (!getCompressAlgorithmBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, compressAlgorithm_);
        }
        if (encrypted_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(12, encrypted_);
        }
        if (msgBoxAck_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(13, msgBoxAck_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when each scalar field, the presence and content of body, both
     * strings and the unknown fields match. An object of another class falls through to the
     * superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientDownMsg)) {
            return super.equals(obj);
        }
        ClientDownMsg other = (ClientDownMsg) obj;

        if (getId()
                != other.getId()) return false;
        if (getCmd()
                != other.getCmd()) return false;
        // Presence is compared first so that an unset body never equals an explicitly set default
        // body, which getBody alone cannot tell apart.
        if (hasBody() != other.hasBody()) return false;
        if (hasBody()) {
            if (!getBody()
                    .equals(other.getBody())) return false;
        }
        // getGroupName decodes bytes when needed, so two messages holding the same text in
        // different stored forms still compare equal.
        if (!getGroupName()
                .equals(other.getGroupName())) return false;
        if (getNeedAck()
                != other.getNeedAck()) return false;
        if (getNeedReport()
                != other.getNeedReport()) return false;
        if (getBussMsgId()
                != other.getBussMsgId()) return false;
        if (getContentType()
                != other.getContentType()) return false;
        if (getMsgDownTimestamp()
                != other.getMsgDownTimestamp()) return false;
        if (getCompress()
                != other.getCompress()) return false;
        if (!getCompressAlgorithm()
                .equals(other.getCompressAlgorithm())) return false;
        if (getEncrypted()
                != other.getEncrypted()) return false;
        if (getMsgBoxAck()
                != other.getMsgBoxAck()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The result is cached in memoizedHashCode, where 0 means not computed, so a hash that
        // comes out as exactly 0 is recomputed on each call. Each field adds its number times 37
        // and then its value times 53, so equal values in different fields still change the hash
        // differently. Body counts only when set, as in equals.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getId());
        hash = (37 * hash) + CMD_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getCmd());
        if (hasBody()) {
            hash = (37 * hash) + BODY_FIELD_NUMBER;
            hash = (53 * hash) + getBody().hashCode();
        }
        hash = (37 * hash) + GROUP_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getGroupName().hashCode();
        hash = (37 * hash) + NEED_ACK_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getNeedAck());
        hash = (37 * hash) + NEED_REPORT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getNeedReport());
        hash = (37 * hash) + BUSS_MSG_ID_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getBussMsgId());
        hash = (37 * hash) + CONTENT_TYPE_FIELD_NUMBER;
        // contentType is an int and is added directly; longs and booleans go through Internal's
        // hash helpers to become ints.
        hash = (53 * hash) + getContentType();
        hash = (37 * hash) + MSG_DOWN_TIMESTAMP_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getMsgDownTimestamp());
        hash = (37 * hash) + COMPRESS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getCompress());
        hash = (37 * hash) + COMPRESS_ALGORITHM_FIELD_NUMBER;
        hash = (53 * hash) + getCompressAlgorithm().hashCode();
        hash = (37 * hash) + ENCRYPTED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getEncrypted());
        hash = (37 * hash) + MSG_BOX_ACK_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getMsgBoxAck());
        // Unknown fields are mixed in last, matching their place in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All byte, ByteString and ByteBuffer variants delegate to PARSER, which builds the message
     * through the stream constructor and checks isInitialized; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static ClientDownMsg parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ClientDownMsg parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ClientDownMsg parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ClientDownMsg parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream variants go through parseWithIOException, so a real I/O failure reaches the
     * caller as its original IOException instead of a wrapped protocol error.
     */
    public static ClientDownMsg parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ClientDownMsg parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can be
     * read one after another from one stream; it returns null when the stream is already at its
     * end.
     */
    public static ClientDownMsg parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ClientDownMsg parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ClientDownMsg parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ClientDownMsg parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ClientDownMsg parseFrom(ByteBuffer buffer)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer);
    }

    public static ClientDownMsg parseFrom(
            ByteBuffer buffer,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(buffer, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from the default instance, whose toBuilder gives a fresh empty Builder without any
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies every non-default field of prototype into a new Builder through mergeFrom.
     */
    public static Builder newBuilder(ClientDownMsg prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge; any other message is
        // merged into a fresh Builder, and later edits to that builder do not touch this message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message sits inside another builder; the parent is told of changes so it can
     * rebuild itself.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Protobuf type {@code ClientDownMsg}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ClientDownMsgOrBuilder {
        /**
         * The Builder holds the same thirteen fields in mutable form, plus an optional nested
         * builder for body, and produces messages through build or buildPartial. This returns the
         * same descriptor the message uses.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Data.internal_static_ClientDownMsg_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Data.internal_static_ClientDownMsg_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ClientDownMsg.class, Builder.class);
        }

        // Construct using com.tencent.map.longlinksdk.pojo.ClientDownMsg.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            // A builder with a parent reports each change upward through onChanged, which keeps
            // nested builders in step.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // The body field builder is created lazily.
        }

        /**
         * Resets every field to the value an unset field reports and drops any nested body
         * builder, so a later getBodyBuilder starts again from OminData's default instance.
         */
        @Override
        public Builder clear() {
            super.clear();
            id_ = 0L;

            cmd_ = 0L;

            if (bodyBuilder_ == null) {
                body_ = null;
            } else {
                body_ = null;
                bodyBuilder_ = null;
            }
            groupName_ = "";

            needAck_ = false;

            needReport_ = false;

            bussMsgId_ = 0L;

            contentType_ = 0;

            msgDownTimestamp_ = 0L;

            compress_ = false;

            compressAlgorithm_ = "";

            encrypted_ = false;

            msgBoxAck_ = false;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Data.internal_static_ClientDownMsg_descriptor;
        }

        @Override
        public ClientDownMsg getDefaultInstanceForType() {
            return ClientDownMsg.getDefaultInstance();
        }

        @Override
        public ClientDownMsg build() {
            // Because isInitialized is always true here, this never throws and behaves like
            // buildPartial.
            ClientDownMsg result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ClientDownMsg buildPartial() {
            // Copies each field into a new message; string fields pass in whichever String or
            // ByteString form the builder holds. When a nested body builder exists its current
            // content is built, otherwise body_ is passed on as it is, null included.
            ClientDownMsg result = new ClientDownMsg(this);
            result.id_ = id_;
            result.cmd_ = cmd_;
            if (bodyBuilder_ == null) {
                result.body_ = body_;
            } else {
                result.body_ = bodyBuilder_.build();
            }
            result.groupName_ = groupName_;
            result.needAck_ = needAck_;
            result.needReport_ = needReport_;
            result.bussMsgId_ = bussMsgId_;
            result.contentType_ = contentType_;
            result.msgDownTimestamp_ = msgDownTimestamp_;
            result.compress_ = compress_;
            result.compressAlgorithm_ = compressAlgorithm_;
            result.encrypted_ = encrypted_;
            result.msgBoxAck_ = msgBoxAck_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // This and the reflective overrides below only narrow the return type to Builder so
            // that chained calls keep the concrete type; the superclass does the work through the
            // accessor table.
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
            // A ClientDownMsg takes the field-by-field path below; any other message is merged
            // reflectively by the superclass, which rejects a message whose descriptor differs.
            if (other instanceof ClientDownMsg) {
                return mergeFrom((ClientDownMsg) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ClientDownMsg other) {
            // Merging the default instance changes nothing. Otherwise each scalar or string field
            // of other overwrites this builder's value only when non-default, so a 0, false or
            // empty value in other never clears a value already set here: id 7 here merged with id
            // 0 there stays 7. Body is merged recursively, and unknown fields are added.
            if (other == ClientDownMsg.getDefaultInstance()) return this;
            if (other.getId() != 0L) {
                setId(other.getId());
            }
            if (other.getCmd() != 0L) {
                setCmd(other.getCmd());
            }
            if (other.hasBody()) {
                mergeBody(other.getBody());
            }
            if (!other.getGroupName().isEmpty()) {
                // Copies the stored field directly instead of calling setGroupName, keeping
                // whichever String or ByteString form other holds and skipping the setter's
                // checks.
                groupName_ = other.groupName_;
                onChanged();
            }
            if (other.getNeedAck() != false) {
                setNeedAck(other.getNeedAck());
            }
            if (other.getNeedReport() != false) {
                setNeedReport(other.getNeedReport());
            }
            if (other.getBussMsgId() != 0L) {
                setBussMsgId(other.getBussMsgId());
            }
            if (other.getContentType() != 0) {
                setContentType(other.getContentType());
            }
            if (other.getMsgDownTimestamp() != 0L) {
                setMsgDownTimestamp(other.getMsgDownTimestamp());
            }
            if (other.getCompress() != false) {
                setCompress(other.getCompress());
            }
            if (!other.getCompressAlgorithm().isEmpty()) {
                compressAlgorithm_ = other.compressAlgorithm_;
                onChanged();
            }
            if (other.getEncrypted() != false) {
                setEncrypted(other.getEncrypted());
            }
            if (other.getMsgBoxAck() != false) {
                setMsgBoxAck(other.getMsgBoxAck());
            }
            this.mergeUnknownFields(other.unknownFields);
            // Called even when only unknown fields changed, so a parent builder always learns of
            // the merge.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always ready to build.
            return true;
        }

        /**
         * Parses a whole message from input and merges it over this builder's fields. If parsing
         * fails, the finally block still merges whatever the stream constructor read before the
         * error, and the failure is rethrown as its underlying IOException when it has one.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ClientDownMsg parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ClientDownMsg) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private long id_;

        /**
         * <code>uint64 id = 1;</code>
         *
         * @return The id.
         */
        @Override
        public long getId() {
            return id_;
        }

        /**
         * <code>uint64 id = 1;</code>
         *
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(long value) {

            // Any long is accepted; the field is uint64 on the wire, so a negative value is sent
            // as its unsigned bit pattern, and -1 becomes 18446744073709551615.
            id_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {

            id_ = 0L;
            onChanged();
            return this;
        }

        private long cmd_;

        /**
         * <code>uint64 cmd = 2;</code>
         *
         * @return The cmd.
         */
        @Override
        public long getCmd() {
            return cmd_;
        }

        /**
         * <code>uint64 cmd = 2;</code>
         *
         * @param value The cmd to set.
         * @return This builder for chaining.
         */
        public Builder setCmd(long value) {

            cmd_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint64 cmd = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCmd() {

            cmd_ = 0L;
            onChanged();
            return this;
        }

        private OminData body_;
        /**
         * At most one of body_ and bodyBuilder_ carries the body: once the nested builder exists,
         * body_ is set to null and the builder owns the value until clear or clearBody drops it.
         */
        private SingleFieldBuilderV3<
                OminData, OminData.Builder, OminDataOrBuilder> bodyBuilder_;

        /**
         * <code>.OminData body = 3;</code>
         *
         * @return Whether the body field is set.
         */
        @Override
        public boolean hasBody() {
            // An existing nested builder counts as set even if nothing was put into it, so calling
            // getBodyBuilder alone makes the built message carry a body.
            return bodyBuilder_ != null || body_ != null;
        }

        /**
         * <code>.OminData body = 3;</code>
         *
         * @return The body.
         */
        @Override
        public OminData getBody() {
            if (bodyBuilder_ == null) {
                return body_ == null ? OminData.getDefaultInstance() : body_;
            } else {
                return bodyBuilder_.getMessage();
            }
        }

        /**
         * <code>.OminData body = 3;</code>
         */
        public Builder setBody(OminData value) {
            // Without a nested builder the value is stored directly after a null check; with one,
            // the value replaces the nested builder's content and the nested builder reports the
            // change itself.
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

        /**
         * <code>.OminData body = 3;</code>
         */
        public Builder setBody(
                OminData.Builder builderForValue) {
            if (bodyBuilder_ == null) {
                // The passed builder is built at once, so later edits to it do not reach this
                // field.
                body_ = builderForValue.build();
                onChanged();
            } else {
                bodyBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.OminData body = 3;</code>
         */
        public Builder mergeBody(OminData value) {
            // If a body is already stored, value is merged over a copy of it and the partial
            // result is kept; with no stored body, value is taken as it is. A stored body with one
            // field set, merged with a value that sets another, ends up with both.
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

        /**
         * <code>.OminData body = 3;</code>
         */
        public Builder clearBody() {
            // Drops the nested builder as well, so hasBody is false again afterwards.
            if (bodyBuilder_ == null) {
                body_ = null;
                onChanged();
            } else {
                body_ = null;
                bodyBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.OminData body = 3;</code>
         */
        public OminData.Builder getBodyBuilder() {

            // Marks this builder changed before handing out the nested builder, because later
            // edits made through it pass through none of the setters here.
            onChanged();
            return getBodyFieldBuilder().getBuilder();
        }

        /**
         * <code>.OminData body = 3;</code>
         */
        @Override
        public OminDataOrBuilder getBodyOrBuilder() {
            if (bodyBuilder_ != null) {
                return bodyBuilder_.getMessageOrBuilder();
            } else {
                return body_ == null ?
                        OminData.getDefaultInstance() : body_;
            }
        }

        /**
         * <code>.OminData body = 3;</code>
         */
        private SingleFieldBuilderV3<
                OminData, OminData.Builder, OminDataOrBuilder>
        getBodyFieldBuilder() {
            // Created on first use, seeded with the current body or OminData's default instance
            // and linked to this builder as its parent; body_ is then cleared so the nested
            // builder holds the only copy.
            if (bodyBuilder_ == null) {
                bodyBuilder_ = new SingleFieldBuilderV3<
                        OminData, OminData.Builder, OminDataOrBuilder>(
                        getBody(),
                        getParentForChildren(),
                        isClean());
                body_ = null;
            }
            return bodyBuilder_;
        }

        /**
         * Uses the same String-or-ByteString caching as the message field, starting as an empty
         * String.
         */
        private Object groupName_ = "";

        /**
         * <code>string group_name = 4;</code>
         *
         * @return The groupName.
         */
        @Override
        public String getGroupName() {
            Object ref = groupName_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                groupName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string group_name = 4;</code>
         *
         * @return The bytes for groupName.
         */
        @Override
        public ByteString
        getGroupNameBytes() {
            Object ref = groupName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                groupName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string group_name = 4;</code>
         *
         * @param value The groupName to set.
         * @return This builder for chaining.
         */
        public Builder setGroupName(
                String value) {
            // Null is rejected; an empty String is accepted and means writeTo leaves the field
            // out.
            if (value == null) {
                throw new NullPointerException();
            }

            groupName_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string group_name = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearGroupName() {

            // Restores the default instance's value, the empty String its constructor sets.
            groupName_ = getDefaultInstance().getGroupName();
            onChanged();
            return this;
        }

        /**
         * <code>string group_name = 4;</code>
         *
         * @param value The bytes for groupName to set.
         * @return This builder for chaining.
         */
        public Builder setGroupNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are refused with IllegalArgumentException, which
            // keeps the field decodable by getGroupName.
            checkByteStringIsUtf8(value);

            groupName_ = value;
            onChanged();
            return this;
        }

        private boolean needAck_;

        /**
         * <pre>
         * 服务端是否需要客户端确认下行数据
         * </pre>
         *
         * <code>bool need_ack = 5;</code>
         *
         * @return The needAck.
         */
        @Override
        public boolean getNeedAck() {
            return needAck_;
        }

        /**
         * <pre>
         * 服务端是否需要客户端确认下行数据
         * </pre>
         *
         * <code>bool need_ack = 5;</code>
         *
         * @param value The needAck to set.
         * @return This builder for chaining.
         */
        public Builder setNeedAck(boolean value) {

            needAck_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 服务端是否需要客户端确认下行数据
         * </pre>
         *
         * <code>bool need_ack = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNeedAck() {

            needAck_ = false;
            onChanged();
            return this;
        }

        private boolean needReport_;

        /**
         * <pre>
         * 是否需要上报
         * </pre>
         *
         * <code>bool need_report = 6;</code>
         *
         * @return The needReport.
         */
        @Override
        public boolean getNeedReport() {
            return needReport_;
        }

        /**
         * <pre>
         * 是否需要上报
         * </pre>
         *
         * <code>bool need_report = 6;</code>
         *
         * @param value The needReport to set.
         * @return This builder for chaining.
         */
        public Builder setNeedReport(boolean value) {

            needReport_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否需要上报
         * </pre>
         *
         * <code>bool need_report = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNeedReport() {

            needReport_ = false;
            onChanged();
            return this;
        }

        private long bussMsgId_;

        /**
         * <code>int64 buss_msg_id = 7;</code>
         *
         * @return The bussMsgId.
         */
        @Override
        public long getBussMsgId() {
            return bussMsgId_;
        }

        /**
         * <code>int64 buss_msg_id = 7;</code>
         *
         * @param value The bussMsgId to set.
         * @return This builder for chaining.
         */
        public Builder setBussMsgId(long value) {

            bussMsgId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 buss_msg_id = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBussMsgId() {

            bussMsgId_ = 0L;
            onChanged();
            return this;
        }

        private int contentType_;

        /**
         * <code>uint32 content_type = 8;</code>
         *
         * @return The contentType.
         */
        @Override
        public int getContentType() {
            return contentType_;
        }

        /**
         * <code>uint32 content_type = 8;</code>
         *
         * @param value The contentType to set.
         * @return This builder for chaining.
         */
        public Builder setContentType(int value) {

            // A value above Integer.MAX_VALUE has to be passed as its negative int bit pattern;
            // writeTo sends it as an unsigned 32-bit varint.
            contentType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 content_type = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearContentType() {

            contentType_ = 0;
            onChanged();
            return this;
        }

        private long msgDownTimestamp_;

        /**
         * <pre>
         * 服务端下发时间戳
         * </pre>
         *
         * <code>int64 msg_down_timestamp = 9;</code>
         *
         * @return The msgDownTimestamp.
         */
        @Override
        public long getMsgDownTimestamp() {
            return msgDownTimestamp_;
        }

        /**
         * <pre>
         * 服务端下发时间戳
         * </pre>
         *
         * <code>int64 msg_down_timestamp = 9;</code>
         *
         * @param value The msgDownTimestamp to set.
         * @return This builder for chaining.
         */
        public Builder setMsgDownTimestamp(long value) {

            // No unit or range check is made; any long is stored, and 0 is left out of the
            // encoding.
            msgDownTimestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 服务端下发时间戳
         * </pre>
         *
         * <code>int64 msg_down_timestamp = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMsgDownTimestamp() {

            msgDownTimestamp_ = 0L;
            onChanged();
            return this;
        }

        private boolean compress_;

        /**
         * <pre>
         * 是否压缩
         * </pre>
         *
         * <code>bool compress = 10;</code>
         *
         * @return The compress.
         */
        @Override
        public boolean getCompress() {
            return compress_;
        }

        /**
         * <pre>
         * 是否压缩
         * </pre>
         *
         * <code>bool compress = 10;</code>
         *
         * @param value The compress to set.
         * @return This builder for chaining.
         */
        public Builder setCompress(boolean value) {

            compress_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否压缩
         * </pre>
         *
         * <code>bool compress = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCompress() {

            compress_ = false;
            onChanged();
            return this;
        }

        /**
         * Uses the same String-or-ByteString caching as groupName_, starting as an empty String.
         */
        private Object compressAlgorithm_ = "";

        /**
         * <pre>
         * 压缩算法
         * </pre>
         *
         * <code>string compress_algorithm = 11;</code>
         *
         * @return The compressAlgorithm.
         */
        @Override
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

        /**
         * <pre>
         * 压缩算法
         * </pre>
         *
         * <code>string compress_algorithm = 11;</code>
         *
         * @return The bytes for compressAlgorithm.
         */
        @Override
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

        /**
         * <pre>
         * 压缩算法
         * </pre>
         *
         * <code>string compress_algorithm = 11;</code>
         *
         * @param value The compressAlgorithm to set.
         * @return This builder for chaining.
         */
        public Builder setCompressAlgorithm(
                String value) {
            // As with setGroupName, null is rejected and an empty String leaves the field out of
            // the encoding.
            if (value == null) {
                throw new NullPointerException();
            }

            compressAlgorithm_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 压缩算法
         * </pre>
         *
         * <code>string compress_algorithm = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCompressAlgorithm() {

            // Restores the default instance's empty String rather than null, which keeps the
            // String-or-ByteString field non-null.
            compressAlgorithm_ = getDefaultInstance().getCompressAlgorithm();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 压缩算法
         * </pre>
         *
         * <code>string compress_algorithm = 11;</code>
         *
         * @param value The bytes for compressAlgorithm to set.
         * @return This builder for chaining.
         */
        public Builder setCompressAlgorithmBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is refused here so that getCompressAlgorithm can always decode the
            // stored bytes.
            checkByteStringIsUtf8(value);

            compressAlgorithm_ = value;
            onChanged();
            return this;
        }

        private boolean encrypted_;

        /**
         * <pre>
         * 是否加密
         * </pre>
         *
         * <code>bool encrypted = 12;</code>
         *
         * @return The encrypted.
         */
        @Override
        public boolean getEncrypted() {
            return encrypted_;
        }

        /**
         * <pre>
         * 是否加密
         * </pre>
         *
         * <code>bool encrypted = 12;</code>
         *
         * @param value The encrypted to set.
         * @return This builder for chaining.
         */
        public Builder setEncrypted(boolean value) {

            encrypted_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否加密
         * </pre>
         *
         * <code>bool encrypted = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearEncrypted() {

            encrypted_ = false;
            onChanged();
            return this;
        }

        private boolean msgBoxAck_;

        /**
         * <pre>
         * 是否需要发送信箱确认包
         * </pre>
         *
         * <code>bool msg_box_ack = 13;</code>
         *
         * @return The msgBoxAck.
         */
        @Override
        public boolean getMsgBoxAck() {
            return msgBoxAck_;
        }

        /**
         * <pre>
         * 是否需要发送信箱确认包
         * </pre>
         *
         * <code>bool msg_box_ack = 13;</code>
         *
         * @param value The msgBoxAck to set.
         * @return This builder for chaining.
         */
        public Builder setMsgBoxAck(boolean value) {

            msgBoxAck_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 是否需要发送信箱确认包
         * </pre>
         *
         * <code>bool msg_box_ack = 13;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMsgBoxAck() {

            msgBoxAck_ = false;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the unknown fields as a whole; mergeUnknownFields below adds to them
            // instead.
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * A shared empty message created once when the class loads; getDefaultInstance, newBuilder and
     * the string clear methods all read from it, so it must never be modified.
     */
    private static final ClientDownMsg DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ClientDownMsg();
    }

    public static ClientDownMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A stateless parser used by every static parse method; parsePartialFrom only runs the stream
     * constructor, and the AbstractParser methods that call it do the initialized check.
     */
    private static final Parser<ClientDownMsg>
            PARSER = new AbstractParser<ClientDownMsg>() {
        @Override
        public ClientDownMsg parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new ClientDownMsg(input, extensionRegistry);
        }
    };

    /**
     * Exposes PARSER so that another message can read a nested ClientDownMsg, the same way the
     * stream constructor reads body with OminData.parser().
     */
    public static Parser<ClientDownMsg> parser() {
        return PARSER;
    }

    @Override
    public Parser<ClientDownMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public ClientDownMsg getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
