/*
 * Holds one immutable upload request made of two repeated sub-message lists (coordInfos and
 * accelerations), an optional deviceInfo sub-message and an unsigned 32-bit sdkType, and converts
 * it to and from the Protocol Buffers wire format. Bytes enter through the static PARSER, whose
 * parsePartialFrom runs the stream-reading private constructor; that constructor fills fields tag
 * by tag and then freezes the lists. The nested Builder keeps the same fields in mutable form,
 * either as plain lists and a message reference or, once a field builder is requested, inside
 * RepeatedFieldBuilderV3 and SingleFieldBuilderV3 objects. Builder.buildPartial copies whichever
 * form is live into a fresh message. The message caches its serialized size, hash code and
 * initialization result after the first computation, which is sound because nothing shown changes
 * a built message's fields.
 */
package com.tencent.map.longlinksdk.pojo;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Built messages are read-only: their fields are assigned only by the parsing constructor or by
 * Builder.buildPartial. The list fields end up either as unmodifiable wrappers, lists returned by
 * a field builder's build, or lists taken over from another message of this type.
 */
public final class CoordUploadReqP extends
        GeneratedMessageV3 implements
        CoordUploadReqPOrBuilder {
    private static final long serialVersionUID = 0L;
    // @@protoc_insertion_point(message_implements:CoordUploadReqP)
    private CoordUploadReqP(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Sets both list fields to the shared empty list so that the getters, writeTo and
     * getSerializedSize never meet null. deviceInfo_ stays null, meaning absent, and sdkType_
     * stays 0. DEFAULT_INSTANCE, newInstance and the parsing constructor all start from this
     * state.
     */
    private CoordUploadReqP() {
        coordInfos_ = java.util.Collections.emptyList();
        accelerations_ = java.util.Collections.emptyList();
    }

    /**
     * Reflection hook in the GeneratedMessageV3 machinery; it returns a fresh empty message and
     * does not use the parameter.
     */
    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            UnusedPrivateParameter unused) {
        return new CoordUploadReqP();
    }

    /**
     * Holds every tag the parsing constructor did not recognise, so writeTo can emit those fields
     * again unchanged.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads one message from the stream. Each tag is the field number shifted left by three,
     * combined with the wire type in the low three bits. The loop stops at tag 0 or when
     * parseUnknownField reports an end-group tag.
     */
    private CoordUploadReqP(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first, so that fields missing from the input keep their
        // empty defaults.
        this();
        // Fails before any bytes are consumed when no registry is given, instead of failing later
        // inside readMessage.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local copy-on-write flags. Bit 0x1 records that coordInfos_ was swapped for a fresh
        // ArrayList, and bit 0x2 records the same for accelerations_. The finally block wraps only
        // the lists that were really replaced.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, and case 0 turns that into loop
                // exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 10 is (1 << 3) | 2, so this is field 1 with a length-delimited payload. Each
                    // occurrence appends one CoordUploadP, so entries keep wire order. The first
                    // occurrence replaces the shared empty list, which cannot be added to.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            coordInfos_ = new java.util.ArrayList<CoordUploadP>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        coordInfos_.add(
                                input.readMessage(CoordUploadP.parser(), extensionRegistry));
                        break;
                    }
                    // 18 is (2 << 3) | 2, so this is field 2, length-delimited. It follows the
                    // same append-in-order pattern as field 1, using bit 0x2.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                            accelerations_ = new java.util.ArrayList<AccelerationP>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        accelerations_.add(
                                input.readMessage(AccelerationP.parser(), extensionRegistry));
                        break;
                    }
                    // 26 is (3 << 3) | 2, so this is field 3. When deviceInfo occurs twice, the
                    // second copy is merged into the first through a DeviceInfoP builder instead
                    // of replacing it. Set fields of the later copy win, and repeated fields
                    // inside it are concatenated.
                    case 26: {
                        DeviceInfoP.Builder subBuilder = null;
                        if (deviceInfo_ != null) {
                            subBuilder = deviceInfo_.toBuilder();
                        }
                        deviceInfo_ = input.readMessage(DeviceInfoP.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(deviceInfo_);
                            deviceInfo_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 32 is (4 << 3) | 0, so this is field 4 as a varint. readUInt32 keeps the 32
                    // bits in a signed int, so a wire value of 4294967295 reads as -1. A later
                    // occurrence overwrites an earlier one.
                    case 32: {
                        sdkType_ = input.readUInt32();
                        break;
                    }
                    // Any other tag is stored in unknownFields instead of being dropped. A false
                    // return means an end-group tag, which ends this message.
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
            // Attaches the partially read message to the exception, so that a caller such as
            // Builder.mergeFrom can still merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped so that callers only need to handle
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even the unfinished message attached to an
            // exception has frozen lists and built unknown fields.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                coordInfos_ = java.util.Collections.unmodifiableList(coordInfos_);
            }
            if (((mutable_bitField0_ & 0x00000002) != 0)) {
                accelerations_ = java.util.Collections.unmodifiableList(accelerations_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Static schema lookup in the Coord holder class. Reflection-based APIs use it, and hashCode
     * mixes it in.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Coord.internal_static_CoordUploadReqP_descriptor;
    }

    /**
     * Table used by reflective field access. ensureFieldAccessorsInitialized binds the accessors
     * to this class and its Builder on first use.
     */
    @Override
    public FieldAccessorTable
    internalGetFieldAccessorTable() {
        return Coord.internal_static_CoordUploadReqP_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CoordUploadReqP.class, CoordUploadReqP.Builder.class);
    }

    /**
     * Field numbers 1 to 4 match the tags handled in the parsing constructor and the numbers
     * passed to writeTo and getSerializedSize.
     */
    public static final int COORDINFOS_FIELD_NUMBER = 1;
    private java.util.List<CoordUploadP> coordInfos_;
    /**
     * <code>repeated .CoordUploadP coordInfos = 1;</code>
     */
    
    @Override
    public java.util.List<CoordUploadP> getCoordInfosList() {
        // Returns the stored list itself without copying. After parsing or building it is
        // unmodifiable or shared, so callers must not try to change it.
        return coordInfos_;
    }
    /**
     * <code>repeated .CoordUploadP coordInfos = 1;</code>
     */
    
    @Override
    public java.util.List<? extends CoordUploadPOrBuilder>
    getCoordInfosOrBuilderList() {
        return coordInfos_;
    }
    /**
     * <code>repeated .CoordUploadP coordInfos = 1;</code>
     */
    
    @Override
    public int getCoordInfosCount() {
        // Returns 0 when the field was absent, because the field then holds the shared empty list.
        return coordInfos_.size();
    }
    /**
     * <code>repeated .CoordUploadP coordInfos = 1;</code>
     */
    
    @Override
    public CoordUploadP getCoordInfos(int index) {
        // Indexes straight into the list, so an index outside 0 to count-1 throws
        // IndexOutOfBoundsException.
        return coordInfos_.get(index);
    }
    /**
     * <code>repeated .CoordUploadP coordInfos = 1;</code>
     */
    
    @Override
    public CoordUploadPOrBuilder getCoordInfosOrBuilder(
            int index) {
        return coordInfos_.get(index);
    }

    public static final int ACCELERATIONS_FIELD_NUMBER = 2;
    private java.util.List<AccelerationP> accelerations_;
    /**
     * <code>repeated .AccelerationP accelerations = 2;</code>
     */
    
    @Override
    public java.util.List<AccelerationP> getAccelerationsList() {
        return accelerations_;
    }
    /**
     * <code>repeated .AccelerationP accelerations = 2;</code>
     */
    
    @Override
    public java.util.List<? extends AccelerationPOrBuilder>
    getAccelerationsOrBuilderList() {
        return accelerations_;
    }
    /**
     * <code>repeated .AccelerationP accelerations = 2;</code>
     */
    
    @Override
    public int getAccelerationsCount() {
        return accelerations_.size();
    }
    /**
     * <code>repeated .AccelerationP accelerations = 2;</code>
     */
    
    @Override
    public AccelerationP getAccelerations(int index) {
        return accelerations_.get(index);
    }
    /**
     * <code>repeated .AccelerationP accelerations = 2;</code>
     */
    
    @Override
    public AccelerationPOrBuilder getAccelerationsOrBuilder(
            int index) {
        return accelerations_.get(index);
    }

    public static final int DEVICEINFO_FIELD_NUMBER = 3;
    private DeviceInfoP deviceInfo_;
    /**
     * <pre>
     *机器信息
     * </pre>
     *
     * <code>optional .DeviceInfoP deviceInfo = 3;</code>
     */
    
    @Override
    public boolean hasDeviceInfo() {
        // Presence is tracked only by a non-null reference; there is no separate has-bit for this
        // field.
        return deviceInfo_ != null;
    }
    /**
     * <pre>
     *机器信息
     * </pre>
     *
     * <code>optional .DeviceInfoP deviceInfo = 3;</code>
     */
    
    @Override
    public DeviceInfoP getDeviceInfo() {
        // Never returns null. When the field is absent it returns the shared empty DeviceInfoP, so
        // only hasDeviceInfo tells an absent field from a present but empty one.
        return deviceInfo_ == null ? DeviceInfoP.getDefaultInstance() : deviceInfo_;
    }
    /**
     * <pre>
     *机器信息
     * </pre>
     *
     * <code>optional .DeviceInfoP deviceInfo = 3;</code>
     */
    
    @Override
    public DeviceInfoPOrBuilder getDeviceInfoOrBuilder() {
        return getDeviceInfo();
    }

    public static final int SDKTYPE_FIELD_NUMBER = 4;
    /**
     * Holds an unsigned 32-bit value in a signed int; values of 2147483648 and above appear
     * negative in Java.
     */
    private int sdkType_;
    /**
     * <pre>
     * SDK类型
     * </pre>
     *
     * <code>uint32 sdkType = 4;</code>
     */
    
    @Override
    public int getSdkType() {
        return sdkType_;
    }

    /**
     * Three-state cache: -1 means not yet checked, 1 means initialized and 0 means not
     * initialized. This message has no required fields, so the first check stores 1 and nothing
     * shown ever stores 0.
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
     * Writes fields in number order and then the preserved unknown fields. Each list element
     * becomes its own length-delimited entry under its field number. deviceInfo is written only
     * when present, and sdkType only when non-zero, so parsing the output gives back 0 for an
     * unwritten sdkType. A message with empty lists, no deviceInfo, sdkType 0 and no unknown
     * fields writes zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        for (int i = 0; i < coordInfos_.size(); i++) {
            output.writeMessage(1, coordInfos_.get(i));
        }
        for (int i = 0; i < accelerations_.size(); i++) {
            output.writeMessage(2, accelerations_.get(i));
        }
        if (deviceInfo_ != null) {
            output.writeMessage(3, getDeviceInfo());
        }
        if (sdkType_ != 0) {
            output.writeUInt32(4, sdkType_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * Caches the result in memoizedSize, which stays -1 until the first call. It must count
     * exactly what writeTo emits, including the same skip rules. Example: with only sdkType 5 set,
     * the tag for field 4 takes 1 byte and the varint 5 takes 1 byte, giving 2.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < coordInfos_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, coordInfos_.get(i));
        }
        for (int i = 0; i < accelerations_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, accelerations_.get(i));
        }
        if (deviceInfo_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(3, getDeviceInfo());
        }
        if (sdkType_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(4, sdkType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Objects of another type fall through to the base equals. Lists are compared element by
     * element in order. deviceInfo is compared first by presence and then by value, so absent and
     * present-but-empty are unequal. sdkType is compared as a plain int, and unknown fields take
     * part in the comparison as well.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CoordUploadReqP)) {
            return super.equals(obj);
        }
        CoordUploadReqP other = (CoordUploadReqP) obj;

        if (!getCoordInfosList()
                .equals(other.getCoordInfosList())) {
            return false;
        }
        if (!getAccelerationsList()
                .equals(other.getAccelerationsList())) {
            return false;
        }
        if (hasDeviceInfo() != other.hasDeviceInfo()) {
            return false;
        }
        if (hasDeviceInfo()) {
            if (!getDeviceInfo()
                    .equals(other.getDeviceInfo())) {
                return false;
            }
        }
        if (getSdkType()
                != other.getSdkType()) {
            return false;
        }
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * Caches the result in memoizedHashCode, where 0 means not yet computed; a hash that happens
     * to be 0 is recomputed on every call. Only fields that equals treats as set are mixed in, so
     * equal messages hash alike.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and mixes in the descriptor. Each present field then adds 37 times the
        // hash plus its field number, followed by 53 times the hash plus its value, so the same
        // value in different fields hashes differently. int overflow simply wraps.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (getCoordInfosCount() > 0) {
            hash = (37 * hash) + COORDINFOS_FIELD_NUMBER;
            hash = (53 * hash) + getCoordInfosList().hashCode();
        }
        if (getAccelerationsCount() > 0) {
            hash = (37 * hash) + ACCELERATIONS_FIELD_NUMBER;
            hash = (53 * hash) + getAccelerationsList().hashCode();
        }
        if (hasDeviceInfo()) {
            hash = (37 * hash) + DEVICEINFO_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceInfo().hashCode();
        }
        // sdkType is mixed in even when 0. This still agrees with equals, since both compare the
        // raw int.
        hash = (37 * hash) + SDKTYPE_FIELD_NUMBER;
        hash = (53 * hash) + getSdkType();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The in-memory parseFrom overloads all delegate to PARSER and report malformed bytes as
     * InvalidProtocolBufferException. PARSER's full parse also runs isInitialized, which always
     * passes here.
     */
    public static CoordUploadReqP parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CoordUploadReqP parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoordUploadReqP parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CoordUploadReqP parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CoordUploadReqP parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CoordUploadReqP parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The stream overloads go through parseWithIOException, so a read failure from the stream
     * surfaces as its original IOException instead of being wrapped.
     */
    public static CoordUploadReqP parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CoordUploadReqP parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from one stream. It returns null if the stream is already at its
     * end.
     */
    public static CoordUploadReqP parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static CoordUploadReqP parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CoordUploadReqP parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CoordUploadReqP parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from DEFAULT_INSTANCE.toBuilder, which takes the empty-builder shortcut below.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's set fields into a fresh builder through the typed mergeFrom; the
     * prototype itself is not changed.
     */
    public static Builder newBuilder(CoordUploadReqP prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips mergeFrom. Any other message is merged
     * field by field into a new builder.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message sits inside a parent builder. The parent is told of changes so that
     * its own cached state can be invalidated.
     */
    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * Mutable counterpart of the message. Each repeated field lives either in a plain list plus a
     * bit in bitField0_, or in a RepeatedFieldBuilderV3 once one is requested; deviceInfo likewise
     * lives in a reference or a SingleFieldBuilderV3. Only one form per field is live at a time,
     * and every accessor branches on whether the field builder is null.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:CoordUploadReqP)
            CoordUploadReqPOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Coord.internal_static_CoordUploadReqP_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Coord.internal_static_CoordUploadReqP_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CoordUploadReqP.class, CoordUploadReqP.Builder.class);
        }

        // Construct using com.tencent.map.longlinksdk.pojo.CoordUploadReqP.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When the library flag alwaysUseFieldBuilders is set, both list fields switch to
         * field-builder form at construction; otherwise the switch waits until a builder accessor
         * needs it.
         */
        private void maybeForceBuilderInitialization() {
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getCoordInfosFieldBuilder();
                getAccelerationsFieldBuilder();
            }
        }
        /**
         * Resets each field in whichever form is live. List field builders are emptied but kept,
         * while the deviceInfo field builder is dropped, so a later getDeviceInfoBuilder creates a
         * new one.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (coordInfosBuilder_ == null) {
                coordInfos_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                coordInfosBuilder_.clear();
            }
            if (accelerationsBuilder_ == null) {
                accelerations_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                accelerationsBuilder_.clear();
            }
            if (deviceInfoBuilder_ == null) {
                deviceInfo_ = null;
            } else {
                deviceInfo_ = null;
                deviceInfoBuilder_ = null;
            }
            sdkType_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Coord.internal_static_CoordUploadReqP_descriptor;
        }

        /**
         * Returns the shared empty message, the same object newBuilder starts from.
         */
        @Override
        public CoordUploadReqP getDefaultInstanceForType() {
            return CoordUploadReqP.getDefaultInstance();
        }

        /**
         * The check cannot fail here because isInitialized always returns true, so build gives the
         * same result as buildPartial.
         */
        @Override
        public CoordUploadReqP build() {
            CoordUploadReqP result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Moves builder state into a new message. A list the builder owns as an ArrayList is
         * wrapped read-only and its bit cleared before it is shared, so the next edit copies it
         * first. Example: add two entries, call buildPartial, then add a third;
         * ensureCoordInfosIsMutable copies the two into a new list before adding, and the built
         * message still has two.
         */
        @Override
        public CoordUploadReqP buildPartial() {
            CoordUploadReqP result = new CoordUploadReqP(this);
            if (coordInfosBuilder_ == null) {
                if (((bitField0_ & 0x00000001) != 0)) {
                    coordInfos_ = java.util.Collections.unmodifiableList(coordInfos_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.coordInfos_ = coordInfos_;
            } else {
                result.coordInfos_ = coordInfosBuilder_.build();
            }
            if (accelerationsBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0)) {
                    accelerations_ = java.util.Collections.unmodifiableList(accelerations_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.accelerations_ = accelerations_;
            } else {
                result.accelerations_ = accelerationsBuilder_.build();
            }
            // In reference form the DeviceInfoP object is shared with the result as is; in
            // field-builder form the field builder builds the value.
            if (deviceInfoBuilder_ == null) {
                result.deviceInfo_ = deviceInfo_;
            } else {
                result.deviceInfo_ = deviceInfoBuilder_.build();
            }
            result.sdkType_ = sdkType_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        /**
         * These overrides only call the base implementation; they exist so the return type is this
         * Builder and calls can be chained.
         */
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
        /**
         * A message of this same type takes the typed merge below. Any other Message goes through
         * the reflection-based base merge, which matches fields by descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof CoordUploadReqP) {
                return mergeFrom((CoordUploadReqP)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the default instance changes nothing, so it returns early. Set fields in other
         * overwrite or extend this builder's fields, and unknown fields are merged last.
         */
        public Builder mergeFrom(CoordUploadReqP other) {
            if (other == CoordUploadReqP.getDefaultInstance()) {
                return this;
            }
            // If this builder's list is empty, it takes other's list by reference and clears the
            // bit, so the shared list is copied before any later edit. Otherwise other's entries
            // are appended after the existing ones.
            if (coordInfosBuilder_ == null) {
                if (!other.coordInfos_.isEmpty()) {
                    if (coordInfos_.isEmpty()) {
                        coordInfos_ = other.coordInfos_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureCoordInfosIsMutable();
                        coordInfos_.addAll(other.coordInfos_);
                    }
                    onChanged();
                }
            } else {
                // In field-builder form an empty field builder is thrown away and replaced by
                // other's list by reference. A new field builder is created only under
                // alwaysUseFieldBuilders; otherwise the messages are appended to the existing
                // field builder.
                if (!other.coordInfos_.isEmpty()) {
                    if (coordInfosBuilder_.isEmpty()) {
                        coordInfosBuilder_.dispose();
                        coordInfosBuilder_ = null;
                        coordInfos_ = other.coordInfos_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        coordInfosBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getCoordInfosFieldBuilder() : null;
                    } else {
                        coordInfosBuilder_.addAllMessages(other.coordInfos_);
                    }
                }
            }
            if (accelerationsBuilder_ == null) {
                if (!other.accelerations_.isEmpty()) {
                    if (accelerations_.isEmpty()) {
                        accelerations_ = other.accelerations_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureAccelerationsIsMutable();
                        accelerations_.addAll(other.accelerations_);
                    }
                    onChanged();
                }
            } else {
                if (!other.accelerations_.isEmpty()) {
                    if (accelerationsBuilder_.isEmpty()) {
                        accelerationsBuilder_.dispose();
                        accelerationsBuilder_ = null;
                        accelerations_ = other.accelerations_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        accelerationsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getAccelerationsFieldBuilder() : null;
                    } else {
                        accelerationsBuilder_.addAllMessages(other.accelerations_);
                    }
                }
            }
            // deviceInfo is merged field by field instead of replaced, so fields set only in this
            // builder's DeviceInfoP survive.
            if (other.hasDeviceInfo()) {
                mergeDeviceInfo(other.getDeviceInfo());
            }
            // A zero sdkType in other counts as unset, so merging cannot reset a value here to 0.
            // Example: with 3 here, merging 0 keeps 3, while merging 7 gives 7.
            if (other.getSdkType() != 0) {
                setSdkType(other.getSdkType());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * There are no required fields, so a builder is always complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and then merges it into this builder. If parsing fails, the
         * finally block merges the part read before the error and the exception is then rethrown.
         * unwrapIOException rethrows the underlying IOException when the parse error wrapped one.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            CoordUploadReqP parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (CoordUploadReqP) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 0x1 means coordInfos_ is an ArrayList owned by this builder and may be changed in
         * place; bit 0x2 means the same for accelerations_. A cleared bit means the list may be
         * shared with a message or be the immutable empty list.
         */
        private int bitField0_;

        private java.util.List<CoordUploadP> coordInfos_ =
                java.util.Collections.emptyList();
        /**
         * Copy-on-write: a list that is not owned is first copied into a new ArrayList, so shared
         * lists are never changed. Owned lists are used directly.
         */
        private void ensureCoordInfosIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                coordInfos_ = new java.util.ArrayList<CoordUploadP>(coordInfos_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Stays null until getCoordInfosFieldBuilder is first called. From then on it holds the
         * entries and coordInfos_ is null.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                CoordUploadP, CoordUploadP.Builder, CoordUploadPOrBuilder> coordInfosBuilder_;

        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public java.util.List<CoordUploadP> getCoordInfosList() {
            // In list form this returns a read-only view of the current list. It reflects later
            // in-place edits but not a later copy-on-write swap.
            if (coordInfosBuilder_ == null) {
                return java.util.Collections.unmodifiableList(coordInfos_);
            } else {
                return coordInfosBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public int getCoordInfosCount() {
            if (coordInfosBuilder_ == null) {
                return coordInfos_.size();
            } else {
                return coordInfosBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public CoordUploadP getCoordInfos(int index) {
            if (coordInfosBuilder_ == null) {
                return coordInfos_.get(index);
            } else {
                return coordInfosBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder setCoordInfos(
                int index, CoordUploadP value) {
            // In list form null is rejected explicitly; in field-builder form the check is left to
            // RepeatedFieldBuilderV3. The index must already exist, because set does not grow the
            // list.
            if (coordInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCoordInfosIsMutable();
                coordInfos_.set(index, value);
                onChanged();
            } else {
                coordInfosBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder setCoordInfos(
                int index, CoordUploadP.Builder builderForValue) {
            // The given builder is built immediately, so later changes to it do not reach this
            // field.
            if (coordInfosBuilder_ == null) {
                ensureCoordInfosIsMutable();
                coordInfos_.set(index, builderForValue.build());
                onChanged();
            } else {
                coordInfosBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder addCoordInfos(CoordUploadP value) {
            // Appends at the end of the list, copying a shared list first through
            // ensureCoordInfosIsMutable.
            if (coordInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCoordInfosIsMutable();
                coordInfos_.add(value);
                onChanged();
            } else {
                coordInfosBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder addCoordInfos(
                int index, CoordUploadP value) {
            // Inserts at the given position, which may range from 0 to the current count
            // inclusive, and shifts later entries up by one.
            if (coordInfosBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureCoordInfosIsMutable();
                coordInfos_.add(index, value);
                onChanged();
            } else {
                coordInfosBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder addCoordInfos(
                CoordUploadP.Builder builderForValue) {
            if (coordInfosBuilder_ == null) {
                ensureCoordInfosIsMutable();
                coordInfos_.add(builderForValue.build());
                onChanged();
            } else {
                coordInfosBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder addCoordInfos(
                int index, CoordUploadP.Builder builderForValue) {
            if (coordInfosBuilder_ == null) {
                ensureCoordInfosIsMutable();
                coordInfos_.add(index, builderForValue.build());
                onChanged();
            } else {
                coordInfosBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder addAllCoordInfos(
                Iterable<? extends CoordUploadP> values) {
            // AbstractMessageLite.Builder.addAll appends each value in iteration order and throws
            // NullPointerException for a null element.
            if (coordInfosBuilder_ == null) {
                ensureCoordInfosIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, coordInfos_);
                onChanged();
            } else {
                coordInfosBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder clearCoordInfos() {
            // Drops any owned list in favour of the shared empty list and clears bit 0x1, so the
            // next add copies into a fresh ArrayList.
            if (coordInfosBuilder_ == null) {
                coordInfos_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                coordInfosBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public Builder removeCoordInfos(int index) {
            // Removing shifts later entries down by one; an index outside the list throws.
            if (coordInfosBuilder_ == null) {
                ensureCoordInfosIsMutable();
                coordInfos_.remove(index);
                onChanged();
            } else {
                coordInfosBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public CoordUploadP.Builder getCoordInfosBuilder(
                int index) {
            // Forces the switch to field-builder form. Edits made through the returned builder are
            // seen by this builder and end up in the next build.
            return getCoordInfosFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public CoordUploadPOrBuilder getCoordInfosOrBuilder(
                int index) {
            // Without a field builder the stored message is returned; with one, the entry's
            // builder may be returned instead if it exists.
            if (coordInfosBuilder_ == null) {
                return coordInfos_.get(index);  } else {
                return coordInfosBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public java.util.List<? extends CoordUploadPOrBuilder>
        getCoordInfosOrBuilderList() {
            // The result is read-only in both forms and follows later changes to this builder.
            if (coordInfosBuilder_ != null) {
                return coordInfosBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(coordInfos_);
            }
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public CoordUploadP.Builder addCoordInfosBuilder() {
            // Appends an entry holding the default CoordUploadP and returns its builder for
            // in-place editing. This also switches the field to field-builder form.
            return getCoordInfosFieldBuilder().addBuilder(
                    CoordUploadP.getDefaultInstance());
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public CoordUploadP.Builder addCoordInfosBuilder(
                int index) {
            return getCoordInfosFieldBuilder().addBuilder(
                    index, CoordUploadP.getDefaultInstance());
        }
        /**
         * <code>repeated .CoordUploadP coordInfos = 1;</code>
         */
        public java.util.List<CoordUploadP.Builder>
        getCoordInfosBuilderList() {
            return getCoordInfosFieldBuilder().getBuilderList();
        }
        /**
         * Creates the field builder on first use. The current list is passed along with whether it
         * is owned (bit 0x1), so the field builder knows whether it must copy the list before
         * changing it. coordInfos_ is then set to null so that only one form stays live.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                CoordUploadP, CoordUploadP.Builder, CoordUploadPOrBuilder>
        getCoordInfosFieldBuilder() {
            if (coordInfosBuilder_ == null) {
                coordInfosBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        CoordUploadP, CoordUploadP.Builder, CoordUploadPOrBuilder>(
                        coordInfos_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                coordInfos_ = null;
            }
            return coordInfosBuilder_;
        }

        private java.util.List<AccelerationP> accelerations_ =
                java.util.Collections.emptyList();
        /**
         * Copy-on-write for accelerations_, using bit 0x2 in the same way bit 0x1 guards
         * coordInfos_.
         */
        private void ensureAccelerationsIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                accelerations_ = new java.util.ArrayList<AccelerationP>(accelerations_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Stays null until getAccelerationsFieldBuilder runs. From then on it holds the
         * accelerations entries and accelerations_ is null.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                AccelerationP, AccelerationP.Builder, AccelerationPOrBuilder> accelerationsBuilder_;

        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public java.util.List<AccelerationP> getAccelerationsList() {
            if (accelerationsBuilder_ == null) {
                return java.util.Collections.unmodifiableList(accelerations_);
            } else {
                return accelerationsBuilder_.getMessageList();
            }
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public int getAccelerationsCount() {
            if (accelerationsBuilder_ == null) {
                return accelerations_.size();
            } else {
                return accelerationsBuilder_.getCount();
            }
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public AccelerationP getAccelerations(int index) {
            if (accelerationsBuilder_ == null) {
                return accelerations_.get(index);
            } else {
                return accelerationsBuilder_.getMessage(index);
            }
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder setAccelerations(
                int index, AccelerationP value) {
            // The accelerations mutators mirror the coordInfos ones: an explicit null check in
            // list form, copy-on-write before each change, and onChanged so a parent builder is
            // notified.
            if (accelerationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAccelerationsIsMutable();
                accelerations_.set(index, value);
                onChanged();
            } else {
                accelerationsBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder setAccelerations(
                int index, AccelerationP.Builder builderForValue) {
            if (accelerationsBuilder_ == null) {
                ensureAccelerationsIsMutable();
                accelerations_.set(index, builderForValue.build());
                onChanged();
            } else {
                accelerationsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder addAccelerations(AccelerationP value) {
            if (accelerationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAccelerationsIsMutable();
                accelerations_.add(value);
                onChanged();
            } else {
                accelerationsBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder addAccelerations(
                int index, AccelerationP value) {
            if (accelerationsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAccelerationsIsMutable();
                accelerations_.add(index, value);
                onChanged();
            } else {
                accelerationsBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder addAccelerations(
                AccelerationP.Builder builderForValue) {
            if (accelerationsBuilder_ == null) {
                ensureAccelerationsIsMutable();
                accelerations_.add(builderForValue.build());
                onChanged();
            } else {
                accelerationsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder addAccelerations(
                int index, AccelerationP.Builder builderForValue) {
            if (accelerationsBuilder_ == null) {
                ensureAccelerationsIsMutable();
                accelerations_.add(index, builderForValue.build());
                onChanged();
            } else {
                accelerationsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder addAllAccelerations(
                Iterable<? extends AccelerationP> values) {
            // Bulk append to accelerations with the same null-element rule as addAllCoordInfos.
            if (accelerationsBuilder_ == null) {
                ensureAccelerationsIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(
                        values, accelerations_);
                onChanged();
            } else {
                accelerationsBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder clearAccelerations() {
            // Restores the shared empty list and clears bit 0x2; in field-builder form the field
            // builder is emptied but kept.
            if (accelerationsBuilder_ == null) {
                accelerations_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                accelerationsBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public Builder removeAccelerations(int index) {
            if (accelerationsBuilder_ == null) {
                ensureAccelerationsIsMutable();
                accelerations_.remove(index);
                onChanged();
            } else {
                accelerationsBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public AccelerationP.Builder getAccelerationsBuilder(
                int index) {
            // Like getCoordInfosBuilder, this switches accelerations to field-builder form for
            // good, except where mergeFrom replaces an empty field builder.
            return getAccelerationsFieldBuilder().getBuilder(index);
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public AccelerationPOrBuilder getAccelerationsOrBuilder(
                int index) {
            if (accelerationsBuilder_ == null) {
                return accelerations_.get(index);  } else {
                return accelerationsBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public java.util.List<? extends AccelerationPOrBuilder>
        getAccelerationsOrBuilderList() {
            if (accelerationsBuilder_ != null) {
                return accelerationsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(accelerations_);
            }
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public AccelerationP.Builder addAccelerationsBuilder() {
            return getAccelerationsFieldBuilder().addBuilder(
                    AccelerationP.getDefaultInstance());
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public AccelerationP.Builder addAccelerationsBuilder(
                int index) {
            return getAccelerationsFieldBuilder().addBuilder(
                    index, AccelerationP.getDefaultInstance());
        }
        /**
         * <code>repeated .AccelerationP accelerations = 2;</code>
         */
        public java.util.List<AccelerationP.Builder>
        getAccelerationsBuilderList() {
            return getAccelerationsFieldBuilder().getBuilderList();
        }
        /**
         * Creates the accelerations field builder once, passing ownership bit 0x2, then nulls
         * accelerations_ so that only one form is live.
         */
        private com.google.protobuf.RepeatedFieldBuilderV3<
                AccelerationP, AccelerationP.Builder, AccelerationPOrBuilder>
        getAccelerationsFieldBuilder() {
            if (accelerationsBuilder_ == null) {
                accelerationsBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
                        AccelerationP, AccelerationP.Builder, AccelerationPOrBuilder>(
                        accelerations_,
                        ((bitField0_ & 0x00000002) != 0),
                        getParentForChildren(),
                        isClean());
                accelerations_ = null;
            }
            return accelerationsBuilder_;
        }

        /**
         * Reference form of deviceInfo. When both this and deviceInfoBuilder_ are null the field
         * is absent.
         */
        private DeviceInfoP deviceInfo_;
        private com.google.protobuf.SingleFieldBuilderV3<
                DeviceInfoP, DeviceInfoP.Builder, DeviceInfoPOrBuilder> deviceInfoBuilder_;
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public boolean hasDeviceInfo() {
            // Returns true whenever a field builder exists, even if its content is empty. Calling
            // getDeviceInfoBuilder therefore marks the field present, and build will then write
            // it.
            return deviceInfoBuilder_ != null || deviceInfo_ != null;
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public DeviceInfoP getDeviceInfo() {
            // Never returns null: when absent it returns the default DeviceInfoP, and in
            // field-builder form it returns the field builder's current message.
            if (deviceInfoBuilder_ == null) {
                return deviceInfo_ == null ? DeviceInfoP.getDefaultInstance() : deviceInfo_;
            } else {
                return deviceInfoBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public Builder setDeviceInfo(DeviceInfoP value) {
            // Replaces any earlier value completely; to keep existing subfields, use
            // mergeDeviceInfo instead.
            if (deviceInfoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                deviceInfo_ = value;
                onChanged();
            } else {
                deviceInfoBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public Builder setDeviceInfo(
                DeviceInfoP.Builder builderForValue) {
            if (deviceInfoBuilder_ == null) {
                deviceInfo_ = builderForValue.build();
                onChanged();
            } else {
                deviceInfoBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public Builder mergeDeviceInfo(DeviceInfoP value) {
            // With an existing value, the fields are combined through a DeviceInfoP builder: set
            // fields in value win, and repeated fields are concatenated. With no existing value,
            // value is adopted by reference.
            if (deviceInfoBuilder_ == null) {
                if (deviceInfo_ != null) {
                    deviceInfo_ =
                            DeviceInfoP.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
                } else {
                    deviceInfo_ = value;
                }
                onChanged();
            } else {
                deviceInfoBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public Builder clearDeviceInfo() {
            // Returns the field to absent in both forms. In field-builder form the field builder
            // is dropped, not just emptied.
            if (deviceInfoBuilder_ == null) {
                deviceInfo_ = null;
                onChanged();
            } else {
                deviceInfo_ = null;
                deviceInfoBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public DeviceInfoP.Builder getDeviceInfoBuilder() {

            // Switches deviceInfo to field-builder form, seeded with the current value or the
            // default instance, so hasDeviceInfo becomes true from this call on.
            onChanged();
            return getDeviceInfoFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        public DeviceInfoPOrBuilder getDeviceInfoOrBuilder() {
            // Returns the field builder's message or builder when one exists; otherwise it returns
            // the stored value or the default instance.
            if (deviceInfoBuilder_ != null) {
                return deviceInfoBuilder_.getMessageOrBuilder();
            } else {
                return deviceInfo_ == null ?
                        DeviceInfoP.getDefaultInstance() : deviceInfo_;
            }
        }
        /**
         * <pre>
         *机器信息
         * </pre>
         *
         * <code>optional .DeviceInfoP deviceInfo = 3;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                DeviceInfoP, DeviceInfoP.Builder, DeviceInfoPOrBuilder>
        getDeviceInfoFieldBuilder() {
            // Seeds the new field builder with getDeviceInfo, which is the default instance when
            // absent. deviceInfo_ is then set to null so that only the field builder holds the
            // value.
            if (deviceInfoBuilder_ == null) {
                deviceInfoBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        DeviceInfoP, DeviceInfoP.Builder, DeviceInfoPOrBuilder>(
                        getDeviceInfo(),
                        getParentForChildren(),
                        isClean());
                deviceInfo_ = null;
            }
            return deviceInfoBuilder_;
        }

        /**
         * Holds the unsigned wire value in a signed int, as in the message class.
         */
        private int sdkType_ ;
        /**
         * <pre>
         * SDK类型
         * </pre>
         *
         * <code>uint32 sdkType = 4;</code>
         */
        public int getSdkType() {
            return sdkType_;
        }
        /**
         * <pre>
         * SDK类型
         * </pre>
         *
         * <code>uint32 sdkType = 4;</code>
         */
        public Builder setSdkType(int value) {
            
            // Any int is accepted. Negative values stand for unsigned values of 2147483648 and
            // above, and 0 is treated as unset, so it is not written.
            sdkType_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * SDK类型
         * </pre>
         *
         * <code>uint32 sdkType = 4;</code>
         */
        public Builder clearSdkType() {
            
            sdkType_ = 0;
            onChanged();
            return this;
        }
        /**
         * These overrides only call the base implementation, narrowing the return type to this
         * Builder.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:CoordUploadReqP)
    }

    // @@protoc_insertion_point(class_scope:CoordUploadReqP)
    private static final CoordUploadReqP DEFAULT_INSTANCE;
    static {
        // The empty message shared by getDefaultInstance and getDefaultInstanceForType. toBuilder
        // and the typed mergeFrom compare against it by identity to skip work.
        DEFAULT_INSTANCE = new CoordUploadReqP();
    }

    public static CoordUploadReqP getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single parser behind every parseFrom and parseDelimitedFrom overload and behind
     * Builder.mergeFrom. Its parsePartialFrom just runs the stream-reading constructor, and
     * AbstractParser adds the byte-source handling and the isInitialized check.
     */
    private static final Parser<CoordUploadReqP>
            PARSER = new AbstractParser<CoordUploadReqP>() {
        @Override
        public CoordUploadReqP parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new CoordUploadReqP(input, extensionRegistry);
        }
    };

    public static Parser<CoordUploadReqP> parser() {
        return PARSER;
    }

    @Override
    public Parser<CoordUploadReqP> getParserForType() {
        return PARSER;
    }

    @Override
    public CoordUploadReqP getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
