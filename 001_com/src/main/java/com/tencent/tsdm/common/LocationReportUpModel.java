package com.tencent.tsdm.common;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

public final class LocationReportUpModel {
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_User_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_User_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_TimeInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_Location_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_Location_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_BizInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u001BLocationReportUpModel.proto\u0012 com.tencent.map.ama.checkin.data\"\u0017\n\u0004User\u0012\u000F\n\u0007user_id\u0018\u0001 \u0001(\t\"4\n\bTimeInfo\u0012\u0013\n\u000Breport_time\u0018\u0001 \u0001(\u0003\u0012\u0013\n\u000Baction_time\u0018\u0002 \u0001(\u0003\"$\n\bLocation\u0012\u000B\n\u0003lat\u0018\u0001 \u0001(\t\u0012\u000B\n\u0003lng\u0018\u0002 \u0001(\t\"?\n\u0007BizInfo\u0012\u0010\n\bbiz_type\u0018\u0001 \u0001(\u0005\u0012\u0014\n\fbiz_sub_type\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004data\u0018\u0003 \u0001(\t\"\u0097\u0002\n\u000FContextFromOmin\u00124\n\u0004user\u0018\u0001 \u0001(\u000B2&.com.tencent.map.ama.checkin.data.User\u0012\f\n\u0004type\u0018\u0002 \u0001(\u0005\u00128\n\u0004time\u0018\u0003 \u0001(\u000B2*.com.tencent.map.ama.checkin.data.TimeInfo\u0012<\n\blocation\u0018\u0004 \u0001(\u000B2*.com.tencent.map.ama.checkin.data.Location\u0012;\n\bbiz_info\u0018\u0005 \u0001(\u000B2).com.tencent.map.ama.checkin.data.BizInfo\u0012\u000B\n\u0003ext\u0018\u0006 \u0001(\tb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_com_tencent_map_ama_checkin_data_User_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_tencent_map_ama_checkin_data_User_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_User_descriptor, new String[]{"UserId"});
        internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_com_tencent_map_ama_checkin_data_TimeInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor, new String[]{"ReportTime", "ActionTime"});
        internal_static_com_tencent_map_ama_checkin_data_Location_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_com_tencent_map_ama_checkin_data_Location_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_Location_descriptor, new String[]{"Lat", "Lng"});
        internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_com_tencent_map_ama_checkin_data_BizInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor, new String[]{"BizType", "BizSubType", "Data"});
        internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor, new String[]{"User", "Type", "Time", "Location", "BizInfo", "Ext"});
    }

    private LocationReportUpModel() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static final class ContextFromOmin extends GeneratedMessageV3 implements ContextFromOminOrBuilder {
        public static final int BIZ_INFO_FIELD_NUMBER = 5;
        public static final int EXT_FIELD_NUMBER = 6;
        public static final int LOCATION_FIELD_NUMBER = 4;
        public static final int TIME_FIELD_NUMBER = 3;
        public static final int TYPE_FIELD_NUMBER = 2;
        public static final int USER_FIELD_NUMBER = 1;
        private static final ContextFromOmin DEFAULT_INSTANCE = new ContextFromOmin();
        private static final Parser<ContextFromOmin> PARSER = new AbstractParser<ContextFromOmin>() {
            @Override
            public ContextFromOmin parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new ContextFromOmin(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private volatile Object ext_;
        private BizInfo bizInfo_;
        private Location location_;
        private TimeInfo time_;
        private int type_;
        private User user_;

        private ContextFromOmin(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            User.Builder userBuilder;
            TimeInfo.Builder timeBuilder;
            Location.Builder locationBuilder;
            BizInfo.Builder bizInfoBuilder;
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                if (this.user_ != null) {
                                    userBuilder = this.user_.toBuilder();
                                } else {
                                    userBuilder = null;
                                }
                                this.user_ = codedInputStream.readMessage(User.parser(), extensionRegistryLite);
                                if (userBuilder != null) {
                                    userBuilder.mergeFrom(this.user_);
                                    this.user_ = userBuilder.buildPartial();
                                }
                            } else if (readTag == 16) {
                                this.type_ = codedInputStream.readInt32();
                            } else if (readTag == 26) {
                                if (this.time_ != null) {
                                    timeBuilder = this.time_.toBuilder();
                                } else {
                                    timeBuilder = null;
                                }
                                this.time_ = codedInputStream.readMessage(TimeInfo.parser(), extensionRegistryLite);
                                if (timeBuilder != null) {
                                    timeBuilder.mergeFrom(this.time_);
                                    this.time_ = timeBuilder.buildPartial();
                                }
                            } else if (readTag == 34) {
                                if (this.location_ != null) {
                                    locationBuilder = this.location_.toBuilder();
                                } else {
                                    locationBuilder = null;
                                }
                                this.location_ = codedInputStream.readMessage(Location.parser(), extensionRegistryLite);
                                if (locationBuilder != null) {
                                    locationBuilder.mergeFrom(this.location_);
                                    this.location_ = locationBuilder.buildPartial();
                                }
                            } else if (readTag == 42) {
                                if (this.bizInfo_ != null) {
                                    bizInfoBuilder = this.bizInfo_.toBuilder();
                                } else {
                                    bizInfoBuilder = null;
                                }
                                this.bizInfo_ = codedInputStream.readMessage(BizInfo.parser(), extensionRegistryLite);
                                if (bizInfoBuilder != null) {
                                    bizInfoBuilder.mergeFrom(this.bizInfo_);
                                    this.bizInfo_ = bizInfoBuilder.buildPartial();
                                }
                            } else if (readTag != 50) {
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                this.ext_ = codedInputStream.readStringRequireUtf8();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException ioException) {
                            throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(this);
                        }
                    } catch (Throwable throwable) {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        private ContextFromOmin() {
            this.memoizedIsInitialized = -1;
            this.ext_ = "";
        }

        private ContextFromOmin(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static ContextFromOmin getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ContextFromOmin parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ContextFromOmin parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<ContextFromOmin> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ContextFromOmin)) {
                return super.equals(obj);
            }
            ContextFromOmin contextFromOmin = (ContextFromOmin) obj;
            if (hasUser() != contextFromOmin.hasUser()) {
                return false;
            }
            if ((hasUser() && !getUser().equals(contextFromOmin.getUser())) || getType() != contextFromOmin.getType() || hasTime() != contextFromOmin.hasTime()) {
                return false;
            }
            if ((hasTime() && !getTime().equals(contextFromOmin.getTime())) || hasLocation() != contextFromOmin.hasLocation()) {
                return false;
            }
            if ((hasLocation() && !getLocation().equals(contextFromOmin.getLocation())) || hasBizInfo() != contextFromOmin.hasBizInfo()) {
                return false;
            }
            if (!(!hasBizInfo() || getBizInfo().equals(contextFromOmin.getBizInfo())) || !getExt().equals(contextFromOmin.getExt()) || !this.unknownFields.equals(contextFromOmin.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public BizInfo getBizInfo() {
            BizInfo bizInfo = this.bizInfo_;
            return bizInfo == null ? BizInfo.getDefaultInstance() : bizInfo;
        }

        @Override
        public BizInfoOrBuilder getBizInfoOrBuilder() {
            return getBizInfo();
        }

        @Override
        public String getExt() {
            Object obj = this.ext_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.ext_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getExtBytes() {
            Object obj = this.ext_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.ext_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public Location getLocation() {
            Location location = this.location_;
            return location == null ? Location.getDefaultInstance() : location;
        }

        @Override
        public LocationOrBuilder getLocationOrBuilder() {
            return getLocation();
        }

        @Override
        public Parser<ContextFromOmin> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            if (this.user_ != null) {
                total = 0 + CodedOutputStream.computeMessageSize(1, getUser());
            }
            int type = this.type_;
            if (type != 0) {
                total += CodedOutputStream.computeInt32Size(2, type);
            }
            if (this.time_ != null) {
                total += CodedOutputStream.computeMessageSize(3, getTime());
            }
            if (this.location_ != null) {
                total += CodedOutputStream.computeMessageSize(4, getLocation());
            }
            if (this.bizInfo_ != null) {
                total += CodedOutputStream.computeMessageSize(5, getBizInfo());
            }
            if (!getExtBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(6, this.ext_);
            }
            int serializedSize = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public TimeInfo getTime() {
            TimeInfo timeInfo = this.time_;
            return timeInfo == null ? TimeInfo.getDefaultInstance() : timeInfo;
        }

        @Override
        public TimeInfoOrBuilder getTimeOrBuilder() {
            return getTime();
        }

        @Override
        public int getType() {
            return this.type_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public User getUser() {
            User user = this.user_;
            return user == null ? User.getDefaultInstance() : user;
        }

        @Override
        public UserOrBuilder getUserOrBuilder() {
            return getUser();
        }

        @Override
        public boolean hasBizInfo() {
            return this.bizInfo_ != null;
        }

        @Override
        public boolean hasLocation() {
            return this.location_ != null;
        }

        @Override
        public boolean hasTime() {
            return this.time_ != null;
        }

        @Override
        public boolean hasUser() {
            return this.user_ != null;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = getDescriptor().hashCode() + 779;
            if (hasUser()) {
                hashCode = (((hashCode * 37) + 1) * 53) + getUser().hashCode();
            }
            int hash = getType() + (((hashCode * 37) + 2) * 53);
            if (hasTime()) {
                hash = (((hash * 37) + 3) * 53) + getTime().hashCode();
            }
            if (hasLocation()) {
                hash = (((hash * 37) + 4) * 53) + getLocation().hashCode();
            }
            if (hasBizInfo()) {
                hash = (((hash * 37) + 5) * 53) + getBizInfo().hashCode();
            }
            int result = (((((hash * 37) + 6) * 53) + getExt().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_fieldAccessorTable.ensureFieldAccessorsInitialized(ContextFromOmin.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new ContextFromOmin();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.user_ != null) {
                codedOutputStream.writeMessage(1, getUser());
            }
            int type = this.type_;
            if (type != 0) {
                codedOutputStream.writeInt32(2, type);
            }
            if (this.time_ != null) {
                codedOutputStream.writeMessage(3, getTime());
            }
            if (this.location_ != null) {
                codedOutputStream.writeMessage(4, getLocation());
            }
            if (this.bizInfo_ != null) {
                codedOutputStream.writeMessage(5, getBizInfo());
            }
            if (!getExtBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 6, this.ext_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            ContextFromOmin contextFromOmin = DEFAULT_INSTANCE;
            return this == contextFromOmin ? new Builder() : new Builder().mergeFrom(this);
        }

        public static Builder newBuilder(ContextFromOmin contextFromOmin) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(contextFromOmin);
        }

        public static ContextFromOmin parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static ContextFromOmin parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ContextFromOmin parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ContextFromOmin parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static ContextFromOmin parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ContextFromOmin parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static ContextFromOmin parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ContextFromOmin parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static ContextFromOmin parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static ContextFromOmin parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public ContextFromOmin getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ContextFromOminOrBuilder {
            private SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> bizInfoBuilder_;
            private BizInfo bizInfo_;
            private Object ext_;
            private SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> locationBuilder_;
            private Location location_;
            private SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> timeBuilder_;
            private TimeInfo time_;
            private int type_;
            private SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> userBuilder_;
            private User user_;

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = ContextFromOmin.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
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

            @Override
            public BizInfo getBizInfo() {
                SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> fieldBuilder = this.bizInfoBuilder_;
                if (fieldBuilder == null) {
                    BizInfo bizInfo = this.bizInfo_;
                    return bizInfo == null ? BizInfo.getDefaultInstance() : bizInfo;
                }
                return fieldBuilder.getMessage();
            }

            @Override
            public BizInfoOrBuilder getBizInfoOrBuilder() {
                SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> fieldBuilder = this.bizInfoBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                BizInfo bizInfo = this.bizInfo_;
                return bizInfo == null ? BizInfo.getDefaultInstance() : bizInfo;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_descriptor;
            }

            @Override
            public String getExt() {
                Object obj = this.ext_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.ext_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getExtBytes() {
                Object obj = this.ext_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.ext_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public Location getLocation() {
                SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> fieldBuilder = this.locationBuilder_;
                if (fieldBuilder == null) {
                    Location location = this.location_;
                    return location == null ? Location.getDefaultInstance() : location;
                }
                return fieldBuilder.getMessage();
            }

            @Override
            public LocationOrBuilder getLocationOrBuilder() {
                SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> fieldBuilder = this.locationBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                Location location = this.location_;
                return location == null ? Location.getDefaultInstance() : location;
            }

            @Override
            public TimeInfo getTime() {
                SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> fieldBuilder = this.timeBuilder_;
                if (fieldBuilder == null) {
                    TimeInfo timeInfo = this.time_;
                    return timeInfo == null ? TimeInfo.getDefaultInstance() : timeInfo;
                }
                return fieldBuilder.getMessage();
            }

            @Override
            public TimeInfoOrBuilder getTimeOrBuilder() {
                SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> fieldBuilder = this.timeBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                TimeInfo timeInfo = this.time_;
                return timeInfo == null ? TimeInfo.getDefaultInstance() : timeInfo;
            }

            @Override
            public int getType() {
                return this.type_;
            }

            @Override
            public User getUser() {
                SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> fieldBuilder = this.userBuilder_;
                if (fieldBuilder == null) {
                    User user = this.user_;
                    return user == null ? User.getDefaultInstance() : user;
                }
                return fieldBuilder.getMessage();
            }

            @Override
            public UserOrBuilder getUserOrBuilder() {
                SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> fieldBuilder = this.userBuilder_;
                if (fieldBuilder != null) {
                    return fieldBuilder.getMessageOrBuilder();
                }
                User user = this.user_;
                return user == null ? User.getDefaultInstance() : user;
            }

            @Override
            public boolean hasBizInfo() {
                return (this.bizInfoBuilder_ == null && this.bizInfo_ == null) ? false : true;
            }

            @Override
            public boolean hasLocation() {
                return (this.locationBuilder_ == null && this.location_ == null) ? false : true;
            }

            @Override
            public boolean hasTime() {
                return (this.timeBuilder_ == null && this.time_ == null) ? false : true;
            }

            @Override
            public boolean hasUser() {
                return (this.userBuilder_ == null && this.user_ == null) ? false : true;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_ContextFromOmin_fieldAccessorTable.ensureFieldAccessorsInitialized(ContextFromOmin.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> getUserFieldBuilder() {
                if (this.userBuilder_ == null) {
                    this.userBuilder_ = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), isClean());
                    this.user_ = null;
                }
                return this.userBuilder_;
            }

            private SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> getTimeFieldBuilder() {
                if (this.timeBuilder_ == null) {
                    this.timeBuilder_ = new SingleFieldBuilderV3<>(getTime(), getParentForChildren(), isClean());
                    this.time_ = null;
                }
                return this.timeBuilder_;
            }

            private SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> getLocationFieldBuilder() {
                if (this.locationBuilder_ == null) {
                    this.locationBuilder_ = new SingleFieldBuilderV3<>(getLocation(), getParentForChildren(), isClean());
                    this.location_ = null;
                }
                return this.locationBuilder_;
            }

            private SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> getBizInfoFieldBuilder() {
                if (this.bizInfoBuilder_ == null) {
                    this.bizInfoBuilder_ = new SingleFieldBuilderV3<>(getBizInfo(), getParentForChildren(), isClean());
                    this.bizInfo_ = null;
                }
                return this.bizInfoBuilder_;
            }

            public BizInfo.Builder getBizInfoBuilder() {
                onChanged();
                return getBizInfoFieldBuilder().getBuilder();
            }

            public Builder setExt(String value) {
                if (value != null) {
                    this.ext_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearExt() {
                this.ext_ = ContextFromOmin.getDefaultInstance().getExt();
                onChanged();
                return this;
            }

            public Builder setExtBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.ext_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.ext_ = "";
                maybeForceBuilderInitialization();
            }

            public Builder setUser(User value) {
                SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> fieldBuilder = this.userBuilder_;
                if (fieldBuilder == null) {
                    if (value != null) {
                        this.user_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(value);
                }
                return this;
            }

            public Builder setBizInfo(BizInfo value) {
                SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> fieldBuilder = this.bizInfoBuilder_;
                if (fieldBuilder == null) {
                    if (value != null) {
                        this.bizInfo_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(value);
                }
                return this;
            }

            public Builder setTime(TimeInfo value) {
                SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> fieldBuilder = this.timeBuilder_;
                if (fieldBuilder == null) {
                    if (value != null) {
                        this.time_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(value);
                }
                return this;
            }

            public Builder setLocation(Location value) {
                SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> fieldBuilder = this.locationBuilder_;
                if (fieldBuilder == null) {
                    if (value != null) {
                        this.location_ = value;
                        onChanged();
                    } else {
                        throw new NullPointerException();
                    }
                } else {
                    fieldBuilder.setMessage(value);
                }
                return this;
            }

            public Builder setType(int i) {
                this.type_ = i;
                onChanged();
                return this;
            }

            public Builder setUser(User.Builder builder) {
                SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> fieldBuilder = this.userBuilder_;
                if (fieldBuilder == null) {
                    this.user_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                return this;
            }

            public Builder setBizInfo(BizInfo.Builder builder) {
                SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> fieldBuilder = this.bizInfoBuilder_;
                if (fieldBuilder == null) {
                    this.bizInfo_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                return this;
            }

            public Builder clearBizInfo() {
                if (this.bizInfoBuilder_ == null) {
                    this.bizInfo_ = null;
                    onChanged();
                } else {
                    this.bizInfo_ = null;
                    this.bizInfoBuilder_ = null;
                }
                return this;
            }

            public Builder setTime(TimeInfo.Builder builder) {
                SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> fieldBuilder = this.timeBuilder_;
                if (fieldBuilder == null) {
                    this.time_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                return this;
            }

            public Builder setLocation(Location.Builder builder) {
                SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> fieldBuilder = this.locationBuilder_;
                if (fieldBuilder == null) {
                    this.location_ = builder.build();
                    onChanged();
                } else {
                    fieldBuilder.setMessage(builder.build());
                }
                return this;
            }

            private Builder() {
                this.ext_ = "";
                maybeForceBuilderInitialization();
            }

            public Builder clearLocation() {
                if (this.locationBuilder_ == null) {
                    this.location_ = null;
                    onChanged();
                } else {
                    this.location_ = null;
                    this.locationBuilder_ = null;
                }
                return this;
            }

            public Builder clearTime() {
                if (this.timeBuilder_ == null) {
                    this.time_ = null;
                    onChanged();
                } else {
                    this.time_ = null;
                    this.timeBuilder_ = null;
                }
                return this;
            }

            public Builder clearType() {
                this.type_ = 0;
                onChanged();
                return this;
            }

            public Builder clearUser() {
                if (this.userBuilder_ == null) {
                    this.user_ = null;
                    onChanged();
                } else {
                    this.user_ = null;
                    this.userBuilder_ = null;
                }
                return this;
            }

            public Location.Builder getLocationBuilder() {
                onChanged();
                return getLocationFieldBuilder().getBuilder();
            }

            public TimeInfo.Builder getTimeBuilder() {
                onChanged();
                return getTimeFieldBuilder().getBuilder();
            }

            public User.Builder getUserBuilder() {
                onChanged();
                return getUserFieldBuilder().getBuilder();
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof ContextFromOmin) {
                    return mergeFrom((ContextFromOmin) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(ContextFromOmin contextFromOmin) {
                if (contextFromOmin == ContextFromOmin.getDefaultInstance()) {
                    return this;
                }
                if (contextFromOmin.hasUser()) {
                    mergeUser(contextFromOmin.getUser());
                }
                if (contextFromOmin.getType() != 0) {
                    setType(contextFromOmin.getType());
                }
                if (contextFromOmin.hasTime()) {
                    mergeTime(contextFromOmin.getTime());
                }
                if (contextFromOmin.hasLocation()) {
                    mergeLocation(contextFromOmin.getLocation());
                }
                if (contextFromOmin.hasBizInfo()) {
                    mergeBizInfo(contextFromOmin.getBizInfo());
                }
                if (!contextFromOmin.getExt().isEmpty()) {
                    this.ext_ = contextFromOmin.ext_;
                    onChanged();
                }
                mergeUnknownFields(contextFromOmin.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                ContextFromOmin contextFromOmin = null;
                ContextFromOmin parsed;
                try {
                    try {
                        parsed = ContextFromOmin.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        contextFromOmin = (ContextFromOmin) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    if (contextFromOmin != null) {
                        mergeFrom(contextFromOmin);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public Builder mergeBizInfo(BizInfo value) {
                SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> fieldBuilder = this.bizInfoBuilder_;
                if (fieldBuilder == null) {
                    BizInfo current = this.bizInfo_;
                    if (current != null) {
                        this.bizInfo_ = BizInfo.newBuilder(current).mergeFrom(value).buildPartial();
                    } else {
                        this.bizInfo_ = value;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(value);
                }
                return this;
            }

            public Builder mergeTime(TimeInfo timeInfo) {
                SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> fieldBuilder = this.timeBuilder_;
                if (fieldBuilder == null) {
                    TimeInfo current = this.time_;
                    if (current != null) {
                        this.time_ = TimeInfo.newBuilder(current).mergeFrom(timeInfo).buildPartial();
                    } else {
                        this.time_ = timeInfo;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(timeInfo);
                }
                return this;
            }

            public Builder mergeLocation(Location value) {
                SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> fieldBuilder = this.locationBuilder_;
                if (fieldBuilder == null) {
                    Location current = this.location_;
                    if (current != null) {
                        this.location_ = Location.newBuilder(current).mergeFrom(value).buildPartial();
                    } else {
                        this.location_ = value;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(value);
                }
                return this;
            }

            public Builder mergeUser(User value) {
                SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> fieldBuilder = this.userBuilder_;
                if (fieldBuilder == null) {
                    User current = this.user_;
                    if (current != null) {
                        this.user_ = User.newBuilder(current).mergeFrom(value).buildPartial();
                    } else {
                        this.user_ = value;
                    }
                    onChanged();
                } else {
                    fieldBuilder.mergeFrom(value);
                }
                return this;
            }

            @Override
            public ContextFromOmin build() {
                ContextFromOmin buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public ContextFromOmin buildPartial() {
                ContextFromOmin contextFromOmin = new ContextFromOmin(this);
                SingleFieldBuilderV3<User, User.Builder, UserOrBuilder> userFieldBuilder = this.userBuilder_;
                if (userFieldBuilder == null) {
                    contextFromOmin.user_ = this.user_;
                } else {
                    contextFromOmin.user_ = userFieldBuilder.build();
                }
                contextFromOmin.type_ = this.type_;
                SingleFieldBuilderV3<TimeInfo, TimeInfo.Builder, TimeInfoOrBuilder> timeFieldBuilder = this.timeBuilder_;
                if (timeFieldBuilder == null) {
                    contextFromOmin.time_ = this.time_;
                } else {
                    contextFromOmin.time_ = timeFieldBuilder.build();
                }
                SingleFieldBuilderV3<Location, Location.Builder, LocationOrBuilder> locationFieldBuilder = this.locationBuilder_;
                if (locationFieldBuilder == null) {
                    contextFromOmin.location_ = this.location_;
                } else {
                    contextFromOmin.location_ = locationFieldBuilder.build();
                }
                SingleFieldBuilderV3<BizInfo, BizInfo.Builder, BizInfoOrBuilder> bizInfoFieldBuilder = this.bizInfoBuilder_;
                if (bizInfoFieldBuilder == null) {
                    contextFromOmin.bizInfo_ = this.bizInfo_;
                } else {
                    contextFromOmin.bizInfo_ = bizInfoFieldBuilder.build();
                }
                contextFromOmin.ext_ = this.ext_;
                onBuilt();
                return contextFromOmin;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public ContextFromOmin getDefaultInstanceForType() {
                return ContextFromOmin.getDefaultInstance();
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }
        }
    }

    public interface ContextFromOminOrBuilder extends MessageOrBuilder {
        BizInfo getBizInfo();

        BizInfoOrBuilder getBizInfoOrBuilder();

        String getExt();

        ByteString getExtBytes();

        Location getLocation();

        LocationOrBuilder getLocationOrBuilder();

        TimeInfo getTime();

        TimeInfoOrBuilder getTimeOrBuilder();

        int getType();

        User getUser();

        UserOrBuilder getUserOrBuilder();

        boolean hasBizInfo();

        boolean hasLocation();

        boolean hasTime();

        boolean hasUser();
    }

    public static final class BizInfo extends GeneratedMessageV3 implements BizInfoOrBuilder {
        public static final int BIZ_SUB_TYPE_FIELD_NUMBER = 2;
        public static final int BIZ_TYPE_FIELD_NUMBER = 1;
        public static final int DATA_FIELD_NUMBER = 3;
        private static final BizInfo DEFAULT_INSTANCE = new BizInfo();
        private static final Parser<BizInfo> PARSER = new AbstractParser<BizInfo>() {
            @Override
            public BizInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new BizInfo(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private int bizSubType_;
        private int bizType_;
        private volatile Object data_;
        private byte memoizedIsInitialized;

        private BizInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.bizType_ = codedInputStream.readInt32();
                            } else if (readTag == 16) {
                                this.bizSubType_ = codedInputStream.readInt32();
                            } else if (readTag != 26) {
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                this.data_ = codedInputStream.readStringRequireUtf8();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException ioException) {
                            throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(this);
                        }
                    } catch (Throwable throwable) {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        private BizInfo() {
            this.memoizedIsInitialized = -1;
            this.data_ = "";
        }

        private BizInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static BizInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static BizInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static BizInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<BizInfo> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BizInfo)) {
                return super.equals(obj);
            }
            BizInfo bizInfo = (BizInfo) obj;
            if (getBizType() != bizInfo.getBizType() || getBizSubType() != bizInfo.getBizSubType() || !getData().equals(bizInfo.getData()) || !this.unknownFields.equals(bizInfo.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int getBizSubType() {
            return this.bizSubType_;
        }

        @Override
        public int getBizType() {
            return this.bizType_;
        }

        @Override
        public String getData() {
            Object obj = this.data_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.data_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getDataBytes() {
            Object obj = this.data_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.data_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Parser<BizInfo> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int bizType = this.bizType_;
            int total = 0;
            if (bizType != 0) {
                total = 0 + CodedOutputStream.computeInt32Size(1, bizType);
            }
            int bizSubType = this.bizSubType_;
            if (bizSubType != 0) {
                total += CodedOutputStream.computeInt32Size(2, bizSubType);
            }
            if (!getDataBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(3, this.data_);
            }
            int serializedSize = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = (((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getBizType()) * 37) + 2) * 53) + getBizSubType()) * 37) + 3) * 53;
            int result = ((getData().hashCode() + hashCode) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(BizInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new BizInfo();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            BizInfo bizInfo = DEFAULT_INSTANCE;
            return this == bizInfo ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int bizType = this.bizType_;
            if (bizType != 0) {
                codedOutputStream.writeInt32(1, bizType);
            }
            int bizSubType = this.bizSubType_;
            if (bizSubType != 0) {
                codedOutputStream.writeInt32(2, bizSubType);
            }
            if (!getDataBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 3, this.data_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static Builder newBuilder(BizInfo bizInfo) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(bizInfo);
        }

        public static BizInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static BizInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BizInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static BizInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static BizInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BizInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static BizInfo parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static BizInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static BizInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static BizInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public BizInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BizInfoOrBuilder {
            private int bizSubType_;
            private int bizType_;
            private Object data_;

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = BizInfo.alwaysUseFieldBuilders;
            }

            @Override
            public int getBizSubType() {
                return this.bizSubType_;
            }

            @Override
            public int getBizType() {
                return this.bizType_;
            }

            public Builder clear() {
                super.clear();
                this.bizType_ = 0;
                this.bizSubType_ = 0;
                this.data_ = "";
                return this;
            }

            @Override
            public String getData() {
                Object obj = this.data_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.data_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getDataBytes() {
                Object obj = this.data_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.data_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_BizInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(BizInfo.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setData(String value) {
                if (value != null) {
                    this.data_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearData() {
                this.data_ = BizInfo.getDefaultInstance().getData();
                onChanged();
                return this;
            }

            public Builder setDataBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.data_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.data_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder() {
                this.data_ = "";
                maybeForceBuilderInitialization();
            }

            public Builder setBizType(int i) {
                this.bizType_ = i;
                onChanged();
                return this;
            }

            public Builder clearBizType() {
                this.bizType_ = 0;
                onChanged();
                return this;
            }

            public Builder setBizSubType(int i) {
                this.bizSubType_ = i;
                onChanged();
                return this;
            }

            public Builder clearBizSubType() {
                this.bizSubType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof BizInfo) {
                    return mergeFrom((BizInfo) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(BizInfo bizInfo) {
                if (bizInfo == BizInfo.getDefaultInstance()) {
                    return this;
                }
                if (bizInfo.getBizType() != 0) {
                    setBizType(bizInfo.getBizType());
                }
                if (bizInfo.getBizSubType() != 0) {
                    setBizSubType(bizInfo.getBizSubType());
                }
                if (!bizInfo.getData().isEmpty()) {
                    this.data_ = bizInfo.data_;
                    onChanged();
                }
                mergeUnknownFields(bizInfo.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                BizInfo bizInfo = null;
                BizInfo parsed;
                try {
                    try {
                        parsed = BizInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        bizInfo = (BizInfo) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    if (bizInfo != null) {
                        mergeFrom(bizInfo);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public BizInfo build() {
                BizInfo buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public BizInfo buildPartial() {
                BizInfo bizInfo = new BizInfo(this);
                bizInfo.bizType_ = this.bizType_;
                bizInfo.bizSubType_ = this.bizSubType_;
                bizInfo.data_ = this.data_;
                onBuilt();
                return bizInfo;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public BizInfo getDefaultInstanceForType() {
                return BizInfo.getDefaultInstance();
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }
        }
    }

    public interface BizInfoOrBuilder extends MessageOrBuilder {
        int getBizSubType();

        int getBizType();

        String getData();

        ByteString getDataBytes();
    }

    public static final class Location extends GeneratedMessageV3 implements LocationOrBuilder {
        public static final int LAT_FIELD_NUMBER = 1;
        public static final int LNG_FIELD_NUMBER = 2;
        private static final Location DEFAULT_INSTANCE = new Location();
        private static final Parser<Location> PARSER = new AbstractParser<Location>() {
            @Override
            public Location parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new Location(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private volatile Object lat_;
        private volatile Object lng_;
        private byte memoizedIsInitialized;

        private Location(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                this.lat_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag != 18) {
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                this.lng_ = codedInputStream.readStringRequireUtf8();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException ioException) {
                            throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(this);
                        }
                    } catch (Throwable throwable) {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        private Location() {
            this.memoizedIsInitialized = -1;
            this.lat_ = "";
            this.lng_ = "";
        }

        private Location(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static Location getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Location parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static Location parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<Location> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Location)) {
                return super.equals(obj);
            }
            Location location = (Location) obj;
            if (!getLat().equals(location.getLat()) || !getLng().equals(location.getLng()) || !this.unknownFields.equals(location.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public String getLat() {
            Object obj = this.lat_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.lat_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getLatBytes() {
            Object obj = this.lat_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.lat_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public String getLng() {
            Object obj = this.lng_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.lng_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getLngBytes() {
            Object obj = this.lng_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.lng_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public Parser<Location> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int total = 0;
            if (!getLatBytes().isEmpty()) {
                total = 0 + GeneratedMessageV3.computeStringSize(1, this.lat_);
            }
            if (!getLngBytes().isEmpty()) {
                total += GeneratedMessageV3.computeStringSize(2, this.lng_);
            }
            int serializedSize = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = (((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getLat().hashCode()) * 37) + 2) * 53;
            int result = ((getLng().hashCode() + hashCode) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_fieldAccessorTable.ensureFieldAccessorsInitialized(Location.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new Location();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            Location location = DEFAULT_INSTANCE;
            return this == location ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!getLatBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.lat_);
            }
            if (!getLngBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.lng_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static Builder newBuilder(Location location) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(location);
        }

        public static Location parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static Location parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Location parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static Location parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static Location parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Location parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static Location parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static Location parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static Location parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static Location parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public Location getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements LocationOrBuilder {
            private Object lat_;
            private Object lng_;

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = Location.alwaysUseFieldBuilders;
            }

            @Override
            public String getLat() {
                Object obj = this.lat_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.lat_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getLatBytes() {
                Object obj = this.lat_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.lat_ = copyFromUtf8;
                return copyFromUtf8;
            }

            public Builder clear() {
                super.clear();
                this.lat_ = "";
                this.lng_ = "";
                return this;
            }

            @Override
            public String getLng() {
                Object obj = this.lng_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.lng_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getLngBytes() {
                Object obj = this.lng_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.lng_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_Location_fieldAccessorTable.ensureFieldAccessorsInitialized(Location.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private Builder() {
                this.lat_ = "";
                this.lng_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.lat_ = "";
                this.lng_ = "";
                maybeForceBuilderInitialization();
            }

            public Builder setLat(String value) {
                if (value != null) {
                    this.lat_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLat() {
                this.lat_ = Location.getDefaultInstance().getLat();
                onChanged();
                return this;
            }

            public Builder setLatBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.lat_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder setLng(String value) {
                if (value != null) {
                    this.lng_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearLng() {
                this.lng_ = Location.getDefaultInstance().getLng();
                onChanged();
                return this;
            }

            public Builder setLngBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.lng_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof Location) {
                    return mergeFrom((Location) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(Location location) {
                if (location == Location.getDefaultInstance()) {
                    return this;
                }
                if (!location.getLat().isEmpty()) {
                    this.lat_ = location.lat_;
                    onChanged();
                }
                if (!location.getLng().isEmpty()) {
                    this.lng_ = location.lng_;
                    onChanged();
                }
                mergeUnknownFields(location.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                Location location = null;
                Location parsed;
                try {
                    try {
                        parsed = Location.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        location = (Location) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    if (location != null) {
                        mergeFrom(location);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public Location build() {
                Location buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public Location buildPartial() {
                Location location = new Location(this);
                location.lat_ = this.lat_;
                location.lng_ = this.lng_;
                onBuilt();
                return location;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Location getDefaultInstanceForType() {
                return Location.getDefaultInstance();
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }
        }
    }

    public interface LocationOrBuilder extends MessageOrBuilder {
        String getLat();

        ByteString getLatBytes();

        String getLng();

        ByteString getLngBytes();
    }

    public static final class TimeInfo extends GeneratedMessageV3 implements TimeInfoOrBuilder {
        public static final int ACTION_TIME_FIELD_NUMBER = 2;
        public static final int REPORT_TIME_FIELD_NUMBER = 1;
        private static final TimeInfo DEFAULT_INSTANCE = new TimeInfo();
        private static final Parser<TimeInfo> PARSER = new AbstractParser<TimeInfo>() {
            @Override
            public TimeInfo parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new TimeInfo(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private long actionTime_;
        private byte memoizedIsInitialized;
        private long reportTime_;

        private TimeInfo(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 8) {
                                this.reportTime_ = codedInputStream.readInt64();
                            } else if (readTag != 16) {
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                this.actionTime_ = codedInputStream.readInt64();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException ioException) {
                            throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(this);
                        }
                    } catch (Throwable throwable) {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        private TimeInfo() {
            this.memoizedIsInitialized = -1;
        }

        private TimeInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static TimeInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TimeInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static TimeInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<TimeInfo> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TimeInfo)) {
                return super.equals(obj);
            }
            TimeInfo timeInfo = (TimeInfo) obj;
            if (getReportTime() != timeInfo.getReportTime() || getActionTime() != timeInfo.getActionTime() || !this.unknownFields.equals(timeInfo.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public long getActionTime() {
            return this.actionTime_;
        }

        public Parser<TimeInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public long getReportTime() {
            return this.reportTime_;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            long reportTime = this.reportTime_;
            int total = 0;
            if (reportTime != 0) {
                total = 0 + CodedOutputStream.computeInt64Size(1, reportTime);
            }
            long actionTime = this.actionTime_;
            if (actionTime != 0) {
                total += CodedOutputStream.computeInt64Size(2, actionTime);
            }
            int serializedSize = total + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = (((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + Internal.hashLong(getReportTime())) * 37) + 2) * 53;
            int result = ((Internal.hashLong(getActionTime()) + hashCode) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TimeInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new TimeInfo();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            TimeInfo timeInfo = DEFAULT_INSTANCE;
            return this == timeInfo ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            long reportTime = this.reportTime_;
            if (reportTime != 0) {
                codedOutputStream.writeInt64(1, reportTime);
            }
            long actionTime = this.actionTime_;
            if (actionTime != 0) {
                codedOutputStream.writeInt64(2, actionTime);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static Builder newBuilder(TimeInfo timeInfo) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(timeInfo);
        }

        public static TimeInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static TimeInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TimeInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static TimeInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static TimeInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static TimeInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static TimeInfo parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static TimeInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static TimeInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static TimeInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public TimeInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TimeInfoOrBuilder {
            private long actionTime_;
            private long reportTime_;

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = TimeInfo.alwaysUseFieldBuilders;
            }

            @Override
            public long getActionTime() {
                return this.actionTime_;
            }

            public Builder clear() {
                super.clear();
                this.reportTime_ = 0;
                this.actionTime_ = 0;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_descriptor;
            }

            @Override
            public long getReportTime() {
                return this.reportTime_;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_TimeInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(TimeInfo.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            public Builder setReportTime(long value) {
                this.reportTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearReportTime() {
                this.reportTime_ = 0;
                onChanged();
                return this;
            }

            public Builder setActionTime(long value) {
                this.actionTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearActionTime() {
                this.actionTime_ = 0;
                onChanged();
                return this;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof TimeInfo) {
                    return mergeFrom((TimeInfo) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(TimeInfo timeInfo) {
                if (timeInfo == TimeInfo.getDefaultInstance()) {
                    return this;
                }
                if (timeInfo.getReportTime() != 0) {
                    setReportTime(timeInfo.getReportTime());
                }
                if (timeInfo.getActionTime() != 0) {
                    setActionTime(timeInfo.getActionTime());
                }
                mergeUnknownFields(timeInfo.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                TimeInfo timeInfo = null;
                TimeInfo parsed;
                try {
                    try {
                        parsed = TimeInfo.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        timeInfo = (TimeInfo) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    if (timeInfo != null) {
                        mergeFrom(timeInfo);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public TimeInfo build() {
                TimeInfo buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public TimeInfo buildPartial() {
                TimeInfo timeInfo = new TimeInfo(this);
                timeInfo.reportTime_ = this.reportTime_;
                timeInfo.actionTime_ = this.actionTime_;
                onBuilt();
                return timeInfo;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public TimeInfo getDefaultInstanceForType() {
                return TimeInfo.getDefaultInstance();
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }
        }
    }

    public interface TimeInfoOrBuilder extends MessageOrBuilder {
        long getActionTime();

        long getReportTime();
    }

    public static final class User extends GeneratedMessageV3 implements UserOrBuilder {
        public static final int USER_ID_FIELD_NUMBER = 1;
        private static final User DEFAULT_INSTANCE = new User();
        private static final Parser<User> PARSER = new AbstractParser<User>() {
            @Override
            public User parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new User(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;
        private byte memoizedIsInitialized;
        private volatile Object userId_;

        private User(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistryLite != null) {
                UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
                boolean done = false;
                while (!done) {
                    try {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag != 10) {
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                                    done = true;
                                }
                            } else {
                                this.userId_ = codedInputStream.readStringRequireUtf8();
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw e.setUnfinishedMessage(this);
                        } catch (IOException ioException) {
                            throw new InvalidProtocolBufferException(ioException).setUnfinishedMessage(this);
                        }
                    } catch (Throwable throwable) {
                        this.unknownFields = newBuilder.build();
                        makeExtensionsImmutable();
                        throw throwable;
                    }
                }
                this.unknownFields = newBuilder.build();
                makeExtensionsImmutable();
                return;
            }
            throw new NullPointerException();
        }

        private User() {
            this.memoizedIsInitialized = -1;
            this.userId_ = "";
        }

        private User(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        public static User getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static User parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static User parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static Parser<User> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof User)) {
                return super.equals(obj);
            }
            User user = (User) obj;
            if (!getUserId().equals(user.getUserId()) || !this.unknownFields.equals(user.unknownFields)) {
                return false;
            }
            return true;
        }

        public Parser<User> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int computeStringSize = !getUserIdBytes().isEmpty() ? 0 + GeneratedMessageV3.computeStringSize(1, this.userId_) : 0;
            int serializedSize = computeStringSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public String getUserId() {
            Object obj = this.userId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.userId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getUserIdBytes() {
            Object obj = this.userId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.userId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int hashCode() {
            int memoized = this.memoizedHashCode;
            if (memoized != 0) {
                return memoized;
            }
            int hashCode = (((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getUserId().hashCode()) * 29) + this.unknownFields.hashCode());
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_fieldAccessorTable.ensureFieldAccessorsInitialized(User.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte initialized = this.memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new User();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder toBuilder() {
            User user = DEFAULT_INSTANCE;
            return this == user ? new Builder() : new Builder().mergeFrom(this);
        }

        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!getUserIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.userId_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        public static Builder newBuilder(User user) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(user);
        }

        public static User parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static User parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static User parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static User parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static User parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static User parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistryLite);
        }

        public static User parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static User parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static User parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static User parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        public User getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserOrBuilder {
            private Object userId_;

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = User.alwaysUseFieldBuilders;
            }

            public Builder clear() {
                super.clear();
                this.userId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_descriptor;
            }

            @Override
            public String getUserId() {
                Object obj = this.userId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.userId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LocationReportUpModel.internal_static_com_tencent_map_ama_checkin_data_User_fieldAccessorTable.ensureFieldAccessorsInitialized(User.class, Builder.class);
            }

            @Override
            public ByteString getUserIdBytes() {
                Object obj = this.userId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.userId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            private Builder() {
                this.userId_ = "";
                maybeForceBuilderInitialization();
            }

            public Builder setUserId(String value) {
                if (value != null) {
                    this.userId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public Builder clearUserId() {
                this.userId_ = User.getDefaultInstance().getUserId();
                onChanged();
                return this;
            }

            public Builder setUserIdBytes(ByteString value) {
                if (value != null) {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.userId_ = value;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof User) {
                    return mergeFrom((User) message);
                }
                super.mergeFrom(message);
                return this;
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.userId_ = "";
                maybeForceBuilderInitialization();
            }

            public Builder mergeFrom(User user) {
                if (user == User.getDefaultInstance()) {
                    return this;
                }
                if (!user.getUserId().isEmpty()) {
                    this.userId_ = user.userId_;
                    onChanged();
                }
                mergeUnknownFields(user.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                User user = null;
                User parsed;
                try {
                    try {
                        parsed = User.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        user = (User) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable throwable) {
                    if (user != null) {
                        mergeFrom(user);
                    }
                    throw throwable;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public User build() {
                User buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) buildPartial);
            }

            @Override
            public User buildPartial() {
                User user = new User(this);
                user.userId_ = this.userId_;
                onBuilt();
                return user;
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public User getDefaultInstanceForType() {
                return User.getDefaultInstance();
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }
        }
    }

    public interface UserOrBuilder extends MessageOrBuilder {
        String getUserId();

        ByteString getUserIdBytes();
    }
}
