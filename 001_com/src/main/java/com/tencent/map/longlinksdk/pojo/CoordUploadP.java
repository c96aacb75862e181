/*
 * Holds one immutable protobuf message of eleven scalar fields and converts it to and from the
 * protobuf wire format: four signed 64-bit values (fields 1 to 4), two unsigned 64-bit values (6
 * and 7) and five unsigned 32-bit values (5 and 8 to 11). Bytes enter through the static parseFrom
 * overloads or parser(). Each of these goes through PARSER into the private stream constructor,
 * which reads tags until the input ends. writeTo and getSerializedSize emit the same fields back
 * and skip any field that is zero. New values are assembled in the nested Builder, whose
 * buildPartial copies its field values into a fresh message. DEFAULT_INSTANCE is the shared
 * all-zero value that builders start from.
 */
package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Instances do not change after they are handed out, because the fields are written only by the
 * parsing constructor and by Builder.buildPartial before it returns. That is why the size and hash
 * caches below can be filled once and reused.
 */
public final class CoordUploadP extends
        GeneratedMessageV3 implements
        CoordUploadPOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use CoordUploadP.newBuilder() to construct.
    private CoordUploadP(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Leaves every field at Java's zero, which is also the protobuf default. This is the state of
     * DEFAULT_INSTANCE and the starting state for the parsing constructor.
     */
    private CoordUploadP() {
    }

    /**
     * Hook the protobuf runtime calls to get a fresh all-zero instance of this class.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new CoordUploadP();
    }

    /**
     * Returns the fields read from the wire that no case in the parsing constructor recognised.
     * writeTo appends them again, so they survive a parse and serialize round trip.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tag and value pairs until readTag returns 0 at the end of input, or until
     * parseUnknownField reports an end-group tag. A tag is the field number shifted left by three,
     * OR'd with the wire type. All eleven fields use varint type 0, so field 1 is tag 8 (1<<3|0)
     * and field 11 is tag 88. If a field repeats in the input, the later value overwrites the
     * earlier one. A known number with another wire type, such as tag 9 for field 1 as fixed64,
     * falls to default and is kept as an unknown field.
     */
    private CoordUploadP(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read, even though no case below uses
        // it.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Unknown fields are collected separately and attached in finally. This way even a failed
        // parse leaves the partial message holding the unknown fields seen so far.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unrecognised tags are copied into unknownFields. parseUnknownField returns
                    // false for an end-group tag, which ends this message.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {

                        lat_ = input.readInt64();
                        break;
                    }
                    case 16: {

                        lng_ = input.readInt64();
                        break;
                    }
                    case 24: {

                        alt_ = input.readInt64();
                        break;
                    }
                    case 32: {

                        speed_ = input.readInt64();
                        break;
                    }
                    case 40: {

                        // uint32 values live in a Java int, so values above 2147483647 appear
                        // negative here while keeping the same bits. For example, 4294967295 on
                        // the wire reads back as -1.
                        accuracy_ = input.readUInt32();
                        break;
                    }
                    case 48: {

                        // uint64 likewise shares a signed long, so values of 2^63 and above read
                        // back as negative longs with the same bits.
                        systemGenTime_ = input.readUInt64();
                        break;
                    }
                    case 56: {

                        time_ = input.readUInt64();
                        break;
                    }
                    case 64: {

                        subType_ = input.readUInt32();
                        break;
                    }
                    case 72: {

                        subConfidence_ = input.readUInt32();
                        break;
                    }
                    case 80: {

                        inOutStatus_ = input.readUInt32();
                        break;
                    }
                    case 88: {

                        provider_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far to the exception, so callers such as
            // Builder.mergeFrom can recover the partial message from it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain stream I/O failures are wrapped, so failures from this loop leave as
            // InvalidProtocolBufferException carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs whether parsing finished or threw, so the unknown field set is always attached
            // before the constructor exits.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Returns the schema description kept in Coord. The reflective field accessors and hashCode
     * both use it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return Coord.internal_static_CoordUploadP_descriptor;
    }

    /**
     * Binds reflective getters and setters to this class and its Builder on first use. Later calls
     * get the table that is already initialised.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Coord.internal_static_CoordUploadP_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CoordUploadP.class, CoordUploadP.Builder.class);
    }

    /**
     * The field numbers must agree with the parsing constructor's tags (number times 8 for
     * varints), with the numbers passed in writeTo and getSerializedSize, and with those mixed
     * into hashCode.
     */
    public static final int LAT_FIELD_NUMBER = 1;
    private long lat_;

    @Override
    public long getLat() {
        return lat_;
    }

    public static final int LNG_FIELD_NUMBER = 2;
    private long lng_;

    @Override
    public long getLng() {
        return lng_;
    }

    public static final int ALT_FIELD_NUMBER = 3;
    private long alt_;
    /**
     * <code>int64 alt = 3;</code>
     */
    @Override
    public long getAlt() {
        return alt_;
    }

    public static final int SPEED_FIELD_NUMBER = 4;
    private long speed_;
    /**
     * <code>int64 speed = 4;</code>
     */
    @Override
    public long getSpeed() {
        return speed_;
    }

    public static final int ACCURACY_FIELD_NUMBER = 5;
    private int accuracy_;
    /**
     * <code>uint32 accuracy = 5;</code>
     */
    @Override
    public int getAccuracy() {
        return accuracy_;
    }

    public static final int SYSTEMGENTIME_FIELD_NUMBER = 6;
    private long systemGenTime_;

    @Override
    public long getSystemGenTime() {
        return systemGenTime_;
    }

    public static final int TIME_FIELD_NUMBER = 7;
    private long time_;
    /**
     * <code>uint64 time = 7;</code>
     */
    @Override
    public long getTime() {
        return time_;
    }

    public static final int SUBTYPE_FIELD_NUMBER = 8;
    private int subType_;
    @Override
    public int getSubType() {
        return subType_;
    }

    public static final int SUBCONFIDENCE_FIELD_NUMBER = 9;
    private int subConfidence_;
    @Override
    public int getSubConfidence() {
        return subConfidence_;
    }

    public static final int INOUTSTATUS_FIELD_NUMBER = 10;
    private int inOutStatus_;
    @Override
    public int getInOutStatus() {
        return inOutStatus_;
    }

    public static final int PROVIDER_FIELD_NUMBER = 11;
    private int provider_;
    /**
     * <code>uint32 provider = 11;</code>
     */
    @Override
    public int getProvider() {
        return provider_;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means initialised. There are no
     * required fields, so the first call stores 1 and later calls return straight away.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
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

    /**
     * Writes the fields in ascending field-number order and skips any field equal to zero. Zero is
     * the proto3 default, and a reader restores it when the field is absent. Unknown fields are
     * appended last, so a message with every field zero and no unknown fields writes zero bytes.
     * The skip conditions must match getSerializedSize exactly, or the precomputed length will
     * disagree with the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (lat_ != 0L) {
            output.writeInt64(1, lat_);
        }
        if (lng_ != 0L) {
            output.writeInt64(2, lng_);
        }
        if (alt_ != 0L) {
            output.writeInt64(3, alt_);
        }
        if (speed_ != 0L) {
            output.writeInt64(4, speed_);
        }
        if (accuracy_ != 0) {
            output.writeUInt32(5, accuracy_);
        }
        if (systemGenTime_ != 0L) {
            output.writeUInt64(6, systemGenTime_);
        }
        if (time_ != 0L) {
            output.writeUInt64(7, time_);
        }
        if (subType_ != 0) {
            output.writeUInt32(8, subType_);
        }
        if (subConfidence_ != 0) {
            output.writeUInt32(9, subConfidence_);
        }
        if (inOutStatus_ != 0) {
            output.writeUInt32(10, inOutStatus_);
        }
        if (provider_ != 0) {
            output.writeUInt32(11, provider_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Computes the byte length once and caches it in memoizedSize, where -1 means not yet
     * computed. Each present field costs one tag byte plus its varint. For example, accuracy 300
     * costs 1 + 2 = 3 bytes. A negative int64 such as lat -1 costs 1 + 10 = 11 bytes, because it
     * is sign-extended to 64 bits before encoding.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (lat_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(1, lat_);
        }
        if (lng_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, lng_);
        }
        if (alt_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, alt_);
        }
        if (speed_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, speed_);
        }
        if (accuracy_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(5, accuracy_);
        }
        if (systemGenTime_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(6, systemGenTime_);
        }
        if (time_ != 0L) {
            size += CodedOutputStream
                    .computeUInt64Size(7, time_);
        }
        if (subType_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(8, subType_);
        }
        if (subConfidence_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(9, subConfidence_);
        }
        if (inOutStatus_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(10, inOutStatus_);
        }
        if (provider_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(11, provider_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal when all eleven values and their unknown fields match. An argument of
     * any other type is handed to the base class's generic comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CoordUploadP)) {
            return super.equals(obj);
        }
        CoordUploadP other = (CoordUploadP) obj;

        if (!(getLat()
                == other.getLat())) {
            return false;
        }
        if (!(getLng()
                == other.getLng())) {
            return false;
        }
        if (!(getAlt()
                == other.getAlt())) {
            return false;
        }
        if (!(getSpeed()
                == other.getSpeed())) {
            return false;
        }
        if (!(getAccuracy()
                == other.getAccuracy())) {
            return false;
        }
        if (!(getSystemGenTime()
                == other.getSystemGenTime())) {
            return false;
        }
        if (!(getTime()
                == other.getTime())) {
            return false;
        }
        if (!(getSubType()
                == other.getSubType())) {
            return false;
        }
        if (!(getSubConfidence()
                == other.getSubConfidence())) {
            return false;
        }
        if (!(getInOutStatus()
                == other.getInOutStatus())) {
            return false;
        }
        if (!(getProvider()
                == other.getProvider())) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not yet computed, so a hash that works out to 0 is
     * recomputed on every call. Each field mixes in its number and value in the same order equals
     * checks them, so equal messages get equal hashes. Long fields are folded with
     * Internal.hashLong, which XORs the high and low 32 bits, so a value of 4294967296 contributes
     * 1.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + LAT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLat());
        hash = (37 * hash) + LNG_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLng());
        hash = (37 * hash) + ALT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getAlt());
        hash = (37 * hash) + SPEED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getSpeed());
        hash = (37 * hash) + ACCURACY_FIELD_NUMBER;
        hash = (53 * hash) + getAccuracy();
        hash = (37 * hash) + SYSTEMGENTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getSystemGenTime());
        hash = (37 * hash) + TIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTime());
        hash = (37 * hash) + SUBTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getSubType();
        hash = (37 * hash) + SUBCONFIDENCE_FIELD_NUMBER;
        hash = (53 * hash) + getSubConfidence();
        hash = (37 * hash) + INOUTSTATUS_FIELD_NUMBER;
        hash = (53 * hash) + getInOutStatus();
        hash = (37 * hash) + PROVIDER_FIELD_NUMBER;
        hash = (53 * hash) + getProvider();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload goes through PARSER and so through the stream constructor. The
     * ByteBuffer, ByteString and byte array forms report bad input as
     * InvalidProtocolBufferException.
     */
    public static CoordUploadP parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CoordUploadP parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoordUploadP parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CoordUploadP parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoordUploadP parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CoordUploadP parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message. A read failure surfaces as the underlying
     * IOException rather than a protobuf exception.
     */
    public static CoordUploadP parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CoordUploadP parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes. This lets several
     * messages be read one after another from the same stream.
     */
    public static CoordUploadP parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static CoordUploadP parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CoordUploadP parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CoordUploadP parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public CoordUploadP.Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from the all-zero default, which toBuilder turns into a brand-new Builder without
     * copying anything.
     */
    public static CoordUploadP.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's non-zero fields and unknown fields into a fresh Builder. Its zero
     * fields are already zero there, so the builder ends up matching the prototype.
     */
    public static CoordUploadP.Builder newBuilder(CoordUploadP prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance skips mergeFrom because every field is already zero. Any other message
     * is copied in through mergeFrom(CoordUploadP).
     */
    @Override
    public CoordUploadP.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new CoordUploadP.Builder() : new CoordUploadP.Builder().mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent builder, which onChanged notifies when this builder
     * is modified.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        return new Builder(parent);
    }
    /**
     * Protobuf type {@code CoordUploadP}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            CoordUploadPOrBuilder {
        /**
         * The Builder keeps its own mutable copy of the eleven fields, which mergeFrom, the
         * setters and the clearers change. build and buildPartial snapshot that copy into a new
         * message. The descriptor returned here is the same one the message class returns.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return Coord.internal_static_CoordUploadP_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Coord.internal_static_CoordUploadP_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CoordUploadP.class, CoordUploadP.Builder.class);
        }

        // Construct using CoordUploadP.newBuilder()
        private Builder() {
            // No nested field builders exist for this message, so construction sets nothing up
            // beyond the base class.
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
        /**
         * super.clear drops the unknown fields, and the assignments then reset each value to zero.
         * The result is equal to a freshly created builder.
         */
        @Override
        public CoordUploadP.Builder clear() {
            super.clear();
            lat_ = 0L;

            lng_ = 0L;

            alt_ = 0L;

            speed_ = 0L;

            accuracy_ = 0;

            systemGenTime_ = 0L;

            time_ = 0L;

            subType_ = 0;

            subConfidence_ = 0;

            inOutStatus_ = 0;

            provider_ = 0;

            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return Coord.internal_static_CoordUploadP_descriptor;
        }

        @Override
        public CoordUploadP getDefaultInstanceForType() {
            return CoordUploadP.getDefaultInstance();
        }

        /**
         * The message's isInitialized returns true, so this check passes and build returns the
         * same result as buildPartial.
         */
        @Override
        public CoordUploadP build() {
            CoordUploadP result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Each call makes a new message from the current values. The builder can therefore keep
         * being changed and built again without affecting earlier results. onBuilt tells the base
         * builder that a message was produced.
         */
        @Override
        public CoordUploadP buildPartial() {
            CoordUploadP result = new CoordUploadP(this);
            result.lat_ = lat_;
            result.lng_ = lng_;
            result.alt_ = alt_;
            result.speed_ = speed_;
            result.accuracy_ = accuracy_;
            result.systemGenTime_ = systemGenTime_;
            result.time_ = time_;
            result.subType_ = subType_;
            result.subConfidence_ = subConfidence_;
            result.inOutStatus_ = inOutStatus_;
            result.provider_ = provider_;
            onBuilt();
            return result;
        }

        @Override
        public CoordUploadP.Builder clone() {
            return super.clone();
        }
        /**
         * These overrides only narrow the return type to this Builder so chained calls keep the
         * concrete type. The base class does the work through the field accessor table.
         */
        @Override
        public CoordUploadP.Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public CoordUploadP.Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public CoordUploadP.Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public CoordUploadP.Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public CoordUploadP.Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * Takes the typed path for a CoordUploadP and otherwise falls back to the base class's
         * descriptor-driven merge.
         */
        @Override
        public CoordUploadP.Builder mergeFrom(Message other) {
            if (other instanceof CoordUploadP) {
                return mergeFrom((CoordUploadP)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only non-zero fields, so a merge can never reset a value to zero. For example, a
         * builder holding accuracy 5 still holds 5 after merging a message whose accuracy is 0.
         * Unknown fields are merged, and a final onChanged notifies any parent. Merging the
         * default instance returns at once, since it has nothing non-zero to copy.
         */
        public CoordUploadP.Builder mergeFrom(CoordUploadP other) {
            if (other == CoordUploadP.getDefaultInstance()) {
                return this;
            }
            if (other.getLat() != 0L) {
                setLat(other.getLat());
            }
            if (other.getLng() != 0L) {
                setLng(other.getLng());
            }
            if (other.getAlt() != 0L) {
                setAlt(other.getAlt());
            }
            if (other.getSpeed() != 0L) {
                setSpeed(other.getSpeed());
            }
            if (other.getAccuracy() != 0) {
                setAccuracy(other.getAccuracy());
            }
            if (other.getSystemGenTime() != 0L) {
                setSystemGenTime(other.getSystemGenTime());
            }
            if (other.getTime() != 0L) {
                setTime(other.getTime());
            }
            if (other.getSubType() != 0) {
                setSubType(other.getSubType());
            }
            if (other.getSubConfidence() != 0) {
                setSubConfidence(other.getSubConfidence());
            }
            if (other.getInOutStatus() != 0) {
                setInOutStatus(other.getInOutStatus());
            }
            if (other.getProvider() != 0) {
                setProvider(other.getProvider());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a builder is ready to build at any time.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and then merges it over this builder, so non-zero values
         * from the input overwrite the current ones. On a parse error, the partial message carried
         * by the exception is still merged in finally before the error is rethrown. Fields read
         * before the failure therefore stay in the builder. unwrapIOException rethrows the
         * original IOException when the failure came from the stream itself.
         */
        @Override
        public CoordUploadP.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            CoordUploadP parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CoordUploadP) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder-side copies start at zero, matching the default instance.
         */
        private long lat_ ;

        public long getLat() {
            return lat_;
        }

        /**
         * Any long is accepted, including 0, which makes the field absent on the wire. onChanged
         * marks the builder as changed and notifies a parent builder if there is one.
         */
        public CoordUploadP.Builder setLat(long value) {

            lat_ = value;
            onChanged();
            return this;
        }

        /**
         * Same effect as setLat(0): the field is omitted when the built message is serialized.
         */
        public CoordUploadP.Builder clearLat() {

            lat_ = 0L;
            onChanged();
            return this;
        }

        private long lng_ ;

        public long getLng() {
            return lng_;
        }

        public CoordUploadP.Builder setLng(long value) {

            lng_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearLng() {

            lng_ = 0L;
            onChanged();
            return this;
        }

        private long alt_ ;

        /**
         * <code>int64 alt = 3;</code>
         */
        public long getAlt() {
            return alt_;
        }

        public CoordUploadP.Builder setAlt(long value) {

            alt_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearAlt() {

            alt_ = 0L;
            onChanged();
            return this;
        }
        private long speed_ ;

        /**
         * <code>int64 speed = 4;</code>
         */
        public long getSpeed() {
            return speed_;
        }

        public CoordUploadP.Builder setSpeed(long value) {

            speed_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearSpeed() {

            speed_ = 0L;
            onChanged();
            return this;
        }

        private int accuracy_ ;

        /**
         * <code>uint32 accuracy = 5;</code>
         */
        public int getAccuracy() {
            return accuracy_;
        }

        /**
         * Takes the uint32 as a Java int, so pass the bit pattern: -1 here is sent as 4294967295.
         */
        public CoordUploadP.Builder setAccuracy(int value) {

            accuracy_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearAccuracy() {

            accuracy_ = 0;
            onChanged();
            return this;
        }

        private long systemGenTime_ ;

        public long getSystemGenTime() {
            return systemGenTime_;
        }

        /**
         * Takes the uint64 as a signed long, so values from 2^63 upward are passed as negative
         * longs with the same bits.
         */
        public CoordUploadP.Builder setSystemGenTime(long value) {

            systemGenTime_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearSystemGenTime() {

            systemGenTime_ = 0L;
            onChanged();
            return this;
        }

        private long time_ ;

        /**
         * <code>uint64 time = 7;</code>
         */
        public long getTime() {
            return time_;
        }

        public CoordUploadP.Builder setTime(long value) {

            time_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearTime() {

            time_ = 0L;
            onChanged();
            return this;
        }


        private int subType_ ;
        public int getSubType() {
            return subType_;
        }

        public CoordUploadP.Builder setSubType(int value) {

            subType_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearSubType() {

            subType_ = 0;
            onChanged();
            return this;
        }


        private int subConfidence_ ;
        public int getSubConfidence() {
            return subConfidence_;
        }

        public CoordUploadP.Builder setSubConfidence(int value) {

            subConfidence_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearSubConfidence() {

            subConfidence_ = 0;
            onChanged();
            return this;
        }


        private int inOutStatus_ ;
        public int getInOutStatus() {
            return inOutStatus_;
        }

        public CoordUploadP.Builder setInOutStatus(int value) {

            inOutStatus_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearInOutStatus() {

            inOutStatus_ = 0;
            onChanged();
            return this;
        }

        private int provider_ ;

        /**
         * <code>uint32 provider = 11;</code>
         */
        public int getProvider() {
            return provider_;
        }

        public CoordUploadP.Builder setProvider(int value) {

            provider_ = value;
            onChanged();
            return this;
        }

        public CoordUploadP.Builder clearProvider() {

            provider_ = 0;
            onChanged();
            return this;
        }

        /**
         * Replaces the builder's unknown fields outright. mergeUnknownFields below combines them
         * with the existing set instead.
         */
        @Override
        public final CoordUploadP.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final CoordUploadP.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared all-zero message created once when the class loads. toBuilder and mergeFrom compare
     * against it by identity to skip needless copying.
     */
    private static final CoordUploadP DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CoordUploadP();
    }

    public static CoordUploadP getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The single parser used by every parseFrom overload and by Builder.mergeFrom.
     * parsePartialFrom builds through the stream constructor, and the base parser adds the input
     * adapters and the initialisation check around it.
     */
    private static final Parser<CoordUploadP>
            PARSER = new AbstractParser<CoordUploadP>() {
        @Override
        public CoordUploadP parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CoordUploadP(input, extensionRegistry);
        }
    };

    /**
     * Returns the same instance as getParserForType, for callers that parse through the Parser
     * interface.
     */
    public static Parser<CoordUploadP> parser() {
        return PARSER;
    }

    @Override
    public Parser<CoordUploadP> getParserForType() {
        return PARSER;
    }

    @Override
    public CoordUploadP getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
