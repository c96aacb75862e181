/*
 * Defines five protobuf message types, each with a builder, for a location report: a user id, two
 * int64 times, a latitude and longitude kept as text, a business record of two int32 codes plus a
 * text payload, and a ContextFromOmin envelope that nests one of each of the other four beside an
 * int32 type and an ext string. The outer class builds the file descriptor once when it loads, and
 * every message class and builder reaches its field metadata through the descriptor and
 * accessor-table fields the outer class holds. Bytes come in through each type's PARSER, whose tag
 * loop fills a fresh instance, and go out through writeTo, which skips each scalar still at zero
 * or empty and each nested message left unset. Builders gather values and buildPartial copies them
 * into a new instance; toBuilder and mergeFrom go the other way, and zero or empty source values
 * never overwrite what a builder already holds.
 */
package com.tencent.tsdm.usercenter.constants;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Static holder for the descriptor, the per-type descriptor and accessor tables, and the five
 * message classes with their OrBuilder interfaces; it is never instantiated.
 */
public final class LocationReportUpModel {
    // Serialized file descriptor of LocationReportUpModel.proto
    private static Descriptors.FileDescriptor descriptor =
            Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                    "\n\033LocationReportUpModel.proto\022 com.te"
                            +"ncent.map.ama.checkin.data\"\027\n\004User\022\017\n\007use"
                            +"r_id\030\001 \001(\t\"4\n\010TimeInfo\022\023\n\013report_time\030\001 \001"
                            +"(\003\022\023\n\013action_time\030\002 \001(\003\"$\n\010Location\022\013\n\003l"
                            +"at\030\001 \001(\t\022\013\n\003lng\030\002 \001(\t\"?\n\007BizInfo\022\020\n\010biz_"
                            +"type\030\001 \001(\005\022\024\n\014biz_sub_type\030\002 \001(\005\022\014\n\004data"
                            +"\030\003 \001(\t\"\227\002\n\017ContextFromOmin\0224\n\004user\030\001 \001(\0132"
                            +"&.com.tencent.map.ama.checkin.data.User\022\014"
                            +"\n\004type\030\002 \001(\005\0228\n\004time\030\003 \001(\0132*.com.tencent"
                            +".map.ama.checkin.data.TimeInfo\022<\n\010locatio"
                            +"n\030\004 \001(\0132*.com.tencent.map.ama.checkin.dat"
                            +"a.Location\022;\n\010biz_info\030\005 \001(\0132).com.tencen"
                            +"t.map.ama.checkin.data.BizInfo\022\013\n\003ext\030\006 \001"
                            +"(\tb\006proto3"
            }, new Descriptors.FileDescriptor[]{
            });

    /**
     * Static fields initialise in textual order, so the descriptor field above is already built
     * when getDescriptor() runs here; placed above it, getDescriptor() would return null during
     * class loading and the chained getMessageTypes() call would throw. Indexes 0 to 4 follow the
     * order in which the messages are declared in the descriptor, so reordering that declaration
     * would shift every lookup below.
     */
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_User_descriptor = getDescriptor( ).getMessageTypes( ).get(0);
    /**
     * The accessor table pairs the User descriptor with the CamelCase name of each field, in field
     * order; reflective access such as setField and getField turns each name into getter and
     * setter calls, so the names must match the accessors defined on User and User.Builder.
     */
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_User_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_User_descriptor, new String[]{
            "UserId",
    });
    /**
     * TimeInfo sits at index 1; its two names map reflective access onto getReportTime,
     * getActionTime and the matching builder setters.
     */
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor = getDescriptor( ).getMessageTypes( ).get(1);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_TimeInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor, new String[]{
            "ReportTime",
            "ActionTime",
    });
    /**
     * Location sits at index 2; both of its fields are text, so reflection reaches getLat and
     * getLng and their builder setters.
     */
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_Location_descriptor = getDescriptor( ).getMessageTypes( ).get(2);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_Location_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_Location_descriptor, new String[]{
            "Lat",
            "Lng",
    });
    /**
     * BizInfo sits at index 3; the three names cover the two int32 codes and the Data text field,
     * in field-number order.
     */
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor = getDescriptor( ).getMessageTypes( ).get(3);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_BizInfo_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor, new String[]{
            "BizType",
            "BizSubType",
            "Data",
    });
    /**
     * ContextFromOmin sits at index 4; reflection reaches its four nested messages through
     * getUser, getTime, getLocation and getBizInfo, plus the int32 Type and the Ext string, so
     * these six names must stay in field-number order.
     */
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor = getDescriptor( ).getMessageTypes( ).get(4);
    private static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_fieldAccessorTable = new com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor, new String[]{
            "User",
            "Type",
            "Time",
            "Location",
            "BizInfo",
            "Ext",
    });

    /**
     * Private and empty so the holder cannot be created; every member is static.
     */
    private LocationReportUpModel() {
    }

    /**
     * Returns the file descriptor built during class loading; every getDescriptor on the nested
     * types indexes into this same object.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * The body is empty, so it adds nothing to the registry passed in and leaves it unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    /**
     * Casts the full registry to its lite base type and forwards to the overload above, so both
     * entry points behave the same.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    /**
     * Read-only view shared by User and User.Builder, letting callers accept either a built
     * message or a builder still being filled.
     */
    public interface UserOrBuilder extends MessageOrBuilder {
        String getUserId();

        ByteString getUserIdBytes();
    }

    /**
     * Immutable message holding one string field, the user id; instances come from the parser,
     * from Builder.buildPartial, or are the shared DEFAULT_INSTANCE.
     */
    public static final class User extends GeneratedMessageV3 implements UserOrBuilder {
        /**
         * On the wire field 1 appears as tag 10, which is (1 << 3) | 2, where wire type 2 marks a
         * length-delimited string; the parsing switch below depends on that value.
         */
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        /**
         * Shared empty instance with userId_ set to ""; toBuilder and Builder.mergeFrom compare
         * against it by identity to skip work.
         */
        private static final User DEFAULT_INSTANCE;
        private static final Parser<User> PARSER;

        static {
            // DEFAULT_INSTANCE is assigned before PARSER, and newBuilder() depends on it, so it
            // must exist before any builder is requested.
            DEFAULT_INSTANCE = new User( );
            PARSER = new AbstractParser<User>( ) {
                // Builds the message through the parsing constructor without checking
                // initialisation; the library's parseFrom helpers wrap this and add that check.
                public User parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new User(input, extensionRegistryLite);
                }
            };
        }

        /**
         * -1 means not yet computed and 1 means initialised; no code here ever stores 0, so
         * isInitialized ends up true.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a ByteString; the getters below convert lazily and write the
         * converted form back, and volatile makes that write visible to other threads that read
         * the field.
         */
        private volatile Object userId_;

        /**
         * Reads tags until the end of input, keeping the last value seen for field 1 and
         * collecting all other tags as unknown fields.
         */
        private User(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            // Runs the no-argument constructor first so userId_ starts as "" and stays that way
            // when field 1 never appears.
            this( );
            // A null registry is rejected up front, before any bytes are consumed.
            if (extensionRegistryLite == null) {
                throw new NullPointerException( );
            }
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder( );

            try {
                while (!done) {
                    // readTag returns 0 at the end of the input, which the case below treats as
                    // the stop signal.
                    int tag = input.readTag( );
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes
                            // that are not valid UTF-8, so a malformed id fails the whole parse
                            // instead of being decoded with replacement characters.
                            this.userId_ = input.readStringRequireUtf8( );
                            break;
                        default:
                            // Any other tag is stored in unknownFieldsBuilder so writeTo can write
                            // it out again unchanged; a false return marks an end-group tag and
                            // stops the loop.
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                // still merge whatever was read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O errors are wrapped so callers see a single exception type that also
                // carries the unfinished message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message has a
                // non-null unknownFields set.
                this.unknownFields = unknownFieldsBuilder.build( );
                this.makeExtensionsImmutable( );
            }

        }

        /**
         * Used only by Builder.buildPartial, which copies the field value in after this returns.
         */
        private User(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the proto3 default of an empty string, so getUserId never returns null.
         */
        private User() {
            this.userId_ = "";
        }

        public static User getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_descriptor;
        }

        /**
         * Goes through DEFAULT_INSTANCE.toBuilder(), which for the default instance returns a
         * fresh empty Builder without merging anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder( );
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; the library returns null when the stream is already at its end.
         */
        public static User parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static User parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Parser<User> parser() {
            return PARSER;
        }

        /**
         * Two Users are equal when their ids match as strings and their unknown fields match; a
         * ByteString-backed id and a String-backed id with the same text compare equal because
         * both are decoded through getUserId.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof User)) {
                // Objects of another class are handed to the library's generic descriptor-based
                // comparison rather than being rejected here.
                return super.equals(obj);
            } else {
                User other = (User) obj;
                if (!this.getUserId( ).equals(other.getUserId( ))) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public Parser<User> getParserForType() {
            return PARSER;
        }

        /**
         * Caches the encoded size in memoizedSize, where -1 means not yet computed. For example,
         * an id of "abc" costs one tag byte, one length byte and three data bytes, 5 bytes in all,
         * and an empty id adds nothing.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // The emptiness test goes through getUserIdBytes, which as a side effect caches
                // the UTF-8 form in userId_ so computeStringSize and writeTo reuse it instead of
                // encoding again.
                if (!this.getUserIdBytes( ).isEmpty( )) {
                    size += GeneratedMessageV3.computeStringSize(1, this.userId_);
                }

                size += this.unknownFields.getSerializedSize( );
                this.memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * A parsed id arrives as a String, but after getUserIdBytes it may be a ByteString; in
         * that case it is decoded once and the String is stored back for later calls.
         */
        public String getUserId() {
            Object ref = this.userId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8( );
                this.userId_ = s;
                return s;
            }
        }

        /**
         * Mirror of getUserId: a String is encoded to UTF-8 once and the ByteString replaces it in
         * userId_.
         */
        public ByteString getUserIdBytes() {
            Object ref = this.userId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * The hash is computed once and cached in memoizedHashCode; 0 is the not-computed marker,
         * so a message whose hash happens to be 0 is recomputed on each call. It mixes the
         * descriptor, the field number and the id text, then the unknown fields, so two equal
         * messages always hash the same.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor( ).hashCode( );
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getUserId( ).hashCode( );
                hash = hash * 29 + this.unknownFields.hashCode( );
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_fieldAccessorTable.ensureFieldAccessorsInitialized(User.class, Builder.class);
        }

        /**
         * User has no required fields, so the first call records 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Lets the library create a blank User reflectively; the parameter only selects this
         * overload.
         */
        public Object newInstance(UnusedPrivateParameter unused) {
            return new User( );
        }

        /**
         * Writes only a non-empty id, as tag 10 followed by length and bytes, then any unknown
         * fields kept from parsing, so a default User serialises to zero bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getUserIdBytes( ).isEmpty( )) {
                GeneratedMessageV3.writeString(output, 1, this.userId_);
            }

            this.unknownFields.writeTo(output);
        }

        /**
         * Starts from a fresh Builder and copies every non-empty field of the prototype, so later
         * builder changes never touch the prototype.
         */
        public static Builder newBuilder(final User prototype) {
            return DEFAULT_INSTANCE.toBuilder( ).mergeFrom(prototype);
        }

        public static User parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static User parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static User parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public User getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The default instance yields an empty builder directly; any other instance is copied in
         * through mergeFrom.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder( ) : (new Builder( )).mergeFrom(this);
        }

        public static User parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder( );
        }

        public static User parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Creates a builder tied to a parent builder, so that onChanged on this builder also marks
         * the parent as modified.
         */
        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static User parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static User parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static User parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static User parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static User parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        /**
         * Mutable counterpart of User; values set here are copied into a new User by buildPartial,
         * and the builder stays usable afterwards.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserOrBuilder {
            /**
             * Holds a String or a ByteString, like the message field, and starts empty so clear
             * and a new builder agree on the default.
             */
            private Object userId_ = "";

            /**
             * The parent receives change notices from onChanged, which is how a nested builder
             * keeps its enclosing builder up to date.
             */
            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization( );
            }

            private Builder() {
                this.maybeForceBuilderInitialization( );
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            /**
             * Resets the id to "" after the superclass has dropped any unknown fields.
             */
            public Builder clear() {
                super.clear( );
                this.userId_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_fieldAccessorTable.ensureFieldAccessorsInitialized(User.class, Builder.class);
            }

            public User getDefaultInstanceForType() {
                return User.getDefaultInstance( );
            }

            /**
             * The isInitialized check on the result always passes for User, so build never throws
             * from that check.
             */
            public User build() {
                User result = this.buildPartial( );
                if (!result.isInitialized( )) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Shares the current reference, String or ByteString, with the new message; both types
             * are immutable, so later setters on the builder do not change the built message.
             */
            public User buildPartial() {
                User result = new User(this);
                result.userId_ = this.userId_;
                this.onBuilt( );
                return result;
            }

            public Builder clone() {
                return super.clone( );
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
             * A User goes to the typed merge below; any other Message takes the library's
             * reflective merge, which walks its fields by descriptor.
             */
            public Builder mergeFrom(Message other) {
                return other instanceof User ? this.mergeFrom((User) other) : super.mergeFrom(other);
            }

            /**
             * Merges proto3 style: the default instance is skipped entirely, and only a non-empty
             * id replaces the builder's value.
             */
            public Builder mergeFrom(User other) {
                if (other == User.getDefaultInstance( )) {
                    return this;
                } else {
                    // For example, with "a" in the builder, merging a User whose id is "" keeps
                    // "a", while merging one whose id is "b" yields "b".
                    if (!other.getUserId( ).isEmpty( )) {
                        this.userId_ = other.userId_;
                        this.onChanged( );
                    }

                    // Unknown fields are combined rather than replaced, so tags collected from
                    // both sources survive into the next build.
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged( );
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete User from the stream and merges it into this builder rather than
             * replacing its contents.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                User parsedMessage = null;

                try {
                    parsedMessage = User.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the fields read so far are recovered from the exception and
                    // merged by the finally block before the error is rethrown.
                    parsedMessage = (User) e.getUnfinishedMessage( );
                    throw e.unwrapIOException( );
                } finally {
                    // Only a null message, which happens when the exception carried nothing,
                    // leaves the builder untouched.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Same lazy decoding as the message getter, but on the builder's own field.
             */
            public String getUserId() {
                Object ref = this.userId_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8( );
                    this.userId_ = s;
                    return s;
                }
            }

            public ByteString getUserIdBytes() {
                Object ref = this.userId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.userId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected with NullPointerException; an empty string is accepted and equals
             * clearing the field.
             */
            public Builder setUserId(String value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    this.userId_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            /**
             * Restores the default by reading it from the default instance, which is "".
             */
            public Builder clearUserId() {
                this.userId_ = User.getDefaultInstance( ).getUserId( );
                this.onChanged( );
                return this;
            }

            /**
             * Bytes must be valid UTF-8 or checkByteStringIsUtf8 throws, so a later getUserId can
             * always decode them.
             */
            public Builder setUserIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    checkByteStringIsUtf8(value);
                    this.userId_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            /**
             * Overridden only to narrow the return type to this Builder so calls can be chained.
             */
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read view shared by TimeInfo and its builder, exposing the two int64 values.
     */
    public interface TimeInfoOrBuilder extends MessageOrBuilder {
        long getReportTime();

        long getActionTime();
    }

    /**
     * Immutable message with two int64 fields, report time and action time, each defaulting to 0
     * and omitted from the encoding while 0.
     */
    public static final class TimeInfo extends GeneratedMessageV3 implements TimeInfoOrBuilder {
        /**
         * Field 1 is varint-encoded, so its tag is 8, that is (1 << 3) | 0.
         */
        public static final int REPORT_TIME_FIELD_NUMBER = 1;
        /**
         * Field 2 is also a varint; its tag is 16, that is (2 << 3) | 0.
         */
        public static final int ACTION_TIME_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final TimeInfo DEFAULT_INSTANCE;
        private static final Parser<TimeInfo> PARSER;

        static {
            // As in User, the empty default instance is created before the parser and is the
            // reference that toBuilder tests for identity.
            DEFAULT_INSTANCE = new TimeInfo( );
            PARSER = new AbstractParser<TimeInfo>( ) {
                public TimeInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new TimeInfo(input, extensionRegistryLite);
                }
            };
        }

        private byte memoizedIsInitialized = -1;
        /**
         * Plain long fields need no lazy conversion, unlike the string fields of the other types.
         */
        private long reportTime_;
        private long actionTime_;

        /**
         * Tag loop for TimeInfo; the last occurrence of a repeated tag wins, and unrecognised tags
         * are kept as unknown fields.
         */
        private TimeInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this( );
            if (extensionRegistryLite == null) {
                throw new NullPointerException( );
            }
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder( );

            try {
                while (!done) {
                    int tag = input.readTag( );
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint; readInt64 accepts up to ten bytes, so
                        // negative values decode as well.
                        case 8:
                            this.reportTime_ = input.readInt64( );
                            break;
                        // Tag 16 carries the action time in the same varint form.
                        case 16:
                            this.actionTime_ = input.readInt64( );
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so the unfinished message handed to callers
                // carries its unknown fields.
                this.unknownFields = unknownFieldsBuilder.build( );
                this.makeExtensionsImmutable( );
            }

        }

        private TimeInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves both longs at their Java default of 0, which matches the proto3 default.
         */
        private TimeInfo() {
        }

        public static TimeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder( );
        }

        public static TimeInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static TimeInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Parser<TimeInfo> parser() {
            return PARSER;
        }

        /**
         * Compares the two longs directly and then the unknown fields; any mismatch ends the
         * comparison at once.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof TimeInfo)) {
                return super.equals(obj);
            } else {
                TimeInfo other = (TimeInfo) obj;
                if (this.getReportTime( ) != other.getReportTime( )) {
                    return false;
                } else if (this.getActionTime( ) != other.getActionTime( )) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public Parser<TimeInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Sums the size of each non-zero field plus the unknown fields and caches the total. For
         * example, a report time of 300 is one tag byte plus a two-byte varint, 3 bytes, while any
         * negative value takes one tag byte plus ten varint bytes, 11 bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // A zero report time is skipped, so a TimeInfo set to 0 explicitly cannot be told
                // apart from an unset one after a round trip.
                if (this.reportTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(1, this.reportTime_);
                }

                if (this.actionTime_ != 0L) {
                    size += CodedOutputStream.computeInt64Size(2, this.actionTime_);
                }

                size += this.unknownFields.getSerializedSize( );
                this.memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public long getReportTime() {
            return this.reportTime_;
        }

        public long getActionTime() {
            return this.actionTime_;
        }

        /**
         * Mixes each field number with 37 and each value with 53. Internal.hashLong folds a long
         * into an int as the upper 32 bits XOR the lower 32 bits, so 300 hashes to 300 and -1
         * hashes to 0.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor( ).hashCode( );
                hash = hash * 37 + 1;
                // Both fields are always mixed in, zero or not, so equal messages hash alike
                // however they were built.
                hash = hash * 53 + Internal.hashLong(this.getReportTime( ));
                hash = hash * 37 + 2;
                hash = hash * 53 + Internal.hashLong(this.getActionTime( ));
                hash = hash * 29 + this.unknownFields.hashCode( );
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TimeInfo.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new TimeInfo( );
        }

        /**
         * Writes field 1 before field 2, then the unknown fields, which matches the order
         * getSerializedSize counts them in.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.reportTime_ != 0L) {
                output.writeInt64(1, this.reportTime_);
            }

            if (this.actionTime_ != 0L) {
                output.writeInt64(2, this.actionTime_);
            }

            this.unknownFields.writeTo(output);
        }

        public static Builder newBuilder(final TimeInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder( ).mergeFrom(prototype);
        }

        public static TimeInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static TimeInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static TimeInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public TimeInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same identity test as in User: the default instance needs no merge, any other instance
         * is copied into a new builder.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder( ) : (new Builder( )).mergeFrom(this);
        }

        public static TimeInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder( );
        }

        public static TimeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static TimeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static TimeInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TimeInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static TimeInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static TimeInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        /**
         * Mutable counterpart of TimeInfo; both longs start at 0 and are copied by value into each
         * built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TimeInfoOrBuilder {
            private long reportTime_;
            private long actionTime_;

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization( );
            }

            private Builder() {
                this.maybeForceBuilderInitialization( );
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            /**
             * Zeroes both times after the superclass has cleared the unknown fields.
             */
            public Builder clear() {
                super.clear( );
                this.reportTime_ = 0L;
                this.actionTime_ = 0L;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TimeInfo.class, Builder.class);
            }

            public TimeInfo getDefaultInstanceForType() {
                return TimeInfo.getDefaultInstance( );
            }

            public TimeInfo build() {
                TimeInfo result = this.buildPartial( );
                if (!result.isInitialized( )) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies both longs into a new TimeInfo and calls onBuilt, which tells the library
             * that the builder's current state has been handed out.
             */
            public TimeInfo buildPartial() {
                TimeInfo result = new TimeInfo(this);
                result.reportTime_ = this.reportTime_;
                result.actionTime_ = this.actionTime_;
                this.onBuilt( );
                return result;
            }

            public Builder clone() {
                return super.clone( );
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
                return other instanceof TimeInfo ? this.mergeFrom((TimeInfo) other) : super.mergeFrom(other);
            }

            /**
             * Only non-zero times from the source replace the builder's values, and unknown fields
             * are combined.
             */
            public Builder mergeFrom(TimeInfo other) {
                if (other == TimeInfo.getDefaultInstance( )) {
                    return this;
                } else {
                    // For example, with a report time of 5 in the builder, merging a TimeInfo
                    // whose report time is 0 and action time is 7 yields report time 5 and action
                    // time 7.
                    if (other.getReportTime( ) != 0L) {
                        this.setReportTime(other.getReportTime( ));
                    }

                    if (other.getActionTime( ) != 0L) {
                        this.setActionTime(other.getActionTime( ));
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged( );
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one TimeInfo from the stream, and on failure still merges whatever was read
             * before rethrowing.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                TimeInfo parsedMessage = null;

                try {
                    parsedMessage = TimeInfo.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TimeInfo) e.getUnfinishedMessage( );
                    throw e.unwrapIOException( );
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public long getReportTime() {
                return this.reportTime_;
            }

            /**
             * Any long is accepted, including negatives, which serialise at their full ten-byte
             * varint length.
             */
            public Builder setReportTime(long value) {
                this.reportTime_ = value;
                this.onChanged( );
                return this;
            }

            /**
             * Resets to 0, which also means the field will not be written by writeTo.
             */
            public Builder clearReportTime() {
                this.reportTime_ = 0L;
                this.onChanged( );
                return this;
            }

            public long getActionTime() {
                return this.actionTime_;
            }

            public Builder setActionTime(long value) {
                this.actionTime_ = value;
                this.onChanged( );
                return this;
            }

            public Builder clearActionTime() {
                this.actionTime_ = 0L;
                this.onChanged( );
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

    /**
     * Read view shared by Location and its builder; each coordinate is offered both as a String
     * and as UTF-8 bytes.
     */
    public interface LocationOrBuilder extends MessageOrBuilder {
        String getLat();

        ByteString getLatBytes();

        String getLng();

        ByteString getLngBytes();
    }

    /**
     * Immutable message holding a latitude and a longitude as strings; the code neither parses nor
     * range-checks their contents.
     */
    public static final class Location extends GeneratedMessageV3 implements LocationOrBuilder {
        /**
         * Field 1 is length-delimited, giving tag 10, that is (1 << 3) | 2.
         */
        public static final int LAT_FIELD_NUMBER = 1;
        /**
         * Field 2 is length-delimited too, giving tag 18, that is (2 << 3) | 2.
         */
        public static final int LNG_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final Location DEFAULT_INSTANCE;
        private static final Parser<Location> PARSER;

        static {
            DEFAULT_INSTANCE = new Location( );
            PARSER = new AbstractParser<Location>( ) {
                public Location parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new Location(input, extensionRegistryLite);
                }
            };
        }

        private byte memoizedIsInitialized = -1;
        /**
         * Each coordinate holds a String or a ByteString, converted lazily by the getters and
         * cached back; volatile makes the cached form visible across threads.
         */
        private volatile Object lat_;
        private volatile Object lng_;

        /**
         * Tag loop for Location; both coordinates must be valid UTF-8, and other tags are kept as
         * unknown fields.
         */
        private Location(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this( );
            if (extensionRegistryLite == null) {
                throw new NullPointerException( );
            }
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder( );

            try {
                while (!done) {
                    int tag = input.readTag( );
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // Tag 10 is the latitude; readStringRequireUtf8 throws on invalid
                            // UTF-8 and aborts the parse.
                            this.lat_ = input.readStringRequireUtf8( );
                            break;
                        case 18:
                            // Tag 18 is the longitude, read with the same UTF-8 check.
                            this.lng_ = input.readStringRequireUtf8( );
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build( );
                this.makeExtensionsImmutable( );
            }

        }

        private Location(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both coordinates start as empty strings so an absent field reads as "" and never as
         * null.
         */
        private Location() {
            this.lat_ = "";
            this.lng_ = "";
        }

        public static Location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder( );
        }

        public static Location parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Location parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Parser<Location> parser() {
            return PARSER;
        }

        /**
         * Compares latitude, then longitude, as decoded strings, then the unknown fields.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Location)) {
                return super.equals(obj);
            } else {
                Location other = (Location) obj;
                if (!this.getLat( ).equals(other.getLat( ))) {
                    return false;
                } else if (!this.getLng( ).equals(other.getLng( ))) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public Parser<Location> getParserForType() {
            return PARSER;
        }

        /**
         * Each non-empty coordinate costs tag, length and text. For example, a latitude of "31.2"
         * is one tag byte, one length byte and four characters, 6 bytes, and an empty longitude
         * costs nothing.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // getLatBytes caches the encoded form in lat_, so the size computation and a later
                // writeTo share one UTF-8 encoding.
                if (!this.getLatBytes( ).isEmpty( )) {
                    size += GeneratedMessageV3.computeStringSize(1, this.lat_);
                }

                if (!this.getLngBytes( ).isEmpty( )) {
                    size += GeneratedMessageV3.computeStringSize(2, this.lng_);
                }

                size += this.unknownFields.getSerializedSize( );
                this.memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Decodes a cached ByteString once and keeps the String for later calls.
         */
        public String getLat() {
            Object ref = this.lat_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8( );
                this.lat_ = s;
                return s;
            }
        }

        /**
         * Encodes a String once to UTF-8 and keeps the ByteString for size computation and
         * writing.
         */
        public ByteString getLatBytes() {
            Object ref = this.lat_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lat_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getLng() {
            Object ref = this.lng_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8( );
                this.lng_ = s;
                return s;
            }
        }

        public ByteString getLngBytes() {
            Object ref = this.lng_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.lng_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Mixes field numbers 1 and 2 with the string hashes of both coordinates, then the unknown
         * fields, and caches the result in memoizedHashCode.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor( ).hashCode( );
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getLat( ).hashCode( );
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getLng( ).hashCode( );
                hash = hash * 29 + this.unknownFields.hashCode( );
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_fieldAccessorTable.ensureFieldAccessorsInitialized(Location.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new Location( );
        }

        /**
         * Writes the latitude and then the longitude, skipping each if empty, then the unknown
         * fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getLatBytes( ).isEmpty( )) {
                GeneratedMessageV3.writeString(output, 1, this.lat_);
            }

            if (!this.getLngBytes( ).isEmpty( )) {
                GeneratedMessageV3.writeString(output, 2, this.lng_);
            }

            this.unknownFields.writeTo(output);
        }

        public static Builder newBuilder(final Location prototype) {
            return DEFAULT_INSTANCE.toBuilder( ).mergeFrom(prototype);
        }

        public static Location parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Location parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static Location parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public Location getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder( ) : (new Builder( )).mergeFrom(this);
        }

        public static Location parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder( );
        }

        public static Location parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static Location parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Location parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Location parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static Location parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Location parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        /**
         * Mutable counterpart of Location; both coordinates start empty and are shared by
         * reference with each built message.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LocationOrBuilder {
            private Object lat_ = "";
            private Object lng_ = "";

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization( );
            }

            private Builder() {
                this.maybeForceBuilderInitialization( );
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            /**
             * Resets both coordinates to "" after the superclass has cleared unknown fields.
             */
            public Builder clear() {
                super.clear( );
                this.lat_ = "";
                this.lng_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_fieldAccessorTable.ensureFieldAccessorsInitialized(Location.class, Builder.class);
            }

            public Location getDefaultInstanceForType() {
                return Location.getDefaultInstance( );
            }

            public Location build() {
                Location result = this.buildPartial( );
                if (!result.isInitialized( )) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Hands the current String or ByteString references to the new Location; both are
             * immutable, so later setter calls cannot alter it.
             */
            public Location buildPartial() {
                Location result = new Location(this);
                result.lat_ = this.lat_;
                result.lng_ = this.lng_;
                this.onBuilt( );
                return result;
            }

            public Builder clone() {
                return super.clone( );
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
                return other instanceof Location ? this.mergeFrom((Location) other) : super.mergeFrom(other);
            }

            /**
             * A non-empty coordinate from the source replaces the builder's value and an empty one
             * leaves it alone; the default instance is skipped outright.
             */
            public Builder mergeFrom(Location other) {
                if (other == Location.getDefaultInstance( )) {
                    return this;
                } else {
                    // For example, with latitude "10" in the builder, merging a Location with
                    // latitude "" and longitude "20" gives latitude "10" and longitude "20".
                    if (!other.getLat( ).isEmpty( )) {
                        this.lat_ = other.lat_;
                        this.onChanged( );
                    }

                    if (!other.getLng( ).isEmpty( )) {
                        this.lng_ = other.lng_;
                        this.onChanged( );
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged( );
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Location parsedMessage = null;

                try {
                    parsedMessage = Location.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Location) e.getUnfinishedMessage( );
                    throw e.unwrapIOException( );
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getLat() {
                Object ref = this.lat_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8( );
                    this.lat_ = s;
                    return s;
                }
            }

            public ByteString getLatBytes() {
                Object ref = this.lat_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.lat_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException; any other string is stored as given, with no
             * format check.
             */
            public Builder setLat(String value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    this.lat_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            /**
             * The default instance's latitude is "", so this restores the empty value.
             */
            public Builder clearLat() {
                this.lat_ = Location.getDefaultInstance( ).getLat( );
                this.onChanged( );
                return this;
            }

            /**
             * The bytes must decode as UTF-8, otherwise checkByteStringIsUtf8 throws and the field
             * keeps its old value.
             */
            public Builder setLatBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    checkByteStringIsUtf8(value);
                    this.lat_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            public String getLng() {
                Object ref = this.lng_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8( );
                    this.lng_ = s;
                    return s;
                }
            }

            public ByteString getLngBytes() {
                Object ref = this.lng_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.lng_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Same rules as setLat: null is rejected and any other text is stored unchanged.
             */
            public Builder setLng(String value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    this.lng_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            public Builder clearLng() {
                this.lng_ = Location.getDefaultInstance( ).getLng( );
                this.onChanged( );
                return this;
            }

            /**
             * Same UTF-8 requirement as setLatBytes, applied to the longitude.
             */
            public Builder setLngBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    checkByteStringIsUtf8(value);
                    this.lng_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read view shared by BizInfo and its builder: two int32 codes and a data string in both
     * String and byte form.
     */
    public interface BizInfoOrBuilder extends MessageOrBuilder {
        int getBizType();

        int getBizSubType();

        String getData();

        ByteString getDataBytes();
    }

    /**
     * Immutable message of two int32 codes and a data string; each is omitted from the encoding
     * while it holds its default of 0 or "".
     */
    public static final class BizInfo extends GeneratedMessageV3 implements BizInfoOrBuilder {
        /**
         * Tag 8, that is (1 << 3) | 0, a varint.
         */
        public static final int BIZ_TYPE_FIELD_NUMBER = 1;
        /**
         * Tag 16, that is (2 << 3) | 0, also a varint.
         */
        public static final int BIZ_SUB_TYPE_FIELD_NUMBER = 2;
        /**
         * Tag 26, that is (3 << 3) | 2, a length-delimited string.
         */
        public static final int DATA_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private static final BizInfo DEFAULT_INSTANCE;
        private static final Parser<BizInfo> PARSER;

        static {
            DEFAULT_INSTANCE = new BizInfo( );
            PARSER = new AbstractParser<BizInfo>( ) {
                public BizInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new BizInfo(input, extensionRegistryLite);
                }
            };
        }

        private byte memoizedIsInitialized = -1;
        /**
         * Both codes are plain ints; only the data field needs the lazy String/ByteString
         * handling.
         */
        private int bizType_;
        private int bizSubType_;
        /**
         * Holds a String or a ByteString, converted and cached by getData and getDataBytes.
         */
        private volatile Object data_;

        /**
         * Tag loop for BizInfo: tags 8 and 16 are the codes, tag 26 is the data string, and
         * anything else is kept as an unknown field.
         */
        private BizInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this( );
            if (extensionRegistryLite == null) {
                throw new NullPointerException( );
            }
            boolean done = false;
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder( );

            try {
                while (!done) {
                    int tag = input.readTag( );
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            // readInt32 reads a varint and keeps the low 32 bits, so a negative
                            // code written as a ten-byte varint comes back with its original
                            // value.
                            this.bizType_ = input.readInt32( );
                            break;
                        case 16:
                            this.bizSubType_ = input.readInt32( );
                            break;
                        case 26:
                            // The data text must be valid UTF-8 or the parse fails with
                            // InvalidProtocolBufferException.
                            this.data_ = input.readStringRequireUtf8( );
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build( );
                this.makeExtensionsImmutable( );
            }

        }

        private BizInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * The data string starts empty while both codes start at 0 by Java default, matching the
         * proto3 defaults.
         */
        private BizInfo() {
            this.data_ = "";
        }

        public static BizInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder( );
        }

        public static BizInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BizInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Parser<BizInfo> parser() {
            return PARSER;
        }

        /**
         * Compares both codes numerically, then the data strings, then the unknown fields.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof BizInfo)) {
                return super.equals(obj);
            } else {
                BizInfo other = (BizInfo) obj;
                if (this.getBizType( ) != other.getBizType( )) {
                    return false;
                } else if (this.getBizSubType( ) != other.getBizSubType( )) {
                    return false;
                } else if (!this.getData( ).equals(other.getData( ))) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public Parser<BizInfo> getParserForType() {
            return PARSER;
        }

        /**
         * Adds each non-default field and the unknown fields, caching the total in memoizedSize.
         * For example, a biz type of 1 costs 2 bytes, a tag and a one-byte varint, while a biz
         * type of -1 costs 11, because negative int32 values are sign-extended to a ten-byte
         * varint.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.bizType_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.bizType_);
                }

                if (this.bizSubType_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.bizSubType_);
                }

                // The empty check calls getDataBytes, which also caches the UTF-8 form used by the
                // size computation.
                if (!this.getDataBytes( ).isEmpty( )) {
                    size += GeneratedMessageV3.computeStringSize(3, this.data_);
                }

                size += this.unknownFields.getSerializedSize( );
                this.memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int getBizType() {
            return this.bizType_;
        }

        public int getBizSubType() {
            return this.bizSubType_;
        }

        public String getData() {
            Object ref = this.data_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8( );
                this.data_ = s;
                return s;
            }
        }

        public ByteString getDataBytes() {
            Object ref = this.data_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.data_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Mixes the three field numbers with their values, the ints directly and the data through
         * String.hashCode, then the unknown fields, and caches the result.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor( ).hashCode( );
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getBizType( );
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getBizSubType( );
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getData( ).hashCode( );
                hash = hash * 29 + this.unknownFields.hashCode( );
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(BizInfo.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new BizInfo( );
        }

        /**
         * Writes the fields in number order 1, 2, 3, skipping each one at its default, then the
         * unknown fields.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.bizType_ != 0) {
                output.writeInt32(1, this.bizType_);
            }

            if (this.bizSubType_ != 0) {
                output.writeInt32(2, this.bizSubType_);
            }

            if (!this.getDataBytes( ).isEmpty( )) {
                GeneratedMessageV3.writeString(output, 3, this.data_);
            }

            this.unknownFields.writeTo(output);
        }

        public static Builder newBuilder(final BizInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder( ).mergeFrom(prototype);
        }

        public static BizInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static BizInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static BizInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public BizInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder( ) : (new Builder( )).mergeFrom(this);
        }

        public static BizInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder( );
        }

        public static BizInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static BizInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static BizInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BizInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static BizInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BizInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        /**
         * Mutable counterpart of BizInfo; the codes start at 0 and the data at "".
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BizInfoOrBuilder {
            private int bizType_;
            private int bizSubType_;
            private Object data_ = "";

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization( );
            }

            private Builder() {
                this.maybeForceBuilderInitialization( );
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            /**
             * Resets both codes and the data after the superclass has cleared unknown fields.
             */
            public Builder clear() {
                super.clear( );
                this.bizType_ = 0;
                this.bizSubType_ = 0;
                this.data_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(BizInfo.class, Builder.class);
            }

            public BizInfo getDefaultInstanceForType() {
                return BizInfo.getDefaultInstance( );
            }

            public BizInfo build() {
                BizInfo result = this.buildPartial( );
                if (!result.isInitialized( )) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies both codes by value and shares the immutable data reference with the new
             * BizInfo.
             */
            public BizInfo buildPartial() {
                BizInfo result = new BizInfo(this);
                result.bizType_ = this.bizType_;
                result.bizSubType_ = this.bizSubType_;
                result.data_ = this.data_;
                this.onBuilt( );
                return result;
            }

            public Builder clone() {
                return super.clone( );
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
                return other instanceof BizInfo ? this.mergeFrom((BizInfo) other) : super.mergeFrom(other);
            }

            /**
             * Non-zero codes and non-empty data from the source overwrite the builder; zero codes
             * and empty data leave it unchanged.
             */
            public Builder mergeFrom(BizInfo other) {
                if (other == BizInfo.getDefaultInstance( )) {
                    return this;
                } else {
                    // For example, with biz type 3 in the builder, merging a BizInfo whose biz
                    // type is 0 keeps 3, while one whose biz type is 4 turns it into 4.
                    if (other.getBizType( ) != 0) {
                        this.setBizType(other.getBizType( ));
                    }

                    if (other.getBizSubType( ) != 0) {
                        this.setBizSubType(other.getBizSubType( ));
                    }

                    // The raw reference is copied, whether String or ByteString, so no re-encoding
                    // happens during the merge.
                    if (!other.getData( ).isEmpty( )) {
                        this.data_ = other.data_;
                        this.onChanged( );
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged( );
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                BizInfo parsedMessage = null;

                try {
                    parsedMessage = BizInfo.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BizInfo) e.getUnfinishedMessage( );
                    throw e.unwrapIOException( );
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getBizType() {
                return this.bizType_;
            }

            /**
             * Any int is accepted; setting 0 has the same wire effect as clearing, since 0 is not
             * written.
             */
            public Builder setBizType(int value) {
                this.bizType_ = value;
                this.onChanged( );
                return this;
            }

            public Builder clearBizType() {
                this.bizType_ = 0;
                this.onChanged( );
                return this;
            }

            public int getBizSubType() {
                return this.bizSubType_;
            }

            public Builder setBizSubType(int value) {
                this.bizSubType_ = value;
                this.onChanged( );
                return this;
            }

            public Builder clearBizSubType() {
                this.bizSubType_ = 0;
                this.onChanged( );
                return this;
            }

            public String getData() {
                Object ref = this.data_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8( );
                    this.data_ = s;
                    return s;
                }
            }

            public ByteString getDataBytes() {
                Object ref = this.data_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.data_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException; the text is stored without any check of its
             * contents.
             */
            public Builder setData(String value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    this.data_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            /**
             * The default instance's data is "", so this restores the empty value.
             */
            public Builder clearData() {
                this.data_ = BizInfo.getDefaultInstance( ).getData( );
                this.onChanged( );
                return this;
            }

            /**
             * Rejects bytes that are not valid UTF-8 before storing them, so getData can always
             * decode what is kept.
             */
            public Builder setDataBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    checkByteStringIsUtf8(value);
                    this.data_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    /**
     * Read view shared by ContextFromOmin and its builder; each nested message has a has-method
     * for presence, a getter that never returns null, and an OrBuilder getter.
     */
    public interface ContextFromOminOrBuilder extends MessageOrBuilder {
        boolean hasUser();

        User getUser();

        UserOrBuilder getUserOrBuilder();

        int getType();

        boolean hasTime();

        TimeInfo getTime();

        TimeInfoOrBuilder getTimeOrBuilder();

        boolean hasLocation();

        Location getLocation();

        LocationOrBuilder getLocationOrBuilder();

        boolean hasBizInfo();

        BizInfo getBizInfo();

        BizInfoOrBuilder getBizInfoOrBuilder();

        String getExt();

        ByteString getExtBytes();
    }

    /**
     * Immutable envelope that nests a User, a TimeInfo, a Location and a BizInfo, each of which
     * may be absent, together with an int32 type and an ext string.
     */
    public static final class ContextFromOmin extends GeneratedMessageV3 implements ContextFromOminOrBuilder {
        /**
         * Nested messages are length-delimited, so field 1 uses tag 10; fields 3, 4 and 5 likewise
         * use tags 26, 34 and 42, field 2 is the varint tag 16 and field 6 the string tag 50.
         */
        public static final int USER_FIELD_NUMBER = 1;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int TIME_FIELD_NUMBER = 3;
        public static final int LOCATION_FIELD_NUMBER = 4;
        public static final int BIZ_INFO_FIELD_NUMBER = 5;
        public static final int EXT_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0;
        private static final ContextFromOmin DEFAULT_INSTANCE;
        private static final Parser<ContextFromOmin> PARSER;

        static {
            DEFAULT_INSTANCE = new ContextFromOmin( );
            PARSER = new AbstractParser<ContextFromOmin>( ) {
                public ContextFromOmin parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                    return new ContextFromOmin(input, extensionRegistryLite);
                }
            };
        }

        private byte memoizedIsInitialized = -1;
        /**
         * Null means the user was never set; hasUser tests this, and getUser then returns User's
         * default instance.
         */
        private User user_;
        /**
         * Plain int with default 0, which is not written.
         */
        private int type_;
        private TimeInfo time_;
        private Location location_;
        private BizInfo bizInfo_;
        /**
         * Holds a String or a ByteString, like the string fields of the other messages.
         */
        private volatile Object ext_;

        /**
         * Tag loop for the envelope: each nested message is read through its own parser, while
         * scalars and the ext string are read in place and unrecognised tags are kept.
         */
        private ContextFromOmin(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this( );
            if (extensionRegistryLite == null) {
                throw new NullPointerException( );
            } else {
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder( );

                try {
                    boolean done = false;

                    while (!done) {
                        int tag = input.readTag( );
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // When a user has already been read, a builder is made from it so
                                // that a second user occurrence is merged into the first instead
                                // of replacing it.
                                User.Builder userSubBuilder = null;
                                if (this.user_ != null) {
                                    userSubBuilder = this.user_.toBuilder( );
                                }

                                // readMessage reads the length prefix and hands exactly that many
                                // bytes to User's parser.
                                this.user_ = input.readMessage(User.parser( ), extensionRegistryLite);
                                // For example, a first user chunk with id "a" followed by one with
                                // id "b" leaves "b", while a second chunk with no id leaves "a",
                                // because an empty id does not overwrite.
                                if (userSubBuilder != null) {
                                    userSubBuilder.mergeFrom(this.user_);
                                    this.user_ = userSubBuilder.buildPartial( );
                                }
                                break;
                            case 16:
                                // The type is taken as it comes; the last occurrence wins and no
                                // range is checked.
                                this.type_ = input.readInt32( );
                                break;
                            case 26:
                                // Same merge rule for the time: with report time 5 from a first
                                // chunk and action time 7 from a second, the result holds both,
                                // while a later non-zero report time such as 9 replaces the 5.
                                TimeInfo.Builder timeSubBuilder = null;
                                if (this.time_ != null) {
                                    timeSubBuilder = this.time_.toBuilder( );
                                }

                                this.time_ = input.readMessage(TimeInfo.parser( ), extensionRegistryLite);
                                if (timeSubBuilder != null) {
                                    timeSubBuilder.mergeFrom(this.time_);
                                    this.time_ = timeSubBuilder.buildPartial( );
                                }
                                break;
                            case 34:
                                // Repeated location chunks merge field by field, each non-empty
                                // coordinate of the later chunk overriding the earlier one.
                                Location.Builder locationSubBuilder = null;
                                if (this.location_ != null) {
                                    locationSubBuilder = this.location_.toBuilder( );
                                }

                                this.location_ = input.readMessage(Location.parser( ), extensionRegistryLite);
                                if (locationSubBuilder != null) {
                                    locationSubBuilder.mergeFrom(this.location_);
                                    this.location_ = locationSubBuilder.buildPartial( );
                                }
                                break;
                            case 42:
                                // Repeated biz-info chunks merge by the same rules as
                                // BizInfo.Builder.mergeFrom: non-zero codes and non-empty data
                                // win.
                                BizInfo.Builder bizInfoSubBuilder = null;
                                if (this.bizInfo_ != null) {
                                    bizInfoSubBuilder = this.bizInfo_.toBuilder( );
                                }

                                this.bizInfo_ = input.readMessage(BizInfo.parser( ), extensionRegistryLite);
                                if (bizInfoSubBuilder != null) {
                                    bizInfoSubBuilder.mergeFrom(this.bizInfo_);
                                    this.bizInfo_ = bizInfoSubBuilder.buildPartial( );
                                }
                                break;
                            case 50:
                                // The ext text must be valid UTF-8 or the parse fails; the last
                                // occurrence wins.
                                String s = input.readStringRequireUtf8( );
                                this.ext_ = s;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    // Built in both the success and the failure path, so the unfinished message
                    // attached to an exception has its unknown fields.
                    this.unknownFields = unknownFieldsBuilder.build( );
                    this.makeExtensionsImmutable( );
                }

            }
        }

        private ContextFromOmin(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves all four nested fields null, meaning absent, and sets ext to "" so getExt never
         * returns null.
         */
        private ContextFromOmin() {
            this.ext_ = "";
        }

        public static ContextFromOmin getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder( );
        }

        public static ContextFromOmin parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ContextFromOmin parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Parser<ContextFromOmin> parser() {
            return PARSER;
        }

        /**
         * Presence is compared before content, so an envelope with an empty User set differs from
         * one with no User, even though getUser returns an equal-looking empty User in both.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ContextFromOmin)) {
                return super.equals(obj);
            } else {
                ContextFromOmin other = (ContextFromOmin) obj;
                // Mismatched presence ends the comparison at once; the value comparison that
                // follows runs only when both sides have the user.
                if (this.hasUser( ) != other.hasUser( )) {
                    return false;
                } else if (this.hasUser( ) && !this.getUser( ).equals(other.getUser( ))) {
                    return false;
                } else if (this.getType( ) != other.getType( )) {
                    return false;
                } else if (this.hasTime( ) != other.hasTime( )) {
                    return false;
                } else if (this.hasTime( ) && !this.getTime( ).equals(other.getTime( ))) {
                    return false;
                } else if (this.hasLocation( ) != other.hasLocation( )) {
                    return false;
                } else if (this.hasLocation( ) && !this.getLocation( ).equals(other.getLocation( ))) {
                    return false;
                } else if (this.hasBizInfo( ) != other.hasBizInfo( )) {
                    return false;
                } else if (this.hasBizInfo( ) && !this.getBizInfo( ).equals(other.getBizInfo( ))) {
                    return false;
                } else if (!this.getExt( ).equals(other.getExt( ))) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public Parser<ContextFromOmin> getParserForType() {
            return PARSER;
        }

        /**
         * Counts each present nested message as tag, length prefix and nested size, plus the
         * non-default scalars and the unknown fields, and caches the total. For example, a user
         * whose id is "abc" has a nested size of 5, so it costs 1 tag byte, 1 length byte and 5
         * bytes, 7 in all.
         */
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // A present but empty nested message is still counted as a tag plus a zero length,
                // 2 bytes, so presence survives a round trip.
                if (this.user_ != null) {
                    size += CodedOutputStream.computeMessageSize(1, this.getUser( ));
                }

                // A negative type costs one tag byte plus ten varint bytes, because int32 values
                // are sign-extended.
                if (this.type_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.type_);
                }

                if (this.time_ != null) {
                    size += CodedOutputStream.computeMessageSize(3, this.getTime( ));
                }

                if (this.location_ != null) {
                    size += CodedOutputStream.computeMessageSize(4, this.getLocation( ));
                }

                if (this.bizInfo_ != null) {
                    size += CodedOutputStream.computeMessageSize(5, this.getBizInfo( ));
                }

                // getExtBytes caches the UTF-8 form so that the size computation and writeTo share
                // it.
                if (!this.getExtBytes( ).isEmpty( )) {
                    size += GeneratedMessageV3.computeStringSize(6, this.ext_);
                }

                size += this.unknownFields.getSerializedSize( );
                this.memoizedSize = size;
                return size;
            }
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Presence is null versus non-null, so a user set to an empty User still counts as
         * present.
         */
        public boolean hasUser() {
            return this.user_ != null;
        }

        /**
         * Falls back to User's shared default instance, so callers can read fields without a null
         * check, but only hasUser tells absent from empty.
         */
        public User getUser() {
            return this.user_ == null ? User.getDefaultInstance( ) : this.user_;
        }

        public UserOrBuilder getUserOrBuilder() {
            return this.getUser( );
        }

        public int getType() {
            return this.type_;
        }

        public boolean hasTime() {
            return this.time_ != null;
        }

        public TimeInfo getTime() {
            return this.time_ == null ? TimeInfo.getDefaultInstance( ) : this.time_;
        }

        public TimeInfoOrBuilder getTimeOrBuilder() {
            return this.getTime( );
        }

        public boolean hasLocation() {
            return this.location_ != null;
        }

        public Location getLocation() {
            return this.location_ == null ? Location.getDefaultInstance( ) : this.location_;
        }

        public LocationOrBuilder getLocationOrBuilder() {
            return this.getLocation( );
        }

        public boolean hasBizInfo() {
            return this.bizInfo_ != null;
        }

        public BizInfo getBizInfo() {
            return this.bizInfo_ == null ? BizInfo.getDefaultInstance( ) : this.bizInfo_;
        }

        public BizInfoOrBuilder getBizInfoOrBuilder() {
            return this.getBizInfo( );
        }

        public String getExt() {
            Object ref = this.ext_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8( );
                this.ext_ = s;
                return s;
            }
        }

        public ByteString getExtBytes() {
            Object ref = this.ext_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ext_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Nested messages add to the hash only when present, each mixed with its field number,
         * while type and ext are always mixed in; the result is cached like the other types'
         * hashes.
         */
        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779 + getDescriptor( ).hashCode( );
                // Skipping an absent user keeps the hash consistent with equals, which treats
                // absent and present-but-empty as different.
                if (this.hasUser( )) {
                    hash = hash * 37 + 1;
                    hash = hash * 53 + this.getUser( ).hashCode( );
                }

                // The type is always mixed in, because equals compares it with no presence check.
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getType( );
                if (this.hasTime( )) {
                    hash = hash * 37 + 3;
                    hash = hash * 53 + this.getTime( ).hashCode( );
                }

                if (this.hasLocation( )) {
                    hash = hash * 37 + 4;
                    hash = hash * 53 + this.getLocation( ).hashCode( );
                }

                if (this.hasBizInfo( )) {
                    hash = hash * 37 + 5;
                    hash = hash * 53 + this.getBizInfo( ).hashCode( );
                }

                hash = hash * 37 + 6;
                hash = hash * 53 + this.getExt( ).hashCode( );
                hash = hash * 29 + this.unknownFields.hashCode( );
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_fieldAccessorTable.ensureFieldAccessorsInitialized(ContextFromOmin.class, Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public Object newInstance(UnusedPrivateParameter unused) {
            return new ContextFromOmin( );
        }

        /**
         * Writes the fields in number order 1 to 6, each nested message with its own length
         * prefix, then the unknown fields; absent messages, a zero type and an empty ext are left
         * out.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            // getUser returns the non-null user_ here, and its own writeTo follows after the tag
            // and length.
            if (this.user_ != null) {
                output.writeMessage(1, this.getUser( ));
            }

            if (this.type_ != 0) {
                output.writeInt32(2, this.type_);
            }

            if (this.time_ != null) {
                output.writeMessage(3, this.getTime( ));
            }

            if (this.location_ != null) {
                output.writeMessage(4, this.getLocation( ));
            }

            if (this.bizInfo_ != null) {
                output.writeMessage(5, this.getBizInfo( ));
            }

            if (!this.getExtBytes( ).isEmpty( )) {
                GeneratedMessageV3.writeString(output, 6, this.ext_);
            }

            this.unknownFields.writeTo(output);
        }

        public static Builder newBuilder(final ContextFromOmin prototype) {
            return DEFAULT_INSTANCE.toBuilder( ).mergeFrom(prototype);
        }

        public static ContextFromOmin parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static ContextFromOmin parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static ContextFromOmin parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public ContextFromOmin getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The default instance yields an empty builder; any other envelope is copied in through
         * mergeFrom, which adopts the nested messages by reference where the builder has none yet.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder( ) : (new Builder( )).mergeFrom(this);
        }

        public static ContextFromOmin parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public Builder newBuilderForType() {
            return newBuilder( );
        }

        public static ContextFromOmin parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static ContextFromOmin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static ContextFromOmin parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ContextFromOmin parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        public static ContextFromOmin parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ContextFromOmin parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
        }

        /**
         * Mutable counterpart of ContextFromOmin; each nested field is held either as a plain
         * message or, once a nested builder has been requested, by a SingleFieldBuilderV3 that
         * owns the value.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ContextFromOminOrBuilder {
            /**
             * Used only while userBuilder_ is null; getUserFieldBuilder moves the value into the
             * field builder and sets this to null.
             */
            private User user_;
            /**
             * Created on the first getUserBuilder call; from then on every read, set and merge of
             * the user goes through it, until clear or clearUser drops it.
             */
            private SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> userBuilder_;
            private int type_;
            private TimeInfo time_;
            private SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> timeBuilder_;
            private Location location_;
            private SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> locationBuilder_;
            private BizInfo bizInfo_;
            private SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> bizInfoBuilder_;
            /**
             * Holds a String or a ByteString like the other string fields, starting empty.
             */
            private Object ext_ = "";

            private Builder(BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization( );
            }

            private Builder() {
                this.maybeForceBuilderInitialization( );
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            /**
             * Drops each nested message and any field builder, so the next getUserBuilder or
             * similar call starts from a fresh empty value, then resets type and ext.
             */
            public Builder clear() {
                super.clear( );
                // Both branches set the message to null; the second also discards the field
                // builder, because leaving it would keep the old value visible through hasUser.
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }

                this.type_ = 0;
                if (this.timeBuilder_ == null) {
                    this.time_ = null;
                } else {
                    this.time_ = null;
                    this.timeBuilder_ = null;
                }

                if (this.locationBuilder_ == null) {
                    this.location_ = null;
                } else {
                    this.location_ = null;
                    this.locationBuilder_ = null;
                }

                if (this.bizInfoBuilder_ == null) {
                    this.bizInfo_ = null;
                } else {
                    this.bizInfo_ = null;
                    this.bizInfoBuilder_ = null;
                }

                this.ext_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor;
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_fieldAccessorTable.ensureFieldAccessorsInitialized(ContextFromOmin.class, Builder.class);
            }

            public ContextFromOmin getDefaultInstanceForType() {
                return ContextFromOmin.getDefaultInstance( );
            }

            public ContextFromOmin build() {
                ContextFromOmin result = this.buildPartial( );
                if (!result.isInitialized( )) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Takes each nested value from its field builder when one exists, else from the plain
             * field, which may be null for absent; scalars and the ext reference are copied
             * directly.
             */
            public ContextFromOmin buildPartial() {
                ContextFromOmin result = new ContextFromOmin(this);
                if (this.userBuilder_ == null) {
                    result.user_ = this.user_;
                } else {
                    // The field builder's build() returns its current message, building it from
                    // the nested builder if that has been changed.
                    result.user_ = this.userBuilder_.build( );
                }

                result.type_ = this.type_;
                if (this.timeBuilder_ == null) {
                    result.time_ = this.time_;
                } else {
                    result.time_ = this.timeBuilder_.build( );
                }

                if (this.locationBuilder_ == null) {
                    result.location_ = this.location_;
                } else {
                    result.location_ = this.locationBuilder_.build( );
                }

                if (this.bizInfoBuilder_ == null) {
                    result.bizInfo_ = this.bizInfo_;
                } else {
                    result.bizInfo_ = this.bizInfoBuilder_.build( );
                }

                result.ext_ = this.ext_;
                this.onBuilt( );
                return result;
            }

            public Builder clone() {
                return super.clone( );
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
                return other instanceof ContextFromOmin ? this.mergeFrom((ContextFromOmin) other) : super.mergeFrom(other);
            }

            /**
             * Nested messages present in the source are merged field by field into this builder
             * rather than replacing what it holds; a non-zero type and a non-empty ext overwrite.
             */
            public Builder mergeFrom(ContextFromOmin other) {
                if (other == ContextFromOmin.getDefaultInstance( )) {
                    return this;
                } else {
                    // mergeUser adopts the source user when none is held, or combines the two when
                    // one is.
                    if (other.hasUser( )) {
                        this.mergeUser(other.getUser( ));
                    }

                    // A zero type in the source is treated as unset and never clears a non-zero
                    // type held here.
                    if (other.getType( ) != 0) {
                        this.setType(other.getType( ));
                    }

                    if (other.hasTime( )) {
                        this.mergeTime(other.getTime( ));
                    }

                    if (other.hasLocation( )) {
                        this.mergeLocation(other.getLocation( ));
                    }

                    if (other.hasBizInfo( )) {
                        this.mergeBizInfo(other.getBizInfo( ));
                    }

                    // The reference is copied, whether String or ByteString, without re-encoding.
                    if (!other.getExt( ).isEmpty( )) {
                        this.ext_ = other.ext_;
                        this.onChanged( );
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged( );
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole envelope and merges it into this builder; on a parse error the partly
             * read envelope is still merged before the error is rethrown.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                ContextFromOmin parsedMessage = null;

                try {
                    parsedMessage = ContextFromOmin.PARSER.parsePartialFrom(input, extensionRegistryLite);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ContextFromOmin) e.getUnfinishedMessage( );
                    throw e.unwrapIOException( );
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * True when either a field builder exists or a plain message is held, which means
             * calling getUserBuilder alone marks the user as present.
             */
            public boolean hasUser() {
                return this.userBuilder_ != null || this.user_ != null;
            }

            /**
             * Reads through the field builder when it exists, otherwise returns the held message
             * or User's default instance.
             */
            public User getUser() {
                if (this.userBuilder_ == null) {
                    return this.user_ == null ? User.getDefaultInstance( ) : this.user_;
                } else {
                    return this.userBuilder_.getMessage( );
                }
            }

            /**
             * Without a field builder a null value throws NullPointerException; with one, the
             * value replaces the field builder's current message.
             */
            public Builder setUser(User value) {
                if (this.userBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException( );
                    }

                    this.user_ = value;
                    this.onChanged( );
                } else {
                    this.userBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * Builds the given builder immediately, so later changes to that builder are not
             * reflected here.
             */
            public Builder setUser(User.Builder builderForValue) {
                if (this.userBuilder_ == null) {
                    this.user_ = builderForValue.build( );
                    this.onChanged( );
                } else {
                    this.userBuilder_.setMessage(builderForValue.build( ));
                }

                return this;
            }

            /**
             * With no user held, the value is adopted as is; with one held, the two are combined
             * so that non-empty fields of the value win.
             */
            public Builder mergeUser(User value) {
                if (this.userBuilder_ == null) {
                    if (this.user_ != null) {
                        // For example, a held user with id "a" merged with a value whose id is ""
                        // keeps "a", and with a value whose id is "b" becomes "b".
                        this.user_ = User.newBuilder(this.user_).mergeFrom(value).buildPartial( );
                    } else {
                        this.user_ = value;
                    }

                    this.onChanged( );
                } else {
                    this.userBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Sets the user back to absent; with a field builder present it is discarded too, so
             * hasUser turns false.
             */
            public Builder clearUser() {
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                    this.onChanged( );
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }

                return this;
            }

            /**
             * Switches this field to field-builder mode and returns the nested builder, whose
             * edits flow into the next buildPartial of this envelope.
             */
            public User.Builder getUserBuilder() {
                this.onChanged( );
                return this.getUserFieldBuilder( ).getBuilder( );
            }

            /**
             * Prefers the field builder's live view, so the result reflects edits made through
             * getUserBuilder that have not been built yet.
             */
            public UserOrBuilder getUserOrBuilder() {
                if (this.userBuilder_ != null) {
                    return this.userBuilder_.getMessageOrBuilder( );
                } else {
                    return this.user_ == null ? User.getDefaultInstance( ) : this.user_;
                }
            }

            /**
             * Creates the field builder lazily, seeded with the current user or the default
             * instance, and hands it this builder as parent so nested edits trigger onChanged
             * here.
             */
            private SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> getUserFieldBuilder() {
                if (this.userBuilder_ == null) {
                    this.userBuilder_ = new SingleFieldBuilderV3<User, User.Builder, UserOrBuilder>(this.getUser( ), this.getParentForChildren( ), this.isClean( ));
                    // The plain field is cleared because the field builder now owns the value;
                    // keeping both would let the two diverge.
                    this.user_ = null;
                }

                return this.userBuilder_;
            }

            public int getType() {
                return this.type_;
            }

            /**
             * Any int is accepted; 0 is the default and is not written on output.
             */
            public Builder setType(int value) {
                this.type_ = value;
                this.onChanged( );
                return this;
            }

            public Builder clearType() {
                this.type_ = 0;
                this.onChanged( );
                return this;
            }

            /**
             * Same presence rule as hasUser: a field builder or a held message counts as present.
             */
            public boolean hasTime() {
                return this.timeBuilder_ != null || this.time_ != null;
            }

            public TimeInfo getTime() {
                if (this.timeBuilder_ == null) {
                    return this.time_ == null ? TimeInfo.getDefaultInstance( ) : this.time_;
                } else {
                    return this.timeBuilder_.getMessage( );
                }
            }

            /**
             * Null is rejected only when no field builder exists; otherwise the value goes
             * straight to the field builder.
             */
            public Builder setTime(TimeInfo value) {
                if (this.timeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException( );
                    }

                    this.time_ = value;
                    this.onChanged( );
                } else {
                    this.timeBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setTime(TimeInfo.Builder builderForValue) {
                if (this.timeBuilder_ == null) {
                    this.time_ = builderForValue.build( );
                    this.onChanged( );
                } else {
                    this.timeBuilder_.setMessage(builderForValue.build( ));
                }

                return this;
            }

            /**
             * Combines with any held time; for example, a held report time of 5 merged with a
             * value whose report time is 0 and action time is 7 gives 5 and 7.
             */
            public Builder mergeTime(TimeInfo value) {
                if (this.timeBuilder_ == null) {
                    if (this.time_ != null) {
                        this.time_ = TimeInfo.newBuilder(this.time_).mergeFrom(value).buildPartial( );
                    } else {
                        this.time_ = value;
                    }

                    this.onChanged( );
                } else {
                    this.timeBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Returns the time to absent and discards any field builder, so hasTime reports false
             * afterwards.
             */
            public Builder clearTime() {
                if (this.timeBuilder_ == null) {
                    this.time_ = null;
                    this.onChanged( );
                } else {
                    this.time_ = null;
                    this.timeBuilder_ = null;
                }

                return this;
            }

            /**
             * Switches the time field to builder mode; setting fields on the returned builder
             * marks the time as present.
             */
            public TimeInfo.Builder getTimeBuilder() {
                this.onChanged( );
                return this.getTimeFieldBuilder( ).getBuilder( );
            }

            public TimeInfoOrBuilder getTimeOrBuilder() {
                if (this.timeBuilder_ != null) {
                    return this.timeBuilder_.getMessageOrBuilder( );
                } else {
                    return this.time_ == null ? TimeInfo.getDefaultInstance( ) : this.time_;
                }
            }

            /**
             * Seeds the field builder with the current time or TimeInfo's default instance, then
             * clears the plain field so only one holder remains.
             */
            private SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> getTimeFieldBuilder() {
                if (this.timeBuilder_ == null) {
                    this.timeBuilder_ = new SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder>(this.getTime( ), this.getParentForChildren( ), this.isClean( ));
                    this.time_ = null;
                }

                return this.timeBuilder_;
            }

            /**
             * Presence comes from either holder, as for the user and the time.
             */
            public boolean hasLocation() {
                return this.locationBuilder_ != null || this.location_ != null;
            }

            public Location getLocation() {
                if (this.locationBuilder_ == null) {
                    return this.location_ == null ? Location.getDefaultInstance( ) : this.location_;
                } else {
                    return this.locationBuilder_.getMessage( );
                }
            }

            /**
             * Same null rule as the other setters: checked here only when no field builder is in
             * use.
             */
            public Builder setLocation(Location value) {
                if (this.locationBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException( );
                    }

                    this.location_ = value;
                    this.onChanged( );
                } else {
                    this.locationBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setLocation(Location.Builder builderForValue) {
                if (this.locationBuilder_ == null) {
                    this.location_ = builderForValue.build( );
                    this.onChanged( );
                } else {
                    this.locationBuilder_.setMessage(builderForValue.build( ));
                }

                return this;
            }

            /**
             * Combines with any held location, so only non-empty coordinates of the value replace
             * held ones.
             */
            public Builder mergeLocation(Location value) {
                if (this.locationBuilder_ == null) {
                    if (this.location_ != null) {
                        this.location_ = Location.newBuilder(this.location_).mergeFrom(value).buildPartial( );
                    } else {
                        this.location_ = value;
                    }

                    this.onChanged( );
                } else {
                    this.locationBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Returns the location to absent and drops any field builder.
             */
            public Builder clearLocation() {
                if (this.locationBuilder_ == null) {
                    this.location_ = null;
                    this.onChanged( );
                } else {
                    this.location_ = null;
                    this.locationBuilder_ = null;
                }

                return this;
            }

            /**
             * Switches the location field to builder mode; the nested builder reports changes back
             * through this builder as its parent.
             */
            public Location.Builder getLocationBuilder() {
                this.onChanged( );
                return this.getLocationFieldBuilder( ).getBuilder( );
            }

            public LocationOrBuilder getLocationOrBuilder() {
                if (this.locationBuilder_ != null) {
                    return this.locationBuilder_.getMessageOrBuilder( );
                } else {
                    return this.location_ == null ? Location.getDefaultInstance( ) : this.location_;
                }
            }

            /**
             * Created once and seeded with the current location or the default; the plain field is
             * then nulled so the field builder is the only holder.
             */
            private SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> getLocationFieldBuilder() {
                if (this.locationBuilder_ == null) {
                    this.locationBuilder_ = new SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder>(this.getLocation( ), this.getParentForChildren( ), this.isClean( ));
                    this.location_ = null;
                }

                return this.locationBuilder_;
            }

            /**
             * Same two-holder presence rule as the other nested fields.
             */
            public boolean hasBizInfo() {
                return this.bizInfoBuilder_ != null || this.bizInfo_ != null;
            }

            public BizInfo getBizInfo() {
                if (this.bizInfoBuilder_ == null) {
                    return this.bizInfo_ == null ? BizInfo.getDefaultInstance( ) : this.bizInfo_;
                } else {
                    return this.bizInfoBuilder_.getMessage( );
                }
            }

            /**
             * Null rejected when no field builder is in use; otherwise the value is handed to the
             * field builder.
             */
            public Builder setBizInfo(BizInfo value) {
                if (this.bizInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException( );
                    }

                    this.bizInfo_ = value;
                    this.onChanged( );
                } else {
                    this.bizInfoBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setBizInfo(BizInfo.Builder builderForValue) {
                if (this.bizInfoBuilder_ == null) {
                    this.bizInfo_ = builderForValue.build( );
                    this.onChanged( );
                } else {
                    this.bizInfoBuilder_.setMessage(builderForValue.build( ));
                }

                return this;
            }

            /**
             * Combines with any held biz info; non-zero codes and non-empty data from the value
             * win.
             */
            public Builder mergeBizInfo(BizInfo value) {
                if (this.bizInfoBuilder_ == null) {
                    if (this.bizInfo_ != null) {
                        this.bizInfo_ = BizInfo.newBuilder(this.bizInfo_).mergeFrom(value).buildPartial( );
                    } else {
                        this.bizInfo_ = value;
                    }

                    this.onChanged( );
                } else {
                    this.bizInfoBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * Returns the biz info to absent and discards any field builder.
             */
            public Builder clearBizInfo() {
                if (this.bizInfoBuilder_ == null) {
                    this.bizInfo_ = null;
                    this.onChanged( );
                } else {
                    this.bizInfo_ = null;
                    this.bizInfoBuilder_ = null;
                }

                return this;
            }

            /**
             * Switches the biz info field to builder mode and marks this builder changed before
             * handing out the nested builder.
             */
            public BizInfo.Builder getBizInfoBuilder() {
                this.onChanged( );
                return this.getBizInfoFieldBuilder( ).getBuilder( );
            }

            public BizInfoOrBuilder getBizInfoOrBuilder() {
                if (this.bizInfoBuilder_ != null) {
                    return this.bizInfoBuilder_.getMessageOrBuilder( );
                } else {
                    return this.bizInfo_ == null ? BizInfo.getDefaultInstance( ) : this.bizInfo_;
                }
            }

            /**
             * Seeds the field builder with the current biz info or the default instance, then
             * clears the plain field so only the field builder holds it.
             */
            private SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> getBizInfoFieldBuilder() {
                if (this.bizInfoBuilder_ == null) {
                    this.bizInfoBuilder_ = new SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder>(this.getBizInfo( ), this.getParentForChildren( ), this.isClean( ));
                    this.bizInfo_ = null;
                }

                return this.bizInfoBuilder_;
            }

            /**
             * Decodes a ByteString once and caches the String; a value that is already a String is
             * returned as is.
             */
            public String getExt() {
                Object ref = this.ext_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8( );
                    this.ext_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getExtBytes() {
                Object ref = this.ext_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.ext_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException; the text is stored as given.
             */
            public Builder setExt(String value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    this.ext_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            /**
             * The default instance's ext is "", so this restores the empty value.
             */
            public Builder clearExt() {
                this.ext_ = ContextFromOmin.getDefaultInstance( ).getExt( );
                this.onChanged( );
                return this;
            }

            /**
             * The bytes must be valid UTF-8, as checked by checkByteStringIsUtf8, before they are
             * stored.
             */
            public Builder setExtBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException( );
                } else {
                    checkByteStringIsUtf8(value);
                    this.ext_ = value;
                    this.onChanged( );
                    return this;
                }
            }

            /**
             * Narrows the return type to this Builder for chaining; the unknown fields are
             * replaced, not merged.
             */
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Narrows the return type for chaining; unlike setUnknownFields, this combines the
             * given set with the fields already held.
             */
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
