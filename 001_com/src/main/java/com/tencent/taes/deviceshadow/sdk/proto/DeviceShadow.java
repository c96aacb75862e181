/*
 * Builds device-shadow reports in memory and encodes them by hand in protobuf wire format with
 * CodedOutputStream, without generated classes. A DeviceShadowMessage carries timing fields, one
 * Metadata and a list of DeviceAttribute entries. toByteArray writes its scalars directly and
 * wraps Metadata and each attribute as length-delimited nested messages through writeMessage,
 * which encodes each part into a separate buffer first. Each type is assembled through its
 * Builder: the DeviceAttribute and DeviceShadowMessage builders copy their collections at build,
 * while Metadata's builder returns the very object it has been changing.
 */
package com.tencent.taes.deviceshadow.sdk.proto;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备影子上报消息。消息只在本端构建并序列化为 protobuf 线格式，字段号按声明顺序从 1 起。
 */
public final class DeviceShadow {
    private DeviceShadow() {
    }

    /**
     * Each constant's number is what writeEnum puts on the wire, so the numbers, not the ordinals,
     * must stay stable when constants are added or reordered.
     */
    public enum DataType {
        HEARTBEAT(0), STATE(1);

        public final int number;

        DataType(int number) {
            this.number = number;
        }
    }

    /**
     * DeviceAttribute takes domainType as a plain int, so a caller passes number from here.
     */
    public enum DomainType {
        DEVICE(0), APP(1);

        public final int number;

        DomainType(int number) {
            this.number = number;
        }
    }

    public enum AppType {
        APPLICATION(0), SDK(1);

        public final int number;

        AppType(int number) {
            this.number = number;
        }
    }

    /**
     * 单个领域的状态
     */
    public static final class DeviceAttribute {
        /**
         * Strings start empty rather than null because CodedOutputStream cannot encode a null
         * string; a null passed to a setter surfaces as a NullPointerException from toByteArray.
         */
        private String domain = "";
        private long elapseTime;
        private long reportTime;
        private int domainType;
        private Map<String, String> domainStatus = Collections.emptyMap();

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getDomain() {
            return domain;
        }

        /**
         * Every field is written even when zero or empty, so the bytes always hold all fields,
         * whereas generated proto3 code would skip default values; a proto3 parser reads both
         * forms the same way.
         */
        void writeTo(CodedOutputStream out) throws IOException {
            out.writeString(1, domain);
            out.writeInt64(2, elapseTime);
            out.writeInt64(3, reportTime);
            out.writeInt32(4, domainType);
            // Field 5 is encoded as a protobuf map: one length-delimited entry per pair, with the
            // key as field 1 and the value as field 2, in the map's insertion order.
            for (Map.Entry<String, String> entry : domainStatus.entrySet()) {
                out.writeTag(5, com.google.protobuf.WireFormat.WIRETYPE_LENGTH_DELIMITED);
                // The entry length must be known before its body and must equal the bytes written
                // next. Example: key "a" and value "b" give 3 + 3 = 6, so the entry is 2A 06 0A 01
                // 61 12 01 62.
                int size = CodedOutputStream.computeStringSize(1, entry.getKey())
                        + CodedOutputStream.computeStringSize(2, entry.getValue());
                out.writeUInt32NoTag(size);
                out.writeString(1, entry.getKey());
                out.writeString(2, entry.getValue());
            }
        }

        public static final class Builder {
            /**
             * build() returns this one object each time, so setters called after build also change
             * attributes already built; only domainStatus is copied.
             */
            private final DeviceAttribute result = new DeviceAttribute();
            private final Map<String, String> domainStatus = new LinkedHashMap<>();

            public Builder setDomain(String domain) {
                result.domain = domain;
                return this;
            }

            public Builder setElapseTime(long elapseTime) {
                result.elapseTime = elapseTime;
                return this;
            }

            public Builder setReportTime(long reportTime) {
                result.reportTime = reportTime;
                return this;
            }

            public Builder setDomainType(int domainType) {
                result.domainType = domainType;
                return this;
            }

