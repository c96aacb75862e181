/*
 * Holds a protobuf message made of two 64-bit integers: a user id in field 1 and an event type in
 * field 2. It supports parsing, serializing, equality and hashing, and has a mutable Builder.
 * Bytes come in through PARSER, which runs the stream constructor; that constructor reads tags
 * until the end of input or a stopping tag, and keeps unrecognized data in unknownFields. writeTo
 * sends the values back out under the same field numbers. A message is made either by parsing or
 * by Builder.buildPartial, which copies the builder's two longs into a new instance. Descriptors
 * and accessor tables are read from the static fields of System.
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

public final class UserEvent extends GeneratedMessageV3 implements UserEventOrBuilder {
    public static final int EVENT_TYPE_FIELD_NUMBER = 2;
    public static final int USER_ID_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Shared empty message with both fields zero; toBuilder and Builder.mergeFrom compare against
     * it by reference to skip needless copying.
     */
    private static final UserEvent DEFAULT_INSTANCE = new UserEvent();
    /**
     * Every parseFrom and parseDelimitedFrom overload ends up here, and parsePartialFrom simply
     * runs the stream constructor.
     */
    private static final Parser<UserEvent> PARSER = new AbstractParser<UserEvent>() {
        public UserEvent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new UserEvent(input, extensionRegistry);
        }
    };
    private long eventType_;
    /**
     * Caches isInitialized: -1 means not yet computed and 1 means initialized; both constructors
     * start it at -1.
     */
    private byte memoizedIsInitialized;
    private long userId_;

    private UserEvent() {
        this.memoizedIsInitialized = -1;
    }

    private UserEvent(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Fills a new message from the stream; a null registry is rejected with NullPointerException
     * before any byte is read.
     */
    private UserEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry != null) {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type, so
                        // 8 is field 1 and 16 is field 2, both varints; readTag returns 0 at the
                        // end of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                // If field 1 appears more than once, each read overwrites the
                                // last, so the final occurrence wins.
                                this.userId_ = input.readInt64();
                            } else if (tag == 16) {
                                this.eventType_ = input.readInt64();
                            } else if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message rides on the exception so a caller such as
                        // Builder.mergeFrom can still merge the fields read so far.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
            return;
        }
        throw new NullPointerException();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return System.internal_static_UserEvent_descriptor;
    }

    public static UserEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges in only the prototype's nonzero fields and its
     * unknown fields.
     */
    public static Builder newBuilder(UserEvent prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<UserEvent> parser() {
        return PARSER;
    }

    public static UserEvent parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public long getUserId() {
        return this.userId_;
    }

    public long getEventType() {
        return this.eventType_;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return System.internal_static_UserEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(UserEvent.class, Builder.class);
    }

    public Parser<UserEvent> getParserForType() {
        return PARSER;
    }

    public UserEvent getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    public static UserEvent parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserEvent parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UserEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException so that stream failures surface as
     * plain IOException.
     */
    public static UserEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UserEvent parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix ahead of the message bytes, as written by writeDelimitedTo.
     */
    public static UserEvent parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static UserEvent parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UserEvent parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UserEvent parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * No field is required, so the first call sets the cache to 1 and returns true.
     */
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

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields equal to zero are not written because proto3 treats zero as the default, so a
        // zero field and an absent field read back the same; unknown fields are appended last.
        long j = this.userId_;
        if (j != 0) {
            output.writeInt64(1, j);
        }
        long j2 = this.eventType_;
        if (j2 != 0) {
            output.writeInt64(2, j2);
        }
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // -1 means the size has not been computed yet; the fields are only set at construction, so
        // the cached value stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        long j = this.userId_;
        if (j != 0) {
            // Worked example: with userId 5 and eventType 0 the size is 2, one tag byte plus one
            // varint byte; a negative userId costs 11, because a negative int64 varint takes ten
            // bytes.
            size2 = 0 + CodedOutputStream.computeInt64Size(1, j);
        }
        long j2 = this.eventType_;
        if (j2 != 0) {
            size2 += CodedOutputStream.computeInt64Size(2, j2);
        }
        int size3 = size2 + this.unknownFields.getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // An object that is not a UserEvent goes to the superclass comparison rather than
        // returning false here.
        if (!(obj instanceof UserEvent)) {
            return super.equals(obj);
        }
        UserEvent other = (UserEvent) obj;
        if (getUserId() != other.getUserId()) {
            return false;
        }
        if (getEventType() != other.getEventType()) {
            return false;
        }
        // Unknown fields count toward equality, so messages with the same id and type but
        // different unrecognized data are unequal.
        return this.unknownFields.equals(other.unknownFields);
    }

    public int hashCode() {
        // 0 marks an uncomputed hash; a hash that really is 0 is recomputed on each call and gives
        // the same value.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Mixes in the descriptor, then each field number followed by the hash of its value, so
        // swapping the id and the type changes the result.
        int hash = ((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashLong(getUserId())) * 37) + 2) * 53) + Internal.hashLong(getEventType());
        int hash2 = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash2;
        return hash2;
    }

    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new UserEvent();
    }

    /**
     * Mutable counterpart with its own copy of the two longs; each setter calls onChanged so a
     * parent builder, if there is one, is told of the edit.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserEventOrBuilder {
        private long eventType_;
        private long userId_;

        public static final Descriptors.Descriptor getDescriptor() {
            return System.internal_static_UserEvent_descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return System.internal_static_UserEvent_fieldAccessorTable.ensureFieldAccessorsInitialized(UserEvent.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // Only reads the flag: there are no nested message fields, so there are no field
            // builders to create.
            boolean unused = UserEvent.alwaysUseFieldBuilders;
        }

        /**
         * super.clear also drops any unknown fields held by the builder.
         */
        public Builder clear() {
            super.clear();
            this.userId_ = 0;
            this.eventType_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return System.internal_static_UserEvent_descriptor;
        }

        public UserEvent getDefaultInstanceForType() {
            return UserEvent.getDefaultInstance();
        }

        public UserEvent build() {
            // build checks isInitialized and throws if it fails; buildPartial skips that check.
            UserEvent result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        public UserEvent buildPartial() {
            // The superclass constructor takes the builder's unknown fields, and the two longs are
            // then copied across.
            UserEvent result = new UserEvent(this);
            result.userId_ = this.userId_;
            result.eventType_ = this.eventType_;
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

        public Builder mergeFrom(Message other) {
            // A UserEvent takes the typed path; any other message goes through the reflective
            // superclass merge.
            if (other instanceof UserEvent) {
                return mergeFrom((UserEvent) other);
            }
            super.mergeFrom(other);
            return this;
        }

        public Builder mergeFrom(UserEvent other) {
            // Merging the default instance changes nothing and does not call onChanged.
            if (other == UserEvent.getDefaultInstance()) {
                return this;
            }
            // Zero values in other are skipped, so merging cannot reset a field: a builder with
            // userId 7 merged with an other whose userId is 0 keeps 7.
            if (other.getUserId() != 0) {
                setUserId(other.getUserId());
            }
            if (other.getEventType() != 0) {
                setEventType(other.getEventType());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a parse error, the fields read before the failure are merged before the exception is
         * rethrown, with any wrapped I/O cause unwrapped.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UserEvent parsedMessage = null;
            UserEvent parsedMessage2;
            try {
                try {
                    parsedMessage2 = UserEvent.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UserEvent) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
                throw th;
            }
            if (parsedMessage2 != null) {
                mergeFrom(parsedMessage2);
            }
            return this;
        }

        public long getUserId() {
            return this.userId_;
        }

        /**
         * Zero is accepted but is never serialized, so setting 0 has the same wire effect as
         * clearUserId.
         */
        public Builder setUserId(long value) {
            this.userId_ = value;
            onChanged();
            return this;
        }

        public Builder clearUserId() {
            this.userId_ = 0;
            onChanged();
            return this;
        }

        public long getEventType() {
            return this.eventType_;
        }

        public Builder setEventType(long value) {
            this.eventType_ = value;
            onChanged();
            return this;
        }

        public Builder clearEventType() {
            this.eventType_ = 0;
            onChanged();
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
