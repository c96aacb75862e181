/*
 * Holds one protocol buffers message with seven fields (a byte body, an int version, two UTF-8
 * strings, two int sequence numbers and a nested OminExt) and converts it to and from the protobuf
 * wire format. Incoming bytes go through PARSER, whose parsePartialFrom runs the private stream
 * constructor that reads tags until the input ends. Outgoing bytes come from writeTo, which skips
 * each field still at its default, while getSerializedSize computes the same length and caches it.
 * Field values are not changed after construction apart from lazy caches, so all edits go through
 * the nested Builder, which gathers values via setters or mergeFrom and copies them into a new
 * instance in buildPartial. Each string field holds either a String or a ByteString, and its
 * getters swap it between the two forms on demand.
 */
package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class OminData extends GeneratedMessageV3 implements OminDataOrBuilder {
    /**
     * Shared all-default message: toBuilder compares against it by identity to skip merging, and
     * Builder.mergeFrom returns at once when handed it.
     */
    private static final OminData DEFAULT_INSTANCE = new OminData();
    /**
     * Every parseFrom overload and Builder.mergeFrom go through this parser, which builds an
     * instance straight from the stream; isInitialized always returns true here, so no parse fails
     * for missing fields.
     */
    private static final Parser<OminData> PARSER = new AbstractParser<OminData>() {
        public OminData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new OminData(input, extensionRegistry);
        }
    };
    /**
     * Field numbers from the schema; a wire tag is the field number shifted left three bits with
     * the wire type in the low bits, so field 1 as length-delimited (type 2) gives tag 10.
     */
    public static final int BODY_FIELD_NUMBER = 1;
    public static final int LAST_SEQ_FIELD_NUMBER = 6;
    public static final int RESERVED_FIELD_FIELD_NUMBER = 3;
    public static final int ROUTER_SERVICE_PATH_FIELD_NUMBER = 4;
    public static final int SEQ_FIELD_NUMBER = 5;
    public static final int TRANSEXT_FIELD_NUMBER = 7;
    public static final int VERSION_FIELD_NUMBER = 2;

    private static final long serialVersionUID = 0L;
    private ByteString body_;
    private int lastSeq_;
    /**
     * Holds a String or a ByteString; volatile so that a form swapped in by one thread's getter is
     * visible to other threads, and either form is valid since both getters convert when needed.
     */
    private volatile Object reservedField_;
    private volatile Object routerServicePath_;
    private int seq_;
    /**
     * Null means the field is absent: hasTransExt tests exactly this, and getTransExt substitutes
     * OminExt's default instance.
     */
    private OminExt transExt_;
    private int version_;

    /**
     * Called only from Builder.buildPartial, which assigns every field right after; the superclass
     * constructor takes the builder's unknown fields.
     */
    private OminData(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults for the reference fields; numeric fields keep Java's zero defaults
     * and transExt_ stays null, meaning absent.
     */
    private OminData() {
        this.body_ = ByteString.EMPTY;
        this.reservedField_ = "";
        this.routerServicePath_ = "";
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new OminData();
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until tag 0 (end of input) or until parseUnknownField reports a group end.
     * Scalars and strings overwrite earlier values, so with duplicate tags the last one wins,
     * while field 7 is merged. Unrecognised tags are kept in unknownFields so they are written
     * back out unchanged.
     */
    private OminData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any reading, even though only field 7 passes it on.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Example tags: 16 is field 2 as varint (2<<3|0), 26 is field 3 length-delimited
                // (3<<3|2), and 58 is field 7 length-delimited (7<<3|2).
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        this.body_ = input.readBytes();
                        break;
                    case 16:
                        this.version_ = input.readInt32();
                        break;
                    case 26:
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8, so a bad string aborts the whole parse rather than storing it.
                        this.reservedField_ = input.readStringRequireUtf8();
                        break;
                    case 34:
                        this.routerServicePath_ = input.readStringRequireUtf8();
                        break;
                    case 40:
                        this.seq_ = input.readInt32();
                        break;
                    case 48:
                        this.lastSeq_ = input.readInt32();
                        break;
                    // Example: if field 7 appears twice, the first read sets transExt_; on the
                    // second, the earlier value seeds subBuilder and the new value is merged over
                    // it, so fields from both are kept and the later one wins where both set a
                    // value.
                    case 58: {
                        // Merge a repeated occurrence of the message field into the value read so far
                        OminExt.Builder subBuilder = null;
                        if (this.transExt_ != null) {
                            subBuilder = this.transExt_.toBuilder();
                        }
                        this.transExt_ = input.readMessage(OminExt.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(this.transExt_);
                            this.transExt_ = subBuilder.buildPartial();
                        }
                        break;
                    }
                    default:
                        // parseUnknownField returns false on a group-end tag, which ends this
                        // message's loop like tag 0.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled instance is attached so callers such as Builder.mergeFrom can
            // still recover the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so this constructor only ever throws
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message carries the unknown
            // fields read up to the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return Data.internal_static_OminData_descriptor;
    }

    /**
     * Used by reflection-based field access; ensureFieldAccessorsInitialized binds the
     * descriptor's fields to this class and Builder the first time it is needed.
     */
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Data.internal_static_OminData_fieldAccessorTable.ensureFieldAccessorsInitialized(OminData.class, Builder.class);
    }

    public ByteString getBody() {
        return this.body_;
    }

    public int getVersion() {
        return this.version_;
    }

    /**
     * Decodes a ByteString once and writes the String back into the field, so later calls return
     * it directly; the parser and setReservedFieldBytes both require valid UTF-8 before storing
     * bytes.
     */
    public String getReservedField() {
        Object ref = this.reservedField_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.reservedField_ = s;
        return s;
    }

    /**
     * Inverse of getReservedField: encodes once and caches the ByteString, which writeTo and
     * getSerializedSize use to test for emptiness.
     */
    public ByteString getReservedFieldBytes() {
        Object ref = this.reservedField_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.reservedField_ = b;
        return b;
    }

    /**
     * Same lazy String caching as getReservedField, applied to routerServicePath_.
     */
    public String getRouterServicePath() {
        Object ref = this.routerServicePath_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.routerServicePath_ = s;
        return s;
    }

    /**
     * Same lazy ByteString caching as getReservedFieldBytes, used by the emptiness checks when
     * writing.
     */
    public ByteString getRouterServicePathBytes() {
        Object ref = this.routerServicePath_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.routerServicePath_ = b;
        return b;
    }

    public int getSeq() {
        return this.seq_;
    }

    public int getLastSeq() {
        return this.lastSeq_;
    }

    public boolean hasTransExt() {
        return this.transExt_ != null;
    }

    /**
     * Never returns null: an absent field yields OminExt's default instance, so only hasTransExt
     * tells absent apart from an empty message.
     */
    public OminExt getTransExt() {
        return this.transExt_ == null ? OminExt.getDefaultInstance() : this.transExt_;
    }

    public OminExtOrBuilder getTransExtOrBuilder() {
        return getTransExt();
    }

    /**
     * -1 means not yet checked, 1 true, 0 false; isInitialized below only ever stores 1 because
     * this message declares no required fields.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in field-number order, omitting each one at its proto3 default (empty bytes,
     * zero, empty string, null message), then appends unknown fields as they were read. Example:
     * version 3 with all else default writes just tag 16 and varint 3, two bytes in total.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.body_.isEmpty()) {
            output.writeBytes(1, this.body_);
        }
        int i = this.version_;
        if (i != 0) {
            output.writeInt32(2, i);
        }
        // Emptiness is tested on the byte form, which also caches it; writeString then accepts
        // whichever form the field currently holds.
        if (!getReservedFieldBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.reservedField_);
        }
        if (!getRouterServicePathBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, this.routerServicePath_);
        }
        int i2 = this.seq_;
        if (i2 != 0) {
            output.writeInt32(5, i2);
        }
        int i3 = this.lastSeq_;
        if (i3 != 0) {
            output.writeInt32(6, i3);
        }
        if (this.transExt_ != null) {
            output.writeMessage(7, getTransExt());
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * Must match writeTo field by field, since the library sizes nested and delimited messages
     * from this value; the result is cached in memoizedSize, which stays valid because field
     * values do not change.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.body_.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeBytesSize(1, this.body_);
        }
        int i = this.version_;
        if (i != 0) {
            size2 += CodedOutputStream.computeInt32Size(2, i);
        }
        if (!getReservedFieldBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(3, this.reservedField_);
        }
        if (!getRouterServicePathBytes().isEmpty()) {
            size2 += GeneratedMessageV3.computeStringSize(4, this.routerServicePath_);
        }
        int i2 = this.seq_;
        if (i2 != 0) {
            size2 += CodedOutputStream.computeInt32Size(5, i2);
        }
        int i3 = this.lastSeq_;
        if (i3 != 0) {
            size2 += CodedOutputStream.computeInt32Size(6, i3);
        }
        if (this.transExt_ != null) {
            size2 += CodedOutputStream.computeMessageSize(7, getTransExt());
        }
        // Unknown fields count too, because writeTo writes them back out.
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    /**
     * Compares through the getters, so a string held as bytes in one instance and as a String in
     * the other still compares equal. A non-OminData argument falls to the superclass's
     * descriptor-based comparison. The transExt values are compared only when both are present,
     * after hasTransExt has matched.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OminData)) {
            return super.equals(obj);
        }
        OminData other = (OminData) obj;
        if (!getBody().equals(other.getBody()) || getVersion() != other.getVersion() || !getReservedField().equals(other.getReservedField()) || !getRouterServicePath().equals(other.getRouterServicePath()) || getSeq() != other.getSeq() || getLastSeq() != other.getLastSeq() || hasTransExt() != other.hasTransExt()) {
            return false;
        }
        if ((!hasTransExt() || getTransExt().equals(other.getTransExt())) && this.unknownFields.equals(other.unknownFields)) {
            return true;
        }
        return false;
    }

    /**
     * Mixes a seed from the descriptor with each field number (times 37) and field value (times
     * 53); transExt adds only when present, matching equals. The result is cached in
     * memoizedHashCode, so a hash that works out to exactly 0 is recomputed on every call.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getBody().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getVersion();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getReservedField().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getRouterServicePath().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getSeq();
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getLastSeq();
        if (hasTransExt()) {
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getTransExt().hashCode();
        }
        hash = (29 * hash) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    /**
     * All parseFrom overloads delegate to PARSER; the InputStream and CodedInputStream ones go
     * through parseWithIOException so stream failures surface as plain IOException.
     */
    public static OminData parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OminData parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OminData parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OminData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OminData parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OminData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OminData parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static OminData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, letting
     * several messages follow each other on one stream.
     */
    public static OminData parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static OminData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static OminData parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static OminData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from DEFAULT_INSTANCE, whose toBuilder returns an empty Builder without any merging.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies prototype's non-default fields into a fresh builder through Builder.mergeFrom.
     */
    public static Builder newBuilder(OminData prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Builder tied to a parent builder, used when this message is edited as a nested field of
     * another message.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable counterpart that gathers field values and turns them into instances through build or
     * buildPartial. The transExt field lives either directly in transExt_ or, once
     * getTransExtFieldBuilder has run, inside transExtBuilder_ with transExt_ nulled; every
     * transExt accessor checks transExtBuilder_ first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements OminDataOrBuilder {
        private ByteString body_ = ByteString.EMPTY;
        private int lastSeq_;
        private Object reservedField_ = "";
        private Object routerServicePath_ = "";
        private int seq_;
        /**
         * Non-null only after getTransExtFieldBuilder has run, and then it alone holds the current
         * transExt value.
         */
        private SingleFieldBuilderV3<OminExt, OminExt.Builder, OminExtOrBuilder> transExtBuilder_;
        private OminExt transExt_;
        private int version_;

        public static final Descriptors.Descriptor getDescriptor() {
            return Data.internal_static_OminData_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Data.internal_static_OminData_fieldAccessorTable.ensureFieldAccessorsInitialized(OminData.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                // no nested field builders are created eagerly
            }
        }

        /**
         * Resets every field to its default and drops any nested transExt builder, so a later
         * getTransExtBuilder starts from the default message.
         */
        public Builder clear() {
            super.clear();
            this.body_ = ByteString.EMPTY;
            this.version_ = 0;
            this.reservedField_ = "";
            this.routerServicePath_ = "";
            this.seq_ = 0;
            this.lastSeq_ = 0;
            if (this.transExtBuilder_ == null) {
                this.transExt_ = null;
            } else {
                this.transExt_ = null;
                this.transExtBuilder_ = null;
            }
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return Data.internal_static_OminData_descriptor;
        }

        public OminData getDefaultInstanceForType() {
            return OminData.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this message, so this returns the buildPartial result
         * without throwing.
         */
        public OminData build() {
            OminData result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        /**
         * Copies field references rather than values; String and ByteString are immutable, and a
         * nested transExt builder is built into a message here, so later edits to this builder do
         * not reach the returned instance.
         */
        public OminData buildPartial() {
            OminData result = new OminData(this);
            result.body_ = this.body_;
            result.version_ = this.version_;
            result.reservedField_ = this.reservedField_;
            result.routerServicePath_ = this.routerServicePath_;
            result.seq_ = this.seq_;
            result.lastSeq_ = this.lastSeq_;
            if (this.transExtBuilder_ == null) {
                result.transExt_ = this.transExt_;
            } else {
                result.transExt_ = this.transExtBuilder_.build();
            }
            onBuilt();
            return result;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Takes the typed path for OminData and otherwise falls back to the superclass's
         * descriptor-driven merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof OminData) {
                return mergeFrom((OminData) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Proto3 merge: only fields that differ from their defaults in other overwrite this
         * builder, so a zero or empty value in other never clears a value already set here.
         * Example: this has seq 5, other has seq 0 and version 2, giving seq 5 and version 2.
         * transExt is merged recursively and unknown fields are appended.
         */
        public Builder mergeFrom(OminData other) {
            if (other == OminData.getDefaultInstance()) {
                return this;
            }
            if (other.getBody() != ByteString.EMPTY) {
                setBody(other.getBody());
            }
            if (other.getVersion() != 0) {
                setVersion(other.getVersion());
            }
            if (!other.getReservedField().isEmpty()) {
                // Copies the stored form directly; the getReservedField call in the test has
                // already cached a String in other.
                this.reservedField_ = other.reservedField_;
                onChanged();
            }
            if (!other.getRouterServicePath().isEmpty()) {
                this.routerServicePath_ = other.routerServicePath_;
                onChanged();
            }
            if (other.getSeq() != 0) {
                setSeq(other.getSeq());
            }
            if (other.getLastSeq() != 0) {
                setLastSeq(other.getLastSeq());
            }
            if (other.hasTransExt()) {
                mergeTransExt(other.getTransExt());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it in. On a parse error the finally block still merges
         * whatever was read before the failure, then the exception propagates, so the builder may
         * be left partly updated.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            OminData parsedMessage = null;
            try {
                parsedMessage = OminData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was parsed before the failure
                parsedMessage = (OminData) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse error
                // wrapped one, otherwise the parse error itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public ByteString getBody() {
            return this.body_;
        }

        /**
         * Null throws NullPointerException; an empty ByteString is accepted and means the field is
         * left out when written.
         */
        public Builder setBody(ByteString value) {
            if (value != null) {
                this.body_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearBody() {
            // The default body is ByteString.EMPTY, so this makes writeTo omit field 1.
            this.body_ = OminData.getDefaultInstance().getBody();
            onChanged();
            return this;
        }

        public int getVersion() {
            return this.version_;
        }

        public Builder setVersion(int value) {
            this.version_ = value;
            onChanged();
            return this;
        }

        public Builder clearVersion() {
            this.version_ = 0;
            onChanged();
            return this;
        }

        public String getReservedField() {
            Object ref = this.reservedField_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.reservedField_ = s;
            return s;
        }

        public ByteString getReservedFieldBytes() {
            Object ref = this.reservedField_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.reservedField_ = b;
            return b;
        }

        public Builder setReservedField(String value) {
            if (value != null) {
                this.reservedField_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearReservedField() {
            this.reservedField_ = OminData.getDefaultInstance().getReservedField();
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 with IllegalArgumentException before storing,
         * keeping the same rule the parser enforces on field 3.
         */
        public Builder setReservedFieldBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.reservedField_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public String getRouterServicePath() {
            Object ref = this.routerServicePath_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.routerServicePath_ = s;
            return s;
        }

        public ByteString getRouterServicePathBytes() {
            Object ref = this.routerServicePath_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.routerServicePath_ = b;
            return b;
        }

        public Builder setRouterServicePath(String value) {
            if (value != null) {
                this.routerServicePath_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public Builder clearRouterServicePath() {
            this.routerServicePath_ = OminData.getDefaultInstance().getRouterServicePath();
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setReservedFieldBytes, for field 4.
         */
        public Builder setRouterServicePathBytes(ByteString value) {
            if (value != null) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.routerServicePath_ = value;
                onChanged();
                return this;
            }
            throw new NullPointerException();
        }

        public int getSeq() {
            return this.seq_;
        }

        public Builder setSeq(int value) {
            this.seq_ = value;
            onChanged();
            return this;
        }

        public Builder clearSeq() {
            this.seq_ = 0;
            onChanged();
            return this;
        }

        public int getLastSeq() {
            return this.lastSeq_;
        }

        public Builder setLastSeq(int value) {
            this.lastSeq_ = value;
            onChanged();
            return this;
        }

        public Builder clearLastSeq() {
            this.lastSeq_ = 0;
            onChanged();
            return this;
        }

        /**
         * True when either storage slot is in use, so once a nested builder exists the field
         * counts as present even if nothing was set in it.
         */
        public boolean hasTransExt() {
            return (this.transExtBuilder_ == null && this.transExt_ == null) ? false : true;
        }

        public OminExt getTransExt() {
            if (this.transExtBuilder_ != null) {
                return this.transExtBuilder_.getMessage();
            }
            return this.transExt_ == null ? OminExt.getDefaultInstance() : this.transExt_;
        }

        /**
         * With a nested builder active the value is handed to it; otherwise a null value throws
         * NullPointerException before anything changes.
         */
        public Builder setTransExt(OminExt value) {
            if (this.transExtBuilder_ != null) {
                this.transExtBuilder_.setMessage(value);
            } else if (value != null) {
                this.transExt_ = value;
                onChanged();
            } else {
                throw new NullPointerException();
            }
            return this;
        }

        /**
         * builderForValue is built at once, so later edits to that builder are not seen by this
         * one.
         */
        public Builder setTransExt(OminExt.Builder builderForValue) {
            if (this.transExtBuilder_ == null) {
                this.transExt_ = builderForValue.build();
                onChanged();
            } else {
                this.transExtBuilder_.setMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * With a value already present, fields set in value overwrite it and the rest are kept;
         * with none present, value is stored as is.
         */
        public Builder mergeTransExt(OminExt value) {
            if (this.transExtBuilder_ == null) {
                if (this.transExt_ != null) {
                    this.transExt_ = OminExt.newBuilder(this.transExt_).mergeFrom(value).buildPartial();
                } else {
                    this.transExt_ = value;
                }
                onChanged();
            } else {
                this.transExtBuilder_.mergeFrom(value);
            }
            return this;
        }

        public Builder clearTransExt() {
            if (this.transExtBuilder_ == null) {
                this.transExt_ = null;
                onChanged();
            } else {
                this.transExt_ = null;
                this.transExtBuilder_ = null;
            }
            return this;
        }

        /**
         * Moves transExt storage into the nested builder, seeding it from the current value, and
         * returns that builder for in-place edits; from then on buildPartial builds from it.
         */
        public OminExt.Builder getTransExtBuilder() {
            onChanged();
            return getTransExtFieldBuilder().getBuilder();
        }

        public OminExtOrBuilder getTransExtOrBuilder() {
            if (this.transExtBuilder_ != null) {
                return this.transExtBuilder_.getMessageOrBuilder();
            }
            return this.transExt_ == null ? OminExt.getDefaultInstance() : this.transExt_;
        }

        /**
         * Creates the nested builder on first use from getTransExt(), which gives the default
         * instance when absent, then nulls transExt_ so the builder is the only holder of the
         * value.
         */
        private SingleFieldBuilderV3<OminExt, OminExt.Builder, OminExtOrBuilder> getTransExtFieldBuilder() {
            if (this.transExtBuilder_ == null) {
                this.transExtBuilder_ = new SingleFieldBuilderV3<>(getTransExt(), getParentForChildren(), isClean());
                this.transExt_ = null;
            }
            return this.transExtBuilder_;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty instance, also the comparison target in toBuilder and Builder.mergeFrom.
     */
    public static OminData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Same parser used by every static parseFrom and parseDelimitedFrom method.
     */
    public static Parser<OminData> parser() {
        return PARSER;
    }

    public Parser<OminData> getParserForType() {
        return PARSER;
    }

    public OminData getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