            /**
             * A key already present keeps its place and takes the new value, as LinkedHashMap
             * does.
             */
            public Builder putAllDomainStatus(Map<String, String> values) {
                domainStatus.putAll(values);
                return this;
            }

            public DeviceAttribute build() {
                // Copies into an unmodifiable map, so later putAllDomainStatus calls leave built
                // attributes unchanged.
                result.domainStatus = Collections.unmodifiableMap(new LinkedHashMap<>(domainStatus));
                return result;
            }
        }
    }

    /**
     * 上报端的应用与位置信息
     */
    public static final class Metadata {
        private DataType dataType = DataType.HEARTBEAT;
        private String appLabel = "";
        private String virtualVersionName = "";
        private String virtualAppId = "";
        private String platform = "";
        private String packageName = "";
        private String appKey = "";
        private String sessionTag = "";
        private String lifeCycleId = "";
        private double altitude;
        private double longitude;
        private double latitude;
        private String appPackageName = "";
        private String appVersionName = "";
        private AppType appType = AppType.APPLICATION;

        public static Builder newBuilder() {
            return new Builder();
        }

        public DataType getDataType() {
            return dataType;
        }

        void writeTo(CodedOutputStream out) throws IOException {
            // Enums go out as varints of their number, and the doubles at 10 to 12 as fixed 8-byte
            // values.
            out.writeEnum(1, dataType.number);
            out.writeString(2, appLabel);
            out.writeString(3, virtualVersionName);
            out.writeString(4, virtualAppId);
            out.writeString(5, platform);
            out.writeString(6, packageName);
            out.writeString(7, appKey);
            out.writeString(8, sessionTag);
            out.writeString(9, lifeCycleId);
            out.writeDouble(10, altitude);
            out.writeDouble(11, longitude);
            out.writeDouble(12, latitude);
            out.writeString(13, appPackageName);
            out.writeString(14, appVersionName);
            out.writeEnum(15, appType.number);
        }

        public static final class Builder {
            /**
             * Like DeviceAttribute's builder, it changes and returns a single Metadata, so a
             * setter called after build changes the built object too.
             */
            private final Metadata result = new Metadata();

            public Builder setDataType(DataType dataType) {
                result.dataType = dataType;
                return this;
            }

            public Builder setAppLabel(String appLabel) {
                result.appLabel = appLabel;
                return this;
            }

            public Builder setVirtualVersionName(String virtualVersionName) {
                result.virtualVersionName = virtualVersionName;
                return this;
            }

            public Builder setVirtualAppId(String virtualAppId) {
                result.virtualAppId = virtualAppId;
                return this;
            }

            public Builder setPlatform(String platform) {
                result.platform = platform;
                return this;
            }

            public Builder setPackageName(String packageName) {
                result.packageName = packageName;
                return this;
            }

            public Builder setAppKey(String appKey) {
                result.appKey = appKey;
                return this;
            }

            public Builder setSessionTag(String sessionTag) {
                result.sessionTag = sessionTag;
                return this;
            }

            public Builder setLifeCycleId(String lifeCycleId) {
                result.lifeCycleId = lifeCycleId;
                return this;
            }

            public Builder setAltitude(double altitude) {
                result.altitude = altitude;
                return this;
            }

            public Builder setLongitude(double longitude) {
                result.longitude = longitude;
                return this;
            }

            public Builder setLatitude(double latitude) {
                result.latitude = latitude;
                return this;
            }

            public Builder setAppPackageName(String appPackageName) {
                result.appPackageName = appPackageName;
                return this;
            }

            public Builder setAppVersionName(String appVersionName) {
                result.appVersionName = appVersionName;
                return this;
            }

            public Builder setAppType(AppType appType) {
                result.appType = appType;
                return this;
            }

            public Metadata build() {
                return result;
            }
        }
    }

    /**
     * 一条上报：心跳只带元数据，状态消息另带各领域属性
     */
    public static final class DeviceShadowMessage {
        private long elapseTime;
        private long reportTime;
        /**
         * A message built without metadata still encodes field 3, with every metadata field at its
         * default.
         */
        private Metadata metadata = Metadata.newBuilder().build();
        private String msgId = "";
        private String protoVersion = "";
        private String traceId = "";
        private List<DeviceAttribute> attributes = Collections.emptyList();

        public static Builder newBuilder() {
            return new Builder();
        }

        public Metadata getMetadata() {
            return metadata;
        }

        public String getMsgId() {
            return msgId;
        }

        public String getTraceId() {
            return traceId;
        }

        public List<DeviceAttribute> getAttributesList() {
            return attributes;
        }

        /**
         * The target is an in-memory buffer; the declared IOException is rethrown unchecked, so
         * toByteArray has no throws clause.
         */
        public byte[] toByteArray() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            try {
                out.writeInt64(1, elapseTime);
                out.writeInt64(2, reportTime);
                // Metadata is field 3 and each attribute is a separate field-7 entry, so the
                // attributes decode as a repeated field in list order.
                writeMessage(out, 3, metadata::writeTo);
                out.writeString(4, msgId);
                out.writeString(5, protoVersion);
                out.writeString(6, traceId);
                for (DeviceAttribute attribute : attributes) {
                    writeMessage(out, 7, attribute::writeTo);
                }
                // CodedOutputStream buffers internally; without this flush the trailing bytes
                // would be missing from the array below.
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException("serialize DeviceShadowMessage", e);
            }
            return bytes.toByteArray();
        }

        private interface Part {
            void writeTo(CodedOutputStream out) throws IOException;
        }

        /**
         * Encodes the part into its own buffer first so that its length is known; writeByteArray
         * then writes the tag, the length and the bytes, the same wire form as a nested message.
         * The inner flush is needed for the same reason as in toByteArray.
         */
        private static void writeMessage(CodedOutputStream out, int field, Part part) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream inner = CodedOutputStream.newInstance(bytes);
            part.writeTo(inner);
            inner.flush();
            out.writeByteArray(field, bytes.toByteArray());
        }

        public static final class Builder {
            private final DeviceShadowMessage result = new DeviceShadowMessage();
            /**
             * Kept apart from result so that build can take a snapshot of it.
             */
            private final List<DeviceAttribute> attributes = new ArrayList<>();

            public Builder setElapseTime(long elapseTime) {
                result.elapseTime = elapseTime;
                return this;
            }

            public Builder setReportTime(long reportTime) {
                result.reportTime = reportTime;
                return this;
            }

            public Builder setMetadata(Metadata metadata) {
                result.metadata = metadata;
                return this;
            }

            /**
             * Returns the metadata currently held, which build shares by reference rather than
             * copying.
             */
            public Metadata getMetadata() {
                return result.metadata;
            }

            public Builder setMsgId(String msgId) {
                result.msgId = msgId;
                return this;
            }

            public String getMsgId() {
                return result.msgId;
            }

            public Builder setProtoVersion(String protoVersion) {
                result.protoVersion = protoVersion;
                return this;
            }

            public Builder setTraceId(String traceId) {
                result.traceId = traceId;
                return this;
            }

            public Builder addAttributes(DeviceAttribute attribute) {
                attributes.add(attribute);
                return this;
            }

            /**
             * Unlike the other builders, this one makes a fresh message on each build, so setters
             * called later don't touch messages already built; the metadata is still shared with
             * the builder by reference.
             */
            public DeviceShadowMessage build() {
                DeviceShadowMessage message = new DeviceShadowMessage();
                message.elapseTime = result.elapseTime;
                message.reportTime = result.reportTime;
                message.metadata = result.metadata;
                message.msgId = result.msgId;
                message.protoVersion = result.protoVersion;
                message.traceId = result.traceId;
                // A copy of the list, so later addAttributes calls leave this message unchanged,
                // and unmodifiable, so getAttributesList cannot be used to alter it.
                message.attributes = Collections.unmodifiableList(new ArrayList<>(attributes));
                return message;
            }
        }
    }
}
